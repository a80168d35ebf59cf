// Stand-in for the help-desk SDK (com.zendesk.sdk.model.access): a user known by an optional name and e-mail only.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {
    private final String mName;
    private final String mEmail;

    private AnonymousIdentity(String name, String email) {
        mName = name;
        mEmail = email;
    }

    /** Null when not given. */
    public String getName() {
        return mName;
    }

    /** Null when not given. */
    public String getEmail() {
        return mEmail;
    }

    public static class Builder {
        private String mName;
        private String mEmail;

        public Builder withNameIdentifier(String name) {
            mName = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            mEmail = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(mName, mEmail);
        }
    }
}
