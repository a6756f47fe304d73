/*
 * Maps a SOAP "return" element that adds no fields of its own; all values read come from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.share.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPymtUpdateFavPayee extends SoapShareBaseBean {

    private static final long serialVersionUID = -4488706429747730037L;
}
