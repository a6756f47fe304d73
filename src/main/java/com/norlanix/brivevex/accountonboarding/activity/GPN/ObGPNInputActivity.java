/*
 * Collects a card entry: a bank name chosen from a list, a yes/no answer about another card, and a
 * card number grouped in fours. The entry is stored in the onboarding user input cache. setupData
 * takes the bank list from the intent or from saved state; if neither has one, restoreUserInput
 * refills the fields and the list from the cache. Every field change reruns validateInput, which
 * enables Continue only when all three fields are filled and the number is 19 characters long.
 * Continue saves the input, picks a terms service by the cached product key, caches the result and
 * opens ShareUi1Activity with a matching controller; Cancel saves the input and shows the quit
 * dialog.
 */
package com.norlanix.brivevex.accountonboarding.activity.GPN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dortaria.greatbase_aob.shutil.SHLog;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBInputLayout;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.TncController;
import com.norlanix.brivevex.accountonboarding.uiController.financial2.NyalaBasicTncController;

public class ObGPNInputActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener {
    private FrameLayout dialogContainer;
    // Bean
    private SRetrieveBankList bankList;

    // Views
    GreatOBTextLayout bankNameLayout, anotherCardLayout;
    GreatOBInputLayout cardNumberLayout;
    GreatOBButtonView continueButton;
    GreatTextView bottomDescription;

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_gpn_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that setupData reads, whether from the intent extra or from the saved bundle.
        outState.putSerializable("KEY BANK LIST", bankList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            bankList = (SRetrieveBankList) getIntent().getSerializableExtra("KEY BANK LIST");
        } else {
            bankList = (SRetrieveBankList) savedInstanceState.getSerializable("KEY BANK LIST");
        }
    }

    @Override
    protected void setupLayout() {
        bankNameLayout = findViewById(R.id.gilNameOfBank);
        cardNumberLayout = findViewById(R.id.gobInputCardNumber);
        anotherCardLayout = findViewById(R.id.gilAnotherCard);
        continueButton = findViewById(R.id.gobvContinue);
        dialogContainer = findViewById(R.id.flDialogContainer);
        bottomDescription = findViewById(R.id.gtvBottomDescription);
        GreatOBHeaderView header = findViewById(R.id.gobHeaderViewGpnInformation);

        header.setTypeActionClick(UiObHeaderBean.TypeActionClick.BACK);
        header.setOnBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the cached card fields, leaving the card flag at "Y", before
                // closing; Cancel and Continue save the fields instead.
                clearUserInput(ObGPNInputActivity.this);
                finish();
            }
        });

        // 19 characters is 16 digits plus the three spaces that formatCardNumber inserts;
        // validateInput requires exactly this length.
        cardNumberLayout.getEditText().setMaxLength(19);
        cardNumberLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        setupListeners();
        // The first validation disables Continue while the fields are still empty.
        validateInput();
        updateDescription(anotherCardLayout.getContentText());

        // When no bank list came from the intent or saved state, the fields and the list are
        // restored from the cache.
        if (bankList == null) {
            restoreUserInput(this);
        }
    }

    private void setupListeners() {
        // Kept so the listeners below can pass this activity to the cache reads.
        final Context thisCtx = this;

        findViewById(R.id.gobvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is written to the cache before the quit dialog opens; the dialog's
                // chosen option is passed to UpdateUserInputData in onDialogAction.
                saveUserInput(ObGPNInputActivity.this);
                showDialog(QuitDialogFactory.buildQuitDialog(ObGPNInputActivity.this));
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is updated before branching; the branch then reads the product key
                // back from that same cache.
                saveUserInput(ObGPNInputActivity.this);

                // Matching ignores case. Both Nyala keys use the same terms service and cache slot
                // and differ only in the controller given to ShareUi1Activity.
                if (OnboardingCache.UserInputCache.getUserInputCache(thisCtx).getProductKey().equalsIgnoreCase("NYALABASIC_KEY")) {
                    LoadingDialog.show(ObGPNInputActivity.this);
                    // The loading dialog shown above is dismissed only in this result callback.
                    new SetupWS().accountOnBoardingNyalaBisnesTnC(OnboardingCache.UserInputCache.getUserInputCache(thisCtx).getProductKey(), new SimpleSoapResult(ObGPNInputActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            onNyalaTncReceived((SNyalaBisnesTnc) result);
                        }

                        public void onNyalaTncReceived(SNyalaBisnesTnc result) {
                            OnboardingCache.ProductCache.saveNyalaBisnesTnc(ObGPNInputActivity.this, result);
                            LoadingDialog.dismiss();
                            Intent intent = new Intent(ObGPNInputActivity.this, ShareUi1Activity.class);
                            // The controller travels to ShareUi1Activity as an intent extra under
                            // "ui controller".
                            intent.putExtra("ui controller", new NyalaBasicTncController(ObGPNInputActivity.this));
                            startActivity(intent);
                        }
                    });
                } else if (OnboardingCache.UserInputCache.getUserInputCache(thisCtx).getProductKey().equalsIgnoreCase("NYALAINDIVIDU_KEY")) {
                    LoadingDialog.show(ObGPNInputActivity.this);
                    new SetupWS().accountOnBoardingNyalaBisnesTnC(OnboardingCache.UserInputCache.getUserInputCache(thisCtx).getProductKey(), new SimpleSoapResult(ObGPNInputActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            onNyalaTncReceived((SNyalaBisnesTnc) result);
                        }

                        public void onNyalaTncReceived(SNyalaBisnesTnc result) {
                            OnboardingCache.ProductCache.saveNyalaBisnesTnc(ObGPNInputActivity.this, result);
                            LoadingDialog.dismiss();
                            Intent intent = new Intent(ObGPNInputActivity.this, ShareUi1Activity.class);
                            // Written as a full class name because a different TncController
                            // class, from the uiController package, is imported.
                            intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.TncController(ObGPNInputActivity.this));
                            startActivity(intent);
                        }
                    });
                } else {
                    LoadingDialog.show(ObGPNInputActivity.this);
                    // Any other product key uses the general terms service, and its result is
                    // stored with saveTnc.
                    new SetupWS().accountOnBoardingTnC(OnboardingCache.UserInputCache.getUserInputCache(thisCtx).getProductKey(), new SimpleSoapResult(ObGPNInputActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            onTncReceived((STnC) result);
                        }

                        public void onTncReceived(STnC result) {
                            OnboardingCache.ProductCache.saveTnc(ObGPNInputActivity.this, result);
                            LoadingDialog.dismiss();
                            Intent intent = new Intent(ObGPNInputActivity.this, ShareUi1Activity.class);
                            intent.putExtra("ui controller", new TncController(ObGPNInputActivity.this));
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        bankNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists the names from getBankNames; a choice fills the field and
                // revalidates.
                new PopupMenuHelper(ObGPNInputActivity.this, v, getBankNames(), new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        bankNameLayout.setContentText(item);
                        validateInput();
                    }
                });
            }
        });

        anotherCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopupMenuHelper(ObGPNInputActivity.this, v, getYesNoOptions(), new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        anotherCardLayout.setContentText(item);
                        // The bottom text is updated from the new choice before Continue is
                        // revalidated.
                        updateDescription(item);
                        validateInput();
                    }
                });
            }
        });

        cardNumberLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String eString = editable.toString();

                // The pattern accepts only digits in groups of four separated by single spaces,
                // with the last group holding 0 to 4 digits, such as "1234 56". Typing a fifth
                // digit gives "12345", which fails and is reformatted to "1234 5". Setting the
                // text runs this watcher again, but the reformatted text matches, so the rewrite
                // happens only once. The cursor is then moved to the end.
                if (!eString.matches("^([\\d]{0,4})$|^([\\d]{4} [\\d]{0,4})$|^([\\d]{4} [\\d]{4} [\\d]{0,4})$|^([\\d]{4} [\\d]{4} [\\d]{4} [\\d]{0,4})$")) {
                    SHLog.i("sss= " + (formatCardNumber(editable.toString()).length()));
                    cardNumberLayout.getEditText().setText(formatCardNumber(editable.toString()));
                    cardNumberLayout.getEditText().setSelection(formatCardNumber(editable.toString()).length());
                }

                // Runs on every edit, including the nested call caused by reformatting.
                validateInput();
            }
        });
    }

    /**
     * Compares against the localized yes and no labels; any other value, including an empty one,
     * clears the text.
     */
    private void updateDescription(String item) {
        if (item.equalsIgnoreCase(getString(R.string.selection_no))) {
            bottomDescription.setText(getString(R.string.ob_lbl_gpn_input_page_desc_no));
        } else if (item.equalsIgnoreCase(getString(R.string.selection_yes))) {
            bottomDescription.setText(getString(R.string.ob_lbl_gpn_input_page_desc_yes));
        } else {
            bottomDescription.setText("");
        }
    }

    private void saveUserInput(Context context) {
        // An empty selection is stored as "", the no label as "N", and any other non-empty value
        // as "Y".
        String anotherCard = "";

        if (!TextUtils.isEmpty(anotherCardLayout.getContentText())) {
            anotherCard = anotherCardLayout.getContentText().equalsIgnoreCase(getString(R.string.selection_no)) ? "N" : "Y";
        }

        CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cache.getGeneralInfo();

        generalInfoRB.setGpnAnotherCard(anotherCard);
        generalInfoRB.setGpnBankName(bankNameLayout.getContentText());
        // The card flag is set to "Y" both here and in clearUserInput.
        generalInfoRB.setGpnCard("Y");
        // Stored as displayed, with the grouping spaces.
        generalInfoRB.setGpnCardNumber(cardNumberLayout.getEditText().getText().toString());

        OnboardingCache.UserInputCache.saveUserInputCache(context, cache);
    }

    public void clearUserInput(Context context) {
        CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cache.getGeneralInfo();

        generalInfoRB.setGpnAnotherCard("");
        generalInfoRB.setGpnBankName("");
        generalInfoRB.setGpnCard("Y");
        generalInfoRB.setGpnCardNumber("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, cache);
    }

    private void restoreUserInput(Context context) {
        CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cache.getGeneralInfo();
        String anotherCard = "";

        if (!TextUtils.isEmpty(generalInfoRB.getGpnAnotherCard())) {
            // Reverse of saveUserInput: "N" in any case gives the no label, and any other
            // non-empty value gives the yes label.
            anotherCard = getString(generalInfoRB.getGpnAnotherCard().equalsIgnoreCase("N") ? R.string.selection_no : R.string.selection_yes);
        }

        bankNameLayout.setContentText(generalInfoRB.getGpnBankName());
        // Setting the text fires the card number watcher, which can reformat the text and
        // revalidate.
        cardNumberLayout.getEditText().setText(generalInfoRB.getGpnCardNumber());
        anotherCardLayout.setContentText(anotherCard);
        updateDescription(anotherCard);
        // The bank list comes from the product cache here, since the intent and saved state had
        // none.
        bankList = OnboardingCache.ProductCache.getRetrieveBankList(this);
    }

    /**
     * Strips all spaces, then inserts spaces at 12, 8 and 4, highest position first, so earlier
     * insertions do not shift later positions. For "1234567890123456" this gives "123456789012
     * 3456", then "12345678 9012 3456", then "1234 5678 9012 3456", which is 19 characters. Null
     * or empty input is returned unchanged.
     */
    private String formatCardNumber(final String cardNumber) {
        if (cardNumber == null || cardNumber.length() == 0) {
            return cardNumber;
        }

        StringBuilder sb = new StringBuilder(cardNumber.replaceAll(" ", ""));

        if (sb.length() > 12)
            sb.insert(12, " ");

        if (sb.length() > 8)
            sb.insert(8, " ");

        if (sb.length() > 4)
            sb.insert(4, " ");

        return sb.toString();
    }


    /**
     * A length of exactly 19 means 16 digits in four groups, since the watcher keeps the text in
     * grouped form.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(bankNameLayout.getContentText()) ||
                TextUtils.isEmpty(anotherCardLayout.getContentText()) ||
                TextUtils.isEmpty(cardNumberLayout.getEditText().getText().toString()) ||
                cardNumberLayout.getEditText().getText().toString().length() != 19) {
            continueButton.setEnabled(false);
            // The disabled state also turns the button text grey; the enabled state turns it
            // white.
            continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
            return false;
        } else {
            continueButton.setEnabled(true);
            continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            return true;
        }
    }

    private String[] getYesNoOptions() {
        return new String[]{getString(R.string.selection_yes), getString(R.string.selection_no)};
    }

    private String[] getBankNames() {
        // One entry per MapPojo, taken from its value and kept in list order; bankList must be
        // non-null by the time the popup opens.
        String[] bankName = new String[bankList.getListBank().getMapPojo().size()];

        for (int i = 0; i < bankList.getListBank().getMapPojo().size(); i++) {
            bankName[i] = bankList.getListBank().getMapPojo().get(i).getValue();
        }

        return bankName;
    }

    /**
     * The container is made visible, and the dialog fragment replaces whatever it held;
     * onDialogAction hides the container again.
     */
    private void showDialog(UiDialogBaseBean uiDialogBaseBean) {
        dialogContainer.setVisibility(View.VISIBLE);
        OnboardingDialogFragment dialogFragment = OnboardingDialogFragment.newInstance(uiDialogBaseBean);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(dialogContainer.getId(), dialogFragment);
        transaction.commit();
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, String option) {
        // Only the quit dialog's id is handled; for any other id the container stays visible.
        if (bean.getDialogId().equals("dialog id quit")) {
            UpdateUserInputData.uploadCacheUserInputIfNeeded(this, bean, option);
            dialogContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenTitle() {
        return "GPN input";
    }

    /**
     * Each lifecycle override from here to the end notifies the monitoring callback before calling
     * the superclass method.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
