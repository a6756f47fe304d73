/*
 * Lets the user pick one biller from a biller group, enter a customer ID (typed or taken from a
 * phone contact), optionally save it as a favourite under an alias, and then run a payment inquiry
 * before moving on to the amount screen. The group bean comes from the launching intent or from
 * saved state in setupData, and setupLayout reads it to build the title, labels and the biller
 * list. The picked biller, the continue button's look and the alias field are kept in step by
 * checkEmptyField, which runs after every edit, checkbox toggle and biller selection. On continue,
 * the inputs go into the inherited purchaseResultBeanBase, the inquiry result is added to it, and
 * PurchaseInfoAmountActivity is started.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.purchase.fragment.PurchaseSaveDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ContactUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

/**
 * Implements the save-dialog callback so that a PurchaseSaveDialogFragment held in dialogFragment
 * can report cancel or save back to this screen.
 */
public class PurchaseInfoActivity extends BasePurchaseActivity implements PurchaseSaveDialogFragment.OnPurchaseSaveFragmentCallback {
    /**
     * The biller group for this screen, whose list of payment billers feeds the selection popup
     * and whose labels name the input fields.
     */
    private SPPBillerGroupBean sppBillerGroupBean;

    private GreatMBTextLayout gtlOrgName;
    private GreatMBInputLayout gilValue;
    private GreatMBInputLayout gilAlias;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBCheckBoxView gcbvSaveFavourite;

    PurchaseSaveDialogFragment dialogFragment;

    /**
     * The biller chosen in the popup; it stays null until the user picks one, and continue copies
     * it into the shared result bean.
     */
    private SPPObPaymentBillerBean sppObPaymentBillerBean;

    public final int REQUEST_CODE_CHOOSE_BILLER = 10001;

    @Override
    protected int innerContentId() {
        return R.layout.content_purchase_info;
    }

    /**
     * The same string key is used for the intent extra and for saved state, so a recreated
     * activity restores the group the launching screen passed in. Only the group is written here;
     * the chosen biller and the typed fields are not.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key of purchase selected unregistered biller", sppBillerGroupBean);
    }

    /**
     * setupLayout reads sppBillerGroupBean right away, so it relies on this having run first.
     */
    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            sppBillerGroupBean = (SPPBillerGroupBean) getIntent().getSerializableExtra("key of purchase selected unregistered biller");
        }else {
            sppBillerGroupBean = (SPPBillerGroupBean) savedInstanceState.getSerializable("key of purchase selected unregistered biller");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();

        setTopbarWhite();

        // TextUtils.isEmpty is true for null or "", so a group without a name gets the generic
        // category title instead.
        showTitle(TextUtils.isEmpty(sppBillerGroupBean.getBillerGrpName()) ? getString(R.string.mb2_purchase_lbl_categoryTitleCaps) : sppBillerGroupBean.getBillerGrpName());

        gtlOrgName = findViewById(R.id.gtlOrgName);
        gtlOrgName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPurchaseList(view);
            }
        });

        gilValue = findViewById(R.id.gilValue);
        gilAlias = findViewById(R.id.gilAlias);

        govCancelClick = findViewById(R.id.govCancelClick);
        gobvContinue = findViewById(R.id.gobvContinue);
        gcbvSaveFavourite = findViewById(R.id.gcbvSaveFavourite);

        setDynamicContentTitle();

        // With no biller chosen yet the organisation content is empty, so the first check shows
        // the continue button in its disabled colour.
        checkEmptyField();

        gilValue.setIconRight(R.drawable.ic_phone);
        gilValue.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this returns false the handler stops. Once the grant comes back,
                // onRequestPermissionsResult launches the same contact pick.
                if (!ContactUtil.mayRequestContacts(PurchaseInfoActivity.this, ContactUtil.Request_Code)) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/contact");
                // Request code PICK_CONTACT must match the check in onActivityResult, or the picked
                // contact is ignored.
                startActivityForResult(intent, ContactUtil.PICK_CONTACT, false);
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!localValidation()) {
                    return;
                }

                // The checkbox state and alias go into the shared bean before the request. The
                // alias is "" when the box is unchecked, because unchecking clears the field.
                purchaseResultBeanBase.setSaveBillingFlag(gcbvSaveFavourite.isChecked());
                purchaseResultBeanBase.setBillerCustNickName(gilAlias.getContentInput().getText().toString());

                purchaseResultBeanBase.setSppObPaymentBillerBean(sppObPaymentBillerBean);
                purchaseResultBeanBase.setBillerCd(sppObPaymentBillerBean.getBillerCd());

                // The arguments are the source account UUID already held in the shared bean, a
                // group name, the customer ID exactly as typed, and the chosen biller's UUID.
                requestPaymentInquiryBiller(purchaseResultBeanBase.getSppObAcc().getAccountUUID(),
                        "",
                        gilValue.getContentInput().getText().toString(),
                        sppObPaymentBillerBean.getBillerUUID());
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);

        gcbvSaveFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The alias field's visibility, not the checkbox's own state, decides the toggle,
                // and setChecked is forced to match. INVISIBLE keeps the field's space in the
                // layout, and clearing the text stops an alias from a previous check being saved.
                if(gilAlias.getVisibility() == View.VISIBLE) {
                    gilAlias.setVisibility(View.INVISIBLE);
                    gilAlias.getContentInput().setText("");
                    gcbvSaveFavourite.setChecked(false);
                } else {
                    gilAlias.setVisibility(View.VISIBLE);
                    gcbvSaveFavourite.setChecked(true);
                }

                checkEmptyField();
            }
        });

        // Each edit to either field reruns the empty check, so the button colour follows the input
        // as the user types.
        gilValue.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkEmptyField();
            }
        });

        gilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkEmptyField();
            }
        });

        GreatMBTextView gtvNeedHelp = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseInfoActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", getHelpParam());
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a contact pick that finished with RESULT_OK is handled; other request codes are
        // left to the superclass.
        if (requestCode == ContactUtil.PICK_CONTACT) {
            if(resultCode == RESULT_OK){
                final Uri uri = data.getData();
                final String[] phoneNumber = ContactUtil.getPhoneNumber(PurchaseInfoActivity.this, uri);
                final String name = ContactUtil.getName(PurchaseInfoActivity.this, uri);
                // A single number fills the field directly after passing through
                // SHUtils.getNumberOnly. An empty array also takes the else branch and shows a
                // dialog with no items.
                if (phoneNumber.length == 1) { // No option
                    gilValue.getContentInput().setText(SHUtils.getNumberOnly(phoneNumber[0]));
                } else { // Multiple Phone Numbers
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(PurchaseInfoActivity.this);
                    alertDialog.setTitle(name);
                    // The dialog lists the numbers as returned, and the tapped index picks the
                    // same entry from phoneNumber. Only the number that goes into the field passes
                    // through getNumberOnly.
                    alertDialog.setItems(phoneNumber, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int index) {
                            gilValue.getContentInput().setText(SHUtils.getNumberOnly(phoneNumber[index]));
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == ContactUtil.Request_Code){
            // Proceeds only when exactly one result came back and it is granted.
            if(grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                // Permission not granted
                return;
            }

            // The permission check runs again after the grant, and the pick repeats the intent
            // built by the icon click handler, using the same PICK_CONTACT code.
            if (!ContactUtil.mayRequestContacts(PurchaseInfoActivity.this, ContactUtil.Request_Code)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/contact");
            startActivityForResult(intent, ContactUtil.PICK_CONTACT, false);
        }
    }

    /**
     * Each popup entry's key is its list index as a string, so the third biller gets key "2". The
     * selection listener parses that key back to fetch the same bean from the group.
     */
    private void callPurchaseList(View view) {
        ArrayList<MapPojo> purchaseStringList = new ArrayList<>();

        for(int x = 0; x < sppBillerGroupBean.getObPaymentBillerBean().size(); x++){
            purchaseStringList.add(new MapPojo(""+x, sppBillerGroupBean.getObPaymentBillerBean().get(x).getBillerName()));
        }

        new PopListView(PurchaseInfoActivity.this, view, purchaseStringList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int pos, MapPojo item) {
                sppObPaymentBillerBean = sppBillerGroupBean.getObPaymentBillerBean().get(Integer.parseInt(item.getKey()));
                gtlOrgName.setContentText(sppObPaymentBillerBean.getBillerName());

                // Switching billers clears only the alias; the customer ID typed so far is kept.
                resetTextField();
                checkEmptyField();
            }
        });
    }

    /**
     * label1 names the biller field and label2 names the customer ID field, and each falls back to
     * a string resource when empty. The hint is the prefix string, a space and that label: a
     * label2 of "Phone Number" gives the enter-customer-ID text followed by " Phone Number".
     */
    private void setDynamicContentTitle(){
        gtlOrgName.setHeaderText(!TextUtils.isEmpty(sppBillerGroupBean.getLabel1()) ? sppBillerGroupBean.getLabel1() : getString(R.string.mb2_purchase_lbl_orgName));
        gtlOrgName.setContentHint(getString(R.string.mb2_purchase_lbl_chooseOrgName) + " " + (!TextUtils.isEmpty(sppBillerGroupBean.getLabel1()) ? sppBillerGroupBean.getLabel1() : getString(R.string.mb2_purchase_lbl_orgName)));
        gilValue.getHeaderText().setText(!TextUtils.isEmpty(sppBillerGroupBean.getLabel2()) ? sppBillerGroupBean.getLabel2() : getString(R.string.mb2_purchase_lbl_customerId));
        gilValue.getContentInput().setHint(getString(R.string.mb2_purchase_lbl_enterCustomerId) + " " + (!TextUtils.isEmpty(sppBillerGroupBean.getLabel2()) ? sppBillerGroupBean.getLabel2() : getString(R.string.mb2_purchase_lbl_customerId)));
    }

    /**
     * Both dialog callbacks only dismiss the fragment held in dialogFragment; neither reads
     * anything from it.
     */
    @Override
    public void onCancelClickListener() {
        dialogFragment.dismiss();
    }

    @Override
    public void onSaveClickListener() {
        dialogFragment.dismiss();
    }

    /**
     * Setting null empties the alias input, which in turn fires its text watcher and the empty
     * check.
     */
    private void resetTextField() {
        gilAlias.getContentInput().setText(null);
    }

    /**
     * This only changes the button's colour through updateEnabledColor; the continue handler does
     * its own check through localValidation.
     */
    private void checkEmptyField() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * A biller name and a customer ID are always required. When saving as a favourite is checked,
     * a non-empty alias is required as well.
     */
    private boolean isEmpty() {
        if(gcbvSaveFavourite.isChecked()) {
            return TextUtils.isEmpty(gilAlias.getContentInput().getText().toString()) ||
                    TextUtils.isEmpty(gtlOrgName.getContentText()) ||
                    TextUtils.isEmpty(gilValue.getContentInput().getText().toString());
        } else {
            return TextUtils.isEmpty(gtlOrgName.getContentText()) ||
                    TextUtils.isEmpty(gilValue.getContentInput().getText().toString());
        }
    }

    /**
     * The alias symbol rule from MB2Validate applies only when the alias will be saved; otherwise
     * continue goes ahead.
     */
    private boolean localValidation(){
        if(gcbvSaveFavourite.isChecked()){
            return MB2Validate.isValidSymbolAlias(PurchaseInfoActivity.this, gilAlias.getContentInput().getText().toString());
        }

        return true;
    }

    /**
     * The biller name, customer ID, transaction ID and group code are taken from the inquiry's
     * transaction record, not from local input, so the next screen shows what the server returned.
     */
    private void defineNextActivityData(SPPInquiryBiller sppReturnBiller) {
        purchaseResultBeanBase.setSppInquiryBiller(sppReturnBiller);

        purchaseResultBeanBase.setBillerName(sppReturnBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
        purchaseResultBeanBase.setBillerCustId(sppReturnBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());
        purchaseResultBeanBase.setTransactionId(sppReturnBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());
        purchaseResultBeanBase.setBillerGrpCd(sppReturnBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupCd());
    }

    /**
     * The loading indicator stays up until the result callback has filled the shared bean and
     * started the amount screen.
     */
    private void requestPaymentInquiryBiller(String AccountUUID, String BillerGroupName, String AccNumber, String BillerUUID) {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.paymentInquiryBiller(AccountUUID, BillerGroupName, AccNumber, BillerUUID, new SimpleSoapResult<SPPInquiryBiller>(this) {
            private final String CODE_INVALID_CUSTOMER_ID = "omni.00233";
            private boolean isNoAccount = false;

            @Override
            public void taskEndResult(SPPInquiryBiller sppObjAllLineResult) {
                // The shared bean must be filled before startActivity, because the next screen
                // reads it.
                defineNextActivityData(sppObjAllLineResult);
                Intent intent = new Intent(PurchaseInfoActivity.this, PurchaseInfoAmountActivity.class);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });
    }
}
