// Stand-in for RongCloud's Message (RongCloud IM, not served; no IM service is reached): a received IM message. None arrive here.
package io.rong.imlib.model;

public class Message {
}
