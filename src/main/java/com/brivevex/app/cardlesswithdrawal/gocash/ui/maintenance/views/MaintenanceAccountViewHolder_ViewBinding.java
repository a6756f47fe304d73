/*
 * ButterKnife binding for MaintenanceAccountViewHolder. The constructor looks up the back button,
 * list and title by id in the source view and assigns them to the holder. unbind nulls the same
 * three fields and drops the holder reference.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevex.app.cardlesswithdrawal.R;

public class MaintenanceAccountViewHolder_ViewBinding implements Unbinder {
  private MaintenanceAccountViewHolder target;

  @UiThread
  public MaintenanceAccountViewHolder_ViewBinding(MaintenanceAccountViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'back'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceAccountViewHolder target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // layoutManager is not a bound field, so unbind leaves it untouched.
    target.back = null;
    target.mRecyclerView = null;
    target.title = null;
  }
}
