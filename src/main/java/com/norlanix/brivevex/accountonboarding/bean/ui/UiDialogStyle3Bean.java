/*
 * Describes a dialog that carries only a list of TopUpBean entries besides its identifier. Neither
 * constructor sets isCancelable, so it stays false.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;

import java.util.ArrayList;

public class UiDialogStyle3Bean extends UiDialogBaseBean {

    private ArrayList<TopUpBean> topUpBean;

    /**
     * Same result as the two-argument constructor. The list reference is stored as given.
     */
    public static UiDialogStyle3Bean newInstanceTopBean(String dialogId, ArrayList<TopUpBean> topUpBean) {
        return new UiDialogStyle3Bean(dialogId, topUpBean);
    }

    /**
     * Leaves the top-up list null.
     */
    public UiDialogStyle3Bean(String dialogId) {
        super(dialogId);
    }

    public UiDialogStyle3Bean(String dialogId, ArrayList<TopUpBean> topUpBean) {
        super(dialogId);
        this.topUpBean = topUpBean;
    }

    public ArrayList<TopUpBean> getTopUpBean() {
        return topUpBean;
    }
}
