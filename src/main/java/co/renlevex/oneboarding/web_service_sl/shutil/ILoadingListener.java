/*
 * Callback contract with one hook fired when a timer runs out.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

public interface ILoadingListener {
  void onTimerOut();
}
