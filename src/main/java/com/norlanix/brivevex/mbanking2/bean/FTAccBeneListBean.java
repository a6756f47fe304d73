/*
 * Expandable group of transfer beneficiary accounts titled by account type; the constructor always
 * passes true as the superclass's third argument.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferBeneAccBean;

import java.util.List;

public class FTAccBeneListBean extends SHExpandableGroup<STransferBeneAccBean> {

    public FTAccBeneListBean(String accType, List<STransferBeneAccBean> items) {
        super(accType, items, true);
    }
}
