/*
 * Saves PDF files either by handing a URL to the system DownloadManager or by decoding a Base64
 * string and writing it out, reporting through the DownloadTask callback. downloadData enqueues
 * the request and registers a one-shot broadcast receiver. When that download id completes, the
 * receiver checks the status with isDownLoadStatus and passes the local path to onComplete.
 * base64ToPdf writes synchronously: through MediaStore on Android 10 and later, and to an
 * app-specific file before that. The fields hold the context, manager and callback from the latest
 * call.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.dortaria.greatbase.shutil.SHFileHelper;
import com.norlanix.brivevex.mbanking2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

public class DownloadFile {
    /**
     * Manager from the latest downloadData call; isDownLoadStatus queries through it, so
     * downloadData must have run before any completion is checked.
     */
    private DownloadManager dm;
    private long enqueue;
    /**
     * Callback from the latest call to either method; the receivers registered in downloadData use
     * their own captured parameter instead.
     */
    private DownloadTask downloadTask;
    private Context mContext;

    /**
     * An empty URL returns with no callback. Each call overwrites the fields, and each
     * registered receiver follows the download it was registered for.
     */
    public void downloadData(String file_url, Context context, String title, String description, String fileName, DownloadTask downloadTask) {
        //set downloadManager
        this.downloadTask = downloadTask;
        mContext = context;
        if (TextUtils.isEmpty(file_url)) return;
        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file_url));
        request.setTitle(title);
        request.setDescription(description);
        if (TextUtils.isEmpty(fileName)) {
            // Without a name, the current time in milliseconds becomes the file name, saved with a
            // .pdf suffix in the public Downloads directory.
            fileName = Calendar.getInstance().getTime().getTime() + "";
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf");

        //enqueue file for download
        enqueue = dm.enqueue(request);
        IntentFilter intentFilters = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        String finalFileName = fileName;
        long finalEnqueue = enqueue;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, so comparing
                // ids filters out the others; -1 stands for a missing extra.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                //check if the broadcast message is for our Enqueued download
                if (reference == finalEnqueue) {
                    // Unregistering on the first matching broadcast limits each receiver to one
                    // completion; receivers waiting on other ids stay registered.
                    context.unregisterReceiver(this);
                    if (isDownLoadStatus(reference)) {
                        // Only a successful status reaches onComplete, with the path of the URI
                        // that DownloadManager reports for the file. A failure shows a toast
                        // instead, and onFail is not called.
                        downloadTask.onComplete(finalFileName, dm.getUriForDownloadedFile(reference).getPath());
                    }
                }
            }
        }, intentFilters);
    }

    private boolean isDownLoadStatus(long downloadId) {
        boolean isSuccess = false;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = dm.query(query);
        // An id unknown to the manager gives an empty cursor, and the method reports false.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int reason = cursor.getInt(columnReason);
            // Pending, running and paused statuses fall through to false without a toast. A reason
            // not listed leaves failedReason empty, so the toast reads only "FAILED: ".
            if (status == DownloadManager.STATUS_FAILED) {
                String failedReason = "";
                switch (reason) {
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        failedReason = "ERROR_CANNOT_RESUME";
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        failedReason = "ERROR_DEVICE_NOT_FOUND";
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        failedReason = "ERROR_FILE_ALREADY_EXISTS";
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        failedReason = "ERROR_FILE_ERROR";
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        failedReason = "ERROR_HTTP_DATA_ERROR";
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        failedReason = "ERROR_INSUFFICIENT_SPACE";
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        failedReason = "ERROR_TOO_MANY_REDIRECTS";
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        failedReason = "ERROR_UNHANDLED_HTTP_CODE";
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        failedReason = "ERROR_UNKNOWN";
                        break;
                }
                Toast.makeText(mContext, "FAILED: " + failedReason, Toast.LENGTH_LONG).show();
            } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                isSuccess = true;
            }
        }
        cursor.close();
        return isSuccess;
    }

    public void base64ToPdf(Context _context, String _base64, String _fileName, DownloadTask _downloadTask) {
        downloadTask = _downloadTask;

        // Null or empty input returns without any callback.
        if (_base64 == null || TextUtils.isEmpty(_base64)) {
            return;
        }

        File fPDF = null;
        ContentValues contentValues = null;
        ContentResolver _resolver = _context.getContentResolver();
        Uri uri = null;

        // On Android 10 and later, the file is a new row in the shared Downloads collection, with
        // DISPLAY_NAME set to the bare name and the PDF MIME type set separately. Before that, the
        // file goes into the app-specific external Downloads folder as the name plus ".pdf".
        // Because the stream below is opened without append, an existing file is replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.TITLE, _fileName);
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, _fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

            uri = _resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            fPDF = new File(_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + _fileName + ".pdf");
        }

        String filePath = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (uri != null) {
                // The reported path is the content URI string on Android 10 and later, and a file
                // system path before that, so callers receive different forms.
                filePath = uri.toString();
            }
        } else {
            filePath = fPDF.getPath();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             // The context must be an Activity here, or the cast throws.
             SHFileHelper.allScan((Activity) _context);
        }

        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException,
        // which is not caught here.
        byte[] decodedPdfContent = Base64.decode(_base64, 0);

        OutputStream fos = null;

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the insert above returned null, requireNonNull throws a NullPointerException
                // that neither catch block handles.
                fos = _resolver.openOutputStream(Objects.requireNonNull(uri));
            } else {
                fos = new FileOutputStream(fPDF, false);
            }
            Objects.requireNonNull(fos).write(decodedPdfContent);
            fos.flush();
            fos.close();

            // onComplete goes through the field, which was set to _downloadTask at the start,
            // while the failure paths call the parameter directly; both refer to the same object.
            downloadTask.onComplete(_fileName, filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            _downloadTask.onFail(_context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } catch (IOException e) {
            e.printStackTrace();
            _downloadTask.onFail(_context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } finally {
            // Closes the stream when an exception struck before the close in the try; by the
            // Closeable contract, closing an already closed stream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface DownloadTask {
        void onComplete(String fileName, String pathFile);

        void onFail(String message);
    }

    /**
     * A variant of DownloadTask with an extra progress callback that takes the bytes received so
     * far, the total and a speed value; nothing in this class calls it.
     */
    public interface DownloadTaskSpeed {
        void onComplete(String fileName, String pathFile);

        void onCompleteCheckSpeed(long soFar, long total, long speed);

        void onFail(String message);
    }
}
