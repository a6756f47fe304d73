/*
 * Carries one call's outcome: the response text, a locally settable error type, and a CSRF token.
 */
package com.dortaria.greatbase_aob.shnetwork.interf;

import com.dortaria.greatbase_aob.shnetwork.type.SHENetErrorType;

public interface SHINetResult {
    String getResult();

    void setResult(String result);

    SHENetErrorType getNetErrorType();

    void setLocalError(SHENetErrorType error);

    String getCsrfToken();

    void setCsrfToken(String token);
}
