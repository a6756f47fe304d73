/*
 * Builds a horizontal row of six icons next to a numeric edit text capped at six characters, whose
 * Back key cannot close the keyboard. Tapping any icon focuses that field and asks for the soft
 * keyboard. The view does not listen to the field's text itself. The caller gets the field from
 * getEditText and calls updateDotUi with the current length, which fills that many icons solid and
 * leaves the rest outlined.
 */
package com.lib.ocbcnispmodule.component.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.util.Parser;

import java.util.ArrayList;

public class SixDigitPasscode extends LinearLayout {

    /**
     * Holds the typed digits; the icons show only its length, via updateDotUi.
     */
    private SixDigitEditText gtInput;
    /**
     * The six icons from left to right; updateDotUi uses these indexes.
     */
    private ArrayList<ImageView> ivDotList;
    /**
     * Reused for each icon while building; after init it points at the last icon.
     */
    private ImageView ivDot;

    public SixDigitPasscode(Context context) {
        super(context);
        init(null);
    }

    public SixDigitPasscode(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        // Set Layout
        int padding = Parser.applyDimensionDp(getContext(), 10);
        LinearLayout llContainer = new LinearLayout(getContext());
        llContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        llContainer.setPadding(padding, padding, padding, padding);
        llContainer.setGravity(Gravity.CENTER);
        llContainer.setOrientation(LinearLayout.HORIZONTAL);

        gtInput = new SixDigitEditText(getContext());
        // A limit of six characters on a number keyboard matches the six icons.
        gtInput.isNummeric(6);
        // Keeps Back from dismissing the keyboard while this field owns it.
        gtInput.setStickKeyboard(true);

        ivDotList = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            // Set Padding
            int paddingDot = Parser.applyDimensionDp(getContext(), 7);

            // Set Icon
            ivDot = new ImageView(getContext());
            ivDot.setPadding(paddingDot, paddingDot, paddingDot, paddingDot);
            ivDot.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_passcode_line));

            ivDotList.add(ivDot);

            // Add View to Container
            llContainer.addView(ivDot);

            // Every icon opens the same field, so tapping any slot starts entry.
            ivDot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard(gtInput);
                }
            });
        }

        // Icon row first, then the edit text beside it, since this layout is horizontal.
        addView(llContainer);
        addView(gtInput);
    }

    public SixDigitEditText getEditText() {
        return gtInput;
    }

    public ArrayList<ImageView> getIconList() {
        return ivDotList;
    }

    /**
     * Update Dot UI
     *
     * @param size to update
     */
    public void updateDotUi(int size) {
        for (int index = 0; index < getIconList().size(); index++) {
            // Example: size 3 makes icons 0–2 solid and 3–5 outlined; size 0 or less outlines all,
            // and 6 or more fills all.
            if (index < size) {
                getIconList().get(index).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_passcode_solid));
            } else {
                getIconList().get(index).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_passcode_line));
            }
        }
    }

    public void showKeyboard(final EditText ettext) {
        // Focus comes first because the keyboard is shown for the focused view; SHOW_IMPLICIT
        // marks the request as not directly asked for by the user.
        ettext.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) super.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(ettext, InputMethodManager.SHOW_IMPLICIT);
    }
}
