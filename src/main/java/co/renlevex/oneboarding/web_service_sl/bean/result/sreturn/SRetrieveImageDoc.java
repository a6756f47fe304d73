/*
 * Result bean aliased to "return" that carries a list of OCR image beans from an image document
 * lookup, together with the shared fields of SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SlsOcrImageBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveImageDoc extends SoapShareBaseBean {
    private static final long serialVersionUID = 5348406548259225000L;

    /**
     * Image entries sit directly under the return element with no wrapping list element; the field
     * has no initializer, so it stays null if no entry is filled in.
     */
    @XStreamImplicit
    ArrayList<SlsOcrImageBean> imageBean;

    /**
     * Named differently from the field it reads, and returns the list itself, so changes the
     * caller makes are seen by this bean.
     */
    public ArrayList<SlsOcrImageBean> getOcrImageBean() {
        return imageBean;
    }

}
