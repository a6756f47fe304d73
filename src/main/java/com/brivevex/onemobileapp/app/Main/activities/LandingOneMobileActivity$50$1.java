package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

class LandingOneMobileActivity$50$1 extends SimpleSoapResult<SPoinSeruStore> {
  final LandingOneMobileActivity$50 this$1;
  final String val$userId;

  LandingOneMobileActivity$50$1(LandingOneMobileActivity$50 this$1, Context context, String userId) {
    super(context);
    this.this$1 = this$1;
    this.val$userId = userId;
  }

  @Override
  public void taskEndResult(SPoinSeruStore sPoinSeruStore) {
    Loading.cancelLoading();
    // A total count of 1 or more means membership exists and opens the site. A count of 0 asks the
    // user to join.
    if (sPoinSeruStore.getObHeader().getTotalCount() >= 1) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("https://www.poinseru.com/"));
      this.this$1.this$0.startActivity(intent);
    } else {
      // Join leads to login and then registration. Cancel only closes the dialog.
      DialogUtil.dialogNoImageAndTwoBtn(this.this$1.this$0,
          this.this$1.this$0.getResources().getString(R.string.dialog_title_poinSeruRegistration),
          this.this$1.this$0.getResources().getString(R.string.dialog_message_poinSeruRegistration),
          this.this$1.this$0.getResources().getString(R.string.btnJoin),
          this.this$1.this$0.getResources().getString(R.string.cancel),
          new LandingOneMobileActivity$50$1$1(this),
          new LandingOneMobileActivity$50$1$2(this));
    }

  }
}
