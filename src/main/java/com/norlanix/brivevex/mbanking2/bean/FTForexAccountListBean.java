/*
 * Expandable group of forex accounts titled by account type. The two-argument constructor always
 * passes true for the third superclass argument, while the three-argument one lets the caller
 * choose sortChildren.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;

import java.util.List;

public class FTForexAccountListBean extends SHExpandableGroup<SForexAcc> {

    public FTForexAccountListBean(String accType, List<SForexAcc> items) {
        super(accType, items, true);
    }

    public FTForexAccountListBean(String accType, List<SForexAcc> items, boolean sortChildren) {
        super(accType, items, sortChildren);
    }
}
