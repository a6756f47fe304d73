package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

import java.util.ArrayList;

/**
 * A six-digit passcode entry: a hidden numeric input and one dot per digit that fills as the user
 * types. The listener hears every change, with isFinish true once all six digits are in.
 */
public class GreatMBPasscodeLayout extends LinearLayout {
    private static final int PASSCODE_LENGTH = 6;

    private GreatMBEditText editText;
    private final ArrayList<ImageView> iconList = new ArrayList<>();
    private OnPasscodeCompletedListener onPasscodeCompleted;

    public GreatMBPasscodeLayout(Context context) {
        super(context);
        initView();
    }

    public GreatMBPasscodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        int padding = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout dots = new LinearLayout(getContext());
        dots.setPadding(padding, padding, padding, padding);
        dots.setGravity(Gravity.CENTER);
        dots.setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSCODE_LENGTH; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setPadding(padding, padding, padding, padding);
            iconList.add(icon);
            dots.addView(icon);
        }

        editText = new GreatMBEditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSCODE_LENGTH)});
        editText.setStickKeyboard(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setFilledCount(s.length());
                if (onPasscodeCompleted != null) {
                    onPasscodeCompleted.completed(s.toString(), s.length() == PASSCODE_LENGTH);
                }
            }
        });
        setFilledCount(0);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText);
        editText.requestFocus();
    }

    private void setFilledCount(int filledCount) {
        for (int i = 0; i < iconList.size(); i++) {
            iconList.get(i).setImageDrawable(ContextCompat.getDrawable(getContext(),
                    i < filledCount ? R.drawable.doc_circle_focus : R.drawable.doc_circle_non_focus));
        }
    }

    public void setOnPasscodeCompleted(OnPasscodeCompletedListener listener) {
        this.onPasscodeCompleted = listener;
    }

    /**
     * Clears the digits (the listener hears the empty, unfinished passcode).
     */
    public void reset() {
        editText.setText("");
    }

    public interface OnPasscodeCompletedListener {
        void completed(String passcode, boolean isFinish);
    }
}
