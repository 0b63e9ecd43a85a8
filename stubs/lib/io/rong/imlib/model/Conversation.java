// Stand-in for RongCloud's Conversation (RongCloud IM, not served; no IM service is reached): the conversation types the app names.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
