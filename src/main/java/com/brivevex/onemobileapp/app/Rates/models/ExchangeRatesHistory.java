package com.brivevex.onemobileapp.app.Rates.models;

import java.io.Serializable;

/**
 * The end-of-day rates of one currency between two dates (yyyy-MM-dd), for the rate chart.
 */
public class ExchangeRatesHistory implements Serializable {

    public static class Request {
        private String currency;
        private String fromDate;
        private String toDate;
        private String lang;

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }

    public static class Response {
        private String currencyCode;
        private float bankBuyRate;
        private float bankSellRate;
        private float ttBuyRate;
        private float ttSellRate;
        private String dateEOD;

        public float getBankBuyRate() {
            return bankBuyRate;
        }

        public float getBankSellRate() {
            return bankSellRate;
        }

        public float getTtBuyRate() {
            return ttBuyRate;
        }

        public float getTtSellRate() {
            return ttSellRate;
        }

        public String getDateEOD() {
            return dateEOD;
        }
    }
}
