/*
 * Read-only package record holding descriptive strings and image references. It also holds two
 * nested lists, one of products and one of benefits, which are returned by their getters without
 * copying.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SListProductRetrievePackage;
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SPackageBenefitRetrievePackage;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SListPackage extends SoapBaseBean {
	private static final long serialVersionUID = 4364096924700411657L;

	private String packageKey;
	private String packageName;
	private String packageDescription;
	private String backgroundImage;
	private String packageImage;
	/**
	 * isNPWPRequired is a string flag, so its getter returns text that callers must compare rather
	 * than a boolean.
	 */
	private String isNPWPRequired;
	private String packageUrl;

	/**
	 * When XStream processes this annotation, list items appear as repeated child elements
	 * directly under the package element, with no wrapping element for the list.
	 */
	@XStreamImplicit
	ArrayList<SListProductRetrievePackage> listProduct;

	@XStreamImplicit
	ArrayList<SPackageBenefitRetrievePackage> packageBenefit;

	public String getPackageKey() {
		return packageKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageDescription() {
		return packageDescription;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public String getPackageImage() {
		return packageImage;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * Returns the live list, or null if none was set; because nothing is copied, changes made by
	 * callers persist in this bean.
	 */
	public ArrayList<SListProductRetrievePackage> getListProduct() {
		return listProduct;
	}

	public ArrayList<SPackageBenefitRetrievePackage> getPackageBenefit() {
		return packageBenefit;
	}
	
	public String getIsNPWPRequired(){
		return isNPWPRequired;
	}

}
