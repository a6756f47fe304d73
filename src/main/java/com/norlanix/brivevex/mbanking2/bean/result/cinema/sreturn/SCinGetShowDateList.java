/*
 * Maps the XML return element of the show date call onto cinema code, city and movie code strings
 * plus a list of date strings, all filled by XStream with no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "return")
public class SCinGetShowDateList extends SoapShareBaseBean {
    private static final long serialVersionUID = -7867128738623579833L;

    private String cinemaCode;
    private String city;
    private String movieCode;
    /**
     * Dates are repeated child elements directly under return, kept as unparsed strings in the
     * order they appear.
     */
    @XStreamImplicit
    private List<String> showDateList;

    public SCinGetShowDateList(){
    }

    public String getCinemaCode() {
        return cinemaCode;
    }

    public String getCity() {
        return city;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public List<String> getShowDateList() {
        return showDateList;
    }
}
