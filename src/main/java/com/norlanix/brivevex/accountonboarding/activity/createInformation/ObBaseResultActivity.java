package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Context;
import android.content.Intent;

import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRImage;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

import java.util.ArrayList;

/**
 * Base of the screens that review a captured or picked document image. Confirming uploads the
 * images under the application's reference number and returns them, with the uuids the server
 * gave, to the upload page that asked for them.
 */
public abstract class ObBaseResultActivity extends BaseActivity {

    public void submitImages(final Context context, final ArrayList<ImageInfoListRB> images) {
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingSubmitOCRImage(images, referenceNumber(context), new SimpleSoapResult<SSubmitOCRImage>(context) {
            @Override
            public void taskEndResult(SSubmitOCRImage result) {
                for (int i = 0; i < images.size() && i < result.getUuid().size(); i++) {
                    images.get(i).setUuid(result.getUuid().get(i));
                }
                LoadingDialog.dismiss();
                // Back to the upload page (it gets the images in handleIntent), closing this one.
                Intent intent = new Intent(context, ShareUi1Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("return success", images.get(0).getImageDocType());
                intent.putExtra("key store img", images);
                startActivity(intent);
                finish();
            }
        });
    }

    /** Nyala basic and Nyala individual keep their own reference numbers. */
    private String referenceNumber(Context context) {
        String productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();
        if ("NYALABASIC_KEY".equalsIgnoreCase(productKey)) {
            return OnboardingCache.UserInputCache.getReferenceNumberNyalaBasic(context);
        } else if ("NYALAINDIVIDU_KEY".equalsIgnoreCase(productKey)) {
            return OnboardingCache.UserInputCache.getReferenceNumberNyalaIndividual(context);
        }
        return OnboardingCache.UserInputCache.getReferenceNumber(context);
    }
}
