/*
 * Binds the row holder's amount TextView from the inflated item view when constructed, and clears
 * it again on unbind, so a holder never keeps a view after its bindings are released.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class AmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountAdapter.ViewHolder target;

  @UiThread
  public AmountAdapter$ViewHolder_ViewBinding(AmountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.amountSize = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountSize = null;
  }
}
