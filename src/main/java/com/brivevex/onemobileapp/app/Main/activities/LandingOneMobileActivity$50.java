package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

/**
 * This handles the security info and decides whether PoinSeru opens directly or needs a membership
 * lookup first.
 */
class LandingOneMobileActivity$50 extends SimpleSoapResult<SLoginSecurityInfo> {
  final LandingOneMobileActivity this$0;

  LandingOneMobileActivity$50(LandingOneMobileActivity this$0, Context context) {
    super(context);
    this.this$0 = this$0;
  }

  @Override
  public void taskEndResult(SLoginSecurityInfo sLoginSecurityInfo) {
    Loading.cancelLoading();
    boolean isPoinseru = false;
    String moduleTypeFlag = sLoginSecurityInfo.getModuleTypeFlag();
    // Matching is case-insensitive with no trimming, so " X" will not match "X". For ",," split
    // returns an empty array, the loop is skipped and the flag stays false.
    String[] flags = moduleTypeFlag.split(",");
    if (flags.length > 0) {
      String[] moduleFlags = flags;
      int count = flags.length;

      for (int index = 0; index < count; ++index) {
        String annString = moduleFlags[index];
        if (BaseTopbarActivity.ModuleEnum.POIN_SERU_NEW_FLOW.getValue().equalsIgnoreCase(annString)) {
          isPoinseru = true;
        }
      }
    }

    // With the new PoinSeru flow enabled the site is opened directly
    if (isPoinseru) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("https://www.poinseru.com/"));
      this.this$0.startActivity(intent);
    } else {
      // Without the flag, the lookup sends an empty first value and "0". The user id is kept for
      // the later registration call.
      Loading.showLoading(this.this$0);
      String userId = this.this$0.deviceDataDAO.findByParamCode("CUR_USR");
      Fetch.callPoinSeru(this.this$0, "", userId, LandingOneMobileActivity.getTodayDateTime(),
          "0", new LandingOneMobileActivity$50$1(this, this.this$0, userId),
          new LandingOneMobileActivity$50$2(this));
    }

  }
}
