/*
 * Describes one bound device by its id, model, operating system and type, all as strings;
 * SOmniLoginBinding keeps a list of these.
 */
package com.norlanix.brivevex.eone.bean.result.login.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;

public class SBindedDevices extends SoapShareBaseBean{

    private static final long serialVersionUID = -6379489859686104784L;

    /**
     * No code here assigns these fields, so they hold only what a reflective reader writes into
     * them, else null.
     */
    private String devId;
    private String devModel;
    private String devOs;
    private String devType;

    public String getDevId() {
        return devId;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getDevOs() {
        return devOs;
    }

    public String getDevType() {
        return devType;
    }

}
