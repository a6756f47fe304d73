/*
 * Result bean with no fields of its own beyond its base class; XStream reads and writes it as an
 * XML element named return.
 */
package com.norlanix.brivevex.eone.bean.result.cache.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SInputCache extends SoapShareBaseBean {

    private static final long serialVersionUID = -2902762765423947351L;

}
