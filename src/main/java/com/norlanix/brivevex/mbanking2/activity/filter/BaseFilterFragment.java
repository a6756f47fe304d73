/*
 * Base for each filter tab: inti sets up, resetFilter clears the tab and does nothing by default,
 * and getFilterBean returns the tab's query.
 */
package com.norlanix.brivevex.mbanking2.activity.filter;

import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;

public abstract class BaseFilterFragment extends Fragment {

    public abstract void inti();
    public void resetFilter(){}
    public abstract FilterQueryBean getFilterBean();
}
