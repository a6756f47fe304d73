/*
 * Top-level reply of the notification setup list, mapped from the "return" element. It carries an
 * email address, an update flag and the categories, each of which holds its own
 * SObSmartNotifSetupListBeanInfoList entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.notification.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.notification.SObSmartNotifSetupListBeanList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "return")
public class SmartNotificationSetupList extends SoapShareBaseBean {

    private static final long serialVersionUID = 2862077890461404993L;

    private String emailAddr;
    private boolean isUpdated;

    public String getEmailAddr() {
        return emailAddr;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    @XStreamImplicit
    private List<SObSmartNotifSetupListBeanList> obSmartNotificationSetupListBeanList;

    /**
     * As in the category bean, a fresh empty list stands in when no category elements were read,
     * so the result is never null.
     */
    public List<SObSmartNotifSetupListBeanList> getObSmartNotificationSetupListBeanList() {
        return obSmartNotificationSetupListBeanList == null ? new ArrayList<SObSmartNotifSetupListBeanList>() : obSmartNotificationSetupListBeanList;
    }
}
