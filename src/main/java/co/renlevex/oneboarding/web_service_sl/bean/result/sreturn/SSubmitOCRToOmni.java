/*
 * Result bean aliased to "return" for sending OCR data on; it declares no fields, so only
 * SoapShareBaseBean's shared content is available.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SSubmitOCRToOmni extends SoapShareBaseBean {

	private static final long serialVersionUID = -2849626031506351825L;

}
