/*
 * Connects the six view fields of an IntroDialog, including the checkbox, to the inflated layout.
 * ButterKnife.bind in IntroDialog.initLayout reaches this constructor. Each lookup fails with an
 * exception if the id is missing from the layout or the view is of another type, so the layout
 * must hold all six ids with matching widget types. unbind nulls those fields and drops the target
 * reference.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class IntroDialog_ViewBinding implements Unbinder {
    private IntroDialog target;

    @UiThread
    public IntroDialog_ViewBinding(IntroDialog target, View source) {
        this.target = target;

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.intro_Description = Utils.findRequiredViewAsType(source, R.id.intro_Description, "field 'intro_Description'", TextView.class);
        target.intro_check = Utils.findRequiredViewAsType(source, R.id.intro_check, "field 'intro_check'", CheckBox.class);
        target.check_view = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'check_view'", TextView.class);
        target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroDialog target = this.target;
        // The bindings can be cleared only once; a repeated unbind throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.title = null;
        target.intro_Description = null;
        target.intro_check = null;
        target.check_view = null;
        target.ok_button = null;
    }
}
