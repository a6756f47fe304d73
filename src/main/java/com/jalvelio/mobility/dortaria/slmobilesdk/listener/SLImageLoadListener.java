package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

import android.graphics.Bitmap;

import cz.msebera.android.httpclient.Header;

public interface SLImageLoadListener {

    /**
     *
     * @param image : decoded image
     * @param objSearchKey: used to load the image
     */
    public void imageLoadSuccessful(Bitmap image, byte[] objSearchKey);

    public void imageLoadFailed(int statusCode, Header[] headers, byte[] responseBody);
}
