/*
 * Maps the SOAP "return" element of a package lookup to a list of SListPackage items.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SListPackage;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingRetrievePackage extends SoapShareBaseBean {

	private static final long serialVersionUID = -6997159036613162097L;

	/**
	 * Package elements repeat directly under "return" with no wrapper. The field is null when none
	 * were filled, and getListPackage returns this same list.
	 */
	@XStreamImplicit
	private ArrayList<SListPackage> listPackage;

	public SAccountOnBoardingRetrievePackage() {

	}

	/**
	 * @return the listPackage
	 */
	public ArrayList<SListPackage> getListPackage() {
		return listPackage;
	}

}
