/*
 * Groups SObSmartNotifSetupListBeanInfoList entries under a title as an SHExpandableGroup. The
 * title and list go unchanged to the superclass constructor, with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.notification;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.notification.SObSmartNotifSetupListBeanInfoList;

import java.util.List;

public class NotifListInfoExpandBean extends SHExpandableGroup<SObSmartNotifSetupListBeanInfoList> {

    public NotifListInfoExpandBean(String title, List<SObSmartNotifSetupListBeanInfoList> sObSmartNotifListBeanList) {
        super(title, sObSmartNotifListBeanList, true);
    }
}
