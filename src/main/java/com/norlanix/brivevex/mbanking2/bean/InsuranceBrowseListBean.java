/*
 * Expandable group of insurance accounts titled by account type; the constructor always passes
 * true as the superclass's third argument.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountInsurance;

import java.util.List;

public class InsuranceBrowseListBean extends SHExpandableGroup<SAccountInsurance> {

    public InsuranceBrowseListBean(String accType, List<SAccountInsurance> items) {
        super(accType, items, true);
    }
}
