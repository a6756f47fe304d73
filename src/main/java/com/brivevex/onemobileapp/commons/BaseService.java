/*
 * Builds a fallback BaseResponse carrying error code "999" and the localized
 * please-try-again-later text.
 */
package com.brivevex.onemobileapp.commons;

import android.content.Context;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.models.BaseResponse;

public class BaseService {

    public static BaseResponse exceptionResponse(Context p_context) {
        BaseResponse aReturn = new BaseResponse();
        aReturn.setErrorCode("999");
        aReturn.setErrorDesc(p_context.getResources().getString(R.string.please_try_again_later));
        return aReturn;
    }

}
