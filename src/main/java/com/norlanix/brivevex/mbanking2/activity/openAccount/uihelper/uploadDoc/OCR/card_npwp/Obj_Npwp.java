/*
 * Serializable holder for the fields read from a tax card. Every field starts as an empty string.
 * getName and getAddress turn a null back into an empty string, while the other getters return
 * exactly what was set. Processor_Npwp treats an empty npwpNo as meaning no number has been found
 * yet.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_npwp;

import java.io.Serializable;

public class Obj_Npwp implements Serializable {

    private static final long serialVersionUID = 2037737452639299375L;
    private String npwpNo = "";
    private String name = "";
    private String nikNo = "";
    private String address = "";
    private String issuer = "";

    public String getNpwpNo() {
        return npwpNo;
    }

    public void setNpwpNo(String npwpNo) {
        this.npwpNo = npwpNo;
    }

    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNikNo() {
        return nikNo;
    }

    public void setNikNo(String nikNo) {
        this.nikNo = nikNo;
    }

    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
}
