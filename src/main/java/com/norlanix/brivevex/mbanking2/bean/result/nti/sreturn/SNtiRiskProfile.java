/*
 * Maps a "return" element into a risk profile, its expiry flag and date, and the shareholder and
 * nasabah ids.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SRiskProfile;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiRiskProfile extends SoapShareBaseBean {
    private SRiskProfile riskProfile;
    /**
     * Primitive boolean, so it reads false whenever it was never set. Callers cannot tell an
     * absent value from an explicit false.
     */
    private boolean riskProfileExpired;
    private String riskProfileExpiredDate;
    private String shareholderId;
    private String nasabahId;

    public boolean isRiskProfileExpired() {
        return riskProfileExpired;
    }

    public String getRiskProfileExpiredDate() {
        return riskProfileExpiredDate;
    }

    public String getNasabahId() {
        return nasabahId;
    }

    public String getShareholderId() {
        return shareholderId;
    }

    /**
     * Unlike getRiskProfile in SNtiLoadQuestion, no default is supplied here, so this may return
     * null.
     */
    public SRiskProfile getRiskProfile() {
        return riskProfile;
    }
}
