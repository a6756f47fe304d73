/*
 * Wraps a titled list of SQRAccount items as an SHExpandableGroup, fixing the superclass's third
 * constructor argument to true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.account;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;

import java.util.List;

public class SQRAccountListBean extends SHExpandableGroup<SQRAccount> {

    public SQRAccountListBean(String title, List<SQRAccount> items) {
        super(title, items, true);
    }
}
