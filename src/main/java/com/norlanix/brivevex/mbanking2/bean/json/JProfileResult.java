package com.norlanix.brivevex.mbanking2.bean.json;

/**
 * The JSON that the bundled passcode script hands back: either an error (title and message) or the
 * encrypted old/new passcodes (pString, cString) with the key's randomId.
 */
public class JProfileResult {
    private Parameter parameter;

    /**
     * Never null: a reply without "parameter" reads as one with every value empty.
     */
    public Parameter getParameter() {
        return parameter == null ? new Parameter() : parameter;
    }

    public static class Parameter {
        private String title;
        private String message;
        private String pString;
        private String cString;
        private String randomId;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getpString() {
            return pString;
        }

        public String getcString() {
            return cString;
        }

        public String getRandomId() {
            return randomId;
        }
    }
}
