/*
 * One movie entry, a code and a title, read as a repeated item of the movie list response; with no
 * setters, its private fields are filled reflectively when the XML is parsed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SCinMovieList extends SoapBaseBean {
    private static final long serialVersionUID = -1368182698987442387L;

    private String movieCode;
    private String movieTitle;

    public SCinMovieList(){
    }

    public String getMovieCode() {
        return movieCode;
    }

    public String getMovieTitle() {
        return movieTitle;
    }
}
