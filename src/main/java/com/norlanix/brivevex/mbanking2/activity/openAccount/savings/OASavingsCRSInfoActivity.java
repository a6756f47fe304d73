/*
 * Shows a six-question yes/no declaration screen in the savings opening flow, along with an
 * agreement checkbox. Every answer starts as "No", and tapping a row opens a yes/no picker through
 * BaseOpenAccountActivity.YesNoClickSelection, which writes the chosen text back into that row.
 * The continue button's enabled colour follows the checkbox state through checkEmptyField. Tapping
 * the checkbox text opens a terms screen, and Continue moves to OASavingsTncActivity with a
 * session refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class OASavingsCRSInfoActivity extends BaseOASavingsActivity {

    /**
     * These are the six question rows. Each one shows its current answer as content text.
     */
    private GreatMBTextLayout
            gtlQuestionUsCard,
            gtlQuestionBirthOfUS,
            gtlQuestionAddress,
            gtlQuestionValidBank,
            gtlQuestionAddressValidForFFI,
            gtlQuestionAuthGrantPerson;

    private GreatMBCheckBoxView
            gcbvtnc;

    private GreatMBButtonView
            gobvContinue;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_savings_information;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_titleFatcaInformation));
        setTopbarWhite();

        gtlQuestionUsCard = (GreatMBTextLayout) findViewById(R.id.gtlQuestionUsCard);
        gtlQuestionBirthOfUS = (GreatMBTextLayout) findViewById(R.id.gtlQuestionBirthOfUS);
        gtlQuestionAddress = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAddress);
        gtlQuestionValidBank = (GreatMBTextLayout) findViewById(R.id.gtlQuestionValidBank);
        gtlQuestionAddressValidForFFI = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAddressValidForFFI);
        gtlQuestionAuthGrantPerson = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAuthGrantPerson);

        gcbvtnc = (GreatMBCheckBoxView) findViewById(R.id.gcbvtnc);

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);

        // Every row gets an answer before the user touches it, so the screen never shows an
        // unanswered question.
        gtlQuestionUsCard.setContentText("No");
        gtlQuestionBirthOfUS.setContentText("No");
        gtlQuestionAddress.setContentText("No");
        gtlQuestionValidBank.setContentText("No");
        gtlQuestionAddressValidForFFI.setContentText("No");
        gtlQuestionAuthGrantPerson.setContentText("No");

        // Called once before any listener is set, so the button's colour matches the checkbox from
        // the start. An unchecked box gives the disabled colour.
        checkEmptyField();

        // The same pattern repeats for all six rows. The picker is bound to its own row, and the
        // callback copies the picked item into that same row.
        gtlQuestionUsCard.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionUsCard, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionUsCard.setContentText(item);
            }
        }));

        gtlQuestionBirthOfUS.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionBirthOfUS, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionBirthOfUS.setContentText(item);
            }
        }));

        gtlQuestionAddress.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionAddress, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionAddress.setContentText(item);
            }
        }));

        gtlQuestionValidBank.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionValidBank, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionValidBank.setContentText(item);
            }
        }));

        gtlQuestionAddressValidForFFI.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionAddressValidForFFI, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionAddressValidForFFI.setContentText(item);
            }
        }));

        gtlQuestionAuthGrantPerson.setOnClickListener(new BaseOpenAccountActivity.YesNoClickSelection(gtlQuestionAuthGrantPerson, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String item) {
                gtlQuestionAuthGrantPerson.setContentText(item);
            }
        }));

        // The listener sits on the inner CheckBox so that every toggle recomputes the button
        // colour. Without it, the colour would stay as it was when the screen opened.
        gcbvtnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEmptyField();
            }
        });

        // A text tap is handled apart from the box, so opening the terms screen does not toggle
        // the agreement.
        gcbvtnc.setTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the terms screen with a plain startActivity, not nextWithRefreshSession,
                // so it is shown on top and the user returns here.
                Intent intent = new Intent(OASavingsCRSInfoActivity.this, ShareTncActivity.class);
                intent.putExtra("key tnc content", "tnc bla bla bla");
                startActivity(intent);
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next step through the base class helper, which refreshes the
                // session on the way.
                Intent intent = new Intent(OASavingsCRSInfoActivity.this, OASavingsTncActivity.class);
                nextWithRefreshSession(intent);
            }
        });


        // Cancel uses the shared onCancelClick handler from the base activity.
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        initUnderlineTnc();
    }

    private void initUnderlineTnc(){
        // Builds the checkbox description from two strings: the agreement text followed by the
        // second string, which is coloured red across its whole length. A flags value of 0 is
        // passed to setSpan.
        SpannableString textTnc = new SpannableString(getString(R.string.mb2_oa_lbl_tncAgreement1));
        textTnc.setSpan(new ForegroundColorSpan(Color.RED), 0, textTnc.length(), 0);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        contentBuilder.append(getString(R.string.mb2_oa_lbl_tncAgreement));
        contentBuilder.append(textTnc);

        gcbvtnc.setDescription(contentBuilder);
    }

    /**
     * Maps the agreement state onto the button. When the box is unchecked the button gets the
     * disabled colour, and when it is checked it gets the enabled colour.
     */
    private void checkEmptyField(){
        if (isEmpty()){
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * Here "empty" means the agreement is not given. It returns true exactly when the checkbox is
     * unchecked.
     */
    private boolean isEmpty(){
        return !gcbvtnc.getCheckBox().isChecked();
    }

    /* DT */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here reports the event to the monitoring callback before calling
        // the superclass.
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

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
    /* END DT */
}
