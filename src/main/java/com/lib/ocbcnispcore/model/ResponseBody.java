package com.lib.ocbcnispcore.model;

import com.lib.ocbcnispcore.domain.User;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The responseObject of a REST reply, read by key: login and forgot-auth results, SMS token
 * results, and the OTP entered on the verification screen (responseCode).
 */
@Getter
@Setter
public class ResponseBody implements Serializable {
    private String responseCode, errorCode, errorDesc, errorMessage, successCode, counterMaxTokenRetry;
    private String cif, fullName, requestId;
    private RsaPublicKeyParsed rsaPublicKeyParsed;
    private User user;

    /**
     * Public key for encrypting a PIN, as Base64 modulus and exponent.
     */
    @Getter
    public static class RsaPublicKeyParsed implements Serializable {
        private String modulus, exponent;
    }
}
