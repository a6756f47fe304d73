/*
 * Abstract base for the secured-loan application pages that carries the application's state from
 * one page to the next. The loan result bean, the selected product, the product type and four
 * lists of image data are restored in setupTopbar, from the saved bundle or else from the
 * launching intent. They are saved again in onSaveInstanceState and written onto each intent
 * started through startActivityForResult, so all three places must use the same keys. Subclasses
 * also get several helpers: cancelling an image upload and returning to the right upload page,
 * confirm-quit and phone-call listeners, an in-layout dialog container, email masking, product and
 * module codes, and a married-status check. Two nested classes wrap web-service calls with a
 * loading indicator and pass the answer to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKKActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewMCertActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewSKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.SLResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

abstract public class BaseSecuredLoanActivity extends BaseOpenAccountActivity{

    /**
     * Application data for the whole flow, restored in setupTopbar and forwarded by passData. A
     * page that changes it therefore passes the change on to the pages it starts next.
     */
    protected SLResultBean slResultBean;
    protected SProductList sProductList;
    protected String productType;
    /**
     * Mandatory uploaded documents, with one entry per document type. showBackForCancelUploadImage
     * removes entries by type, so the list must be non-null before that runs; initImageInfoListRBs
     * creates it empty.
     */
    protected ArrayList<ImageInfoListRB> imageInfoListRBs;
    /**
     * Optional uploaded documents, handled the same way as the mandatory list;
     * initImageOptionalInfoListRBs creates it empty.
     */
    protected ArrayList<ImageInfoListRB> imageOptionalInfoListRBs;
    protected ArrayList<ImageInfoListRB> uploadedPaySlipList;
    protected ArrayList<SubBeanImageUuidList> imageUuidList;

    protected static final String KMG_PRODUCT_CODE = "KMGPROD";
    protected static final String KPR_PRODUCT_CODE = "KPRPROD";
    protected static final String KPM_PRODUCT_CODE = "KPMPROD";

    /**
     * Bundle and intent keys. The same key must be used in onSaveInstanceState, setupTopbar and
     * passData, or the value is lost between pages or when the activity is recreated.
     */
    public static final String KEY_PRODUCT_TYPE_SELECTED = "key product type selected";
    protected static final String KEY_SECURED_LOAN_RESULTBEAN = "secured loan result bean";
    public static final String SL_IMAGEINFOLISTRBS = "SL_IMAGEINFOLISTRBS";
    public static final String SL_IMAGEUUIDLIST = "SL_IMAGEUUIDLIST";
    public static final String SL_IMAGEOPTIONALINFOLISTRBS = "SL_IMAGEOPTIONALINFOLISTRBS";

    /**
     * Married-status codes accepted by isMarried, compared without regard to case.
     */
    protected static final String MARRIED_STATUS_KEY_1 = "SLMS10";
    protected static final String MARRIED_STATUS_KEY_2 = "SLMS60";
    protected static final String MARRIED_STATUS_KEY_3 = "SLMS70";

    public enum PageNavigate{
        KTPReview,NPWPReview,PaySlipReview,NONE
    }
    public PageNavigate pageNavigate;

    /**
     * Subclasses that override this must call super so the flow state survives recreation. The
     * product list and payslip list use literal keys, which setupTopbar and passData repeat.
     */
    @CallSuper
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean",sProductList);
        outState.putSerializable(KEY_SECURED_LOAN_RESULTBEAN,slResultBean);
        outState.putSerializable(SL_IMAGEINFOLISTRBS,imageInfoListRBs);
        // Stored through putSerializable but read back with getString in setupTopbar; this works
        // because the stored value is a String.
        outState.putSerializable(KEY_PRODUCT_TYPE_SELECTED,productType);
        outState.putSerializable(SL_IMAGEUUIDLIST,imageUuidList);
        outState.putSerializable(SL_IMAGEOPTIONALINFOLISTRBS,imageOptionalInfoListRBs);
        outState.putSerializable("KEY_DATA_OPT_PAYSLIP",uploadedPaySlipList);
    }

    /**
     * State comes from savedInstanceState when the activity is being recreated, otherwise from the
     * launching intent that passData filled on the previous page. A missing key leaves its field
     * null. Subclasses must call super before reading these fields.
     */
    @CallSuper
    @Override
    protected void setupTopbar(){
        super.setupTopbar();
        if(savedInstanceState != null){
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
            slResultBean = (SLResultBean) savedInstanceState.getSerializable(KEY_SECURED_LOAN_RESULTBEAN);
            productType = savedInstanceState.getString(KEY_PRODUCT_TYPE_SELECTED);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable(SL_IMAGEINFOLISTRBS);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) savedInstanceState.getSerializable(SL_IMAGEUUIDLIST);
            imageOptionalInfoListRBs = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable(SL_IMAGEOPTIONALINFOLISTRBS);
            uploadedPaySlipList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("KEY_DATA_OPT_PAYSLIP");
        }else{
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
            slResultBean = (SLResultBean) getIntent().getSerializableExtra(KEY_SECURED_LOAN_RESULTBEAN);
            productType = getIntent().getStringExtra(KEY_PRODUCT_TYPE_SELECTED);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(SL_IMAGEINFOLISTRBS);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) getIntent().getSerializableExtra(SL_IMAGEUUIDLIST);
            imageOptionalInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(SL_IMAGEOPTIONALINFOLISTRBS);
            uploadedPaySlipList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("KEY_DATA_OPT_PAYSLIP");
        }
    }

    /**
     * Each intent started through this overload gets the current flow state before launch. The
     * next page therefore sees the same beans and lists without the caller adding extras.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes every flow field under the keys that setupTopbar reads, including the two literal
     * keys for the product list and payslip list.
     */
    private void passData(Intent intent) {
        intent.putExtra("openAccountProductBean", (Serializable) sProductList);
        intent.putExtra(KEY_SECURED_LOAN_RESULTBEAN,slResultBean);
        intent.putExtra(KEY_PRODUCT_TYPE_SELECTED,productType);
        intent.putExtra(SL_IMAGEINFOLISTRBS,imageInfoListRBs);
        intent.putExtra(SL_IMAGEUUIDLIST,imageUuidList);
        intent.putExtra(SL_IMAGEOPTIONALINFOLISTRBS,imageOptionalInfoListRBs);
        intent.putExtra("KEY_DATA_OPT_PAYSLIP",uploadedPaySlipList);

    }

    public void initImageInfoListRBs(){
        imageInfoListRBs = new ArrayList<>();
    }

    public void initImageOptionalInfoListRBs() { imageOptionalInfoListRBs = new ArrayList<>(); }

    /**
     * Turns the back button into a red cross that cancels the upload of currentImageInfoListRB.
     * The document's entry is dropped from the mandatory list when isUploadDocument is true,
     * otherwise from the optional list. The session is then refreshed, each preview and upload
     * page still open is finished, and the matching upload page is started again.
     */
    public void showBackForCancelUploadImage(final ImageInfoListRB currentImageInfoListRB,
                                             final boolean isUploadDocument){
        showBack(R.drawable.ic_cross_red);
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kalau mandatory
                if(isUploadDocument){
                    // remove from current upload
                    for(ImageInfoListRB imageInfoListRB : imageInfoListRBs){
                        // Matches on document type without regard to case and removes only the
                        // first match.
                        if(imageInfoListRB.getImageDocType().
                                equalsIgnoreCase(currentImageInfoListRB.getImageDocType())){
                            imageInfoListRBs.remove(imageInfoListRB);
                            // Leaving the loop right after remove is required, because continuing
                            // a for-each over a list changed this way throws
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }else {
                    // remove from current optional
                    for (ImageInfoListRB imageInfoListRB : imageOptionalInfoListRBs) {
                        if(imageInfoListRB.getImageDocType().
                                equalsIgnoreCase(currentImageInfoListRB.getImageDocType())){
                            imageOptionalInfoListRBs.remove(imageInfoListRB);
                            break;
                        }
                    }
                }

                // The loading indicator stays on until the session call answers.
                Loading.showLoading(BaseSecuredLoanActivity.this);
                new SetupWS().retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(BaseSecuredLoanActivity.this) {
                    @Override
                    public void taskEndResult(SRefreshSession s) {
                        Loading.cancelLoading();
                        // The session timer is restarted only once the refresh has returned a
                        // result.
                        SHSessionTimer.getInstance().startSessionTimer();
                        // Each of these pages keeps a static reference to its running instance.
                        // Finishing every one that is set clears the pages shown on top of the
                        // upload step.
                        if(SecuredLoanPicViewKTPActivity.activity!=null){
                            SecuredLoanPicViewKTPActivity.activity.finish();
                        }
                        if(SecuredLoanUploadDocActivity.activity!=null){
                            SecuredLoanUploadDocActivity.activity.finish();
                        }
                        if(SecuredLoanPicViewNpwpActivity.activity!=null){
                            SecuredLoanPicViewNpwpActivity.activity.finish();
                        }
                        if(SecuredLoanOptionalUploadDocActivity.activity!=null){
                            SecuredLoanOptionalUploadDocActivity.activity.finish();
                        }
                        if(SecuredLoanPicViewKKActivity.activity!=null){
                            SecuredLoanPicViewKKActivity.activity.finish();
                        }
                        if(SecuredLoanPicViewMCertActivity.activity!=null){
                            SecuredLoanPicViewMCertActivity.activity.finish();
                        }
                        if(SecuredLoanPicViewSKTPActivity.activity!=null){
                            SecuredLoanPicViewSKTPActivity.activity.finish();
                        }

                        // jump back to the matching upload doc page
                        if(isUploadDocument){
                            Intent intentSLUploadDoc = new Intent(BaseSecuredLoanActivity.this,
                                    SecuredLoanUploadDocActivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an upload page still in the task
                            // and drops everything above it, instead of stacking a second copy.
                            intentSLUploadDoc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentSLUploadDoc);
                        }else{
                            Intent intentSLOptUploadDoc = new Intent(BaseSecuredLoanActivity.this,
                                    SecuredLoanOptionalUploadDocActivity.class);
                            intentSLOptUploadDoc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentSLOptUploadDoc);
                        }
                    }
                });
            }
        });

    }

    /**
     * Asks for confirmation before leaving the flow. The confirm button calls quitTo with
     * isFromAccountView, and the other button only closes the dialog, keeping the user on the
     * page.
     */
    protected View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DialogUtil.showDialogWithImageAndTwoBtn(BaseSecuredLoanActivity.this,
                    getString(R.string.mb2_securedloan_quit_title),
                    getString(R.string.mb2_securedloan_quit_description),
                    R.drawable.ic_cross_circle,
                    getString(R.string.mb2_securedloan_quit_ok),
                    getString(R.string.mb2_securedloan_quit_cancel),
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            quitTo(isFromAccountView,0,false);
                        }
                    }, new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    }
            );
        }
    };

    protected View.OnClickListener onCallOCBCClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ACTION_CALL needs CALL_PHONE. When it is not granted, an error is shown and no
            // permission request is made.
            if (ActivityCompat.checkSelfPermission(BaseSecuredLoanActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Dials the number held in MB2Util as a tel: URI.
                intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                startActivity(intent);
            } else {
                SHAlert.showErrorDialog(BaseSecuredLoanActivity.this, "Permission required.");
            }
        }
    };

    /**
     * Shows a BaseDialogFragment inside the layout's dialogFragment container rather than as a
     * separate window, so the layout must include that view. The container is made visible first,
     * and the fragment is added under the bean's tag.
     */
    public void dialogShow(UIDialogBeanBase dialogBeanBase, BaseDialogFragment.ButtonActionListener actionListener){

        dialogFragment.setVisibility(View.VISIBLE);
        BaseDialogFragment baseDialogFragment = BaseDialogFragment.newInstance(dialogBeanBase, actionListener);

        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.add(dialogFragment.getId(), baseDialogFragment, dialogBeanBase.getTag());
        tr.commit();
    }

    /**
     * Removes every fragment the support manager holds, not only dialogs added by dialogShow, each
     * in its own transaction, then hides the container.
     */
    protected void dialogDismiss(){
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if(list != null) {
            for (Fragment fragment : list) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }

    /**
     * Masks an email for display. Null or empty gives "", and values of up to 9 characters are
     * returned as they are. Longer values keep the first 3 and last 5 characters around five
     * asterisks, plus a trailing space; "abcdefghij", length 10, gives "abc*****fghij ".
     */
    protected String setEmailMasking(String email){
        if(TextUtils.isEmpty(email))return "";
        if(email.length() > 9) {
            return email.substring(0,3) + "*****" + email.substring(email.length() - 5) + " ";
        }else{
            return email;
        }
    }

    /**
     * Maps the product's code type to its string value for the three known types and to "" for any
     * other. sProductList must not be null.
     */
    protected String getProductTypeCode(SProductList sProductList){
        if(sProductList.getProductCodeType().equals(SProductList.TypeProductionCode.KMG))
            return SProductList.TypeProductionCode.KMG.getValue();
        else if(sProductList.getProductCodeType().equals(SProductList.TypeProductionCode.KPR))
            return SProductList.TypeProductionCode.KPR.getValue();
        else if(sProductList.getProductCodeType().equals(SProductList.TypeProductionCode.KPM))
            return SProductList.TypeProductionCode.KPM.getValue();
        else
            return "";
    }

    /**
     * Base for one-shot parameter fetches: constructing an instance shows loading and sends the
     * request at once. The subclass's result receives the answer after loading is cancelled, and
     * dataItemTag and cacheRedisIsPeriodic are passed to the service unchanged.
     */
    protected abstract static class FetchGetDataParameter{
        public abstract void result(SSLGetDataParameter sslGetDataParameter);
        public FetchGetDataParameter(Context context, String dataItemTag, Boolean cacheRedisIsPeriodic){

            Loading.showLoading(context);
            new SetupWS().
                    securedLoanGetDataParameter(dataItemTag, cacheRedisIsPeriodic, new SimpleSoapResult<SSLGetDataParameter>(context) {
                        @Override
                        public void taskEndResult(SSLGetDataParameter sslGetDataParameter) {
                            Loading.cancelLoading();
                            FetchGetDataParameter.this.result(sslGetDataParameter);
                        }
                    });
        }
    }

    /**
     * Same pattern as FetchGetDataParameter, for storing a document image. forMultipleImage
     * selects storeMultipleImage instead of storeImage, and both branches cancel loading before
     * calling result.
     */
    public abstract static class FetchStoreImage{
        public abstract void result(SStoreImage sStoreImage);
        public FetchStoreImage(Context context, ImageInfoListRB imageInfoListRB,
                               String moduleCode, String refNoCIF, boolean forMultipleImage){

            if(forMultipleImage){
                Loading.showLoading(context);
                new SetupWS().
                        storeMultipleImage(imageInfoListRB, moduleCode, refNoCIF, new SimpleSoapResult<SStoreImage>(context) {
                            @Override
                            public void taskEndResult(SStoreImage sStoreImage) {
                                Loading.cancelLoading();
                                FetchStoreImage.this.result(sStoreImage);
                            }
                        });
            }else {
                Loading.showLoading(context);
                new SetupWS().
                        storeImage(imageInfoListRB, moduleCode, refNoCIF, new SimpleSoapResult<SStoreImage>(context) {
                            @Override
                            public void taskEndResult(SStoreImage sStoreImage) {
                                Loading.cancelLoading();
                                FetchStoreImage.this.result(sStoreImage);
                            }
                        });
            }
        }
    }

    /**
     * Null or empty input counts as valid and gives true. Any other input gives the result of
     * MB2Validate's alphanumeric-and-space check.
     */
    protected boolean isNotContainSpecialCharacter(String str){
        return TextUtils.isEmpty(str) || MB2Validate.isValidANRegexSpace(this,str) ;
    }

    /**
     * Gives the image-storage module code for productType, compared with each product code value
     * without regard to case. productType must be set, and an unknown type gives "".
     */
    protected String getStoreImgModuleCode(){
        if(productType.equalsIgnoreCase(SProductList.TypeProductionCode.KMG.getValue())){
            return "NSL-KMG";
        }else if(productType.equalsIgnoreCase(SProductList.TypeProductionCode.KPR.getValue())){
            return "NSL-KPR";
        }else if(productType.equalsIgnoreCase(SProductList.TypeProductionCode.KPM.getValue())){
            return "NSL-KPM";
        }else{
            return "";
        }
    }

    /**
     * @return true if the married status is one of the married keys
     */

    protected boolean isMarried() {
        // The status is read from the mandatory data bean, so slResultBean and that bean must both
        // be present. A null or empty status counts as not married.
        if (!TextUtils.isEmpty(slResultBean.getMandatoryDataBean().getMarriedStatus())) {
            String marriedStatus = slResultBean.getMandatoryDataBean().getMarriedStatus();
            if (marriedStatus.equalsIgnoreCase(MARRIED_STATUS_KEY_1)
                    || marriedStatus.equalsIgnoreCase (MARRIED_STATUS_KEY_2)
                    || marriedStatus.equalsIgnoreCase(MARRIED_STATUS_KEY_3)) {
                return true;
            }
        }
        return false;
    }
}
