/*
 * Callback through which a dialog described by a UiDialogBaseBean is shown.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;

public interface DialogListener {
    void showDialog(UiDialogBaseBean dialogBean);
}
