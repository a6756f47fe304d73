/*
 * Records one string tag and six yes/no answers through get/set pairs. Every flag starts false, so
 * an answer that is never set reads the same as an explicit no, and no method combines the flags
 * into a result.
 */
package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

public class FatcaInformationBean extends ValueBaseBean {

    private static final long serialVersionUID = 9055465042518148738L;
    /**
     * Free text, stored as given; nothing here checks it.
     */
    private String tag;
    /**
     * Field names mix capitalisation, but JavaBeans tooling derives property names from the
     * accessors. That gives USGreenCard and USResidence here, yet usAttorney for the last field.
     */
    private boolean USGreenCard;
    private boolean birthInUS;
    private boolean USResidence;
    private boolean standingInstructionUS;
    private boolean holdMailInUS;
    private boolean UsAttorney;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isUSGreenCard() {
        return USGreenCard;
    }

    public void setUSGreenCard(boolean USGreenCard) {
        this.USGreenCard = USGreenCard;
    }

    public boolean isBirthInUS() {
        return birthInUS;
    }

    public void setBirthInUS(boolean birthInUS) {
        this.birthInUS = birthInUS;
    }

    public boolean isUSResidence() {
        return USResidence;
    }

    public void setUSResidence(boolean USResidence) {
        this.USResidence = USResidence;
    }

    public boolean isStandingInstructionUS() {
        return standingInstructionUS;
    }

    public void setStandingInstructionUS(boolean standingInstructionUS) {
        this.standingInstructionUS = standingInstructionUS;
    }

    public boolean isHoldMailInUS() {
        return holdMailInUS;
    }

    public void setHoldMailInUS(boolean holdMailInUS) {
        this.holdMailInUS = holdMailInUS;
    }

    public boolean isUsAttorney() {
        return UsAttorney;
    }

    public void setUsAttorney(boolean usAttorney) {
        UsAttorney = usAttorney;
    }
}
