/*
 * Serializable bean of a login response: session and user identity strings, status flags, audit
 * fields and two lists, one of accounts and one of customer tokens. Only the two lists have
 * setters; every other field is read-only through a getter, so the class itself offers no way to
 * assign them.
 */
package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.ArrayList;

public class OMBeanResponseObject extends BaseBean {


    private static final long serialVersionUID = 1192587501471077290L;

	/* OM ResponseObject */
	private String sessionId;
	private String currentLogin;
	private String randomID;
	private String roleCode;
	private ArrayList<OMBeanAccountInfo> listAccountPerCIF;
	private String cif;
	private String userFuid;
	private String userCode;
	private String userName;
	private String nickname;
	private String email;
	private String dateOfBirth;
	/**
	 * The login and change-password flags are kept as strings, not booleans, and are returned
	 * without interpretation.
	 */
	private String isLogged;
	
	private String isChangePassword;
	
	private ArrayList<OMBeanCustomerToken> listCustomerTokenDto;
	
	private String version;
	private String createdBy;
	private String updatedBy;
	
	public String getUserFuid() {
		return userFuid;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getUserName() {
		return userName;
	}
	
	public String getNickname() {
		return nickname;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getCif() {
		return cif;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getIsLogged() {
		return isLogged;
	}

	public String getVersion() {
		return version;
	}

	public String getCurrentLogin() {
		return currentLogin;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public String getRandomID() {
		return randomID;
	}

	public String getRoleCode() {
		return roleCode;
	}
	
	public String getIsChangePassword() {
		return isChangePassword;
	}

	/**
	 * A null list yields a fresh empty list that is not stored, so items added to it are lost;
	 * callers always get a non-null result but must use the setter to keep changes.
	 */
	public ArrayList<OMBeanAccountInfo> getListAccountPerCIF() {
		if(listAccountPerCIF == null) {
			return new ArrayList<>();
		} else {
			return listAccountPerCIF;
		}
	}

	public void setListAccountPerCIF(
			ArrayList<OMBeanAccountInfo> listAccountPerCIF) {
		this.listAccountPerCIF = listAccountPerCIF;
	}

	public void setListCustomerTokenDto(ArrayList<OMBeanCustomerToken> listCustomerTokenDto) {
		this.listCustomerTokenDto = listCustomerTokenDto;
	}
	
	/**
	 * Unlike the account list, this getter returns null when no list was set.
	 */
	public ArrayList<OMBeanCustomerToken> getListCustomerTokenDto() {
		return this.listCustomerTokenDto;
	}

	public String getEmail() {
		return email;
	}

}
