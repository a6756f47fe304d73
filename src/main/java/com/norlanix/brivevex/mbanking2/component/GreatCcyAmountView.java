/*
 * Horizontal pair of a small currency label and a large amount, both white and aligned to the
 * bottom. Each child gets its own NegativeAmountCallback, and each callback moves a minus sign
 * from the amount onto the front of the currency. The getters expose the children so callers can
 * set their text.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class GreatCcyAmountView
    extends LinearLayout {

  private GreatMBTextView currencyText;
  private GreatMBAmountView amountView;

  public GreatCcyAmountView(Context context) {
    super(context);

    initLayout(null);
  }

  public GreatCcyAmountView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    initLayout(attrs);
  }

  public GreatCcyAmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initLayout(attrs);
  }


  private void initLayout(AttributeSet attrs) {
    setOrientation(LinearLayout.HORIZONTAL);

    LayoutParams currencyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    currencyParams.gravity = Gravity.BOTTOM;
    // The callback reads currencyText and amountView when it runs, so it sees whatever these
    // fields hold at that moment.
    currencyText = new GreatMBTextView(getContext(), createNegativeCallback());
    currencyText.setTextSize(14);
    currencyText.setTextColor(Color.WHITE);

    LayoutParams amountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    amountParams.gravity = Gravity.BOTTOM;
    amountView = new GreatMBAmountView(getContext(), createNegativeCallback());
    amountView.setTextSize(34);
    amountView.setTextColor(Color.WHITE);
    amountView.setTextTransform(true);
    amountView.setGravity(Gravity.CENTER_HORIZONTAL);

    addView(currencyText, currencyParams);
    addView(amountView, amountParams);
    amountView.setTypeface("TheSans-B7Bold.otf");
  }

  public GreatMBTextView getGtvCurrency() {
    return currencyText;
  }

  public GreatMBAmountView getGavAmount() {
    return amountView;
  }

  // Moves a minus sign from the amount to the front of the currency text
  private NegativeAmountCallback createNegativeCallback() {
    return new NegativeAmountCallback() {
      @Override
      public void onNegativeAmount() {
        // Does nothing when the currency is empty or the amount has no minus. For example,
        // currency "IDR" and amount "-1,000" become "-IDR" and "1,000". After that the amount
        // holds no minus, so calling again changes nothing until the amount is set again.
        if (!TextUtils.isEmpty(currencyText.getText()) && amountView.getText().contains("-")) {
          // replace removes every "-" in the amount, not just the first one.
          amountView.setText(amountView.getText().replace("-", ""));
          currencyText.setText("-"+currencyText.getText());
        }
      }
    };
  }

  public interface NegativeAmountCallback {
    void onNegativeAmount();
  }
}
