/*
 * Collects the details of a new international transfer recipient, plus the sender's category,
 * country and address, into one SSetManBeneSaveBeneBean and passes it to
 * SettingMRNewITConfirmActivity. setupData reads the bank bean and the option lists from the
 * intent or from saved state, then seeds defaults into the save bean. setupLayout wires each text
 * field and picker to write into that bean. Every write ends with isEmpty, which lets the continue
 * button work only when all required values are set, and the button runs validate before moving
 * on. List pickers open in place as PopListViews, while country and purpose choices open
 * ShareSearchActivity and return through onActivityResult.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManBeneSaveBeneBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * setupLayout reads both the save bean and the info bean that setupData prepares, so setupData
 * must run before it.
 */
public class SettingMRNewITInputActivity extends BaseSettingManageRecipientActivity {

    /**
     * Bank found by SWIFT code. It is only used to copy the recipient bank's country, city and
     * bank fields into the save bean, and it may be absent.
     */
    private STTValidateSwiftCode sttValidateSwiftCode;
    /**
     * Server-supplied option lists and defaults that feed every picker: addresses, currencies,
     * countries, categories, purposes and statuses. It must be supplied, because setupData and
     * setupLayout read it directly.
     */
    private STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo;
    /**
     * The form's working result. Every watcher and picker writes into it, isEmpty reads it, and it
     * is passed whole to the confirm screen.
     */
    private SSetManBeneSaveBeneBean sSetManBeneSaveBeneBean;

    private GreatMBTextLayout gtlTransferPurpose;
    private GreatMBTextLayout gtlCurrency;
    private GreatMBTextLayout gtlCountryOfResidence;
    private GreatMBTextLayout gtlRecipientCategory;
    private GreatMBTextLayout gtlRecipientAffiliationStatus;
    private GreatMBTextLayout gtlYourAddress;
    private GreatMBInputLayout gilCustomAddress;
    private GreatMBButtonView gbvContinue;

    private GreatMBTextLayout gtlYourCategory;
    private GreatMBTextLayout gtlYourCountryOfResidence;
    private GreatMBTextLayout gtlResidenceStatus;

    /**
     * Request codes for ShareSearchActivity. onActivityResult tells the three searches apart only
     * by these values, so they must stay distinct.
     */
    private int REQUEST_CODE_CHOOSE_YOUR_RESIDENCE = 4;
    private int REQUEST_CODE_CHOOSE_RECIPIENT_RESIDENCE = 3;
    private int REQUEST_CODE_CHOOSE_PURPOSE = 1;

    /**
     * Used as keys both in the launching intent and in the saved-state bundle, so a restored
     * screen reads the same slots it was launched with.
     */
    public static final String KEY_BANK_BEAN = "key bank data it bean";
    public static final String KEY_RECIPIENT_DATA_LIST = "key data list";
    /**
     * Extra under which the filled save bean is passed to the confirm screen.
     */
    public static final String KEY_DATA_IT_BEAN = "key data it bean";

    /**
     * Compared ignoring case. A resident-status key equal to this is preselected and then locks
     * the status field. A country code equal to CODE_COUNTRY_ID becomes the sender's default
     * country and locks that field.
     */
    private final String CODE_RESIDENT = "RS001";
    private final String CODE_COUNTRY_ID = "ID";

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_itinput;
    }

    /**
     * Only the two input beans are saved. setupData rebuilds the save bean from them, so choices
     * made on this screen are not part of the bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_BANK_BEAN, sttValidateSwiftCode);
        outState.putSerializable(KEY_RECIPIENT_DATA_LIST, sttRequestRecipientInfoTransferInfo);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent. A recreation reads the bundle written by
        // onSaveInstanceState under the same keys.
        if(savedInstanceState == null) {
            sttValidateSwiftCode = (STTValidateSwiftCode) getIntent().getSerializableExtra(KEY_BANK_BEAN);
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) getIntent().getSerializableExtra(KEY_RECIPIENT_DATA_LIST);
        }else {
            sttValidateSwiftCode = (STTValidateSwiftCode) savedInstanceState.getSerializable(KEY_BANK_BEAN);
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) savedInstanceState.getSerializable(KEY_RECIPIENT_DATA_LIST);
        }
        // Created anew on every setup, so it starts with only the defaults derived below.
        sSetManBeneSaveBeneBean = new SSetManBeneSaveBeneBean();

        // The recipient bank fields are copied only when a bank bean was passed; otherwise they
        // stay unset.
        if (sttValidateSwiftCode != null) {
            sSetManBeneSaveBeneBean.setBeneBankCountryCode(sttValidateSwiftCode.getCountryCode());
            sSetManBeneSaveBeneBean.setBeneBankCountryName(sttValidateSwiftCode.getCountryName());
            sSetManBeneSaveBeneBean.setBeneBankCityId(sttValidateSwiftCode.getCityId());
            sSetManBeneSaveBeneBean.setBeneBankCityName(sttValidateSwiftCode.getCityName());
            sSetManBeneSaveBeneBean.setBeneBankId(sttValidateSwiftCode.getBankId());
            sSetManBeneSaveBeneBean.setBeneBankName(sttValidateSwiftCode.getBankName());
        }

        // Both defaults below depend on the resident-status list being present. When that list is
        // null, neither the resident status nor the sender's country is preset.
        if (sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList() != null) {
            for (MapPojo mapPojo : sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList().getMapPojo()) {
                // The loop has no break, so if several keys match, the last match wins: with keys
                // RS002 then rs001, the second is chosen.
                if (mapPojo.getKey().equalsIgnoreCase(CODE_RESIDENT)) {
                    sSetManBeneSaveBeneBean.setBeneResidentStatus(mapPojo);
                }
            }

            // Set your country of residence
            if (sttRequestRecipientInfoTransferInfo.getListCountry() != null) {
                for (STTListCountry sttListCountry : sttRequestRecipientInfoTransferInfo.getListCountry()) {
                    // The same last-match rule applies here. The preset country becomes a MapPojo
                    // of code and name, the same shape the country search returns.
                    if (sttListCountry.getCountryCode().equalsIgnoreCase(CODE_COUNTRY_ID)) {
                        MapPojo mapPojo = new MapPojo(sttListCountry.getCountryCode(), sttListCountry.getCountryName());
                        sSetManBeneSaveBeneBean.setRemitterCountry(mapPojo);
                    }
                }
            }
        }

    }

    /**
     * All three branches read the picked MapPojo from the same extra, show its value, store it in
     * the matching bean field and recheck the button. A cancelled search or a null result changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_PURPOSE && resultCode == RESULT_OK) {
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            if (mapPojo != null) {
                gtlTransferPurpose.setContentText(mapPojo.getValue());
                sSetManBeneSaveBeneBean.setPurposeCode(mapPojo);
                isEmpty();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_RECIPIENT_RESIDENCE && resultCode == RESULT_OK) {
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            if (mapPojo != null) {
                gtlCountryOfResidence.setContentText(mapPojo.getValue());
                sSetManBeneSaveBeneBean.setBeneCountryOfResidency(mapPojo);
                isEmpty();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_YOUR_RESIDENCE && resultCode == RESULT_OK) {
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            if (mapPojo != null) {
                gtlYourCountryOfResidence.setContentText(mapPojo.getValue());
                sSetManBeneSaveBeneBean.setRemitterCountry(mapPojo);
                isEmpty();
            }
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        // before the fields: filling them in (the sender's address below) runs isEmpty, which sets the button
        gbvContinue = findViewById(R.id.gbvContinue);
        // These four inputs are locals because, after setup, only their watchers need them.
        GreatMBInputLayout gilAcctNo = findViewById(R.id.gilAccNo);
        GreatMBInputLayout gilAliasName = findViewById(R.id.gilAliasName);
        GreatMBInputLayout gilRecipientName = findViewById(R.id.gilRecipientName);
        GreatMBInputLayout gilRecipientAddress = findViewById(R.id.gilRecipientAddress);
        gilCustomAddress = findViewById(R.id.gilCustomAddress);

        gtlCountryOfResidence = findViewById(R.id.gtlCountryOfResidence);
        gtlResidenceStatus = findViewById(R.id.gtlResidenceStatus);
        gtlRecipientCategory = findViewById(R.id.gtlRecipientCategory);
        gtlRecipientAffiliationStatus = findViewById(R.id.gtlRecipientAffiliationStatus);
        gtlTransferPurpose = findViewById(R.id.gtlTransferPurpose);
        gtlCurrency = findViewById(R.id.gtlCurrency);
        gtlYourCategory = findViewById(R.id.gtlYourCategory);
        gtlYourCountryOfResidence = findViewById(R.id.gtlYourCountryOfResidence);
        gtlYourAddress = findViewById(R.id.gtlYourAddress);

        // Registered before the prefill below, so setting the text there also runs this watcher
        // and stores the sender address.
        gilCustomAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sSetManBeneSaveBeneBean.setSenderAddress(s.toString());
                isEmpty();
            }
        });

        // With no stored sender address, the address list is locked to its first entry and the
        // custom field stays editable, so the sender address stays empty and the button off until
        // the user types one. With a stored address, the list stays selectable and the custom
        // field is filled with that address and locked. Both branches need getListYourAddress to
        // hold at least one entry.
        if (TextUtils.isEmpty(sttRequestRecipientInfoTransferInfo.getSenderAddress())) {
            gtlYourAddress.setContentText(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            gtlYourAddress.setDisableClickWithHideImg(true);
            gtlYourAddress.setOnClickListener(null);
            gilCustomAddress.setContentEnable();
            sSetManBeneSaveBeneBean.setYourAddress(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));

        } else {
            gtlYourAddress.setContentText(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));

            // Picking another entry goes through callAddress, which may unlock the custom field.
            gtlYourAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callAddress(view);
                }
            });

            gilCustomAddress.getContentInput().setText(sttRequestRecipientInfoTransferInfo.getSenderAddress());
            gilCustomAddress.setContentDisableClick();

            sSetManBeneSaveBeneBean.setYourAddress(sttRequestRecipientInfoTransferInfo.getListYourAddress().get(0));
            // Also set directly here, although the setText above has already stored the same value
            // through the watcher.
            sSetManBeneSaveBeneBean.setSenderAddress(sttRequestRecipientInfoTransferInfo.getSenderAddress());
        }

        // Each watcher below copies the raw text into its bean field on every change and rechecks
        // the button, so the bean always mirrors these inputs.
        gilAcctNo.getContentInput().isNormal(32);
        gilAcctNo.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sSetManBeneSaveBeneBean.setBeneAccountNo(s.toString());
                isEmpty();
            }
        });

        gilAliasName.getContentInput().isNormal(20);
        gilAliasName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sSetManBeneSaveBeneBean.setBeneNickName(s.toString());
                isEmpty();
            }
        });

        gilRecipientName.getContentInput().isNormal(35);
        gilRecipientName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sSetManBeneSaveBeneBean.setBeneAccountName(s.toString());
                isEmpty();
            }
        });


        gilRecipientAddress.getContentInput().isNormal(50);
        gilRecipientAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                sSetManBeneSaveBeneBean.setBeneAddress(s.toString());
                isEmpty();
            }
        });

        // Defaults to the first currency when the list is non-empty. An empty list leaves the
        // currency unset, which keeps the button off until one is picked.
        if (sttRequestRecipientInfoTransferInfo.getListCcyCode().size() > 0) {
            gtlCurrency.setContentText(sttRequestRecipientInfoTransferInfo.getListCcyCode().get(0));
            sSetManBeneSaveBeneBean.setBeneAccountCcy(sttRequestRecipientInfoTransferInfo.getListCcyCode().get(0));
        }
        gtlCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCurrency(view);
            }
        });

        // Recipient and sender residence share one search screen. Only the title and request code
        // differ, and the code routes the result to the right field.
        gtlCountryOfResidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCountryOfResidence(getString(R.string.mb2_tt_lbl_recipientCountryOfResidence), REQUEST_CODE_CHOOSE_RECIPIENT_RESIDENCE);
            }
        });

        // Shows the country preset in setupData. When that preset has code CODE_COUNTRY_ID the
        // field is locked; otherwise, including when nothing was preset, tapping it opens the
        // country search.
        if (sSetManBeneSaveBeneBean.getRemitterCountry() != null) {
            gtlYourCountryOfResidence.setContentText(sSetManBeneSaveBeneBean.getRemitterCountry().getValue());
        }
        if (sSetManBeneSaveBeneBean.getRemitterCountry() != null && sSetManBeneSaveBeneBean.getRemitterCountry().getKey().equalsIgnoreCase(CODE_COUNTRY_ID)) {
            gtlYourCountryOfResidence.setDisableClickWithHideImg(true);
        } else {
            gtlYourCountryOfResidence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callCountryOfResidence(getString(R.string.mb2_settings_lbl_yourCountryOfResidence), REQUEST_CODE_CHOOSE_YOUR_RESIDENCE);
                }
            });
        }

        // The resident status follows the same pattern: locked when an RS001 status was preset,
        // otherwise an in-place list over the full status list.
        if (sSetManBeneSaveBeneBean.getBeneResidentStatus() != null) {
            gtlResidenceStatus.setContentText(sSetManBeneSaveBeneBean.getBeneResidentStatus().getValue());
        }
        if (sSetManBeneSaveBeneBean.getBeneResidentStatus() != null && sSetManBeneSaveBeneBean.getBeneResidentStatus().getKey().equalsIgnoreCase(CODE_RESIDENT)) {
            gtlResidenceStatus.setDisableClickWithHideImg(true);
        } else {
            gtlResidenceStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callCountryResidenceStatus(view);
                }
            });
        }

        gtlRecipientCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCategory(view);
            }
        });

        gtlYourCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRemitterCategory(view);
            }
        });

        gtlRecipientAffiliationStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAffiliationStatus(view);
            }
        });

        gtlTransferPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTransferPurpose();
            }
        });

        // onCancelClick is inherited from the base class.
        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
    }

    /**
     * Shows the sender address options in place. Choosing an entry stores it as yourAddress and
     * resets the custom field to the stored sender address when one exists. The custom field is
     * unlocked only for the entry "Custom Address", compared ignoring case. The sender address is
     * then read back from the custom field, so it equals the stored address when one exists and
     * the user's typed text otherwise.
     */
    private void callAddress(View view) {
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getListYourAddress(), new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int pos, String data) {
                gtlYourAddress.setContentText(data);
                sSetManBeneSaveBeneBean.setYourAddress(data);
                if (!TextUtils.isEmpty(sttRequestRecipientInfoTransferInfo.getSenderAddress())) {
                    gilCustomAddress.getContentInput().setText(sttRequestRecipientInfoTransferInfo.getSenderAddress());
                }

                if (data.equalsIgnoreCase("Custom Address")) {
                    gilCustomAddress.setContentEnable();
                } else {
                    gilCustomAddress.setContentDisableClick();
                }
                sSetManBeneSaveBeneBean.setSenderAddress(gilCustomAddress.getContentInput().getText().toString());
                isEmpty();
            }
        });
    }

    /**
     * Any listed currency replaces the default chosen in setupLayout.
     */
    private void callCurrency(View view) {
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getListCcyCode(), new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int pos, String data) {
                gtlCurrency.setContentText(data);
                sSetManBeneSaveBeneBean.setBeneAccountCcy(data);
                isEmpty();
            }
        });
    }

    /**
     * Turns each country into a MapPojo of code and name and opens the search with that list. The
     * caller's reqCode decides which field onActivityResult fills. Nothing opens when the info
     * bean is null or the country list is empty.
     */
    private void callCountryOfResidence(String title, int reqCode) {
        ArrayList<MapPojo> mapPojoArrayList = new ArrayList<>();
        if (sttRequestRecipientInfoTransferInfo != null) {
            for (int i = 0; i < sttRequestRecipientInfoTransferInfo.getListCountry().size(); i++) {
                mapPojoArrayList.add(
                        new MapPojo(sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryCode(),
                                sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryName())
                );
            }
            if (mapPojoArrayList.size() < 1) return;
            Loading.cancelLoading();
            Intent intent = new Intent(this, ShareSearchActivity.class);
            // The three empty strings are passed through unchanged; the title is the only text
            // this screen supplies.
            ShareSearchActivity.ShareSearchValue shareSearchValue = new ShareSearchActivity.ShareSearchValue(title, "", "", "", mapPojoArrayList);
            intent.putExtra("key search data", shareSearchValue);
            startActivityForResult(intent, reqCode);
        }
    }

    /**
     * Passes the purpose list as it is, since its entries are already MapPojo. Returns without
     * opening anything when the list is empty.
     */
    private void callTransferPurpose() {
        if (sttRequestRecipientInfoTransferInfo != null) {
            if (sttRequestRecipientInfoTransferInfo.getPurposeCodeMapPojoList().getMapPojo().size() < 1)
                return;
            Loading.cancelLoading();
            Intent intent = new Intent(this, ShareSearchActivity.class);
            ShareSearchActivity.ShareSearchValue shareSearchValue = new ShareSearchActivity.ShareSearchValue(getString(R.string.mb2_tt_lbl_transferPurpose), "", "", "", sttRequestRecipientInfoTransferInfo.getPurposeCodeMapPojoList().getMapPojo());
            intent.putExtra("key search data", shareSearchValue);
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_PURPOSE);
        }
    }

    /**
     * Offers the full resident-status list. This is only reachable when no RS001 status was
     * preset.
     */
    private void callCountryResidenceStatus(View view) {
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getBeneResidentStatusMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int pos, MapPojo data) {
                gtlResidenceStatus.setContentText(data.getValue());
                sSetManBeneSaveBeneBean.setBeneResidentStatus(data);
                isEmpty();
            }
        });
    }

    /**
     * The category, sender-category and affiliation pickers share one flow: show the MapPojo list
     * in place, display the chosen value, store the whole MapPojo and recheck the button.
     */
    private void callCategory(View view) {
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getBeneCategoryMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int pos, MapPojo data) {
                gtlRecipientCategory.setContentText(data.getValue());
                sSetManBeneSaveBeneBean.setBeneCategory(data);
                isEmpty();
            }
        });
    }

    private void callRemitterCategory(View view) {
        new PopListView(this, view,
                sttRequestRecipientInfoTransferInfo.getRemitterCategoryMapPojoList().getMapPojo(),
                new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int pos, MapPojo data) {
                        gtlYourCategory.setContentText(data.getValue());
                        sSetManBeneSaveBeneBean.setRemitterCategory(data);
                        isEmpty();
                    }
                });
    }

    private void callAffiliationStatus(View view) {
        new PopListView(this, view,
                sttRequestRecipientInfoTransferInfo.getAffiliationStatusMapPojoList().getMapPojo(),
                new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int pos, MapPojo data) {
                        gtlRecipientAffiliationStatus.setContentText(data.getValue());
                        sSetManBeneSaveBeneBean.setAffiliationStatus(data);
                        isEmpty();
                    }
                });
    }

    /**
     * Despite its name, this returns nothing; it decides whether the continue button works. Five
     * text values must be non-empty, six choices non-null and the sender address non-empty. Any
     * gap greys the button and removes its listener, so tapping does nothing. Because every change
     * calls this, the listener exists only while the bean is complete. The affiliation status is
     * not checked, so it may stay unset.
     */
    private void isEmpty() {
        if (TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneAccountNo()) ||
                TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneAccountCcy()) ||
                TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneNickName()) ||
                TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneAccountName()) ||
                TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneAddress()) ||
                sSetManBeneSaveBeneBean.getBeneCountryOfResidency() == null ||
                sSetManBeneSaveBeneBean.getBeneCategory() == null ||
                sSetManBeneSaveBeneBean.getBeneResidentStatus() == null ||
                sSetManBeneSaveBeneBean.getPurposeCode() == null ||
                sSetManBeneSaveBeneBean.getRemitterCategory() == null ||
                sSetManBeneSaveBeneBean.getRemitterCountry() == null ||
                TextUtils.isEmpty(sSetManBeneSaveBeneBean.getSenderAddress())) {


            gbvContinue.updateEnabledColor(false);
            gbvContinue.setOnClickListener(null);
        } else {
            gbvContinue.updateEnabledColor(true);
            gbvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation runs on tap, not on each change, so a symbol error only appears
                    // when the user tries to continue.
                    if (validate()) {
                        Intent intent = new Intent(SettingMRNewITInputActivity.this, SettingMRNewITConfirmActivity.class);
                        // The bean itself is passed as a Serializable extra under
                        // KEY_DATA_IT_BEAN.
                        intent.putExtra(KEY_DATA_IT_BEAN, (Serializable) sSetManBeneSaveBeneBean);
                        nextWithRefreshSession(intent);
                    }
                }
            });
        }
    }

    /**
     * Checks the free-text values in this order: nickname, recipient name, recipient address,
     * sender address. Each goes through MB2Validate.isValidSymbol, and the first failure shows its
     * own error message and returns false. The nickname and name checks are skipped when empty,
     * but isEmpty only attaches the button when both are filled, so on that path they always run.
     */
    private boolean validate() {
        if (!TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneNickName())) {
            if (!MB2Validate.isValidSymbol(sSetManBeneSaveBeneBean.getBeneNickName(), true)) {
                SHAlert.showAlertDialog(SettingMRNewITInputActivity.this,
                        getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkAlias));
                return false;
            }
        }

        if (!TextUtils.isEmpty(sSetManBeneSaveBeneBean.getBeneAccountName())) {
            if (!MB2Validate.isValidSymbol(sSetManBeneSaveBeneBean.getBeneAccountName(), true)) {
                SHAlert.showAlertDialog(SettingMRNewITInputActivity.this,
                        getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkRecipientName));
                return false;
            }
        }

        if (!MB2Validate.isValidSymbol(sSetManBeneSaveBeneBean.getBeneAddress(), true)) {
            SHAlert.showAlertDialog(SettingMRNewITInputActivity.this,
                    getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkAddress));
            return false;
        }

        if (!MB2Validate.isValidSymbol(sSetManBeneSaveBeneBean.getSenderAddress(), true)) {
            SHAlert.showAlertDialog(SettingMRNewITInputActivity.this,
                    getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkCustomAddress));
            return false;
        }

        return true;
    }
}
