/*
 * Expandable group of transfer accounts titled by account type. The two-argument constructor
 * always passes true for the third superclass argument, while the three-argument one lets the
 * caller choose sortChildren.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;

import java.util.List;

public class FTAccountListBean extends SHExpandableGroup<STransferAcc> {

    public FTAccountListBean(String accType, List<STransferAcc> items) {
        super(accType, items, true);
    }

    public FTAccountListBean(String accType, List<STransferAcc> items, boolean sortChildren) {
        super(accType, items, sortChildren);
    }
}
