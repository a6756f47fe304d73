/*
 * Holds the parsed reply of the first confirmation step of a travel insurance purchase, read by
 * XStream from a response whose root element is named return. Each field is filled by reflection
 * from a child element of the same name and is read back only through a getter, so the class has
 * no setters and no logic of its own. Amounts stay as the strings sent, and the insured travelers
 * and the accounts arrive as repeated elements gathered into two lists.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaTravelFirstConfirmation extends SoapShareBaseBean{

    /**
     * Kept as text with no numeric parsing here, so callers must convert fee, premi, total and
     * transactionAmount before doing arithmetic.
     */
    private String fee;
    private String  premi;
    private String  total;
    private String  transactionAmount;

    private String  transactionId;
    private String  productCategoryName;
    private String  packageName;
    private String  typeOfTripName;

    private String  areaCoverageCode;
    private String  areaCoverageDesc;
    private String  areaCoverageName;

    private String  travelerName;

    /**
     * Implicit: each LifeInsuredBean element sits directly under return with no wrapping list
     * element, and with no such element the field keeps its null default.
     */
    @XStreamImplicit
    private ArrayList<LifeInsuredBean>  listInsuredTraveler;

    @XStreamImplicit
    private ArrayList<SListAccountBean>     listAccount;

    private String  departureDate;

    private String  arrivalDate;

    public String getAreaCoverageCode(){

        return areaCoverageCode;
    }

    public String getAreaCoverageDesc(){

        return areaCoverageDesc;
    }

    public String getAreaCoverageName(){

        return areaCoverageName;
    }

    public String getArrivalDate(){

        return arrivalDate;
    }

    public String getDepartureDate(){

        return departureDate;
    }

    public String getFee(){

        return fee;
    }

    public String getPackageName(){

        return packageName;
    }

    public String getPremi(){

        return premi;
    }

    public String getProductCategoryName(){

        return productCategoryName;
    }

    public String getTotal(){

        return total;
    }

    public String getTransactionId(){

        return transactionId;
    }

    public String getTravelerName(){

        return travelerName;
    }

    public String getTypeOfTripName(){

        return typeOfTripName;
    }

    public String getTransactionAmount(){

        return transactionAmount;
    }

    public ArrayList<LifeInsuredBean> getListInsuredTraveler(){

        return listInsuredTraveler;
    }

    public ArrayList<SListAccountBean> getListAccount(){

        return listAccount;
    }
}
