/*
 * Maps the XML return element of the schedule call onto one flat set of string fields for a single
 * showing: audi type, capacity, cinema, city, midnight, movie, price, format, date and time.
 * Unlike the other cinema results it holds no list, so one response carries one schedule.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SCinGetSchedules extends SoapShareBaseBean {
    private static final long serialVersionUID = -8545587047222205816L;

    /**
     * Every field stays a String, including capacity and moviePrice, so any numeric use needs
     * parsing first.
     */
    private String audiType;
    private String capacity;
    private String cinemaCode;
    private String city;
    private String midnight;
    private String movieCode;
    private String moviePrice;
    /**
     * The field name is lower-case movieformat, so the XML element must use that exact spelling
     * for XStream to fill it; the getter keeps the same spelling.
     */
    private String movieformat;
    private String showDate;
    private String showTime;

    public SCinGetSchedules(){
    }


    public String getAudiType() {
        return audiType;
    }
    public String getCapacity() {
        return capacity;
    }
    public String getCinemaCode() {
        return cinemaCode;
    }
    public String getCity() {
        return city;
    }
    public String getMidnight() {
        return midnight;
    }
    public String getMovieCode() {
        return movieCode;
    }
    public String getMoviePrice() {
        return moviePrice;
    }
    public String getMovieformat() {
        return movieformat;
    }
    public String getShowDate() {
        return showDate;
    }
    public String getShowTime() {
        return showTime;
    }
}
