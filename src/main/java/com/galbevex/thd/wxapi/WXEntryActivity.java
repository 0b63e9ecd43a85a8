/*
 * Adds nothing; all WeChat callback handling comes from Umeng's WXCallbackActivity.
 */
package com.galbevex.thd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
