/*
 * Writes to Android's log only while the static DEBUG flag is true, with ISubject's constructor
 * setting that flag from NetProperty. Each method returns its input unchanged, so a call can wrap
 * an expression inline. Messages longer than 4000 characters are cut into 4000-character pieces,
 * each sent as its own log call. Pieces go out in order under the class tag or a caller-given tag.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

import android.util.Log;

public final class SHLog {

  /**
   * Inner log message control, DEBUG = TRUE, log will show otherwise log will not show
   */
  public static boolean DEBUG = false;

  private static String TAG = "BRIVEVEX";

  /**
   * When DEBUG is false, content is returned without being read, so null passes through; when
   * DEBUG is true, a null content throws on length().
   */
  public static String i(String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        // For 9500 characters the loop runs i = 0, 1, 2 and logs pieces 0 to 4000, 4000 to 8000
        // and 8000 to 9500.
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          // The last piece takes the remainder via substring(start) so end never runs past the
          // string.
          if (end >= content.length()) {
            Log.i(TAG, content.substring(start));
          } else {
            Log.i(TAG, content.substring(start, end));
          }
        }
      } else {
        Log.i(TAG, content);
      }
    }
    return content;
  }

  public static String d(String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.d(TAG, content.substring(start));
          } else {
            Log.d(TAG, content.substring(start, end));
          }
        }
      } else {
        Log.d(TAG, content);
      }
    }
    return content;
  }

  public static String d(String tag, String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.d(tag, content.substring(start));
          } else {
            Log.d(tag, content.substring(start, end));
          }
        }
      } else {
        Log.d(tag, content);
      }
    }
    return content;
  }

  /**
   * Same chunking as i(String), with " --> " put before each piece to mark outgoing data.
   */
  public static String iS(String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.i(TAG, " --> " + content.substring(start));
          } else {
            Log.i(TAG, " --> " + content.substring(start, end));
          }
        }
      } else {
        Log.i(TAG, " --> " + content);
      }
    }
    return content;
  }

  /**
   * Marks incoming data with " <--"; when split, each piece also carries its index, so a
   * 9500-character message logs " <--0 ", " <--1 " and " <--2 " prefixes.
   */
  public static String iR(String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.i(TAG, " <--" + i + " " + content.substring(start));
          } else {
            Log.i(TAG, " <--" + i + " " + content.substring(start, end));
          }
        }
      } else {
        // The unsplit form shows no index, only " <-- ".
        Log.i(TAG, " <-- " + content);
      }
    }
    return content;
  }

  public static String i(String tag, String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.i(tag, content.substring(start));
          } else {
            Log.i(tag, content.substring(start, end));
          }
        }
      } else {
        Log.i(tag, content);
      }
    }
    return content;
  }

  /**
   * Chunks like the others but logs at error level, still only when DEBUG is on.
   */
  public static String e(String content) {
    if (DEBUG) {
      if (content.length() > 4000) {
        for (int i = 0; i <= content.length() / 4000; i++) {
          int start = i * 4000;
          int end = (i + 1) * 4000;
          if (end >= content.length()) {
            Log.e(TAG, content.substring(start));
          } else {
            Log.e(TAG, content.substring(start, end));
          }
        }
      } else {
        Log.e(TAG, content);
      }
    }
    return content;
  }
}
