/*
 * Maps the XML return element of the city list call onto a list of city strings through XStream
 * annotations, and exposes that list through a single getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "return")
public class SCinCityList extends SoapShareBaseBean {
    private static final long serialVersionUID = -9080190201146405705L;
    /**
     * Implicit collection: each city is a repeated child element directly under return, with no
     * wrapping list element.
     */
    @XStreamImplicit
    private List<String> cityList;

    public SCinCityList(){
    }


    public List<String> getCityList() {
        return cityList;
    }
}
