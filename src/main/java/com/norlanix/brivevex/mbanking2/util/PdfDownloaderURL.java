/*
 * Downloads a PDF from a URL in the background and saves it. On Android 10 and later it goes to
 * the shared Downloads collection, and before that to the app's external downloads folder.
 * onPreExecute shows the loading dialog. doInBackground runs the whole download synchronously, and
 * its listener posts the success or failure notification and closes the dialog. The context is
 * held weakly and fetched again at each use.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.dortaria.greatbase.shutil.SHFileHelper;
import com.norlanix.brivevex.mbanking2.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class PdfDownloaderURL extends AsyncTask<String, Void, Void> {
    private final WeakReference<Context> context;

    public PdfDownloaderURL(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        Loading.showLoading(context.get());
    }

    @Override
    protected Void doInBackground(String... params) {

        // Expects the URL then the file name; fewer than two parameters throws
        // ArrayIndexOutOfBoundsException.
        String path = params[0];
        String fileName = params[1];

        // The listener is called on this background thread before downloadFileUrl returns.
        downloadFileUrl(context.get(), path, fileName, new DownloadFile.DownloadTask() {
            @Override
            public void onComplete(String extension, String storedLocation) {
                new NotificationUtil().notificationPDFDownloadShow(context.get(), storedLocation, true);
                Loading.cancelLoading();
            }

            @Override
            public void onFail(String error) {
                new NotificationUtil().notificationPDFDownloadShow(context.get(), null, false);
                Loading.cancelLoading();
            }
        });
        return null;
    }

    /**
     * Opens a connection to {@code urlString}, following 301, 302 and 303 redirects
     * via the Location header until a non-redirect response is received. A redirect back to a URL
     * already visited ends with an IOException.
     */
    private HttpURLConnection openConnectionWithRedirect(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection;
        boolean redirect;
        Set<String> visited = new HashSet<>();
        // The start URL is recorded so a redirect back to it counts as a loop.
        visited.add(url.toString());

        do {
            connection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request; 307 and 308 are not treated as redirects here.
            int status = connection.getResponseCode();
            redirect = status == HttpURLConnection.HTTP_MOVED_PERM
                    || status == HttpURLConnection.HTTP_MOVED_TEMP
                    || status == HttpURLConnection.HTTP_SEE_OTHER;

            if (redirect) {
                String newUrlString = connection.getHeaderField("Location");
                connection.disconnect();
                url = new URL(url, newUrlString);
                if (!visited.add(url.toString())) {
                    throw new IOException("Redirect loop at " + url);
                }

            }
        } while (redirect);

        return connection;
    }

    public void downloadFileUrl(final Context context, final String fileURL, String fileName, final DownloadFile.DownloadTask listener) {
        String storedLocation = "";

        try {
            File outputFile = null;
            Uri collection = null;
            ContentValues contentValues = new ContentValues();
            ContentResolver resolver = context.getContentResolver();

            // Any failure while creating the target is wrapped in an IOException so the outer
            // catch reports it through onFail.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.TITLE, fileName);
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    // MediaStore stores DATE_ADDED in seconds and DATE_TAKEN in milliseconds,
                    // hence the different units.
                    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                    collection = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    if (collection == null) {
                        throw new IOException("Downloads entry could not be created");
                    }
                } else {
                    // Only this path appends ".pdf": "statement" becomes "statement.pdf" in the
                    // app's external downloads folder.
                    outputFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName + ".pdf");
                }
            } catch (Exception ex) {
                throw new IOException(ex);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storedLocation = collection != null ? collection.toString() : "";
                // Needs an Activity on this path; the cast's ClassCastException is not one of the
                // caught types.
                SHFileHelper.allScan((Activity) context);
            } else {
                storedLocation = outputFile != null ? outputFile.getPath() : "";
            }

            OutputStream outputStream = null;
            InputStream inputStream = null;
            HttpURLConnection conn = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outputStream = resolver.openOutputStream(collection);
                } else {
                    outputStream = new FileOutputStream(outputFile);
                }
                final int BUFFER_SIZE = 1024 * 1024; //1 MB
                conn = openConnectionWithRedirect(fileURL);
                conn.connect();
                inputStream = conn.getInputStream();
                int bytesRead = -1;
                byte[] buffer = new byte[BUFFER_SIZE];
                // read returns -1 at end of stream, ending the copy.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // Closing here lets a flush error reach the catch and report failure; the repeat
                // close in finally ignores errors.
                outputStream.close();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // The first argument receives the file name; the second receives the content URI
            // string or file path.
            listener.onComplete(fileName, storedLocation);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        }
    }

    /**
     * Null is skipped and close errors are swallowed, so cleanup never replaces the exception
     * already in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
