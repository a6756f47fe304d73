/*
 * One row of a subscribe list, either a header string or a content item holding one unit-trust
 * object. The constructor used decides which field is set; the others stay null.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;

public class SubscribeCartBean extends BaseBean {

    private static final long serialVersionUID = 585144471952156769L;

    private String header;
    private ContentType contentType;
    private SListUnitTrustValue sListUnitTrustValue;
    private UTSubscribeResultBean utSubscribeResultBean;

    public SubscribeCartBean(String header) {
        this.header = header;
        // Header rows always get ContentType.HEADER, while content rows take whatever type the
        // caller passes.
        contentType = ContentType.HEADER;
    }

    /**
     * The type is not checked against the object passed, so the caller must pick a matching
     * CONTENT type.
     */
    public SubscribeCartBean(ContentType contentType, UTSubscribeResultBean utSubscribeResultBean) {
        this.utSubscribeResultBean = utSubscribeResultBean;
        this.contentType = contentType;
    }

    public SubscribeCartBean(ContentType contentType, SListUnitTrustValue sListUnitTrustValue) {
        this.sListUnitTrustValue = sListUnitTrustValue;
        this.contentType = contentType;
    }

    public enum ContentType {
        /**
         * The int values 0, 1 and 2 equal the constants' ordinals and come back through getValue.
         */
        HEADER(0), CONTENT_1(1), CONTENT_2(2);

        ContentType(int value) {
            this.value = value;
        }
        private final int value;
        public int getValue() { return value; }
    }


    public UTSubscribeResultBean getUtSubscribeResultBean() {
        return utSubscribeResultBean;
    }

    public SListUnitTrustValue getsListUnitTrustValue() {
        return sListUnitTrustValue;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getHeader() {
        return header;
    }
}
