/*
 * Pulls a user's saved onboarding input and related product, document, parameter, bank, terms and
 * postal-code data from web services into CacheStore, one call at a time, and then reports the
 * outcome through OnFetchStatus. fetch resets the static count, adjusts the static fetchSequence
 * and hands the first key to fetchAll, which picks the matching fetch method. Each method's
 * success callback increments count and calls fetchAll again, so the steps form a chain of
 * callbacks and never overlap. Steps gated by hasThisPageTag are skipped when the cached page tags
 * lack their tag. A server error stops the chain and reports the key at the current count, while
 * the finished key calls onFetchAllSuccess.
 */
package com.norlanix.brivevex.eone.net.background;

import android.content.Context;

import com.norlanix.brivevex.eone.activity.funding.BaseFundingActivity;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SRetrieveCache;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductInfoDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class FetchAllData {

    private static final String KEY_FETCH_USER_CACHE_INPUT = "key fetch user cache input";
    private static final String KEY_FETCH_PRODUCT_LIST = "key fetch user product list";
    private static final String KEY_FETCH_SELECTOR_PARAMS = "key fetch selector params";

    private static final String KEY_FETCH_PRODUCT_INFO = "key  fetch product info";
    private static final String KEY_FETCH_PRODUCT_DETAIL = "key fetch product detail";
    private static final String KEY_FETCH_DOCUMENT_LIST = "key fetch document list";
    private static final String KEY_FETCH_IMG_BC = "key fetch bc img";
    private static final String KEY_FETCH_FINISHED = "key fetch finished";
    private static final String KEY_FETCH_BANK_LIST = "key fetch bank list";
    private static final String KEY_FETCH_POSTAL_BUSINESS_VALID = "key fetch business valid";
    private static final String KEY_FETCH_FUND_TNC = "key fetch fund tnc";


    /**
     * Order matters: the cache-input step comes first because later steps read the user bean it
     * saves, and KEY_FETCH_FINISHED must stay last because it is the only key that ends the chain
     * without reading fetchSequence[++count].
     */
    private static String[] fetchSequence = new String[] {
            KEY_FETCH_USER_CACHE_INPUT,
            KEY_FETCH_IMG_BC,
            KEY_FETCH_PRODUCT_LIST,
            KEY_FETCH_PRODUCT_INFO,
            KEY_FETCH_PRODUCT_DETAIL,
            KEY_FETCH_DOCUMENT_LIST,
            KEY_FETCH_SELECTOR_PARAMS,
            KEY_FETCH_BANK_LIST,
            KEY_FETCH_FUND_TNC,
            KEY_FETCH_POSTAL_BUSINESS_VALID,
            KEY_FETCH_FINISHED
    };

    /**
     * Index into fetchSequence of the step in progress, shared by every chain; it is advanced only
     * after a step has stored its result, so on error fetchSequence[count] names the step that
     * failed.
     */
    private static int count;


    public interface OnFetchStatus {
        void onFetchAllSuccess();

        void onFetchError(String keyFetch);
    }


    /**
     * When isNeedFetching is false, the cache-input key is removed and the static array is
     * replaced, so the removal persists into later calls. For example, a first call with false
     * leaves 10 keys starting with KEY_FETCH_IMG_BC. A later call with true sees that index 0 is
     * not the cache-input key and prepends it, restoring all 11.
     */
    public static void fetch(final Context context, final boolean isNeedFetching, final OnFetchStatus onFetch) {
        count = 0;

        if (!isNeedFetching) {
            ArrayList<String> fetch = new ArrayList<>(Arrays.asList(fetchSequence));
            
            fetch.remove(KEY_FETCH_USER_CACHE_INPUT);

            fetchSequence = new String[fetch.size()];
            fetchSequence = fetch.toArray(fetchSequence);
        } else if (!fetchSequence[0].equals(KEY_FETCH_USER_CACHE_INPUT)) {
            // Reached only when isNeedFetching is true and an earlier call removed the key; an
            // array that already starts with it is left untouched.
            ArrayList<String> fetch = new ArrayList<>(Arrays.asList(fetchSequence));
            fetch.add(0, KEY_FETCH_USER_CACHE_INPUT);
            fetchSequence = fetch.toArray(new String[fetch.size()]);
        }

        // count is 0 here, so the chain starts at the first key of the possibly rebuilt array.
        fetchAll(context, fetchSequence[count], onFetch);
    }


    /**
     * Gated keys match a branch only when both the key and its page tag match. A gated key whose
     * tag is absent fails every branch and lands in the final else, which recurses straight to the
     * next index without any network call.
     */
    private static void fetchAll(final Context context, final String keyToFetch, final OnFetchStatus onFetch) {
        if (keyToFetch.equals(KEY_FETCH_USER_CACHE_INPUT)) {
            fetchCacheUserInput(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_PRODUCT_LIST)) {
            fetchProductList(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_IMG_BC) && hasThisPageTag(context, "PBC")) {
            fetchBcPicture(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_PRODUCT_INFO) && hasThisPageTag(context, "PI")) {
            fetchProductInfo(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_PRODUCT_DETAIL) && hasThisPageTag(context, "WP")) {
            fetchProductInfoDetail(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_DOCUMENT_LIST) && hasThisPageTag(context, "UDL")) {
            fetchUploadDocumentList(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_POSTAL_BUSINESS_VALID) && hasThisPageTag(context, "AI")) {
            fetchWhiteListPostal(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_SELECTOR_PARAMS)) {
            fetchSelectorParams(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_BANK_LIST)) {
            fetchRetrieveBankList(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_FUND_TNC)) {
            fetchFundTnc(context, onFetch);
        } else if (keyToFetch.equals(KEY_FETCH_FINISHED)) {
            // Terminal step: count is not advanced and no further fetch is dispatched.
            onFetch.onFetchAllSuccess();
        } else {
            // Step not applicable for this user, skip to the next one
            fetchAll(context, fetchSequence[++count], onFetch);
        }
    }



    /**
     * Sends the device id, an empty string and the isFinal flag of the locally cached bean. The
     * response is merged into that same cached bean rather than replacing it, and then the bean,
     * its reference number and the page cache JSON are stored.
     */
    private static void fetchCacheUserInput(final Context context, final OnFetchStatus onFetch) {
        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveCacheUserInput(ISubject.getInstance().getDeviceInfo().getId(), "", CacheStore.UserInputCache.get(context).isFinal(), new SimpleSoapResult<SRetrieveCache>(context) {
            @Override
            public void taskEndResult(SRetrieveCache commandReturn) {
                CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);
                // commandReturn writes its values into the existing local bean, and that bean is
                // saved next, so local fields keep their values unless the response overrides
                // them.
                commandReturn.cloneValue(userBean);

                CacheStore.UserInputCache.save(context, userBean);
                CacheStore.UserInputCache.saveReferenceNumber(context, userBean.getGeneralInfo().getReferenceNumber());
                CacheStore.LoginNavigator.savePageCache(context, userBean.getPageCacheJson());

                // The chain advances only after all three saves, so later steps that call
                // UserInputCache.get see the merged data.
                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SRetrieveCache commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }
        });
    }


    /**
     * Looks for the first image entry whose doc type equals DocType.BC's name, ignoring case. If
     * one is found, its image is requested by uuid, the first returned image string is written to
     * the cache directory, and the resulting file is attached to that entry. If no entry matches,
     * the step is skipped.
     */
    private static void fetchBcPicture(final Context context, final OnFetchStatus onFetch) {
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        final ArrayList<ImageInfoListRB> imageInfoListRBs = userBean.getImageInfoList();
        // -1 marks that no matching entry was found; for example, a list whose types are KTP and
        // BC ends the loop with index 1.
        int finalImgIndex = -1;

        for (int i = 0; i < imageInfoListRBs.size(); i++)
            if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase(GreatEODocumentSelected.DocType.BC.name())) {
                finalImgIndex = i;
                break;
            }

        if (finalImgIndex != -1) {
            // An effectively final copy of the index, so that the anonymous callback can capture
            // it.
            final int finalImgIndex1 = finalImgIndex;
            SetupWS setupWS = new SetupWS();
            // A single-element list holding only the matched entry's uuid is sent.
            setupWS.accountOnBoardingRetrieveOCRImage(
                    new ArrayList<>(Arrays.asList(userBean.getImageInfoList().get(finalImgIndex).getUuid())),
                    new SimpleSoapResult<SRetrieveDocImage>(context) {
                        @Override
                        public void taskEndResult(SRetrieveDocImage commandReturn) {

                            // A null or empty image list is treated as an error, and the chain
                            // stops without advancing.
                            if (commandReturn.getOcrImageBean() == null || commandReturn.getOcrImageBean().size() < 1) {
                                onFetch.onFetchError(fetchSequence[count]);
                                return;
                            }

                            String fileNameBC = SHUtils.getName(GreatEODocumentSelected.DocType.BC.name());
                            // The bean is read again inside the callback, and this fresh copy is
                            // the one that receives the image file and is saved.
                            final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);
                            String location = SHImageUtil.storeImageToCacheDir(context, commandReturn.getOcrImageBean().get(0).getImageStr(),
                                    fileNameBC, false);

                            // proses storing set to all to completed
                            ArrayList<ImageInfoListRB> list = userBean.getImageInfoList();
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (finalImgIndex1 != i)
                                    imageInfoListRBs.get(i).setCompleted(true);
                            }

                            // The matched entry receives its stored file and is flagged not
                            // completed before the bean is saved.
                            list.get(finalImgIndex1).setImageData(new SHFiles(fileNameBC, location));
                            list.get(finalImgIndex1).setCompleted(false);
                            CacheStore.UserInputCache.save(context, userBean);

                            fetchAll(context, fetchSequence[++count], onFetch);
                        }

                        @Override
                        public void taskEndServerError(SRetrieveDocImage commandReturn, boolean isMaintenance) {
                            onFetch.onFetchError(fetchSequence[count]);
                        }

                        @Override
                        public boolean isSkipError() {
                            return true;
                        }
                    });
        } else {
            fetchAll(context, fetchSequence[++count], onFetch);
        }
    }


    /**
     * This step is not gated by a page tag, so it runs for every user; the product list is stored
     * in ProductCache.
     */
    private static void fetchProductList(final Context context, final OnFetchStatus onFetch) {
        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveProductList(new SimpleSoapResult<SProductList>(context) {
            @Override
            public void taskEndResult(SProductList commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SProductList commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }


    /**
     * Runs only with the PI page tag. It requests the product image for the cached bean's product
     * key and stores it in ProductCache.
     */
    private static void fetchProductInfo(final Context context, final OnFetchStatus onFetch) {
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveProductImage(userBean.getProductKey(), new SimpleSoapResult<SRetrieveProduct>(context) {
            @Override
            public void taskEndResult(SRetrieveProduct commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SRetrieveProduct commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }


    /**
     * Runs only with the WP page tag. It requests the product intro for the cached bean's product
     * key and stores the detail in ProductCache.
     */
    private static void fetchProductInfoDetail(final Context context, final OnFetchStatus onFetch) {
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveProductIntro(userBean.getProductKey(), new SimpleSoapResult<SProductInfoDetail>(context) {
            @Override
            public void taskEndResult(SProductInfoDetail commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SProductInfoDetail commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }


    /**
     * Runs only with the AI page tag. It checks the business address postal code and stores the
     * whitelist result in the user bean. No error callback is overridden here, so validate is the
     * only path that continues the chain.
     */
    private static void fetchWhiteListPostal(final Context context, final OnFetchStatus onFetch) {
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        // Without a business address, an empty postal code is passed to the validator.
        String postalCode = "";
        if (userBean.getBusinessAddress() != null)
            postalCode = userBean.getBusinessAddress().getPostalCode();

        new BaseFundingActivity.PostalCodeValidator(context, postalCode) {
            @Override
            public void validate(boolean isWhiteListPostal, SWhiteListPostalCode whiteListPostalCode) {

                // The bean is read again inside validate, so the flag is written to the latest
                // cached copy.
                CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

                userBean.setBusinessWhiteList(isWhiteListPostal);
                CacheStore.UserInputCache.save(context, userBean);

                fetchAll(context, fetchSequence[++count], onFetch);
            }
        };
    }


    /**
     * Runs only with the UDL page tag. It requests the required document list for the product key,
     * the NPWP flag and whether business info exists, and stores the list in ProductCache.
     */
    private static void fetchUploadDocumentList(final Context context, final OnFetchStatus onFetch) {
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        // A boxed Boolean lets null be sent for users who are not existing, while existing users
        // send their stored NPWP value.
        Boolean isNPWP = null;
        if (userBean.isExisting())
            isNPWP = userBean.getNPWP();

        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveDocList(userBean.getProductKey(), isNPWP, userBean.hasBusinessInfo(), new SimpleSoapResult<SRetrieveDocList>(context) {
            @Override
            public void taskEndResult(SRetrieveDocList commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SRetrieveDocList commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }


    private static void fetchSelectorParams(final Context context, final OnFetchStatus onFetch) {
        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingRetrieveParams(new SimpleSoapResult<SRetrieveParams>(context) {
            @Override
            public void taskEndResult(SRetrieveParams commandReturn) {


                /**
                 * Yearfound harus di balikin
                 */
                Collections.reverse(commandReturn.getLsYearFounded().getMapPojo());

                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SRetrieveParams commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }





    /**
     * Matches the tag exactly against the page tags cached by LoginNavigator. fetchAll uses it to
     * decide whether an optional step runs.
     */
    public static boolean hasThisPageTag(Context context, String tag) {
        return CacheStore.LoginNavigator.getPageTags(context).contains(tag);
    }



    /**
     * Fetch Bank List
     */
    private static void fetchRetrieveBankList(final Context context, final OnFetchStatus onFetch) {
        // The fixed "OLT" argument goes to the bank-list call. The step is not gated, and the
        // result is stored in ProductCache.
        SetupWS setupWS = new SetupWS();

        setupWS.accountOnBoardingRetrieveBankList2("OLT", new SimpleSoapResult<SRetrieveBankList>(context) {
            @Override
            public void taskEndResult(SRetrieveBankList commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(SRetrieveBankList commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }


    /**
     * Fetch fund terms and conditions.
     */
    private static void fetchFundTnc(final Context context, final OnFetchStatus onFetch) {
        // Not gated by a page tag: the terms are requested for the cached bean's product key and
        // stored in ProductCache before the finished step.
        final CacheUserInputRequestBean userBean = CacheStore.UserInputCache.get(context);

        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingTnC(userBean.getProductKey(), new SimpleSoapResult<STAndC>(context) {
            @Override
            public void taskEndResult(STAndC commandReturn) {
                CacheStore.ProductCache.save(context, commandReturn);

                fetchAll(context, fetchSequence[++count], onFetch);
            }

            @Override
            public void taskEndServerError(STAndC commandReturn, boolean isMaintenance) {
                onFetch.onFetchError(fetchSequence[count]);
            }

            @Override
            public boolean isSkipError() {
                return true;
            }
        });
    }
}
