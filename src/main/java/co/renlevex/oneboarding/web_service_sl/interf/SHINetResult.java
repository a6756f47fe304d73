/*
 * Result of a network call, holding the response XML, a CSRF token and an error type; each value
 * is read and written through its own getter and setter.
 */
package co.renlevex.oneboarding.web_service_sl.interf;

import co.renlevex.oneboarding.web_service_sl.type.SHENetErrorType;

public interface SHINetResult {
    public void setResult(String xmlResult);

    public String getResult();

    public String getCsrfToken();

    public void setCsrfToken(String csrfToken);

    public SHENetErrorType getNetErrorType();

    /**
     * Sets the error type that getNetErrorType later returns.
     */
    public void setLocalError(SHENetErrorType netErrorType);
}
