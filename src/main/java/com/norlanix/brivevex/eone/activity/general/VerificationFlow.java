/*
 * Runs a pass-code check before handing the current user's details to a subclass. The constructor
 * starts EnterPassCodeActivity for result and installs a static success callback on it. The
 * hosting activity must forward its onActivityResult to handleActivityResult. There, request code
 * 0x10 either reads the signed-in user or finishes the activity.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.app.Activity;
import android.content.Intent;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.norlanix.brivevex.eone.activity.registration.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.eone.net.NetProperty;

/**
 * The constructor starts the flow. On the listed server types it does nothing, so onUserVerified
 * is never reached from here. On any other type, the shipped app's (PRO) among them, it opens
 * EnterPassCodeActivity.
 */
public abstract class VerificationFlow {

    private Activity activity;
    private String messageType = "sms";

    public VerificationFlow(final Activity activity, final String userId) {
        this.activity = activity;
        switch (NetProperty.getInstance().getServerType()) {
            case SIT:
            case UAT:
            case vSIT:
            case vUAT:
                // these server types do not go through the pass code screen
                break;
            default:
                // The callback is a static field, so each new flow replaces the one set by any
                // earlier flow.
                EnterPassCodeActivity.callerActivity = new CallerActivity() {
                    @Override
                    public void onSuccess(Activity activity, BaseResponse baseResponse) {
                        verifyCurrentUser(activity, "12321313123");
                    }

                    @Override
                    public void onFailure(Activity activity, BaseResponse baseResponse) {

                    }

                    @Override
                    public void onCancel(Activity activity) {
                    }
                };
                Intent loginIntent = new Intent(activity, EnterPassCodeActivity.class);
                activity.startActivityForResult(loginIntent, 0x10);
                break;
        }
    }

    public abstract void onUserVerified(Activity activity, String userId, String cif, String phoneNumber);

    /**
     * Default reaction to a cancelled pass-code screen: it closes the given activity and ignores
     * the id and cif arguments.
     */
    public void onVerifyFinished(Activity activity, String id, String cif) {
        activity.finish();
    }
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, and other result codes for 0x10, are ignored.
        if (requestCode == 0x10 && resultCode == Activity.RESULT_OK) {
            verifyCurrentUser(activity, "123123");
        } else if (requestCode == 0x10 && resultCode == Activity.RESULT_CANCELED) {
            onVerifyFinished(activity,"ss","ss");
        }
    }

    /**
     * Without a signed-in user this returns silently and onUserVerified is not called. A null user
     * id or cif is passed on as an empty string.
     */
    private void verifyCurrentUser(Activity activity, String phoneNumber) {
        if (StaticData.currentUser == null) {
            return;
        }
        String id = StaticData.currentUser.getUserFuid() == null ? "" : StaticData.currentUser.getUserFuid();
        String cif = StaticData.currentUser.getCif() == null ? "" : StaticData.currentUser.getCif();
        onUserVerified(activity, id, cif, phoneNumber);
    }
}
