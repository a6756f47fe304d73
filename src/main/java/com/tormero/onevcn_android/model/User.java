package com.tormero.onevcn_android.model;

import java.util.List;

/**
 * The login response's responseObject, as the VDC module reads it.
 */
public class User {
    private String cif;
    private String sessionId;
    private String userFuid;
    private List<Account> listAccountPerCIF;
    private List<CustomerTokenDto> listCustomerTokenDto;

    public String getCif() {
        return cif;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserFuid() {
        return userFuid;
    }

    public List<Account> getListAccountPerCIF() {
        return listAccountPerCIF;
    }

    public List<CustomerTokenDto> getListCustomerTokenDto() {
        return listCustomerTokenDto;
    }
}
