/*
 * Groups the optional spouse and work sections and exposes them only through getters. There are no
 * setters, so this class never fills them itself and either can be null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class OptionalInformation extends SoapBaseBean {

    private static final long serialVersionUID = 346013126285034103L;

    private SpouseInformation spouseInformation;
    private WorkInformation workInformation;

    public SpouseInformation getSpouseInformation() {
        return spouseInformation;
    }

    public WorkInformation getWorkInformation() {
        return workInformation;
    }

    /**
     * This is an inner, non-static class, so each instance keeps a hidden reference to an
     * enclosing OptionalInformation and cannot be created without one. Being package-private, it
     * cannot be named outside this package.
     */
    class SpouseInformation extends SoapBaseBean {

        private static final long serialVersionUID = 2943897515881132104L;

        private String noKTPSpouse;
        private String spouseName;

        public String getNoKTPSpouse() {
            return noKTPSpouse;
        }

        public String getSpouseName() {
            return spouseName;
        }
    }
}
