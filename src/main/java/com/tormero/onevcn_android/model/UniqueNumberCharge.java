/*
 * Pairs a code with an int parameter that reads 0 until set; public fields let callers bypass the
 * setters.
 */
package com.tormero.onevcn_android.model;

public class UniqueNumberCharge {
	
	public String code;
	public int parameter;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getParameter() {
		return parameter;
	}
	public void setParameter(int parameter) {
		this.parameter = parameter;
	}

}
