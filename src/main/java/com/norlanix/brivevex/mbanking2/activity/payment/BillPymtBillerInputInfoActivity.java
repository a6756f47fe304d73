/*
 * Collects what is needed to pay a biller from one biller group. The user picks an organisation
 * from the group, enters a customer ID by typing it or picking it from the contacts, may enter an
 * amount, and may save the biller under an alias. Every input listener writes into the inherited
 * pymtResultBean and then calls isEmpty, which recolours the continue button from that bean.
 * setupLayout reads sppBillerGroupBean, so it relies on setupData having run first. Continue runs
 * the alias check and the minimum-amount check, then an inquiry call whose result opens
 * BillPymtInfoActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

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
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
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

public class BillPymtBillerInputInfoActivity extends BaseBillPymtActivity {

    /**
     * The same key serves as the launch intent extra and the saved-state bundle key, so setupData
     * can read the group bean from either one.
     */
    public static final String KEY_PYMT_DATA_SELECTED_UNREG_BILLER = "key of pymt data selected unregistered biller";

    /**
     * Holds the biller group whose billers fill the organisation popup. onSaveInstanceState keeps
     * it, so the list survives recreation of the activity.
     */
    private SPPBillerGroupBean sppBillerGroupBean;
    private GreatMBTextLayout gtlOrgName;
    private GreatMBInputLayout gilCustID, gilPymtAmt;
    private GreatMBCheckBoxView gcbSaveCatInfo;
    private GreatMBInputLayout gilAlias;
    private GreatMBButtonView gobvContinue;
    /**
     * True only after setOrgList picks a biller whose input-amount bit and flow type are both "1".
     * It starts false, so before any choice no amount is required.
     */
    private boolean isAmtInput;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_biller_input_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PYMT_DATA_SELECTED_UNREG_BILLER, sppBillerGroupBean);
    }

    @Override
    protected void setupData() {
        // On first launch the group comes from the intent extra. After recreation it comes from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sppBillerGroupBean = (SPPBillerGroupBean) getIntent().getSerializableExtra(KEY_PYMT_DATA_SELECTED_UNREG_BILLER);
        } else {
            sppBillerGroupBean = (SPPBillerGroupBean) savedInstanceState.getSerializable(KEY_PYMT_DATA_SELECTED_UNREG_BILLER);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        // sppBillerGroupBean must already be set. A launch without the extra would fail here with
        // a NullPointerException.
        showTitle(sppBillerGroupBean.getBillerGrpName());

        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);

        gtlOrgName = findViewById(R.id.gtlOrgName);
        gilCustID = findViewById(R.id.gilCustID);
        gilCustID.getContentInput().setSingleLine(false);
        gilPymtAmt = findViewById(R.id.gilPymtAmt);
        gcbSaveCatInfo = findViewById(R.id.gcbSaveCatInfo);
        gilAlias = findViewById(R.id.gilAlias);
        gobvContinue = findViewById(R.id.gobvContinue);
        // This runs before any listener below is attached. The text it writes into the fields
        // therefore does not pass back through the watchers or call isEmpty.
        setDefaultValue();


        gtlOrgName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOrgList(view);
            }
        });

        gilCustID.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit copies the raw text into the bean before re-evaluating the button. The
                // bean, not the view, is what isEmpty and the inquiry call read.
                pymtResultBean.setCustomerID(editable.toString());
                isEmpty();
            }
        });

        gilCustID.setIconRight(R.drawable.ic_phone);
        gilCustID.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When mayRequestContacts returns false, the picker is not opened here.
                // onRequestPermissionsResult opens it once the request made with Request_Code is
                // granted.
                if (!ContactUtil.mayRequestContacts(BillPymtBillerInputInfoActivity.this, ContactUtil.Request_Code))
                    return;
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                startActivityForResult(intent, ContactUtil.PICK_CONTACT, false);
            }
        });

        // The listener reports the amount string it has formatted to two decimals. The bean stores
        // that string, and MB2Validate.isValidAmount later judges it.
        SHAmountTextChangeListener.get2DecimalListener(gilPymtAmt.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String charSequence) {
                pymtResultBean.setPymtAmount(charSequence);
                isEmpty();
            }
        });


        gcbSaveCatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking hides the alias field and clears the alias in both the bean and the
                // field. A stale alias then cannot keep the button enabled or reach
                // localValidation.
                if (gcbSaveCatInfo.isChecked()) {
                    pymtResultBean.setSaveBillingFlag(true);
                    gilAlias.setVisibility(View.VISIBLE);
                } else {
                    pymtResultBean.setSaveBillingFlag(false);
                    gilAlias.setVisibility(View.GONE);
                    pymtResultBean.setAlias("");
                    gilAlias.getContentInput().setText("");
                }
                isEmpty();
            }
        });

        gilAlias.getContentInput().isNormal(20);
        gilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                pymtResultBean.setAlias(editable.toString());
                isEmpty();
            }
        });


        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The steps run in a fixed order: alias symbols, then the biller minimum amount.
                // Only if both pass does the loading view appear and the inquiry request go out.
                if (!localValidation())
                    return;
                if (!checkTransactionLimited(pymtResultBean.getPymtAmount()))
                    return;

                Loading.showLoading(BillPymtBillerInputInfoActivity.this);
                new SetupWS().paymentInquiryBiller(
                        pymtResultBean.getSppObAcc().getAccountUUID(),
                        pymtResultBean.getPymtAmount(),
                        pymtResultBean.getCustomerID(),
                        pymtResultBean.getBillerUUID(),
                        new SimpleSoapResult<SPPInquiryBiller>(BillPymtBillerInputInfoActivity.this) {
                            @Override
                            public void taskEndResult(SPPInquiryBiller sppInquiryBiller) {
                                Loading.cancelLoading();
                                // The biller group code from the inquiry response is copied into
                                // the shared bean before the next screen starts.
                                pymtResultBean.setBillerGrpCd(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupCd());

                                Intent intent = new Intent(BillPymtBillerInputInfoActivity.this, BillPymtInfoActivity.class);
                                intent.putExtra("key of pymt data inquiry biller", sppInquiryBiller);
                                startActivity(intent);
                            }
                        }
                );
            }
        });

        // help function
        GreatMBTextView gtvNeedHelp = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillPymtBillerInputInfoActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", getHelpParam());
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PICK_CONTACT is the request code used when the contact picker is launched.
        if (requestCode == ContactUtil.PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, the contact URI in data is passed to ContactUtil for the numbers
                // and the display name.
                Uri uri = data.getData();
                String[] phoneNumber = ContactUtil.getPhoneNumber(this, uri);
                String name = ContactUtil.getName(this, uri);

                // select number
                if (phoneNumber.length == 1) {
                    gilCustID.getContentInput().setText(SHUtils.getNumberOnly(phoneNumber[0]));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(name);
                    builder.setItems(phoneNumber, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            gilCustID.getContentInput().setText(SHUtils.getNumberOnly(phoneNumber[i]));
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, the same picker intent used by the phone icon is launched, with
        // mayRequestContacts checked again first.
        if (requestCode == ContactUtil.Request_Code) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!ContactUtil.mayRequestContacts(BillPymtBillerInputInfoActivity.this, ContactUtil.Request_Code))
                    return;
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                startActivityForResult(intent, ContactUtil.PICK_CONTACT, false);
            }
        }
    }


    private void setDefaultValue() {
        // The checkbox and the fields are restored from values already in pymtResultBean, and the
        // saved organisation name is shown when one exists.
        gcbSaveCatInfo.setChecked(pymtResultBean.isSaveBillingFlag());
        gcbSaveCatInfo.callOnClick();
        if (pymtResultBean.getOrgName() != null) {
            gtlOrgName.setContentText(pymtResultBean.getOrgName().getBillerName());
        }
        gilCustID.getContentInput().setText(pymtResultBean.getCustomerID());
        gilPymtAmt.getContentInput().setText(pymtResultBean.getPymtAmount());
        gilAlias.getContentInput().setText(pymtResultBean.getAlias());

        isEmpty();
    }


    /**
     * Called whenever the organisation changes. It resets the alias, the amount and the subtotal,
     * so values meant for the previous biller are not carried over. The customer ID is kept.
     */
    private void clearInput() {
        pymtResultBean.setAlias("");
        pymtResultBean.setPymtAmount("");
        pymtResultBean.setPymtSubTotalAmount("");
        gilAlias.getContentInput().setText("");
        gilPymtAmt.getContentInput().setText("");
    }

    private void callOrgList(View view) {
        ArrayList<String> list = new ArrayList<>();
        // The popup lists billers in the same order as getObPaymentBillerBean. The position
        // returned by onSelected therefore indexes straight back into that list.
        for (int i = 0; i < sppBillerGroupBean.getObPaymentBillerBean().size(); i++) {
            list.add(sppBillerGroupBean.getObPaymentBillerBean().get(i).getBillerName());
        }

        new PopListView(this, view, list, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int i, String s) {
                setOrgList(sppBillerGroupBean.getObPaymentBillerBean().get(i));
            }
        });
    }

    private void setOrgList(SPPObPaymentBillerBean obBean) {
        // Only a tag equal to "PBB DKI", ignoring case, gets the dedicated hint. A null tag or any
        // other tag gets the generic customer ID hint.
        if (obBean.getBillerTag() != null) {
            if (obBean.getBillerTag().equalsIgnoreCase("PBB DKI")) {
                gilCustID.getContentInput().setHint(getString(R.string.mb2_pymt_lbl_enterPBBDKI));
            } else {
                gilCustID.getContentInput().setHint(getString(R.string.mb2_pymt_lbl_enterCustomerID));
            }
        } else
            gilCustID.getContentInput().setHint(getString(R.string.mb2_pymt_lbl_enterCustomerID));
        gtlOrgName.setContentText(obBean.getBillerName());
        pymtResultBean.setOrgName(obBean);
        pymtResultBean.setBillerUUID(obBean.getBillerUUID());
        // These flags are parsed as numbers, and any nonzero value sets the disable flag. For
        // example "1" gives 1.0, so auto debit is disabled, and "0" leaves it enabled.
        pymtResultBean.setDisableAutoDebit(SHUtils.getDouble(obBean.getRecurringFlag()) != 0);
        pymtResultBean.setDisableTransactionTime(SHUtils.getDouble(obBean.getFutureFlag()) != 0);
        // The amount row is shown only when both fields are exactly "1". This is the same test
        // checkTransactionLimited uses before applying the minimum.
        if (obBean.getBillerInputAmountBit().equals("1") && obBean.getBillerFlowType().equals("1")) {
            findViewById(R.id.llPymtAmount).setVisibility(View.VISIBLE);
            isAmtInput = true;
        } else {
            findViewById(R.id.llPymtAmount).setVisibility(View.GONE);
            isAmtInput = false;
        }
        // The order matters. clearInput empties the amount and alias for the new biller, then
        // isEmpty recomputes the button using the isAmtInput just set.
        clearInput();
        isEmpty();
    }

    /**
     * The button stays disabled without a customer ID or an organisation. Otherwise it depends on
     * the checkbox and isAmtInput. Neither set enables it. Both set need a non-empty alias and a
     * valid amount. Only the checkbox needs an alias, and only the amount row needs a valid
     * amount. For example, with the checkbox checked, no amount row and alias "Home", the button
     * is enabled.
     */
    private void isEmpty() {
        boolean isEmpty = true;
        if (TextUtils.isEmpty(pymtResultBean.getCustomerID()) || pymtResultBean.getOrgName() == null) {
            gobvContinue.updateEnabledColor(false);
        } else {
            if (!gcbSaveCatInfo.isChecked() && !isAmtInput) {
                gobvContinue.updateEnabledColor(true);
            } else if (gcbSaveCatInfo.isChecked() && isAmtInput) {
                if (TextUtils.isEmpty(pymtResultBean.getAlias()) ||
                        !MB2Validate.isValidAmount(pymtResultBean.getPymtAmount())
                )
                    isEmpty = true;
                else
                    isEmpty = false;
                checkEmptyField(isEmpty);
            } else if (gcbSaveCatInfo.isChecked()) {
                if (TextUtils.isEmpty(pymtResultBean.getAlias()))
                    isEmpty = true;
                else
                    isEmpty = false;
                checkEmptyField(isEmpty);
            } else {
                if (!MB2Validate.isValidAmount(pymtResultBean.getPymtAmount()))
                    isEmpty = true;
                else
                    isEmpty = false;
                checkEmptyField(isEmpty);
            }
        }
    }

    /**
     * A true value means a required field is missing or invalid, so the button is shown disabled.
     */
    private void checkEmptyField(boolean isEmpty) {
        if (isEmpty)
            gobvContinue.updateEnabledColor(false);
        else
            gobvContinue.updateEnabledColor(true);
    }

    /**
     * The alias symbols are checked only when the biller is to be saved. An unsaved payment skips
     * this check.
     */
    private boolean localValidation() {
        if (pymtResultBean.isSaveBillingFlag())
            return MB2Validate.isValidSymbolAlias(this, pymtResultBean.getAlias());

        return true;
    }

    /**
     * The minimum is applied only to billers whose amount is entered by the user. For example, a
     * minimum of "10000" with an amount of "5000" shows the limit alert and returns false. An
     * amount equal to the minimum passes, because the comparison is strict, and no maximum is
     * checked here.
     */
    private boolean checkTransactionLimited(String amount) {
        if (pymtResultBean.getOrgName().getBillerInputAmountBit().equals("1") &&
                pymtResultBean.getOrgName().getBillerFlowType().equals("1")) {
            double inputAmt = SHUtils.getDouble(amount);

            if (SHUtils.getDouble(pymtResultBean.getOrgName().getMinAmount()) > inputAmt) {
                SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_transfer_lbl_transactionLimit));
                return false;
            }
        }
        return true;
    }
}
