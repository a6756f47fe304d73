/*
 * Maps the XML return element of the movie list call onto a city string and a list of
 * SCinMovieList entries, both filled by XStream parsing since there are no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinMovieList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "return")
public class SCinGetMovieList extends SoapShareBaseBean {
    private static final long serialVersionUID = 8394107261982341020L;

    private String city;
    /**
     * Movie entries are repeated child elements directly under return, and the city element sits
     * beside them.
     */
    @XStreamImplicit
    private List<SCinMovieList> movieList;

    public SCinGetMovieList(){
    }

    public String getCity() {
        return city;
    }

    public List<SCinMovieList> getMovieList() {
        return movieList;
    }
}
