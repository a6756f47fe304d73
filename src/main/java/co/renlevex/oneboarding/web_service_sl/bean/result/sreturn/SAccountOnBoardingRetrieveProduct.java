/*
 * Maps the SOAP "return" element of a product lookup to a package's name, description and plan
 * key, plus two lists: its products and its benefits. Each getter returns its field as stored,
 * with no copy.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SListProduct;
import co.renlevex.oneboarding.web_service_sl.bean.result.SPackageBenefit;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingRetrieveProduct extends SoapShareBaseBean {

	private static final long serialVersionUID = 789590715145266502L;

	/**
	 * Both lists are implicit and give no item names, so their items sit directly under "return"
	 * next to each other. Either list is null when nothing fills it.
	 */
	@XStreamImplicit
	private ArrayList<SListProduct> listProduct;
	@XStreamImplicit
	private ArrayList<SPackageBenefit> packageBenefit;

	private String packageDescription;
	private String packageName;
	private String planKey;

	public SAccountOnBoardingRetrieveProduct() {

	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @return the packageDescription
	 */
	public String getPackageDescription() {
		return packageDescription;
	}

	/**
	 * @return the planKey
	 */
	public String getPlanKey() {
		return planKey;
	}

	/**
	 * @return the listProduct
	 */
	public ArrayList<SListProduct> getListProduct() {
		return listProduct;
	}

	/**
	 * @return the packageBenefit
	 */
	public ArrayList<SPackageBenefit> getPackageBenefit() {
		return packageBenefit;
	}

}
