/*
 * Stores the app's flow state as strings in StatusCache: user input, product and reference data,
 * and an ordered list of navigation tags. UserInputCache and ProductCache turn beans into JSON
 * with Gson on save and parse them back on load. A key that was never saved loads as null; the
 * user-input getters replace that with a fresh bean, while the product getters pass the null on.
 * LoginNavigator keeps the tags of the screens the user has opened, in order, and navigate replays
 * them as a stack of activities. initCache resets most entries to empty beans and the tags to just
 * "L", after which navigate opens nothing until new tags are added.
 */
package com.norlanix.brivevex.eone.storage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.eone.activity.funding.AdditionalInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.BusinessInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.ExitBusinessInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.FundProductInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.FundTncActivity;
import com.norlanix.brivevex.eone.activity.funding.GPNInputActivity;
import com.norlanix.brivevex.eone.activity.funding.GPNMainActivity;
import com.norlanix.brivevex.eone.activity.funding.UploadDocumentActivity;
import com.norlanix.brivevex.eone.activity.funding.WelcomeInfoActivity;
import com.norlanix.brivevex.eone.activity.funding.YourInfoActivity;
import com.norlanix.brivevex.eone.activity.general.VerifyUserActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewBCardActivity;
import com.norlanix.brivevex.eone.bean.request.YourInfoBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductInfoDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SUserCheckStatus;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.util.ArrayList;
import java.util.List;

public final class CacheStore {
    /**
     * Leaves the bank list, fund terms and reference number entries untouched; the user-input bean
     * is recreated with the current device id.
     */
    public static void initCache(Context context) {
        UserInputCache.saveUserInput(context, new CacheUserInputRequestBean(ISubject.getInstance().getDeviceInfo().getId()));
        ProductCache.saveProductList(context, new SProductList());
        ProductCache.saveProductInfo(context, new SRetrieveProduct());
        ProductCache.saveProductDetail(context, new SProductInfoDetail());
        ProductCache.saveDocList(context, new SRetrieveDocList());
        ProductCache.saveParams(context, new SRetrieveParams());
        ProductCache.saveCustomerInfo(context, new SUserCheckStatus());
        LoginNavigator.resetNavigation(context);
    }

    public static CacheUserInputRequestBean getCacheUserInputRequest(Context context) {
        return UserInputCache.getUserInput(context);
    }

    public static class UserInputCache {
        public static CacheUserInputRequestBean getUserInput(Context context) {
            // With nothing stored, getString returns null and Gson returns null for it, so the
            // fallback builds a new bean keyed to the device id.
            CacheUserInputRequestBean temp = new Gson().fromJson(StatusCache.getString(context, "key cache user input"), CacheUserInputRequestBean.class);
            return temp != null ? temp : new CacheUserInputRequestBean(ISubject.getInstance().getDeviceInfo().getId());
        }

        public static YourInfoBean getUserInputAob(Context context) {
            // Reads from a separate preference file named after the key, with an empty string as
            // default; Gson yields null for empty input, so an absent entry gives a new
            // YourInfoBean.
            YourInfoBean temp = new Gson().fromJson(StatusCache.getString(context, "key cache user input aob", "", "key cache user input aob"), YourInfoBean.class);
            return temp != null ? temp : new YourInfoBean();
        }

        public static void saveUserInput(Context context, CacheUserInputRequestBean bean) {
            StatusCache.putString(context, "key cache user input", new Gson().toJson(bean));
        }

        public static void saveReferenceNumber(Context context, String number) {
            // Stored as the plain string, not JSON-encoded.
            StatusCache.putString(context, "key cache user input reference number", number);
        }

        // The screens read and write the cache under these names as well.
        public static CacheUserInputRequestBean get(Context context) {
            return getUserInput(context);
        }

        public static CacheUserInputRequestBean load(Context context) {
            return getUserInput(context);
        }

        public static CacheUserInputRequestBean getUserInputRequest(Context context) {
            return getUserInput(context);
        }

        public static YourInfoBean getYourInfo(Context context) {
            return getUserInputAob(context);
        }

        public static void save(Context context, CacheUserInputRequestBean bean) {
            saveUserInput(context, bean);
        }

        public static void saveCache(Context context, CacheUserInputRequestBean bean) {
            saveUserInput(context, bean);
        }

        public static void saveUserInputRequest(Context context, CacheUserInputRequestBean bean) {
            saveUserInput(context, bean);
        }
    }

    public static class ProductCache {
        public static void saveProductList(Context context, SProductList list) {
            StatusCache.putString(context, "key product list", new Gson().toJson(list));
        }

        public static SProductList getProductList(Context context) {
            // Returns null if the key was never written; after initCache it returns an empty
            // SProductList instead.
            return new Gson().fromJson(StatusCache.getString(context, "key product list"), SProductList.class);
        }

        public static void saveProductInfo(Context context, SRetrieveProduct list) {
            StatusCache.putString(context, "key product info", new Gson().toJson(list));
        }

        public static SRetrieveProduct getProductInfo(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key product info"), SRetrieveProduct.class);
        }

        public static void saveProductDetail(Context context, SProductInfoDetail detail) {
            StatusCache.putString(context, "key product detail", new Gson().toJson(detail));
        }

        public static SProductInfoDetail getProductDetail(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key product detail"), SProductInfoDetail.class);
        }

        public static void saveDocList(Context context, SRetrieveDocList list) {
            StatusCache.putString(context, "key documentation list", new Gson().toJson(list));
        }

        public static SRetrieveDocList getDocList(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key documentation list"), SRetrieveDocList.class);
        }

        public static void saveParams(Context context, SRetrieveParams list) {
            StatusCache.putString(context, "key params", new Gson().toJson(list));
        }

        public static SRetrieveParams getParams(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key params"), SRetrieveParams.class);
        }

        public static void saveCustomerInfo(Context context, SUserCheckStatus list) {
            StatusCache.putString(context, "key customer info", new Gson().toJson(list));
        }

        public static void saveBankList(Context context, SRetrieveBankList list) {
            StatusCache.putString(context, "key retrieve bank list", new Gson().toJson(list));
        }

        public static SRetrieveBankList getBankList(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key retrieve bank list"), SRetrieveBankList.class);
        }

        public static void saveFundTnc(Context context, STAndC list) {
            StatusCache.putString(context, "key fund tnc", new Gson().toJson(list));
        }

        public static STAndC getFundTnc(Context context) {
            return new Gson().fromJson(StatusCache.getString(context, "key fund tnc"), STAndC.class);
        }

        // The screens read and write the product caches under these names as well.
        public static void save(Context context, SProductList list) {
            // Which save overload runs is decided at compile time by the argument's declared type,
            // so an SRetrieveProduct goes to "key product info" through the next overload.
            saveProductList(context, list);
        }

        public static void save(Context context, SRetrieveProduct product) {
            saveProductInfo(context, product);
        }

        public static void save(Context context, SProductInfoDetail detail) {
            saveProductDetail(context, detail);
        }

        public static void save(Context context, SRetrieveDocList list) {
            saveDocList(context, list);
        }

        public static void save(Context context, SRetrieveParams params) {
            saveParams(context, params);
        }

        public static void save(Context context, SUserCheckStatus status) {
            saveCustomerInfo(context, status);
        }

        public static void save(Context context, SRetrieveBankList list) {
            saveBankList(context, list);
        }

        public static void save(Context context, STAndC tnc) {
            saveFundTnc(context, tnc);
        }

        public static void saveProductImage(Context context, SRetrieveProduct product) {
            // Shares the product info key, so it replaces the whole stored SRetrieveProduct rather
            // than adding to it.
            saveProductInfo(context, product);
        }

        public static void saveProductInfoDetail(Context context, SProductInfoDetail detail) {
            saveProductDetail(context, detail);
        }

        public static void saveUserCheckStatus(Context context, SUserCheckStatus status) {
            saveCustomerInfo(context, status);
        }

        public static SProductList get(Context context) {
            return getProductList(context);
        }

        public static SProductList load(Context context) {
            return getProductList(context);
        }

        public static SRetrieveProduct getRetrieveProduct(Context context) {
            return getProductInfo(context);
        }

        public static SProductInfoDetail getProductInfoDetail(Context context) {
            return getProductDetail(context);
        }

        public static SRetrieveParams getRetrieveParams(Context context) {
            return getParams(context);
        }

        public static SRetrieveBankList loadBankList(Context context) {
            return getBankList(context);
        }
    }

    public static class LoginNavigator {
        public static void removeTag(Context context, String activityAlias) {
            // An empty or null alias is ignored, and nothing is read or written.
            if (TextUtils.isEmpty(activityAlias))
                return;

            ArrayList<String> list = getTags(context);
            // Only the first match is removed and saved, and if the alias is absent nothing is
            // written; for tags ["L","PI","YI"], removing "PI" stores ["L","YI"].
            for (int i = 0; i < list.size(); i++) {
                if (activityAlias.equals(list.get(i))) {
                    list.remove(i);
                    StatusCache.putString(context, "key activity navigation tags", new Gson().toJson(list));
                    return;
                }
            }
        }

        public static void saveTags(Context context, String value) {
            // The value is stored as given, so it has to be a JSON array of strings because
            // getTags parses it back with Gson.
            StatusCache.putString(context, "key activity navigation tags", value);
        }

        public static void addTag(Context context, String activityAlias) {
            if (TextUtils.isEmpty(activityAlias))
                return;

            ArrayList<String> list = getTags(context);
            // A tag already present is not added again, so reopening a screen keeps its original
            // place in the order.
            if (list.contains(activityAlias))
                return;

            // Appended at the end, because the order of the tags is the order in which
            // startNavigation stacks the activities.
            list.add(activityAlias);
            StatusCache.putString(context, "key activity navigation tags", new Gson().toJson(list));
        }

        public static ArrayList<String> getTags(Context context) {
            ArrayList<String> list = new Gson().fromJson(StatusCache.getString(context, "key activity navigation tags"), new TypeToken<List<String>>(){}.getType());
            // A missing entry parses to null and becomes an empty list, so callers can always
            // modify the result.
            return list != null ? list : new ArrayList<String>();
        }

        public static void resetNavigation(Context context) {
            ArrayList<String> list = getTags(context);
            list.clear();
            // "L" has no branch in startNavigation, so a freshly reset list rebuilds no screens.
            list.add("L");
            StatusCache.putString(context, "key activity navigation tags", new Gson().toJson(list));
        }

        public static void navigate(Context context) {
            ArrayList<String> list = getTags(context);
            SHLog.e("autoNavigate");

            startNavigation(context, list);
        }

        // The screens keep their page tags under these names as well: each screen adds its tag
        // when it opens and removes it when it goes back.
        public static void cacheModule(Context context, String activityAlias) {
            addTag(context, activityAlias);
        }

        public static void addPageTag(Context context, String activityAlias) {
            addTag(context, activityAlias);
        }

        public static void navigateBack(Context context, String activityAlias) {
            removeTag(context, activityAlias);
        }

        public static ArrayList<String> getCache(Context context) {
            return getTags(context);
        }

        public static ArrayList<String> getPageTags(Context context) {
            return getTags(context);
        }

        public static void savePageCache(Context context, String value) {
            saveTags(context, value);
        }

        public static void clearPageCache(Context context) {
            resetNavigation(context);
        }

        public static void navigateToCache(Context context) {
            navigate(context);
        }

        public static void navigateToCachedPage(Context context) {
            navigate(context);
        }

        public static void navigateToNextPage(Context context) {
            navigate(context);
        }

        // Rebuilds the activity back stack from the saved navigation tags
        private static void startNavigation(Context context, ArrayList<String> list) {
            ArrayList<Intent> intents = new ArrayList<>();

            // Tags map one-to-one to activities in list order, and unknown tags such as "L" are
            // skipped; for ["L","PI","YI"] the intents are FundProductInfoActivity, then
            // YourInfoActivity.
            for (String item : list) {
                if (item.equals("PI")) {
                    Intent intent = new Intent(context, FundProductInfoActivity.class);
                    // No animation flag, so the stack is rebuilt without transition animations.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("WP")) {
                    Intent intent = new Intent(context, WelcomeInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("YI")) {
                    Intent intent = new Intent(context, YourInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("UDL")) {
                    Intent intent = new Intent(context, UploadDocumentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("exBI")) {
                    Intent intent = new Intent(context, ExitBusinessInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("PBC")) {
                    Intent intent = new Intent(context, PicViewBCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("BI")) {
                    Intent intent = new Intent(context, BusinessInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("AI")) {
                    Intent intent = new Intent(context, AdditionalInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("VU")) {
                    Intent intent = new Intent(context, VerifyUserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("GPN main")) {
                    Intent intent = new Intent(context, GPNMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("GPN input")) {
                    Intent intent = new Intent(context, GPNInputActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                } else if (item.equals("fund tnc")) {
                    Intent intent = new Intent(context, FundTncActivity.class);
                    // The terms come from the cached copy; if none was saved, this extra is null.
                    intent.putExtra("key tnc detail", ProductCache.getFundTnc(context));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intents.add(intent);
                }
            }

            // Nothing to start, as happens right after resetNavigation.
            if (intents.isEmpty())
                return;

            // startActivities places the intents as a back stack with the last one on top, so in
            // the example YourInfoActivity is shown and Back returns to FundProductInfoActivity.
            context.startActivities(intents.toArray(new Intent[intents.size()]));
        }

    }
}
