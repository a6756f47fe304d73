/*
 * Shows an amount whose part after the decimal point is drawn smaller and raised, and rebuilds the
 * plain amount on read. setText strips the point from the shown text and records its position in
 * dotIndex. getText puts the point back at that position. setTransform raises a fixed count of
 * trailing characters instead. Every text update then calls the optional NegativeAmountCallback,
 * whatever the value.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;

import com.norlanix.brivevex.mbanking2.R;

public class GreatMBAmountView extends GreatMBTextView
{
	/**
	 * Position of the removed decimal point within the shown text, or -1 when the shown text still
	 * holds its own point or has none.
	 */
	private int dotIndex = -1;
	private boolean textTransform;

	private GreatCcyAmountView.NegativeAmountCallback negativeAmountCallback;

	public GreatMBAmountView(Context context)
	{
		// Without attributes applyAttributes is not run, so textTransform stays false until
		// setTextTransform or setText with a flag.
		super(context);
	}

	public GreatMBAmountView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyAttributes(attrs);
	}

	public GreatMBAmountView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	public GreatMBAmountView(Context context, GreatCcyAmountView.NegativeAmountCallback negativeAmountCallback) {

		super(context);
		this.negativeAmountCallback = negativeAmountCallback;
		applyAttributes(null);
	}

	public void applyAttributes(AttributeSet attrs) {

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
			textTransform = typedArray.getBoolean(R.styleable.GreatMB_ocbc2IsTransform, false);
			typedArray.recycle();
		}

		// Reapplies the current text so the transform setting read from XML takes effect at once.
		setText(getText().toString(), textTransform);
	}

	public void setTextTransform(boolean textTransform)
	{
		this.textTransform = textTransform;
	}

	@Override
	public void setText(String text)
	{
		setText(text, textTransform);
	}

	@Override
	public String getText()
	{
		// With "1,234.56" shown as "1,23456" and dotIndex 5, the point is inserted back to give
		// "1,234.56".
		String text = super.getText().toString();

		StringBuilder builder = new StringBuilder(text);
		if (dotIndex >= 0) {
			builder.insert(dotIndex, ".");
		}

		return builder.toString();
	}

	public void setText(String text, boolean transform)
	{
		if (TextUtils.isEmpty(text)) {
			dotIndex = -1;
			super.setText(text);

			if (negativeAmountCallback != null) {
				negativeAmountCallback.onNegativeAmount();
			}
			return;
		}

		String digits = text.replaceAll("\\.","");
		digits = digits.replaceAll(",","");
		digits = digits.replaceAll("-","");

		// Points, commas and minus signs are removed only for this check; "-1,234.56" counts as a
		// number, while "Rp 10" does not.
		boolean isNumber = TextUtils.isDigitsOnly(digits);

		// The field is overwritten here, so non-numeric text turns transform off for later
		// setText(String) calls too.
		textTransform = (transform && isNumber);
		dotIndex = text.indexOf('.');

		if (!textTransform || dotIndex == -1) {
			// the dot is kept in the shown text, so getText must not insert another one
			dotIndex = -1;
			super.setText(text);

			if (TextUtils.isEmpty(getText())) {
				// Falls back to parsing the text as HTML when the plain set left the view empty.
				super.setText(Html.fromHtml(text));
			}

			if (negativeAmountCallback != null) {
				negativeAmountCallback.onNegativeAmount();
			}
			return;
		}

		text = text.replace(".","");

		SpannableString superscript = new SpannableString(text);
		// Spans run from the old point position to the end; for "1,234.56" they cover "56", at the
		// text size divided by 1.6, so 16 px becomes 10 px.
		superscript.setSpan(new AbsoluteSizeSpan((int) (getTextSize()/1.6)), dotIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		superscript.setSpan(new SuperscriptSpan(), dotIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		super.setText(superscript);

		if (negativeAmountCallback != null) {
			negativeAmountCallback.onNegativeAmount();
		}
	}

	/**
	 * Raises the last digit characters. Example: "12345" with digit 2 raises "45". If digit is
	 * larger than the length, the text is shown plain. dotIndex is cleared, as no point was removed.
	 */
	public void setTransform(String amount, int digit)
	{
		int dot = amount.length() - digit;
		dotIndex = -1;

		if (dot < 0) {
			super.setText(amount);

			if (negativeAmountCallback != null) {
				negativeAmountCallback.onNegativeAmount();
			}
			return;
		}

		SpannableString superscript = new SpannableString(amount);
		superscript.setSpan(new AbsoluteSizeSpan((int) (getTextSize()/1.6)), dot, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		superscript.setSpan(new SuperscriptSpan(), dot, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		super.setText(superscript);

		if (negativeAmountCallback != null) {
			negativeAmountCallback.onNegativeAmount();
		}
	}
}
