/*
 * Runs a send-money form: the user picks a source account and a fixed amount from two spinners,
 * enters or picks a recipient phone from contacts, and types a six-digit PIN. Submitting checks
 * the fields locally, sends the encrypted recipient phone for server-side validation, then asks
 * for token verification (software token when StaticData.transactionUse is "SW", SMS token
 * otherwise). After verification, submitTransaction sends the full request built by
 * getDataParameter and opens GoCashDetailActivity when the result code is "000". The chosen
 * amount, account, contact URI and contact ID live on sendMoneyView, where the listeners write
 * them and the later steps read them.
 */
package com.brivevex.onemobileapp.app.GoCash.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.domain.CustomerTokenDTO;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCash;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.app.GoCash.models.SpinnerOption;
import com.brivevex.onemobileapp.app.GoCash.popup.PopUpContactPhone;
import com.brivevex.onemobileapp.app.GoCash.views.GoCashSendMoneyView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.GoCashServices;
import com.dortaria.greatbase.shutil.SHUtils;

import java.util.ArrayList;
import java.util.List;

public class GoCashSendMoneyActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the contact-pick
     * flow apart from other results passed to the base class.
     */
    private static final int PICK_CONTACT_RESULT = 113;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 114;

    /**
     * Holds the screen's views and also the shared form state (goCashAmmount, goCashAccountNo,
     * uriContact, contactID) that the listeners set and the request builders read.
     */
    GoCashSendMoneyView sendMoneyView;

    @Override
    public int setLayout() {
        return R.layout.gocash_send_money;
    }

    @Override
    public void setViewHolder() {
        sendMoneyView = ViewHolder(GoCashSendMoneyView.class);
    }

    @Override
    public void onCreate() {
        // Each call only attaches listeners or fills adapters, so the form does nothing until the
        // user interacts; all of them rely on sendMoneyView already being bound by setViewHolder.
        btnBackPressed(sendMoneyView.getIbtnBack());
        sixDigitValidate();
        btnCancelAction();
        findInContactAction();
        btnHistoryAction();

        // Filling the spinners sets their selection listeners, which store the first item's value
        // into goCashAccountNo and goCashAmmount once the spinner reports a selection.
        loadDataSourceOfFund();
        loadDataAmount();
        btnSubmitAction();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    private void sixDigitValidate(){
        // Caps PIN input at six characters, so the submit check only ever has to reject PINs that
        // are too short.
        InputFilter.LengthFilter filter2 = new InputFilter.LengthFilter(6);
        sendMoneyView.getEtSixDigitPin().setFilters(new InputFilter[]{filter2});
    }

    private void btnCancelAction(){
        sendMoneyView.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the form needs a confirmation; only the dialog's button dismisses it and
                // goes back.
                DialogUtil.confirmation(GoCashSendMoneyActivity.this, toTranslate(R.string.are_you_sure),
                        getLanguage()
                        , new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog oNeDialog) {
                                oNeDialog.dismiss();
                                onBackPressed();
                            }
                        });
            }
        });
    }

    private void btnSubmitAction(){
        sendMoneyView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidated=true;
                // Starts with the generic "complete your fields" message; only the PIN-length
                // branch swaps it for the six-digit message, so one dialog reports whichever
                // applies.
                String modelValidate = toTranslate(R.string.please_completed_your_field);

                if (sendMoneyView.getEtRecipientNumber().getText().toString().equalsIgnoreCase("")) {
                    isValidated = false;
                }
                // A value of "0" for amount or account is treated as nothing chosen yet.
                if (sendMoneyView.goCashAmmount.toString().equalsIgnoreCase("0")) {
                    isValidated = false;
                }
                if (sendMoneyView.goCashAccountNo.toString().equalsIgnoreCase("0")) {
                    isValidated = false;
                }
                // An empty PIN fails with the generic message; a non-empty PIN shorter than six
                // (for example "1234") fails with the six-digit message instead.
                if (!sendMoneyView.getEtSixDigitPin().getText().toString().equalsIgnoreCase("")) {
                    if (sendMoneyView.getEtSixDigitPin().getText().length() != 6 ) {
                        modelValidate = toTranslate(R.string.please_input_six_digit_pin);
                        isValidated = false;
                    }
                } else {
                    isValidated = false;
                }

                if (!isValidated) {
                    DialogUtil.showDialog(GoCashSendMoneyActivity.this, modelValidate, getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog oNeDialog) {
                            oNeDialog.dismiss();
                        }
                    });
                } else {
                    // Only a fully filled form reaches the network; any failure just shows the
                    // dialog and leaves the fields as they are.
                    goCashFormValidate();
                }
            }
        });
    }


    private void goCashFormValidate(){
        Loading.showLoading(GoCashSendMoneyActivity.this);
        // The first eight characters of the session ID are the encryption key for phone numbers
        // here and in getDataParameter, so the session ID must be at least eight characters long
        // or substring throws.
        String cryptoKey = StaticData.currentUser.getSessionId().substring(0, 8);
        String recipientPhone = new ONCoreHelper().getEncrypt(sendMoneyView.getEtRecipientNumber().getText().toString(), cryptoKey);

        GoCashReq req = new GoCashReq();
        req.setUserName(StaticData.currentUser.getUserCode());
        req.setBenePhone(recipientPhone);
        req.setLang(getLanguage());

        // Server-side validation of the recipient comes before any token prompt; only when it
        // succeeds does the flow move on to token verification.
        GoCashServices.formValidate(this, req, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                if (isSuccess) {
                    // Chooses the verification path: "SW" goes through SoftwareTokenUtils, any
                    // other value uses the SMS token screen; both continue into submitTransaction
                    // with the activity they hand back.
                    if(StaticData.transactionUse.equalsIgnoreCase("SW")){
                        reqVerifySoftwareToken();
                    }else {
                        reqSMSToken();
                    }
                } else {
                    onError(GoCashSendMoneyActivity.this, baseResponse);
                }
            }
        });

    }

    private void reqSMSToken(){
        // The callbacks receive the token screen's activity, so dialogs, finishing and the next
        // screen are all tied to that activity rather than to this form.
        ONeMobile.sharedInstance().SMSToken(this, getLanguage(), 0, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, com.lib.ocbcnispcore.model.BaseResponse baseResponse) {
                submitTransaction(activity);
            }

            @Override
            public void onFailure(final Activity activity, com.lib.ocbcnispcore.model.BaseResponse baseResponse) {
                // Error codes 403 and 500 are handled as an expired session: the dialog's button
                // forces logout; every other code shows the server's description and closes the
                // token screen.
                if (baseResponse.getErrorCode().equalsIgnoreCase("403")
                        || baseResponse.getErrorCode().equalsIgnoreCase("500")) {

                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(activity), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog oNeDialog) {
                            forceLogout(GoCashSendMoneyActivity.this);
                            oNeDialog.dismiss();
                        }
                    });


                } else {
                    DialogUtil.showDialog(activity, baseResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog oNeDialog) {
                            activity.finish();
                            oNeDialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }
            }

            @Override
            public void onCancel(Activity activity) {
                // Cancelling the token prompt closes the token screen and clears the loading
                // indicator shown by goCashFormValidate.
                activity.finish();
                Loading.cancelLoading();
            }
        });
    }

    private void reqVerifySoftwareToken(){
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String s) {
                submitTransaction(activity);
            }

            @Override
            public void onFailure(final Activity activity, String s, String s1) {
                // Same split as the SMS path: "403" or "500" in s forces logout, otherwise s1 is
                // shown as the message; here the token screen is not finished on dismiss.
                if(s.equalsIgnoreCase("403") || s.equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(activity), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog oNeDialog) {
                            forceLogout(GoCashSendMoneyActivity.this);
                            oNeDialog.dismiss();
                        }
                    });
                }else {
                    DialogUtil.showDialog(activity, s1, getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog oNeDialog) {
                            oNeDialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Each amount string from GoCash.getSelectAmount() becomes an option whose value is the raw
     * string and whose label is "IDR" followed by the formatted amount; the raw value is what gets
     * sent.
     */
    private void loadDataAmount() {
        List<SpinnerOption> options = new ArrayList<>();
        for (String warna : GoCash.getSelectAmount()) {
            options.add(new SpinnerOption(warna, "IDR"+ SHUtils.convertTextContainsCurrencyAmount(warna)));
        }

        sendMoneyView.adapterAmount = new ArrayAdapter<>(getApplicationContext(),R.layout.gocash_spiner_amount_adt, options);
        sendMoneyView.getSpnSelectAmount().setAdapter(sendMoneyView.adapterAmount);

        sendMoneyView.getSpnSelectAmount().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerOption itemSelectedSpinnerOption = sendMoneyView.adapterAmount.getItem(position);
                // Stores the raw amount string, not the label, into the shared field read by the
                // submit check and getDataParameter.
                sendMoneyView.goCashAmmount = itemSelectedSpinnerOption.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Hides the keyboard left open by the recipient field when the spinner is touched;
        // returning false lets the spinner still handle the touch and open.
        sendMoneyView.getSpnSelectAmount().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(sendMoneyView.getEtRecipientNumber().getWindowToken(), 0);
                return false;
            }
        });
    }

    private void loadDataSourceOfFund(){
        List<SpinnerOption> options = new ArrayList<>();
        // One option per account in StaticDataApp.goCashListAccount; the value is the account
        // number and the label looks like "Name( 123 )", so an empty account list leaves the
        // spinner empty and goCashAccountNo unset by it.
        for (Account goCashAccount:StaticDataApp.goCashListAccount){

            // Check Null Product Name
            // Assign to product code is product name is null
            String productName = goCashAccount.getProductName() == null ? goCashAccount.getProductCode() : goCashAccount.getProductName();
            options.add(new SpinnerOption(goCashAccount.getAccountNo(), productName+"( "+ goCashAccount.getAccountNo() +" )"));
        }

        sendMoneyView.adapterSOF = new ArrayAdapter<>(getApplicationContext(),R.layout.gocash_spiner_sof_adt, options);
        sendMoneyView.getSpnSourceOfFund().setAdapter(sendMoneyView.adapterSOF);

        sendMoneyView.getSpnSourceOfFund().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerOption itemSelectedSpinnerOption = sendMoneyView.adapterSOF.getItem(position);
                // The account number stored here becomes the request's source account in
                // getDataParameter.
                sendMoneyView.goCashAccountNo = itemSelectedSpinnerOption.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sendMoneyView.getSpnSourceOfFund().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(sendMoneyView.getEtRecipientNumber().getWindowToken(), 0);
                return false;
            }
        });
    }

    private void btnHistoryAction(){
        sendMoneyView.getBtnHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the PIN and recipient before leaving so they are not still filled when
                // the user comes back to this form.
                clearField();
                startActivity(new Intent(GoCashSendMoneyActivity.this, GoCashHistoryActivity.class));
            }
        });
    }

    private void findInContactAction(){
        sendMoneyView.getIbtnFindInContact().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without READ_CONTACTS the tap only asks for permission;
                // onRequestPermissionsResult then opens the contact picker itself, so the user
                // need not tap again.
                if (ContextCompat.checkSelfPermission(GoCashSendMoneyActivity.this, Manifest.permission.READ_CONTACTS)  != PackageManager.PERMISSION_GRANTED )
                {
                    ActivityCompat.requestPermissions(GoCashSendMoneyActivity.this, new String[] {Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                }
                else
                {
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, PICK_CONTACT_RESULT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case PICK_CONTACT_RESULT:
                // Only a successful pick is handled; a cancelled pick leaves the recipient field
                // unchanged.
                if ( resultCode == Activity.RESULT_OK) {
                    sendMoneyView.uriContact = data.getData();

                    // retrieveContactNumber reads uriContact, so it must be set first; a contact
                    // with no numbers leaves the field unchanged.
                    ArrayList<String>listContactPhone = retrieveContactNumber();
                    if(listContactPhone.size()>0){
                        if(listContactPhone.size()>1){
                            // Closes any phone popup still open before showing a new one for this
                            // contact's several numbers.
                            PopUpContactPhone.hide();
                            PopUpContactPhone.show(this, retrieveContactName(), listContactPhone, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                                    String data = (String) l.getAdapter().getItem(position);
                                    sendMoneyView.getEtRecipientNumber().setText(data);
                                    PopUpContactPhone.hide();
                                }
                            });

                        }else{
                            // A single number goes straight into the recipient field with no
                            // popup.
                            sendMoneyView.getEtRecipientNumber().setText(listContactPhone.get(0).toString());
                        }
                    }

                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void submitTransaction(final Activity activity){
        // Shown on the token screen's activity, since that is the one in front when verification
        // succeeds.
        Loading.showLoading(activity);
        GoCashServices.submitTransaction(GoCashSendMoneyActivity.this, getDataParameter(), new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {

                if (isSuccess) {
                    // A successful call can still carry a business error; only result code "000"
                    // counts as a completed transfer.
                    if (baseResponse.getResponseBody().getGoCashSubmitTransactionResult().getErrCode().equalsIgnoreCase("000")) {

                        // Closes this form first, then starts the detail screen from the token
                        // activity with CLEAR_TOP and closes that too, so back from the details
                        // returns to neither the form nor the token screen.
                        finish();
                        Intent intent = new Intent(activity, GoCashDetailActivity.class);
                        // The detail screen receives the plan response under the key
                        // "bulkResponse".
                        intent.putExtra("bulkResponse", baseResponse.getPlanResponse());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Loading.cancelLoading();
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Loading.cancelLoading();
                        // The server's error message is shown, and dismissing it closes the token
                        // screen so the user returns to this form.
                        DialogUtil.showDialog(activity, baseResponse.getResponseBody().getGoCashSubmitTransactionResult().getErrMsg(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog oNeDialog) {
                                Loading.cancelLoading();
                                oNeDialog.dismiss();
                                activity.finish();
                            }
                        });
                    }
                } else {
                    // Any call-level failure is handed to the shared error mapping, which receives
                    // the token screen's activity.
                    BaseException.errorMappingAllFinish(activity, baseResponse);
                }
            }
        });
    }

    private GoCashReq getDataParameter(){
        GoCashReq req = null;
        // Uses the same session-derived eight-character key as goCashFormValidate, so both
        // requests encrypt the recipient phone the same way.
        String cryptoKey = StaticData.currentUser.getSessionId().substring(0, 8);
        String recipientPhone = ONCoreHelper.getEncrypt(sendMoneyView.getEtRecipientNumber().getText().toString(), cryptoKey);

        String senderPhone = null;
        // The sender phone is the device number of the "SMS" token entry; there is no break, so if
        // several match, the last one in the list wins.
        for (CustomerTokenDTO customerTokenDTO : StaticData.currentUser.getListCustomerTokenDto()) {
            if(customerTokenDTO.getTokenTypeNo().equalsIgnoreCase("SMS")){
                senderPhone = customerTokenDTO.getDeviceNumber();
            }
        }
        senderPhone = ONCoreHelper.getEncrypt(senderPhone, cryptoKey);

        req = new GoCashReq();
        // Amount and account come from the spinner listeners; the PIN is sent as typed, while both
        // phone numbers are encrypted.
        req.setAmount(sendMoneyView.goCashAmmount);
        req.setPassCode(sendMoneyView.getEtSixDigitPin().getText().toString());
        req.setBenePhone(recipientPhone);
        req.setUserName(StaticData.currentUser.getUserCode());
        req.setAccountNo(sendMoneyView.goCashAccountNo);
        // Fixed values for every submission: SMS notice on, channel "MB"; language is read from
        // LocaleHelper for this activity.
        req.setSendSMS(true);
        req.setSenderPhone(senderPhone);
        req.setChannel("MB");
        req.setLang(LocaleHelper.getLanguage(this));
        return req;
    }

    private String retrieveContactName()
    {
        String contactName = null;
        // Queries the picked contact's URI with all columns and takes the display name of the
        // first row; no rows returns null, which the popup receives as the title.
        Cursor cursor = getContentResolver().query(sendMoneyView.uriContact, null, null, null, null);
        if (cursor.moveToFirst())
        {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        if (cursor != null && !cursor.isClosed())
        {

            cursor.close();
        }

        return contactName;
    }


    private ArrayList<String> retrieveContactNumber()
    {
        ArrayList<String> listAllNumber = new ArrayList<>();
        // First query only gets the contact's _ID, stored on sendMoneyView.contactID for the phone
        // query below.
        Cursor cursor = getContentResolver().query(sendMoneyView.uriContact, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursor.moveToFirst())
        {
            sendMoneyView.contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }

        // Second query lists every phone row whose CONTACT_ID equals that ID, so one contact can
        // yield several numbers.
        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{sendMoneyView.contactID}, null);

        while (cursor.moveToNext())
        {
            String data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Normalizes each number in order: spaces removed first so a spaced prefix joins up,
            // then "+62" becomes "0", then hyphens go; for example "+62 812-3456" becomes
            // "+62812-3456", then "0812-3456", then "08123456".
            data = data.replace(" ","");
            data = data.replace("+62","0");
            data = data.replace("-","");
            listAllNumber.add(data);
        }

        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }

        return listAllNumber;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // An empty grantResults array counts as denied, as does any non-granted first
                // result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Same picker intent and request code as findInContactAction, so the result
                    // arrives in onActivityResult the same way.
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, PICK_CONTACT_RESULT);
                }
                else
                {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLanguage(){
        // Sets every visible label and both button texts from translated strings, so a language
        // change updates the whole form.
        sendMoneyView.getTvToolbarTitle().setText(toTranslate(R.string.send_money));
        sendMoneyView.getTvSendFrom().setText(toTranslate(R.string.send_from));
        sendMoneyView.getTvSourceOfFund().setText(toTranslate(R.string.source_of_fund));
        sendMoneyView.getTvSendTo().setText(toTranslate(R.string.send_to));
        sendMoneyView.getTvRecipientPhone().setText(toTranslate(R.string.recipient_phone_number));
        sendMoneyView.getTvSelectAmount().setText(toTranslate(R.string.select_amount));
        sendMoneyView.getTvSixDigitPin().setText(toTranslate(R.string.six_digit_pin));
        sendMoneyView.getBtnSubmit().setText(toTranslate(R.string.continues));
        sendMoneyView.getBtnCancel().setText(toTranslate(R.string.cancel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator still showing when the form comes back to the front, for
        // example after the token or detail screens close.
        Loading.cancelLoading();
    }

    private void clearField(){
        sendMoneyView.getEtSixDigitPin().setText("");
        sendMoneyView.getEtRecipientNumber().setText("");
    }
}
