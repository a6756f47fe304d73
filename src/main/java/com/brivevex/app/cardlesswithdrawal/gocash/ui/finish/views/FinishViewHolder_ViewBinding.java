/*
 * ButterKnife binding for FinishViewHolder. The constructor finds the required button and text
 * views in the source view and assigns them onto the holder. unbind clears those fields and drops
 * the holder reference.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class FinishViewHolder_ViewBinding implements Unbinder {
  private FinishViewHolder target;

  @UiThread
  public FinishViewHolder_ViewBinding(FinishViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finishDesc, "field 'finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
    target.finish = null;
  }
}
