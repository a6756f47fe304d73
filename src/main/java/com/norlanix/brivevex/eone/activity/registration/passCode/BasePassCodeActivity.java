/*
 * Shared screen for entering a six-digit passcode. Each subclass supplies the title and subheader
 * through inflateContent and handles the finished code in submitPassCode. initViews adds a watcher
 * to the passcode input that redraws the digit icons on every change. At the sixth character the
 * watcher calls submitPassCode and hides the keyboard, and tapping the input brings the keyboard
 * back. The watcher also keeps the field's Editable, so clearInput can empty the field once a
 * subclass is done with a submission.
 */
package com.norlanix.brivevex.eone.activity.registration.passCode;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.registration.BaseRegistrationActivity;
import com.norlanix.brivevex.eone.component.GreatEOPasscodeLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.io.Serializable;

/**
 * A base activity for the passcode screens
 */
public abstract class BasePassCodeActivity extends BaseRegistrationActivity implements PassCodeSubmitListener {

    /**
     * Stays null until the first text change, and is then the field's live Editable, so clearing
     * it empties the on-screen input.
     */
    private Editable inputText;
    private GreatEOPasscodeLayout passCodeLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_reg_activity_base_passcode;
    }

    @Override
    public void initViews() {
        // inflateContent runs here and again on the next line, so any view setup or loading a
        // subclass does inside it happens twice.
        setTitle2(inflateContent().getTitle());
        GreatEOTextView gtvSubHeader = (GreatEOTextView) findViewById(R.id.gtvSubHeader);
        gtvSubHeader.setText(inflateContent().getSubHeader());

        passCodeLayout = (GreatEOPasscodeLayout) findViewById(R.id.gplPasscode);
        passCodeLayout.getGtInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                inputText = editable;
                passCodeLayout.updateIcons(editable.length());
                // submit once all six digits are entered
                if (editable.length() > 5) {
                    submitPassCode(passCodeLayout.getGtInput().getText().toString());
                    // Hidden after submitting, so a subclass that wants another attempt has to
                    // call setKeyboardVisible(true) itself.
                    setKeyboardVisible(false);
                }
            }
        });
        passCodeLayout.getGtInput().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardVisible(true);
            }
        });

    }

    public void clearInput() {
        inputText.clear();
    }

    /**
     * The input needs focus before showSoftInput can attach the keyboard to it, while hiding goes
     * through the window token.
     */
    public void setKeyboardVisible(boolean isVisible) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (isVisible) {
                passCodeLayout.getGtInput().requestFocus();
                inputMethodManager.showSoftInput(passCodeLayout.getGtInput(), 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(passCodeLayout.getGtInput().getWindowToken(), 0);
            }
        }
    }

    /**
     * Called from initViews to get the screen text, and subclasses also use it to set up extra
     * views such as a back button or links.
     */
    public abstract PassCodeScreenConfig inflateContent();

    /**
     * Hold the passcode screen config info
     */
    public class PassCodeScreenConfig implements Serializable {
        private String title;
        private String subHeader;
        private boolean isInputEnabled;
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

        public void setKeyboardEnabled(boolean boolKeyboardEnabled) {
            this.isInputEnabled = boolKeyboardEnabled;
        }
    }
}
