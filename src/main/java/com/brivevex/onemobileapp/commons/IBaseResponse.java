/*
 * Callback reporting whether an operation succeeded, along with its BaseResponse.
 */
package com.brivevex.onemobileapp.commons;

import com.brivevex.onemobileapp.commons.models.BaseResponse;

public interface IBaseResponse {
    void onFinnish(boolean p_isSuccess, BaseResponse p_baseResponse);
}
