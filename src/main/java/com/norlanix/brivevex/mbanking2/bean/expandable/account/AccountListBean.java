/*
 * Wraps a titled list of SAccountListing items as an SHExpandableGroup, fixing the superclass's
 * third constructor argument to true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.account;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;

import java.util.List;

public class AccountListBean extends SHExpandableGroup<SAccountListing> {

    public AccountListBean(String title, List<SAccountListing> items) {
        super(title, items, true);
    }
}
