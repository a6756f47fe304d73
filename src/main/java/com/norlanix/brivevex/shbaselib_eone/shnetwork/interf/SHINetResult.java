/*
 * Holder for a call's outcome: the response text, an error type recorded locally on failure, and a
 * CSRF token.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.interf;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHENetErrorType;

public interface SHINetResult {
    void setResult(String result);
    String getResult();
    SHENetErrorType getNetErrorType();
    void setLocalError(SHENetErrorType error);
    void setCsrfToken(String csrfToken);
    String getCsrfToken();
}
