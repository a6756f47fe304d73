/*
 * Expandable group of forex transfer beneficiary accounts titled by account type; the constructor
 * always passes true as the superclass's third argument.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;

import java.util.List;

public class ForexAccBeneListBean extends SHExpandableGroup<SForexTransferBeneAccBean> {

    public ForexAccBeneListBean(String accType, List<SForexTransferBeneAccBean> items) {
        super(accType, items, true);
    }
}
