package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_ktp;

import java.io.Serializable;

/**
 * Result of a KTP scan: the NIK read from the card, "" until one is found.
 */
public class Obj_Ktp implements Serializable {
    private static final long serialVersionUID = -3304566893126046411L;

    private String nikNo = "";

    public String getNikNo() {
        return nikNo;
    }

    public void setNikNo(String nikNo) {
        this.nikNo = nikNo;
    }
}
