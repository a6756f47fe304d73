/*
 * Single-button dialog callback for the landing activity that only dismisses the dialog it was
 * invoked from.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.ONeDialog;

class LandingOneMobileActivity$49 implements ONeDialog.SingleButtonCallback {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$49(LandingOneMobileActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onClick(@NonNull ONeDialog dialog) {
    dialog.dismiss();
  }
}
