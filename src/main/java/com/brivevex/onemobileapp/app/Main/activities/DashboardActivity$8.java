/*
 * Turns a pre-approved loan cache response into a palConfirmationBean and resumes the loan flow in
 * DashboardActivity. After dismissing the loading indicator it copies each non-null cache section
 * onto the bean, pushes the insurance flag and requested plafond into the ISubject singleton when
 * present, and collects image document type and uuid pairs. Everything then goes to
 * fetchIntroPALStep2 together with the page cache and its parsed page list. getPalCache() is
 * dereferenced without a check, so the response must carry a cache object.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

class DashboardActivity$8 extends SimpleSoapResult<SPALCache> {
    final DashboardActivity this$0;

    DashboardActivity$8(DashboardActivity dashboardActivity, Context context) {
        this.this$0 = dashboardActivity;
        super(context);
    }

    @Override // com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
    public void taskEndResult(SPALCache cache) {
        Loading.cancelLoading();
        palConfirmationBean bean = new palConfirmationBean();
        // Each section below is optional: a null section leaves the matching bean field unset
        // rather than failing.
        if (cache.getPalCache().getPalGeneralInfo() != null) {
            bean.setSubBeanGeneralInfo(cache.getPalCache().getPalGeneralInfo());
            // The shared flag is only overwritten when the cache has one, so a value stored
            // earlier in ISubject survives a null.
            if (bean.getSubBeanGeneralInfo().getInsuranceFlag() != null) {
                ISubject.getInstance().setInsuranceFlag(bean.getSubBeanGeneralInfo().getInsuranceFlag());
            }
        }
        if (cache.getPalCache().getEditedDataDukcapil() != null) {
            bean.setSubBeanEditedDataDukcapil(cache.getPalCache().getEditedDataDukcapil());
        }
        if (cache.getPalCache().getMailingAddress() != null) {
            bean.setSubBeanMailingAddress(cache.getPalCache().getMailingAddress());
        }
        if (cache.getPalCache().getBusinessInformation() != null) {
            bean.setSubBeanBusinessInformation(cache.getPalCache().getBusinessInformation());
        }
        if (cache.getPalCache().getBusinessAddress() != null) {
            bean.setSubBeanBusinessAddress(cache.getPalCache().getBusinessAddress());
        }
        if (cache.getPalCache().getEmergencyContact() != null) {
            bean.setSubBeanEmergencyContact(cache.getPalCache().getEmergencyContact());
        }
        if (cache.getPalCache().getEmergencyContactAddress() != null) {
            bean.setSubBeanEmergencyContactAddress(cache.getPalCache().getEmergencyContactAddress());
        }
        if (cache.getPalCache().getKprAdditionalInformation() != null) {
            bean.setSubBeanKprAdditionalInformation(cache.getPalCache().getKprAdditionalInformation());
            // Same rule for the requested plafond: a null value leaves the earlier value in
            // ISubject in place.
            if (cache.getPalCache().getKprAdditionalInformation().getPlafonRequested() != null) {
                ISubject.getInstance().setPlafondRequested(cache.getPalCache().getKprAdditionalInformation().getPlafonRequested());
            }
        }
        // One SubBeanImageUuidList per document entry, in cache order; a null or empty document
        // list gives an empty list, never null.
        ArrayList imageUuidList = new ArrayList();
        if (cache.getPalCache().getImageInfoDocList() != null && cache.getPalCache().getImageInfoDocList().size() > 0) {
            for (int i = 0; i < cache.getPalCache().getImageInfoDocList().size(); i++) {
                SubBeanImageUuidList imageUuid = new SubBeanImageUuidList();
                // Each element is cast to ImageInfoListRB and its doc type and uuid are stored as
                // one pair; for example three documents give three pairs.
                imageUuid.setData(((ImageInfoListRB) cache.getPalCache().getImageInfoDocList().get(i)).getImageDocType(), ((ImageInfoListRB) cache.getPalCache().getImageInfoDocList().get(i)).getUuid());
                imageUuidList.add(imageUuid);
            }
        }
        // Like the checks above, absent general info is allowed: it gives a null page cache and an
        // empty page list. The page cache JSON is read as a list of strings: for example,
        // ["a","b"] gives two entries. Gson returns null for null JSON.
        this.this$0.fetchIntroPALStep2(bean, imageUuidList, cache.getPalCache().getPalGeneralInfo() != null ? cache.getPalCache().getPalGeneralInfo().getPageCache() : null, cache.getPalCache().getPalGeneralInfo() != null ? (ArrayList) new Gson().fromJson(cache.getPalCache().getPalGeneralInfo().getPageCacheJson(), new DashboardActivity$8$1(this).getType()) : new ArrayList());
    }
}
