/*
 * Holds no members and its only constructor is private.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

public class SHAlert {

  private SHAlert() {

  }

}
