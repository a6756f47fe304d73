package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Picks a document image from the phone's gallery instead of the camera. The "type key" extra
 * names the document (the upload dialog's id); the picked image is kept in the cache directory and
 * goes to the same review screen a capture of that document goes to.
 */
public class ObImgGalleryActivity extends ObBaseResultActivity {

    private static final int REQUEST_PICK_IMAGE = 4301;
    private String docType;

    @Override
    protected int setContentView() {
        return com.norlanix.brivevex.accountonboarding.R.layout.ob_activity_gallery;
    }

    @Override
    protected void setupData() {
        docType = getIntent().getStringExtra("type key");
    }

    @Override
    protected void setupLayout() {
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) return;
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            openReview(bitmap);
        }
        finish();
    }

    private void openReview(Bitmap bitmap) {
        String imageName = SHUtils.formatImgName(Calendar.getInstance().getTime());
        String imagePath = SHImageUtil.storeImageToCacheDir(this, bitmap, imageName, true);
        ArrayList<ImageInfoListRB> images = new ArrayList<>();
        ImageInfoListRB image = new ImageInfoListRB(new SHFiles(imageName, imagePath), docType);
        images.add(image);
        Intent intent;
        switch (docType) {
            case "KTP":
                image.setKtpNumber("");
                intent = new Intent(this, ObKTPCaptureResultActivity.class).putExtra("ktp path", images).putExtra("ktp view", false);
                break;
            case "NPWP":
                intent = new Intent(this, ObNPWPCaptureResultActivity.class).putExtra("npwp path", images);
                break;
            case "SPT":
                intent = new Intent(this, ObSPTCaptureResultActivity.class).putExtra("spt path", images);
                break;
            case "CC":
                intent = new Intent(this, ObCCCaptureResultActivity.class).putExtra("cc path", images);
                break;
            case "SIGN":
                intent = new Intent(this, ObSignCaptureResultActivity.class).putExtra("sign path", images);
                break;
            default:
                // Payslips and bank statements collect several pages in the list screen.
                intent = new Intent(this, ObShareExtraResultListActivity.class).putExtra("image path list", images)
                        .putExtra("view", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
