/*
 * Fills and clears the three view fields of an AmountViewHolder. The constructor looks up each id
 * under the source view and casts it to the field's type, throwing if the view is missing or of
 * another type. unbind sets the fields back to null.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class AmountViewHolder_ViewBinding implements Unbinder {
  private AmountViewHolder target;

  @UiThread
  public AmountViewHolder_ViewBinding(AmountViewHolder target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnBack = null;
    target.title = null;
  }
}
