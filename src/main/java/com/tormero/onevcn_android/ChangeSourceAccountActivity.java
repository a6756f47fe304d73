/*
 * Lets the user pick one of their virtual debit cards and then a new IDR source account for it,
 * then opens ChangeSourceAccountConfirm. addData parses the card list JSON and fills the card
 * spinner. Picking a card copies its fields into static CommonCons settings and calls getListCard,
 * which calls initData to rebuild the account spinner from StaticData.loginResponse. The confirm
 * button writes the chosen account's number, type and product code to CommonCons and Session
 * before starting the next screen, so the data reaches that screen through this shared static
 * state.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.AccountListAdapter;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSourceAccountActivity extends ParentActivity {
    /**
     * Cards whose status passed the filter in addData; the card spinner adapter is built on this
     * list.
     */
    List<VDCCard> listVDCCard;
    /**
     * Rebuilt by initData on every card selection; holds a single placeholder entry when no
     * account qualifies.
     */
    List<Account> listCard;
    Spinner spVC;
    Spinner spVCCard;
    FontButton btChangeSourceAccount;

    AccountListAdapter accountListAdapter;
    SpinnerFontAdapter spinnerFontAdapter;
    TextView tvCurrentAccount;
    Session session;
    String originAccount;
    /**
     * Decrypted RBS number of the selected card, compared case-insensitively against each account
     * number to tell the current source account apart from the others.
     */
    String selectedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the monitoring callback before calling super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_source_acc_activity);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        session = new Session(getApplicationContext());

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        tvCurrentAccount = findViewById(R.id.tvCurrentAccount);

        spVC = findViewById(R.id.spVC);
        spVCCard = findViewById(R.id.spVCCard);
        spVCCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires for the spinner's initial selection as well as for user picks, so the
                // account list fills without any tap; the four values go into static CommonCons
                // fields for later screens.
                CommonCons.SETTING_PAN_VDC = ((VDCCard) spVCCard.getSelectedItem()).getLocalCONTRACT_NUMBER();
                CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVCCard.getSelectedItem()).getLocalCHUNK();
                CommonCons.SETTING_RBS_VDC = ((VDCCard) spVCCard.getSelectedItem()).getLocalRBS_NUMBER();
                CommonCons.SETTING_NAME_COMM = ((VDCCard) spVCCard.getSelectedItem()).getLocalCOMPANY_NAME();
                getListCard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btChangeSourceAccount = findViewById(R.id.btnChangeSourceAcc);
        // Covers presses before a card is selected; getListCard replaces this listener once it
        // runs.
        btChangeSourceAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeSourceAccountActivity.this, ChangeSourceAccountConfirm.class);
                Bundle b = new Bundle();
                // The Account's toString text is what is sent and stored as the new account
                // number.
                b.putString("new_account_number", spVC.getSelectedItem().toString());
                CommonCons.NEW_ACCOUNT_NUMBER = spVC.getSelectedItem().toString();
                session.set("new_account_type",((Account) spVC.getSelectedItem()).getAccountType());
                CommonCons.CHANGE_ACCOUNT_PRODUCT_CODE = ((Account) spVC.getSelectedItem()).getProductCode();
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // Runs after both listeners are attached, so setting the card adapter can trigger the card
        // listener.
        addData();
    }

    private void addData() {
        listVDCCard = new ArrayList<>();
        // An empty LIST_ACCOUNT_OK skips parsing and leaves the list empty, which leads to the
        // dialog below.
        if (CommonCons.LIST_ACCOUNT_OK.length() > 0) {
            String jsonListCard = CommonCons.LIST_ACCOUNT_OK;
            CardDetails cardDetails = new Gson().fromJson(jsonListCard, CardDetails.class);
            if (cardDetails != null && cardDetails.getData().getDetails() != null) {
                for (VDCCard vdcCard : cardDetails.getData().getDetails()) {
                    // Statuses are lowercased before comparison, so "CARD BLOCKED (BY CUSTOMER)"
                    // is kept just like "card ok"; a card with any status other than these three
                    // is left out.
                    if (vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card ok") ||
                            vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)") ||
                            vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")) {
                        listVDCCard.add(vdcCard);
                    }
                }
            }
        }
        // Pressing OK in this dialog closes the activity; the empty adapter is still set below in
        // the meantime.
        if (listVDCCard.size() == 0) {
            DialogUtil.dialogNoImage(ChangeSourceAccountActivity.this, getString(R.string.msg_info), getString(R.string.you_dont_have_vdc_card), "ok", new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    finish();
                }
            });
        }

        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(),
                R.layout.support_simple_spinner_dropdown_item, listVDCCard);
        spVCCard.setAdapter(spinnerFontAdapter);
    }

    /**
     * Refills the account spinner for the selected card and sets how the button behaves, with the
     * real accounts when any qualify and with a placeholder and warnings otherwise.
     */
    public void getListCard() {
        initData();
        if (listCard.size() > 0) {
            accountListAdapter = new AccountListAdapter(getApplicationContext(),
                    R.layout.support_simple_spinner_dropdown_item, listCard);
            spVC.setAdapter(accountListAdapter);

            // Replaces the listener set in onCreate; it opens the confirm screen for whichever
            // account is then selected.
            btChangeSourceAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChangeSourceAccountActivity.this, ChangeSourceAccountConfirm.class);
                    Bundle b = new Bundle();
                    b.putString("new_account_number", spVC.getSelectedItem().toString());
                    CommonCons.NEW_ACCOUNT_NUMBER = spVC.getSelectedItem().toString();
                    session.set("new_account_type",((Account) spVC.getSelectedItem()).getAccountType());
                    CommonCons.CHANGE_ACCOUNT_PRODUCT_CODE = ((Account) spVC.getSelectedItem()).getProductCode();
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            // The card's RBS number is passed through ONCoreHelper.getDecrypt with
            // CommonCons.SESSION_ID_SUBSTR, and the same value is displayed as the current
            // account.
            selectedCard = ONCoreHelper.getDecrypt(((VDCCard) spVCCard.getSelectedItem()).getLocalRBS_NUMBER(), CommonCons.SESSION_ID_SUBSTR);
            tvCurrentAccount.setText(ONCoreHelper.getDecrypt(((VDCCard) spVCCard.getSelectedItem()).getLocalRBS_NUMBER(), CommonCons.SESSION_ID_SUBSTR));
            // the button stays disabled while the current source account is selected
            if ((((Account) spVC.getSelectedItem()).getAccountNo()).equalsIgnoreCase(selectedCard)) {
                btChangeSourceAccount.setAlpha(0.5f);
                btChangeSourceAccount.setEnabled(false);
            } else {
                btChangeSourceAccount.setAlpha(1f);
                btChangeSourceAccount.setEnabled(true);

            }
            // Re-checks the button on every account pick; the enabled branch also attaches a fresh
            // confirm listener.
            spVC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if ((((Account) spVC.getSelectedItem()).getAccountNo()).equalsIgnoreCase(selectedCard)) {
                        btChangeSourceAccount.setAlpha(0.5f);
                        btChangeSourceAccount.setEnabled(false);
                    } else {
                        btChangeSourceAccount.setAlpha(1f);
                        btChangeSourceAccount.setEnabled(true);
                        btChangeSourceAccount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ChangeSourceAccountActivity.this, ChangeSourceAccountConfirm.class);
                                Bundle b = new Bundle();
                                b.putString("new_account_number", spVC.getSelectedItem().toString());
                                CommonCons.NEW_ACCOUNT_NUMBER = spVC.getSelectedItem().toString();
                                session.set("new_account_type",((Account) spVC.getSelectedItem()).getAccountType());
                                CommonCons.CHANGE_ACCOUNT_PRODUCT_CODE = ((Account) spVC.getSelectedItem()).getProductCode();
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }else{
            // A placeholder account carrying only the null_acc text keeps the spinner from being
            // empty; the button then shows a warning instead of opening the confirm screen.
            Account account = new Account();
            account.setAccountNo(getString(R.string.null_acc));
            listCard.add(account);
            accountListAdapter = new AccountListAdapter(getApplicationContext(),
                    R.layout.support_simple_spinner_dropdown_item, listCard);
            spVC.setAdapter(accountListAdapter);

            btChangeSourceAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWarning();
                }
            });
            // The warning also appears as soon as the placeholder is shown, not only when the
            // button is pressed.
            showWarning();
        }

    }

    /**
     * Warns that no allowed account exists; unlike the no-card dialog, closing it leaves the
     * activity open.
     */
    public void showWarning() {
        DialogUtil.dialogNoImage(ChangeSourceAccountActivity.this, getString(R.string.msg_warning),
                getString(R.string.msg_no_allowed_acc),
                "ok",
                new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow behaves like the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Rebuilds listCard from the login response: the "responseObject" string is parsed into a
     * User, and each of its accounts is kept if its product code is in LIST_ALLOWED_PRODUCT and
     * its currency is IDR.
     */
    public void initData() {
        try {
            // A new list on every call, so switching cards does not pile up accounts from earlier
            // selections.
            listCard = new ArrayList<>();

            JSONObject json = new JSONObject(StaticData.loginResponse);
            User user = new Gson().fromJson(json.getString("responseObject"),
                    User.class);

            Set<String> setAcc = new HashSet<>();

            if (user.getListAccountPerCIF() != null && user.getListAccountPerCIF().size() > 0) {
                for (Account account : user.getListAccountPerCIF()) {
                    if (account.getAccountNo() != null) {
                        // The account is added once for each matching entry in
                        // LIST_ALLOWED_PRODUCT, so a code listed twice adds the account twice to
                        // listCard while setAcc stores its number only once.
                        for (String productCode : CommonCons.LIST_ALLOWED_PRODUCT) {

                            // Example: an account with an allowed product code and currency "IDR"
                            // or "idr" is kept, while the same account with currency "USD" is
                            // skipped.
                            if (account.getProductCode() != null && account.getProductCode().equals(productCode)
                                    && account.getAccountCcy().equalsIgnoreCase("idr")) {
                                    listCard.add(account);
                                    setAcc.add(account.getAccountNo());

                            }

                        }


                    }

                }
            }
            // Replaces the shared account-number set on every call, including with an empty set
            // when nothing qualified.
            CommonCons.SET_ACCOUNT = setAcc;


        } catch (JSONException e) {
            // The exception is only logged; listCard is still the empty list created above, so
            // getListCard falls into the placeholder path.
            e.printStackTrace();
        }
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

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
