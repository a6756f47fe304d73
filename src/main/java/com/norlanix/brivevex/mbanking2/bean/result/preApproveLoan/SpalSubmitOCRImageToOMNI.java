/*
 * Binds an XML element named "return" to a class with no fields of its own, so everything it holds
 * comes from the inherited base.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SpalSubmitOCRImageToOMNI extends SoapShareBaseBean {
}
