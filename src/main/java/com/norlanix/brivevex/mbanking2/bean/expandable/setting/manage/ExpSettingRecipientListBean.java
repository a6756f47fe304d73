/*
 * Wraps a titled list of SettingRecipientItemBean entries as an SHExpandableGroup through the
 * four-argument superclass constructor. Its third argument is fixed at true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.setting.manage;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.SettingRecipientItemBean;

import java.util.List;

public class ExpSettingRecipientListBean extends SHExpandableGroup<SettingRecipientItemBean> {
    /**
     * The first parameter, whatever its name suggests, is passed as the group title; enabled goes
     * to the fourth superclass argument.
     */
    public ExpSettingRecipientListBean(String OCBCBeneficiaryList, List<SettingRecipientItemBean> smRecipientBeanList, boolean enabled) {
        super(OCBCBeneficiaryList, smRecipientBeanList, true, enabled);
    }
}
