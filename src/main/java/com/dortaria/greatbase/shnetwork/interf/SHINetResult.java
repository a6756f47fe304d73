/*
 * Outcome of a request: a local error type, the response text and a CSRF token, set by the engine
 * or task.
 */
package com.dortaria.greatbase.shnetwork.interf;

import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;

public interface SHINetResult {

    void setLocalError(SHENetErrorType eNetErrorType);
    SHENetErrorType getNetErrorType();

    void setResult(String result);
    String getResult();

    void setCsrfToken(String csrfToken);
    String getCsrfToken();

}
