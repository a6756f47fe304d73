/*
 * Collects recipient details for an international telegraphic transfer and copies each field into
 * the inherited ttInfoBean as the user types or picks. The option lists (currencies, countries,
 * categories, affiliation statuses) come from an STTRequestRecipientInfoTransferInfo that
 * setupData reads from the intent or from saved state; setupLayout dereferences it, so it must be
 * loaded first. Every field change calls isEmpty to recolour the continue button. On continue,
 * localValidate checks the text fields, SetupWS fetches the transfer limit, and the recipient info
 * plus the limit are passed on to TelegraphicTransferITEnterInfoActivity. The country is picked in
 * ShareSearchActivity and comes back through onActivityResult.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class TelegraphicTransferITEnterRecipientInfoActivity extends BaseTelegraphicTransferActivity {
    /**
     * One key serves three purposes: reading the incoming intent extra, saving and restoring
     * instance state, and forwarding the same object to the next screen.
     */
    public static final String KEY_DATA_TT_RECIPIENT_INFO = "key data tt recipient Info";
    private GreatMBInputLayout gilAccountNumber,
            gilRecipientName,
            gilRecipientAddress;
    private GreatMBTextLayout gtlCurrency,
            gtlCountryOfResidence,
            gtlRecipientCategory,
            gtlRecipientAffiliationStatus;
    private GreatMBButtonView gobvContinue, govCancelClick;
    private STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo;
    /**
     * Request code that onActivityResult uses to recognise the country picker's result.
     */
    private int REQUEST_CODE_CHOOSE_RESIDENCE = 1;


    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_it_enter_recipient_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the option lists so that setupData can restore them when the activity is
        // recreated.
        outState.putSerializable(KEY_DATA_TT_RECIPIENT_INFO, sttRequestRecipientInfoTransferInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the country picker is handled; cancelled or other results
        // are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_RESIDENCE && resultCode == Activity.RESULT_OK) {
            // The extra key must match the one ShareSearchActivity puts its chosen MapPojo under.
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            if (mapPojo != null) {
                gtlCountryOfResidence.setContentText(mapPojo.getValue());
                ttInfoBean.setRecipientCountry(mapPojo);
                // Country is one of the required fields, so the button state is re-evaluated after
                // it changes.
                isEmpty();
            }
        }


    }

    @Override
    protected void setupData() {
        // On first launch the object comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) getIntent().getSerializableExtra(KEY_DATA_TT_RECIPIENT_INFO);
        } else {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) savedInstanceState.getSerializable(KEY_DATA_TT_RECIPIENT_INFO);
        }

    }

    @Override
    protected void setupLayout() {

        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SWIFT code
                // screen in the task, so back returns to it instead of stacking a new copy.
                Intent intent = new Intent(TelegraphicTransferITEnterRecipientInfoActivity.this, TelegraphicTransferITSwitftCodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nextWithRefreshSession(intent);
            }
        });
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        setTopbarWhite();

        gilAccountNumber = (GreatMBInputLayout) findViewById(R.id.gilAccountNumber);
        gilRecipientName = (GreatMBInputLayout) findViewById(R.id.gilRecipientName);
        gilRecipientAddress = (GreatMBInputLayout) findViewById(R.id.gilRecipientAddress);
        gtlCurrency = (GreatMBTextLayout) findViewById(R.id.gtlCurrency);
        gtlCountryOfResidence = (GreatMBTextLayout) findViewById(R.id.gtlCountryOfResidence);
        gtlRecipientCategory = (GreatMBTextLayout) findViewById(R.id.gtlRecipientCategory);
        gtlRecipientAffiliationStatus = (GreatMBTextLayout) findViewById(R.id.gtlRecipientAffiliationStatus);
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);

        // Sets the starting button colour before any listener exists, so values already held in
        // ttInfoBean are reflected.
        isEmpty();
        // Each text watcher copies the current text into ttInfoBean and rechecks the button, so
        // the bean always mirrors the fields.
        gilAccountNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ttInfoBean.setRecipientAccountNumber(s.toString());
                isEmpty();
            }
        });
        // setFilters replaces the field's filters: input is capped at 32 characters and letters
        // are uppercased, so the stored account number is uppercase.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(32), new InputFilter.AllCaps()};
        gilAccountNumber.getContentInput().setFilters(inputFilters);

        gilRecipientName.getContentInput().isNormal(35);
        gilRecipientName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ttInfoBean.setRecipientName(s.toString());
                isEmpty();
            }
        });

        gilRecipientAddress.getContentInput().isNormal(50);
        gilRecipientAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ttInfoBean.setRecipientAddress(s.toString());
                isEmpty();
            }
        });

        // The first currency is preselected into both currency and recipientCcy. With exactly one
        // option the picker is disabled and its arrow hidden; with several, tapping opens a popup.
        // A null or empty list preselects nothing and sets no listener.
        if (sttRequestRecipientInfoTransferInfo.getListCcyCode() != null && sttRequestRecipientInfoTransferInfo.getListCcyCode().size() > 0) {
            ttInfoBean.setCurrency(sttRequestRecipientInfoTransferInfo.getListCcyCode().get(0));
            ttInfoBean.setRecipientCcy(sttRequestRecipientInfoTransferInfo.getListCcyCode().get(0));
            gtlCurrency.setContentText(sttRequestRecipientInfoTransferInfo.getListCcyCode().get(0));

            if (sttRequestRecipientInfoTransferInfo.getListCcyCode().size() == 1) {
                gtlCurrency.setDisableClickWithHideImg(true);
                gtlCurrency.setOnClickListener(null);
            } else {
                gtlCurrency.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callCurrency(view);
                    }
                });
            }
        }

        gtlCountryOfResidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCountryOfResidence();
            }
        });

        gtlRecipientCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCategory(view);
            }
        });

        gtlRecipientAffiliationStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAffiliationStatus(view);
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops before any network call if a name, address or account check fails.
                if (!localValidate()) {
                    return;
                }

                Loading.showLoading(TelegraphicTransferITEnterRecipientInfoActivity.this);
                // The limit lookup needs the source account id and its currency together with the
                // recipient account and recipient currency. On a result it clears the loading
                // indicator and moves to the next screen.
                new SetupWS().getTTTransferLimit(sofTTOBAccountList.getAccountId(), sofTTOBAccountList.getCurrencyCode(), ttInfoBean.getRecipientAccountNumber(), ttInfoBean.getRecipientCcy(), new SimpleSoapResult<STransferLimit>(TelegraphicTransferITEnterRecipientInfoActivity.this) {
                    @Override
                    public void taskEndResult(STransferLimit sTransferLimit) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(TelegraphicTransferITEnterRecipientInfoActivity.this, TelegraphicTransferITEnterInfoActivity.class);
                        intent.putExtra(KEY_DATA_TT_RECIPIENT_INFO, sttRequestRecipientInfoTransferInfo);
                        // This literal key must match the one the next screen reads the limit
                        // with.
                        intent.putExtra("KEY_DATA_TRANSFER_LIMIT", sTransferLimit);
                        startActivity(intent);
                    }
                });
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);

        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TelegraphicTransferITEnterRecipientInfoActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    private void callCurrency(View view) {
        // The popup is anchored to the tapped view. A choice updates currency and recipientCcy
        // together, keeping both in sync as in setup.
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getListCcyCode(), new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String value) {
                gtlCurrency.setContentText(value);
                ttInfoBean.setCurrency(value);
                ttInfoBean.setRecipientCcy(value);
                isEmpty();
            }
        });
    }

    private void callCountryOfResidence() {
        // Each country's code and name are wrapped in a MapPojo, so the search screen can return
        // one pair, which onActivityResult stores whole.
        ArrayList<MapPojo> listCountry = new ArrayList<>();

        if (sttRequestRecipientInfoTransferInfo != null) {
            for (int i = 0; i < sttRequestRecipientInfoTransferInfo.getListCountry().size(); i++) {
                listCountry.add(new MapPojo(sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryCode(), sttRequestRecipientInfoTransferInfo.getListCountry().get(i).getCountryName()));
            }

            // An empty country list returns without opening the search screen.
            if (listCountry.size() < 1) {
                return;
            }
            Loading.cancelLoading();

            Intent intent = new Intent(this, ShareSearchActivity.class);
            // Passes the localized title and the country list to the search screen; the result
            // comes back under REQUEST_CODE_CHOOSE_RESIDENCE.
            intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(getString(R.string.mb2_tt_lbl_recipientCountryOfResidence), "", "", "", listCountry));
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_RESIDENCE);
        }
    }

    private void callCategory(View view) {
        // The category is kept as the whole selected MapPojo, while only its value is shown in the
        // field.
        new PopListView(this, view, sttRequestRecipientInfoTransferInfo.getBeneCategoryMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo value) {
                gtlRecipientCategory.setContentText(value.getValue());
                ttInfoBean.setRecipientCategory(value);
                isEmpty();
            }
        });
    }

    private void callAffiliationStatus(View view) {

        // The popup shows only the value strings. The chosen position indexes back into the same
        // MapPojo list, so position 1 displays the second entry's value and stores its key.
        ArrayList<String> listAffiliationStatus = new ArrayList<>();
        for (int i = 0; i < sttRequestRecipientInfoTransferInfo.getAffiliationStatusMapPojoList().getMapPojo().size(); i++) {
            listAffiliationStatus.add(sttRequestRecipientInfoTransferInfo.getAffiliationStatusMapPojoList().getMapPojo().get(i).getValue());
        }


        new PopListView(this, view, listAffiliationStatus, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String value) {
                gtlRecipientAffiliationStatus.setContentText(sttRequestRecipientInfoTransferInfo.getAffiliationStatusMapPojoList().getMapPojo().get(position).getValue());
                ttInfoBean.setRecipientAffiliationStatus(sttRequestRecipientInfoTransferInfo.getAffiliationStatusMapPojoList().getMapPojo().get(position).getKey());
                isEmpty();
            }
        });
    }

    /**
     * The button is coloured enabled only when all seven recipient fields are filled: four
     * non-empty strings, currency, plus non-null country and category objects. Any other case
     * colours it disabled.
     */
    private void isEmpty() {
        if (!TextUtils.isEmpty(ttInfoBean.getRecipientAccountNumber()) &&
                !TextUtils.isEmpty(ttInfoBean.getCurrency()) &&
                !TextUtils.isEmpty(ttInfoBean.getRecipientName()) &&
                !TextUtils.isEmpty(ttInfoBean.getRecipientAddress()) &&
                ttInfoBean.getRecipientCountry() != null &&
                ttInfoBean.getRecipientCategory() != null &&
                !TextUtils.isEmpty(ttInfoBean.getRecipientAffiliationStatus())

                ) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    /**
     * Checks run in the order name, address, account number, and the first failure returns false.
     * Empty fields skip their check.
     */
    private boolean localValidate() {
        if (!TextUtils.isEmpty(ttInfoBean.getRecipientName()) && !MB2Validate.isValidSymbol(ttInfoBean.getRecipientName(), true)) {
            SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkRecipientName));
            return false;
        } else if (!TextUtils.isEmpty(ttInfoBean.getRecipientAddress()) && !MB2Validate.isValidSymbol(ttInfoBean.getRecipientAddress(), true)) {
            SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkAddress));
            return false;
        } else if (!TextUtils.isEmpty(ttInfoBean.getRecipientAccountNumber()) && !MB2Validate.isValidANRegexSpace(this, ttInfoBean.getRecipientAccountNumber())) {
            return false;
        }

        return true;
    }
}
