/*
 * Wraps a titled list of SListAccount items as an SHExpandableGroup, handing title and list
 * unchanged to the superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccount;

import java.util.List;

public class SBSourceOfFundExpandBean extends SHExpandableGroup<SListAccount> {
    public SBSourceOfFundExpandBean(String title, List<SListAccount> sListAccounts){
        super(title, sListAccounts, true);
    }
}
