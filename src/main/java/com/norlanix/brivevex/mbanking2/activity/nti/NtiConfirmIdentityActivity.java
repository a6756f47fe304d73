/*
 * Shows the identity data returned by the NIK check for the user to confirm, then uploads the KTP
 * image and returns to the document upload page. setupLayout fills each row from the DukcapilData
 * in the shared intent bean and ties the confirm button's colour to the agree checkbox. Pressing
 * confirm runs storeImage, which picks the KTP entry from imageInfoListRBs and sends it with the
 * KTP number entered earlier. On success the returned uuid goes into imageUuidList. The earlier
 * upload page and any open KTP preview are then finished, and a new upload page opens.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class NtiConfirmIdentityActivity extends BaseNtiActivity {

    /**
     * Set to this activity in setupData.
     */
    public Activity activity;

    GreatMBTextView3T
            gtv3Name,
            gtv3Occupation,
            gtv3BirthPlace,
            gtv3BirthDate,
            gtv3Address,
            gtv3Province,
            gtv3kabupaten,
            gtv3Kecamatan,
            gtv3keluarahan,
            gtv3RT,
            gtv3RW,
            gtv3PostalCode;

    GreatMBCheckBoxView
            gcbAgreeInfoAbove;

    GreatMBButtonView
            gbtnConfirm;

    /**
     * Holds the KTP image picked in storeImage. When no entry has doc type KTP, it keeps its
     * earlier value, which is null on first use.
     */
    private ImageInfoListRB imageInfoListRBTemp;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_confirm_identity;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nti_lbl_confirm_identity_title));
        setTopbarWhite();

        gtv3Name = findViewById(R.id.gtv3Name);
        gtv3Occupation = findViewById(R.id.gtv3Occupation);
        gtv3BirthPlace = findViewById(R.id.gtv3BirthPlace);
        gtv3BirthDate = findViewById(R.id.gtv3BirthDate);
        gtv3Address = findViewById(R.id.gtv3Address);
        gtv3Province = findViewById(R.id.gtv3Province);
        gtv3kabupaten = findViewById(R.id.gtv3kabupaten);
        gtv3Kecamatan = findViewById(R.id.gtv3Kecamatan);
        gtv3keluarahan = findViewById(R.id.gtv3keluarahan);
        gtv3RT = findViewById(R.id.gtv3RT);
        gtv3RW = findViewById(R.id.gtv3RW);
        gtv3PostalCode = findViewById(R.id.gtv3PostalCode);
        gcbAgreeInfoAbove = findViewById(R.id.gcbAgreeInfoAbove);
        gbtnConfirm = findViewById(R.id.gbtnConfirm);

        gcbAgreeInfoAbove.setDescription(getString(R.string.mb2_nti_lbl_confirm_identity_agree_above_information));
        gcbAgreeInfoAbove.getCheckBox().setOnClickListener(agreeInfoClickListener);

        // Starts in the unchecked look. agreeInfoClickListener keeps the colour in step with the
        // checkbox.
        gbtnConfirm.updateEnabledColor(false);
        gbtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeImage();
            }
        });

        // The birth date arrives as yyyy-MM-dd and is shown with the dd MMMM yyyy pattern, which
        // spells out the month name.
        String date = SHDateTime.Formatter.fromValueToValue(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getTanggalLahir(), "yyyy-MM-dd", "dd MMMM yyyy");

        gtv3Name.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getNamaLengkap());

        gtv3Occupation.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getJenisPekerjaan());

        gtv3BirthPlace.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getTempatLahir());

        gtv3BirthDate.setMiddleText(date);

        gtv3Address.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getAlamat());

        gtv3Province.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getProvinsiName());

        gtv3kabupaten.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getKabName());

        gtv3Kecamatan.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getKecamatanName());

        gtv3keluarahan.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getKelurahanName());

        gtv3RT.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getNoRT());

        gtv3RW.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getNoRW());

        gtv3PostalCode.setMiddleText(iniIntentBean().getsNtiInquiryCheckNik().getDukcapilData().getKodePos());
    }

    @Override
    protected void setupData() {
        activity = this;
    }

    private void storeImage() {
        Loading.showLoading(this);

        // When several entries have doc type KTP, the last one wins, since each match overwrites
        // the field.
        for (ImageInfoListRB imageInfoItem : imageInfoListRBs) {
            if (imageInfoItem.getImageDocType().equalsIgnoreCase("KTP")) {
                imageInfoListRBTemp = imageInfoItem;
            }
        }

        //Update to Backend
        new SetupWS().storeImage(imageInfoListRBTemp, "NTI", iniIntentBean().getNtiKTPReviewInputKTPNumber(), new SimpleSoapResult<SStoreImage>(this) {
            @Override
            public void taskEndResult(SStoreImage result) {
                Loading.cancelLoading();
                SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();

                // The new entry pairs doc type KTP with the uuid returned for this upload.
                subBeanImageUuidList.setData("KTP", result.getUuid());

                // KTP entries are removed before the new one is added, so the list carries the
                // latest KTP uuid. A null list is replaced by a new list holding only the new
                // entry.
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("KTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(subBeanImageUuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(subBeanImageUuidList);
                }

                // The earlier upload page and the preview are closed and a fresh upload page is
                // started, so that page is built again after imageUuidList changed. The preview's
                // static reference is null-checked before finish.
                NtiUploadDocumentsActivity_Page3Optional.activity.finish();
                if(NtiPicViewKTPActivity.activity!=null)
                    NtiPicViewKTPActivity.activity.finish();

                Intent intent = new Intent(NtiConfirmIdentityActivity.this, NtiUploadDocumentsActivity_Page3Optional.class);
                startActivity(intent);
            }
        });
    }

    private View.OnClickListener agreeInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button colour follows the checkbox state after every click, both when checking
            // and when unchecking.
            if (gcbAgreeInfoAbove.getCheckBox().isChecked()) {
                gbtnConfirm.updateEnabledColor(true);
            } else {
                gbtnConfirm.updateEnabledColor(false);
            }
        }
    };
}
