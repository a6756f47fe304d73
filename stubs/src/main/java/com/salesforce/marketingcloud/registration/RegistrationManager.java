/* Stand-in for the Marketing Cloud SDK's registration (not served): the contact key is kept locally, nothing is registered. */
package com.salesforce.marketingcloud.registration;

public class RegistrationManager {
    private String contactKey;

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private String newContactKey;

        public Editor setContactKey(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public boolean commit() {
            contactKey = newContactKey;
            return true;
        }
    }
}
