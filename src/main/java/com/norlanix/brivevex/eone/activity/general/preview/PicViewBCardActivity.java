/*
 * Review screen for a business card photo. State comes from a saved bundle or the launching
 * intent, falling back to the cached BC image; if there is no image data, the camera or gallery
 * opens at once. Retake shows a dialog whose choice reopens a picker, and both pickers report back
 * through request code 65. Confirm either goes straight on using cached business info, or reads
 * the card by OCR, completes the address with a postal code lookup, uploads the image and opens
 * BusinessInfoActivity. Cancel clears the cached BC images, saves the cache and leaves.
 */
package com.norlanix.brivevex.eone.activity.general.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.BusinessInfoActivity;
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.camera.BCardCameraActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.gallery.BCardGalleryActivity;
import com.norlanix.brivevex.eone.activity.general.ocr.scan.ExtractedFields;
import com.norlanix.brivevex.eone.activity.general.ocr.scan.OcrCardParser;
import com.norlanix.brivevex.eone.bean.request.BusinessInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SSearchPostalCode;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.storage.CacheStore.ProductCache;
import com.norlanix.brivevex.eone.storage.CacheStore.UserInputCache;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PicViewBCardActivity extends BasePicViewActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * imageMissing is set when the screen opened without image data. captureMode picks camera over
     * gallery for that first pick. hasNewImage is set once a picker returns an image.
     */
    private boolean imageMissing, captureMode, hasNewImage;

    private ImageInfoListRB bcardImage;
    private ArrayList<ImageInfoListRB> imageList;

    private SRetrieveParams retrieveParams;
    private CacheUserInputRequestBean cacheInput;

    /**
     * Filled by the OCR callback and passed on; it stays empty when OCR is off.
     */
    BusinessInfoBean businessInfo = new BusinessInfoBean();

    /**
     * These keys must match the ones read back in setupData.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key data bcard", bcardImage);
        outState.putSerializable("key data img", imageList);
        outState.putBoolean("key capture", captureMode);
        outState.putBoolean("key has new image", hasNewImage);
        outState.putBoolean("key image missing", imageMissing);
    }

    /**
     * Loads the cache first, because the fallback below and later clicks read cacheInput.
     */
    @Override
    protected void setupData() {
        cacheInput = UserInputCache.load(this);
        retrieveParams = ProductCache.getRetrieveParams(this);

        // The flags hasNewImage and imageMissing are restored only from a saved bundle; a fresh
        // launch starts them as false.
        if (savedState != null) {
            bcardImage = (ImageInfoListRB) savedState.getSerializable("key data bcard");
            imageList = (ArrayList<ImageInfoListRB>) savedState.getSerializable("key data img");
            // Defaults to the camera when the extra is absent.
            captureMode = savedState.getBoolean("key capture", true);
            hasNewImage = savedState.getBoolean("key has new image", false);
            imageMissing = savedState.getBoolean("key image missing", false);
        } else {
            bcardImage = (ImageInfoListRB) getIntent().getSerializableExtra("key data bcard");
            imageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("key data img");
            captureMode = getIntent().getBooleanExtra("key capture", true);
        }

        // After this block bcardImage is never null: it is the cached BC entry, or a fresh one
        // wrapping empty SHFiles.
        if (bcardImage == null) {
            bcardImage = cacheInput.getPathFromImgList(GreatEODocumentSelected.DocType.BC);

            if (bcardImage == null)
                bcardImage = new ImageInfoListRB(new SHFiles(), GreatEODocumentSelected.DocType.BC.name());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_view_business_card;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_reviewYourBusinessCard));

        // The dialog's choice comes back through onActionSelected.
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflateContent();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(PicViewBCardActivity.this);

                // The image is read from its stored path; if no bitmap results, loading is hidden
                // and nothing else happens.
                Bitmap bitmap = SHImageUtil.getBitmapFromPath(bcardImage.getImageData().getPath());

                if (bitmap != null) {
                    // An unchanged image with a business name already cached skips OCR. Passing
                    // null also skips the upload in goToBusinessInfo.
                    if (!hasNewImage && !TextUtils.isEmpty(cacheInput.getBusinessInformation().getBusinessName()))
                        goToBusinessInfo(null);
                    else if (ISubject.getInstance().isOcrFunction()) {
                        OcrCardParser.ParseCallback callback = new OcrCardParser.ParseCallback() {
                            @Override
                            public void onParsed(final ExtractedFields fields, ArrayList<String> lines) {
                                // The company, job title and first phone number are copied from
                                // the OCR fields; the title is mapped to a parameter key by
                                // mapJobTitle.
                                businessInfo.setBusinessName(fields.getCompany());
                                businessInfo.setJobTitle(mapJobTitle(fields.getPosition()));
                                businessInfo.setPhoneNumber(fields.getPrimaryPhone());

                                // Without a postal code no lookup is possible, so only the raw
                                // address line is kept.
                                if (TextUtils.isEmpty(fields.getPostalCode())) {
                                    Loading.cancelLoading();

                                    AddressRB address = new AddressRB();
                                    address.setAddress(fields.getAddress());
                                    businessInfo.setAddressRB(address);

                                    goToBusinessInfo(businessInfo);
                                } else {
                                    // The lookup result fills in the region fields. The first
                                    // entry of each list is taken, so every list must hold at
                                    // least one item.
                                    new SetupWS().accountOnBoardingCheckPostalCode(fields.getPostalCode(), new SimpleSoapResult(PicViewBCardActivity.this) {
                                        @Override
                                        public void taskEndResult(SoapShareBaseBean results) {
                                            applyPostalCode((SSearchPostalCode) results);
                                        }

                                        public void applyPostalCode(SSearchPostalCode result) {
                                            AddressRB businessAddress = new AddressRB();
                                            businessAddress.setAddress(fields.getAddress());
                                            businessAddress.setPostalCode(fields.getPostalCode());
                                            businessAddress.setDistrictCity(result.getKabupaten().get(0));
                                            businessAddress.setProvince(result.getProvince().get(0));
                                            businessAddress.setKelurahan(result.getKelurahan().get(0));
                                            businessAddress.setKecamatan(result.getKecamatan().get(0));

                                            businessInfo.setAddressRB(businessAddress);

                                            Loading.cancelLoading();
                                            goToBusinessInfo(businessInfo);
                                        }
                                    });
                                }
                            }

                            // After the alert is dismissed, the flow goes on with businessInfo as
                            // it stands, so an OCR failure does not block the user.
                            @Override
                            public void onError(String message) {
                                SHAlert.showAlertDialog(PicViewBCardActivity.this, "error", message, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        goToBusinessInfo(businessInfo);
                                    }
                                });
                            }
                        };

                        // The parser gets the bitmap and the cached display name, and reports back
                        // through callback.
                        new OcrCardParser(PicViewBCardActivity.this, bitmap, cacheInput.getDisplayName(), callback);
                    } else {
                        // With OCR off, the empty businessInfo is passed on, so the image is still
                        // uploaded.
                        goToBusinessInfo(businessInfo);
                    }
                } else {
                    Loading.cancelLoading();
                }
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only BC entries are reset, and the cache is saved before leaving so the reset
                // persists.
                clearUploadedImages(cacheInput.getImageInfoList(), GreatEODocumentSelected.DocType.BC);
                UserInputCache.save(PicViewBCardActivity.this, cacheInput);
                refreshSessionAndFinish();
            }
        });

        // Shows any existing image first; with no image data, a picker opens automatically and
        // fromIntent is true.
        showPreview();

        if (bcardImage.getImageData() == null) {
            imageMissing = true;

            if (captureMode)
                openCamera(true);
            else
                openGallery(true);
        }
    }

    /**
     * Camera and gallery share request code 65. A result without an image leaves the current one
     * and hasNewImage unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 65 && resultCode == RESULT_OK) {

            ImageInfoListRB result = (ImageInfoListRB) data.getSerializableExtra("key data bcard");
            if (result == null) return;

            bcardImage = result;
            hasNewImage = true;
            showPreview();
        } else if (requestCode == 65 && resultCode == BasePictureGetActivity.resultCodeWithPicture)
            finish();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase base) {
        // Only the business card dialog is handled; its dialogs are cleared before a picker opens,
        // with fromIntent false.
        switch (base.getTag()) {
            case "key dialog business card":
                clearDialogs();
                if (base.getActionId().equalsIgnoreCase("key action capture"))
                    openCamera(false);
                else if (base.getActionId().equalsIgnoreCase("key action upload"))
                    openGallery(false);
                break;
        }
    }

    @Override
    public String getModuleType() {
        return "PBC";
    }

    private void inflateContent() {
        showDialog(DialogFactory.businessCardPictureDialog(this));
    }

    /**
     * Leaves the view unchanged when there is no image data. The stored path is parsed as a URI
     * for the ImageView.
     */
    private void showPreview() {
        if (bcardImage.getImageData() == null) return;

        ImageView ivPreview = findViewById(R.id.ivPreviewImg);
        ivPreview.setImageURI(Uri.parse(bcardImage.getImageData().getPath()));
    }

    /**
     * Returns the key of the first EN entry, then ID entry, whose value contains any word of the
     * title, ignoring case. For example, "Senior Manager" splits into "senior" and "manager", so
     * an entry valued "Marketing Manager" matches and its key is returned. Returns "" for an empty
     * title or when nothing matches.
     */
    private String mapJobTitle(String title) {
        if (TextUtils.isEmpty(title)) return "";

        ArrayList<MapPojo> mapPojoList = new ArrayList<>();
        mapPojoList.addAll(retrieveParams.getLsParamJabatanEN().getMapPojo());
        mapPojoList.addAll(retrieveParams.getLsParamJabatanID().getMapPojo());

        for (int i = 0; i < mapPojoList.size(); i++) {
            String[] keywords = title.toLowerCase().split(" ");

            for (int j = 0; j < keywords.length; j++) {
                // Empty words, which come from repeated spaces, are skipped, because an empty
                // string is contained in every value and would match the first entry.
                if (!keywords[j].isEmpty() && mapPojoList.get(i).getValue().toLowerCase().contains(keywords[j]))
                    return mapPojoList.get(i).getKeyValue();
            }
        }

        return "";
    }

    /**
     * Non-null info: uploads the image with the cached reference number, stores the first returned
     * uuid, then opens BusinessInfoActivity. If the uuid list is null or empty, it stops after
     * hiding loading and the screen stays. Null info: no upload and no disable back flag; the
     * screen opens through refreshSessionAndStart instead.
     */
    private void goToBusinessInfo(final BusinessInfoBean businessInformation) {
        if (businessInformation != null) {
            Loading.showLoading(this);
            new SetupWS().accountOnBoardingSubmitOCRImage(new ArrayList<>(Arrays.asList(bcardImage)),
                    cacheInput.getGeneralInfo().getReferenceNumber(), new SimpleSoapResult(this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean results) {
                            applyImageReturn((SImageReturn) results);
                        }

                        public void applyImageReturn(SImageReturn result) {
                            Loading.cancelLoading();
                            if (result.getUuid() == null || result.getUuid().size() <= 0) {
                                return;
                            }
                            bcardImage.setUuid(result.getUuid().get(0));

                            Intent i = new Intent(PicViewBCardActivity.this, BusinessInfoActivity.class);
                            i.putExtra("key data bcard", bcardImage);
                            i.putExtra("key data img", imageList);
                            // Back is disabled only when a new image was picked on a screen that
                            // opened with one already present.
                            i.putExtra("key disable back", hasNewImage && !imageMissing);
                            i.putExtra("key business info", businessInformation);
                            startActivity(i);
                        }
                    });
        } else {
            Intent i = new Intent(this, BusinessInfoActivity.class);
            i.putExtra("key data bcard", bcardImage);
            i.putExtra("key data img", imageList);
            i.putExtra("key business info", businessInformation);
            refreshSessionAndStart(i);
        }
    }

    /**
     * Same request code as openCamera, so onActivityResult handles both alike. The "come from"
     * extra tells the picker whether it was opened automatically.
     */
    private void openGallery(boolean fromIntent) {
        Intent i = new Intent(this, BCardGalleryActivity.class);
        i.putExtra("come from", fromIntent);
        startActivityForResult(i, 65);
    }

    private void openCamera(boolean fromIntent) {
        Intent i = new Intent(this, BCardCameraActivity.class);
        i.putExtra("come from", fromIntent);
        startActivityForResult(i, 65);
    }
}
