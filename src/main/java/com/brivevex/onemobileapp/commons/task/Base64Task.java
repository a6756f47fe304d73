package com.brivevex.onemobileapp.commons.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.brivevex.onemobileapp.commons.models.Base64Result;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Reads a file (its path) off the main thread and hands its Base64 content to the listener: to
 * onSuccess, or to onError (with an empty content) when it can't be read.
 */
public class Base64Task extends AsyncTask<String, Void, Base64Result> {
    private final ResultListener listener;
    private boolean failed;

    public interface ResultListener {
        void onSuccess(Base64Result result);

        void onError(Base64Result result);
    }

    public Base64Task(Context context, ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected Base64Result doInBackground(String... paths) {
        String path = paths[0];
        String extention = path != null && path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.') + 1) : "";
        String id = UUID.randomUUID().toString();
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            return new Base64Result(id, Base64.encodeToString(bytes, Base64.NO_WRAP), extention);
        } catch (IOException | RuntimeException e) {
            failed = true;
            return new Base64Result(id, "", extention);
        }
    }

    @Override
    protected void onPostExecute(Base64Result result) {
        if (failed) listener.onError(result);
        else listener.onSuccess(result);
    }
}
