package com.norlanix.brivevex.eone.activity.general;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSignActivity;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

import java.util.Date;

/**
 * The drawing pad for the signature, the other way in beside the sign camera. Done stores the
 * drawing and hands it to PicViewSignActivity under "key data sign", as the camera does; close
 * goes back the same way the camera's does.
 */
public class DigitalSignActivity extends BasePictureGetActivity {
    private SignaturePad signaturePad;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_digital_sign;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_placeSignature));
        setCrossButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        signaturePad = findViewById(R.id.spSignature);
        findViewById(R.id.gbvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signaturePad.isEmpty()) {
                    submit(signaturePad.getTransparentSignatureBitmap());
                }
            }
        });
    }

    private void submit(Bitmap signature) {
        String fileName = GreatEODocumentSelected.DocType.SIGN.name() + new Date().getTime();
        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, signature, fileName, true);

        Intent intent = new Intent(this, PicViewSignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key data sign", new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.SIGN.name()));
        startActivity(intent);
    }

    private void close() {
        // Opened on its own by the preview, closing also closes the preview.
        if (cameFrom) {
            Intent intent = new Intent(this, PicViewSignActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("key from doc", cameFrom);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
