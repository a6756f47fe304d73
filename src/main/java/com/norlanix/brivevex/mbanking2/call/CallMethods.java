/*
 * Routes navigation between module screens and LandingMBActivity. goModule and
 * goModuleWithRefreshSession start the landing screen for a result under request code 1101,
 * carrying an AccDataPassingBean. To come back, Dortaria's back methods restart the target screen
 * with CLEAR_TOP and SINGLE_TOP and put a CallResultBean in the intent.
 * isGoToAccountOverviewWithStatus turns that bean into a RESULT_OK result and finishes the screen,
 * and the host reads the result with onActivityResultV3. Dortaria also keeps one static host
 * Activity, set through setAccountOverview, so a result can be pushed to the host without any
 * screen finishing.
 */
package com.norlanix.brivevex.mbanking2.call;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.PrimaryBondActivity;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.SHeader;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public final class CallMethods {
  /**
   * Key under which a CallResultBean travels in every intent built here. Senders and readers must
   * use the same constant.
   */
  private final static String KEY_CALL_RETURN_RESULT_BEAN = "key call return result bean";
  /**
   * Both onActivityResult variants accept results only for this code. createPendingResult uses it
   * too, so a pushed result passes the same check.
   */
  private static final int REQUEST_CODE_ACCOUNT_OVERVIEW = 1101;

  private CallMethods() {

  }

  /**
   * Keeps the ISubject singleton and SHUtils' context-based setting on the same language. Calling
   * only one of them would let the two disagree.
   */
  public static void setLanguage(Context context, String language) {
    ISubject.getInstance().setLanguage(language);
    SHUtils.setLanguage(context, language);
  }

  /**
   * The landing screen must read the bean under this exact literal key.
   */
  public static void goModule(Activity activity, AccDataPassingBean dataPassingBean) {
    Intent intent = new Intent(activity, LandingMBActivity.class);
    intent.putExtra("key_account_data_passing_bean", dataPassingBean);
    activity.startActivityForResult(intent, REQUEST_CODE_ACCOUNT_OVERVIEW);
  }

  public static void goModuleWithRefreshSession(BaseSessionActivity activity, AccDataPassingBean dataPassingBean) {
    Intent intent = new Intent(activity, LandingMBActivity.class);
    intent.putExtra("key_account_data_passing_bean", dataPassingBean);
    // Same intent and request code as goModule, but started through the session activity's refresh
    // path. Its result therefore goes through the same 1101 check.
    activity.nextWithRefreshSessionWithResultSkipError(intent, REQUEST_CODE_ACCOUNT_OVERVIEW,true);
  }

  @Deprecated
  public static TypeStatus onActivityResult(int requestCode, int resultCode, Intent data) {
    // Reads the ordinal that TypeStatus.attachTo wrote. For example, RESULT_OK with 1101 and
    // REFRESH attached gives REFRESH. Any other code or result gives NONE.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ACCOUNT_OVERVIEW) {
      return TypeStatus.detachFrom(data);
    }
    return TypeStatus.NONE;
  }

  public static CallResultBean onActivityResultV3(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ACCOUNT_OVERVIEW) {
      // getSerializableExtra returns null when the extra is absent, so this branch can hand the
      // caller null.
      return (CallResultBean) data.getSerializableExtra(KEY_CALL_RETURN_RESULT_BEAN);
    }
    // A result that doesn't match gets a fresh NONE bean instead of null.
    return new CallResultBean(TypeStatus.NONE);
  }

  /**
   * A result handed back to the account overview's host screen without a sub module screen (the
   * host hears it in its onActivityResult as a sub module's result). Nothing happens while no
   * host is held.
   */
  public static void onActivityResultV3(CallResultBean resultBean) {
    // The host comes from the static Dortaria holder and is null until setAccountOverview is
    // called.
    Activity host = Dortaria.getAccountOverview();
    if (host == null) {
      return;
    }
    Intent data = new Intent().putExtra(KEY_CALL_RETURN_RESULT_BEAN, resultBean);
    try {
      // The PendingIntent delivers the data to the host's onActivityResult under request 1101.
      // Sending it with RESULT_OK makes onActivityResultV3(int, int, Intent) accept it.
      // FLAG_ONE_SHOT lets it be sent once, and each call builds a new one.
      host.createPendingResult(REQUEST_CODE_ACCOUNT_OVERVIEW, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
          .send(Activity.RESULT_OK);
    } catch (PendingIntent.CanceledException e) {
      // The exception is only printed, and the result is not delivered.
      e.printStackTrace();
    }
  }

  /**
   * Result a module returns to the landing screen. It holds a status, an optional account type and
   * an optional header, and its getters give "" when the account type or header is missing.
   */
  public static class CallResultBean
      extends BaseBean {

    private static final long   serialVersionUID = 5246135818693360865L;

    //region status
    private TypeStatus typeStatus;
    //endregion

    //region account type
    private String accountType;
    //endregion

    //region header
    private SHeader sHeader;
    //endregion

    /** The host's screen the result is meant for. */
    private int callbackReference;

    /**
     * The statuses a result can be given (those of TypeStatus).
     */
    public enum CallResultStatusNo {
      LOGOUT,
      STAY,
      REFRESH,
      NONE
    }

    public CallResultBean() {
      this(TypeStatus.NONE);
    }

    public CallResultBean(TypeStatus typeStatus) {
      this.typeStatus = typeStatus;
    }

    public CallResultBean(TypeStatus typeStatus, String accountType) {
      this.typeStatus  = typeStatus;
      this.accountType = accountType;
    }

    public CallResultBean(TypeStatus typeStatus,SHeader sHeader) {
      this.typeStatus  = typeStatus;
      this.sHeader = sHeader;
    }

    public String getStateCode() {
      // Only Dortaria.logout builds a bean with a header, so beans from the other back methods
      // report "" here.
      return sHeader == null ? "" : sHeader.getStatusCode();
    }

    public String getStateMessage() {
      return sHeader == null ? "" : sHeader.getStatusMessage();
    }

    public TypeStatus getTypeStatus() {
      return typeStatus;
    }

    public String getAccountType() {
      // Both null and empty account types come out as "".
      return TextUtils.isEmpty(accountType) ? "" : accountType;
    }

    private void setTypeStatus(TypeStatus typeStatus) {
      this.typeStatus = typeStatus;
    }

    public void setStatus(CallResultStatusNo status) {
      // Maps by constant name, for example STAY to TypeStatus.STAY. A name missing from TypeStatus
      // makes valueOf throw IllegalArgumentException.
      setTypeStatus(TypeStatus.valueOf(status.name()));
    }

    public void setCallbackReference(int callbackReference) {
      this.callbackReference = callbackReference;
    }
  }

  public enum TypeStatus {
    // should logout
    LOGOUT,

    // stay at account profile
    STAY,

    // stay at account profile and should refresh data
    REFRESH,

    // does not come back from sub module yet
    NONE;

    /**
     * The extra key is the fully qualified name of the TypeStatus class.
     */
    private final static String name = TypeStatus.class.getName();

    public void attachTo(Intent intent) {
      // Stores the constant's position in declaration order, and detachFrom indexes values() with
      // it. The order of the constants is therefore the encoding.
      intent.putExtra(name, this.ordinal());
    }

    public static TypeStatus detachFrom(Intent intent) {
      // An intent without the extra counts as NONE.
      if (!intent.hasExtra(name)) {
        return NONE;
      }
      TypeStatus[] values = TypeStatus.values();
      return values[intent.getIntExtra(name, -1)];
    }
  }

  public static final class Dortaria {
    private static Activity activity;

    private Dortaria() {

    }

    /**
     * Gives false when the bean is missing or its status is NONE. Otherwise it sets the status
     * ordinal and the bean as a RESULT_OK result, finishes sourceActivity and gives true. For
     * example, a REFRESH bean makes the result carry ordinal 2 and the bean.
     */
    public static boolean isGoToAccountOverviewWithStatus(Intent intent, Activity sourceActivity) {
      CallResultBean callResultBean = (CallResultBean) intent
          .getSerializableExtra(KEY_CALL_RETURN_RESULT_BEAN);
      TypeStatus typeStatus = callResultBean == null ? TypeStatus.NONE : callResultBean.getTypeStatus();
      if (TypeStatus.NONE == typeStatus) {
        return false;
      }
      Activity source = sourceActivity;
      Intent intentDestination = new Intent();

      // Also writes the ordinal, so the deprecated onActivityResult can read the status as well as
      // the V3 bean.
      typeStatus.attachTo(intentDestination);

      intentDestination.putExtra(KEY_CALL_RETURN_RESULT_BEAN,
          callResultBean == null ? new CallResultBean(TypeStatus.NONE) : callResultBean);

      source.setResult(Activity.RESULT_OK, intentDestination);
      source.finish();
      return true;
    }

    /**
     * The header travels with the result so the receiver can read getStateCode and
     * getStateMessage.
     */
    public static void logout(Activity activity, SHeader sHeader) {
      goBack(activity, new CallResultBean(TypeStatus.LOGOUT,sHeader));
    }

    public static void backToAccountOverview(Activity activity) {
      goBack(activity, new CallResultBean(TypeStatus.STAY));
    }

    public static void backToOpenAccountActivity(Activity activity) {
      goBackOpenAccountActivity(activity,new CallResultBean(TypeStatus.STAY));
    }

    public static void backToAccountOverviewWithRefresh(Activity activity, String accountType) {
      goBack(activity, new CallResultBean(TypeStatus.REFRESH, accountType));
    }

    public static void backToAccountOverviewWithRefresh(Activity activity) {
      goBack(activity, new CallResultBean(TypeStatus.REFRESH));
    }

    private static void goBack(Activity activity, CallResultBean callResultBean) {
      // The session timer is cancelled before leaving the current screen.
      SHSessionTimer.getInstance().cancelSessionTimer();
      Intent intent = new Intent(activity, LandingMBActivity.class);
      // CLEAR_TOP removes the screens above an existing landing instance, and SINGLE_TOP lets that
      // instance receive the intent in onNewIntent instead of being recreated.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra(KEY_CALL_RETURN_RESULT_BEAN, callResultBean);
      activity.startActivity(intent);
    }

    private static void goBackOpenAccountActivity(Activity activity, CallResultBean callResultBean) {
      SHSessionTimer.getInstance().cancelSessionTimer();
      Intent intent = new Intent(activity, OpenAccountActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra(KEY_CALL_RETURN_RESULT_BEAN, callResultBean);
      activity.startActivity(intent);
    }


    public static void backToPrimaryBondActivity(Activity activity) {
      // Carries NONE, which isGoToAccountOverviewWithStatus treats as no result.
      goBackPrimaryBondActivity(activity,new CallResultBean(TypeStatus.NONE));
    }

    private static void goBackPrimaryBondActivity(Activity activity, CallResultBean callResultBean) {
      SHSessionTimer.getInstance().cancelSessionTimer();
      Intent intent = new Intent(activity, PrimaryBondActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra(KEY_CALL_RETURN_RESULT_BEAN, callResultBean);
      activity.startActivity(intent);
    }

    public static void setAccountOverview(Activity activity) {
      Dortaria.activity = activity;
    }

    public static Activity getAccountOverview() {
      return activity;
    }
  }
}
