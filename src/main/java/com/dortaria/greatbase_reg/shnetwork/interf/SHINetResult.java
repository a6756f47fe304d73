/*
 * Mutable holder for a call's response text, CSRF token and error type, the last written through
 * setLocalError.
 */
package com.dortaria.greatbase_reg.shnetwork.interf;

import com.dortaria.greatbase_reg.shnetwork.type.SHENetErrorType;

public interface SHINetResult {

    String getResult();

    void setResult(String result);

    SHENetErrorType getNetErrorType();

    String getCsrfToken();

    void setCsrfToken(String csrfToken);

    void setLocalError(SHENetErrorType errorType);
}
