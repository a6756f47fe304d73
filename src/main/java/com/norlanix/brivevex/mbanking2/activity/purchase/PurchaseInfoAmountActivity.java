/*
 * Screen in the purchase flow where the user picks or types the amount to pay a biller before
 * going on to the cart. setupLayout finds the views and then calls checkInputType, which reads the
 * biller's flow type, input-amount bit and SOA type to choose between a dropdown (gtlAmount) and
 * free entry (llAmountWithCcy), and fills dropDownListOption. Choices made in listAmount and text
 * typed into gilAmount write the amount and its option key into the shared purchaseResultBeanBase.
 * Each of these paths then calls checkEmptyField, which colours the continue button from isEmpty.
 * checkInputType needs the views to have been found first, because it sets their visibility.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareDynDisplayDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryFlowType3;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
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
 * Amount step of the purchase flow; all state it reads and writes lives in the inherited
 * purchaseResultBeanBase, except the dropdown list and the type-3 flag below.
 */
public class PurchaseInfoAmountActivity extends BasePurchaseActivity {
    private GreatMBTextLayout gtlAmount;
    private LinearLayout llAmountWithCcy;
    private GreatMBInputLayout gilAmount;
    private GreatMBButtonView gobvContinue;

    private GreatMBButtonView govCancelClick;

    /**
     * Entries the amount popup offers; it stays empty unless checkInputType matches one of its
     * dropdown cases, in which case getFilterListAmountOption fills it.
     */
    private ArrayList<MapPojo> dropDownListOption = new ArrayList<>();

    // if type 3, call inquiry/inquiryFlowType3, get list
    private boolean isType3 = false;


    @Override
    protected int innerContentId() {
        return R.layout.activity_purchase_info_amount;
    }

    /**
     * Only delegates to the superclass; nothing of this screen is added to the bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        Bundle bundle = savedInstanceState;
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_purchase_lbl_purchaseCaps));


        gtlAmount = findViewById(R.id.gtlAmount);
        gtlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAmount();
            }
        });

        llAmountWithCcy = findViewById(R.id.llAmount);

        gilAmount = findViewById(R.id.gilAmount);
        // Every edit of the free amount stores two values: the option key, built as "X" plus the
        // formatted amount with all commas removed, and the raw typed amount. The button state is
        // then refreshed.
        SHAmountTextChangeListener.get2DecimalListener(gilAmount.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                purchaseResultBeanBase.setAmountOption("X" + SHFormatter.Amount.format(amount).replace(",", ""));
                purchaseResultBeanBase.setAmount(amount);
                checkEmptyField();
            }
        });

        govCancelClick = findViewById(R.id.govCancelClick);
        gobvContinue = findViewById(R.id.gobvContinue);

        final GreatMBCartCustomView gccvPurchaseFor = findViewById(R.id.gccvPurchaseFor);

        // Runs before the restore block below, so the restore block can override the visibility
        // that checkInputType chose when a previous selection exists.
        checkInputType();

        // A non-empty amount means a selection was already made, so that choice is shown again.
        // Its label is found by matching the stored option key, ignoring case, against the
        // response's amount options; if nothing matches, temp stays a new empty MapPojo.
        if (!TextUtils.isEmpty(purchaseResultBeanBase.getAmount())) {
            SMapPojo mapPojo =
                    purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse()
                            .getListAmountOption();

            MapPojo temp = new MapPojo();
            for (MapPojo pojo : mapPojo.getMapPojo()) {
                if (pojo.getKey().equalsIgnoreCase(purchaseResultBeanBase.getAmountOption())) {
                    temp = pojo;
                    break;
                }
            }

            // An other-amount choice reopens the input and puts the stored amount back in it; a
            // fixed choice hides the input and shows the matched option's label.
            if (purchaseResultBeanBase.isOtherAmount()) {
                llAmountWithCcy.setVisibility(View.VISIBLE);
                gtlAmount.setContentText(getString(R.string.mb2_pymt_lbl_otherAmount));
                gilAmount.getContentInput().setText(purchaseResultBeanBase.getAmount() == null ? "" : purchaseResultBeanBase.getAmount());
            } else {
                llAmountWithCcy.setVisibility(View.GONE);
                gtlAmount.setContentText(temp.getValue());
            }
        }

        // Runs after the restore so that the button colour matches the restored values and not the
        // empty start state.
        checkEmptyField();

        // There are three header layouts. A registered biller shows the nickname and the favourite
        // star; a biller whose billing is to be saved shows the nickname without the star; any
        // other shows the customer id and a "#" icon. The colour index is the trimmed text length
        // minus one; for example, the nickname "Home" gives index 3.
        if (purchaseResultBeanBase.isRegisteredBiller()) {
            gccvPurchaseFor.setTopText(purchaseResultBeanBase.getBillerGrpName());
            gccvPurchaseFor.setMiddleText(purchaseResultBeanBase.getCustNickAkaBillerName());
            gccvPurchaseFor.setBottomText(purchaseResultBeanBase.getBillerCustId());
            gccvPurchaseFor.getGmpLeftIcon().setText(purchaseResultBeanBase.getCustNickAkaBillerName());
            gccvPurchaseFor.getGmpLeftIcon().setDefaultColor(
                    ContextCompat.getColor(this, MB2Util.circleRandomColor(
                            purchaseResultBeanBase.getCustNickAkaBillerName().trim().length() - 1)));
            gccvPurchaseFor.setVisibilityFav(View.VISIBLE);
            gccvPurchaseFor.setFavourite(purchaseResultBeanBase.isFavFlag());
        } else if (purchaseResultBeanBase.isSaveBillingFlag()) {
            gccvPurchaseFor.setTopText(purchaseResultBeanBase.getBillerGrpName());
            gccvPurchaseFor.setMiddleText(purchaseResultBeanBase.getCustNickAkaBillerName());
            gccvPurchaseFor.setBottomText(purchaseResultBeanBase.getBillerCustId());
            gccvPurchaseFor.getGmpLeftIcon().setText(purchaseResultBeanBase.getCustNickAkaBillerName());
            gccvPurchaseFor.getGmpLeftIcon().setDefaultColor(
                    ContextCompat.getColor(this, MB2Util.circleRandomColor(
                            purchaseResultBeanBase.getCustNickAkaBillerName().trim().length() - 1)));
            gccvPurchaseFor.setVisibilityFav(View.GONE);
        } else {
            gccvPurchaseFor.setTopText(purchaseResultBeanBase.getBillerGrpName());
            gccvPurchaseFor.setMiddleText(purchaseResultBeanBase.getBillerCustId());
            gccvPurchaseFor.getGmpLeftIcon().setText("#");

            // random from size
            gccvPurchaseFor.getGmpLeftIcon().setDefaultColor(
                    ContextCompat.getColor(this, MB2Util.circleRandomColor(
                            purchaseResultBeanBase.getBillerCustId().trim().length() - 1)));
            gccvPurchaseFor.setVisibilityFav(View.GONE);
        }

        // Toggles the star and copies its new state into the bean, so the favourite choice travels
        // on with the purchase.
        gccvPurchaseFor.setFavouriteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gccvPurchaseFor.toggleFavourite();
                purchaseResultBeanBase.setFavFlag(gccvPurchaseFor.isFavourite());
            }
        });

        // Add function show more detail information of biller
        gccvPurchaseFor.getGmbDetail().setVisibility(View.VISIBLE);
        gccvPurchaseFor.getGmbDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from an empty map and uses the dynamic fields only when the bean, its
                // list and at least one entry are all present, so the dialog always receives a
                // non-null map.
                SMapPojo paramListDynamicField = new SMapPojo();
                if (purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean() != null
                        && purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getListDynamicField() != null
                        && purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getListDynamicField().getMapPojo().size() > 0) {
                    paramListDynamicField = purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getListDynamicField();
                }

                ShareDynDisplayDialogFragment notFoundFragment = ShareDynDisplayDialogFragment.newInstance(
                        new ShareDynDisplayDialogFragment
                                .ShareDynamicContainerBean(
                                getString(R.string.mb2_pymt_lbl_detailInfo),
                                getString(R.string.mb2_pymt_lbl_paymentTo),
                                paramListDynamicField,
                                getString(R.string.mb2_share_lbl_ok)));

                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so it is closed through its OK button.
                notFoundFragment.show(getSupportFragmentManager(), "ShareNotFoundDialogFragment");
                notFoundFragment.setCancelable(false);
            }
        });


        // Uses the cancel handler inherited from the base activity.
        govCancelClick.setOnClickListener(onCancelClick);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flow-type 3 case set in checkInputType calls this inquiry, sending the
                // biller id and the currently stored option key.
                if (isType3) {
                    Loading.showLoading(PurchaseInfoAmountActivity.this);
                    new SetupWS().paymentInquiryInquiryFlowType3(
                            purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerId(),
                            purchaseResultBeanBase.getAmountOption(),
                            new SimpleSoapResult<SPPInquiryFlowType3>(PurchaseInfoAmountActivity.this) {
                                @Override
                                public void taskEndResult(SPPInquiryFlowType3 result) {
                                    Loading.cancelLoading();
                                    // Takes the first entry of the returned list as the amount and
                                    // its key as the option; an empty list would throw
                                    // IndexOutOfBoundsException from get(0).
                                    purchaseResultBeanBase.setAmount(result.getListAmount().getMapPojo().get(0).getValue());
                                    purchaseResultBeanBase.setAmountOption(result.getListAmount().getMapPojo().get(0).getKey());
                                }
                            });
                }

                Intent intent;
                intent = new Intent(PurchaseInfoAmountActivity.this, PurchaseCartActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing cart activity in the task has the
                // activities above it finished and receives the intent through onNewIntent rather
                // than being created again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                nextWithRefreshSession(intent);
            }
        });
        final GreatMBTextView gtvNeedHelp = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseInfoAmountActivity.this, HelpOneMobileCoreActivity.class);
                // The help screen reads its topic from this extra key, filled by the inherited
                // getHelpParam.
                intent.putExtra("key of help function url", getHelpParam());
                startActivity(intent);
            }
        });

        // Only the help link gets this bold face; other text keeps the layout's font.
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Four combinations of flow type, input-amount bit and SOA type are handled: 2/0/P is a
     * dropdown built from the transaction's list, 1/1/V is free entry, 1/0/V is a dropdown built
     * from the response's own list, and 3/0/V is a dropdown built from the transaction's list that
     * also marks the type-3 inquiry. Any other combination leaves the layout's default visibility
     * and an empty dropdown. Each of the three strings must be non-null, since equalsIgnoreCase is
     * called on them.
     */
    private void checkInputType() {
        String type = purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerFlowType();
        String inputAmountBit = purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerInputAmountBit();
        String soaType = purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerSoaType();

        if (type.equalsIgnoreCase("2") && inputAmountBit.equalsIgnoreCase("0") && soaType.equalsIgnoreCase("P")) {

            llAmountWithCcy.setVisibility(View.GONE);
            gtlAmount.setVisibility(View.VISIBLE);

            dropDownListOption = getFilterListAmountOption(purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getListAmountOption());

        } else if (type.equalsIgnoreCase("1") && inputAmountBit.equalsIgnoreCase("1") && soaType.equalsIgnoreCase("V")) {

            llAmountWithCcy.setVisibility(View.VISIBLE);
            gtlAmount.setVisibility(View.GONE);

        } else if (type.equalsIgnoreCase("1") && inputAmountBit.equalsIgnoreCase("0") && soaType.equalsIgnoreCase("V")) {

            llAmountWithCcy.setVisibility(View.GONE);
            gtlAmount.setVisibility(View.VISIBLE);

            dropDownListOption = getFilterListAmountOption(purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getListAmountOption());

        } else if (type.equalsIgnoreCase("3") && inputAmountBit.equalsIgnoreCase("0") && soaType.equalsIgnoreCase("V")) {
            llAmountWithCcy.setVisibility(View.GONE);
            gtlAmount.setVisibility(View.VISIBLE);

            dropDownListOption = getFilterListAmountOption(purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getListAmountOption());

            isType3 = true;
        }
    }

    /**
     * Copies the options in their original order. Each entry whose key is "OTHER", ignoring case,
     * is replaced by a new MapPojo that keeps the key but carries the localized other-amount
     * label; all other entries are added as the same objects. For example, the keys ["50",
     * "other"] give two entries, the second labelled with the other-amount string.
     */
    private ArrayList<MapPojo> getFilterListAmountOption(SMapPojo listAmountOptions){

        ArrayList<MapPojo> resultList = new ArrayList<>();
        for (int i = 0; i < listAmountOptions.getMapPojo().size(); i++) {
            if (listAmountOptions.getMapPojo().get(i).getKey().equalsIgnoreCase("OTHER")) {
                MapPojo pojo = new MapPojo();
                pojo.setKey(listAmountOptions.getMapPojo().get(i).getKey());
                pojo.setValue(getString(R.string.mb2_pymt_lbl_otherAmount));
                resultList.add(pojo);
            } else {
                resultList.add(listAmountOptions.getMapPojo().get(i));
            }
        }

        return resultList;
    }


    /**
     * Opens a popup anchored on the amount field, listing dropDownListOption; the selected entry's
     * value becomes the field's text.
     */
    private void listAmount() {

        new PopListView(this,
                gtlAmount, dropDownListOption,
                new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo pojo) {
                        gtlAmount.setContentText(pojo.getValue());
                        // Choosing OTHER opens an empty input and blanks the stored option and
                        // amount, so isEmpty reports the screen as empty until a valid amount is
                        // typed.
                        if (pojo.getKey().equalsIgnoreCase("OTHER")) {
                            llAmountWithCcy.setVisibility(View.VISIBLE);
                            gilAmount.getContentInput().setText("");

                            purchaseResultBeanBase.setOtherAmount(true);
                            purchaseResultBeanBase.setAmountOption("");
                            purchaseResultBeanBase.setAmount("");
                        } else {
                            llAmountWithCcy.setVisibility(View.GONE);

                            // A fixed choice is looked up by key in the response's listAmount,
                            // which is a different list from the dropdown's source. The loop does
                            // not break, so the last match wins, and with no match temp stays
                            // empty. The amount is stored as the source account's currency code
                            // followed directly by the formatted value.
                            SMapPojo mapPojo =
                                    purchaseResultBeanBase.getSppInquiryBiller().getObInquiryBillInfoResponse()
                                            .getListAmount();

                            MapPojo temp = new MapPojo();
                            for (MapPojo pojo2 : mapPojo.getMapPojo()) {
                                if (pojo.getKey().equalsIgnoreCase(pojo2.getKey())) {
                                    temp = pojo2;
                                }
                            }
                            purchaseResultBeanBase.setOtherAmount(false);
                            purchaseResultBeanBase.setAmountOption(temp.getKey());
                            purchaseResultBeanBase.setAmount(
                                    purchaseResultBeanBase.getSppObAcc().getCurrencyCode() + SHFormatter.Amount.format(temp.getValue()));
                        }

                        checkEmptyField();
                    }
                });
    }


    /**
     * Recolours the continue button from isEmpty; this is called after every change to the amount.
     */
    private void checkEmptyField() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * When the free-entry row is visible, emptiness means the stored amount fails
     * MB2Validate.isValidAmount. Otherwise it means the dropdown label has no text, so any chosen
     * option, including OTHER's label, counts as filled.
     */
    private boolean isEmpty() {
        if (llAmountWithCcy.getVisibility() == View.VISIBLE) {
            return !MB2Validate.isValidAmount(purchaseResultBeanBase.getAmount());
        } else {
            if (!TextUtils.isEmpty(gtlAmount.getContentText())) {
                return false;
            } else {
                return true;
            }
        }
    }
}
