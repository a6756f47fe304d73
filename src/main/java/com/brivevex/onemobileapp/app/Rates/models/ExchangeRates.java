/*
 * Groups the two payload shapes of an exchange-rate exchange as static nested classes. Request
 * carries a customer identifier, a user id and a language, and Response carries the rate set of
 * one currency. Both are mutable beans whose setters store values as given, so any checking or
 * formatting is left to the code that fills or reads them.
 */
package com.brivevex.onemobileapp.app.Rates.models;

import java.io.Serializable;

public class ExchangeRates implements Serializable {

    /**
     * Every field starts null until its setter runs, and nothing here requires any of them, so a
     * Request that is never given a value keeps that field null for whoever serializes it.
     */
    public static class Request {
        private String cif;
        private String userId;
        private String lang;

        public String getCif() {
            return cif;
        }

        public void setCif(String cif) {
            this.cif = cif;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }

    /**
     * Each instance describes one currency code; the numeric fields default to 0 and the code and
     * timestamp to null, so an unfilled response reads the same as a zero rate.
     */
    public static class Response {

        private String currencyCode;
        /**
         * The rates are floats, which keep about seven significant digits: 14250.55 is stored as
         * roughly 14250.5498, so printing the raw value can show stray digits.
         */
        private float bankBuyRate;
        private float bankSellRate;
        private float ttBuyRate;
        private float ttSellRate;
        private float cbSellRate;
        private float cbBuyRate;
        private float cbRate;
        /**
         * currencyUnit and priorityIndex are plain ints carried through unchanged; nothing in this
         * class sorts by priorityIndex or divides by currencyUnit.
         */
        private int currencyUnit;
        private int priorityIndex;
        /**
         * The creation time stays a String, so no date parsing or time-zone handling happens in
         * this model.
         */
        private String timeCreated;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public float getBankBuyRate() {
            return bankBuyRate;
        }

        public void setBankBuyRate(float bankBuyRate) {
            this.bankBuyRate = bankBuyRate;
        }

        public float getBankSellRate() {
            return bankSellRate;
        }

        public void setBankSellRate(float bankSellRate) {
            this.bankSellRate = bankSellRate;
        }

        public float getTtBuyRate() {
            return ttBuyRate;
        }

        public void setTtBuyRate(float ttBuyRate) {
            this.ttBuyRate = ttBuyRate;
        }

        public float getTtSellRate() {
            return ttSellRate;
        }

        public void setTtSellRate(float ttSellRate) {
            this.ttSellRate = ttSellRate;
        }

        public float getCbSellRate() {
            return cbSellRate;
        }

        public void setCbSellRate(float cbSellRate) {
            this.cbSellRate = cbSellRate;
        }

        public float getCbBuyRate() {
            return cbBuyRate;
        }

        public void setCbBuyRate(float cbBuyRate) {
            this.cbBuyRate = cbBuyRate;
        }

        public float getCbRate() {
            return cbRate;
        }

        public void setCbRate(float cbRate) {
            this.cbRate = cbRate;
        }

        public int getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(int currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public int getPriorityIndex() {
            return priorityIndex;
        }

        public void setPriorityIndex(int priorityIndex) {
            this.priorityIndex = priorityIndex;
        }

        public String getTimeCreated() {
            return timeCreated;
        }

        public void setTimeCreated(String timeCreated) {
            this.timeCreated = timeCreated;
        }
    }
}
