package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc;

import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.MB2PicViewSignActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

import java.util.Date;

/**
 * A pad to sign on with a finger. Confirm hands the signature to the signature preview (brought
 * back to the front, like the signature camera does); back returns to it or just closes.
 */
public class MBDigitalSignActivity extends BasePictureGetActivity {

    private SignaturePad signaturePad;

    @Override
    protected int innerContentId() {
        return R.layout.ob_activity_digital_signature;
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        signaturePad = findViewById(R.id.signature_pad);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        findViewById(R.id.gtvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        findViewById(R.id.gtvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signaturePad.isEmpty()) {
                    return;
                }
                String filename = GreatMBDoc.DocType.SIGN.name() + new Date().getTime();
                String path = SHImageUtil.storeImageToCacheDir(MBDigitalSignActivity.this, signaturePad.getSignatureBitmap(), filename, false);
                Intent intent = new Intent(MBDigitalSignActivity.this, MB2PicViewSignActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(MB2PicViewSignActivity.KEY_DATA_SIGN, new ImageInfoListRB(new SHFiles(filename, path), GreatMBDoc.DocType.SIGN.name()));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opened from the document list, back goes to the signature preview, which then closes too.
     */
    @Override
    protected void goBack() {
        if (isCDocList) {
            Intent intent = new Intent(this, MB2PicViewSignActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(MB2PicViewSignActivity.KEY_FROM_DOC, true);
            startActivity(intent);
        }
        finish();
    }
}
