package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanEditedDataDukcapil;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALAdditionalWorkFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALPositionFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALRetrieveOCRImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALSubmitEditedDataDukcapil;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALstoreCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SpalSubmitOCRImageToOMNI;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Builds the SOAP requests for the pre-approve loan screens. Each method makes a fresh
 * SHNetConfig, adds the common header, fills in the body and starts an SHNetAsyncTask, then
 * returns at once. The result reaches the caller only through the callback.
 */
public class SetupWS {

    /**
     * Sends the whole confirmation form in one "storePALCache" call, as one nested SoapObject per
     * sub-bean. ConfirmationData and every sub-bean it returns must be non-null, because each
     * getter result is dereferenced without a check. listImage must also be non-null.
     */
    public void storeCachePAL(ArrayList<SubBeanImageUuidList> listImage,
                                                    String PageCache, String PageCacheJson,
                                                   palConfirmationBean ConfirmationData,
                                                   SimpleSoapResult<SPALstoreCache> callback) {

        String methodName = "storePALCache";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Optional fields are added only when non-null, so a null value leaves the element out of
        // the request instead of sending an empty one. Properties are written in the order they
        // are added, so moving these calls changes the element order inside palGeneralInfo.
        SoapObject palGeneralInfo = new SoapObject();
        if(ConfirmationData.getSubBeanGeneralInfo().getAccountNumber() != null)
            palGeneralInfo.addProperty("accountNumber", ConfirmationData.getSubBeanGeneralInfo().getAccountNumber());

        if(ConfirmationData.getSubBeanGeneralInfo().getAccountType() != null)
            palGeneralInfo.addProperty("accountType", ConfirmationData.getSubBeanGeneralInfo().getAccountType());

        if(ConfirmationData.getSubBeanGeneralInfo().getBusinessIndustry() != null)
            palGeneralInfo.addProperty("businessIndustry", ConfirmationData.getSubBeanGeneralInfo().getBusinessIndustry());

        if(ConfirmationData.getSubBeanGeneralInfo().getBusinessName() != null)
            palGeneralInfo.addProperty("businessName", ConfirmationData.getSubBeanGeneralInfo().getBusinessName());

        if(ConfirmationData.getSubBeanGeneralInfo().getEmail() != null)
            palGeneralInfo.addProperty("email", ConfirmationData.getSubBeanGeneralInfo().getEmail());

        if(ConfirmationData.getSubBeanGeneralInfo().getEmployeeId() != null)
            palGeneralInfo.addProperty("employeeId", ConfirmationData.getSubBeanGeneralInfo().getEmployeeId());

        if(ConfirmationData.getSubBeanGeneralInfo().getFullName() != null)
            palGeneralInfo.addProperty("fullName", ConfirmationData.getSubBeanGeneralInfo().getFullName());

        // One "imageUuidList" property is added per image under the same name, giving repeated
        // sibling elements in list order. With three images there are three imageUuidList
        // elements. An empty list sends none.
        for(int i = 0; i < listImage.size(); i++) {
            palGeneralInfo.addProperty("imageUuidList", listImage.get(i).getImageUuid());
        }

        // Unlike the fields around it, this is added with no null check, so insuranceFlag is
        // always present in palGeneralInfo.
        palGeneralInfo.addProperty("insuranceFlag", ConfirmationData.getSubBeanKprAdditionalInformation().isWithInsurance());

        if(ConfirmationData.getSubBeanGeneralInfo().getNik() != null)
            palGeneralInfo.addProperty("nik", ConfirmationData.getSubBeanGeneralInfo().getNik());

        // pageCache and pageCacheJson are added without a null check, so they are always present
        // even when the caller passes null.
        palGeneralInfo.addProperty("pageCache", PageCache);

        palGeneralInfo.addProperty("pageCacheJson", PageCacheJson);

        if(ConfirmationData.getSubBeanGeneralInfo().getProductType() != null)
            palGeneralInfo.addProperty("productType", ConfirmationData.getSubBeanGeneralInfo().getProductType());

        if(ConfirmationData.getSubBeanGeneralInfo().getReferenceNumber() != null)
            palGeneralInfo.addProperty("referenceNumber", ConfirmationData.getSubBeanGeneralInfo().getReferenceNumber());

        if(ConfirmationData.getSubBeanGeneralInfo().getReferralCode() != null)
            palGeneralInfo.addProperty("referralCode", ConfirmationData.getSubBeanGeneralInfo().getReferralCode());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkType() != null)
            palGeneralInfo.addProperty("workType", ConfirmationData.getSubBeanGeneralInfo().getWorkType());

        if(ConfirmationData.getSubBeanGeneralInfo().getPosition() != null)
            palGeneralInfo.addProperty("position", ConfirmationData.getSubBeanGeneralInfo().getPosition());

        if(ConfirmationData.getSubBeanGeneralInfo().getIdentificationRisk() != null)
            palGeneralInfo.addProperty("identificationRisk", ConfirmationData.getSubBeanGeneralInfo().getIdentificationRisk());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkSinceYear() != null)
            palGeneralInfo.addProperty("workSinceYear", ConfirmationData.getSubBeanGeneralInfo().getWorkSinceYear());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkSinceMonth() != null)
            palGeneralInfo.addProperty("workSinceMonth", ConfirmationData.getSubBeanGeneralInfo().getWorkSinceMonth());

        if(ConfirmationData.getSubBeanGeneralInfo().getWorkTypeDetail() != null)
            palGeneralInfo.addProperty("workTypeDetail", ConfirmationData.getSubBeanGeneralInfo().getWorkTypeDetail());

        // The finished palGeneralInfo is attached as a child of the request body. Fields added to
        // it after this line would still be part of the same object.
        config.addProperty("palGeneralInfo", palGeneralInfo);

        // The same null-skip rule applies to every address block. Only non-null parts are sent.
        SoapObject businessAddress = new SoapObject();
        if(ConfirmationData.getSubBeanBusinessAddress().getAddress() != null)
            businessAddress.addProperty("address", ConfirmationData.getSubBeanBusinessAddress().getAddress());

        if(ConfirmationData.getSubBeanBusinessAddress().getDistrictCity() != null)
            businessAddress.addProperty("districtCity", ConfirmationData.getSubBeanBusinessAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanBusinessAddress().getKecamatan() != null)
            businessAddress.addProperty("kecamatan", ConfirmationData.getSubBeanBusinessAddress().getKecamatan());

        if(ConfirmationData.getSubBeanBusinessAddress().getKelurahan() != null)
            businessAddress.addProperty("kelurahan", ConfirmationData.getSubBeanBusinessAddress().getKelurahan());

        if(ConfirmationData.getSubBeanBusinessAddress().getPostalCode() != null)
            businessAddress.addProperty("postalCode", ConfirmationData.getSubBeanBusinessAddress().getPostalCode());

        if(ConfirmationData.getSubBeanBusinessAddress().getProvince() != null)
            businessAddress.addProperty("province", ConfirmationData.getSubBeanBusinessAddress().getProvince());

        if(ConfirmationData.getSubBeanBusinessAddress().getRt() != null)
            businessAddress.addProperty("rt", ConfirmationData.getSubBeanBusinessAddress().getRt());

        if(ConfirmationData.getSubBeanBusinessAddress().getRw() != null)
            businessAddress.addProperty("rw", ConfirmationData.getSubBeanBusinessAddress().getRw());

        config.addProperty("businessAddress", businessAddress);

        SoapObject businessInformation = new SoapObject();
        if(ConfirmationData.getSubBeanBusinessInformation().getPhoneNumber() != null)
            businessInformation.addProperty("phoneNumber", ConfirmationData.getSubBeanBusinessInformation().getPhoneNumber());

        if(ConfirmationData.getSubBeanBusinessInformation().getYearFounded() != null)
            businessInformation.addProperty("yearFounded", ConfirmationData.getSubBeanBusinessInformation().getYearFounded());

        if(ConfirmationData.getSubBeanBusinessInformation().getBusinessName() != null)
            businessInformation.addProperty("businessName", ConfirmationData.getSubBeanGeneralInfo().getBusinessName());

        config.addProperty("businessInformation", businessInformation);

        SoapObject editedDataDukcapil = new SoapObject();
        if(ConfirmationData.getSubBeanEditedDataDukcapil().getAgama() != null)
            editedDataDukcapil.addProperty("agama", ConfirmationData.getSubBeanEditedDataDukcapil().getAgama());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getAlamat() != null)
            editedDataDukcapil.addProperty("alamat", ConfirmationData.getSubBeanEditedDataDukcapil().getAlamat());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getDusun() != null)
            editedDataDukcapil.addProperty("dusun", ConfirmationData.getSubBeanEditedDataDukcapil().getDusun());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getGolonganDarah() != null)
            editedDataDukcapil.addProperty("golonganDarah", ConfirmationData.getSubBeanEditedDataDukcapil().getGolonganDarah());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getJenisKelamin() != null)
            editedDataDukcapil.addProperty("jenisKelamin", ConfirmationData.getSubBeanEditedDataDukcapil().getJenisKelamin());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getJenisPekerjaan() != null)
            editedDataDukcapil.addProperty("jenisPekerjaan", ConfirmationData.getSubBeanEditedDataDukcapil().getJenisPekerjaan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKabName() != null)
            editedDataDukcapil.addProperty("kabName", ConfirmationData.getSubBeanEditedDataDukcapil().getKabName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKecamatanName() != null)
            editedDataDukcapil.addProperty("kecamatanName", ConfirmationData.getSubBeanEditedDataDukcapil().getKecamatanName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKelurahanName() != null)
            editedDataDukcapil.addProperty("kelurahanName", ConfirmationData.getSubBeanEditedDataDukcapil().getKelurahanName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getKodePos() != null)
            editedDataDukcapil.addProperty("kodePos", ConfirmationData.getSubBeanEditedDataDukcapil().getKodePos());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkap() != null)
            editedDataDukcapil.addProperty("namaLengkap", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkap());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapAyah() != null)
            editedDataDukcapil.addProperty("namaLengkapAyah", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapAyah());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapIbu() != null)
            editedDataDukcapil.addProperty("namaLengkapIbu", ConfirmationData.getSubBeanEditedDataDukcapil().getNamaLengkapIbu());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNik() != null)
            editedDataDukcapil.addProperty("nik", ConfirmationData.getSubBeanEditedDataDukcapil().getNik());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKK() != null)
            editedDataDukcapil.addProperty("noKK", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKK());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKabupaten() != null)
            editedDataDukcapil.addProperty("noKabupaten", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKabupaten());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKecamatan() != null)
            editedDataDukcapil.addProperty("noKecamatan", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKecamatan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoKelurahan() != null)
            editedDataDukcapil.addProperty("noKelurahan", ConfirmationData.getSubBeanEditedDataDukcapil().getNoKelurahan());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoProvinsi() != null)
            editedDataDukcapil.addProperty("noProvinsi", ConfirmationData.getSubBeanEditedDataDukcapil().getNoProvinsi());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoRT() != null)
            editedDataDukcapil.addProperty("noRT", ConfirmationData.getSubBeanEditedDataDukcapil().getNoRT());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getNoRW() != null)
            editedDataDukcapil.addProperty("noRW", ConfirmationData.getSubBeanEditedDataDukcapil().getNoRW());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getPendidikanAkhir() != null)
            editedDataDukcapil.addProperty("pendidikanAkhir", ConfirmationData.getSubBeanEditedDataDukcapil().getPendidikanAkhir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getPenyandangCacat() != null)
            editedDataDukcapil.addProperty("penyandangCacat", ConfirmationData.getSubBeanEditedDataDukcapil().getPenyandangCacat());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getProvinsiName() != null)
            editedDataDukcapil.addProperty("provinsiName", ConfirmationData.getSubBeanEditedDataDukcapil().getProvinsiName());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getStatusHubKel() != null)
            editedDataDukcapil.addProperty("statusHubKel", ConfirmationData.getSubBeanEditedDataDukcapil().getStatusHubKel());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getStatusKawin() != null)
            editedDataDukcapil.addProperty("statusKawin", ConfirmationData.getSubBeanEditedDataDukcapil().getStatusKawin());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getTanggalLahir() != null)
            editedDataDukcapil.addProperty("tanggalLahir", ConfirmationData.getSubBeanEditedDataDukcapil().getTanggalLahir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().getTempatLahir() != null)
            editedDataDukcapil.addProperty("tempatLahir", ConfirmationData.getSubBeanEditedDataDukcapil().getTempatLahir());

        if(ConfirmationData.getSubBeanEditedDataDukcapil().geteKTPStatus() != null)
            editedDataDukcapil.addProperty("eKTPStatus", ConfirmationData.getSubBeanEditedDataDukcapil().geteKTPStatus());

        config.addProperty("editedDataDukcapil", editedDataDukcapil);

        SoapObject emergencyContact = new SoapObject();
        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactName() != null)
            emergencyContact.addProperty("emergencyContactName", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactName());

        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactPhone() != null)
            emergencyContact.addProperty("emergencyContactPhone", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactPhone());

        if(ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactRelationship() != null)
            emergencyContact.addProperty("emergencyContactRelationship", ConfirmationData.getSubBeanEmergencyContact().getEmergencyContactRelationship());

        config.addProperty("emergencyContact", emergencyContact);

        // Uses the same child element names as businessAddress and mailingAddress. The three
        // blocks are told apart only by the parent names given to config.addProperty.
        SoapObject emergencyContactAddress = new SoapObject();
        if(ConfirmationData.getSubBeanEmergencyContactAddress().getAddress() != null)
            emergencyContactAddress.addProperty("address", ConfirmationData.getSubBeanEmergencyContactAddress().getAddress());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getDistrictCity() != null)
            emergencyContactAddress.addProperty("districtCity", ConfirmationData.getSubBeanEmergencyContactAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getKecamatan() != null)
            emergencyContactAddress.addProperty("kecamatan", ConfirmationData.getSubBeanEmergencyContactAddress().getKecamatan());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getKelurahan() != null)
            emergencyContactAddress.addProperty("kelurahan", ConfirmationData.getSubBeanEmergencyContactAddress().getKelurahan());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getPostalCode() != null)
            emergencyContactAddress.addProperty("postalCode", ConfirmationData.getSubBeanEmergencyContactAddress().getPostalCode());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getProvince() != null)
            emergencyContactAddress.addProperty("province", ConfirmationData.getSubBeanEmergencyContactAddress().getProvince());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getRt() != null)
            emergencyContactAddress.addProperty("rt", ConfirmationData.getSubBeanEmergencyContactAddress().getRt());

        if(ConfirmationData.getSubBeanEmergencyContactAddress().getRw() != null)
            emergencyContactAddress.addProperty("rw", ConfirmationData.getSubBeanEmergencyContactAddress().getRw());

        config.addProperty("emergencyContactAddress", emergencyContactAddress);

        // The insurance flag from this same sub-bean was already sent inside palGeneralInfo. This
        // block carries only plafonRequested and tenor.
        SoapObject kprAdditionalInformation = new SoapObject();
        if(ConfirmationData.getSubBeanKprAdditionalInformation().getPlafonRequested() != null)
            kprAdditionalInformation.addProperty("plafonRequested", ConfirmationData.getSubBeanKprAdditionalInformation().getPlafonRequested());

        if(ConfirmationData.getSubBeanKprAdditionalInformation().getTenor() != null)
            kprAdditionalInformation.addProperty("tenor", ConfirmationData.getSubBeanKprAdditionalInformation().getTenor());

        config.addProperty("kprAdditionalInformation", kprAdditionalInformation);

        SoapObject mailingAddress = new SoapObject();
        if(ConfirmationData.getSubBeanMailingAddress().getAddress() != null)
            mailingAddress.addProperty("address", ConfirmationData.getSubBeanMailingAddress().getAddress());

        if(ConfirmationData.getSubBeanMailingAddress().getDistrictCity() != null)
            mailingAddress.addProperty("districtCity", ConfirmationData.getSubBeanMailingAddress().getDistrictCity());

        if(ConfirmationData.getSubBeanMailingAddress().getKecamatan() != null)
            mailingAddress.addProperty("kecamatan", ConfirmationData.getSubBeanMailingAddress().getKecamatan());

        if(ConfirmationData.getSubBeanMailingAddress().getKelurahan() != null)
            mailingAddress.addProperty("kelurahan", ConfirmationData.getSubBeanMailingAddress().getKelurahan());

        if(ConfirmationData.getSubBeanMailingAddress().getPostalCode() != null)
            mailingAddress.addProperty("postalCode", ConfirmationData.getSubBeanMailingAddress().getPostalCode());

        if(ConfirmationData.getSubBeanMailingAddress().getProvince() != null)
            mailingAddress.addProperty("province", ConfirmationData.getSubBeanMailingAddress().getProvince());

        if(ConfirmationData.getSubBeanMailingAddress().getRt() != null)
            mailingAddress.addProperty("rt", ConfirmationData.getSubBeanMailingAddress().getRt());

        if(ConfirmationData.getSubBeanMailingAddress().getRw() != null)
            mailingAddress.addProperty("rw", ConfirmationData.getSubBeanMailingAddress().getRw());

        config.addProperty("mailingAddress", mailingAddress);

        // The result type is set before the task starts, so the response can be mapped to
        // SPALstoreCache whenever it arrives.
        callback.setClassCast(SPALstoreCache.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends only the edited Dukcapil data, using the same element names as the editedDataDukcapil
     * block in storeCachePAL. subBeanEditedDataDukcapil must be non-null.
     */
    public void palSubmitEditedDataDukcapil(SubBeanEditedDataDukcapil subBeanEditedDataDukcapil,
                                            SimpleSoapResult<SPALSubmitEditedDataDukcapil> callback) {

        String methodName = "palSubmitEditedDataDukcapil";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Unlike storeCachePAL, every field is added without a null check, so all 29 elements are
        // always present, null values included.
        SoapObject subEditedDataDukcapil = new SoapObject();
        subEditedDataDukcapil.addProperty("agama", subBeanEditedDataDukcapil.getAgama());
        subEditedDataDukcapil.addProperty("alamat", subBeanEditedDataDukcapil.getAlamat());
        subEditedDataDukcapil.addProperty("dusun", subBeanEditedDataDukcapil.getDusun());
        subEditedDataDukcapil.addProperty("golonganDarah", subBeanEditedDataDukcapil.getGolonganDarah());
        subEditedDataDukcapil.addProperty("jenisKelamin", subBeanEditedDataDukcapil.getJenisKelamin());
        subEditedDataDukcapil.addProperty("jenisPekerjaan", subBeanEditedDataDukcapil.getJenisPekerjaan());
        subEditedDataDukcapil.addProperty("kabName", subBeanEditedDataDukcapil.getKabName());
        subEditedDataDukcapil.addProperty("kecamatanName", subBeanEditedDataDukcapil.getKecamatanName());
        subEditedDataDukcapil.addProperty("kelurahanName", subBeanEditedDataDukcapil.getKelurahanName());
        subEditedDataDukcapil.addProperty("kodePos", subBeanEditedDataDukcapil.getKodePos());
        subEditedDataDukcapil.addProperty("namaLengkap", subBeanEditedDataDukcapil.getNamaLengkap());
        subEditedDataDukcapil.addProperty("namaLengkapAyah", subBeanEditedDataDukcapil.getNamaLengkapAyah());
        subEditedDataDukcapil.addProperty("namaLengkapIbu", subBeanEditedDataDukcapil.getNamaLengkapIbu());
        subEditedDataDukcapil.addProperty("nik", subBeanEditedDataDukcapil.getNik());
        subEditedDataDukcapil.addProperty("noKK", subBeanEditedDataDukcapil.getNoKK());
        subEditedDataDukcapil.addProperty("noKabupaten", subBeanEditedDataDukcapil.getNoKabupaten());
        subEditedDataDukcapil.addProperty("noKecamatan", subBeanEditedDataDukcapil.getNoKecamatan());
        subEditedDataDukcapil.addProperty("noKelurahan", subBeanEditedDataDukcapil.getNoKelurahan());
        subEditedDataDukcapil.addProperty("noProvinsi", subBeanEditedDataDukcapil.getNoProvinsi());
        subEditedDataDukcapil.addProperty("noRT", subBeanEditedDataDukcapil.getNoRT());
        subEditedDataDukcapil.addProperty("noRW", subBeanEditedDataDukcapil.getNoRW());
        subEditedDataDukcapil.addProperty("pendidikanAkhir", subBeanEditedDataDukcapil.getPendidikanAkhir());
        subEditedDataDukcapil.addProperty("penyandangCacat", subBeanEditedDataDukcapil.getPenyandangCacat());
        subEditedDataDukcapil.addProperty("provinsiName", subBeanEditedDataDukcapil.getProvinsiName());
        subEditedDataDukcapil.addProperty("statusHubKel", subBeanEditedDataDukcapil.getStatusHubKel());
        subEditedDataDukcapil.addProperty("statusKawin", subBeanEditedDataDukcapil.getStatusKawin());
        subEditedDataDukcapil.addProperty("tanggalLahir", subBeanEditedDataDukcapil.getTanggalLahir());
        subEditedDataDukcapil.addProperty("tempatLahir", subBeanEditedDataDukcapil.getTempatLahir());
        subEditedDataDukcapil.addProperty("eKTPStatus", subBeanEditedDataDukcapil.geteKTPStatus());

        config.addProperty("editedDataDukcapil", subEditedDataDukcapil);
        callback.setClassCast(SPALSubmitEditedDataDukcapil.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Shares the "palFilterSelection" operation with palAdditionalWorkFilterSelection. Only the
     * selectionType code and the result class differ, so the code here must match
     * SPALPositionFilterList.
     */
    public void palPositionFilterSelection(String selectionKey, SimpleSoapResult<SPALPositionFilterList> callback) {

        String methodName = "palFilterSelection";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // selectionType picks which list the operation returns. It has to stay paired with the
        // result class set below.
        config.addProperty("selectionType", "PWT");
        config.addProperty("selectionKey", selectionKey);

        callback.setClassCast(SPALPositionFilterList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Same operation as palPositionFilterSelection, with a different selectionType code and result
     * class.
     */
    public void palAdditionalWorkFilterSelection(String selectionKey, SimpleSoapResult<SPALAdditionalWorkFilterList> callback) {

        String methodName = "palFilterSelection";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // Must stay paired with SPALAdditionalWorkFilterList. Swapping codes between the two
        // methods would map one list's response into the other's class.
        config.addProperty("selectionType", "PBI");
        config.addProperty("selectionKey", selectionKey);

        callback.setClassCast(SPALAdditionalWorkFilterList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends the header only, with no body properties.
     */
    public void palStep2(SimpleSoapResult<SPALStep2> callback) {

        String methodName = "palStep2";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        callback.setClassCast(SPALStep2.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * list must be non-null. An empty list sends the call with no image ids.
     */
    public void palSubmitOCRImageToOMNI(
            ArrayList<SubBeanImageUuidList> list,
            SimpleSoapResult<SpalSubmitOCRImageToOMNI> callback) {

        String methodName = "palSubmitOCRImageToOMNI";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        // The ids are added directly to the request body here, not nested in a child object as in
        // storeCachePAL. There is one repeated imageUuidList element per entry, in list order.
        for(int i = 0; i < list.size(); i++) {
            config.addProperty("imageUuidList", list.get(i).getImageUuid());
        }

        callback.setClassCast(SpalSubmitOCRImageToOMNI.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * module and imageType are passed through as given. Both are always added, even when null.
     */
    public void retrieveOCRImage(
                        String module, String imageType,
                        SimpleSoapResult<SPALRetrieveOCRImage> callback) {

        String methodName = "retrieveOCRImage";
        SHNetConfig config = new SHNetConfig(methodName, NetProperty.getInstance());
        header(config); // add header

        config.addProperty("module", module);
        config.addProperty("imageType", imageType);

        callback.setClassCast(SPALRetrieveOCRImage.class);
        new SHNetAsyncTask(config, callback).execute();
    }
}
