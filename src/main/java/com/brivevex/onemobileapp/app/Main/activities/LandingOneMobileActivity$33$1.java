/*
 * Handles a tap on one app box in the landing grid by reading the tapped item's code and routing
 * to its flow. Six of the handled codes first go through the activity's checkDeviceStatus. Its
 * callback then does one of three things: logs in through loginONeMobile with a follow-up callback
 * chosen by whether the stored current name is empty, opens the software token screen directly, or
 * prepares shared request state and fetches cash loan data. MORE reopens the extra-apps popup, and
 * every other code shows a "Coming Soon" toast.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.activity.MainActivity;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Main.popup.PopUpMoreAppBox;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.util.ISubject;

class LandingOneMobileActivity$33$1 implements Click.ClickListener {
  /**
   * Outer listener, kept so the handler can reach the landing activity through its this$0.
   */
  final LandingOneMobileActivity$33 this$1;
  /**
   * Adapter view and position of the tap, captured when the click happened and read only when
   * process runs.
   */
  final AdapterView val$adapterView;
  final int val$position;

  LandingOneMobileActivity$33$1(LandingOneMobileActivity$33 this$1, AdapterView adapterView, int position) {
    this.this$1 = this$1;
    val$adapterView = adapterView;
    val$position = position;
  }

  @Override
  public void process() {
    // Every adapter item is cast to AppBox, so an item of any other type makes this throw before
    // any routing happens.
    AppBox.AppBoxCode cdAppBox = AppBox.AppBoxCode.fromString(
        ((AppBox) val$adapterView.getAdapter().getItem(val$position)).getCdAppBox());
    switch (cdAppBox) {
      case TRANSFER:
        // Both branches log in, and they differ only in the follow-up callback handed to
        // loginONeMobile, picked by whether the stored current name is empty.
        this$1.this$0.checkDeviceStatus(() -> {
          if (this$1.this$0.isDeviceDataDAOCurNameEmpty()) {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$1(this));
          } else {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$2(this));
          }
        });
        break;
      case EWALLET_TOPUP:
        this$1.this$0.checkDeviceStatus(() -> {
          if (this$1.this$0.isDeviceDataDAOCurNameEmpty()) {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$3(this));
          } else {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$4(this));
          }
        });
        break;
      case QR_PAY:
        this$1.this$0.checkDeviceStatus(() -> {
          if (this$1.this$0.isDeviceDataDAOCurNameEmpty()) {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$5(this));
          } else {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$6(this));
          }
        });
        break;
      case GOCASH:
        this$1.this$0.checkDeviceStatus(() -> {
          if (this$1.this$0.isDeviceDataDAOCurNameEmpty()) {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$7(this));
          } else {
            this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$8(this));
          }
        });
        break;
      case SOFTTOKEN:
        this$1.this$0.checkDeviceStatus(() -> {
          // An activated token skips login and opens the token screen at once; otherwise the same
          // empty-name login split as the other cases applies.
          if (SoftwareTokenUtils.isActivated(this$1.this$0)) {
            Intent intent = new Intent(this$1.this$0, MainActivity.class);
            // CLEAR_TOP brings an existing token screen to the front and drops the activities
            // above it instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The shared static caller callback is cleared before launch, so this start does not
            // carry one set by an earlier caller.
            SoftwareTokenUtils.methoDCallerInterface = null;
            this$1.this$0.startActivity(intent);
          } else {
            if (this$1.this$0.isDeviceDataDAOCurNameEmpty()) {
              this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$9(this));
            } else {
              this$1.this$0.loginONeMobile(new LandingOneMobileActivity$33$1$10(this));
            }
          }
        });

        break;
      case MORE:
        // hide is called before show, so show always starts from a closed popup.
        PopUpMoreAppBox.hide();
        PopUpMoreAppBox.show(this$1.this$0,
            this$1.this$0.pointSeru(), this$1.this$0);
        break;
      case EONE:
        this$1.this$0.checkDeviceStatus(() -> {
          // The loading indicator appears before any request work. The shared subject then gets an
          // empty CSRF token, fresh device info and the current language, all before
          // Fetch.checkOnCashLoan reads them.
          Loading.showLoading(this$1.this$0);
          ISubject.getInstance().setCsrfToken("");
          ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this$1.this$0));
          ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(this$1.this$0));
          // The first callback also receives the activity; the second is the other path of the
          // cash loan check.
          Fetch.checkOnCashLoan(this$1.this$0,
              new LandingOneMobileActivity$33$1$11(this, this$1.this$0),
              new LandingOneMobileActivity$33$1$12(this));
        });
        break;
      default:
        Toast.makeText(this$1.this$0.getApplicationContext(), "Coming Soon", Toast.LENGTH_LONG).show();
        break;
    }
  }
}
