/*
 * Keeps the onboarding state in preferences as JSON strings and drives forward navigation between
 * onboarding screens. UserInputCache and ProductCache pair a save and a get for each preference
 * key, turning beans to and from JSON with Gson, while NavigationTags keeps an ordered list of
 * screen tags under one key. resetCaches restarts a session by writing a fresh user-input bean, an
 * empty product list and a tag list holding only "L". A screen calls navigateNext, which finds its
 * own title in the tag list and launches the screen for the following tag through startTagScreen,
 * so the list order is the screen order and each tag must equal the title its screen reports.
 */
package com.norlanix.brivevex.accountonboarding.cache;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNInputActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNMainActivity;
import com.norlanix.brivevex.accountonboarding.activity.PrepareDocumentActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObVerificationCodeActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi2Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreditCardSelection;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SKTPInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.value.YourInfoBean;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.uiController.card.CcBonusUi;
import com.norlanix.brivevex.accountonboarding.uiController.card.WorkInfoController;
import com.norlanix.brivevex.accountonboarding.uiController.card.DocumentUploadUi;
import com.norlanix.brivevex.accountonboarding.uiController.ProductListController;
import com.norlanix.brivevex.accountonboarding.uiController.TncController;
import com.norlanix.brivevex.accountonboarding.uiController.UploadDocumentController;
import com.norlanix.brivevex.accountonboarding.uiController.YourInfoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class declares no fields, so each getter reads the stored
 * preference again and each setter overwrites it.
 */
public final class OnboardingCache {

    /**
     * Restores the start state for the user input, the product list and the tag list only; product
     * info, document lists, params, bank lists, terms, reference numbers and the entry written by
     * saveYourInfo keep their stored values.
     */
    public static void resetCaches(Context context){
        // AppSession must already hold device info here, because getDeviceInfo().getId() is
        // dereferenced with no null check.
        CacheUserInputRequestBean cuib = new CacheUserInputRequestBean(
                AppSession.getInstance().getDeviceInfo().getId()
        );
        UserInputCache.saveUserInputCache(context, cuib);
        // Stores the JSON of a newly built object instead of dropping the key, so getProductList
        // afterwards returns a non-null SRetrieveProductList.
        ProductCache.saveProductList(context, new SRetrieveProductList());
        // Leaves the list as ["L"], so navigateNext does nothing until more tags are added after
        // it.
        NavigationTags.resetTags(context);
    }

    public static class UserInputCache {
        /**
         * Falls back to a new bean built from the device id when Gson yields null for the stored
         * value, so callers always get a non-null bean; the fallback is not written back and stays
         * unsaved until saveUserInputCache is called.
         */
        public static CacheUserInputRequestBean getUserInputCache(Context context){
            CacheUserInputRequestBean cuib = new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key cache user input"),
                    CacheUserInputRequestBean.class
            );
            if (cuib == null) {
                cuib = new CacheUserInputRequestBean(AppSession.getInstance().getDeviceInfo().getId());
            }
            return cuib;
        }

        /**
         * Overwrites the whole stored bean, so to change one field read it with getUserInputCache,
         * edit it and save it back, or the other fields are lost.
         */
        public static void saveUserInputCache(Context context, CacheUserInputRequestBean cuir){
            PreferenceHelper.putValue(
                    context,
                    "key cache user input",
                    new Gson().toJson(cuir)
            );
        }

        /**
         * Unlike the other savers this goes through putValueInFile, passing the same string as
         * both the key and the file argument.
         */
        public static void saveYourInfo(Context context, YourInfoBean yourInfo){
            PreferenceHelper.putValueInFile(
                    context,
                    "key cache user input aob",
                    new Gson().toJson(yourInfo),
                    "key cache user input aob"
            );
        }

        /**
         * Reference numbers are stored as plain strings, not JSON, each under its own key: the
         * general one here and separate Nyala basic and Nyala individual keys below, so saving one
         * never changes the others.
         */
        public static String getReferenceNumber(Context context){
            return PreferenceHelper.getValue(
                    context,
                    "key cache user input reference number"
            );
        }

        public static void saveReferenceNumber(Context context, String referenceNumber){
            PreferenceHelper.putValue(
                    context,
                    "key cache user input reference number",
                    referenceNumber
            );
        }

        public static String getReferenceNumberNyalaBasic(Context context){
            return PreferenceHelper.getValue(
                    context,
                    "key cache user input reference number nyala basic"
            );
        }

        public static void saveReferenceNumberNyalaBasic(Context context, String referenceNumber){
            PreferenceHelper.putValue(
                    context,
                    "key cache user input reference number nyala basic",
                    referenceNumber
            );
        }

        public static String getReferenceNumberNyalaIndividual(Context context){
            return PreferenceHelper.getValue(
                    context,
                    "key cache user input reference number nyala individual"
            );
        }

        public static void saveReferenceNumberNyalaIndividual(Context context, String referenceNumber){
            PreferenceHelper.putValue(
                    context,
                    "key cache user input reference number nyala individual",
                    referenceNumber
            );
        }

    }

    /**
     * Each getter returns whatever Gson yields for the stored string with no default object,
     * unlike getUserInputCache, so callers must be ready for null; each saver replaces the entire
     * stored value for its key.
     */
    public static class ProductCache {

        public static void saveProductList(Context context, SRetrieveProductList product_list){
            PreferenceHelper.putValue(context, "key product list", new Gson().toJson(product_list));
        }
        public static SRetrieveProductList getProductList(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key product list"),
                    SRetrieveProductList.class
            );
        }

        public static void saveProductInfo(Context context, SRetrieveProductInfo product_info){
            PreferenceHelper.putValue(context, "key product info", new Gson().toJson(product_info));
        }
        public static SRetrieveProductInfo getProductInfo(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key product info"),
                    SRetrieveProductInfo.class
            );
        }

        /**
         * The credit card document list and the general document list share the SRetrieveDocList
         * type but use separate keys, so each keeps its own copy.
         */
        public static void saveCcDocList(Context context, SRetrieveDocList doc_list){
            PreferenceHelper.putValue(context, "key cc documentation list", new Gson().toJson(doc_list));
        }
        public static SRetrieveDocList getCcDocList(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key cc documentation list"),
                    SRetrieveDocList.class
            );
        }

        public static void saveDocList(Context context, SRetrieveDocList doc_list){
            PreferenceHelper.putValue(context, "key documentation list", new Gson().toJson(doc_list));
        }

        public static SRetrieveDocList getDocList(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key documentation list"),
                    SRetrieveDocList.class
            );
        }

        public static void saveParams(Context context, SRetrieveParams params){
            PreferenceHelper.putValue(context, "key params", new Gson().toJson(params));
        }
        public static SRetrieveParams getParams(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key params"),
                    SRetrieveParams.class
            );
        }

        public static void saveSkipInfo(Context context, SKTPInfo ktp_info){
            PreferenceHelper.putValue(context, "key skip info", new Gson().toJson(ktp_info));
        }
        public static SKTPInfo getSkipInfo(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key skip info"),
                    SKTPInfo.class
            );
        }

        /**
         * Bank lists live under two keys: this pair uses "key bank list", while
         * saveRetrieveBankList and getRetrieveBankList use "key retrieve bank list"; both hold
         * SRetrieveBankList and neither write touches the other.
         */
        public static SRetrieveBankList getBankList(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key bank list"),
                    SRetrieveBankList.class
            );
        }

        public static void saveBankList(Context context, SRetrieveBankList bank_list){
            PreferenceHelper.putValue(context, "key bank list", new Gson().toJson(bank_list));
        }

        public static SCreditCardSelection getCreditCardSelection(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key cc list code"),
                    SCreditCardSelection.class
            );
        }

        public static void saveCreditCardSelection(Context context, SCreditCardSelection cc){
            PreferenceHelper.putValue(context, "key cc list code", new Gson().toJson(cc));
        }

        /**
         * getTnc, saveTnc and the Nyala Bisnes pair share the key "key tnc content", so only the
         * last saved of the two is kept, and reading it with the other type fills only the fields
         * whose JSON names match that class.
         */
        public static STnC getTnc(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key tnc content"),
                    STnC.class
            );
        }

        public static void saveTnc(Context context, STnC tnc){
            PreferenceHelper.putValue(context, "key tnc content", new Gson().toJson(tnc));
        }

        /**
         * Reads the same stored entry as getTnc, parsed as SNyalaBisnesTnc instead.
         */
        public static SNyalaBisnesTnc getNyalaBisnesTnc(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key tnc content"),
                    SNyalaBisnesTnc.class
            );
        }

        /**
         * Overwrites any STnC saved by saveTnc, since both use the same key.
         */
        public static void saveNyalaBisnesTnc(Context context, SNyalaBisnesTnc tnc){
            PreferenceHelper.putValue(context, "key tnc content", new Gson().toJson(tnc));
        }

        public static SCacheAndCreateAccountFN getCacheAcknowledgement(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key cache acknowledgement"),
                    SCacheAndCreateAccountFN.class
            );
        }

        public static void saveCacheAcknowledgement(Context context, SCacheAndCreateAccountFN cachingAck){
            PreferenceHelper.putValue(context, "key cache acknowledgement", new Gson().toJson(cachingAck));
        }

        public static void saveRetrieveBankList(Context context, SRetrieveBankList bank_list){
            PreferenceHelper.putValue(context, "key retrieve bank list", new Gson().toJson(bank_list));
        }

        public static SRetrieveBankList getRetrieveBankList(Context context){
            return new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key retrieve bank list"),
                    SRetrieveBankList.class
            );
        }

    }

    /**
     * Every mutator reads the whole list with getTags, edits that copy in memory and writes the
     * whole list back as one JSON array under "key activity navigation tags".
     */
    public static class NavigationTags {

        /**
         * Ends with the list exactly ["L"] whatever was stored before; the read only supplies a
         * list object to clear and refill.
         */
        public static void resetTags(Context context){
            ArrayList<String> tags = getTags(context);
            tags.clear();
            tags.add("L");
            PreferenceHelper.putValue(context,
                    "key activity navigation tags",
                    new Gson().toJson(tags)
            );
        }

        /**
         * Removes only the first entry equal to tag and saves only when one is found, so a null or
         * empty tag, or a tag not in the list, leaves storage untouched. Example: with
         * ["L","PD","YI","VC"], removing "YI" gives ["L","PD","VC"], so navigateNext from "PD" now
         * opens "VC".
         */
        public static void removeTag(Context context, String tag){
            if (TextUtils.isEmpty(tag)) return;
            ArrayList<String> tags = getTags(context);
            for (int i = 0;i<tags.size();i++) {
                if (tag.equals(tags.get(i))) {
                    // Returning right after the removal and save also stops the loop from walking
                    // on over indexes that have just shifted down by one.
                    tags.remove(i);
                    PreferenceHelper.putValue(context,
                            "key activity navigation tags",
                            new Gson().toJson(tags)
                    );
                    return;
                }
            }
        }

        /**
         * Stores the caller's string as given with no check; getTags later parses it as a JSON
         * array of strings, so other content makes Gson throw there, and duplicates written this
         * way are kept.
         */
        public static void saveTagsJson(Context context, String tagsJson) {
            PreferenceHelper.putValue(context,
                    "key activity navigation tags",
                    tagsJson
            );
        }

        /**
         * Appends the tag at the end, so it becomes the successor of the current last screen; a
         * null or empty tag, or one already present, is ignored, which keeps tags unique while
         * only addTag builds the list. Example: ["L","PD"] plus "YI" gives ["L","PD","YI"], and
         * adding "PD" again changes nothing.
         */
        public static void addTag(Context context, String tag){
            if (TextUtils.isEmpty(tag)) return;
            ArrayList<String> tags = getTags(context);
            if (tags.contains(tag)) return;
            tags.add(tag);
            PreferenceHelper.putValue(context,
                    "key activity navigation tags",
                    new Gson().toJson(tags)
            );
        }

        /**
         * Returns a new mutable list on each call, empty when Gson yields null for the stored
         * value; callers that edit it must save it back for the change to persist.
         */
        public static ArrayList<String> getTags(Context context) {
            // Gson builds an ArrayList for a List type token, which is what lets the result be
            // assigned to an ArrayList variable.
            ArrayList<String> reads = new Gson().fromJson(
                    PreferenceHelper.getValue(context, "key activity navigation tags"),
                    new TypeToken<List<String>>(){}.getType()
            );
            if (reads == null) reads = new ArrayList<>();
            return reads;
        }

        /**
         * Matches the calling screen by comparing each tag with base.getScreenTitle(), and does
         * nothing when the title is absent from the list. Example: with tags ["L","PD","YI"] and
         * title "PD", the match is at i=1, so "YI" is launched with base as the Context.
         */
        public static void navigateNext(BaseActivity base) {
            ArrayList<String> tags = getTags(base);
            for (int i = 0;i<tags.size();i++) {
                // On a match, a launched screen ends the method, while an unknown next tag lets
                // the scan go on, which finds another match only if the same title appears again
                // later, as saveTagsJson allows.
                if (tags.get(i).equals(base.getScreenTitle())) {
                    // The last tag has no successor, so the method stops here instead of reading
                    // index i+1 past the end.
                    if (i == tags.size() - 1) {
                        return;
                    } else if (!startTagScreen(base,
                            tags.get(i+1) // next activity tag
                    )) {return;}
                }
            }
        }

        // Starts the screen for the given tag; returns true only if the tag is unknown.
        private static boolean startTagScreen(Context cx, String tag) {

            // Tags are compared with equals, case-sensitively and in this fixed order, so tag must
            // be non-null. Each known tag opens either its own activity or a shared activity given
            // a controller under the extra name "ui controller"; the "L" entry written by
            // resetTags has no branch here.
            if (tag.equals("PD")) {
                cx.startActivity(new Intent(cx, PrepareDocumentActivity.class));
                return false;
            } else if (tag.equals("YI")) {
                // The controller is built with the launching Context and put into the intent as an
                // extra, so its class must be a type one of the putExtra overloads accepts.
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new YourInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("VC")) {
                cx.startActivity(new Intent(cx, ObVerificationCodeActivity.class));
                return false;
            } else if (tag.equals("PL")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new ProductListController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("UDL")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new UploadDocumentController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("ADIFP")) {
                // ADIFP is the only tag here routed to ShareUi2Activity; every other controller
                // goes to ShareUi1Activity.
                Intent intent = new Intent(cx, ShareUi2Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.FinancialInfoUiController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("TWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                // Several packages each declare a WorkInfoController or FinancialInfoController,
                // so these branches name the package in full; only CCWI uses the imported
                // card.WorkInfoController by its simple name.
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial3.WorkInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NBWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial2.WorkInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NIWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.WorkInformationController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("TFinancialI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial3.FinancialInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NBFinancialI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial2.FinancialInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NIFinancialI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.NiFinancialInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("GIWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial.WorkInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("GIFinancialI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial.FinancialInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("GBI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.girob.BusinessInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KPRRI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.kpr.KprRequestInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KPMRI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                // KPMRI uses the KprRequestInfoController from the kpm package, a different class
                // from the kpr one used for KPRRI despite the shared simple name.
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.kpm.KprRequestInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KTARI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.bankinfo.KtaRequestInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KTAWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.bankinfo.WorkInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KTAEI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.bankinfo.EmergencyContactController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("KTABI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.bankinfo.BankInformationController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCWI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                // The simple name resolves to the imported card package class, not the
                // WorkInfoController of any other package used above.
                intent.putExtra("ui controller", new WorkInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCEI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.card.EmergencyContactController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCCCI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.card.CreditCardChooser(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCBI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new CcBonusUi(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCAI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.card.CcAdditionalInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCSD")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new DocumentUploadUi(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("CCSAI")) {
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.card.CcSupplementInfoController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("TNC")) { // TNC
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                // This TncController is the one imported from the uiController package;
                // NYALAINDIVIDUALTNC below uses the class of the same name from the tnc package.
                intent.putExtra("ui controller", new TncController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NYALABASICTNC")) { // TNC
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial2.NyalaBasicTncController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("NYALAINDIVIDUALTNC")) { // TNC
                Intent intent = new Intent(cx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.TncController(cx));
                cx.startActivity(intent);
                return false;
            } else if (tag.equals("GPN main")) {
                cx.startActivity(new Intent(cx, ObGPNMainActivity.class));
                return false;
            } else if (tag.equals("GPN input")) {
                cx.startActivity(new Intent(cx, ObGPNInputActivity.class));
                return false;
            } else {
                // Nothing is started for an unknown tag, and navigateNext then keeps scanning
                // instead of stopping.
                return true;
            }
        }

    }
}
