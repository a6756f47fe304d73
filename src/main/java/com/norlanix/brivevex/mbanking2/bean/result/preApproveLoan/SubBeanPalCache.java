/*
 * Gathers cached form data into one bean: an implicit XStream list of ImageInfoListRB entries plus
 * eight nested section objects, each read through a getter that returns the stored reference
 * unchanged. Nothing here creates defaults, so any section absent from the source reads as null
 * and callers must check it before use.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanBusinessAddress;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanBusinessInformation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanEditedDataDukcapil;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanEmergencyContact;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanEmergencyContactAddress;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanGeneralInfo;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanKprAdditionalInformation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanMailingAddress;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SubBeanPalCache extends SoapBaseBean {
    /**
     * Implicit means each ImageInfoListRB entry is a repeated element directly under this bean
     * rather than under a wrapper element.
     */
    @XStreamImplicit
    private ArrayList<ImageInfoListRB> cachedImageList;

    /**
     * These section fields are package-private, so code in the same package can assign them
     * directly as well as through reflection.
     */
    SubBeanBusinessAddress businessAddress;
    SubBeanBusinessInformation businessInformation;
    SubBeanEditedDataDukcapil editedDataDukcapil;
    SubBeanEmergencyContact emergencyContact;
    SubBeanEmergencyContactAddress emergencyContactAddress;
    SubBeanKprAdditionalInformation kprAdditionalInformation;
    SubBeanMailingAddress mailingAddress;
    SubBeanGeneralInfo palGeneralInfo;

    public SubBeanBusinessAddress getBusinessAddress() {
        return businessAddress;
    }

    public SubBeanBusinessInformation getBusinessInformation() {
        return businessInformation;
    }

    /**
     * The getter name differs from the field name cachedImageList, so a search for one will not
     * find the other.
     */
    public ArrayList<ImageInfoListRB> getImageInfoDocList() {
        return cachedImageList;
    }

    public SubBeanEditedDataDukcapil getEditedDataDukcapil() {
        return editedDataDukcapil;
    }

    public SubBeanEmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    public SubBeanEmergencyContactAddress getEmergencyContactAddress() {
        return emergencyContactAddress;
    }

    public SubBeanKprAdditionalInformation getKprAdditionalInformation() {
        return kprAdditionalInformation;
    }

    public SubBeanMailingAddress getMailingAddress() {
        return mailingAddress;
    }

    public SubBeanGeneralInfo getPalGeneralInfo() {
        return palGeneralInfo;
    }
}
