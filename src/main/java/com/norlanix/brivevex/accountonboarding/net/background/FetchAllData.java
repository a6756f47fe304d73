/*
 * Runs a fixed chain of asynchronous SOAP requests that fill the onboarding cache with the user's
 * saved input, product and document lists, selector parameters and the bank list, one request at a
 * time. A static index into an ordered array of step keys records the current step. Each success
 * callback stores its data, advances the index and re-enters the dispatcher, which either starts
 * the next request or skips it. The product, document and card document steps run only when the
 * navigation tags saved by the first step contain their page tag. The chain ends by calling the
 * success callback, or stops at the first server error and reports that step's key.
 */
package com.norlanix.brivevex.accountonboarding.net.background;

import android.content.Context;

import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveCacheUserInput;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductList;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

/**
 * perform fetch
 */
public final class FetchAllData {

    /**
     * Step keys are both the dispatch values in fetchAll and the identifier handed to
     * onFetchError, so a caller can tell which request failed by comparing against these
     * constants.
     */
    public static final String KEY_FETCH_USER_CACHE_INPUT = "key fetch user cache input";
    public static final String KEY_FETCH_PRODUCT_LIST = "key fetch product list";
    public static final String KEY_FETCH_DOCUMENT_LIST = "key fetch document list";
    public static final String KEY_FETCH_CC_DOCUMENT_LIST = "key cc fetch document list";
    public static final String KEY_FETCH_SELECTOR_PARAMS = "key fetch selector params";
    public static final String KEY_FETCH_BANK_LIST = "key fetch bank list";
    public static final String KEY_FETCH_FINISHED = "key fetch finished";

    /**
     * Order matters. The user input step must come first because it saves the navigation tags and
     * product key that later steps read. The finished key must be last because it is the only step
     * that does not advance the index, so nothing reads past the array end.
     */
    private static final String[] fetchSequence = new String[]{
            KEY_FETCH_USER_CACHE_INPUT,
            KEY_FETCH_PRODUCT_LIST,
            KEY_FETCH_DOCUMENT_LIST,
            KEY_FETCH_CC_DOCUMENT_LIST,
            KEY_FETCH_SELECTOR_PARAMS,
            KEY_FETCH_BANK_LIST,
            KEY_FETCH_FINISHED
    };

    /**
     * Index into fetchSequence of the step now running. It is shared by every call because it is
     * static, reset by fetch, and read by the error callbacks to report which step failed.
     */
    private static int count = 0;

    /**
     * Starts a run from the first step; resetting the index here is what lets the chain run again
     * after an earlier run finished or failed.
     */
    public static void fetch(Context context, OnFetchStatus onFetchStatus) {
        count = 0;
        fetchAll(context, fetchSequence[count], onFetchStatus);
    }

    /**
     * Dispatches on the step key. A conditional step whose page tag is absent falls through to the
     * last branch, which skips it by advancing the index and recursing at once without any
     * request. For example, with tags lacking PL and UDL but holding CCSD, index 1 skips to 2,
     * then to 3, and the card document request is sent.
     */
    private static void fetchAll(Context context, String key, OnFetchStatus onFetchStatus) {
        if (key.equals(KEY_FETCH_USER_CACHE_INPUT)) {
            fetchCacheUserInput(context, onFetchStatus);
        } else if (key.equals(KEY_FETCH_PRODUCT_LIST) && hasThisPageTag(context, "PL")) {
            fetchProductList(context, onFetchStatus);
        } else if (key.equals(KEY_FETCH_DOCUMENT_LIST) && hasThisPageTag(context, "UDL")) {
            fetchUploadDocumentList(context, onFetchStatus);
        }  else if (key.equals(KEY_FETCH_CC_DOCUMENT_LIST) && hasThisPageTag(context, "CCSD")) {
            fetchCCUploadDocumentList(context, onFetchStatus);
        } else if (key.equals(KEY_FETCH_SELECTOR_PARAMS)) {
            fetchSelectorParams(context, onFetchStatus);
        } else if (key.equals(KEY_FETCH_BANK_LIST)) {
            fetchRetrieveBankList(context, onFetchStatus);
        } else if (key.equals(KEY_FETCH_FINISHED)) {
            onFetchStatus.onFetchAllSuccess();
        } else {
            fetchAll(context, fetchSequence[++count], onFetchStatus);
        }
    }

    /**
     * Sends the device id, an empty string and the cached final flag. It then applies the response
     * to the locally stored input bean and saves it along with the reference numbers and
     * navigation tags before moving to the next step.
     */
    private static void fetchCacheUserInput(final Context context, final OnFetchStatus onFetchStatus) {
        new SetupWS().accountOnBoardingRetrieveCacheUserInput(AppSession.getInstance().getDeviceInfo().getId(),
                "",
                OnboardingCache.UserInputCache.getUserInputCache(context).isFinal(),
                new SimpleSoapResult<SRetrieveCacheUserInput>(context) {
                    @Override
                    public void taskEndResult(SRetrieveCacheUserInput sRetrieveCacheUserInput) {
                        CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);

                        // The response is applied to the bean just loaded from the cache, and that
                        // same bean is what gets saved next.
                        sRetrieveCacheUserInput.cloneValue(cache);

                        OnboardingCache.UserInputCache.saveUserInputCache(context, cache);

                        OnboardingCache.UserInputCache.saveReferenceNumber(context, cache.getGeneralInfo().getReferenceNumber19003());

                        // Keys are matched ignoring case. Only these two products store an extra
                        // reference number, while the one saved above is stored for every product.
                        if (cache.getProductKey().equalsIgnoreCase("NYALABASIC_KEY")) {
                            OnboardingCache.UserInputCache.saveReferenceNumberNyalaBasic(context, cache.getGeneralInfo().getReferenceNumber());
                        } else if (cache.getProductKey().equalsIgnoreCase("NYALAINDIVIDU_KEY")) {
                            OnboardingCache.UserInputCache.saveReferenceNumberNyalaIndividual(context, cache.getGeneralInfo().getReferenceNumber());
                        }

                        // These tags are what hasThisPageTag checks for the conditional steps that
                        // follow, so they must be saved before the index is advanced.
                        OnboardingCache.NavigationTags.saveTagsJson(context, cache.getPageCacheJson());

                        fetchAll(context, fetchSequence[++count], onFetchStatus);
                    }

                    @Override
                    public void taskEndServerError(SRetrieveCacheUserInput sRetrieveCacheUserInput) {
                        // The index is not advanced on a server error, so the reported key is the
                        // step that failed, and no further step is started.
                        onFetchStatus.onFetchError(fetchSequence[count]);
                    }

                    @Override
                    public boolean isSkipError() {
                        return true;
                    }
                });
    }

    /**
     * Fetches the product list and stores it in the product cache; this step runs only when the
     * tags contain PL.
     */
    private static void fetchProductList(final Context context, final OnFetchStatus onFetchStatus) {
        new SetupWS().accountOnBoardingRetrieveProductList(new SimpleSoapResult<SRetrieveProductList>(context) {
            @Override
            public void taskEndResult(SRetrieveProductList sRetrieveProductList) {
                OnboardingCache.ProductCache.saveProductList(context, sRetrieveProductList);

                fetchAll(context, fetchSequence[++count], onFetchStatus);
            }

            @Override
            public void taskEndServerError(SRetrieveProductList sRetrieveProductList) {
                onFetchStatus.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }

    private static void fetchUploadDocumentList(final Context context, final OnFetchStatus onFetchStatus) {
        OnboardingCache.UserInputCache.getUserInputCache(context);
        // The document list depends on the product key that the user input step stored in the
        // cache.
        new SetupWS().accountOnBoardingRetrieveDocList(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey(),
                new SimpleSoapResult<SRetrieveDocList>(context) {
                    @Override
                    public void taskEndResult(SRetrieveDocList sRetrieveDocList) {
                        OnboardingCache.ProductCache.saveDocList(context, sRetrieveDocList);

                        fetchAll(context, fetchSequence[++count], onFetchStatus);
                    }

                    @Override
                    public void taskEndServerError(SRetrieveDocList sRetrieveDocList) {
                        onFetchStatus.onFetchError(fetchSequence[count]);
                    }

                    @Override
                    public boolean isSkipError() {
                        return true;
                    }
                });
    }

    /**
     * Requests a document list for the fixed key SUPPPROD and stores it under a separate cache
     * entry, so it does not replace the list fetched for the user's own product.
     */
    private static void fetchCCUploadDocumentList(final Context context, final OnFetchStatus onFetchStatus) {
        new SetupWS().accountOnBoardingRetrieveDocList("SUPPPROD",
                new SimpleSoapResult<SRetrieveDocList>(context) {
                    @Override
                    public void taskEndResult(SRetrieveDocList sRetrieveDocList) {
                        OnboardingCache.ProductCache.saveCcDocList(context, sRetrieveDocList);

                        fetchAll(context, fetchSequence[++count], onFetchStatus);
                    }

                    @Override
                    public void taskEndServerError(SRetrieveDocList sRetrieveDocList) {
                        onFetchStatus.onFetchError(fetchSequence[count]);
                    }

                    @Override
                    public boolean isSkipError() {
                        return true;
                    }
                });
    }

    private static void fetchSelectorParams(final Context context, final OnFetchStatus onFetchStatus) {
        new SetupWS().accountOnBoardingRetrieveParams(new SimpleSoapResult<SRetrieveParams>(context) {
            @Override
            public void taskEndResult(SRetrieveParams sRetrieveParams) {
                OnboardingCache.ProductCache.saveParams(context, sRetrieveParams);

                fetchAll(context, fetchSequence[++count], onFetchStatus);
            }

            @Override
            public void taskEndServerError(SRetrieveParams sRetrieveParams) {
                onFetchStatus.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }

    /**
     * Last real step; its success advances the index to the finished key, which triggers
     * onFetchAllSuccess.
     */
    private static void fetchRetrieveBankList(final Context context, final OnFetchStatus onFetchStatus) {
        new SetupWS().accountOnBoardingRetrieveBankList2("OLT", new SimpleSoapResult<SRetrieveBankList>(context) {
            @Override
            public void taskEndResult(SRetrieveBankList sRetrieveBankList) {
                OnboardingCache.ProductCache.saveRetrieveBankList(context, sRetrieveBankList);

                fetchAll(context, fetchSequence[++count], onFetchStatus);
            }

            @Override
            public void taskEndServerError(SRetrieveBankList sRetrieveBankList) {
                onFetchStatus.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }

    /**
     * Checks the navigation tags stored by the user input step, so it reflects the server's page
     * cache from the current run.
     */
    private static boolean hasThisPageTag(Context context, final String pageTag) {
        return OnboardingCache.NavigationTags.getTags(context).contains(pageTag);
    }

    /**
     * Callback for a run: onFetchAllSuccess once every step has completed or been skipped, or
     * onFetchError with the key of the step whose request ended in a server error.
     */
    public interface OnFetchStatus {
        void onFetchAllSuccess();

        void onFetchError(String lastFetchKey);
    }
}
