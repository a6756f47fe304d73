/*
 * Wraps a titled list of STakaListAccount items as an SHExpandableGroup. The two constructors
 * differ only in the third superclass argument: one fixes it to true, the other takes it from the
 * caller.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.openAccount;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;

import java.util.List;

public class OASavingPlanExpandBean extends SHExpandableGroup<STakaListAccount> {
    /**
     * Behaves exactly like the three-argument constructor called with isExpand set to true.
     */
    public OASavingPlanExpandBean(String title, List<STakaListAccount> iSAccList){
        super(title, iSAccList, true);
    }

    public OASavingPlanExpandBean(String title, List<STakaListAccount> iSAccList, boolean isExpand){
        super(title, iSAccList, isExpand);
    }
}
