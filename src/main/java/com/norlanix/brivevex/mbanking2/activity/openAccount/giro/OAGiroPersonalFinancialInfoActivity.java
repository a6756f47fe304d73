/*
 * Collects the giro account's source of fund, purpose, ATM-card choice, card delivery method and
 * an optional referral code, and writes each choice straight into the shared oaGiroResultBean.
 * setupData fills the fixed pick lists first, and setupLayout then wires the pickers, sets
 * defaults and draws the first state. Every picker callback follows the same order: update the
 * bean, refresh the dependent views, then call checkEmptyField. Continue fetches the terms text
 * into the bean before opening OAGiroPersonalTncActivity, which reads it from there.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.ListGiroProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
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

public class OAGiroPersonalFinancialInfoActivity extends BaseOAGiroActivity{
    GreatMBTextLayout gtlSOF, gtlPurpose, gtlAtmCard, gtlDeliveryAddress;
    GreatMBInputLayout gtlCardDeliveryAddress;
    GreatMBInputLayout gilReferralCode;
    GreatMBTextView gtvAtmCardFooterDescription, gtvSupport;
    /**
     * Delivery options keyed "N" (branch pick-up) at index 0 and "Y" (address) at index 1;
     * setupLayout relies on these positions.
     */
    ArrayList<MapPojo> cardPickUp = new ArrayList<>();
    /**
     * Index 0 is the "yes" label; the ATM default and the isATMCard test depend on that position.
     */
    ArrayList<String> yesNo = new ArrayList<>();
    @Override
    protected int innerContentId() {
        return R.layout.content_oa_giro_personal_financial_info;
    }

    @Override
    protected void setupData() {
        // Must run before setupLayout, because setupLayout reads both lists by index.
        cardPickUp.add(new MapPojo("N", getString(R.string.mb2_ao_lbl_giroDeliverBranch)));
        cardPickUp.add(new MapPojo("Y", getString(R.string.mb2_ao_lbl_giroDeliverAddress)));
        yesNo.add(getString(R.string.mb2_ao_lbl_giroYes));
        yesNo.add(getString(R.string.mb2_ao_lbl_giroNo));
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_giroAdditionalInfoCap));
        setTopbarWhite();
        gtlSOF = findViewById(R.id.gtlSOF);
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlAtmCard = findViewById(R.id.gtlAtmCard);
        gtlDeliveryAddress = findViewById(R.id.gtlDeliveryAddress);
        gtlCardDeliveryAddress = findViewById(R.id.gtlCardDeliveryAddress);
        gilReferralCode = findViewById(R.id.gilReferralCode);
        gtvAtmCardFooterDescription = findViewById(R.id.gtvDesc);

        // Each edit caps the code at 32 characters, stores the raw text in the bean and rechecks
        // the Continue button, so the bean never lags behind the field.
        gilReferralCode.getContentInput().setMaxLength(32);
        gilReferralCode.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                oaGiroResultBean.setReferralCode(editable.toString());
                checkEmptyField();
            }
        });

        // The address field only displays the customer's address and cannot be clicked; it is
        // multi-line so long addresses wrap.
        gtlCardDeliveryAddress.getContentInput().setText(addressMessage(oaGiroResultBean.getsGiroSetup1().getCustAddress()));
        gtlCardDeliveryAddress.setContentDisableClick();
        gtlCardDeliveryAddress.getContentInput().setSingleLine(false);
        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup lists the source-of-fund pairs from the setup response; the visible
                // value is shown and the key is what goes into the bean.
                new PopListView(OAGiroPersonalFinancialInfoActivity.this, view, oaGiroResultBean.getsGiroSetup1().getListSourceofFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int pos, MapPojo value) {
                        gtlSOF.setContentText(value.getValue());
                        oaGiroResultBean.setSof(value.getKey());
                        checkEmptyField();
                    }
                });
            }
        });

        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(OAGiroPersonalFinancialInfoActivity.this, view, oaGiroResultBean.getsGiroSetup1().getListPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int pos, MapPojo value) {
                        gtlPurpose.setContentText(value.getValue());
                        oaGiroResultBean.setPurpose(value.getKey());
                        checkEmptyField();
                    }
                });
            }
        });

        // The bean flag is compared against the same "yes" string, so with yesNo[0] as the default
        // it starts true and matches the shown label.
        gtlAtmCard.setContentText(yesNo.get(0)); // default 0 for Yes
        oaGiroResultBean.setATMCard(
                yesNo.get(0).equals(getString(R.string.mb2_ao_lbl_giroYes))
        );

        gtlAtmCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(OAGiroPersonalFinancialInfoActivity.this, gtlAtmCard, yesNo, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int pos, final String value) {
                        gtlAtmCard.setContentText(value);
                        // The delivery flag is recomputed from the delivery label currently shown,
                        // so it stays "Y" or "N" even after the card was switched off and back on.
                        oaGiroResultBean.setATMCard(value.equals(getString(R.string.mb2_ao_lbl_giroYes)));
                        oaGiroResultBean.setDeliveryCard(
                                gtlDeliveryAddress.getContentText().equalsIgnoreCase(getString(R.string.mb2_ao_lbl_giroDeliverAddress)) ? "Y" : "N"
                        );
                        uiRefreshForAtmCard();
                        checkEmptyField();
                    }
                });
            }
        });

        // Delivery to an address is offered only when the setup response has a non-empty customer
        // address; it then becomes the default ("Y") and the picker stays active.
        if (oaGiroResultBean.getsGiroSetup1().getCustAddress() != null && !TextUtils.isEmpty(oaGiroResultBean.getsGiroSetup1().getCustAddress().getAddress())) {
            oaGiroResultBean.setDeliveryCard(cardPickUp.get(1).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(1).getValue());

            gtlDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PopListView(OAGiroPersonalFinancialInfoActivity.this, gtlDeliveryAddress, cardPickUp, new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int pos, final MapPojo value) {
                            gtlDeliveryAddress.setContentText(value.getValue());
                            oaGiroResultBean.setDeliveryCard(value.getKey());
                            setATMCardFooterDescription(value.getValue());
                            uiRefreshForAtmCard();
                            checkEmptyField();
                        }
                    });
                }
            });
        } else {
            // With no usable address, branch pick-up ("N") is fixed and the delivery picker is
            // disabled with its arrow hidden.
            oaGiroResultBean.setDeliveryCard(cardPickUp.get(0).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(0).getValue());
            gtlDeliveryAddress.setDisableClickWithHideImg(true);
        }
        // Sets the footer for the default delivery choice before the user touches anything.
        setATMCardFooterDescription(gtlDeliveryAddress.getContentText());

        gtvSupport = findViewById(R.id.gtvSupport);

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the referral code is checked here; the empty-field rule only changes the
                // button colour. The terms result is stored in the bean before navigating, because
                // the next screen reads it from there.
                if(isValidValue()) {
                    Loading.showLoading(OAGiroPersonalFinancialInfoActivity.this);
                    new SetupWS().onGiroTnC(new SimpleSoapResult<STakaTnc>(OAGiroPersonalFinancialInfoActivity.this) {
                        @Override
                        public void taskEndResult(STakaTnc sTakaTnc) {
                            oaGiroResultBean.setTakaTnc(sTakaTnc);
                            Loading.cancelLoading();
                            final Intent intent = new Intent(OAGiroPersonalFinancialInfoActivity.this, OAGiroPersonalTncActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        // onCancelClick is inherited from the base activity.
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        // Runs last so that the button state and visibility reflect every default set above.
        checkEmptyField();
        uiRefreshForAtmCard();
    }

    /**
     * Shows the footer only when the given label equals the address-delivery label
     * (case-insensitive). The text uses the first IDR product in the list; the currency code and
     * its formatted minimum amount are rendered bold through HTML. If no product is IDR, the
     * footer becomes visible but keeps its previous text.
     */
    private void setATMCardFooterDescription(String cardPickUp) {
        if (cardPickUp.equalsIgnoreCase(getString(R.string.mb2_ao_lbl_giroDeliverAddress))) {
            gtvAtmCardFooterDescription.setVisibility(View.VISIBLE);
            for (ListGiroProd prod : oaGiroResultBean.getsGiroSetup1().getListGiroProd()) {
                if (prod.getCcyCode().equalsIgnoreCase("IDR")) {
                    gtvAtmCardFooterDescription.setText(Html.fromHtml(getString(R.string.mb2_oa_lbl_giroPersonalFinancialInfoFooterDesc,
                            boldText(prod.getCcyCode()),
                            boldText(SHFormatter.Amount.format(prod.getMinimumAmount()))
                    )));
                    gtvAtmCardFooterDescription.setTypeface("TheSans-B5Plain.otf");
                    break;
                }
            }
        } else {
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when either purpose or source of fund is still blank; the referral code is
     * optional and does not count.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(oaGiroResultBean.getPurpose()) || TextUtils.isEmpty(oaGiroResultBean.getSof());
    }
    /**
     * An empty referral code passes. Any other value must satisfy MB2Validate.isValidANRegexSpace,
     * which is given the activity as its first argument.
     */
    private boolean isValidValue(){
        return TextUtils.isEmpty(oaGiroResultBean.getReferralCode())||
                MB2Validate.isValidANRegexSpace(this,oaGiroResultBean.getReferralCode());
    }
    private void checkEmptyField() {
        ((GreatMBButtonView) findViewById(R.id.gobvContinue)).updateEnabledColor(!isEmpty());
    }

    /**
     * Picks one of three layouts from the two bean flags. ATM yes with delivery yes shows the
     * address and a call link. ATM yes with delivery no hides both and keeps the delivery picker.
     * ATM no hides both pickers and shows the no-card text instead.
     */
    private void uiRefreshForAtmCard() {
        if (oaGiroResultBean.isATMCard() && oaGiroResultBean.isDeliveryCard()) {
            gtlCardDeliveryAddress.setVisibility(View.VISIBLE);
            // ketika atm yes n del yes

            String mainStr = getString(R.string.mb2_ao_lbl_giroAdditionBelowDesc);
            String searchFor = getString(R.string.mb2_ao_lbl_giroCustSupport);
            // Assumes the support label appears inside the main text; the span covers exactly that
            // substring. For example, if it starts at index 40 and is 16 characters long, the span
            // covers 40 to 56.
            int startPos = mainStr.indexOf(searchFor);
            int endPos = startPos + searchFor.length();
            ClickableSpan stringClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // call customer support only when the call permission is granted
                    if (ActivityCompat.checkSelfPermission(OAGiroPersonalFinancialInfoActivity.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                        // Places a direct call to the number in MB2Util and sets the inherited
                        // isPassData flag after starting it.
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                        startActivityWithOutDataPass(intent);
                        isPassData = true;
                        return;
                    }
                    SHAlert.showErrorDialog(OAGiroPersonalFinancialInfoActivity.this, "Permission required.");
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn red with no underline, overriding the default link style.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringBuilder styledString = new SpannableStringBuilder();
            styledString.append(mainStr);
            styledString.setSpan(stringClickable, startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            gtvSupport.setText(styledString);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            gtvSupport.setMovementMethod(new LinkMovementMethod());
            gtvSupport.setVisibility(View.VISIBLE);
            gtlDeliveryAddress.setVisibility(View.VISIBLE);
            // Re-evaluated because this branch can be reached from the ATM picker, which does not
            // update the footer itself.
            setATMCardFooterDescription(gtlDeliveryAddress.getContentText());
        } else if (oaGiroResultBean.isATMCard() && !oaGiroResultBean.isDeliveryCard()) {
            gtvSupport.setVisibility(View.GONE);
            gtlCardDeliveryAddress.setVisibility(View.GONE);
            gtlDeliveryAddress.setVisibility(View.VISIBLE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
        else {
            gtvSupport.setVisibility(View.VISIBLE);
            gtvSupport.setText(getString(R.string.mb2_ao_lbl_giroAtmNoDesc));
            gtlCardDeliveryAddress.setVisibility(View.GONE);
            gtlDeliveryAddress.setVisibility(View.GONE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the value in bold tags for Html.fromHtml; an empty or null value yields an empty
     * string, so no empty tag pair is emitted.
     */
    private String boldText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return "<b>" + value + "</b>";
    }
}
