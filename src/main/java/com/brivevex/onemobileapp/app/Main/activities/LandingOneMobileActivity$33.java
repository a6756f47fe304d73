/*
 * Item-click listener for the landing grid that wraps each tap in Click.onlyOne and passes the
 * adapter view and position to the handler that routes by app box code.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.view.View;
import android.widget.AdapterView;

import com.lib.ocbcnispcore.util.Click;

class LandingOneMobileActivity$33 implements AdapterView.OnItemClickListener {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$33(LandingOneMobileActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long id) {
    Click.onlyOne(new LandingOneMobileActivity$33$1(this, adapterView, position));
  }
}
