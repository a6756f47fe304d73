/*
 * Wraps exactly one of five payloads, either a header text or one of four purchase objects,
 * together with a ContentType tag telling which payload is present. Each constructor sets one
 * payload and its tag and leaves the other payloads null. There are no setters, so the tag and
 * payload stay fixed. Readers should switch on getContentType before calling the matching getter.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPSelectedDebitAcc;

public class PurchaseCartBean extends BaseBean {
    private static final long serialVersionUID = -3840683415121642628L;

    private ContentType contentType;
    private String header;
    private SPPObAcc sppObAcc;
    private SPPSelectedDebitAcc selectedDebitAcc;
    private PurchaseResultBean purchaseResultBean;
    private SPPListTransResult sppListTransResult;

    /**
     * The five constructors each take one reference type, so new PurchaseCartBean(null) does not
     * compile. A null payload needs a cast to pick the constructor, and with it the tag.
     */
    public PurchaseCartBean(String header) {
        this.header = header;
        this.contentType = ContentType.HEADER;
    }

    public PurchaseCartBean(SPPObAcc sppObAcc) {
        this.sppObAcc = sppObAcc;
        this.contentType = ContentType.CONTENT_CART_FROM;
    }

    public PurchaseCartBean(PurchaseResultBean purchaseResultBean) {
        this.purchaseResultBean = purchaseResultBean;
        this.contentType = ContentType.CONTENT_CART_TO;
    }

    public PurchaseCartBean(SPPSelectedDebitAcc selectedDebitAcc) {
        this.selectedDebitAcc = selectedDebitAcc;
        this.contentType = ContentType.CONTENT_CONFIRM_FROM;
    }

    public PurchaseCartBean(SPPListTransResult sppListTransResult) {
        this.sppListTransResult = sppListTransResult;
        this.contentType = ContentType.CONTENT_CONFIRM_TO;
    }

    public SPPObAcc getSppObAcc() {
        return sppObAcc;
    }

    public String getHeader() {
        return header;
    }

    public PurchaseResultBean getPurchaseResultBean() {
        return purchaseResultBean;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public SPPListTransResult getSppListTransResult() {
        return sppListTransResult;
    }

    public SPPSelectedDebitAcc getSelectedDebitAcc() {
        return selectedDebitAcc;
    }

    public enum ContentType {
        HEADER(0x00),
        CONTENT_CART_FROM(0x01),
        CONTENT_CART_TO(0x02),
        CONTENT_CONFIRM_FROM(0x03),
        CONTENT_CONFIRM_TO(0x04);

        /**
         * Distinct codes 0 to 4 in declaration order, so getValue() equals ordinal() for each
         * constant.
         */
        private final int value;

        ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
