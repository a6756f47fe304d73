/*
 * Carries token-verification parameters with Lombok accessors; the constructor copies userId into
 * both userId and userName, leaving other strings null and the flags false.
 */
package com.lib.ocbcnispcore.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ModelVerifyToken {
    private String lang, responseCode, userSessionId, cif, userId, userName, challengeCode;

    public ModelVerifyToken(String userSessionId, String cif, String userId) {
        this.userSessionId = userSessionId;
        this.cif = cif;
        this.userName=this.userId=userId;
    }

    private boolean isHardwareToken, isHaveSoftToken, isHaveHardToken, isValid;

}
