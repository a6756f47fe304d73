/*
 * Sends the HSM login request: the request bean is serialised to JSON and set as the body, along
 * with the HSMLoginBanking method name and the SHSMParamter result class. Only then does it post,
 * so the reply reaches the service's taskEndResult.
 */
package com.norlanix.brivevex.registration.net.restful;

import com.google.gson.Gson;
import com.norlanix.brivevex.registration.bean.RestWSObject.request.RestWsGetLogin;
import com.norlanix.brivevex.registration.bean.RestWSObject.result.SHSMParamter;

public class RestSetupWS {

    public void callHSMLogin(RestWsGetLogin hsmLoginProp, final AsyncWebService<SHSMParamter> webService){
        String hsmParameterlJSon = new Gson().toJson(hsmLoginProp);
        webService.setRestBean(hsmParameterlJSon);

        String methodName = "HSMLoginBanking";
        webService.setMethodName(methodName);
        webService.setResultClass(SHSMParamter.class);
        // Must come last, since post() reads the body, method name and result class set above.
        webService.post();
    }

}
