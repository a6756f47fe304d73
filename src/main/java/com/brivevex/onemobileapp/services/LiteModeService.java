package com.brivevex.onemobileapp.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.litemode.models.FundTransferModel;
import com.brivevex.onemobileapp.app.litemode.models.LiteModeModel;
import com.brivevex.onemobileapp.app.litemode.models.QRTransferACKModel;
import com.brivevex.onemobileapp.commons.BaseException;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.math.BigDecimal;

/**
 * Static entry points for lite-mode features over two transports: JSON posts via AsyncHttpCall,
 * where errorCode "000000" means success, and SOAP calls via Fetch. Results reach the caller
 * through IBaseResponse.onFinnish(success, response). The default-account loaders also write the
 * chosen account into the StaticData and StaticDataApp globals.
 */
public class LiteModeService extends BaseService {


    /**
     * Endpoint for get List of tnc fingerprint
     * @param context is context of the startActivity
     * @param language to get the language of tnc
     */
    public static void getFingerprintTnc(final Context context, String language, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(LiteModeModel.class);
        LiteModeModel model = new LiteModeModel();
        // Any language other than "en" (case ignored) is sent as "id", so "EN" gives "en" and "ID"
        // or "fr" give "id". A null language throws.
        model.setLang(language.equalsIgnoreCase("en")? "en" : "id");
        String requestBody = parser.parseToString(model);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.fingerprintTnc"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                //Service Success
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    //Content Success
                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ResponseBody body = new ResponseBody();
                        // The TnC payload is passed on as the response object's toString() text,
                        // not parsed into a model.
                        body.setTncData(baseModel.getResponseObject().toString());
                        baseModel.setResponseBody(body);
                        // The raw JSON is kept alongside the parsed model so callers can read
                        // fields the model does not map.
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }

                }else{
                    // isSuccess false means the HTTP call itself failed. The caller then gets
                    // BaseService's generic exception response instead of a server model.
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }

    /**
     * Endpoint for get Default account by using user Code
     *
     * @param context   is context of the startActivity
     * @param userId    to indetifier default account in core
     * @param callback  determine where callback results will be delivered
     */
    public static void getDefaultAccount(final Context context, String userId, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(LiteModeModel.class);
        LiteModeModel model = new LiteModeModel();
        model.setUserCd(userId);
        String requestBody = parser.parseToString(model);

        // Apart from the URL key, this call differs from the other JSON endpoints only in passing
        // false as the fifth argument.
        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.getDefaultAccount"), requestBody, true, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                //Service Success
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    //Content Success
                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(DefaultAccount.class);
                        // The cast holds only when responseObject is a LinkedTreeMap, which is how
                        // Gson represents a JSON object read into an untyped field. A JSON array
                        // or primitive here throws ClassCastException.
                        DefaultAccount account = (DefaultAccount) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());
                        ResponseBody body = new ResponseBody();
                        body.setDefaultAccount(account);
                        baseModel.setResponseBody(body);

                        //Set Data to Static Data
                        StaticDataApp.defaultAccount = body.getDefaultAccount();
                        // Same image rule as the SOAP loaders: getImageInfo() must be non-null,
                        // and undecodable bytes leave accountQRImage null.
                        StaticData.accountQRImage = BitmapFactory.decodeByteArray(body.getDefaultAccount().getImageInfo(), 0, body.getDefaultAccount().getImageInfo().length);
                        StaticData.accountIdDefault = body.getDefaultAccount().getAccountId();
                        StaticData.accountNoDefault = body.getDefaultAccount().getAccountNo();
                        StaticData.accountProdcutNameDefault = body.getDefaultAccount().getProductName();
                        StaticData.accountCcyDefault = body.getDefaultAccount().getAccCcy();
                        // The numeric mcBit becomes the "Y"/"N" flag used in StaticData: 0 gives
                        // "N", any other value (1, 2, -1) gives "Y".
                        StaticData.accountMcBitDefault = body.getDefaultAccount().getMcBit() == 0 ? "N" : "Y";
                        StaticData.accountProdcutCodeDefault = body.getDefaultAccount().getProductCode();
                        StaticData.accountTypeDefault = body.getDefaultAccount().getAccountType();
                        StaticData.accountBrancCodeDefault = body.getDefaultAccount().getBranch();

                        baseModel.setPlanResponse(responseBody);

                        // This loader closes the loading indicator itself before the success
                        // callback. The error paths leave it to the caller.
                        Loading.cancelLoading();
                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }

                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }

    /**
     * Endpoint for pre login Get default account, since this endpoint is using SOAP request callback is differ
     *
     * @param context   is context of the startActivity
     * @param userId    to indetifier default account in core
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void newPreLoginGetDefaultAccount(final Context context, String userId, final Activity activity,final IBaseResponse callback) {

        // Pre-login variant: the user is identified by userId, because no session exists yet.
        Fetch.getPreQuickDefaultAccount(context, userId, new SimpleSoapResult<SQRGetAccount>(context) {
            @Override
            public void taskEndResult(SQRGetAccount result) {

                DefaultAccount defaultAccount = new DefaultAccount();

                defaultAccount.setAccCcy(result.getAccount().getCurrencyCode());
                defaultAccount.setAccountNo(result.getAccount().getAccountNumber());
                defaultAccount.setAccountType(result.getAccount().getAccountType());
                defaultAccount.setBranch(result.getAccount().getDebitBranchCode());
                // The QR image arrives Base64 text. Base64.decode throws IllegalArgumentException
                // on malformed input, which aborts the rest of this handler.
                defaultAccount.setImageInfo(Base64.decode(result.getAccount().getQrImage(), Base64.DEFAULT));
                defaultAccount.setProductCode(result.getAccount().getProductCode());
                defaultAccount.setProductName(result.getAccount().getProductName());
                defaultAccount.setAccountId(result.getAccount().getAccountId());

                // The globals are written before the callback, so the caller can read the new
                // default account as soon as onFinnish(true, null) runs. The success callback
                // carries no response body.
                StaticDataApp.defaultAccount = defaultAccount;
                // Needs non-null image bytes, since .length is read. BitmapFactory.decodeByteArray
                // returns null when the bytes are not a decodable image, leaving accountQRImage
                // null.
                StaticData.accountQRImage = BitmapFactory.decodeByteArray(defaultAccount.getImageInfo(), 0, defaultAccount.getImageInfo().length);
                StaticData.accountIdDefault = defaultAccount.getAccountId();
                StaticData.accountNoDefault = defaultAccount.getAccountNo();
                StaticData.accountProdcutNameDefault = defaultAccount.getProductName();
                StaticData.accountCcyDefault = defaultAccount.getAccCcy();
                // mcBit is copied straight from the SOAP result as a string and is never set on
                // defaultAccount. StaticDataApp.defaultAccount therefore does not carry the mcBit
                // that StaticData holds.
                StaticData.accountMcBitDefault = result.getAccount().getMcBit();
                StaticData.accountProdcutCodeDefault = defaultAccount.getProductCode();
                StaticData.accountTypeDefault = defaultAccount.getAccountType();
                StaticData.accountBrancCodeDefault = defaultAccount.getBranch();

                Loading.cancelLoading();
                callback.onFinnish(true, null);

            }

        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean s, boolean isFinishGetData) {

                // Only these two status codes report failure back to the caller, with a null
                // response. Every other status goes to BaseException.errorFromServer, and the
                // callback is never called for it.
                if(s.getObHeader().getStatusCode().equalsIgnoreCase("omni.001")){
                    callback.onFinnish(false, null);
                }else if(s.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000015")){
                    callback.onFinnish(false, null);

                }else{
                    BaseException.errorFromServer(activity, s.getObHeader());
                }
            }

            @Override
            public void localError(SHENetErrorType type) {
                callback.onFinnish(false, null);
            }
        });

    }

    /**
     * Endpoint for Login Get default account, since this endpoint is using SOAP request callback is differ
     *
     * @param context   is context of the startActivity
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void newLoginGetDefaultAccount(final Context context, final Activity activity ,final IBaseResponse callback) {

        // Logged-in variant: no user id is passed, only the context.
        Fetch.getQuickDefaultAccount(context, new SimpleSoapResult<SQRGetAccount>(context) {
            @Override
            public void taskEndResult(SQRGetAccount result) {

                DefaultAccount defaultAccount = new DefaultAccount();

                defaultAccount.setAccCcy(result.getAccount().getCurrencyCode());
                defaultAccount.setAccountNo(result.getAccount().getAccountNumber());
                defaultAccount.setAccountType(result.getAccount().getAccountType());
                defaultAccount.setBranch(result.getAccount().getDebitBranchCode());
                defaultAccount.setImageInfo(Base64.decode(result.getAccount().getQrImage(), Base64.DEFAULT));
                defaultAccount.setProductCode(result.getAccount().getProductCode());
                defaultAccount.setProductName(result.getAccount().getProductName());
                defaultAccount.setAccountId(result.getAccount().getAccountId());

                StaticDataApp.defaultAccount = defaultAccount;
                StaticData.accountQRImage = BitmapFactory.decodeByteArray(defaultAccount.getImageInfo(), 0, defaultAccount.getImageInfo().length);
                StaticData.accountIdDefault = defaultAccount.getAccountId();
                StaticData.accountNoDefault = defaultAccount.getAccountNo();
                StaticData.accountProdcutNameDefault = defaultAccount.getProductName();
                StaticData.accountCcyDefault = defaultAccount.getAccCcy();
                StaticData.accountMcBitDefault = result.getAccount().getMcBit();
                StaticData.accountProdcutCodeDefault = defaultAccount.getProductCode();
                StaticData.accountTypeDefault = defaultAccount.getAccountType();
                StaticData.accountBrancCodeDefault = defaultAccount.getBranch();

                Loading.cancelLoading();
                callback.onFinnish(true, null);

            }

        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean s, boolean isFinishGetData) {

                if(s.getObHeader().getStatusCode().equalsIgnoreCase("omni.001")){
                    callback.onFinnish(false, null);
                }else if(s.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000015")){
                    callback.onFinnish(false, null);
                }else{
                    BaseException.errorFromServer(activity, s.getObHeader());
                }
            }

            @Override
            public void localError(SHENetErrorType type) {
                callback.onFinnish(false, null);
            }
        });

    }

    /**
     * Endpoint for Get default account for CORE QuickPay, since this endpoint is using SOAP request callback is differ
     *
     * @param context   is context of the startActivity
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void newGetQuickDefaultAccount(final Context context, final Activity activity ,final IBaseResponse callback) {

        // QuickPay variant: the result also carries the transfer amount limits stored below.
        Fetch.getQuickPayDefaultAccount(context, new SimpleSoapResult<SQRQuickPayGetAccount>(context) {
            @Override
            public void taskEndResult(SQRQuickPayGetAccount result) {

                DefaultAccount defaultAccount = new DefaultAccount();

                defaultAccount.setAccCcy(result.getAccount().getCurrencyCode());
                defaultAccount.setAccountNo(result.getAccount().getAccountNumber());
                defaultAccount.setAccountType(result.getAccount().getAccountType());
                defaultAccount.setBranch(result.getAccount().getDebitBranchCode());
                defaultAccount.setImageInfo(Base64.decode(result.getAccount().getQrImage(), Base64.DEFAULT));
                defaultAccount.setProductCode(result.getAccount().getProductCode());
                defaultAccount.setProductName(result.getAccount().getProductName());
                defaultAccount.setAccountId(result.getAccount().getAccountId());

                StaticDataApp.defaultAccount = defaultAccount;
                StaticData.accountQRImage = BitmapFactory.decodeByteArray(defaultAccount.getImageInfo(), 0, defaultAccount.getImageInfo().length);
                StaticData.accountIdDefault = defaultAccount.getAccountId();
                StaticData.accountNoDefault = defaultAccount.getAccountNo();
                StaticData.accountProdcutNameDefault = defaultAccount.getProductName();
                StaticData.accountCcyDefault = defaultAccount.getAccCcy();
                StaticData.accountMcBitDefault = result.getAccount().getMcBit();
                StaticData.accountProdcutCodeDefault = defaultAccount.getProductCode();
                StaticData.accountTypeDefault = defaultAccount.getAccountType();
                StaticData.accountBrancCodeDefault = defaultAccount.getBranch();
                // Only the QuickPay variant stores the min and max transfer amounts. The other
                // default-account loaders leave these fields untouched.
                StaticData.accountMaxAmount = result.getMaxAmount();
                StaticData.accountMinAmount = result.getMinAmount();

                Loading.cancelLoading();
                callback.onFinnish(true, null);

            }

        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean s, boolean isFinishGetData) {

                if(s.getObHeader().getStatusCode().equalsIgnoreCase("omni.001")){
                    callback.onFinnish(false, null);
                }else if(s.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000015")){
                    callback.onFinnish(false, null);
                }else{
                    BaseException.errorFromServer(activity, s.getObHeader());
                }
            }

            @Override
            public void localError(SHENetErrorType type) {
                callback.onFinnish(false, null);
            }
        });
    }


    /**
     * Endopint for checking availabilty QR payment
     *
     * @param context   is context of the startActivity
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void checkQRBlockingModule(final Context context, final Activity activity, final IBaseResponse callback) {

        //Get and Check Status when already login
        if (StaticData.currentUser != null) {

            boolean isModuleAllow = BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.QRIS_PAYMENT);

            //Callback
            callback.onFinnish(!isModuleAllow, null);


        } else {

            //Set Status Before login, still connect to server
            String moduleName = BaseTopbarActivity.ModuleEnum.QRIS_PAYMENT.getValue();

            // An empty moduleTypeFlag means it has not been fetched yet, so the server is asked
            // once. After that, every pre-login check uses the cached string. The field must not
            // be null, or isEmpty throws.
            if (StaticDataApp.moduleTypeFlag.isEmpty()) {

                //Connect to server for check module flag
                getModuleBlockingFlag(context, moduleName, activity, callback);

            } else {

                //Checking Module
                boolean isModuleAllow = StaticDataApp.moduleTypeFlag.toLowerCase().contains(moduleName.toLowerCase());
                //Callback
                callback.onFinnish(isModuleAllow,null);
            }

        }

    }

    /**
     * Endopint for checking availabilty QuickTransfer
     *
     * @param context   is context of the startActivity
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void checkQuickTransferBlockingModule(final Context context, final Activity activity, final IBaseResponse callback) {

        //Get and Check Status when already login
        if (StaticData.currentUser != null) {

            boolean isModuleAllow = BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.QUICK_TRANSFER);

            //Callback
            callback.onFinnish(!isModuleAllow, null);


        } else {

            //Set Status Before login, still connet to server
            String moduleName = BaseTopbarActivity.ModuleEnum.QUICK_TRANSFER.getValue();

            if (StaticDataApp.moduleTypeFlag.isEmpty()) {

                //Connect to server for check module flag
                getModuleBlockingFlag(context, moduleName, activity, callback);

            } else {

                //Checking Module
                boolean isModuleAllow = StaticDataApp.moduleTypeFlag.toLowerCase().contains(moduleName.toLowerCase());
                //Callback
                callback.onFinnish(isModuleAllow,null);
            }

        }

    }


    /**
     * Helper Method, this will be reference by @checkQRBlockingModule and @checkQuickTransferBlockingModule
     *
     * @param context   is context of the startActivity
     * @param moduleName    name of the module to look up in the module flag
     * @param activity  isi context of the startActivity
     * @param callback  determine where callback results will be delivered
     */
    public static void getModuleBlockingFlag(final Context context, final String moduleName, final Activity activity, final IBaseResponse callback) {

        //Show Loading
        Loading.showLoading(context);

        // The shared ISubject singleton gets this device's info and the current locale language
        // before the pre-login fetch starts.
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(context));
        ISubject.getInstance().setLanguage(LocaleHelper.getLanguage(context));

        Fetch.checkQRPayBlockModule(context, new SimpleSoapResult<SLoginSecurityInfo>(context) {

            @Override
            public void taskEndResult(SLoginSecurityInfo result) {

                //Close Loading
                Loading.cancelLoading();

                //Set ModuleFLag from Service
                StaticDataApp.moduleTypeFlag = result.getModuleTypeFlag();

                //Checking Module
                boolean isModuleAllow = StaticDataApp.moduleTypeFlag.toLowerCase().contains(moduleName.toLowerCase());
                //Callback
                callback.onFinnish(isModuleAllow,null);

            }

        }, new Fetch.IFetchErrorHandler() {

            @Override
            public void errorFromServer(SoapShareBaseBean s, boolean isFinishGetData) {
                // Server errors here go only to BaseException. The callback is not invoked and the
                // cache stays empty, so the next check fetches again.
                BaseException.errorFromServer(activity, s.getObHeader());
            }

            @Override
            public void localError(SHENetErrorType type) {
                Loading.cancelLoading();
                callback.onFinnish(false, null);
            }
        });
    }


    /**
     * Endpoint for Get detail account litemode
     *
     * @param context   is context of the startActivity
     * @param userCode  identifie account relation with user code
     * @param callback  determine where callback results will be delivered
     */
    public static void getAccountInfo(final Context context, String userCode, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(LiteModeModel.class);
        LiteModeModel model = new LiteModeModel();
        model.setUserCd(userCode);
        String requestBody = parser.parseToString(model);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.getDetailAccount"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                //Service Success
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    //Content Success
                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(DefaultAccount.class);
                        // Unlike getDefaultAccount, this only returns the account and writes no
                        // globals; setupDefaultAccount copies the fields into StaticData itself.
                        DefaultAccount account = (DefaultAccount) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setDefaultAccount(account);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }

                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }



    /**
     * Endpoint for Setup LiteMode Default Account Lite Mode
     *
     * @param context       is context of the startActivity
     * @param accountNo     is identifier account no mobile banking
     * @param accountType   is identifier type acoount in mobile banking
     * @param accountCcy    is identifier currency account
     * @param mcBit         is identifier mc bit account
     * @param branchCode    is identifier branch code account
     * @param productCode   is identifier product code account
     * @param productName   is identifier product name account
     * @param language        is identifier lang ("EN" / "ID")
     * @param callback      determine where callback results will be delivered
     */
    public static void setupDefaultAccount(final Context context, String accountNo, String accountType, String accountCcy, String mcBit, String branchCode, String productCode, String productName, String language, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(LiteModeModel.class);
        LiteModeModel model = new LiteModeModel();
        // Needs a logged-in user: StaticData.currentUser is dereferenced directly, so a null user
        // throws before any request is sent.
        model.setUserCd(StaticData.currentUser.getUserCode());
        model.setUserName(StaticData.currentUser.getUserName());
        model.setAccountNo(accountNo);
        model.setUserCIF(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        // Reverses the StaticData flag for the request: only the exact string "Y" gives "1".
        // Lowercase "y", "N" or null all give "0"; the null-safe equals on the literal means a
        // null mcBit never throws.
        model.setAccountMCBit("Y".equals(mcBit) ? "1" : "0");
        model.setAccountCcy(accountCcy);
        model.setAccountType(accountType);
        model.setProductCode(productCode);
        model.setBranchCode(branchCode);
        model.setChannel("MB");
        // Unlike getFingerprintTnc, the language is sent exactly as given, so the caller must pass
        // the form the server expects.
        model.setLang(language);
        model.setProductName(productName);
        new Gson();
        String requestBody = parser.parseToString(model);


        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.setDefaultAccount"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                //Service Success
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    //Content Success
                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        // After the setup is saved, the detail is reloaded so StaticData reflects
                        // the server's stored account, not the arguments sent. Only StaticData is
                        // refreshed; StaticDataApp.defaultAccount is left as it was.
                        LiteModeService.getAccountInfo(context, StaticData.currentUser.getUserCode(), new IBaseResponse() {
                            @Override
                            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                                if(isSuccess) {

                                    // Copies the reloaded account field by field, so these globals
                                    // match the server's stored default.
                                    StaticData.accountIdDefault = baseResponse.getResponseBody().getDefaultAccount().getAccountId();
                                    StaticData.accountNoDefault = baseResponse.getResponseBody().getDefaultAccount().getAccountNo();
                                    StaticData.accountTypeDefault = baseResponse.getResponseBody().getDefaultAccount().getAccountType();
                                    StaticData.accountCcyDefault = baseResponse.getResponseBody().getDefaultAccount().getAccCcy();
                                    StaticData.accountMcBitDefault = String.valueOf(baseResponse.getResponseBody().getDefaultAccount().getMcBit()).equals("1") ? "Y" : "N";
                                    StaticData.accountBrancCodeDefault = baseResponse.getResponseBody().getDefaultAccount().getBranch();
                                    StaticData.accountProdcutCodeDefault = baseResponse.getResponseBody().getDefaultAccount().getProductCode();
                                    StaticData.accountProdcutNameDefault = baseResponse.getResponseBody().getDefaultAccount().getProductName();
                                    StaticData.accountQRImage = BitmapFactory.decodeByteArray(baseResponse.getResponseBody().getDefaultAccount().getImageInfo(), 0, baseResponse.getResponseBody().getDefaultAccount().getImageInfo().length);

                                }

                                // Reports success even when the reload above failed, because the
                                // default account was already stored by the server. In that case
                                // StaticData keeps its previous values and baseResponse is the
                                // failed reload's response.
                                callback.onFinnish(true, baseResponse);

                            }
                        });


                    }else{
                        callback.onFinnish(false, baseModel);
                    }

                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }


    /**
     * Endpoint for Fund Transfer Confirmation
     *
     * @param context       is context of the startActivity
     * @param beneAccountId is identifier account number retrieve by QR code scanner
     * @param language      is identifier lang ("EN" / "ID")
     * @param amount        is identifier amount transfer
     * @param saveBene      is identifier a boolean to save beneficery
     * @param remark        is identifier reason of transfer
     * @param beneNickName  is identifier nick name of benny
     * @param callback      determine where callback results will be delivered
     */
    public static void doFundTransferConfirmation(final Context context, String beneAccountId, String language, BigDecimal amount, boolean saveBene, String remark, String beneNickName, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(FundTransferModel.class);
        FundTransferModel model = new FundTransferModel();
        model.setLang(language.equalsIgnoreCase("en")? "en" : "id");
        model.setBeneAccountID(beneAccountId);
        // Sender CIF and user code come from the logged-in user, which must be non-null here.
        model.setSenderCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        model.setSenderUserId(StaticData.currentUser.getUserCode());
        // The amount is sent as the BigDecimal it was given, with no rounding or scaling here.
        model.setAmount(amount);
        model.setChannel("MB");
        model.setSaveBeneFlag(saveBene);
        model.setRemark(remark);
        model.setBeneNickName(beneNickName);
        String requestBody = parser.parseToString(model);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.fundTransferConfirmation"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(FundTransferModel.class);
                        // The confirmation result is stored in the transferConfirmation slot,
                        // which the link-based calls below reuse for their own results.
                        FundTransferModel transferModel = (FundTransferModel) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setTransferConfirmation(transferModel);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }
                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }


    /**
     * Endpoint for Fund Transfer Aknowledge / Fund Transfer Final
     *
     * @param context            is context of the startActivity
     * @param transactionId      is identifier transfer id retrieve by Fund Transfer Confirmation
     * @param responseOtp        is identifier otp code after transfer confirmation process
     * @param amount             is identifier aoumnt transfer
     * @param lang               is identifier lang ("EN" / "ID")
     * @param saveBene           is identifier a boolean to save beneficery
     * @param remark             is identifier reason of transfer
     * @param beneNickName       is identifier nick name of benny
     * @param callback           determine where callback results will be delivered
     */
    public static void doTransferAcknowledge(final Context context, String transactionId, String responseOtp, BigDecimal amount, String lang, boolean saveBene, String remark, String beneNickName,final IBaseResponse callback) {


        ObjectParser parser = new ObjectParser<>(FundTransferModel.class);
        FundTransferModel transferModel = new FundTransferModel();
        // The transaction id from the confirmation step travels nested inside transactionData, not
        // as a top-level field of the request.
        transferModel.setTransactionId(transactionId);

        FundTransferModel model = new FundTransferModel();
        // Same logged-in precondition as the confirmation step; the sender is always the current
        // user.
        model.setSenderUserId(StaticData.currentUser.getUserCode());
        model.setSenderCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        model.setAmount(amount);
        model.setTransactionData(transferModel);
        model.setResponseOTP(responseOtp);
        model.setOperationCode("000");
        model.setChannel("MB");
        model.setLang(lang);
        model.setSaveBeneFlag(saveBene);
        model.setRemark(remark);
        model.setBeneNickName(beneNickName);
        String requestBody = parser.parseToString(model);


        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.fundTransferAcknowledge"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                //Service Success
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    //Content Success
                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(QRTransferACKModel.class);

                        // On success the acknowledgement detail is returned in the
                        // qrTransferACKModel slot of the response body.
                        QRTransferACKModel ackModel = (QRTransferACKModel) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setQrTransferACKModel(ackModel);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(QRTransferACKModel.class);

                        // On a failed acknowledgement the response object is still parsed, so the
                        // caller can read the failure details from the ACK model. A response
                        // object that is not a LinkedTreeMap throws ClassCastException here too.
                        QRTransferACKModel ackModel = (QRTransferACKModel) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setQrTransferACKModel(ackModel);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);
                        callback.onFinnish(false,baseModel);
                    }

                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });

    }

    /**
     * Endopoint for generate request payment / request money
     *
     * @param context            is context of the startActivity
     * @param amount             is identifier amount of request payment
     * @param remark             is identifier reson of request payment
     * @param callback           determine where callback results will be delivered
     */
    public static void createTransactionByLink(final Context context,BigDecimal amount, String remark, final IBaseResponse callback) {

        // The request body carries only the beneficiary account, amount, beneficiary user and
        // remark; no language or channel is set.
        ObjectParser parser = new ObjectParser<>(FundTransferModel.class);
        FundTransferModel model = new FundTransferModel();
        // The request-money target is the cached default account, with the current user as
        // beneficiary. A default-account loader must have run first, or accountIdDefault is sent
        // as it stands, possibly null.
        model.setBeneAccountID(StaticData.accountIdDefault);
        model.setAmount(amount);
        model.setBeneUserId(StaticData.currentUser.getUserCode());
        model.setRemark(remark);
        String requestBody = parser.parseToString(model);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.createTransactionByLink"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(FundTransferModel.class);
                        // A created payment request is returned through the same
                        // transferConfirmation slot as a transfer confirmation.
                        FundTransferModel transferModel = (FundTransferModel) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setTransferConfirmation(transferModel);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }
                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });
    }

    /**
     * Endopoint for to retrieve information request payment / request money
     *
     * @param context              is context of the startActivity
     * @param transactionByLinkId  is identifier to get TransactionByLink from QR Code
     * @param lang                 is identifier language
     * @param callback             determine where callback results will be delivered
     */
    public static void getTransactionByLinkInfo(final Context context,String transactionByLinkId, String lang, final IBaseResponse callback) {

        ObjectParser parser = new ObjectParser<>(FundTransferModel.class);
        FundTransferModel model = new FundTransferModel();
        model.setLang(lang);
        model.setOperationCode("000");
        model.setChannel("MB");
        model.setTransactionByLinkId(transactionByLinkId);
        String requestBody = parser.parseToString(model);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("liteMode.getTransactionByLink"), requestBody, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String responseBody) {
                if (isSuccess) {

                    ObjectParser parser = new ObjectParser<>(BaseModel.class);
                    BaseModel baseModel = (BaseModel) parser.parsetToObject(responseBody);

                    if(baseModel.getErrorCode().equalsIgnoreCase("000000")){

                        //Pasing Models
                        ObjectParser parser2 = new ObjectParser<>(FundTransferModel.class);
                        // Link details are likewise returned as a FundTransferModel in the
                        // transferConfirmation slot.
                        FundTransferModel transferModel = (FundTransferModel) parser2.parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

                        ResponseBody body = new ResponseBody();
                        body.setTransferConfirmation(transferModel);

                        baseModel.setResponseBody(body);
                        baseModel.setPlanResponse(responseBody);

                        //Callback Success
                        callback.onFinnish(true,baseModel);

                    }else{
                        callback.onFinnish(false,baseModel);
                    }
                }else{
                    callback.onFinnish(false, exceptionResponse(context));
                }
            }
        });

    }


}
