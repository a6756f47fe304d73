/*
 * Hands a PDF, named by a path or URI string in an intent extra, to an external viewer app and
 * then closes itself. The string is saved across recreation. How it becomes a viewable URI depends
 * on the Android version. If no app can open PDFs, a toast is shown before finishing.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norlanix.brivevex.mbanking2.R;

import java.io.File;
import java.util.Objects;

public class OpenPDFActivity extends AppCompatActivity {
    public static final String KEY_PDF_PATH = "pdf_path";

    private String path = "";
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_PDF_PATH, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            path = getIntent().getStringExtra(KEY_PDF_PATH);
        } else {
            path = savedInstanceState.getString(KEY_PDF_PATH);
        }

        setContentView(R.layout.activity_open_pdf);

        openPDF(path);
    }

    /**
     * On Android 10 and later the string is parsed as a URI as it is. On 7 to 9 its path becomes a
     * FileProvider URI under the package name plus ".provider", but only when the file exists.
     * Below 7 a plain file URI is used.
     */
    public void openPDF(String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = Uri.parse(filePath);
                goToIntent(i, uri);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = Uri.parse(filePath);
                File file = new File(Objects.requireNonNull(uri.getPath()));
                if (file.exists()) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    goToIntent(i, uri);
                }
            } else {
                Uri uri = Uri.fromFile(new File(filePath));
                goToIntent(i, uri);
            }
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this, "No PDF Viewer", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Grants the viewer read access to the URI, keeps the viewer out of history, and finishes this
     * activity right after starting it.
     */
    private void goToIntent(Intent i, Uri uri) {
        i.setDataAndType(uri, "application/pdf");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
        finish();
    }
}
