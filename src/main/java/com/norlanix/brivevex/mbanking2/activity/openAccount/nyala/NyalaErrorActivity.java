/*
 * Shows one of several error screens in the Nyala account-opening flow, picked by a status key
 * string that the launching intent passes under KEY_DATA_STATUS_ERROR. setupData reads that key
 * from the intent on first launch, or from the saved bundle after recreation, into the error
 * field. setupLayout then switches on it to set the top bar mode, icon, title, description and
 * button behaviour, so setupData must have run first. onSaveInstanceState writes the key back so
 * the same screen returns after recreation. Each lifecycle override reports to the Dynatrace
 * Callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class NyalaErrorActivity extends BaseNyalaActivity {
    /**
     * Used both as the intent extra name and as the saved-state bundle key; the values stored
     * under it are the KEY_DATA_STATUS_ERROR_n strings below, which the switch in setupLayout
     * matches exactly.
     */
    public static final String KEY_DATA_STATUS_ERROR = "KEY_DATA_STATUS_ERROR";

    public static final String KEY_DATA_STATUS_ERROR_1 = "KEY_DATA_STATUS_ERROR_1";
    public static final String KEY_DATA_STATUS_ERROR_2 = "KEY_DATA_STATUS_ERROR_2";
    public static final String KEY_DATA_STATUS_ERROR_3 = "KEY_DATA_STATUS_ERROR_3";
    public static final String KEY_DATA_STATUS_ERROR_4 = "KEY_DATA_STATUS_ERROR_4";
    public static final String KEY_DATA_STATUS_ERROR_5 = "KEY_DATA_STATUS_ERROR_5";
    public static final String KEY_DATA_STATUS_ERROR_6 = "KEY_DATA_STATUS_ERROR_6";
    public static final String KEY_DATA_STATUS_ERROR_7 = "KEY_DATA_STATUS_ERROR_7";
    public static final String KEY_DATA_STATUS_ERROR_8 = "KEY_DATA_STATUS_ERROR_8";
    public static final String KEY_DATA_STATUS_ERROR_9 = "KEY_DATA_STATUS_ERROR_9";
    public static final String KEY_DATA_STATUS_ERROR_10 = "KEY_DATA_STATUS_ERROR_10";
    public static final String KEY_DATA_STATUS_ERROR_11 = "KEY_DATA_STATUS_ERROR_11";
    public static final String KEY_DATA_STATUS_ERROR_12 = "KEY_DATA_STATUS_ERROR_12";
    public static final String KEY_DATA_STATUS_ERROR_13 = "KEY_DATA_STATUS_ERROR_13";
    public static final String KEY_DATA_STATUS_ERROR_14 = "KEY_DATA_STATUS_ERROR_14";
    public static final String KEY_DATA_STATUS_ERROR_15 = "KEY_DATA_STATUS_ERROR_15";
    public static final String KEY_DATA_STATUS_ERROR_16 = "KEY_DATA_STATUS_ERROR_16";


    public static final String KEY_DATA_STATUS_ERROR_CODE_1 = "MIB.0000168";
    public static final String KEY_DATA_STATUS_ERROR_CODE_2 = "MIB.0000162";
    public static final String KEY_DATA_STATUS_ERROR_CODE_3 = "MIB.0000161";
    public static final String KEY_DATA_STATUS_ERROR_CODE_4 = "MIB.000";
    public static final String KEY_DATA_STATUS_ERROR_CODE_5 = "MIB.0000169";
    public static final String KEY_DATA_STATUS_ERROR_CODE_6 = "MIB.0000170";
    public static final String KEY_DATA_STATUS_ERROR_CODE_7 = "MIB.0000173";
    public static final String KEY_DATA_STATUS_ERROR_CODE_8 = "MIB.0000166";
    public static final String KEY_DATA_STATUS_ERROR_CODE_9 = "MIB.0000167";
    public static final String KEY_DATA_STATUS_ERROR_CODE_10 = "MIB.0000164";
    public static final String KEY_DATA_STATUS_ERROR_CODE_11 = "MIB.0000165";
    public static final String KEY_DATA_STATUS_ERROR_CODE_12 = "MIB.0000159";
    public static final String KEY_DATA_STATUS_ERROR_CODE_13 = "MIB.0000171";
    public static final String KEY_DATA_STATUS_ERROR_CODE_14 = "MIB.0000160";
    public static final String KEY_DATA_STATUS_ERROR_CODE_15 = "MIB.0000172";
    public static final String KEY_DATA_STATUS_ERROR_CODE_16 = "MIB.0000163";

    /**
     * Holds the selected status key; it must be non-null by the time setupLayout runs, because a
     * switch on a null String throws NullPointerException.
     */
    private String error;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nyala_error;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A String is Serializable, so the getString call in setupData reads this entry back as
        // the same key.
        outState.putSerializable(KEY_DATA_STATUS_ERROR, error);
    }

    @Override
    protected void setupData() {
        // With no saved state this is a fresh launch and the key comes from the intent; otherwise
        // the bundle written in onSaveInstanceState is used, so the screen survives recreation.
        if (savedInstanceState == null) {
            error = getIntent().getStringExtra(KEY_DATA_STATUS_ERROR);
        } else {
            error = savedInstanceState.getString(KEY_DATA_STATUS_ERROR);
        }
    }

    @Override
    protected void setupLayout() {
        GreatMBTextView title = findViewById(R.id.gtvErrorTitle);
        GreatMBTextView desc = findViewById(R.id.gtvErrorDescription);
        GreatMBButtonView button = findViewById(R.id.gbvError);
        AppCompatImageView errorIcon = findViewById(R.id.ivErrorIcon);

        title.setTypeface("TheSans-B8ExtraBold.otf");
        desc.setTypeface("TheSans-B4SemiLight.otf");
        // Default action for every case: return to the account overview; only cases 1 and 7 set a
        // different listener further down.
        button.setOnClickListener(view -> backToAccountOverview());

        // Keys that match no case fall to the empty default, leaving the views as the layout
        // defines them and the button on its default action.
        switch (error) {
            case KEY_DATA_STATUS_ERROR_1:
                // Cases 1, 7 and 13 keep an overlay top bar with a back control; every other case
                // hides the top bar entirely.
                setOverlayTopbar();
                showBack();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dont_have_account));
                title.setText(getString(R.string.mb2_nyala_error_1_title));
                // A module code equal to NYALA_BIS, ignoring case, picks the business description
                // and any other code picks the individual one; getModuleCode must return non-null
                // here.
                if (getNyalaResultBean().getModuleCode().equalsIgnoreCase("NYALA_BIS"))
                    desc.setText(getString(R.string.mb2_nyala_error_1_description_nyala_bisnis));
                else
                    desc.setText(getString(R.string.mb2_nyala_error_1_description_nyala_individu));

                button.setText(getString(R.string.mb2_nyala_error_1_button));

                // Sets a static flag on OpenAccountActivity, so the value is visible to that class
                // without going through an intent, then returns there with false.
                button.setOnClickListener(view -> {
                    OpenAccountActivity.isNavigateToTanda360 = true;
                    backToOpenAccountActivity(false);
                });
                break;
            case KEY_DATA_STATUS_ERROR_2:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_nyala_error_2_title));
                desc.setText(getString(R.string.mb2_nyala_error_2_description));
                break;
            case KEY_DATA_STATUS_ERROR_3:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_nyala_error_3_title));
                desc.setText(getString(R.string.mb2_nyala_error_3_description));
                break;
            // Keys 4, 14 and 15 share one generic screen built from the mb2_nyala_error_4 strings.
            case KEY_DATA_STATUS_ERROR_4:
            case KEY_DATA_STATUS_ERROR_14:
            case KEY_DATA_STATUS_ERROR_15:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_error_occured));
                title.setText(getString(R.string.mb2_nyala_error_4_title));
                desc.setText(getString(R.string.mb2_nyala_error_4_description));
                break;
            case KEY_DATA_STATUS_ERROR_5:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_nyala_error_5_title));
                desc.setText(getString(R.string.mb2_nyala_error_5_description));
                break;
            case KEY_DATA_STATUS_ERROR_6:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_nyala_error_6_title));
                desc.setText(getString(R.string.mb2_nyala_error_6_description));
                break;
            case KEY_DATA_STATUS_ERROR_7:
                setOverlayTopbar();
                showBack();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dont_have_account));
                title.setText(getString(R.string.mb2_nyala_error_7_title));
                desc.setText(getString(R.string.mb2_nyala_error_7_description));
                button.setText(getString(R.string.mb2_nyala_error_7_button));

                // NyalaGetStartedActivity opens this screen with key 7 when the user has no Taka
                // account; the button sets two static flags, isNavigateToTaka and isFromNyala,
                // before returning to the open account screen.
                button.setOnClickListener(view -> {
                    OpenAccountActivity.isNavigateToTaka = true;
                    BaseOpenAccountActivity.isFromNyala = true;
                    backToOpenAccountActivity(false);
                });
                break;
            case KEY_DATA_STATUS_ERROR_8:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                // Cases 8 to 11 reuse the premier and private banking strings rather than numbered
                // Nyala error strings; the icon and hidden top bar match the other account-exists
                // cases.
                title.setText(getString(R.string.mb2_premier_banking_been_registered));
                desc.setText(getString(R.string.mb2_premier_banking_been_registered_desc));
                break;
            case KEY_DATA_STATUS_ERROR_9:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_premier_banking_already_applied));
                desc.setText(getString(R.string.mb2_premier_banking_already_applied_desc));
                break;
            case KEY_DATA_STATUS_ERROR_10:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_private_banking_been_registered));
                desc.setText(getString(R.string.mb2_private_banking_been_registered_desc));
                break;
            case KEY_DATA_STATUS_ERROR_11:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_private_banking_already_applied));
                desc.setText(getString(R.string.mb2_private_banking_already_applied_desc));
                break;
            case KEY_DATA_STATUS_ERROR_12:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                title.setText(getString(R.string.mb2_nyala_error_12_title));
                desc.setText(getString(R.string.mb2_nyala_error_12_description));
                break;
            case KEY_DATA_STATUS_ERROR_13:
                setOverlayTopbar();
                showBack();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dont_have_account));
                title.setText(getString(R.string.mb2_nyala_error_13_title));
                desc.setText(getString(R.string.mb2_nyala_error_13_description));
                break;
            case KEY_DATA_STATUS_ERROR_16:
                hideTopbar();
                errorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                // These two texts are literals, not string resources, so they appear exactly as
                // written in every locale.
                title.setText("Already Nyala Basic Title");
                desc.setText("Already Nyala Basic Description");
                break;
            default:
        }
    }

    /**
     * Every lifecycle override below follows one pattern: notify the Dynatrace Callback first,
     * then call the superclass method.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        Callback.onCreate(this);
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
