/*
 * Routes an onboarding product into its sharing screen. start saves the context and image list,
 * maps the product key to a ProductType and calls submitOcrImages. For most products,
 * submitOcrImages uploads the images first and opens the screen only when the upload's result
 * callback fires. For GIROB it opens the screen at once. openShareUi reads the product and context
 * fields set by start, so start must run before either private method.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;

import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRToOmni;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

import java.util.ArrayList;

public class ShareUiLauncher {

    /**
     * Internal product set; the case labels in openShareUi and submitOcrImages branch on it.
     */
    private enum ProductType {
        TANDA360,
        NYALABASIC,
        NYALAINDIVIDUAL,
        GIROI,
        GIROB,
        KPR,
        CCARD,
        KTA,
        KPM
    }

    /**
     * Set only by setProductFromKey and read later inside the asynchronous upload callback, so it
     * has to stay unchanged until that callback runs.
     */
    private ProductType product;
    private Context context;
    private ArrayList<ImageInfoListRB> imageInfoList;

    /**
     * The steps must stay in this order, because submitOcrImages and the callback it registers
     * read context, imageInfoList and product from the fields assigned here.
     */
    public void start(Context context, ArrayList<ImageInfoListRB> imageInfoList, String productKey) {
        this.context = context;
        this.imageInfoList = imageInfoList;
        setProductFromKey(productKey);
        submitOcrImages();
    }

    /**
     * A switch on a String throws NullPointerException for a null key. A key matching no case
     * leaves product as it was.
     */
    private void setProductFromKey(String productKey) {
        switch (productKey) {
            case "TANDA360_KEY":
                product = ProductType.TANDA360;
                break;
            case "NYALABASIC_KEY":
                product = ProductType.NYALABASIC;
                break;
            case "NYALAINDIVIDU_KEY":
                product = ProductType.NYALAINDIVIDUAL;
                break;
            // The key spelling and the constant name differ here: "GIROP_KEY" selects GIROI.
            case "GIROP_KEY":
                product = ProductType.GIROI;
                break;
            case "GIROB_KEY":
                product = ProductType.GIROB;
                break;
            case "KPR_KEY":
                product = ProductType.KPR;
                break;
            case "KPM_KEY":
                product = ProductType.KPM;
                break;
            case "CREDITCARD_KEY":
                product = ProductType.CCARD;
                break;
            case "KTA_KEY":
                product = ProductType.KTA;
                break;
        }
    }

    /**
     * Hands the share activity a product-specific controller under the extra name "ui controller",
     * then starts it with the stored context.
     */
    private void openShareUi() {
        Intent intent = new Intent(context, ShareUi1Activity.class);
        // Several products use classes with the same simple name from different packages, so each
        // is written fully qualified. Adding a product without a case here starts the activity
        // with no controller extra.
        switch (product) {
            case TANDA360:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial3.WorkInfoController(context));
                break;
            case NYALABASIC:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial2.WorkInfoController(context));
                break;
            case NYALAINDIVIDUAL:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.WorkInformationController(context));
                break;
            case GIROI:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.financial.WorkInfoController(context));
                break;
            case GIROB:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.girob.BusinessInfoController(context));
                break;
            case KPR:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.kpr.KprRequestInfoController(context));
                break;
            case KPM:
                intent.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.kpm.KprRequestInfoController(context));
                break;
            // CCARD and KTA fall through to one shared financial-info controller.
            case CCARD:
            case KTA:
                intent.putExtra("ui controller", new FinancialInfoUiController(context));
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Every product except GIROB uploads the OCR images before the share screen opens.
     */
    private void submitOcrImages() {
        switch (product) {
            case TANDA360:
            case NYALABASIC:
            case NYALAINDIVIDUAL:
            case GIROI:
            case KPR:
            case KPM:
            case CCARD:
            case KTA:
                // The loading dialog stays up across the network call. The success callback
                // dismisses it after starting the share activity.
                LoadingDialog.show(context);
                final SetupWS wsClass = new SetupWS();
                wsClass.accountOnBoardingSubmitOCRImageToOMNI(imageInfoList, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onOcrSubmitted((SSubmitOCRToOmni)soapShareBaseBean);
                    }

                    // Called from taskEndResult once the server returns a result. Only this path
                    // opens the screen for the uploading products.
                    public void onOcrSubmitted(SSubmitOCRToOmni result) {
                        openShareUi();
                        LoadingDialog.dismiss();
                    }
                });
                break;
            // GIROB skips the upload and shows no loading dialog.
            case GIROB:
                openShareUi();
                break;
        }
    }
}
