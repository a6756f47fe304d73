/*
 * Maps a return element to a list of SCreditCardInfo entries whose items appear directly inside
 * it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.SCreditCardInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SCreditCardDetails extends SoapShareBaseBean {

	private static final long serialVersionUID = -5937940321064022595L;
	
	@XStreamImplicit
    private ArrayList<SCreditCardInfo> listCreditCardInfo;

    public ArrayList<SCreditCardInfo> getListCreditCardInfo() {
        // A reply with no card entries leaves the field null. Returning an empty list lets callers
        // loop without a null check, but that list is new on each call and is not stored, so
        // anything added to it is lost.
        if(listCreditCardInfo == null) return new ArrayList<>();
        return listCreditCardInfo;
    }
}
