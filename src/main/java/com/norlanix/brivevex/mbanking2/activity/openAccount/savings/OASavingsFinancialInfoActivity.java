/*
 * Collects the financial step of a savings account opening: source of funds, purpose, ATM card
 * choice, card delivery option and an optional referral code. Each choice is written straight into
 * the shared oaSavingResultBean. Picker callbacks and the referral watcher call checkEmptyField to
 * recolour the continue button. Card-related choices also call uiRefreshForAtmCard, which shows or
 * hides the delivery rows and support text. On continue, the referral code is validated, terms and
 * conditions are fetched for the TD360 product code, stored in the bean, and the bean is passed to
 * the terms screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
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

public class OASavingsFinancialInfoActivity extends BaseOASavingsActivity {
    GreatMBTextLayout gtlSOF, gtlPurpose, gtlAtmCard, gtlDeliveryAddress;
    GreatMBTextView gtvAtmCardFooterDescription;
    GreatMBTextView gtvSupport;
    GreatMBInputLayout gilReferralCode;
    GreatMBInputLayout gtlCardDeliveryAddress;

    /**
     * Delivery options by position: index 0 is branch pickup (key "N") and index 1 is delivery to
     * address (key "Y"); setupLayout selects them by index.
     */
    ArrayList<MapPojo> cardPickUp = new ArrayList<>();
    /**
     * Index 0 is the Yes label, which setupLayout uses as the default ATM card choice.
     */
    ArrayList<String> yesNo = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_savings_financial_info;
    }

    @Override
    protected void setupData() {
        cardPickUp.add(new MapPojo("N", getString(R.string.mb2_ao_lbl_td360DeliverBranch)));
        cardPickUp.add(new MapPojo("Y", getString(R.string.mb2_ao_lbl_td360DeliverAddress)));
        yesNo.add(getString(R.string.mb2_ao_lbl_td360Yes));
        yesNo.add(getString(R.string.mb2_ao_lbl_td360No));
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_td360AdditionalInfoCap));
        setTopbarWhite();
        gtlSOF = findViewById(R.id.gtlSOF);
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlAtmCard = findViewById(R.id.gtlAtmCard);
        gtlDeliveryAddress = findViewById(R.id.gtlDeliveryAddress);
        gtlCardDeliveryAddress = findViewById(R.id.gtlCardDeliveryAddress);
        gilReferralCode = findViewById(R.id.gilReferralCode);
        gtvAtmCardFooterDescription = findViewById(R.id.gtvDesc);

        // Caps the referral code at 32 characters and copies every edit into the bean, so the bean
        // always holds the current text.
        gilReferralCode.getContentInput().setMaxLength(32);
        gilReferralCode.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                oaSavingResultBean.setReferralCode(s.toString());
                checkEmptyField();
            }
        });

        // Prefilled from the step-one customer address and made multi-line so a long address wraps
        // instead of being cut to one line.
        gtlCardDeliveryAddress.getContentInput().setText(addressMessage(oaSavingResultBean.getsTd360Step1().getCustAddress()));
        gtlCardDeliveryAddress.setContentDisableClick();
        gtlCardDeliveryAddress.getContentInput().setSingleLine(false);

        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup lists the step-one source-of-fund pairs; the display value goes into
                // the field and the key goes into the bean.
                new PopListView(OASavingsFinancialInfoActivity.this, view, oaSavingResultBean.getsTd360Step1().getListSourceofFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        gtlSOF.setContentText(mapPojo.getValue());
                        oaSavingResultBean.setSof(mapPojo.getKey());
                        checkEmptyField();
                    }
                });
            }
        });
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(OASavingsFinancialInfoActivity.this, view, oaSavingResultBean.getsTd360Step1().getListPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        gtlPurpose.setContentText(mapPojo.getValue());
                        oaSavingResultBean.setPurpose(mapPojo.getKey());
                        checkEmptyField();
                    }
                });
            }
        });
        // ATM card defaults to Yes; because yesNo.get(0) is the Yes label, the comparison sets the
        // flag to true.
        gtlAtmCard.setContentText(yesNo.get(0));
        oaSavingResultBean.setATMCard(yesNo.get(0).equals(getString(R.string.mb2_ao_lbl_td360Yes)));
        gtlAtmCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(OASavingsFinancialInfoActivity.this, gtlAtmCard, yesNo, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String value) {
                        gtlAtmCard.setContentText(value);
                        oaSavingResultBean.setATMCard(value.equals(getString(R.string.mb2_ao_lbl_td360Yes)));

                        // Recomputes the delivery flag from the delivery field's displayed text:
                        // "Y" only when it shows the deliver-to-address label, otherwise "N". For
                        // example, a field showing the branch label gives "N".
                        oaSavingResultBean.setDeliveryCard(gtlDeliveryAddress.getContentText().equalsIgnoreCase(getString(R.string.mb2_ao_lbl_td360DeliverAddress)) ? "Y" : "N");

                        uiRefreshForAtmCard();
                        checkEmptyField();
                    }
                });
            }
        });
        // Delivery to the customer's address is offered only when step one returned a non-empty
        // address; the default is then "Y" and the picker stays active. Otherwise delivery is
        // fixed to branch pickup "N" and the picker is disabled with its icon hidden.
        if (oaSavingResultBean.getsTd360Step1().getCustAddress() != null &&
                !TextUtils.isEmpty(oaSavingResultBean.getsTd360Step1().getCustAddress().getAddress())) {
            oaSavingResultBean.setDeliveryCard(cardPickUp.get(1).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(1).getValue());

            gtlDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PopListView(OASavingsFinancialInfoActivity.this, gtlDeliveryAddress, cardPickUp, new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            gtlDeliveryAddress.setContentText(mapPojo.getValue());
                            oaSavingResultBean.setDeliveryCard(mapPojo.getKey());

                            // The footer text is shown only when the address option is picked.
                            setATMCardFooterDescription(mapPojo.getValue());

                            uiRefreshForAtmCard();
                            checkEmptyField();
                        }
                    });
                }
            });
        } else {
            oaSavingResultBean.setDeliveryCard(cardPickUp.get(0).getKey());
            gtlDeliveryAddress.setContentText(cardPickUp.get(0).getValue());
            gtlDeliveryAddress.setDisableClickWithHideImg(true);
        }

        // Sets the initial footer to match whichever default delivery option was chosen above.
        setATMCardFooterDescription(gtlDeliveryAddress.getContentText());

        gtvSupport = findViewById(R.id.gtvSupport);
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler checks only the referral code; an empty code passes, and a
                // non-empty one must satisfy MB2Validate.isValidANRegexSpace.
                if (!isValidValue())
                    return;

                // The loading indicator is cancelled in the success callback just before the terms
                // screen starts.
                Loading.showLoading(OASavingsFinancialInfoActivity.this);
                new SetupWS().omniTermAndCondition2Response(SProductList.TypeProductionCode.TD360.getValue(),new SimpleSoapResult<STncBean>(OASavingsFinancialInfoActivity.this) {
                    @Override
                    public void taskEndResult(STncBean sTncBean) {
                        oaSavingResultBean.setsTncBean(sTncBean);
                        Loading.cancelLoading();
                        Intent intent = new Intent(OASavingsFinancialInfoActivity.this, OASavingsTncActivity.class);
                        intent.putExtra("key tanda 360", oaSavingResultBean);
                        startActivity(intent);
                    }
                });
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
        // Runs after the ATM and delivery defaults are set, so the button colour and visible rows
        // match the initial bean state.
        checkEmptyField();
        uiRefreshForAtmCard();
    }

    /**
     * Compares the displayed text with the deliver-to-address label case-insensitively, and shows
     * the HTML footer only on a match.
     */
    private void setATMCardFooterDescription(String deliveryAddressValue){
        if (deliveryAddressValue.equalsIgnoreCase(getString(R.string.mb2_ao_lbl_td360DeliverAddress))) {
            gtvAtmCardFooterDescription.setVisibility(View.VISIBLE);
            gtvAtmCardFooterDescription.setText(Html.fromHtml(getString(R.string.mb2_oa_lbl_td360PersonalInformationFooterDesc)));
            gtvAtmCardFooterDescription.setTypeface("TheSans-B5Plain.otf");
        } else {
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Only purpose and source of funds count as required. The referral code is optional, and the
     * ATM and delivery values always have defaults.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(oaSavingResultBean.getPurpose())
                || TextUtils.isEmpty(oaSavingResultBean.getSof());
    }

    /**
     * True when the referral code is empty or passes the alphanumeric-with-space check.
     */
    private boolean isValidValue() {
        return TextUtils.isEmpty(oaSavingResultBean.getReferralCode())
                || MB2Validate.isValidANRegexSpace(this, oaSavingResultBean.getReferralCode());
    }

    /**
     * Only changes the button's enabled colour; the click listener set in setupLayout stays
     * attached either way.
     */
    private void checkEmptyField() {
        GreatMBButtonView gobvContinue = findViewById(R.id.gobvContinue);
        gobvContinue.updateEnabledColor(!isEmpty());
    }

    /**
     * Reads only the bean's ATM and delivery flags, so callers must update the bean before calling
     * it.
     */
    private void uiRefreshForAtmCard() {
        /**
         * 1. jika atm => card delivery == Y, then help message below atm yes => has support
         * 2. jika atm => card delivery == N, then help message below atm yes => no support
         * 3. jika atm == n, then help message below

         atmYes & deliverYes => show all
         atmYes & deliverNo => show atm yes
         otherwise, show description not using atm
         */
        if (oaSavingResultBean.isATMCard() && oaSavingResultBean.isDeliveryCard()) {

            gtlCardDeliveryAddress.setVisibility(View.VISIBLE);

            String desc = getString(R.string.mb2_ao_lbl_td360AdditionBelowDesc);
            String redDesc = getString(R.string.mb2_ao_lbl_td360CustSupport);
            // The support label must occur verbatim inside the description, because its index
            // becomes the start of the clickable span.
            int indexRed = desc.indexOf(redDesc);

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Places the call only if CALL_PHONE is already granted; otherwise it shows an
                    // error dialog and does not request the permission.
                    if (ActivityCompat.checkSelfPermission(OASavingsFinancialInfoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                        startActivityWithOutDataPass(intent);
                    } else {

                        SHAlert.showErrorDialog(
                                OASavingsFinancialInfoActivity.this, "Permission required.");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Red text without underline sets the support link apart from the surrounding
                    // text.
                    ds.setColor(Color.RED);

                    ds.setUnderlineText(false);
                }

            };

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(desc);
            ssb.setSpan(clickableSpan, indexRed, indexRed + redDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gtvSupport.setText(ssb);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            gtvSupport.setMovementMethod(new LinkMovementMethod());
            gtvSupport.setVisibility(View.VISIBLE);

            gtlDeliveryAddress.setVisibility(View.VISIBLE);
            // This branch makes the delivery row visible again, so the footer is re-derived from
            // its current text.
            setATMCardFooterDescription(gtlDeliveryAddress.getContentText());
        }
        else if(oaSavingResultBean.isATMCard() && !oaSavingResultBean.isDeliveryCard()) {
            // ATM with branch pickup: the support text and address row are hidden while the
            // delivery picker stays visible.
            gtvSupport.setVisibility(View.GONE);

            gtlCardDeliveryAddress.setVisibility(View.GONE);

            gtlDeliveryAddress.setVisibility(View.VISIBLE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
        else {
            // No ATM card: shows the no-ATM description and hides every delivery-related row and
            // the footer.
            gtvSupport.setVisibility(View.VISIBLE);
            gtvSupport.setText(getString(R.string.mb2_ao_lbl_td360AtmNoDesc));

            gtlCardDeliveryAddress.setVisibility(View.GONE);
            gtlDeliveryAddress.setVisibility(View.GONE);
            gtvAtmCardFooterDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the text in a bold HTML tag for use with Html.fromHtml; null or empty input returns an
     * empty string rather than empty tags.
     */
    private String boldText(String text) {
        if (TextUtils.isEmpty(text))
            return "";

        return "<b>"+text+"</b>";
    }
}
