/*
 * Wraps an implicit list of MapPojo items, read as repeated sibling elements with no wrapping
 * element; the getter returns null until set.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SMapPojo extends SoapBaseBean {

	private static final long serialVersionUID = 2835083172943706680L;
	@XStreamImplicit
	private ArrayList<MapPojo> mapPojo;

	public ArrayList<MapPojo> getMapPojo() {
		return mapPojo;
	}
}
