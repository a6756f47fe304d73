package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply holds a single cache object, read from a palCache element. The getters below give a
 * saved application back in the form the application's screens resume from (null when the cache
 * holds no such part).
 */
@XStreamAlias("return")
public class SPALCache extends SoapShareBaseBean {
    private static final long serialVersionUID = -5442962961112043950L;
    SubBeanPalCache palCache;

    public SubBeanPalCache getPalCache() {
        return palCache;
    }

    /**
     * The application's sections, each copied when the cache holds it.
     */
    public palConfirmationBean getMpalConfirmationBean() {
        if (palCache == null) return null;
        palConfirmationBean bean = new palConfirmationBean();
        if (palCache.getPalGeneralInfo() != null) bean.setSubBeanGeneralInfo(palCache.getPalGeneralInfo());
        if (palCache.getEditedDataDukcapil() != null) bean.setSubBeanEditedDataDukcapil(palCache.getEditedDataDukcapil());
        if (palCache.getMailingAddress() != null) bean.setSubBeanMailingAddress(palCache.getMailingAddress());
        if (palCache.getBusinessInformation() != null) bean.setSubBeanBusinessInformation(palCache.getBusinessInformation());
        if (palCache.getBusinessAddress() != null) bean.setSubBeanBusinessAddress(palCache.getBusinessAddress());
        if (palCache.getEmergencyContact() != null) bean.setSubBeanEmergencyContact(palCache.getEmergencyContact());
        if (palCache.getEmergencyContactAddress() != null) bean.setSubBeanEmergencyContactAddress(palCache.getEmergencyContactAddress());
        if (palCache.getKprAdditionalInformation() != null) bean.setSubBeanKprAdditionalInformation(palCache.getKprAdditionalInformation());
        return bean;
    }

    /**
     * The uploaded documents: type and uuid pairs, in the server's order.
     */
    public ArrayList<SubBeanImageUuidList> getImageUuidList() {
        if (palCache == null || palCache.getImageInfoDocList() == null || palCache.getImageInfoDocList().isEmpty()) return null;
        ArrayList<SubBeanImageUuidList> list = new ArrayList<>();
        for (int i = 0; i < palCache.getImageInfoDocList().size(); i++) {
            SubBeanImageUuidList item = new SubBeanImageUuidList();
            item.setData(palCache.getImageInfoDocList().get(i).getImageDocType(), palCache.getImageInfoDocList().get(i).getUuid());
            list.add(item);
        }
        return list;
    }

    /**
     * The page the application stopped at.
     */
    public String getPageCache() {
        return palCache == null || palCache.getPalGeneralInfo() == null ? null : palCache.getPalGeneralInfo().getPageCache();
    }

    /**
     * The pages visited, such as "PAL_TENUREACTIVITY".
     */
    public ArrayList<String> getPageCacheList() {
        if (palCache == null || palCache.getPalGeneralInfo() == null || palCache.getPalGeneralInfo().getPageCacheJson() == null) return null;
        return new Gson().fromJson(palCache.getPalGeneralInfo().getPageCacheJson(), new TypeToken<List<String>>() {
        }.getType());
    }
}
