/*
 * Compound input field that inflates a layout holding a title, an edit box, an error label and a
 * right-hand icon, then fills them from the cnEditText attributes. Constructors call init first to
 * bind the child views, and only then initAttrs, whose setters write into those views. When the
 * isPassword attribute is set, the text starts masked and tapping the icon flips between masked
 * and plain text, swapping the icon to match. The inner edit box is exposed so callers can read
 * and watch what is typed.
 */
package com.lib.ocbcnispmodule.component.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.R;

public class CNEditText extends LinearLayout {

    private Drawable rightIcon;
    private String fieldTitle;
    private String hint;
    private String error;

    /**
     * Set only from XML attributes; while it is false the icon click handler does nothing.
     */
    private boolean isPassword;
    /**
     * Starts false, so the first icon tap reveals the text.
     */
    private boolean isPasswordVisible;

    private AppCompatTextView tvFieldTitle;
    private AppCompatEditText editText;
    private AppCompatTextView tvError;
    private ImageView ivRightIcon;

    /**
     * Code-only construction binds the views but reads no attributes, so isPassword stays false
     * and the icon shows whatever the layout gives it.
     */
    public CNEditText(Context context) {
        super(context);
        init(context);
    }

    public CNEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(attrs);
    }

    public CNEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(attrs);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            @SuppressLint("Recycle") TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.cnEditText);
            fieldTitle = t.getString(R.styleable.cnEditText_titleField);
            hint = t.getString(R.styleable.cnEditText_hint);
            isPassword = t.getBoolean(R.styleable.cnEditText_isPassword, false);
            rightIcon = t.getDrawable(R.styleable.cnEditText_rightIcon);

            // Input type and transformation are both set so the text starts masked.
            if (isPassword) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Absent attributes give a null title and hint, which the setters pass on to the views
            // unchanged.
            setFieldTitle(fieldTitle);
            setHint(hint);
            setRightIcon(rightIcon);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_edit_text, this);

        tvFieldTitle = findViewById(R.id.tvFieldTitle);
        tvError = findViewById(R.id.tvError);
        editText = findViewById(R.id.etOldPassword);
        ivRightIcon = findViewById(R.id.ivHide);

        // Each tap toggles isPasswordVisible. Visible text shows ic_hide and masked text shows
        // ic_unhide, and either one replaces any rightIcon drawable set from XML.
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               if (isPassword){
                   if (isPasswordVisible){
                       isPasswordVisible = false;
                       ivRightIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unhide));
                       editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                   }else {
                       isPasswordVisible = true;
                       ivRightIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hide));
                       editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                   }

                   // Keeps the cursor after the last character once the transformation changes,
                   // and is skipped when the field is empty.
                   if (editText.getText() != null) {
                       String pass = editText.getText().toString();
                       if (!pass.isEmpty()) {
                           editText.setSelection(pass.length());
                       }
                   }
               }
            }
        });
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
        tvFieldTitle.setText(fieldTitle);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public String getError() {
        return error;
    }

    /**
     * Only sets the label text; the error view's visibility is left as it is.
     */
    public void setError(String error) {
        this.error = error;
        tvError.setText(error);
    }

    /**
     * A null drawable hides the icon view, which also takes the password toggle off the screen.
     */
    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        if (rightIcon != null) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageDrawable(rightIcon);
        } else {
            ivRightIcon.setVisibility(View.GONE);
        }
    }

    public AppCompatEditText getEditText() {
        return editText;
    }
}
