/*
 * Wraps a titled list of SListUnitTrust items as an SHExpandableGroup. Both constructors keep the
 * third superclass argument true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;

import java.util.List;

public class UTSwitchFromAccountExpendBean extends SHExpandableGroup<SListUnitTrust> {

    public UTSwitchFromAccountExpendBean(String title, List<SListUnitTrust> items){
        super(title, items, true);
    }

    public UTSwitchFromAccountExpendBean(String title, List<SListUnitTrust> items, boolean enabled){
        // Uses the four-argument superclass constructor, forwarding enabled as its fourth
        // argument.
        super(title, items, true, enabled);
    }

}
