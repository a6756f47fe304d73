/*
 * Declares no fields, so a return element maps only onto what SoapShareBaseBean defines.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SVeriPassCode extends SoapShareBaseBean {
	private static final long serialVersionUID = 4949106774472293533L;
}
