/*
 * Collects a security question and answer. Live feedback shows whenever both lengths fall inside
 * bounds stored in the Session. next checks the fields in a fixed order and shows the first
 * problem found. When all checks pass it stores both texts in static CommonCons fields and opens
 * VDC4Activity.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.session.Session;

public class VDC3Activity extends ParentActivity {
    Session session;
    /**
     * Shown only while the question and the answer both lie within their inclusive length bounds.
     */
    RelativeLayout welldone;
    FontEditText txtSecurityQuestion, txtSecurityAnswer;

    /**
     * Inclusive bounds, read once from the Session in onCreate; later changes to the Session are
     * not seen by this screen.
     */
    int minLengthQuestion;
    int maxLengthQuestion;

    int minLengthAnswer;
    int maxLengthAnswer;

    ImageView checklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdc3);

        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        // The "" default makes Integer.parseInt throw NumberFormatException, so all four keys must
        // already hold numbers before this screen opens.
        maxLengthQuestion = Integer.parseInt(session.get("security_question_length_max", ""));
        minLengthQuestion = Integer.parseInt(session.get("security_question_length_min", ""));

        maxLengthAnswer = Integer.parseInt(session.get("security_answer_length_max", ""));
        minLengthAnswer = Integer.parseInt(session.get("security_answer_length_min", ""));

        txtSecurityQuestion = findViewById(R.id.txtSecurityQuestion);
        txtSecurityAnswer = findViewById(R.id.txtSecurityAnswer);

        welldone = findViewById(R.id.well_done);

        checklist = findViewById(R.id.checklist);

        checklist.setBackgroundResource(R.mipmap.stroke_3);

        // Both watchers test the combined condition, because editing either field can change it.
        // Example: with question bounds 5..50 and answer bounds 3..20, a 4-character question
        // hides the indicator even if the answer is valid.
        txtSecurityQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtSecurityQuestion.length() >= minLengthQuestion && txtSecurityQuestion.length() <= maxLengthQuestion
                        && txtSecurityAnswer.length() >= minLengthAnswer && txtSecurityAnswer.length() <= maxLengthAnswer){
                    welldone.setVisibility(View.VISIBLE);
                }else{
                    welldone.setVisibility(View.GONE);
                }
            }
        });

        // Mirrors the question watcher; any change to the condition must be made in both.
        txtSecurityAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtSecurityQuestion.length() >= minLengthQuestion && txtSecurityQuestion.length() <= maxLengthQuestion
                        && txtSecurityAnswer.length() >= minLengthAnswer && txtSecurityAnswer.length() <= maxLengthAnswer){
                    welldone.setVisibility(View.VISIBLE);
                }else{
                    welldone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and only the first failure is shown: emptiness, then question length,
     * then answer length. Example: with a minimum of 5, a 3-character question gets
     * msg_min_sec_question + " 5 " + digit_count.
     */
    public void next(View v) {
        if (txtSecurityQuestion.getText().toString().equals("")) {
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_pls_input_sec_question));
        } else if (txtSecurityAnswer.getText().toString().equals("")) {
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_pls_input_sec_answer));
        } else if (txtSecurityQuestion.length() < minLengthQuestion){
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_min_sec_question) + " " + minLengthQuestion + " " + getString(R.string.digit_count));
        } else if(txtSecurityQuestion.length() > maxLengthQuestion){
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_max_sec_question) + " " + maxLengthQuestion + " " + getString(R.string.digit_count));
        } else if (txtSecurityAnswer.length() < minLengthAnswer) {
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_min_sec_answer) + " " + minLengthAnswer + " " + getString(R.string.digit_count));
        } else if (txtSecurityAnswer.length() > maxLengthAnswer) {
            DialogHelper.showWarning(VDC3Activity.this, getString(R.string.msg_max_sec_answer) + " " + maxLengthAnswer + " " + getString(R.string.digit_count));
        }else {
            // Kept only in static fields for later steps; nothing is sent or saved here.
            CommonCons.SECURITY_QUESTION = txtSecurityQuestion.getText().toString();
            CommonCons.SECURITY_ANSWER = txtSecurityAnswer.getText().toString();

            Intent selectingPage = new Intent(getApplicationContext(), VDC4Activity.class);
            // This screen is not finished, so back from VDC4Activity returns here with both fields
            // still filled.
            startActivity(selectingPage);
        }
    }
}
