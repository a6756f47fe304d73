package com.norlanix.brivevex.eone.activity.general.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.gallery.listener.GalleryCallback;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Lets the user pick one image from the device's gallery for a document. The image is copied to
 * the cache dir under the document type's name and handed to onFilesSelected; backing out of the
 * picker ends the screen with finishWithResult.
 */
public abstract class EOImgGalleryActivityBase extends BasePictureGetActivity implements GalleryCallback {
    private static final int REQUEST_PICK_IMAGE = 4412;

    @Override
    public int getContentLayoutId() {
        return com.norlanix.brivevex.eone.R.layout.eo_activity_gallery;
    }

    @Override
    public void initViews() {
        hideTopBar();
        if (savedState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? readImage(data.getData()) : null;
        if (bitmap == null) {
            finishWithResult();
            return;
        }
        String fileName = getDocumentType().name() + new Date().getTime();
        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, bitmap, fileName, true);
        onFilesSelected(new SHFiles(fileName, fileDirectory));
    }

    private Bitmap readImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
