// Stand-in for RongCloud's UIConversation (RongCloud IM, not served; no IM service is reached): one row of the conversation list.
package io.rong.imkit.model;

public class UIConversation {
    private final String conversationTargetId;

    public UIConversation(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }
}
