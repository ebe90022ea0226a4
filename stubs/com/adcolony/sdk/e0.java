/** Stand-in for an AdColony internal message builder (stubs/, not the real SDK): a.a(text) appends text. */
package com.adcolony.sdk;

public class e0 {
    public static class a {
        private final StringBuilder message = new StringBuilder();

        public a a(String text) {
            message.append(text);
            return this;
        }

        @Override
        public String toString() {
            return message.toString();
        }
    }
}
