/*
 * Reply body listing uuid strings as repeated child elements of return, with no wrapping list
 * element.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SImageReturn extends SoapShareBaseBean {
	private static final long serialVersionUID = -4630779347092335030L;
	@XStreamImplicit
	private ArrayList<String> uuid;

	/**
	 * Returns the list itself, so callers share it with this bean.
	 */
	public ArrayList<String> getUuid() {
		return uuid;
	}
}
