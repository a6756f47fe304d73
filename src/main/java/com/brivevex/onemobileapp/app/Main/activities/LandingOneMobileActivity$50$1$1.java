package com.brivevex.onemobileapp.app.Main.activities;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.ONeDialog;

class LandingOneMobileActivity$50$1$1 implements ONeDialog.SingleButtonCallback {
  final LandingOneMobileActivity$50$1 this$2;

  LandingOneMobileActivity$50$1$1(LandingOneMobileActivity$50$1 this$2) {
    this.this$2 = this$2;
  }

  @Override
  public void onClick(@NonNull ONeDialog dialog) {
    // The dialog is closed before login starts, so it is not left behind the login flow.
    dialog.dismiss();
    this.this$2.this$1.this$0.loginONeMobile(new LandingOneMobileActivity$50$1$1$1(this));
  }
}
