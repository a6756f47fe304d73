/*
 * Bridge whose @JavascriptInterface methods page scripts call through the name they were
 * registered under. The methods show toasts, close the hosting activity, share text, start a phone
 * call, and set a contentDetail flag that native code reads back with getContentDetail. WebView
 * runs these methods on its own bridge thread, not the UI thread.
 */
package com.brivevex.onemobileapp.app.WebView.jsinterface;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebviewInterface {
    private Context context;
    private Activity activity;
    /**
     * Starts as "off". A script can store any string here, and onBackPressed treats only an exact
     * "on" as a detail view being open.
     */
    String contentDetail = "off";
    boolean loginStatus;

    public WebviewInterface(Context context, Activity activity, boolean loginStatus) {
        this.context = context;
        this.activity = activity;
        this.loginStatus = loginStatus;
    }

    @JavascriptInterface
    public void makeToast(String message, boolean lengthLong) {
        Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
    }

    /**
     * Finishes the hosting activity whatever loginStatus holds.
     */
    @JavascriptInterface
    public void backToNative() {
        Intent data = new Intent();
        if (loginStatus == true) {
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void setContentDetail(String onOff){
        contentDetail = onOff;
    }

    public String getContentDetail(){
        return contentDetail;
    }

    @JavascriptInterface
    public void shareContent(String content) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, content);
        share.setType("text/plain");
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    @JavascriptInterface
    public void openPhoneCall(String phoneNumber) {
        // ACTION_CALL dials at once rather than opening the dialer, and it requires the CALL_PHONE
        // permission. If no app handles the intent, a short toast is shown instead.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));

        try{
            activity.startActivity(callIntent);
        }catch (ActivityNotFoundException ex){
            Toast.makeText(context, "Could not find an activity to place the call.", Toast.LENGTH_SHORT).show();
        }
    }

}
