/*
 * Holds a list of strings shown as dotted entries. The list is stored and returned by reference,
 * so changes the caller makes after construction show up through getBenefitList.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;

import java.util.ArrayList;

public class UiObTextWithDotBean extends UiBaseBean {
    private static final long serialVersionUID = -2982336625798627528L;

    private ArrayList<String> benefitList;

    public UiObTextWithDotBean(ArrayList<String> benefitList) {
        this.benefitList = benefitList;
    }

    public ArrayList<String> getBenefitList() {
        return benefitList;
    }

    public void setBenefitList(ArrayList<String> benefitList) {
        this.benefitList = benefitList;
    }
}
