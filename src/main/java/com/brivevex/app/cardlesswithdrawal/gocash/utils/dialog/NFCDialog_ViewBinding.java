/*
 * Connects the five view fields of an NFCDialog to the inflated layout and later disconnects them.
 * ButterKnife.bind in NFCDialog.initLayout reaches this constructor. Each lookup throws if the id
 * is absent or the view has another type, so the layout must contain all five ids. unbind nulls
 * the same fields and forgets the target.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class NFCDialog_ViewBinding implements Unbinder {
    private NFCDialog target;

    @UiThread
    public NFCDialog_ViewBinding(NFCDialog target, View source) {
        this.target = target;

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", Button.class);
        target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NFCDialog target = this.target;
        // A repeated unbind fails here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.title = null;
        target.tvDescription = null;
        target.cancel_button = null;
        target.ok_button = null;
    }
}
