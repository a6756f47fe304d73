/*
 * Read-only holder for a form's data: a product type, a business address, business information,
 * two addresses of one shared type, and several personal string fields. It has no setters and no
 * constructor with arguments, so the private fields can be filled only by deserialization or
 * reflection, and every getter returns null until then.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanAOBForm extends BaseBean {
    private String productType;
    private SubBeanBusinessAddress businessAddress;
    private SubBeanBusinessInformation businessInformation;
    /**
     * ktpAddress reuses the mailing-address type, so both addresses have the same shape and
     * accessors.
     */
    private SubBeanMailingAddress ktpAddress;
    private SubBeanMailingAddress mailingAddress;
    private String jenisKelamin;
    private String namaLengkapIbu;
    private String tempatLahir;
    private String nik;
    private String dateOfBirth;

    public String getProductType() {
        return productType;
    }

    public SubBeanBusinessAddress getBusinessAddress() {
        return businessAddress;
    }

    public SubBeanBusinessInformation getBusinessInformation() {
        return businessInformation;
    }

    public SubBeanMailingAddress getMailingAddress() {
        return mailingAddress;
    }

    public SubBeanMailingAddress getKtpAddress() {
        return ktpAddress;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public String getNik() {
        return nik;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }
}
