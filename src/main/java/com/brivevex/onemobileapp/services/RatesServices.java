package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRatesHistory;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

/**
 * The rates, open before login: saving and time deposit rates, today's exchange rates and their
 * history. Each posts its request and reports true with the parsed body on "000000", false with
 * the server's reply on any other code, and false with exceptionResponse when the call fails.
 */
public class RatesServices extends BaseService {

    public static void savingRate(final Context context, ExchangeRates.Request request, final IBaseResponse callback) {
        call(context, "Rates.ExchangeRatesInfo", new ObjectParser<>(ExchangeRates.Request.class).parseToString(request), callback);
    }

    public static void exchangeRate(final Context context, ExchangeRates.Request request, final IBaseResponse callback) {
        call(context, "Rates.ExchangeRate", new ObjectParser<>(ExchangeRates.Request.class).parseToString(request), callback);
    }

    public static void exchangeRateHistory(final Context context, ExchangeRatesHistory.Request request, final IBaseResponse callback) {
        call(context, "Rates.ExchangeRateHistory", new ObjectParser<>(ExchangeRatesHistory.Request.class).parseToString(request), callback);
    }

    private static void call(final Context context, String service, String request, final IBaseResponse callback) {
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl(service), request, true, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String responses) {
                if (status) {
                    BaseModel dataResult = new ObjectParser<>(BaseModel.class).parsetToObject(responses);
                    if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                        dataResult.setResponseBody(new ObjectParser<>(ResponseBody.class).parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                        dataResult.setPlanResponse(responses);
                        callback.onFinnish(true, dataResult);
                    } else {
                        callback.onFinnish(false, dataResult);
                    }
                } else {
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }
}
