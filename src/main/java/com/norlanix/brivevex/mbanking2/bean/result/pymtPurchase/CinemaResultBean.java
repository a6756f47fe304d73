package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * What the cinema screens pick, one screen after another: city, movie, cinema, show date and
 * auditorium type.
 */
public class CinemaResultBean extends BaseBean {
    private static final long serialVersionUID = 2578312513012829595L;

    private String cityName;
    private String movieCode;
    private String cinemaCode;
    private String showDate;
    private String audiType;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getCinemaCode() {
        return cinemaCode;
    }

    public void setCinemaCode(String cinemaCode) {
        this.cinemaCode = cinemaCode;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getAudiType() {
        return audiType;
    }

    public void setAudiType(String audiType) {
        this.audiType = audiType;
    }
}
