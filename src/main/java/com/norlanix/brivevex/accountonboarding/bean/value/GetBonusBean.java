/*
 * Holds two independent string values through get/set pairs. Each setter stores its argument
 * unchanged, setting one never affects the other, and either may stay null.
 */
package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

public class GetBonusBean extends ValueBaseBean {

    private static final long serialVersionUID = 5645500461120103513L;
    private String krisflyer;
    private String garudaMiles;

    public String getGarudaMiles() {
        return garudaMiles;
    }

    public void setGarudaMiles(String garudaMiles) {
        this.garudaMiles = garudaMiles;
    }

    public String getKrisflyer() {
        return krisflyer;
    }

    public void setKrisflyer(String krisflyer) {
        this.krisflyer = krisflyer;
    }
}
