/*
 * Holds five insurance text flags and reads each one as a boolean through the same rule; none of
 * the raw text is returned.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaListInsurance extends SoapBaseBean {

    private String insurance1;
    private String insurance2;
    private String insurance3;
    private String insurance4;
    private String insurance5;

    public boolean isInsurance1() {
        // Null, "" or "N" in any case mean false; any other text, such as "Y", means true. Slots 2
        // to 5 apply the identical test to their own fields.
        return !TextUtils.isEmpty(insurance1) && !insurance1.equalsIgnoreCase("N");
    }

    public boolean isInsurance2() {
        return !TextUtils.isEmpty(insurance2) && !insurance2.equalsIgnoreCase("N");
    }

    public boolean isInsurance3() {
        return !TextUtils.isEmpty(insurance3) && !insurance3.equalsIgnoreCase("N");
    }

    public boolean isInsurance4() {
        return !TextUtils.isEmpty(insurance4) && !insurance4.equalsIgnoreCase("N");
    }

    public boolean isInsurance5() {
        return !TextUtils.isEmpty(insurance5) && !insurance5.equalsIgnoreCase("N");
    }
}
