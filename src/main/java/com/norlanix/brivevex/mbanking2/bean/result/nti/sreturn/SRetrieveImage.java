/*
 * Returns an image sent in a return element as base64 text together with its type string, without
 * decoding it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveImage extends SoapShareBaseBean {

    private String imageBase64String, imageType;


    public String getImageBase64String() {
        return imageBase64String;
    }

    public String getImageType() {
        return imageType;
    }
}
