/*
 * Wraps a titled list of SListAccountBean items as an SHExpandableGroup, handing title and list
 * unchanged to the superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;

import java.util.List;

public class UTSwitchSourceOfFundExpendBean extends SHExpandableGroup<SListAccountBean> {

    public UTSwitchSourceOfFundExpendBean(String title, List<SListAccountBean> list){
        super(title, list, true);
    }

}
