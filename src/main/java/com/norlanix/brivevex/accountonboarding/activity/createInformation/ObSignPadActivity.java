/*
 * Lets the user draw a signature in landscape, clear it, or confirm it. Confirming saves the pad's
 * bitmap to the cache directory under a millisecond-timestamp name. It then opens the result
 * screen with a one-entry list tagged "SIGN" under the "sign path" extra. The pad's listener
 * callbacks do no work, so no state on this screen follows the drawing.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Intent;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ObSignPadActivity extends BaseActivity {

    SignaturePad signaturePad;

    @Override
    protected int setContentView() {
        // The landscape request is made in the same step that supplies the layout id.
        setLandscape(true);
        return R.layout.ob_activity_digital_signature;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        signaturePad = findViewById(R.id.signature_pad);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.gtvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing erases the strokes but stays on this screen.
                signaturePad.clear();
            }
        });

        findViewById(R.id.gtvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = createTimestampName();

                Intent intent = new Intent(ObSignPadActivity.this, ObSignCaptureResultActivity.class);
                // The returned path is what the result screen later displays and submits.
                String filePath = SHImageUtil.storeImageToCacheDir(ObSignPadActivity.this, signaturePad.getSignatureBitmap(), fileName, true);
                ArrayList<ImageInfoListRB> imageInfoList = new ArrayList<>();
                // The timestamp name serves as the file name and as the SHFiles name, and "SIGN"
                // is the type tag sent with the image.
                imageInfoList.add(new ImageInfoListRB(new SHFiles(fileName, filePath), "SIGN"));
                intent.putExtra("sign path", imageInfoList);
                // This screen is not finished, so it stays in the back stack, which lets the
                // result screen's CLEAR_TOP redraw return to this instance.
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the name from the current epoch time in milliseconds, e.g. a time of 1234 ms gives
     * "1234", so two confirms in the same millisecond get the same name.
     */
    private String createTimestampName() {
        Date d = Calendar.getInstance().getTime();
        long stamp = d.getTime();

        // Concatenating with "" turns the long into its decimal string.
        return stamp + "";
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
