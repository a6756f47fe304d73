/*
 * Collects GPN card details: the bank, whether there is another card, and a card number of 16
 * digits. It writes them into the shared cached user input, then requests the product's terms and
 * opens FundTncActivity with them. The bank list comes from the intent on first launch or from the
 * saved bundle on recreation; if neither holds one, the earlier inputs and the bank list are
 * restored from CacheStore. A text watcher regroups the card number into fours, and each field
 * change rechecks whether Continue is enabled. Continue and Cancel both save the fields first, and
 * the back button clears them.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.util.PopListView;

public class GPNInputActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

    private GreatEOTextLayout bankNameLayout;
    private GreatEOTextLayout anotherCardLayout;
    private GreatEOInputLayout cardNumberInput;

    private GreatEOButtonView continueButton;
    private GreatEOTextView descriptionText;

    /**
     * Bank options for the picker, kept across recreation under the same "KEY BANK LIST" key that
     * the intent extra uses.
     */
    private SRetrieveBankList bankList;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY BANK LIST", bankList);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_gpn_input;
    }

    @Override
    protected void setupData() {
        // savedState is null on first launch, so the list comes from the intent; after recreation
        // it comes from the bundle.
        if (savedState == null) {
            bankList = (SRetrieveBankList) getIntent().getSerializableExtra("KEY BANK LIST");
        } else {
            bankList = (SRetrieveBankList) savedState.getSerializable("KEY BANK LIST");
        }
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_gpn_information_cap));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only acts when isRapidClick returns false: it clears the cached GPN fields,
                // then refreshes the session and finishes.
                if (!isRapidClick()) {
                    onFundingReset();
                    refreshSessionAndFinish();
                }
            }
        });

        bankNameLayout = findViewById(R.id.gilNameOfBank);
        anotherCardLayout = findViewById(R.id.gilAnotherCard);
        continueButton = findViewById(R.id.gobvContinue);
        cardNumberInput = findViewById(R.id.gobInputCardNumber);
        // 19 characters is 16 digits plus the three separating spaces, the same length
        // updateContinueState requires.
        cardNumberInput.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 19);

        descriptionText = findViewById(R.id.gtvBottomDescription);


        setupListeners();
        updateContinueState();
        // Sets the description from whatever the another-card field shows at start, which is blank
        // unless it was already filled.
        updateDescription(anotherCardLayout.getGtvText().getText().toString());

        if (bankList == null) {
            // Restores previous inputs and the cached bank list; setting the card number here also
            // fires the text watcher.
            loadSavedInput();
        }
    }

    private void setupListeners() {
        findViewById(R.id.gobvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are cached before the quit dialog appears; the dialog's action is
                // handled in onActionSelected.
                onFundingFinished();
                showDialog(DialogFactory.quitAndCacheDialog(GPNInputActivity.this));
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the fields before the terms request, so FundTncActivity and later screens
                // read them from the cache.
                GPNInputActivity.this.onFundingFinished();
                requestTnc();
            }
        });

        bankNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.norlanix.brivevex.eone.util.PopListView(GPNInputActivity.this, v, getBankNames(), new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String value) {
                        bankNameLayout.setInputContent(value);
                        updateContinueState();
                    }
                });
            }
        });

        anotherCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(GPNInputActivity.this, v, getYesNoOptions(), new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String value) {
                        anotherCardLayout.setInputContent(value);
                        updateDescription(value);
                        updateContinueState();
                    }
                });
            }
        });

        cardNumberInput.getGtEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern accepts text that is already grouped: up to four digits, then groups
                // of four joined by single spaces with a partial last group. Anything else is
                // regrouped and the cursor is moved to the end. For example, typing a fifth digit
                // gives "12345", which becomes "1234 5". Deleting the space in "1234 5678" gives
                // "12345678", which becomes "1234 5678" again. For up to 16 digits the regrouped
                // text matches, so the nested callback from setText leaves it alone.
                if (!s.toString().matches(
                        "^([\\d]{0,4})$|"
                                + "^([\\d]{4} [\\d]{0,4})$|"
                                + "^([\\d]{4} [\\d]{4} [\\d]{0,4})$|"
                                + "^([\\d]{4} [\\d]{4} [\\d]{4} [\\d]{0,4})$"
                )) {

                    cardNumberInput.getGtEditText().setText(formatCardNumber(s.toString()));
                    cardNumberInput.getGtEditText().setSelection(formatCardNumber(s.toString()).length());
                }
                updateContinueState();
            }
        });
    }

    private void updateDescription(String anotherCard) {
        // Compares against the localized yes and no labels; with no selection the description is
        // cleared.
        if (anotherCard.equalsIgnoreCase(getString(R.string.selection_no))) {
            descriptionText.setText(getString(R.string.eo_lbl_gpn_input_page_desc_no));
        } else if (anotherCard.equalsIgnoreCase(getString(R.string.selection_yes))) {
            descriptionText.setText(getString(R.string.eo_lbl_gpn_input_page_desc_yes));
        } else {
            descriptionText.setText("");
        }
    }

    @Override
    public void onFundingFinished() {
        // Maps the visible label to a flag: an empty field stays "", the "no" label gives "N", and
        // any other text gives "Y".
        String anotherCard = "";
        String anotherCardText = anotherCardLayout.getGtvText().getText().toString();
        if (!TextUtils.isEmpty(anotherCardText)) {
            anotherCardText = anotherCardLayout.getGtvText().getText().toString();
            if (anotherCardText.equalsIgnoreCase(getString(R.string.selection_no))) {
                anotherCard = "N";
            } else {
                anotherCard = "Y";
            }
        }
        cacheBean.getGeneralInfo().setGpnAnotherCard(anotherCard);

        cacheBean.getGeneralInfo().setGpnBankName(bankNameLayout.getGtvText().getText().toString());
        // gpnCard is always "Y" on this page, and the card number is stored with its spaces.
        cacheBean.getGeneralInfo().setGpnCard("Y");
        cacheBean.getGeneralInfo().setGpnCardNumber(cardNumberInput.getGtEditText().getText().toString());

        CacheStore.UserInputCache.save(this, cacheBean);
    }

    @Override
    public void onFundingReset() {
        // Clears the page's fields in the cache, but gpnCard stays "Y".
        cacheBean.getGeneralInfo().setGpnAnotherCard("");
        cacheBean.getGeneralInfo().setGpnBankName("");
        cacheBean.getGeneralInfo().setGpnCard("Y");
        cacheBean.getGeneralInfo().setGpnCardNumber("");
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    private void loadSavedInput() {
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        String selectedAnotherCard = "";
        // Reverses the onFundingFinished mapping: an empty flag leaves no selection, "N" shows the
        // no label, and anything else shows yes.
        if (!TextUtils.isEmpty(generalInfo.getGpnAnotherCard())) {
            if (generalInfo.getGpnAnotherCard().equalsIgnoreCase("N")) {
                selectedAnotherCard = getString(R.string.selection_no);
            } else {
                selectedAnotherCard = getString(R.string.selection_yes);
            }
        }


        bankNameLayout.setInputContent(generalInfo.getGpnBankName());
        cardNumberInput.getGtEditText().setText(generalInfo.getGpnCardNumber());
        anotherCardLayout.setInputContent(selectedAnotherCard);
        updateDescription(selectedAnotherCard);

        // This branch is the only place bankList is loaded from ProductCache.
        bankList = CacheStore.ProductCache.loadBankList(this);
    }

    private String formatCardNumber(String cardNo) {
        if (cardNo == null || cardNo.length() == 0) return cardNo;

        // Spaces are stripped first, then inserted from the highest position down, so each insert
        // does not shift the earlier positions. For example, "1234567890123" becomes "123456789012
        // 3", then "12345678 9012 3", then "1234 5678 9012 3". Null or empty input is returned
        // unchanged.
        StringBuilder sb = new StringBuilder(cardNo.replaceAll(" ",""));

        // Insert spaces after every 4 digits using StringBuilder
        if (sb.length() > 12) {
            sb.insert(12, " ");
        }
        if (sb.length() > 8) {
            sb.insert(8, " ");
        }
        if (sb.length() > 4) {
            sb.insert(4, " ");
        }
        return sb.toString();
    }

    private boolean updateContinueState() {
        // Continue is enabled only when both picker fields are filled and the card text is exactly
        // 19 characters, meaning four full groups of four digits.
        if (!TextUtils.isEmpty(bankNameLayout.getGtvText().getText().toString())
                && !TextUtils.isEmpty(anotherCardLayout.getGtvText().getText().toString())
                && !TextUtils.isEmpty(cardNumberInput.getGtEditText().getText().toString()) &&
                cardNumberInput.getGtEditText().getText().toString().length() == 19) {
            continueButton.setEnabled(true);
            continueButton.setTextColor(ContextCompat.getColor(GPNInputActivity.this, R.color.colorWhite));
            return true;
        } else {
            continueButton.setEnabled(false);
            continueButton.setTextColor(ContextCompat.getColor(GPNInputActivity.this, R.color.colorGrey));
            return false;
        }
    }

    private String[] getYesNoOptions() {
        return new String[]{
                getString(R.string.selection_yes),
                getString(R.string.selection_no)
        };
    }

    private String[] getBankNames() {
        // Relies on bankList having been set by setupData or loadSavedInput. The names are the map
        // values, in list order.
        String[] desc = new String[bankList.getListBank().getMapPojo().size()];
        for (int i = 0; i < bankList.getListBank().getMapPojo().size(); i++) {
            desc[i] = bankList.getListBank().getMapPojo().get(i).getValue();
        }
        return desc;
    }

    private void requestTnc() {
        // Requests the terms for the cached product key; FundTncActivity receives the reply as the
        // "key tnc detail" extra.
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingTnC(
                cacheBean.getProductKey(),
                new SimpleSoapResult(this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean returnObject) {
                        onTncReceived((STAndC) returnObject);
                    }

                    public void onTncReceived(STAndC returnObject) {
                        Loading.cancelLoading();
                        Intent tncActivity = new Intent(GPNInputActivity.this, FundTncActivity.class);
                        tncActivity.putExtra("key tnc detail", returnObject);
                        startActivity(tncActivity);
                    }
                });
    }

    @Override
    public void onActionSelected(UIDialogBeanBase dialogBeanBase) {
        if (dialogBeanBase.getTag().equalsIgnoreCase("key dialog quit and cache")) {
            // For the quit-and-cache dialog, the cached input is uploaded when needed and the open
            // dialogs are then cleared.
            UpdateUserInputData.uploadCacheUserInputIfNeeded(this, dialogBeanBase);
            clearDialogs();
        }
    }

    @Override
    public String getModuleType() {
        // Module type string reported to the base activity.
        return "GPN input";
    }
}
