/*
 * Maps the XML return element of the cinema list call onto a list of SCinCinemaList entries via
 * XStream, and exposes that list through a single getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinCinemaList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "return")
public class SCinGetCinemaList extends SoapShareBaseBean {
    private static final long serialVersionUID = 2261900021292207748L;
    /**
     * Cinema entries sit as repeated child elements directly inside return, with no wrapper
     * element.
     */
    @XStreamImplicit
    private List<SCinCinemaList> cinemaList;

    public SCinGetCinemaList(){
    }

    public List<SCinCinemaList> getCinemaList() {
        return cinemaList;
    }
}
