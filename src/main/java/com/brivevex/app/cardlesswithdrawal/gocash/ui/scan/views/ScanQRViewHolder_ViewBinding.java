/*
 * Fills ScanQRViewHolder's three package-private fields from the source view by id, checking each
 * widget type, and nulls them on unbind. The description strings name the field for the message
 * given when a lookup fails.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class ScanQRViewHolder_ViewBinding implements Unbinder {
  private ScanQRViewHolder target;

  @UiThread
  public ScanQRViewHolder_ViewBinding(ScanQRViewHolder target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'title'", TextView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.transaction_guide, "field 'guide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRViewHolder target = this.target;
    // Unbinding twice throws, because the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.guide = null;
  }
}
