/*
 * Maps a response element named return, through XStream's alias, onto an investor registration
 * inquiry: personal and contact details, securities account number, risk profile, default account
 * and a list of selectable accounts. Because listAccount is marked implicit, XStream collects
 * repeated account entries that sit directly inside return into the list, with no wrapping
 * element. The class assigns nothing itself and exposes each field through a getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBondsInquiryRegisterInvestor extends SoapShareBaseBean {
	private static final long serialVersionUID = 716414212732956791L;
	/**
	 * The field has no initializer, so it is null until a list is assigned, and callers iterating
	 * it should check for null first.
	 */
	@XStreamImplicit
	private ArrayList<SListAccountBean> listAccount;
	private String seri;
	private String sid;
	private String investorName;
	private String riskProfile;
	private String noID;
	private String tempatLahir;
	private String tglLahir;
	private String alamat;
	private String provinsi;
	private String kota;
	private String	noTelp;
	private String noHp;
	private String	email;
	private String securittiesAccountNumber;
	private String gender;
	private String occupation;
	private String defaultAccountNo;
	private String defaultAccountId;
	
	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
	 * object.
	 */
	public ArrayList<SListAccountBean> getListAccount() {
		return listAccount;
	}
	public String getSeri() {
		return seri;
	}
	public String getSid() {
		return sid;
	}
	public String getInvestorName() {
		return investorName;
	}
	public String getRiskProfile() {
		return riskProfile;
	}
	public String getNoID() {
		return noID;
	}
	public String getTempatLahir() {
		return tempatLahir;
	}
	public String getTglLahir() {
		return tglLahir;
	}
	public String getAlamat() {
		return alamat;
	}
	public String getProvinsi() {
		return provinsi;
	}
	public String getKota() {
		return kota;
	}
	public String getNoTelp() {
		return noTelp;
	}
	public String getNoHp() {
		return noHp;
	}
	public String getEmail() {
		return email;
	}
	public String getSecurittiesAccountNumber() {
		return securittiesAccountNumber;
	}
	public String getGender() {
		return gender;
	}

	public String getOccupation() {
		return occupation;
	}
	public String getDefaultAccountId() {
		return defaultAccountId;
	}
	
	public String getDefaultAccountNo() {
		return defaultAccountNo;
	}
}
