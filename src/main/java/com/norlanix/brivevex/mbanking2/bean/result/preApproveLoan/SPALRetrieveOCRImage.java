/*
 * A reply bound to a return element carrying one image as a string, plus that image's type.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALRetrieveOCRImage extends SoapShareBaseBean {
    private static final long serialVersionUID = 2798289431115467978L;
    private String imageBase64String;
    private String imageType;

    /**
     * The string is returned unchanged; any decoding of it is left to callers.
     */
    public String getImageBase64String() {
        return imageBase64String;
    }

    public String getImageType() {
        return imageType;
    }
}
