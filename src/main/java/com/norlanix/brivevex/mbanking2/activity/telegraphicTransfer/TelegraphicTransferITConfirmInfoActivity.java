/*
 * Collects the sender's details for an international transfer: name, address, category, country of
 * residence and residence status. It checks them before moving on to the next confirmation screen.
 * setupData loads the recipient-info payload from the launching intent or from saved state, and
 * seeds the shared ttInfoBean with preset values. setupLayout then binds the views, reads those
 * seeded values and fills defaults through setDefaultValue, so it relies on setupData having run
 * first. Each edit or list pick writes into ttInfoBean and calls isEmpty to recolour the continue
 * button. Country picks come back from a search screen through onActivityResult.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

/**
 * The screen state lives in ttInfoBean, not in the views, so every handler writes the bean first
 * and then refreshes the button colour from it.
 */
public class TelegraphicTransferITConfirmInfoActivity extends BaseTelegraphicTransferActivity {
    /**
     * Payload that supplies the address, category, country and resident-status lists; it is kept
     * across recreation under the same key in onSaveInstanceState and setupData.
     */
    private STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo;
    private GreatMBInputLayout gilYourName, gilCustomAddress;
    private GreatMBButtonView gobvContinue, govCancelClick;
    private GreatMBTextLayout gtlYourAddress, gtlYourCategory, gtlYourCountryOfResidence, gtlResidenceStatus;
    /**
     * Request code matched in onActivityResult to recognise the country search result.
     */
    private int REQUEST_CODE_CHOOSE_RESIDENCE = 4;
    /**
     * Resident-status key that is preselected and, once chosen, locks the residence status field.
     */
    private final String CODE_RESIDENT = "RS001";
    /**
     * Country code that is preselected and, once chosen, locks the country of residence field.
     */
    private final String CODE_COUNTRY_ID = "ID";

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_it_confirm_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one setupData reads, or a recreated screen gets a null payload.
        outState.putSerializable("key data tt recipient Info", sttRequestRecipientInfoTransferInfo);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent extra, while a recreated activity reads the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) getIntent().getSerializableExtra("key data tt recipient Info");
        } else {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) savedInstanceState.getSerializable("key data tt recipient Info");
        }

        // Country preselection sits inside this block, so it only happens when the resident-status
        // list is present. The matches ignore case and the loops do not break, so if several
        // entries match, the last one wins.
        if (sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList() != null) { // resident status
            for (MapPojo mapPojo : sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList().getMapPojo()) {
                if (mapPojo.getKey().equalsIgnoreCase(CODE_RESIDENT)) {
                    ttInfoBean.setRecipientResidenceStatus(mapPojo);
                }
            }

            if (sttRequestRecipientInfoTransferInfo.getListCountry() != null) {
                for (STTListCountry sttListCountry : sttRequestRecipientInfoTransferInfo.getListCountry()) {
                    if (sttListCountry.getCountryCode().equalsIgnoreCase(CODE_COUNTRY_ID)) {
                        ttInfoBean.setRemitterCountry(new MapPojo(sttListCountry.getCountryCode(), sttListCountry.getCountryName()));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search or another request code leaves the current country unchanged.
        if ((requestCode == REQUEST_CODE_CHOOSE_RESIDENCE) && (resultCode == Activity.RESULT_OK)) {

            // A null pick is ignored, so the field, the bean and the button stay as they were.
            MapPojo sttListCountry = (MapPojo) data.getSerializableExtra("key search result");
            if (sttListCountry != null) {
                gtlYourCountryOfResidence.setContentText(sttListCountry.getValue());
                ttInfoBean.setRemitterCountry(sttListCountry);
                isEmpty();
            }
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        setTopbarWhite();

        gilYourName = findViewById(R.id.gilYourName);
        gtlYourAddress = findViewById(R.id.gtlYourAddress);
        gtlYourCategory = findViewById(R.id.gtlYourCategory);
        gtlYourCountryOfResidence = findViewById(R.id.gtlYourCountryOfResidence);
        gtlResidenceStatus = findViewById(R.id.gtlResidenceStatus);
        gilCustomAddress = findViewById(R.id.gilCustomAddress);
        gobvContinue = findViewById(R.id.gobvContinue);
        govCancelClick = findViewById(R.id.govCancelClick);

        gilYourName.getContentInput().isNormal(50);
        // Every keystroke copies the full text into the bean, so the bean always matches what is
        // on screen.
        gilYourName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ttInfoBean.setYourName(s.toString());
                isEmpty();
            }
        });
        gtlYourCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCategory(view);
            }
        });

        // Fills the country from whatever setupData preselected, or from a bean value that already
        // exists.
        if (ttInfoBean.getRemitterCountry() != null) {
            gtlYourCountryOfResidence.setContentText(ttInfoBean.getRemitterCountry().getValue());
        }

        // A preset "ID" country locks the field and attaches no listener.
        if (ttInfoBean.getRemitterCountry() != null && ttInfoBean.getRemitterCountry().getKey().equalsIgnoreCase(CODE_COUNTRY_ID)) {
            gtlYourCountryOfResidence.setDisableClickWithHideImg(true);
        } else {
            gtlYourCountryOfResidence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check is repeated at tap time because a search can set "ID" after this
                    // listener was attached; from then on, taps no longer reopen the search.
                    if (ttInfoBean.getRemitterCountry() == null || !ttInfoBean.getRemitterCountry().getKey().equalsIgnoreCase(CODE_COUNTRY_ID)) {
                        callCountryOfResidence();
                    }
                }
            });
        }

        if (ttInfoBean.getRecipientResidenceStatus() != null) { // resident status
            gtlResidenceStatus.setContentText(ttInfoBean.getRecipientResidenceStatus().getValue());
        }

        // Same pattern as the country field: a preset resident status locks the field, while any
        // other value, or none, leaves the picker available.
        if (ttInfoBean.getRecipientResidenceStatus() != null && ttInfoBean.getRecipientResidenceStatus().getKey().equalsIgnoreCase(CODE_RESIDENT)) {
            gtlResidenceStatus.setDisableClickWithHideImg(true);
        } else {
            gtlResidenceStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ttInfoBean.getRecipientResidenceStatus() == null || !ttInfoBean.getRecipientResidenceStatus().getKey().equalsIgnoreCase(CODE_RESIDENT)) {
                        callCountryResidenceStatus(view);
                    }
                }
            });
        }

        gilCustomAddress.getContentInput().isNormalMultiLine(50);
        gilCustomAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ttInfoBean.setCustomAddress(s.toString());
                isEmpty();
            }
        });

        // This handler does not look at isEmpty's result. Only localValidate can stop navigation,
        // and the session refresh happens inside nextWithRefreshSession.
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!localValidate()) {
                    return;
                }

                nextWithRefreshSession(new Intent(TelegraphicTransferITConfirmInfoActivity.this, TelegraphicTransferITConfirmAllInfoActivity.class));
            }
        });
        govCancelClick.setOnClickListener(onCancelClick);

        // Runs after the text watchers are attached, so the setText calls inside setDefaultValue
        // also write to the bean and re-run isEmpty.
        setDefaultValue();

        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TelegraphicTransferITConfirmInfoActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Only recolours the button. All six values must be present: name and both address values as
     * non-empty strings, and category, country and residence status as non-null.
     */
    private void isEmpty() {
        if (!TextUtils.isEmpty(ttInfoBean.getYourName())
                && ttInfoBean.getRemitterCategory() != null
                && ttInfoBean.getRemitterCountry() != null
                && ttInfoBean.getRecipientResidenceStatus() != null
                && !TextUtils.isEmpty(ttInfoBean.getYourAddressSelection())
                && !TextUtils.isEmpty(ttInfoBean.getCustomAddress())) {

            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    /**
     * Both branches read the first address entry, so the payload's address list must hold at least
     * one item.
     */
    private void setDefaultValue() {
        // With no sender address, the address dropdown is fixed to the first entry and the custom
        // address stays editable. It is refilled from the bean, which restores typed text after
        // recreation.
        if (TextUtils.isEmpty(sttRequestRecipientInfoTransferInfo.getSenderAddress())) {
            gtlYourAddress.setContentText(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            gtlYourAddress.setDisableClickWithHideImg(true);
            gtlYourAddress.setOnClickListener(null);

            gilCustomAddress.setContentEnable();
            ttInfoBean.setYourAddressSelection(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            // This setText fires the watcher, which writes the same text back into the bean and
            // re-runs isEmpty.
            gilCustomAddress.getContentInput().setText(ttInfoBean.getCustomAddress());
        } else {
            // With a sender address on file, the dropdown stays selectable and the custom address
            // is filled with that sender address and locked.
            gtlYourAddress.setContentText(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            gtlYourAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callAddress(view);
                }
            });

            gilCustomAddress.getContentInput().setText(sttRequestRecipientInfoTransferInfo.getSenderAddress());
            gilCustomAddress.setContentDisableClick();
            ttInfoBean.setYourAddressSelection(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            ttInfoBean.setCustomAddress(sttRequestRecipientInfoTransferInfo.getSenderAddress());
        }

        // A stored name is shown and locked only if it passes the symbol check; otherwise the
        // field stays editable and empty.
        if (!TextUtils.isEmpty(ttInfoBean.getYourName())) {
            if (MB2Validate.isValidSymbol(ttInfoBean.getYourName(), true)) {
                gilYourName.getContentInput().setText(ttInfoBean.getYourName());
                gilYourName.setContentDisableClick();
            }
        }

        if (ttInfoBean.getRemitterCategory() != null) {
            gtlYourCategory.setContentText(ttInfoBean.getRemitterCategory().getValue());
        }

        // Final recompute, because the bean fields set directly in this method do not go through a
        // watcher.
        isEmpty();
    }

    private void callAddress(View view) {
        // The list comes straight from the payload, and the picked string is stored as the address
        // selection.
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getListYourAddress(), new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String object) {
                gtlYourAddress.setContentText(object);
                ttInfoBean.setYourAddressSelection(object);

                // When a sender address exists, it is put back into the input on every pick, which
                // discards any edited text.
                if (!TextUtils.isEmpty(sttRequestRecipientInfoTransferInfo.getSenderAddress())) {
                    gilCustomAddress.getContentInput().setText(sttRequestRecipientInfoTransferInfo.getSenderAddress());
                }

                // Only the "Custom Address" entry (any case) unlocks free-text entry; every other
                // choice locks the input.
                if (object.equalsIgnoreCase("Custom Address")) {
                    gilCustomAddress.setContentEnable();
                } else {
                    gilCustomAddress.setContentDisableClick();
                }

                // Copies the input text after the branches above, so the bean holds the text as it
                // stands after any reset.
                ttInfoBean.setCustomAddress(gilCustomAddress.getContentInput().getText().toString());
                isEmpty();
            }
        });
    }

    private void callCategory(View v) {
        // Without a category list the tap does nothing, and the category stays unset, so the
        // button stays in its disabled colour.
        if (sttRequestRecipientInfoTransferInfo.getRemitterCategoryMapPojoList() == null) {
            return;
        }

        new PopListView(this, v, sttRequestRecipientInfoTransferInfo.getRemitterCategoryMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo object) {
                gtlYourCategory.setContentText(object.getValue());
                ttInfoBean.setRemitterCategory(object);
                isEmpty();
            }
        });
    }

    private void callCountryOfResidence() {
        // Converts each country into a code/name pair for the search screen; for example, code
        // "ID" with its name becomes a key/value entry.
        ArrayList<MapPojo> arrayList = new ArrayList<>();

        if (sttRequestRecipientInfoTransferInfo != null) {
            for (int i = 0; i < sttRequestRecipientInfoTransferInfo.getListCountry().size(); i++) {
                arrayList.add(new MapPojo(sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryCode(), sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryName()));
            }

            // An empty country list opens nothing, so the field simply does not respond.
            if (arrayList.size() < 1) {
                return;
            }

            // Dismisses any loading indicator before leaving for the search screen.
            Loading.cancelLoading();

            Intent intent = new Intent(this, ShareSearchActivity.class);
            intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(getString(R.string.mb2_tt_lbl_yourCountryOfResidence), "", "", "", arrayList));

            // The pick returns through onActivityResult with REQUEST_CODE_CHOOSE_RESIDENCE.
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_RESIDENCE);
        }
    }

    private void callCountryResidenceStatus(View v) {
        // Reads the beneficiary resident-status list from the payload; a pick updates the label
        // and the bean and then re-runs isEmpty.
        new PopListView(this, v, sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo object) {
                gtlResidenceStatus.setContentText(object.getValue());
                ttInfoBean.setRecipientResidenceStatus(object);
                isEmpty();
            }
        });
    }

    /**
     * Empty values pass here and are only reflected in the button colour. The name is checked
     * before the custom address, and the first failure shows an alert and stops navigation.
     */
    private boolean localValidate() {
        if (!TextUtils.isEmpty(ttInfoBean.getYourName())) {
            if (!MB2Validate.isValidSymbol(ttInfoBean.getYourName(), true)) {
                SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkName));
                return false;
            }
        }

        if (!TextUtils.isEmpty(ttInfoBean.getCustomAddress())) {
            if (!MB2Validate.isValidSymbol(ttInfoBean.getCustomAddress(), true)) {
                SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkCustomAddress));
                return false;
            }
        }
        return true;
    }
}
