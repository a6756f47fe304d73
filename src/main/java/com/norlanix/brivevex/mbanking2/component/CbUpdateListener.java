package com.norlanix.brivevex.mbanking2.component;

import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;

/**
 * Told when the user ticks one of the check boxes of an account dialog (e.g. a deposit's
 * maturity instruction).
 */
public interface CbUpdateListener {
    void onCbUpdateListener(UiSelectionCheckBoxBean uiSelectionCheckBoxBean);
}
