package com.lib.ocbcnispcore.parameters;

import lombok.Getter;
import lombok.Setter;

/**
 * Body of the two forgot user ID / password calls: the customer's card, phone and birth date
 * first, then the RSA-encrypted card PIN with the request id of the first step.
 */
@Getter
@Setter
public class ForgotAuthParameter {
    private String cardNumber, phoneNumber, dateOfBirth, email, lang;
    private String cif, fullName, requestId, pin, registrationCd;
}
