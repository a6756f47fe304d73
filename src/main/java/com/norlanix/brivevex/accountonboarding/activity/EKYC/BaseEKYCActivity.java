/*
 * Supplies shared state and helpers for the screens of an eKYC onboarding flow. Subclasses hold a
 * cut-off time bean, a public holiday bean and a service area, which onSaveInstanceState writes
 * into the Bundle under the three key constants. CreateAccountTask writes the chosen contact
 * details into the cached user input, saves it and sends it to the account creation service while
 * a loading dialog is shown. onCreate forces the locale from the session token, and the same token
 * decides whether highlightKeyword marks text in italics.
 */
package com.norlanix.brivevex.accountonboarding.activity.EKYC;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortaria.greatbase_aob.shutil.SHDateTime;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

public abstract class BaseEKYCActivity extends BaseActivity {
    public final String cutOffTimeKey = "KEY_CUT_OFF_TIME_BEAN";
    public final String serviceAreaKey = "KEY_SERVICE_AREA";
    public final String publicHolidayKey = "KEY_PUBLIC_HOLIDAY_LIST";

    public SCutOffTimeBean cutOffTimeBean;
    public SPublicHolidayBean publicHolidayBean;
    public String serviceArea = "";
    public static String dateTimeFormat = "MMM dd, yyyy hh:mm:ss a";

    // Stores the entered contact details in the cached user input and submits the account creation request.
    abstract protected class CreateAccountTask {
        /**
         * Runs inside the service callback before the loading dialog is dismissed, so the dialog
         * is still showing while an implementation handles the result.
         */
        abstract void onCreateAccountResult(SCacheAndCreateAccountFN result);

        /**
         * All work happens in the constructor, so creating an instance at once updates the cache
         * and starts the request, and each new instance sends another request.
         */
        protected CreateAccountTask(Context context, String callMode, String dateAgent, String dateTime, String whatappsNumber, String serviceArea) {
            CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);
            cacheUserInputRequestBean.getGeneralInfo().setCallMode(callMode);
            cacheUserInputRequestBean.getGeneralInfo().setDateAgent(dateAgent);
            cacheUserInputRequestBean.getGeneralInfo().setDateTime(dateTime);
            cacheUserInputRequestBean.getGeneralInfo().setWhatappsNumber(whatappsNumber);
            cacheUserInputRequestBean.getGeneralInfo().setServiceArea(serviceArea);
            // The bean that was just saved is the same object that is sent, so the cache and the
            // request carry identical values.
            UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);

            LoadingDialog.show(context);
            new SetupWS().accountOnBoardingCreateAccountFNTD(cacheUserInputRequestBean, new SimpleSoapResult(context) {
                @Override
                public void taskEndResult(SoapShareBaseBean baseBean) {
                    handleResult((SCacheAndCreateAccountFN) baseBean);
                }

                public void handleResult(SCacheAndCreateAccountFN result) {
                    onCreateAccountResult(result);
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable takes only Serializable values, so both bean types must stay
        // Serializable for this state saving to compile.
        outState.putSerializable(cutOffTimeKey, cutOffTimeBean);
        outState.putSerializable(serviceAreaKey, serviceArea);
        outState.putSerializable(publicHolidayKey, publicHolidayBean);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The locale is forced before super.onCreate so that resources loaded during creation
        // already use it.
        SHUtils.forceLocale(this, AppSession.getInstance().getToken());
        super.onCreate(savedInstanceState);
    }

    protected String formatDate(String date) {
        date = SHDateTime.Formatter.fromValueToValue(date, "yyyy-MM-dd HH:mm:ss", "yyy-MM-dd");
        return date;
    }

    protected String formatTime(String time) {
        // Keeps only hours and minutes in 24-hour form, so an input ending in 14:30:05 yields
        // 14:30.
        time = SHDateTime.Formatter.fromValueToValue(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return time;
    }

    protected String highlightKeyword(String message, String keyword){
        // Unless the token equals "id" ignoring case, the message comes back unchanged. Otherwise
        // every occurrence of the keyword is wrapped in an i tag, so message and keyword must be
        // non-null.
        if(!AppSession.getInstance().getToken().equalsIgnoreCase("id")) {
            return message;
        } else {
            if(message.contains(keyword)){
                message = message.replace(keyword, "<i>"+keyword+"</i>");
            }
        }
        return message;
    }

}
