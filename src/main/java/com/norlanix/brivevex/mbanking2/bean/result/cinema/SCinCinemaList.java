/*
 * One cinema entry, a code and a name, read as a repeated item of the cinema list response; with
 * no setters, its private fields are filled reflectively when the XML is parsed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SCinCinemaList extends SoapBaseBean {
    private static final long serialVersionUID = 1518365011157667062L;

    private String cinemaCode;
    private String cinemaName;

    public SCinCinemaList(){
    }

    public String getCinemaCode() {
        return cinemaCode;
    }

    public String getCinemaName() {
        return cinemaName;
    }
}
