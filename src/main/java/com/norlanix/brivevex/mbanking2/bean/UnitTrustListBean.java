/*
 * Groups unit trust detail items under an account key as an expandable list group, passing the
 * key, the items and true straight to the SHExpandableGroup constructor.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountUnitTrustDetail;

import java.util.List;

public class UnitTrustListBean extends SHExpandableGroup<SAccountUnitTrustDetail> {

    public UnitTrustListBean(String accountKey, List<SAccountUnitTrustDetail> items) {
        super(accountKey, items, true);
    }

}
