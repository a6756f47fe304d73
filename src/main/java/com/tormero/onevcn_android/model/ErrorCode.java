package com.tormero.onevcn_android.model;

/**
 * The core service's refusal in place of a VDC reply (for example "403" when the session ended).
 */
public class ErrorCode {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
