/*
 * Groups the notification settings of one category, pairing its code and name with the repeated
 * item elements collected into the list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.notification;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class SObSmartNotifSetupListBeanList extends SoapBaseBean {
    private static final long serialVersionUID = 768488112011256881L;

    private String categoryCode;
    private String categoryName;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @XStreamImplicit
    private List<SObSmartNotifSetupListBeanInfoList> obSmartNotificationSetupListBeanInfoList;

    /**
     * When no items were read, each call returns a new empty list, so callers can iterate without
     * a null check, but items added to that list are not kept.
     */
    public List<SObSmartNotifSetupListBeanInfoList> getObSmartNotificationSetupListBeanInfoList() {
        return obSmartNotificationSetupListBeanInfoList == null ? new ArrayList<SObSmartNotifSetupListBeanInfoList>() : obSmartNotificationSetupListBeanInfoList;
    }
}
