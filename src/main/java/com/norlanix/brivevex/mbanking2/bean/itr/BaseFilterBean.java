package com.norlanix.brivevex.mbanking2.bean.itr;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * A row of the transaction-history filters that the user can tick.
 */
public class BaseFilterBean extends BaseBean {
    private static final long serialVersionUID = 4760186219433452981L;

    protected boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
