/*
 * Result bean aliased to "return" for submitting an OCR image; it returns a list of uuid strings
 * on top of the base bean's shared fields.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSubmitOCRImage extends SoapShareBaseBean {
    private static final long serialVersionUID = 152400081468156317L;

    /**
     * The uuid entries are inline in the return element, and the list is null when none are
     * filled.
     */
    @XStreamImplicit
    private ArrayList<String> uuid;

    public ArrayList<String> getUuid() {
        return uuid;
    }
}
