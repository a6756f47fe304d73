/*
 * Holds one payee record from a view-payee SOAP response: biller details, the payee id and
 * nickname, four label strings and a favourite flag, all set by XStream from the "return" element.
 * Every getter returns its field unchanged except getNickNameBillerName, which uses Android's
 * TextUtils to choose a display name from two fields.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneViewPayee extends SoapShareBaseBean {

	private static final long serialVersionUID = -6168509113926763021L;
	
	private String billerType;
	private String billerSoaType;
	private String billerName;
	private String billerGroupName;
	private String billerGroupCd;
	private String billerFuture;
	private String billerInputAmountBit;
	private String billerFlowType;
	private String billerCustId;
	private String billerCd;
	private String billerAutodebit;
	private String payeeId;
	private String nickName;
	/**
	 * Defaults to false when the isFavFlag element is missing.
	 */
	private boolean isFavFlag;
	private String label1;
	private String label2;
	private String label3;
	private String label4;
	private String nickNameBillerName;
	private String billerCustNickName;
	
	
	public String getBillerAutodebit() {
		return billerAutodebit;
	}
	public String getBillerCd() {
		return billerCd;
	}
	public String getBillerCustId() {
		return billerCustId;
	}
	public String getBillerFlowType() {
		return billerFlowType;
	}
	public String getBillerFuture() {
		return billerFuture;
	}
	public String getBillerGroupCd() {
		return billerGroupCd;
	}
	public String getBillerGroupName() {
		return billerGroupName;
	}
	public String getBillerInputAmountBit() {
		return billerInputAmountBit;
	}
	public String getBillerName() {
		return billerName;
	}
	public String getBillerSoaType() {
		return billerSoaType;
	}
	public String getBillerType() {
		return billerType;
	}
	public boolean isFavFlag() {
		return isFavFlag;
	}
	public String getPayeeId() {
		return payeeId;
	}
	public String getNickName() {
		return nickName;
	}
	public String getLabel1() {
		return label1;
	}
	public String getLabel2() {
		return label2;
	}
	public String getLabel3() {
		return label3;
	}
	public String getLabel4() {
		return label4;
	}
	public String getBillerCustNickName() {
		return billerCustNickName;
	}
	/**
	 * TextUtils.isEmpty treats null and "" alike, so billerName is returned whenever
	 * billerCustNickName is missing or empty. For example, billerCustNickName "Home" returns
	 * "Home", while "" returns billerName. The result can still be null if both fields are absent.
	 */
	public String getNickNameBillerName() {
		return (TextUtils.isEmpty(billerCustNickName)?billerName:billerCustNickName);
	}
	
}
