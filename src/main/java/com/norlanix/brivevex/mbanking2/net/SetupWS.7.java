package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation;

import org.ksoap2clone.serialization.SoapObject;

/**
 * SetupWS
 *
 * Kelas ini digunakan untuk mensetup konfigurasi WS sebelum melakukan pemanggilan
 *
 */
public class SetupWS {

    /**
     * palConfirmation
     *
     * WebService Method
     *
     * @param result   : the models / object hasil pengembalian semua call dari path API
     * @param palConfirmationBean : bean of palConfirmationBean
     */
    public void palConfirmation(String errorcode, palConfirmationBean palConfirmationBean, SimpleSoapResult<SPALpalConfirmation> result) {
        // Every getSubBean...() result is dereferenced without a null check, so the bean must
        // carry all of its sub-beans. The business ones are needed only when the customer type is
        // not PAYROLL. A missing one throws a NullPointerException before anything is sent. Within
        // each block a null field is left out of the request entirely, while any non-null value is
        // added as it is.
        SHNetConfig config = new SHNetConfig("palConfirmation", NetProperty.getInstance());
        // The header is applied to config before any operation parameter is added.
        header(config);

        // Params
        config.addProperty("customerType", palConfirmationBean.getCustomerType());
        // errorcode is added as given, without the null check applied to the nested fields.
        config.addProperty("errorCode", errorcode);

        // generalInfo
        SoapObject generalInfo = new SoapObject();
        if (palConfirmationBean.getSubBeanGeneralInfo().getAccountNumber() != null) {
            generalInfo.addProperty("accountNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getAccountNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getAccountType() != null) {
            generalInfo.addProperty("accountType",
                    palConfirmationBean.getSubBeanGeneralInfo().getAccountType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getActionCode() != null) {
            generalInfo.addProperty("actionCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getActionCode());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getEmail() != null) {
            generalInfo.addProperty("email",
                    palConfirmationBean.getSubBeanGeneralInfo().getEmail());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getFullName() != null) {
            generalInfo.addProperty("fullName",
                    palConfirmationBean.getSubBeanGeneralInfo().getFullName());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getMscCode() != null) {
            generalInfo.addProperty("mscCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getMscCode());
        }

        // This nik comes from the general-info sub-bean. editedDataDukcapil carries its own nik
        // from a different sub-bean, and this method does not keep the two in agreement.
        if (palConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
            generalInfo.addProperty("nik",
                    palConfirmationBean.getSubBeanGeneralInfo().getNik());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getPhoneNumber() != null) {
            generalInfo.addProperty("phoneNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getPhoneNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getProductType() != null) {
            generalInfo.addProperty("productType",
                    palConfirmationBean.getSubBeanGeneralInfo().getProductType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() != null) {
            generalInfo.addProperty("referenceNumber",
                    palConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getReferralCode() != null) {
            generalInfo.addProperty("referralCode",
                    palConfirmationBean.getSubBeanGeneralInfo().getReferralCode());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getSubscriptionType() != null) {
            generalInfo.addProperty("subscriptionType",
                    palConfirmationBean.getSubBeanGeneralInfo().getSubscriptionType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry() != null) {
            generalInfo.addProperty("businessIndustry",
                    palConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry());
        }

        // This businessName is read from the general-info sub-bean and is sent for every customer
        // type. The businessName inside businessInformation comes from another sub-bean and is
        // sent only for non-PAYROLL customers.
        if (palConfirmationBean.getSubBeanGeneralInfo().getBusinessName() != null) {
            generalInfo.addProperty("businessName",
                    palConfirmationBean.getSubBeanGeneralInfo().getBusinessName());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkType() != null) {
            generalInfo.addProperty("workType",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkType());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getPosition() != null) {
            generalInfo.addProperty("position",
                    palConfirmationBean.getSubBeanGeneralInfo().getPosition());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk() != null) {
            generalInfo.addProperty("identificationRisk",
                    palConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear() != null) {
            generalInfo.addProperty("workSinceYear",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth() != null) {
            generalInfo.addProperty("workSinceMonth",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth());
        }

        if (palConfirmationBean.getSubBeanGeneralInfo().getWorkTypeDetail() != null) {
            generalInfo.addProperty("workTypeDetail",
                    palConfirmationBean.getSubBeanGeneralInfo().getWorkTypeDetail());
        }

        // insuranceFlag is added with no null check and is read from the KPR sub-bean, not the
        // general-info one. getSubBeanKprAdditionalInformation() must therefore be non-null
        // already at this point, even though its own block is built last. Because this key is
        // always added, generalInfo is never empty.
        generalInfo.addProperty("insuranceFlag",
                palConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance());

        // customerType is compared with equalsIgnoreCase, so "payroll" and "Payroll" also count as
        // PAYROLL. A null customer type throws a NullPointerException here, after customerType has
        // already been put into config. The same test appears again before the business blocks, so
        // both checks must change together if the rule for payroll customers changes.
        if (palConfirmationBean.getCustomerType().equalsIgnoreCase("PAYROLL")) {
            // employeeId is sent only for PAYROLL customers. For any other type it is ignored even
            // when set. This is the mirror of the check that skips businessInformation and
            // businessAddress for PAYROLL.
            if (palConfirmationBean.getSubBeanGeneralInfo().getEmployeeId() != null) {
                generalInfo.addProperty("employeeId",
                        palConfirmationBean.getSubBeanGeneralInfo().getEmployeeId());
            }
        }

        config.addProperty("generalInfo", generalInfo);

        //editedDataDukcapil
        SoapObject editedDataDukcapil = new SoapObject();
        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getAgama() != null) {
            editedDataDukcapil.addProperty("agama",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getAgama());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getAlamat() != null) {
            editedDataDukcapil.addProperty("alamat",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getAlamat());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getDusun() != null) {
            editedDataDukcapil.addProperty("dusun",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getDusun());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getGolonganDarah() != null) {
            editedDataDukcapil.addProperty("golonganDarah",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getGolonganDarah());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisKelamin() != null) {
            editedDataDukcapil.addProperty("jenisKelamin",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisKelamin());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisPekerjaan() != null) {
            editedDataDukcapil.addProperty("jenisPekerjaan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getJenisPekerjaan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKabName() != null) {
            editedDataDukcapil.addProperty("kabName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKabName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKecamatanName() != null) {
            editedDataDukcapil.addProperty("kecamatanName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKecamatanName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKelurahanName() != null) {
            editedDataDukcapil.addProperty("kelurahanName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKelurahanName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getKodePos() != null) {
            editedDataDukcapil.addProperty("kodePos",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getKodePos());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkap() != null) {
            editedDataDukcapil.addProperty("namaLengkap",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkap());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapAyah() != null) {
            editedDataDukcapil.addProperty("namaLengkapAyah",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapAyah());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapIbu() != null) {
            editedDataDukcapil.addProperty("namaLengkapIbu",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNamaLengkapIbu());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNik() != null) {
            editedDataDukcapil.addProperty("nik",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNik());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKK() != null) {
            editedDataDukcapil.addProperty("noKK",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKK());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKabupaten() != null) {
            editedDataDukcapil.addProperty("noKabupaten",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKabupaten());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKecamatan() != null) {
            editedDataDukcapil.addProperty("noKecamatan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKecamatan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKelurahan() != null) {
            editedDataDukcapil.addProperty("noKelurahan",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoKelurahan());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoProvinsi() != null) {
            editedDataDukcapil.addProperty("noProvinsi",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoProvinsi());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRT() != null) {
            editedDataDukcapil.addProperty("noRT",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRT());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRW() != null) {
            editedDataDukcapil.addProperty("noRW",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getNoRW());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getPendidikanAkhir() != null) {
            editedDataDukcapil.addProperty("pendidikanAkhir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getPendidikanAkhir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getPenyandangCacat() != null) {
            editedDataDukcapil.addProperty("penyandangCacat",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getPenyandangCacat());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getProvinsiName() != null) {
            editedDataDukcapil.addProperty("provinsiName",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getProvinsiName());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusHubKel() != null) {
            editedDataDukcapil.addProperty("statusHubKel",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusHubKel());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusKawin() != null) {
            editedDataDukcapil.addProperty("statusKawin",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getStatusKawin());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getTanggalLahir() != null) {
            editedDataDukcapil.addProperty("tanggalLahir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getTanggalLahir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().getTempatLahir() != null) {
            editedDataDukcapil.addProperty("tempatLahir",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().getTempatLahir());
        }

        if (palConfirmationBean.getSubBeanEditedDataDukcapil().geteKTPStatus() != null) {
            editedDataDukcapil.addProperty("eKTPStatus",
                    palConfirmationBean.getSubBeanEditedDataDukcapil().geteKTPStatus());
        }

        // editedDataDukcapil is attached even when none of its fields were added, so the request
        // can carry it as an empty element rather than leaving it out.
        config.addProperty("editedDataDukcapil", editedDataDukcapil);

        // mailingAddress
        SoapObject mailingAddress = new SoapObject();
        if (palConfirmationBean.getSubBeanMailingAddress().getAddress() != null) {
            mailingAddress.addProperty("address",
                    palConfirmationBean.getSubBeanMailingAddress().getAddress());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getDistrictCity() != null) {
            mailingAddress.addProperty("districtCity",
                    palConfirmationBean.getSubBeanMailingAddress().getDistrictCity());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getKecamatan() != null) {
            mailingAddress.addProperty("kecamatan",
                    palConfirmationBean.getSubBeanMailingAddress().getKecamatan());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getKelurahan() != null) {
            mailingAddress.addProperty("kelurahan",
                    palConfirmationBean.getSubBeanMailingAddress().getKelurahan());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getPostalCode() != null) {
            mailingAddress.addProperty("postalCode",
                    palConfirmationBean.getSubBeanMailingAddress().getPostalCode());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getProvince() != null) {
            mailingAddress.addProperty("province",
                    palConfirmationBean.getSubBeanMailingAddress().getProvince());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getRt() != null) {
            mailingAddress.addProperty("rt",
                    palConfirmationBean.getSubBeanMailingAddress().getRt());
        }

        if (palConfirmationBean.getSubBeanMailingAddress().getRw() != null) {
            mailingAddress.addProperty("rw",
                    palConfirmationBean.getSubBeanMailingAddress().getRw());
        }

        // mailingAddress is attached for every customer type and may be empty when all its fields
        // are null.
        config.addProperty("mailingAddress", mailingAddress);

        //cek apakah payroll jika payrol tidak mengirim businessInformation , businessAddress
        if (!palConfirmationBean.getCustomerType().equalsIgnoreCase("PAYROLL")) {

            //Business Information
            SoapObject businessInformation = new SoapObject();
            // This block and businessAddress run only for non-PAYROLL customers. For PAYROLL their
            // sub-beans are never read and may be null without failing.
            if (palConfirmationBean.getSubBeanBusinessInformation().getBusinessName() != null) {
                businessInformation.addProperty("businessName",
                        palConfirmationBean.getSubBeanBusinessInformation().getBusinessName());
            }

            if (palConfirmationBean.getSubBeanBusinessInformation().getPhoneNumber() != null) {
                businessInformation.addProperty("phoneNumber",
                        palConfirmationBean.getSubBeanBusinessInformation().getPhoneNumber());
            }

            if (palConfirmationBean.getSubBeanBusinessInformation().getYearFounded() != null) {
                businessInformation.addProperty("yearFounded",
                        palConfirmationBean.getSubBeanBusinessInformation().getYearFounded());
            }

            config.addProperty("businessInformation", businessInformation);

            //Business Address
            SoapObject businessAddress = new SoapObject();
            if (palConfirmationBean.getSubBeanBusinessAddress().getAddress() != null) {
                businessAddress.addProperty("address",
                        palConfirmationBean.getSubBeanBusinessAddress().getAddress());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getDistrictCity() != null) {
                businessAddress.addProperty("districtCity",
                        palConfirmationBean.getSubBeanBusinessAddress().getDistrictCity());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getKecamatan() != null) {
                businessAddress.addProperty("kecamatan",
                        palConfirmationBean.getSubBeanBusinessAddress().getKecamatan());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getKelurahan() != null) {
                businessAddress.addProperty("kelurahan",
                        palConfirmationBean.getSubBeanBusinessAddress().getKelurahan());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getPostalCode() != null) {
                businessAddress.addProperty("postalCode",
                        palConfirmationBean.getSubBeanBusinessAddress().getPostalCode());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getProvince() != null) {
                businessAddress.addProperty("province",
                        palConfirmationBean.getSubBeanBusinessAddress().getProvince());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getRt() != null) {
                businessAddress.addProperty("rt",
                        palConfirmationBean.getSubBeanBusinessAddress().getRt());
            }

            if (palConfirmationBean.getSubBeanBusinessAddress().getRw() != null) {
                businessAddress.addProperty("rw",
                        palConfirmationBean.getSubBeanBusinessAddress().getRw());
            }

            // For PAYROLL the request has no businessInformation or businessAddress key at all.
            // Every other block is attached unconditionally.
            config.addProperty("businessAddress", businessAddress);

        }

        //Emergency Contact
        SoapObject emergencyContact = new SoapObject();
        // Each of the three emergency fields is optional on its own. A contact with only a name,
        // or only a phone, is sent as such.
        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName() != null) {
            emergencyContact.addProperty("emergencyContactName",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactName());
        }

        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone() != null) {
            emergencyContact.addProperty("emergencyContactPhone",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactPhone());
        }

        if (palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship() != null) {
            emergencyContact.addProperty("emergencyContactRelationship",
                    palConfirmationBean.getSubBeanEmergencyContact().getEmergencyContactRelationship());
        }

        // emergencyContact is attached even if empty, the same as the other always-present blocks.
        config.addProperty("emergencyContact", emergencyContact);

        //Emergency Contact address
        SoapObject emergencyContactAddress = new SoapObject();
        // The address block uses the same field names as mailingAddress and businessAddress, but
        // reads from its own sub-bean.
        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getAddress() != null) {
            emergencyContactAddress.addProperty("address",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getAddress());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity() != null) {
            emergencyContactAddress.addProperty("districtCity",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getDistrictCity());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan() != null) {
            emergencyContactAddress.addProperty("kecamatan",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getKecamatan());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan() != null) {
            emergencyContactAddress.addProperty("kelurahan",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getKelurahan());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode() != null) {
            emergencyContactAddress.addProperty("postalCode",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getPostalCode());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getProvince() != null) {
            emergencyContactAddress.addProperty("province",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getProvince());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getRt() != null) {
            emergencyContactAddress.addProperty("rt",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getRt());
        }

        if (palConfirmationBean.getSubBeanEmergencyContactAddress().getRw() != null) {
            emergencyContactAddress.addProperty("rw",
                    palConfirmationBean.getSubBeanEmergencyContactAddress().getRw());
        }

        // emergencyContactAddress is attached even when empty.
        config.addProperty("emergencyContactAddress", emergencyContactAddress);

        //KPR Additional Information
        SoapObject kprAdditionalInformation = new SoapObject();
        // Only plafonRequested and tenor go into this block. The insuranceFlag from the same
        // sub-bean was already placed in generalInfo.
        if (palConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested() != null) {
            kprAdditionalInformation.addProperty("plafonRequested",
                    palConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested());
        }

        if (palConfirmationBean.getSubBeanKprAdditionalInformation().getTenor() != null) {
            kprAdditionalInformation.addProperty("tenor",
                    palConfirmationBean.getSubBeanKprAdditionalInformation().getTenor());
        }

        // kprAdditionalInformation is attached for every customer type and may be empty.
        config.addProperty("kprAdditionalInformation", kprAdditionalInformation);

        // The response type is set on result before the task is created and started, so it is in
        // place when the task hands the response back.
        result.setClassCast(SPALpalConfirmation.class);
        // The method returns nothing. The outcome reaches the caller only through result.
        new SHNetAsyncTask(config, result).execute();
    }

}
