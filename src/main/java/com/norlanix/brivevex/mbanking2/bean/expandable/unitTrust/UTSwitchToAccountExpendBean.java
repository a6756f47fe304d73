/*
 * Wraps a titled list of SListUnitTrustOther items as an SHExpandableGroup, handing title and list
 * unchanged to the superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;

import java.util.List;

public class UTSwitchToAccountExpendBean extends SHExpandableGroup<SListUnitTrustOther> {
    public UTSwitchToAccountExpendBean(String title, List<SListUnitTrustOther> items){
        super(title, items, true);
    }
}
