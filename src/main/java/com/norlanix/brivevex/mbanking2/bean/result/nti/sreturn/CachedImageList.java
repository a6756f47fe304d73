/*
 * Holds one cached image entry listed by SNtiCache as three strings: a uuid, a document type and
 * additional info. They are exposed through getters only and are null when never assigned.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;

public class CachedImageList extends SoapShareBaseBean {
    String imageAdditionalInfo;
    String imageDocType;
    String uuid;

    public String getImageAdditionalInfo() {
        return imageAdditionalInfo;
    }

    public String getImageDocType() {
        return imageDocType;
    }

    public String getUuid() {
        return uuid;
    }
}
