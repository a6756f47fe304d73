package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.listener.GMController;

import java.io.InputStream;
import java.util.Date;

/**
 * Lets the user pick a document picture from the device's gallery. The picture is copied into the
 * app's cache as "&lt;doc type&gt;&lt;time&gt;" and handed to onResult; backing out of the picker
 * closes this screen with RESULT_CANCELED.
 */
public abstract class EOImgGalleryActivityBase extends BaseTopbarActivity implements GMController {
    private static final int REQUEST_PICK_IMAGE = 4301;

    @Override
    protected int innerContentId() {
        return 0;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        // Recreated after the picker returned: the picker is already on its way back.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        SHFiles picked = resultCode == Activity.RESULT_OK && data != null ? copyToCache(data.getData()) : null;
        if (picked == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            onResult(picked);
        }
    }

    /**
     * Null when the picture can't be read.
     */
    private SHFiles copyToCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            String filename = getOnDocType().name() + new Date().getTime();
            return new SHFiles(filename, SHImageUtil.storeImageToCacheDir(this, bitmap, filename, false));
        } catch (Exception e) {
            SHLog.e(e.getMessage());
            return null;
        }
    }
}
