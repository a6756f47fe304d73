/*
 * Posts request models to backend services, turns each JSON reply into a BaseModel-derived result
 * and hands it to an IBaseResponse listener. Every method follows one path. It serializes the
 * input with ObjectParser and posts it to the URL that ONCoreHelper.getServiceUrl resolves for a
 * service key. In the async callback it parses the reply, checks its error code, attaches the
 * parsed body and the raw reply text, then calls onFinnish. Some methods post through the shared
 * static httpCall, while others build a new AsyncHttpCall per call. Each branch of a callback
 * calls onFinnish exactly once, with false on a transport failure or an unaccepted error code.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.ContactUsObject;
import com.brivevex.onemobileapp.app.Main.models.DeviceUtilities;
import com.brivevex.onemobileapp.app.Main.models.Faq;
import com.brivevex.onemobileapp.app.Main.models.FaqObject;
import com.brivevex.onemobileapp.app.Main.models.Feedback;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class DeviceUtilitiesServices extends BaseService{
    /**
     * Shared by contactUs and listFaq only; every other method in this class creates its own
     * AsyncHttpCall per request.
     */
    static AsyncHttpCall httpCall = new AsyncHttpCall();

    /**
     * Posts the device model to the application-initialize service key. Unlike the other methods,
     * it accepts nine codes as success: "000000" and "00001" through "00008". For example, a reply
     * with code "00003" still gets its responseObject converted into a ResponseBody and reaches
     * the listener with true.
     */
    public static void initialize(final Context context, DeviceUtilities obj, final IBaseResponse response){

        ObjectParser<DeviceUtilities> deviceUtilitiesObjectParser = new ObjectParser<>(DeviceUtilities.class);
        String dataRequest= deviceUtilitiesObjectParser.parseToString(obj);

        // The two trailing flags are passed as true, false here, as in every method of this class.
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("ONeMobile.ApplicationInitialize"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        // status is the transport outcome, and the reply text is parsed only when
                        // it is true.
                        if(status){
                            // The reply is first parsed into the generic BaseModel. Its
                            // responseObject is cast to LinkedTreeMap below, so on success the
                            // reply body must be a JSON object.
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class).parsetToObject(responses);
                            ObjectParser<ResponseBody> responseBodyObjectParser = new ObjectParser<>(ResponseBody.class);
                            // Codes are compared as whole strings, so a value such as "0" or
                            // "000001" matches none of the nine entries and goes to the false
                            // branch.
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")
                                    || dataResult.getErrorCode().equalsIgnoreCase("00001")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00002")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00003")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00004")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00005")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00006")
                                    ||dataResult.getErrorCode().equalsIgnoreCase("00007")
                                    || dataResult.getErrorCode().equalsIgnoreCase("00008")){

                                // Converts the map form of responseObject into a typed
                                // ResponseBody, then keeps the untouched reply text next to it
                                // with setPlanResponse.
                                dataResult.setResponseBody(responseBodyObjectParser.parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true,dataResult);
                            }else{
                                // A parsed reply with any other code reaches the listener as
                                // false, with no ResponseBody or raw text attached, so only its
                                // parsed fields are available.
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            // On transport failure the listener gets status, which is false here,
                            // together with the model built by the inherited
                            // exceptionResponse(context) instead of anything from the reply.
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }
    /**
     * Fetches the application profile into a ContactUsObject. Its responseObject is passed
     * straight to setListContactUs with no map conversion. Only "000000" counts as success.
     */
    public static void contactUs(final Context context, DeviceUtilities obj, final IBaseResponse response){

        ObjectParser<DeviceUtilities> deviceUtilitiesObjectParser = new ObjectParser<>(DeviceUtilities.class);
        String dataRequest= deviceUtilitiesObjectParser.parseToString(obj);

        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.GetApplicationProfile"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            ContactUsObject dataResult = new ObjectParser<>(ContactUsObject.class).parsetToObject(responses);
                            // A fresh ResponseBody is built here because nothing is converted from
                            // the reply; it is attached to the result only on success.
                            ResponseBody responseBody = new ResponseBody();
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){
                                responseBody.setListContactUs(dataResult.getResponseObject());
                                dataResult.setPlanResponse(responses);
                                dataResult.setResponseBody(responseBody);
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }
    /**
     * Same flow as contactUs, but against the FAQ list service: it parses into FaqObject and fills
     * setListFaq, also posting through the shared httpCall.
     */
    public static void listFaq(final Context context, DeviceUtilities obj, final IBaseResponse response){

        ObjectParser<DeviceUtilities> deviceUtilitiesObjectParser = new ObjectParser<>(DeviceUtilities.class);
        String dataRequest= deviceUtilitiesObjectParser.parseToString(obj);

        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.GetFaqList"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            FaqObject dataResult = new ObjectParser<>(FaqObject.class).parsetToObject(responses);
                            ResponseBody responseBody = new ResponseBody();
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){
                                responseBody.setListFaq(dataResult.getResponseObject());
                                dataResult.setPlanResponse(responses);
                                dataResult.setResponseBody(responseBody);
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }

    /**
     * Fetches one FAQ entry. The same responseObject map is converted twice, once into a
     * ResponseBody and once into a Faq. The Faq is then stored on that ResponseBody, so fields of
     * the reply object land both on the body and on its nested faq.
     */
    public static void detailFaq(final Context context, DeviceUtilities obj, final IBaseResponse response){
        ObjectParser<DeviceUtilities> deviceUtilitiesObjectParser = new ObjectParser<>(DeviceUtilities.class);
        String dataRequest= deviceUtilitiesObjectParser.parseToString(obj);
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("ONeMobile.GetFaqDetail"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class).parsetToObject(responses);
                            ObjectParser<ResponseBody> responseBodyObjectParser = new ObjectParser<>(ResponseBody.class);
                            ObjectParser<Faq> faqObjectParser = new ObjectParser<>(Faq.class);
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){

                                ResponseBody responseBody =responseBodyObjectParser.parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject());
                                responseBody.setFaq(faqObjectParser.parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                                dataResult.setResponseBody(responseBody);
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }

    /**
     * Posts FAQ feedback and only reports the outcome. On "000000" the listener gets true with the
     * bare parsed BaseModel, with no ResponseBody or raw reply text set.
     */
    public static void updateFeedback(final Context context, DeviceUtilities obj, final IBaseResponse response){
        ObjectParser<DeviceUtilities> deviceUtilitiesObjectParser = new ObjectParser<>(DeviceUtilities.class);
        String dataRequest= deviceUtilitiesObjectParser.parseToString(obj);
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("ONeMobile.AddFaqFeedback"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class).parsetToObject(responses);
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }

    /**
     * Serializes a Feedback rather than a DeviceUtilities and posts it to the call-center feedback
     * service; result handling matches updateFeedback.
     */
    public static void sendToCallCenter(final Context context, Feedback obj, final IBaseResponse response){
        ObjectParser<Feedback> objectFeedback= new ObjectParser<>(Feedback.class);
        String dataRequest= objectFeedback.parseToString(obj);
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("FeedbackManagement.sendToCallCenter"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class).parsetToObject(responses);
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }

    /**
     * Fetches feedback categories from a Feedback request. On "000000" the responseObject map
     * becomes the ResponseBody and the raw reply is kept, as in initialize but with a single
     * success code.
     */
    public static void feedbackCategory(final Context context, Feedback obj, final IBaseResponse response){
        ObjectParser<Feedback> objectFeedback= new ObjectParser<>(Feedback.class);
        String dataRequest= objectFeedback.parseToString(obj);
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("FeedbackManagement.category"), dataRequest, true, false,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if(status){
                            ObjectParser<BaseModel> objectParserBase = new ObjectParser<>(BaseModel.class);
                            ObjectParser<ResponseBody> objectParserResponseBody = new ObjectParser<>(ResponseBody.class);

                            BaseModel dataResult = objectParserBase.parsetToObject(responses);
                            if(dataResult.getErrorCode().equalsIgnoreCase("000000")){
                                ResponseBody responseBody = objectParserResponseBody.parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject());
                                dataResult.setResponseBody(responseBody);
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true,dataResult);
                            }else{
                                response.onFinnish(false,dataResult);
                            }
                        }else {
                            response.onFinnish(status,exceptionResponse(context));
                        }

                    }
                });
    }

}
