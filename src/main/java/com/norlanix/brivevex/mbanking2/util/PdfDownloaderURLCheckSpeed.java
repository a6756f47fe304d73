/*
 * Downloads a PDF on a background thread into the app's external Downloads folder and reports the
 * saved path and timing figures through a DownloadFile.DownloadTaskSpeed callback. onPreExecute
 * shows the loading indicator, and doInBackground passes the URL and file name to
 * downloadFileUrlCheckSpeed with a wrapper callback. The wrapper forwards each result to the
 * caller's callback and then cancels the indicator. The download fills the shared fields
 * totalSize, startTime and endTime before it calls onComplete, and the wrapper reads them there.
 * Redirects are followed by openConnectionWithRedirect before the body is streamed.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.norlanix.brivevex.mbanking2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class PdfDownloaderURLCheckSpeed extends AsyncTask<String, Void, Void> {
    /**
     * Caller's callback; the wrapper in doInBackground forwards each download result to it.
     */
    private final DownloadFile.DownloadTaskSpeed downloadTaskSpeed;
    private Context context;
    /**
     * Written by downloadFileUrlCheckSpeed and read by the wrapper's onComplete, so they only hold
     * meaningful values after a successful download.
     */
    private long startTime ;
    private long endTime ;
    private long totalSize ;

    public PdfDownloaderURLCheckSpeed(Context context, DownloadFile.DownloadTaskSpeed downloadTask) {
        this.downloadTaskSpeed = downloadTask;
        this.context = context;
    }

    protected void onPreExecute() {

        Loading.showLoading(context);


    }

    /**
     * Expects at least two arguments: the URL first and the file name second. The wrapper's
     * methods run on this background thread, so the caller's callback is also invoked off the UI
     * thread.
     */
    protected Void doInBackground(String... arg0) {

       String fileUrl = arg0[0];
        String fileName = arg0[1];

        downloadFileUrlCheckSpeed(context, fileUrl, fileName, new DownloadFile.DownloadTaskSpeed() {
            @Override
            public void onComplete(String name, String uri) {
                downloadTaskSpeed.onComplete(name,
                        uri);

                // This calls the wrapper's own onCompleteCheckSpeed below. A success therefore
                // reports the path first, then the size and times, and only then cancels the
                // loading indicator.
                onCompleteCheckSpeed(totalSize, startTime, endTime);

            }


            @Override
            public void onFail(String errorMessage) {
                downloadTaskSpeed.onFail(errorMessage);
                // On failure the indicator is cancelled right after the caller is told.
                Loading.cancelLoading();
            }

            @Override
            public void onCompleteCheckSpeed(long _totalSize, long _startTime, long _endTime) {
                downloadTaskSpeed.onCompleteCheckSpeed(totalSize, _startTime, _endTime);

                Loading.cancelLoading();

            }
        });

        return null;
    }

    /**
     * Follows 301, 302 and 303 responses until one is not a redirect, disconnecting each redirect
     * response. The visited set stops loops: A redirecting to B and back to A throws on the second
     * A. getResponseCode already sends the request, so the returned connection has its status
     * read.
     */
    private HttpURLConnection openConnectionWithRedirect(String address) throws IOException {
        boolean redirect = false;
        HttpURLConnection connection = null;
        Set<String> visited = new HashSet<>();

        do {
            URL url = new URL(address);
            if (!visited.add(url.toString())) {
                throw new IOException("Redirect loop at " + url);
            }
            connection = (HttpURLConnection) url.openConnection();

            int responseCode = connection.getResponseCode();

            // checking if status code is a redirect
            redirect = responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER;

            if (redirect) {
                String location = connection.getHeaderField("Location");
                // A relative Location header is resolved against the URL that answered.
                address = new URL(url, location).toString();
                connection.disconnect(); // closing http connection
            }
        } while (redirect);

        return connection;
    }

    public void downloadFileUrlCheckSpeed(Context context, String fileUrl, String fileName,
                                      DownloadFile.DownloadTaskSpeed downloadTask){

        try {
            // For fileName "statement" the target is <external Downloads dir>/statement.pdf;
            // FileOutputStream overwrites an existing file of that name.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName + ".pdf");

            HttpURLConnection c = openConnectionWithRedirect(fileUrl);
            InputStream in = null;
            FileOutputStream f = null;
            try {
                // The connection is already open after getResponseCode, so this call has no
                // further effect.
                c.connect();
                in = c.getInputStream();
                f = new FileOutputStream(file);

                byte[] buffer = new byte[1024 * 1024];
                int len1 = 0; // bytes read in each pass

                // getContentLength returns -1 when the server sends no length, and that -1 is what
                // gets reported.
                totalSize = c.getContentLength();

                // Timing covers only the read/write loop, not connecting or following redirects.
                startTime = System.currentTimeMillis();

                // read returns -1 at the end of the stream, which ends the loop.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                endTime = System.currentTimeMillis();
            } finally {
                // Nested finally: the file is closed first, and the connection is still
                // disconnected and the input closed even if closing the file throws.
                try {
                    if (f != null) f.close();
                } finally {
                    c.disconnect();
                    if (in != null) in.close();
                }
            }

            // Reached only when the whole body was written without an exception.
            downloadTask.onComplete(fileName, file.getPath());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            downloadTask.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadTask.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        } catch (IOException e) {
            e.printStackTrace();
            downloadTask.onFail(context.getString(R.string.mb2_ao_lbl_downloadFailMessage));
        }
    }
}
