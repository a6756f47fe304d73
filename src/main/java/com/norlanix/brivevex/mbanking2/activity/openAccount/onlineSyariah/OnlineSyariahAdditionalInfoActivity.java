/*
 * Collects a set of extra account-opening choices into the step-1 object handed over by the
 * previous screen: source of funds, purpose, whether an ATM card is wanted, how the card is
 * delivered, and an optional referral code. setupData loads that object and builds the fixed
 * option lists. setupLayout then binds the views, seeds default values into the object and wires
 * pop-up pickers; each pick writes an option key back into the object and re-runs checkEmptyField,
 * uiRefreshForAtmCard or both. uiRefreshForAtmCard decides which card rows and support text are
 * visible from the ATM and delivery choices and from the selected product's currency. Continue
 * fetches terms and conditions and passes the object along with them to OnlineSyariahTnCActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

/**
 * The type Online syariah additional info activity.
 */
public class OnlineSyariahAdditionalInfoActivity extends BaseOnlineSyariahActivity {
    /**
     * The online syariah step 1 data.
     */
    SOnaTandaSyariahStep1 sOnaTandaSyariahStep1;
    /**
     * The G tl sof.
     */
    GreatMBTextLayout gtlSOF , /**
     * The G tl purpose.
     */
    gtlPurpose, /**
     * The G tl atm card.
     */
    gtlAtmCard, /**
     * The G tl delivery address.
     */
    gtlDeliveryAddress;
    /**
     * The G tl card delivery address.
     */
    GreatMBInputLayout gtlCardDeliveryAddress , /**
     * The Gil referral code.
     */
    gilReferralCode;
    /**
     * The Gtv support.
     */
    GreatMBTextView gtvSupport, /**
     * The Gtv atm card footer description.
     */
    gtvAtmCardFooterDescription;

    // Create an ArrayList
    /**
     * The Card pick up.
     */
    ArrayList<MapPojo> cardPickUp = new ArrayList<>();
    /**
     * The Yes no.
     */
    ArrayList<String> yesNo = new ArrayList<>();


    /**
     * Supplies the layout resource that the base activity uses for this screen's content area.
     */
    @Override
    protected int innerContentId() {
        return R.layout.content_online_syariah_additional_info;
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the object from the launching Intent, while a recreated activity
        // reads it from the saved-state bundle under the same key.
        if (savedInstanceState == null) {
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) getIntent().getSerializableExtra("sOnaTandaSyariahStep1");
        } else {
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) savedInstanceState.getSerializable("sOnaTandaSyariahStep1");
        }

        // Add elements to an ArrayList object

        cardPickUp.add(new MapPojo("N", this.getString(R.string.mb2_ao_lbl_td360DeliverBranch)));
        // Order matters here: setupLayout picks index 0 (key "N", branch pick-up) when no customer
        // address exists, and index 1 (key "Y", delivery to the address) otherwise.
        cardPickUp.add(new MapPojo("Y", this.getString(R.string.mb2_ao_lbl_td360DeliverAddress)));

        // Index 0 must stay the Yes label, because setupLayout uses it as the default ATM choice
        // and derives the boolean by comparing it with the Yes string.
        yesNo.add(this.getString(R.string.mb2_ao_lbl_td360Yes));
        yesNo.add(this.getString(R.string.mb2_ao_lbl_td360No));
    }

    /**
     * Runs after setupData, so sOnaTandaSyariahStep1 and both option lists must already be filled.
     * It binds the views, seeds the ATM and delivery defaults into the model, and ends by
     * refreshing the button colour and the card rows once.
     */
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(this.getString(R.string.mb2_oa_lbl_td360AdditionalInfoCap));
        setTopbarWhite();

        gtlSOF = findViewById(R.id.gtlSOF);
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlAtmCard = findViewById(R.id.gtlAtmCard);
        gtlDeliveryAddress = findViewById(R.id.gtlDeliveryAddress);
        gtlCardDeliveryAddress = findViewById(R.id.gtlCardDeliveryAddress);
        gilReferralCode = findViewById(R.id.gilReferralCode);
        gtvAtmCardFooterDescription = findViewById(R.id.gtvDesc);

        // The referral code is capped at 32 characters. Every edit is written to the model at
        // once, so isValidValue sees the latest text when Continue is pressed.
        gilReferralCode.getContentInput().setMaxLength(32);
        gilReferralCode.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                sOnaTandaSyariahStep1.setUserInputReferralCode(editable.toString());
                checkEmptyField();
            }
        });

        // The customer address is shown read-only and may wrap over several lines.
        // uiRefreshForAtmCard makes it visible only when an ATM card is delivered to the address.
        gtlCardDeliveryAddress.getContentInput().setText(addressMessage(sOnaTandaSyariahStep1.getCustAddress()));
        gtlCardDeliveryAddress.setContentDisableClick();
        gtlCardDeliveryAddress.getContentInput().setSingleLine(false);

        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection stores the option key in the model while the field shows the display
                // value; the key is what is forwarded to the next screen.
                new PopListView(OnlineSyariahAdditionalInfoActivity.this, v, sOnaTandaSyariahStep1.getListSourceOfFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo map) {
                        gtlSOF.setContentText(map.getValue());
                        sOnaTandaSyariahStep1.setUserInputSof(map.getKey());
                        checkEmptyField();
                    }
                });
            }
        });

        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(OnlineSyariahAdditionalInfoActivity.this, v, sOnaTandaSyariahStep1.getListPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo map) {
                        gtlPurpose.setContentText(map.getValue());
                        sOnaTandaSyariahStep1.setUserInputPurpose(map.getKey());
                        checkEmptyField();
                    }
                });
            }
        });

        // The default is the first yesNo entry (Yes), so the model starts with an ATM card
        // requested. uiRefreshForAtmCard later forces No if the currency has no card delivery
        // option.
        gtlAtmCard.setContentText(yesNo.get(0));
        sOnaTandaSyariahStep1.setUserInputATMCard(yesNo.get(0).equals(getString(R.string.mb2_ao_lbl_td360Yes)));
        gtlAtmCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(OnlineSyariahAdditionalInfoActivity.this, gtlAtmCard, yesNo, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String text) {
                        gtlAtmCard.setContentText(text);
                        sOnaTandaSyariahStep1.setUserInputATMCard(text.equals(getString(R.string.mb2_ao_lbl_td360Yes)));
                        // The delivery key is rebuilt from the label currently shown in the
                        // delivery field, so the model matches that field whenever the card choice
                        // changes. For example, if the field shows the deliver-to-address label,
                        // the key becomes "Y".
                        sOnaTandaSyariahStep1.setUserInputDeliveryCard(gtlDeliveryAddress.getContentText().equalsIgnoreCase(getString(R.string.mb2_ao_lbl_td360DeliverAddress)) ? "Y" : "N");
                        uiRefreshForAtmCard();
                        checkEmptyField();
                    }
                });
            }
        });

        // With no stored customer address, delivery is locked to branch pick-up ("N") and the
        // picker arrow is hidden. With an address, delivery to it ("Y") is the default and the
        // picker stays available.
        if (sOnaTandaSyariahStep1.getCustAddress() == null || TextUtils.isEmpty(sOnaTandaSyariahStep1.getCustAddress().getAddress())) {
            sOnaTandaSyariahStep1.setUserInputDeliveryCard(cardPickUp.get(0).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(0).getValue());
            gtlDeliveryAddress.setDisableClickWithHideImg(true);
        } else {
            sOnaTandaSyariahStep1.setUserInputDeliveryCard(cardPickUp.get(1).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(1).getValue());
            gtlDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PopListView(OnlineSyariahAdditionalInfoActivity.this, gtlDeliveryAddress, cardPickUp, new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo map) {
                            gtlDeliveryAddress.setContentText(map.getValue());
                            sOnaTandaSyariahStep1.setUserInputDeliveryCard(map.getKey());
                            uiRefreshForAtmCard();
                            checkEmptyField();
                        }
                    });
                }
            });
        }


        gtvSupport = findViewById(R.id.gtvSupport);
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the referral code format is checked at this point. The purpose and
                // source-of-funds check in isEmpty drives only the button colour, through
                // checkEmptyField.
                if (isValidValue()) {
                    Loading.showLoading(OnlineSyariahAdditionalInfoActivity.this);
                    final SetupWS ws = new SetupWS();
                    // Requests the terms and conditions for the "TNSYR" code. On a result it
                    // closes the loading indicator and forwards both the model and the returned
                    // bean to the next activity.
                    ws.omniTermAndCondition2Response("TNSYR", new SimpleSoapResult<STncBean>(OnlineSyariahAdditionalInfoActivity.this) {
                        @Override
                        public void taskEndResult(final STncBean result) {
                            Loading.cancelLoading();
                            final Intent i = new Intent(OnlineSyariahAdditionalInfoActivity.this, OnlineSyariahTnCActivity.class);
                            i.putExtra("sOnaTandaSyariahStep1", sOnaTandaSyariahStep1);
                            i.putExtra("TnC_Bean", result);
                            startActivity(i);
                        }
                    });
                }
            }
        });

        // The referral field is shown only when the model's referral flag is set, and is removed
        // from the layout otherwise.
        if (sOnaTandaSyariahStep1.isShowReferralFlag()) {
            gilReferralCode.setVisibility(View.VISIBLE);
        } else {
            gilReferralCode.setVisibility(View.GONE);
        }

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
        // checkEmptyField sets the initial button colour. uiRefreshForAtmCard must run after the
        // ATM and delivery keys are seeded above, because it calls equals on
        // getUserInputDeliveryCard.
        checkEmptyField();
        uiRefreshForAtmCard();
    }

    /**
     * Shows the footer text, rendered from HTML in a fixed font, only when the passed label
     * matches the deliver-to-address label, ignoring case; any other label hides it.
     */
    private void setATMCardFooterDescription(String userInputDeliveryCard) {
        if (userInputDeliveryCard.equalsIgnoreCase(this.getString(R.string.mb2_ao_lbl_td360DeliverAddress))) {
            gtvAtmCardFooterDescription.setVisibility(View.VISIBLE);
            gtvAtmCardFooterDescription.setText(Html.fromHtml(this.getString(R.string.mb2_oa_lbl_td360PersonalInformationFooterDesc)));
            gtvAtmCardFooterDescription.setTypeface("TheSans-B5Plain.otf");
        } else {
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Is empty boolean.
     *
     * @return the boolean
     */
    private boolean isEmpty() {
        // True while either purpose or source of funds has no key; a null string and an empty
        // string both count as missing.
        return (TextUtils.isEmpty(sOnaTandaSyariahStep1.getUserInputPurpose()) || TextUtils.isEmpty(sOnaTandaSyariahStep1.getUserInputSof()));
    }

    /**
     * Is valid value boolean.
     *
     * @return the boolean
     */
    private boolean isValidValue() {
        // A null or empty referral code is accepted because the field is optional; any other value
        // must pass MB2Validate.isValidANRegexSpace.
        return (TextUtils.isEmpty(sOnaTandaSyariahStep1.getUserInputReferralCode()) || MB2Validate.isValidANRegexSpace(this, sOnaTandaSyariahStep1.getUserInputReferralCode()));
    }

    /**
     * Check empty field.
     */
    private void checkEmptyField() {
        ((GreatMBButtonView) findViewById(R.id.gobvContinue)).updateEnabledColor(!isEmpty());
    }

    private void uiRefreshForAtmCard() {
        // When the product's currency has no card delivery option, hideATMOption first forces ATM
        // to false and delivery to "N", so control always reaches the last branch below.
        if (!checkCardDeliveryOption()) {
            hideATMOption();
        }
        // ATM wanted and delivered to the address: shows the address, the delivery picker and a
        // support text whose highlighted part places a phone call.
        if (sOnaTandaSyariahStep1.isUserInputATMCard() && sOnaTandaSyariahStep1.getUserInputDeliveryCard().equals("Y")) {
            gtlCardDeliveryAddress.setVisibility(View.VISIBLE);
            String fullText = this.getString(R.string.mb2_banking_online_syariah_additional_below_desc);
            String textToHighlight = this.getString(R.string.mb2_banking_online_syariah_additional_below_desc_click);
            // The highlighted string must occur inside the full text. If indexOf returns -1, the
            // span range is invalid and setSpan throws.
            int indexToHighlight = fullText.indexOf(textToHighlight);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // The call is placed only if CALL_PHONE is already granted. The permission is
                    // not requested here, so without it the user sees an error dialog.
                    if (ActivityCompat.checkSelfPermission(OnlineSyariahAdditionalInfoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                        startActivity(intent);
                    } else {
                        SHAlert.showErrorDialog(OnlineSyariahAdditionalInfoActivity.this, "Permission required.");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link red and without an underline, replacing the default link
                    // look.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            };

            SpannableStringBuilder spanTxt = new SpannableStringBuilder();
            spanTxt.append(fullText);
            // INCLUSIVE_EXCLUSIVE covers exactly the highlighted characters. For example, a
            // 40-character text with the highlight at index 28 and length 12 gets the span from 28
            // to 40.
            spanTxt.setSpan(clickableSpan, indexToHighlight, indexToHighlight + textToHighlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            gtvSupport.setText(spanTxt);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            gtvSupport.setMovementMethod(new LinkMovementMethod());
            gtvSupport.setVisibility(View.VISIBLE);

            gtlDeliveryAddress.setVisibility(View.VISIBLE);
        } else if (sOnaTandaSyariahStep1.isUserInputATMCard() && !sOnaTandaSyariahStep1.getUserInputDeliveryCard().equals("Y")) {
            gtvSupport.setVisibility(View.GONE);
            gtlCardDeliveryAddress.setVisibility(View.GONE);
            gtlDeliveryAddress.setVisibility(View.VISIBLE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        } else {
            // No ATM card: the explanatory text appears only when the currency supports card
            // delivery, which is when the ATM picker itself was offered. Both delivery rows are
            // hidden either way.
            if (!checkCardDeliveryOption()) {
                gtvSupport.setVisibility(View.GONE);
            } else {
                gtvSupport.setVisibility(View.VISIBLE);
                gtvSupport.setText(getString(R.string.mb2_ao_lbl_td360AtmNoDesc));
            }
            gtlCardDeliveryAddress.setVisibility(View.GONE);
            gtlDeliveryAddress.setVisibility(View.GONE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Hide ATM Option
     */
    public void hideATMOption() {
        // Hides the ATM header and picker and writes No into both the visible field and the model,
        // so the model matches the hidden state. Nothing in this class shows these rows again.
        gtvSupport.setVisibility(View.GONE);
        findViewById(R.id.gmbhwaATMCard).setVisibility(View.GONE);
        findViewById(R.id.gtlAtmCard).setVisibility(View.GONE);
        gtlAtmCard.setContentText(getString(R.string.mb2_ao_lbl_td360No));
        sOnaTandaSyariahStep1.setUserInputATMCard(false);
        sOnaTandaSyariahStep1.setUserInputDeliveryCard("N");
    }

    /**
     * Check Card Delivery
     */
    public boolean checkCardDeliveryOption() {
        // Returns true when any entry of the card delivery option list equals, ignoring case, the
        // currency code of the product at the user's current index; an empty list gives false. For
        // example, options {"USD"} with product code "usd" give true. The loop does not stop
        // early, but later entries cannot reset the result.
        boolean yes = false;
        for (String temp : sOnaTandaSyariahStep1.getCardDeliveryOptionList()) {
            if (temp.equalsIgnoreCase(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(sOnaTandaSyariahStep1.getUserInputCurrentIndex()).getCcyCode())) {
                yes = true;
            }
        }
        return yes;
    }

    /**
     * Each lifecycle override below first reports the event to the monitoring callback and then
     * delegates to the superclass unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    /**
     * Stop is reported the same way; none of these overrides touch the model or the views.
     */
    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
