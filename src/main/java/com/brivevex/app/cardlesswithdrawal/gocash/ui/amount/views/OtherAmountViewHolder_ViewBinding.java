/*
 * Fills and clears the six view fields of an OtherAmountViewHolder. Each id is looked up under the
 * source view and cast to the field's type, and a missing or mistyped view causes an exception
 * that names the field. unbind sets every field back to null.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class OtherAmountViewHolder_ViewBinding implements Unbinder {
  private OtherAmountViewHolder target;

  @UiThread
  public OtherAmountViewHolder_ViewBinding(OtherAmountViewHolder target, View source) {
    this.target = target;

    target.moduleBtnSubmit = Utils.findRequiredViewAsType(source, R.id.moduleBtnSubmit, "field 'moduleBtnSubmit'", Button.class);
    target.moduleBtnBack = Utils.findRequiredViewAsType(source, R.id.moduleBtnBack, "field 'moduleBtnBack'", ImageButton.class);
    // The layout must use OtherAmountEditText for this id, because a plain EditText there fails
    // the cast.
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", OtherAmountEditText.class);
    // Field names differ from ids here, for example amountDesc1 reads modulDesc1, so the message
    // names the field rather than the id.
    target.amountDesc1 = Utils.findRequiredViewAsType(source, R.id.modulDesc1, "field 'amountDesc1'", TextView.class);
    target.amountDesc2 = Utils.findRequiredViewAsType(source, R.id.modulDesc2, "field 'amountDesc2'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.moduleToolbarTitle, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAmountViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleBtnSubmit = null;
    target.moduleBtnBack = null;
    target.amountEditText = null;
    target.amountDesc1 = null;
    target.amountDesc2 = null;
    target.title = null;
  }
}
