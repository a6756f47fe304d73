package com.dortaria.greatbase.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Arrays;

import androidx.appcompat.widget.AppCompatEditText;

@SuppressLint("AppCompatCustomView")
abstract public class SHEditText extends AppCompatEditText {
    public SHEditText(Context context) {
        super(context);
        init1();
    }

    public SHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public SHEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init1();
    }

    /**
     * Field initializers run once super(...) returns, so EMOJI_FILTER already exists when each
     * constructor calls this. The filter is skipped in the layout editor preview.
     */
    private void init1() {
        if (!isInEditMode()) {
            // Filters set before, including a length limit from XML attributes, are kept and
            // EMOJI_FILTER is added after them.
            InputFilter[] current = getFilters();
            InputFilter[] filters = Arrays.copyOf(current, current.length + 1);
            filters[current.length] = EMOJI_FILTER;
            this.setFilters(filters);
        }
    }

    /**
     * An int argument picks this overload and is taken as dp, not the platform's default sp, so 14
     * gives 14dp.
     */
    public void setTextSize(int type) {
        float size = (float) type;
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setMaxLength(int type) {
        if (!isInEditMode()) {
            // setFilters replaces the whole set, so EMOJI_FILTER is listed again to stay active
            // next to the length limit.
            this.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(type),
                    EMOJI_FILTER
            });
        }
    }

    // Emoji filter
    public InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each char of the inserted span is checked. One match rejects the whole span, because
            // returning "" replaces all of it, while null accepts it unchanged.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));
                // The helper scans the whole source, not just start to end, on every pass.
                if (type == Character.SURROGATE
                        || type == Character.OTHER_SYMBOL
                        || type == Character.ENCLOSING_MARK
                        || type == Character.COMBINING_SPACING_MARK
                        || containsIllegalCharacters(source.toString())) {
                    return "";
                }
            }
            return null;
        }
    };

    private boolean containsIllegalCharacters(String input) {
        int length = input.length();
        char c;
        for (int i = 0; i < length; i++) {
            c = input.charAt(i);
            // A surrogate pair is combined into one code point. For example, 0xD83D followed by
            // 0xDE00 gives 0x10000 + 0x3D*0x400 + 0x200 = 0x1F600, which falls in the rejected
            // range.
            if (0xD800 <= c && c <= 0xDBFF) {
                /** High surrogate **/
                int codePoint = 0x010000 + (c - 0xD800) * 0x400 + (input.charAt(i + 1) - 0xDC00);
                if (0x1D000 <= codePoint && codePoint <= 0x1F77F) {
                    return true;
                }
            } else if (Character.isHighSurrogate(c)) {
                /** isSurrogate **/
                char nextChar = input.charAt(i + 1);
                if (nextChar == 0x20E3) {
                    return true;
                }

            } else {
                // Single chars in these ranges, or equal to the listed values, are rejected
                // outright.
                if (0x2100 <= c && c <= 0x27ff) {
                    return true;
                } else if (0x2B05 <= c && c <= 0x2b07) {
                    return true;
                } else if (0x2934 <= c && c <= 0x2935) {
                    return true;
                } else if (0x3297 <= c && c <= 0x3299) {
                    return true;
                } else if (c == 0xa9 || c == 0xae || c == 0x303d || c == 0x3030
                        || c == 0x2b55 || c == 0x2b1c || c == 0x2b1b
                        || c == 0x2b50) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set input type according to Amount
     *
     * @param amountMaxLength set the maximum length of the amount
     */
    @SuppressLint("RtlHardcoded")
    public void isAmount(int amountMaxLength) {
        setMaxLength(amountMaxLength);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Set input type according to Numeric
     *
     * @param numericMaxLength set the maximum length of the text
     */
    public void isNumeric(int numericMaxLength) {
        setMaxLength(numericMaxLength);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Set input type according to Numeric
     */
    public void isNumeric() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Set input type according to Password
     *
     * @param passwordMaxLength set the maximum length of the password
     */
    public void isPassword(int passwordMaxLength) {
        setMaxLength(passwordMaxLength);

        int maskType = InputType.TYPE_CLASS_TEXT
                |
                InputType.TYPE_TEXT_VARIATION_PASSWORD;

        setInputType(maskType);
    }

    /**
     * Set input type according to Password numeric only
     *
     * @param passwordPinMaxLength set the maximum length of the password in pin/digit
     */
    public void isPasswordNumeric(int passwordPinMaxLength) {
        setMaxLength(passwordPinMaxLength);

        int maskType = InputType.TYPE_CLASS_NUMBER
                |
                InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        setInputType(maskType);

    }

    /**
     * Set input type according to Email
     *
     * @param emailMaxLength set the maximum length of the email
     */
    public void isEmail(int emailMaxLength) {
        setMaxLength(emailMaxLength);

        int maskType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

        setInputType(maskType);

    }

    /**
     * Set input type according to Normal
     *
     * @param normalMaxLength set the maximum length of a normal text
     */
    public void isNormal(int normalMaxLength) {
        setMaxLength(normalMaxLength);
        setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Set input type according to Normal
     *
     * @param normalMaxLength set the maximum length of a normal text
     */
    public void isNormalMultiLine(int normalMaxLength) {
        setMaxLength(normalMaxLength);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Single-line mode is cleared too, so the text can span several lines.
        setSingleLine(false);
    }
}
