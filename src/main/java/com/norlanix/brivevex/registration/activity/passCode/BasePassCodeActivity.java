/*
 * Shared screen logic for six-digit code entry. Subclasses supply the title and subheader through
 * initContent, and this class wires the passcode field, the fill indicator, the keyboard and the
 * help link. A text watcher mirrors the typed length into the layout. Once more than five
 * characters exist, it hands the full text to onPassCodeEntered and hides the keyboard. The
 * watcher also keeps the Editable, so clearPassCode can reset the field after a subclass's request
 * finishes or fails.
 */
package com.norlanix.brivevex.registration.activity.passCode;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase_reg.shutil.SHTextWatchBase;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.BaseRegistrationActivity;
import com.norlanix.brivevex.registration.component.GreatPasscodeLayout;
import com.norlanix.brivevex.registration.component.GreatRegTextView;
import com.norlanix.brivevex.registration.util.HelpUrlProvider;

import java.io.Serializable;

/**
 * Subclasses implement initContent and PassCodeListener.onPassCodeEntered. setupViews invokes
 * initContent twice, once for the title and once for the subheader, so any work done inside
 * initContent also runs twice.
 */
public abstract class BasePassCodeActivity extends BaseRegistrationActivity implements PassCodeListener {
    private GreatPasscodeLayout passCodeLayout;
    /**
     * Last Editable seen by the watcher. It stays null until the first text change, so
     * clearPassCode relies on the user having typed at least once.
     */
    private Editable            passCodeText;

    /*Public methods*/
    public abstract PassCodeScreenState initContent();

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_passcode;
    }

    @Override
    public void setupViews() {
        setTopTitle(initContent().getTitle());

        GreatRegTextView subHeader = (GreatRegTextView) findViewById(R.id.gtvSubHeader);
        subHeader.setText(initContent().getSubHeader());

        passCodeLayout = (GreatPasscodeLayout) findViewById(R.id.gplPasscode);
        passCodeLayout.getEditText().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                passCodeText = editable;
                // The indicator receives the current length on every change, for example 3 after
                // three digits, so it follows deletions as well as additions.
                passCodeLayout.setFilledCount(editable.length());

                // the pass code is complete once six digits are typed
                if (editable.length() > 5) {
                    // The callback runs on every change that leaves more than five characters, so
                    // it fires again if the text is edited while it is still that long.
                    onPassCodeEntered(passCodeLayout.getEditText().getText().toString());
                    toggleKeyboard(false);
                }
            }
        });

        passCodeLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field brings back the keyboard, which is hidden after a complete
                // entry.
                toggleKeyboard(true);
            }
        });

        GreatRegTextView needHelpLbl = (GreatRegTextView) findViewById(R.id.gtvNeedHelp);
        needHelpLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BasePassCodeActivity.this, HelpOneMobileCoreActivity.class);
                // Passes the shared help URL to the help screen under a fixed extra key.
                intent.putExtra("key of help function url", HelpUrlProvider.helpUrl);
                startActivity(intent);
            }
        });
        needHelpLbl.setTypeface("TheSans-B7Bold.otf");
    }

    public void clearPassCode() {
        // Clearing the stored Editable empties the field and fires the watcher with length 0,
        // which resets the fill indicator.
        passCodeText.clear();
    }

    public void toggleKeyboard(boolean visible) {

        // The service lookup may return null, in which case nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (visible) {
                // Focus is requested first because the soft keyboard is shown for a focused view.
                passCodeLayout.getEditText().requestFocus();
                imm.showSoftInput(passCodeLayout.getEditText(), 0);
            } else imm.hideSoftInputFromWindow(passCodeLayout.getEditText().getWindowToken(), 0);
        }
    }

    /**
     * Holds the screen text built by each subclass's initContent. As a non-static inner class,
     * each instance belongs to an activity instance.
     */
    public class PassCodeScreenState implements Serializable {
        private String  title;
        private String  subHeader;
        private boolean keyboardVisible;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubHeader() {
            return subHeader;
        }

        public void setSubHeader(String subHeader) {
            this.subHeader = subHeader;
        }

        public void setKeyboardVisible(boolean keyboardVisible) {
            this.keyboardVisible = keyboardVisible;
        }
    }
}
