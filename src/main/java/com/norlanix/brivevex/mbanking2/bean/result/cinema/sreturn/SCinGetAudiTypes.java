/*
 * Maps the XML return element of the audi type query onto four scalar strings for cinema code,
 * city, movie code and show date, plus the repeated SCinListAudiTypes items. XStream fills every
 * field, since there are no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinListAudiTypes;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "return")
public class SCinGetAudiTypes extends SoapShareBaseBean {
    private static final long serialVersionUID = -9003888287110270328L;

    private String cinemaCode;
    private String city;
    /**
     * Each SCinListAudiTypes item appears as its own child element directly under return rather
     * than inside a wrapper element.
     */
    @XStreamImplicit
    private List<SCinListAudiTypes> listAudiTypes;
    private String movieCode;
    /**
     * The show date is kept as raw text and is not parsed into a date type.
     */
    private String showDate;

    public SCinGetAudiTypes(){
    }


    public String getCinemaCode() {
        return cinemaCode;
    }

    public String getCity() {
        return city;
    }

    public List<SCinListAudiTypes> getListAudiTypes() {
        return listAudiTypes;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public String getShowDate() {
        return showDate;
    }
}
