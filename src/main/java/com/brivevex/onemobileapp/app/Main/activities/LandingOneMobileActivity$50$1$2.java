package com.brivevex.onemobileapp.app.Main.activities;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.ONeDialog;

class LandingOneMobileActivity$50$1$2 implements ONeDialog.SingleButtonCallback {
  final LandingOneMobileActivity$50$1 this$2;

  LandingOneMobileActivity$50$1$2(LandingOneMobileActivity$50$1 this$2) {
    this.this$2 = this$2;
  }

  /**
   * This is the cancel path: the dialog closes and no registration call is made.
   */
  @Override
  public void onClick(@NonNull ONeDialog dialog) {
    dialog.dismiss();
  }
}
