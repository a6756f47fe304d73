package com.lib.ocbcnispcore.base;

import com.lib.ocbcnispcore.model.BaseResponse;

/**
 * Result of a core service call: valid is true only for the call's success code.
 */
public interface BaseResponseInterface {
    void onFinnish(boolean valid, BaseResponse baseResponse);
}
