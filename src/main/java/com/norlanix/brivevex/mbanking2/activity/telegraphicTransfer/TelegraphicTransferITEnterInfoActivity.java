/*
 * Collects the amount, transfer purpose, SWIFT charge method and optional remark for an
 * international telegraphic transfer, then opens the confirmation screen with the recipient info.
 * The recipient info (exchange rates, purpose codes, charge methods, countries) and an optional
 * transfer limit come from intent extras, or from the saved bundle after recreation, and
 * setupLayout reads them without null checks. Every field change is written into the inherited
 * ttInfoBean and then re-runs isEmpty to recolour the continue button. A static beneficiaryTT,
 * when set, pre-fills bank and recipient details and is cleared once the user continues.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBeneficiaryTT;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TelegraphicTransferITEnterInfoActivity extends BaseTelegraphicTransferActivity {

    public static final String KEY_DATA_TRANSFER_LIMIT = "KEY_DATA_TRANSFER_LIMIT";
    public static final String KEY_DATA_TT_BENEFICIARY = "key data tt beneficiary";
    /**
     * Static, so it is shared by every instance and outlives this screen; setDefaultValue
     * pre-fills from it when non-null, and the continue handler sets it back to null.
     */
    protected static STTListBeneficiaryTT beneficiaryTT;
    private GreatMBCartCustomView gccvTransferTo;
    private GreatMBTextLayout gtlCurrency;
    private GreatMBInputLayout gilAmount;
    private GreatMBTextView gtvEquivalent;
    private GreatMBTextLayout gtlTransferPurpose;
    private GreatMBTextLayout gtlSwiftChargeMethod;
    private GreatMBInputLayout gilRemarkOptional;
    private GreatMBTextView tvBalanceRemain;
    private GreatMBButtonView gobvContinue, govCancelClick;
    /**
     * The equivalent line is always expressed in this currency, and an exact "IDR" transfer
     * currency hides that line in afterAmountChanged.
     */
    private String KEY_CURRENCY_IDR = "IDR";
    /**
     * Matched in onActivityResult to recognise the purpose picked in ShareSearchActivity.
     */
    private int REQUEST_CODE_CHOOSE_PURPOSE = 2;
    /**
     * Source of the exchange rates, purpose codes, charge methods and country list used
     * throughout, and the fallback limit when sTransferLimit is null.
     */
    private STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo;

    /**
     * Optional limit that takes precedence over the limit fields of the recipient info in
     * setupLayout and setDefaultValue.
     */
    private STransferLimit sTransferLimit;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_it_enter_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in setupData, or the values are lost after
        // recreation.
        outState.putSerializable("key data tt recipient Info", sttRequestRecipientInfoTransferInfo);
        outState.putSerializable(KEY_DATA_TRANSFER_LIMIT, sTransferLimit);
    }

    @Override
    protected void setupData() {
        // On first launch the values come from the starting intent; after recreation they come
        // from the bundle written by onSaveInstanceState.
        if (null == savedInstanceState) {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) getIntent().getSerializableExtra("key data tt recipient Info");
            sTransferLimit = (STransferLimit) getIntent().getSerializableExtra(KEY_DATA_TRANSFER_LIMIT);
        } else {
            sttRequestRecipientInfoTransferInfo = (STTRequestRecipientInfoTransferInfo) savedInstanceState.getSerializable("key data tt recipient Info");
            sTransferLimit = (STransferLimit) savedInstanceState.getSerializable(KEY_DATA_TRANSFER_LIMIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_PURPOSE && resultCode == RESULT_OK) {
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            // A result without a purpose leaves the current purpose and label unchanged.
            if (null != mapPojo) {
                gtlTransferPurpose.setContentText(mapPojo.getValue());
                ttInfoBean.setTransferPurpose(mapPojo);
                isEmpty();
            }
        }
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void setupLayout() {

        showBack();
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));
        setTopbarWhite();
        this.gccvTransferTo = findViewById(R.id.gccvTransferTo);
        this.gtlCurrency = findViewById(R.id.gtlCurrency);
        this.gilAmount = findViewById(R.id.gilAmount);
        this.gtvEquivalent = findViewById(R.id.gtvEquivalent);
        this.gtlTransferPurpose = findViewById(R.id.gtlTransferPurpose);
        this.gtlSwiftChargeMethod = findViewById(R.id.gtlSwiftChargeMethod);
        this.gilRemarkOptional = findViewById(R.id.gilRemarkOptional);
        this.tvBalanceRemain = findViewById(R.id.tvBalanceRemain);
        // Stays hidden unless setLimitInfo receives a non-empty limit currency.
        this.tvBalanceRemain.setVisibility(View.GONE);

        // Prefers the separate limit object and falls back to the recipient info's own limit
        // fields.
        if (sTransferLimit != null)
            setLimitInfo(sTransferLimit.getTransferLimitCcy(), sTransferLimit.getTransferLimit());
        else
            setLimitInfo(this.sttRequestRecipientInfoTransferInfo.getTransferLimitCcy(), this.sttRequestRecipientInfoTransferInfo.getTransferLimit());

        this.gobvContinue = findViewById(R.id.gobvContinue);
        this.govCancelClick = findViewById(R.id.govCancelClick);

        // When a beneficiary is set this writes its account currency into ttInfoBean, which the
        // equivalent calculation and the JPY check below then read.
        setDefaultValue();

        gilAmount.getContentInput().isAmount(22);
        // Shows the starting equivalent: the empty amount is treated as "0", so the line reads
        // zero IDR.
        equivalentCalculation(this.ttInfoBean.getCurrency(), "");

        // JPY amounts get their own input listener plus focus handling; every other currency uses
        // the two-decimal listener, and both routes end in afterAmountChanged.
        if (ttInfoBean.getCurrency().equalsIgnoreCase("JPY")) {
            SHAmountTextChangeListener.get2NumberOnlyDecimalListener(gilAmount.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
                @Override
                public void onAmountChanged(String amount) {
                    afterAmountChanged(amount);
                }
            });
            gilAmount.getContentInput().setOnFocusChangeListener((v, hasFocus) -> {
                // On gaining focus the decimal tail is stripped for editing; with no decimal point
                // the text is rebuilt from the stored amount.
                if (hasFocus) {
                    if (gilAmount.getContentInput().getText() != null) {
                        String textAmount = gilAmount.getContentInput().getText().toString();
                        if (textAmount.contains(".")){
                            // The last three characters are removed wherever they occur, e.g.
                            // "1,000.00" has tail ".00" and becomes "1,000".
                            textAmount = textAmount.replace(textAmount.substring(textAmount.length() - 3),"");
                            gilAmount.getContentInput().setText(textAmount);
                        } else {
                            gilAmount.getContentInput().setText(SHFormatter.Amount.format(ttInfoBean.getAmount()));
                        }
                    }
                } else {
                    // On losing focus the field is refilled with the stored amount, formatted.
                    gilAmount.getContentInput().setText(SHFormatter.Amount.format(ttInfoBean.getAmount()));
                }

            });
        } else {
            SHAmountTextChangeListener.get2DecimalListener(gilAmount.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
                @Override
                public void onAmountChanged(String amount) {
                    afterAmountChanged(amount);
                }
            });
        }


        gtlTransferPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTransferPurpose();
            }
        });

        gtlSwiftChargeMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSwiftChargeMethod(v);
            }
        });

        gilRemarkOptional.getContentInput().isNormal(40);
        gilRemarkOptional.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            /**
             * after text fill
             * @param s is text string
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed; symbols are checked only when continuing, in localValidate.
                ttInfoBean.setRemark(s.toString());
                isEmpty();
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the remark is checked here; an invalid remark shows an alert and stops
                // navigation.
                if (!localValidate())
                    return;
                Intent details = new Intent(TelegraphicTransferITEnterInfoActivity.this, TelegraphicTransferITConfirmInfoActivity.class);
                details.putExtra("key data tt recipient Info", sttRequestRecipientInfoTransferInfo);
                nextWithRefreshSession(details);
                // Cleared after navigating so a later launch without a new beneficiary takes the
                // ttInfoBean branch of setDefaultValue.
                beneficiaryTT = null;
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);
        GreatMBTextView gtvNeedHelp = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent = new Intent(TelegraphicTransferITEnterInfoActivity.this, HelpOneMobileCoreActivity.class);
                helpIntent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
                startActivity(helpIntent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Every amount edit stores the raw amount, refreshes or hides the equivalent, and recolours
     * the continue button.
     */
    private void afterAmountChanged(String amount) {
        ttInfoBean.setAmount(amount);
        // Compared case-sensitively, while equivalentCalculation matches rates ignoring case.
        if (!ttInfoBean.getCurrency().equals(KEY_CURRENCY_IDR)) {
            equivalentCalculation(ttInfoBean.getCurrency(), amount);
            gtvEquivalent.setVisibility(View.VISIBLE);
        } else {
            gtvEquivalent.setText("");
            gtvEquivalent.setVisibility(View.GONE);
        }
        isEmpty();
    }

    private void setLimitInfo(String transferLimitCcy, BigDecimal transferLimit) {
        // A missing limit currency leaves the limit line hidden.
        if (transferLimitCcy == null || transferLimitCcy.isEmpty()) return;
        String strLimit;
        try {
            // A null limit is displayed as "0".
            strLimit = transferLimit != null ? SHFormatter.Amount.format(transferLimit.toString())
                    : "0";
        } catch (Exception e) {
            // If formatting throws, the unformatted number is shown instead.
            strLimit = transferLimit.toString();
        }

        // The currency code is joined to the amount with no separator, and the same string is then
        // highlighted in the message.
        String strCurrencyLimit = transferLimitCcy + strLimit;

        String strDisplayBalance = getString(R.string.mb2_transfer_balance_remain, strCurrencyLimit);
        tvBalanceRemain.setText(strDisplayBalance);

        // Colours the limit text red inside the message, so strCurrencyLimit must appear verbatim
        // in the formatted string.
        tvBalanceRemain.setClickableBoldText(
                strCurrencyLimit,
                ContextCompat.getColor(this, R.color.colorRed),
                false, null);
        tvBalanceRemain.setVisibility(View.VISIBLE);
    }

    /**
     * Enables the button colour only when currency, a valid amount, a purpose and a charge method
     * are all present; the remark is optional and not checked.
     */
    private void isEmpty() {
        if (TextUtils.isEmpty(ttInfoBean.getCurrency()) || !MB2Validate.isValidAmount(ttInfoBean.getAmount()) || null == ttInfoBean.getTransferPurpose() || null == ttInfoBean.getSwiftChargeMethod()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    private boolean localValidate() {
        // An empty remark passes; a non-empty one must pass the symbol check.
        if (!TextUtils.isEmpty(ttInfoBean.getRemark()) && !MB2Validate.isValidSymbol(ttInfoBean.getRemark(), true)) {
            SHAlert.showAlertDialog(TelegraphicTransferITEnterInfoActivity.this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkRemark));
            return false;
        }
        return true;
    }

    /**
     * setup default value to specify
     */
    @SuppressWarnings("ConstantConditions")
    private void setDefaultValue() {
        // With a beneficiary, both the header card and the transfer bean are filled from it;
        // without one, only the card is filled from the bean's existing values.
        if (null != beneficiaryTT) {
            this.gccvTransferTo.setTopText(beneficiaryTT.getBankName() + "-" + beneficiaryTT.getBankId());
            this.gccvTransferTo.setMiddleText(beneficiaryTT.getBeneficiaryName());
            this.gccvTransferTo.setBottomText(beneficiaryTT.getBeneAccountNo());
            this.gccvTransferTo.getGmpLeftIcon().setText(beneficiaryTT.getBeneficiaryName());
            // The avatar colour index is the trimmed name length minus one, e.g. "Ann" gives index
            // 2.
            this.gccvTransferTo.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, MB2Util.circleRandomColor(beneficiaryTT.getBeneficiaryName().trim().length() - 1)));

            this.ttInfoBean.setBankId(beneficiaryTT.getBankId());
            this.ttInfoBean.setBankName(beneficiaryTT.getBankName());
            this.ttInfoBean.setCountryCode(beneficiaryTT.getCountryCode());
            this.ttInfoBean.setCountryName(beneficiaryTT.getCountryName());
            this.ttInfoBean.setBankAddress(beneficiaryTT.getAddress1());
            this.ttInfoBean.setCityCode(beneficiaryTT.getCityCode());
            this.ttInfoBean.setCityId(beneficiaryTT.getCityId());
            this.ttInfoBean.setCityName(beneficiaryTT.getCityName());

            this.ttInfoBean.setRecipientCcy(beneficiaryTT.getBeneAccountCcy());
            this.ttInfoBean.setCurrency(beneficiaryTT.getBeneAccountCcy());
            this.ttInfoBean.setAliasName(beneficiaryTT.getNickName());
            this.ttInfoBean.setRecipientAccountNumber(beneficiaryTT.getBeneAccountNo());
            this.ttInfoBean.setRecipientName(beneficiaryTT.getBeneficiaryName());
            // Country, category and residence status carry only their codes, with empty display
            // values.
            this.ttInfoBean.setRecipientCountry(new MapPojo(beneficiaryTT.getBeneCountryRes(), ""));
            this.ttInfoBean.setRecipientAddress(beneficiaryTT.getBeneAddrs1());
            this.ttInfoBean.setRecipientAffiliationStatus(beneficiaryTT.getBeneAffiliationStatus());
            this.ttInfoBean.setRecipientCategory(new MapPojo(beneficiaryTT.getBeneCategory(), ""));
            this.ttInfoBean.setRecipientResidenceStatus(new MapPojo(beneficiaryTT.getResidentStatus(), ""));

            // Runs only on first creation, so these lookups from the beneficiary are skipped after
            // recreation.
            if (savedInstanceState == null) {
                // getMapPojo never returns null, so an unmatched purpose code gives an empty
                // MapPojo, which is not stored as the chosen purpose.
                MapPojo tempPurpose = getMapPojo(sttRequestRecipientInfoTransferInfo.getPurposeCodeMapPojoList().getMapPojo(), beneficiaryTT.getPaymentPurpose());
                if (!TextUtils.isEmpty(tempPurpose.getKey())) {
                    this.gtlTransferPurpose.setContentText(tempPurpose.getValue());
                    this.ttInfoBean.setTransferPurpose(tempPurpose);
                }

                // Unlike the purpose, an unmatched remitter category is still stored, as an empty
                // MapPojo.
                MapPojo tempRemittorCategory = getMapPojo(sttRequestRecipientInfoTransferInfo.getRemitterCategoryMapPojoList().getMapPojo(), beneficiaryTT.getRemitCategory());
                this.ttInfoBean.setRemitterCategory(tempRemittorCategory);

                // Starts empty so an unmatched remitter country stores an empty MapPojo; the first
                // country with an equal code wins.
                MapPojo tempRemittorCountry = new MapPojo();
                for (STTListCountry sttListCountry : sttRequestRecipientInfoTransferInfo.getListCountry()) {
                    if (sttListCountry.getCountryCode().equals(beneficiaryTT.getRemitCountryRes())) {
                        tempRemittorCountry = new MapPojo(sttListCountry.getCountryCode(), sttListCountry.getCountryName());
                        break;
                    }
                }
                this.ttInfoBean.setRemitterCountry(tempRemittorCountry);
                this.ttInfoBean.setCustomAddress(beneficiaryTT.getSenderAddrs1());
            }

        } else {
            // Without a beneficiary, the card reads values already held in ttInfoBean.
            this.gccvTransferTo.setTopText(ttInfoBean.getBankName() + "-" + ttInfoBean.getBankId());
            this.gccvTransferTo.setMiddleText(ttInfoBean.getRecipientName());
            this.gccvTransferTo.setBottomText(ttInfoBean.getRecipientAccountNumber());
            this.gccvTransferTo.getGmpLeftIcon().setText(ttInfoBean.getRecipientName());
            this.gccvTransferTo.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, MB2Util.circleRandomColor(ttInfoBean.getRecipientName().trim().length() - 1)));
        }

        this.gtlCurrency.setContentText(ttInfoBean.getCurrency());
        // The currency is fixed on this screen: the field shows it but cannot be tapped to change
        // it.
        this.gtlCurrency.setDisableClickWithHideImg(true);
        isEmpty();
        // Same-currency transfers from the source account hide the limit line; otherwise it is
        // shown when a limit currency exists, using the same source preference as setupLayout.
        if (ttInfoBean.getCurrency().equalsIgnoreCase(sofTTOBAccountList.getCurrencyCode())) {
            this.tvBalanceRemain.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(sTransferLimit != null ? sTransferLimit.getTransferLimitCcy() : sttRequestRecipientInfoTransferInfo.getTransferLimitCcy())) {
            this.tvBalanceRemain.setVisibility(View.VISIBLE);
        }
    }

    private void callTransferPurpose() {
        // Quietly does nothing when there is no recipient info or no purpose codes to choose from.
        if (null == this.sttRequestRecipientInfoTransferInfo)
            return;
        if (this.sttRequestRecipientInfoTransferInfo.getPurposeCodeMapPojoList().getMapPojo().size() < 1)
            return;
        Loading.cancelLoading();
        Intent purposeTransfer = new Intent(TelegraphicTransferITEnterInfoActivity.this, ShareSearchActivity.class);
        purposeTransfer.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(getString(R.string.mb2_tt_lbl_transferPurpose),
                "",
                "",
                "",
                this.sttRequestRecipientInfoTransferInfo.getPurposeCodeMapPojoList().getMapPojo()));
        // The chosen purpose returns through onActivityResult under REQUEST_CODE_CHOOSE_PURPOSE.
        startActivityForResult(purposeTransfer, REQUEST_CODE_CHOOSE_PURPOSE);
    }

    private void callSwiftChargeMethod(View view) {
        // Opens a popup list anchored to the tapped view; a selection updates the label, stores
        // the method and recolours the button.
        new PopListView(this,
                view,
                this.sttRequestRecipientInfoTransferInfo.getSwitchChargeMethodMapPojoList().getMapPojo(),
                new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mMapPojo) {
                        gtlSwiftChargeMethod.setContentText(mMapPojo.getValue());
                        ttInfoBean.setSwiftChargeMethod(mMapPojo);
                        isEmpty();
                    }
                });
    }

    /**
     * Scans the exchange rates for the first currency matching case-insensitively and multiplies
     * the amount by its TT sell rate, e.g. amount "100" with rate "15000" gives 1,500,000 shown as
     * IDR; with no match the equivalent stays 0.
     */
    private void equivalentCalculation(String currency, String amount) {

        amount = TextUtils.isEmpty(amount) ? "0" : amount;
        double equivalent = 0.0;
        for (int i = 0; i < sttRequestRecipientInfoTransferInfo.getExchangeRateList().size(); i++) {

            if (currency.equalsIgnoreCase(sttRequestRecipientInfoTransferInfo.getExchangeRateList().get(i).getCurrencyCode())) {
                String mTtSellRate = sttRequestRecipientInfoTransferInfo.getExchangeRateList().get(i).getTtSellRate();
                equivalent = SHUtils.getDouble(amount) * SHUtils.getDouble(mTtSellRate);
                break;
            }
        }
        // The label also shows the server date, formatted as "dd MMM yyyy".
        this.gtvEquivalent.setText(getString(R.string.mb2_tt_lbl_equivalentToAmount, this.KEY_CURRENCY_IDR, SHFormatter.Amount.format(String.valueOf(equivalent)), SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "dd MMM yyyy")));
    }

    /**
     * Linear scan where the first item whose key equals the given key wins.
     */
    private MapPojo getMapPojo(ArrayList<MapPojo> listMapPojo, String key) {
        MapPojo mapPojo = new MapPojo();
        for (MapPojo item : listMapPojo) {
            if (item.getKey().equals(key)) {
                mapPojo = item;
                break;
            }
        }
        return mapPojo;
    }
}
