/*
 * Shows a header, a left text and a right text as one styled string in a single inner text view,
 * with the right part underlined. init gives the fields defaults, builds the nested layouts and
 * then applies any XML attributes. buildText styles each part separately and joins them. Each
 * setter stores its value and rebuilds the whole string. getText returns the last string set on
 * the inner view.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.util.CustomTypefaceSpan;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public class GreatMBTextViewB extends GreatMBLinearLayout {
    /**
     * Holds the only visible content. It is nested inside a RelativeLayout within an inner
     * LinearLayout.
     */
    private GreatMBTextView textView;

    private String headerText;
    /**
     * leftColor takes the same resource default as rightColor unless the attribute or
     * setLeftColor supplies one.
     */
    private int headerColor, leftColor, rightColor;
    /**
     * Header and side sizes are ints (defaults 16 and 12) that pass through
     * SHUtils.applyDimensionDp before becoming AbsoluteSizeSpan pixel sizes.
     */
    private int headerSize;
    /**
     * Typeface fields are font file names resolved by FontUtil.getTypeFace on every rebuild
     * outside the layout editor.
     */
    private String headerTypeface = "TheSans-B5Plain.otf";
    private String leftText;
    private int leftSize;
    private String leftTypeface = "TheSans-B4SemiLight.otf";
    private String rightText;
    private int rightSize;
    private String rightTypeface = "TheSans-B4SemiLight.otf";

    public GreatMBTextViewB(Context context) {
        super(context);
    }

    public GreatMBTextViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMBTextViewB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(AttributeSet attrs) {
        headerTypeface = "TheSans-B5Plain.otf";
        leftTypeface = "TheSans-B4SemiLight.otf";
        rightTypeface = "TheSans-B4SemiLight.otf";
        // Empty-text defaults are set here, but attributes.getString below sets them back to null
        // when an attribute is absent.
        headerText = "";
        leftText = "";
        rightText = "";
        headerSize = 16;
        leftSize = 12;
        rightSize = 12;

        setOrientation(GreatMBLinearLayout.VERTICAL);

        LinearLayout ll = new LinearLayout(getContext());
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(llParams);
        ll.setOrientation(GreatMBLinearLayout.VERTICAL);

        // The RelativeLayout wrapper exists so the text view can be vertically centred with
        // CENTER_VERTICAL.
        RelativeLayout containerLeft = new RelativeLayout(getContext());
        LinearLayout.LayoutParams relParamsLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerLeft.setLayoutParams(relParamsLeft);

        RelativeLayout.LayoutParams latParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        latParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        textView = new GreatMBTextView(getContext());
        containerLeft.addView(textView, latParams2);
        ll.addView(containerLeft);

        addView(ll);

        // The resource colours load before the attributes are read so they act as the getColor
        // fallbacks. The left and right sides share one default.
        headerColor = ContextCompat.getColor(getContext(), R.color.colorCC000000);
        leftColor = ContextCompat.getColor(getContext(), R.color.colorC9333333);
        rightColor = ContextCompat.getColor(getContext(), R.color.colorC9333333);
        // Without attrs, buildText is not called here, so the text view shows nothing until a
        // setter runs.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);

            headerText = attributes.getString(R.styleable.GreatMB_ocbc2HeaderText);
            headerColor = attributes.getColor(R.styleable.GreatMB_ocbc2HeaderColor, headerColor);
            headerSize = attributes.getInt(R.styleable.GreatMB_ocbc2HeaderSize, headerSize);

            leftText = attributes.getString(R.styleable.GreatMB_ocbc2TextLeft);
            leftColor = attributes.getColor(R.styleable.GreatMB_ocbc2TextLeftColor, leftColor);
            leftSize = attributes.getInt(R.styleable.GreatMB_ocbc2TextLeftSize, leftSize);

            rightText = attributes.getString(R.styleable.GreatMB_ocbc2TextRight);
            rightColor = attributes.getColor(R.styleable.GreatMB_ocbc2TextRightColor, rightColor);
            rightSize = attributes.getInt(R.styleable.GreatMB_ocbc2TextRightSize, rightSize);

            // The text is built once, after every attribute is read, and before the TypedArray is
            // recycled.
            textView.setText(buildText());

            attributes.recycle();
        }
    }

    /**
     * Each part is spanned over its own full length only, so the separators added during the join
     * carry no font, size, colour or underline.
     */
    private SpannableStringBuilder buildText() {
        // Null text is treated as empty, so a missing attribute or a null setter argument just
        // leaves that part out.
        SpannableString sb = new SpannableString(headerText == null ? "" : headerText);
        SpannableString sbLeft = new SpannableString(leftText == null ? "" : leftText);
        SpannableString sbRight = new SpannableString(rightText == null ? "" : rightText);

        // Typeface, underline and size spans apply only outside the layout editor, so the preview
        // shows plain coloured text.
        if (!isInEditMode()) {
            Typeface headerTypeface = FontUtil.getTypeFace(getContext(), this.headerTypeface);
            Typeface leftTypeface = FontUtil.getTypeFace(getContext(), this.leftTypeface);
            Typeface rightTypeface = FontUtil.getTypeFace(getContext(), this.rightTypeface);

            CustomTypefaceSpan headerTypefaceSpan = new CustomTypefaceSpan("", headerTypeface);
            CustomTypefaceSpan leftTypefaceSpan = new CustomTypefaceSpan("", leftTypeface);
            CustomTypefaceSpan rightTypefaceSpan = new CustomTypefaceSpan("", rightTypeface);

            sb.setSpan(headerTypefaceSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbLeft.setSpan(leftTypefaceSpan, 0, sbLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbRight.setSpan(rightTypefaceSpan, 0, sbRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the right part is underlined. Because this sits inside the edit-mode check, the
            // preview has no underline.
            sbRight.setSpan(new UnderlineSpan(), 0, sbRight.length(), 0);

            // AbsoluteSizeSpan(int) takes pixels. The stored size, for example the default 12 for
            // the right part, goes through SHUtils.applyDimensionDp first.
            sb.setSpan(new AbsoluteSizeSpan(SHUtils.applyDimensionDp(getContext(), headerSize)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbLeft.setSpan(new AbsoluteSizeSpan(SHUtils.applyDimensionDp(getContext(), leftSize)), 0, sbLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbRight.setSpan(new AbsoluteSizeSpan(SHUtils.applyDimensionDp(getContext(), rightSize)), 0, sbRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Colour spans apply even in the layout editor, and on these characters they override the
        // text view's own colour.
        sb.setSpan(new ForegroundColorSpan(headerColor), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbLeft.setSpan(new ForegroundColorSpan(leftColor), 0, sbLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbRight.setSpan(new ForegroundColorSpan(rightColor), 0, sbRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Traced joins: header "Total", left "Pay" and right "Now" give "Total\nPay Now". With no
        // header the result is "Pay Now". With no left text it is "Total\nNow". With only the
        // right text it is "\nNow". A left text with no right text ends in a trailing space.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(sb)) ssb.append(sb);
        if (!TextUtils.isEmpty(sbLeft)) {
            if (!TextUtils.isEmpty(sb)) ssb.append("\n");
            ssb.append(sbLeft).append(" ");
        } else if (!TextUtils.isEmpty(sbRight)) {
            ssb.append("\n");
        }
        ssb.append(sbRight);
        return ssb;
    }

    /**
     * Every setter triggers a full rebuild, so N setter calls build the string N times.
     */
    public void setHeader(String header) {
        this.headerText = header;
        textView.setText(buildText());
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
        textView.setText(buildText());
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
        textView.setText(buildText());
    }

    /**
     * The new name is resolved through FontUtil.getTypeFace during this rebuild.
     */
    public void setHeaderTypeface(String headerTypeface) {
        this.headerTypeface = headerTypeface;
        textView.setText(buildText());
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        textView.setText(buildText());
    }

    public void setLeftSize(int leftSize) {
        this.leftSize = leftSize;
        textView.setText(buildText());
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        textView.setText(buildText());
    }

    public void setLeftTypeface(String leftTypeface) {
        this.leftTypeface = leftTypeface;
        textView.setText(buildText());
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        textView.setText(buildText());
    }

    public void setRightSize(int rightSize) {
        this.rightSize = rightSize;
        textView.setText(buildText());
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        textView.setText(buildText());
    }

    public void setRightTypeface(String rightTypeface) {
        this.rightTypeface = rightTypeface;
        textView.setText(buildText());
    }

    /**
     * The base colour only reaches characters without a ForegroundColorSpan, which means the line
     * break and space separators.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
        textView.setText(buildText());
    }

    /**
     * Returns the inner view's current text. After any rebuild, that is the spanned string from
     * buildText with its spans.
     */
    public CharSequence getText() {
        return textView.getText();
    }
}
