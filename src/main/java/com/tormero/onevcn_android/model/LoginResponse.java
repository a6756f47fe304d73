/*
 * Wraps a single User object that stays null until setResponseObject is called; the getter returns
 * that same reference.
 */
package com.tormero.onevcn_android.model;

public class LoginResponse{

	User responseObject;

	public User getResponseObject(){
		return responseObject;
	}

	public void setResponseObject(User responseObject){
		this.responseObject = responseObject;
	}
}
