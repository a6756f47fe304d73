/*
 * Fills ScanNFCViewHolder's package-private fields by looking up each id in the source view and
 * checking its widget type, and nulls them again on unbind. Each lookup gets a field description
 * such as "field 'cancel'", which is used when the view is missing or has the wrong type.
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

/**
 * Keeps the target only until unbind, so the holder's views can be released.
 */
public class ScanNFCViewHolder_ViewBinding implements Unbinder {
  private ScanNFCViewHolder target;

  @UiThread
  public ScanNFCViewHolder_ViewBinding(ScanNFCViewHolder target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel'", Button.class);
    target.qr = Utils.findRequiredViewAsType(source, R.id.qr_button, "field 'qr'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.nfc_Description, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanNFCViewHolder target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields, so any later unbind fails at the check
    // above.
    this.target = null;

    target.cancel = null;
    target.qr = null;
    target.title = null;
    target.desc = null;
  }
}
