/*
 * Wraps the change-password SOAP call so that a caller-supplied listener gets the parsed success
 * result, while both kinds of error go to a separate IFetchErrorHandler. The class holds only
 * static members and cannot be instantiated.
 */
package com.norlanix.brivevex.registration.callback;

import android.content.Context;

import com.dortaria.greatbase_reg.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_reg.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.registration.bean.request.RegisterWithResultBean;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegChangePassword;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public final class Fetch {
    private Fetch(){}

    public interface IFetchErrorHandler {
        void errorFromServer(SoapShareBaseBean bean);

        void localError(SHENetErrorType errorType);
    }

    /**
     * Success reaches resultListener only through taskEndResult; this wrapper never calls the
     * listener's other callbacks.
     */
    public static void performChangePassword(Context context, RegisterWithResultBean dataBeanCmd, final SimpleSoapResult<PRegChangePassword> resultListener, final IFetchErrorHandler iFetchErrorHandler) {
        new SetupWS().registrationChangePassword(dataBeanCmd, new SimpleSoapResult<PRegChangePassword>(context){
            @Override
            public void taskEndError(SHINetResult error) {
                iFetchErrorHandler.localError(error.getNetErrorType());
                // Only the local-error path dismisses LoadingDialog here, after the handler has
                // been told; success and server errors leave the dialog to the listeners.
                LoadingDialog.dismiss();
            }

            @Override
            public void taskEndResult(PRegChangePassword result) {
                resultListener.taskEndResult(result);
            }

            @Override
            public void taskEndServerError(PRegChangePassword result) {
                iFetchErrorHandler.errorFromServer(result);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }
}
