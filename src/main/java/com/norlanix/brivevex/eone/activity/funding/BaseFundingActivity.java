/*
 * Drives the funding part of account onboarding: it checks how far a user has got, sends them to
 * the matching screen, submits the funding account and confirms postal codes. Each step is an
 * asynchronous SOAP call through SetupWS, and the next call is started from inside the previous
 * call's SimpleSoapResult callback. The steps share state through CacheStore: the user-input cache
 * is read before a request and saved again with the server's answers. Screens open only after
 * those saves, so the next activity reads the updated data. A loading indicator is shown before a
 * chain starts, and most branches cancel it just before they navigate.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.HandleSpecialActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.lending.LendProductInfoActivity;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SGenerateRefNo;
import com.norlanix.brivevex.eone.bean.result.share.SUserCheckStatus;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.util.ArrayList;

/**
 * Subclasses inherit these flows; several results open the next screen with this activity's
 * startActivity, even when the flow was started with another Context.
 */
public abstract class BaseFundingActivity extends BaseTopbarActivity {


    public final String cutOffTimeKey = "KEY_CUT_OFF_TIME_BEAN";
    public final String serviceAreaKey = "KEY_SERVICE_AREA";
    public final String publicHolidayListKey = "KEY_PUBLIC_HOLIDAY_LIST";
    /**
     * Filled from the user-input cache in setupTopbar and replaced by submitFundAccount once an
     * account is created; other methods reload the cache instead, so this field can lag behind the
     * stored copy.
     */
    protected CacheUserInputRequestBean cacheBean;

    /**
     * Passed as the token type when requireSmsToken asks the core library for an SMS token.
     */
    private final int smsTokenType = 18;

    /**
     * Shared listener that subclasses can attach to views; a click opens the quit-and-cache dialog
     * for this activity.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog(DialogFactory.quitAndCacheDialog(BaseFundingActivity.this));
        }
    };

    @Override
    protected void setupTopbar() {
        // Loaded before super.setupTopbar runs, so any code that runs inside that call can already
        // read the field.
        cacheBean = CacheStore.UserInputCache.get(this);
        super.setupTopbar();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Empty here; a subclass that does not override it gets no action when funding finishes.
     */
    public void onFundingFinished() {
    }

    /**
     * Empty here; a subclass that does not override it gets no action when funding is reset.
     */
    public void onFundingReset() {
    }

    /**
     * Requests completion flags by user id and chooses a screen from them; when funding is not
     * complete, it chains a customer status lookup and sometimes a reference-number request. The
     * context is cast to Activity in later steps, so callers must pass an Activity.
     */
    public void checkOnBoardingCompletion(final Context context) {
        final CacheUserInputRequestBean userInput = CacheStore.UserInputCache.get(context);
        // Shown once for the whole chain; the branches below cancel it, and openProductInfo shows
        // it again for its own request.
        Loading.showLoading(context);
        new SetupWS().accountOnBoardingCompletionChecking(userInput.getUserId(), new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                SCompletion completion = (SCompletion) result;
                handleCompletion(completion);
            }

            public void handleCompletion(SCompletion completion) {
                // Both parts are done, so the user is sent to the already-applied screen.
                if (completion.isLendingComplete() && completion.isFundingComplete()) {
                    Loading.cancelLoading();
                    //already applied
                    Intent goIntent = new Intent(context, HandleSpecialActivity.class);
                    goIntent.putExtra("handle special",
                            HandleSpecialActivity.SpecialType.APPLIED);
                    startActivity(goIntent);
                } else if (completion.isFundingComplete()) {
                    // Example: funding done, eligible for lending and lending not done means the
                    // account number and general info are cached and product sequence 2 is opened;
                    // any other mix with funding done ends on the not-allowed screen.
                    if (completion.isEligibleLending() && !completion.isLendingComplete()) {
                        // funding finished, eligible for lending and lending not finished
                        userInput.setAccNo(completion.getAccountNo());
                        userInput.setGeneralInfo(completion.getGeneralInfo());
                        CacheStore.UserInputCache.save(context, userInput);
                        // The loading indicator stays up here; openProductInfo cancels it either
                        // when no product matches or when the product image arrives.
                        openProductInfo(context, 2);
                    } else {
                        //2-is not eligible
                        Intent intent = new Intent(context, HandleSpecialActivity.class);
                        intent.putExtra("handle special",
                                HandleSpecialActivity.SpecialType.NON_ALLOW);
                        startActivity(intent);
                        Loading.cancelLoading();
                    }
                } else {

                    // Funding is not complete, so the customer's status is looked up by CIF before
                    // choosing the next screen.
                    new SetupWS().accountOnBoardingCheckCustomerStatus(userInput.getCif(), new SimpleSoapResult(context) {
                        @Override
                        public boolean isSkipError() {
                            return skipErrorFlag;
                        }

                        boolean skipErrorFlag;

                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            SUserCheckStatus response = (SUserCheckStatus) result;
                            handleUserStatus(response);
                        }

                        @Override
                        public void taskEndServerError(SoapShareBaseBean result, boolean isBackToHome) {
                            SUserCheckStatus response = (SUserCheckStatus) result;
                            handleUserStatusError(response, isBackToHome);
                        }

                        public void handleUserStatus(SUserCheckStatus response) {
                            String productType = new String(userInput.getGeneralInfo().getProductType());
                            String subscriptionType = new String(userInput.getGeneralInfo().getSubscriptionType());
                            String phoneNumber = new String(userInput.getGeneralInfo().getPhoneNumber());
                            String accountType = new String(userInput.getGeneralInfo().getAccountType());
                            //set product type/subscription type
                            userInput.setNPWP(response.hasNPWP());
                            userInput.setGeneralInfo(response.getGeneralInfo());
                            userInput.getGeneralInfo().setProductType(productType);
                            userInput.getGeneralInfo().setSubscriptionType(subscriptionType);
                            userInput.getGeneralInfo().setPhoneNumber(phoneNumber);
                            userInput.getGeneralInfo().setAccountType(accountType);

                            // The edit-info bean is filled from three parts of the status
                            // response: general info, business information and business address.
                            BusinessEditInfoRB editInfoRB = userInput.getBusinessEditInfoRB();
                            editInfoRB.setFullName(response.getGeneralInfo().getFullName());
                            editInfoRB.setBusinessName(response.getBusinessInformation().getBusinessName());
                            editInfoRB.setPhoneNumber(response.getBusinessInformation().getPhoneNumber());
                            editInfoRB.setPosition(response.getGeneralInfo().getPosition());
                            editInfoRB.setBusinessIndustry(response.getGeneralInfo().getBusinessIndustry());
                            editInfoRB.setYearFounded(response.getBusinessInformation().getYearFounded());
                            editInfoRB.setAddressRB(response.getBusinessAddress());

                            userInput.setKTPExpired(response.isKTPExpired());
                            // Marks the user as an existing customer; submitFundAccount later
                            // reads this flag to keep the cached user id and to run a second
                            // completion check.
                            userInput.setExisting(true);
                            userInput.setHasBusinessInfo(response.hasBusinessInfo());
                            userInput.setDisplayName(response.getGeneralInfo().getFullName());
                            userInput.setMailingAddress(response.getMailingAddress());
                            // The status response is also stored in the product cache, next to the
                            // user-input cache.
                            CacheStore.ProductCache.save(context, response);
                            // When the response says the user is not in the customer segment, the
                            // business details are cached, monthly income is cleared and the user
                            // is sent to the conduct-staff screen.
                            if (!response.isCustomerSegment()) {
                                userInput.setBusinessAddress(response.getBusinessAddress());
                                userInput.setBusinessInformation(response.getBusinessInformation());
                                userInput.getGeneralInfo().setMonthlyIncome("");
                                CacheStore.UserInputCache.save(context, userInput);
                                Intent goIntent = new Intent(context, HandleSpecialActivity.class);
                                goIntent.putExtra("handle special",
                                        HandleSpecialActivity.SpecialType.CONDUCT_STAFF);
                                startActivity(goIntent);
                                Loading.cancelLoading();
                            } else {
                                // For customer-segment users, a reference number is requested for
                                // the CIF with an empty second argument, and the user then moves
                                // on to business info.
                                new SetupWS().accountOnBoardingGenerateRefNumber(userInput.getCif(), "",
                                        new SimpleSoapResult(context) {
                                            @Override
                                            public void taskEndResult(SoapShareBaseBean result) {
                                                SGenerateRefNo response = (SGenerateRefNo) result;
                                                handleRefNumber(response);
                                            }

                                            public void handleRefNumber(SGenerateRefNo response) {
                                                userInput.getGeneralInfo().setReferenceNumber(response.getReferenceNumber());
                                                CacheStore.UserInputCache.save(context, userInput);
                                                Loading.cancelLoading();
                                                ((Activity) context).finish();
                                                openExitBusinessInfo(context);
                                            }
                                        });
                            }
                        }

                        public void handleUserStatusError(SUserCheckStatus response, boolean isBackToHome) {
                            // Only code MIB.0000130 is handled here: it shows the non-postal
                            // screen with the server's error title and content, closes the current
                            // screen and sets the skip flag. Any other code leaves the flag false
                            // and does not cancel loading.
                            String code = response.getObHeader().getStatusCode();
                            switch (code) {
                                case "MIB.0000130":
                                    //not allow
                                    Loading.cancelLoading();
                                    Intent intent = new Intent(context, HandleSpecialActivity.class);
                                    intent.putExtra("handle special",
                                            HandleSpecialActivity.SpecialType.NON_POSTAL);
                                    intent.putExtra("error message",
                                            (Parcelable) new MapPojo(response.getErrorTitle(), response.getErrorContent()));
                                    startActivity(intent);
                                    ((Activity) context).finish();
                                    skipErrorFlag = true;
                                    break;
                                default:
                                    skipErrorFlag = false;
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Started through the given context rather than this activity; the caller has just finished
     * that context's activity.
     */
    private void openExitBusinessInfo(Context context) {
        Intent intent = new Intent(context, ExitBusinessInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Looks up the product by sequence in the cached product list. If none matches, it cancels
     * loading and returns without a request. Otherwise it fetches the product image, then stores
     * the product's key, sequence and type fields before opening the lending product info screen.
     */
    protected void openProductInfo(Context context, int productSequenceId) {
        final ProductInfo product = findProductBySequence(CacheStore.ProductCache.get(context).getLsProductInfo(), productSequenceId);
        if (product == null) {
            Loading.cancelLoading();
            return;
        }

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingRetrieveProductImage(product.getProductKey(), new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                SRetrieveProduct response = (SRetrieveProduct) result;
                handleProductImage(response);
            }

            public void handleProductImage(SRetrieveProduct response) {
                // Reloads the cache rather than using the field, so saves made earlier in the
                // chain, such as the account number from checkOnBoardingCompletion, are kept.
                CacheUserInputRequestBean cacheBean = CacheStore.UserInputCache.get(context);
                cacheBean.setProductKey(product.getProductKey());
                cacheBean.setProductSequenceId(product.getProductSequence());
                cacheBean.getGeneralInfo().setAccountType(product.getAccountType());

                cacheBean.getGeneralInfo().setProductType(product.getProductType());
                cacheBean.getGeneralInfo().setSubscriptionType(product.getSubscriptionType());

                CacheStore.UserInputCache.save(context, cacheBean);
                // The image response is saved to the product cache so the next screen can read it.
                CacheStore.ProductCache.save(context, response);
                Loading.cancelLoading();
                Intent lendProductinfo = new Intent(BaseFundingActivity.this, LendProductInfoActivity.class);
                startActivity(lendProductinfo);
            }
        });
    }

    /**
     * Linear search that returns the first product with a matching sequence, or null when none
     * matches or the list is empty; the list itself must not be null.
     */
    private ProductInfo findProductBySequence(ArrayList<ProductInfo> products, int sequence) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductSequence() == sequence) {
                return products.get(i);
            }
        }
        return null;
    }

    /**
     * Server types PHILEO and LOCAL submit at once without a token. Any other type first asks for
     * an SMS token in the current language: success submits using the Activity the callback hands
     * back, failure logs out, and cancel closes that Activity.
     */
    protected void requireSmsToken(String callMode, String dateAgent, String dateTime, String whatsappNumber, String serviceArea) {
        switch (NetProperty.getInstance().getServerType()) {
            case PHILEO:
            case LOCAL:
                submitFundAccount(this, callMode, dateAgent, dateTime, whatsappNumber, serviceArea);
                break;
            default:
                ONeMobile.sharedInstance().SMSToken(this, ISubject.getInstance().getLanguage(), smsTokenType, new CallerActivity() {
                    @Override
                    public void onSuccess(Activity a, BaseResponse response) {
                        submitFundAccount(a, callMode, dateAgent, dateTime, whatsappNumber, serviceArea);
                    }

                    @Override
                    public void onFailure(Activity a, BaseResponse response) {
                        navigateToLogout();
                    }

                    @Override
                    public void onCancel(Activity a) {
                        a.finish();
                    }
                });
                break;
        }
    }

    protected void submitFundAccount(final Context context, String callMode, String dateAgent, String dateTime,
                                     String whatsappNumber, String serviceArea) {
        // The call details are written into the cached general info and saved before the create
        // request, so the bean sent to the server carries them.
        final CacheUserInputRequestBean cacheBean = CacheStore.UserInputCache.get(context);
        cacheBean.getGeneralInfo().setCallMode(callMode);
        cacheBean.getGeneralInfo().setDateAgent(dateAgent);
        cacheBean.getGeneralInfo().setDateTime(dateTime);
        cacheBean.getGeneralInfo().setWhatappsNumber(whatsappNumber);
        cacheBean.getGeneralInfo().setServiceArea(serviceArea);
        CacheStore.UserInputCache.save(context, cacheBean);

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingCreateAccountFNFund(cacheBean, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                SCacheAndCreateAccountFN response = (SCacheAndCreateAccountFN) result;
                handleCreateAccountResult(response);
            }

            public void handleCreateAccountResult(final SCacheAndCreateAccountFN response) {
                // The field is pointed at the bean saved above, so the call details are kept.
                BaseFundingActivity.this.cacheBean = cacheBean;
                // The new account number is always stored; the user id from the response replaces
                // the cached one only for users not marked as existing, because existing users
                // keep the id loaded earlier.
                BaseFundingActivity.this.cacheBean.setAccNo(response.getAccountNo());

                if (!BaseFundingActivity.this.cacheBean.isExisting())
                    BaseFundingActivity.this.cacheBean.setUserId(response.getUserId());


                CacheStore.UserInputCache.save(context, BaseFundingActivity.this.cacheBean);

                // Existing users get a second completion check before the acknowledgement page,
                // and its result is passed along; new users reach the page with a null completion.
                if (BaseFundingActivity.this.cacheBean.isExisting()) {
                    new SetupWS().accountOnBoardingCompletionChecking(BaseFundingActivity.this.cacheBean.getUserId(), new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            SCompletion response2 = (SCompletion) result;
                            handleCompletionResult(response2);
                        }

                        public void handleCompletionResult(SCompletion response2) {
                            Loading.cancelLoading();
                            BaseFundingActivity.this.openFundAck(response, response2);
                        }
                    });
                } else {
                    Loading.cancelLoading();
                    BaseFundingActivity.this.openFundAck(response, null);
                }
            }
        });
    }

    /**
     * Passes the create-account result and the completion data, which may be null, to the
     * acknowledgement screen as extras.
     */
    private void openFundAck(final SCacheAndCreateAccountFN accountFN, final SCompletion completion) {
        Intent goIntent = new Intent(this, FundAckActivity.class);
        goIntent.putExtra("key ack page", accountFN);
        goIntent.putExtra("key completion data", completion);
        startActivity(goIntent);
    }


    /**
     * Empty here; a subclass that does not override it inflates no extra content.
     */
    public void inflateContent() {
    }

    /**
     * The request starts as soon as the validator is constructed; the subclass gets the outcome
     * only through validate.
     */
    public abstract static class PostalCodeValidator {

        public abstract void validate(boolean isSuccess, final SWhiteListPostalCode response);

        public PostalCodeValidator(final Context context, String postcode) {
            // Null or empty postcodes are sent as an empty string, so the request is made in every
            // case.
            if (TextUtils.isEmpty(postcode)) {
                postcode = "";
            }
            new SetupWS().accountOnBoardingPostalCodeWhitelist2(postcode, false, new SimpleSoapResult(context) {
                @Override
                public boolean isSkipError() {
                    return skipErrorFlag;
                }

                boolean skipErrorFlag;

                @Override
                public void taskEndResult(SoapShareBaseBean result) {
                    SWhiteListPostalCode response = (SWhiteListPostalCode) result;
                    handlePostalCodeResult(response);
                }

                @Override
                public void taskEndServerError(SoapShareBaseBean result, boolean isBackToHome) {
                    SWhiteListPostalCode response = (SWhiteListPostalCode) result;
                    handlePostalCodeError(response, isBackToHome);
                }

                // A normal response always reports success, even when the postal-code check in the
                // body is false; the caller must read response.isPostalCodeCheck itself.
                public void handlePostalCodeResult(SWhiteListPostalCode response) {
                    SHLog.e("postal code check= " + response.isPostalCodeCheck());
                    PostalCodeValidator.this.validate(true, response);
                }

                public void handlePostalCodeError(SWhiteListPostalCode response, boolean isBackToHome) {
                    String code = response.getObHeader().getStatusCode();
                    switch (code) {
                        // MIB.0000130 reports a failed validation and sets the skip flag; any
                        // other error code sets the flag false and calls validate neither way.
                        case "MIB.0000130":
                            skipErrorFlag = true;
                            //not allow
                            PostalCodeValidator.this.validate(false, response);
                            break;
                        default:
                            skipErrorFlag = false;
                            break;
                    }
                }
            });
        }
    }

    /**
     * Takes a timestamp in "yyyy-MM-dd HH:mm:ss" form and keeps only the date part, using the
     * output pattern as written.
     */
    protected String formatDate(String content) {
        return SHDateTime.Formatter.fromValueToValue(content, "yyyy-MM-dd HH:mm:ss", "yyy-MM-dd");
    }

    /**
     * Takes the same timestamp form and keeps only hours and minutes; seconds and the date are
     * dropped.
     */
    protected String formatTime(String time) {
        return SHDateTime.Formatter.fromValueToValue(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }
}
