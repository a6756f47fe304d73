/*
 * Represents one row of a payment list, tagged with a ContentType. The header constructor always
 * sets HEADER. Each of the other four constructors stores one result object and takes the type
 * from the caller, leaving the remaining payload fields null. Readers use the getter that matches
 * the object the row was built with and get null from the others.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPSelectedDebitAcc;

public class PaymentAddNewBean extends BaseBean{

    private static final long serialVersionUID = 7045183562187423221L;

    /**
     * Each constant stores a fixed int returned by getValue: HEADER 0, CONTENT_1 1, CONTENT_2 2.
     * The numbers equal the ordinals but are kept in their own field.
     */
    public enum ContentType {
        HEADER      (0),
        CONTENT_1   (1),
        CONTENT_2   (2);

        private final int value;
        ContentType(int v) { value = v; }
        public int getValue()  { return value; }
    }

    private ContentType contentType;
    private String header;
    private PymtResultBean pymtResultBean;
    private SPPObAcc sppObAcc;
    private SPPListTransResult sppListTransResult;
    private SPPSelectedDebitAcc selectedDebitAccount;

    public PaymentAddNewBean(String header){
        this.header = header;
        this.contentType    = ContentType.HEADER;
    }

    /**
     * Nothing ties the given ContentType to the payload, so any constant may be passed here,
     * including HEADER, which leaves header null.
     */
    public PaymentAddNewBean(ContentType contentType, PymtResultBean pymtResultBean){
        this.pymtResultBean = pymtResultBean;
        this.contentType    = contentType;
    }

    public PaymentAddNewBean(ContentType contentType, SPPObAcc sppObAcc){
        this.sppObAcc       = sppObAcc;
        this.contentType    = contentType;
    }

    public PaymentAddNewBean(ContentType contentType, SPPListTransResult sppListTransResult){
        this.sppListTransResult = sppListTransResult;
        this.contentType        = contentType;
    }

    public PaymentAddNewBean(ContentType contentType, SPPSelectedDebitAcc selectedDebitAccount) {
        this.selectedDebitAccount = selectedDebitAccount;
        this.contentType = contentType;
    }

    public String getHeader() {
        return header;
    }

    public PymtResultBean getPymtResultBean() {
        return pymtResultBean;
    }

    public SPPObAcc getSppObAcc() {
        return sppObAcc;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public SPPListTransResult getSppListTransResult() {
        return sppListTransResult;
    }

    public SPPSelectedDebitAcc getSelectedDebitAccount() {
        return selectedDebitAccount;
    }
}
