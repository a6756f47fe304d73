/*
 * Groups SFTBean items under one group name for SHExpandableGroup.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFTBean;

import java.util.List;

public class SFTBeanList extends SHExpandableGroup<SFTBean> {

    public SFTBeanList(String group, List<SFTBean> listContent) {
        // The third argument is always true for this group type.
        super(group, listContent, true);
    }
}
