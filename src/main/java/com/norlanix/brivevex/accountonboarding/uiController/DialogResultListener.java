package com.norlanix.brivevex.accountonboarding.uiController;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;

/**
 * The page's host, handed to its controller: shows the dialog a controller asks for (a quit
 * dialog, an error) in the page's dialog container.
 */
public interface DialogResultListener {

    void onResult(UiDialogBaseBean dialogBean);
}
