/*
 * Wraps a titled list of SPPObAcc items as an SHExpandableGroup, passing both unchanged to the
 * superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;

import java.util.List;

public class PPSOFListBean extends SHExpandableGroup<SPPObAcc> {
    public PPSOFListBean(String title, List<SPPObAcc> sppObAccList) {
        super(title, sppObAccList, true);
    }
}
