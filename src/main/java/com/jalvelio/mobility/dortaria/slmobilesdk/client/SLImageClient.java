/*
 * Downloads an image by GET or POST through a loopj AsyncHttpClient and hands the outcome to the
 * listener given at construction. One binary response handler is built in the constructor and
 * shared by every loadImage call.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLImageLoadListener;

import cz.msebera.android.httpclient.Header;

public class SLImageClient {

	public static final int GET = 1;
	public static final int POST = 2;

	private final int requestType;

	private Context context;
	private SLImageLoadListener listener;

	/**
	 * Responses whose Content-Type matches none of these are passed to onFailure by the binary
	 * handler rather than to onSuccess.
	 */
	private String[] contentTypes = { "application/pdf", "image/png",
			"image/jpeg" };

	private AsyncHttpResponseHandler responseHandler;

	public SLImageClient(Context context, SLImageLoadListener listener,
			int requestType) {
		this.context = context;
		this.listener = listener;
		this.requestType = requestType;
		responseHandler = new BinaryHttpResponseHandler(contentTypes) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] binaryData) {
				SLLogger.logDebug("<-- ", "statusCode : " + statusCode);
				for (Header header : headers) {
					SLLogger.logDebug("<-- ", "header : " + header);
				}
				SLLogger.logDebug("<-- ", "image Byte : "
						+ binaryData.toString());
				// decodeByteArray returns null for bytes it cannot decode, such as a PDF body. In
				// that case the listener gets a null bitmap together with the raw bytes.
				Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
						binaryData.length);
				if (bitmap != null) {
					SLLogger.logDebug("<-- ",
							"image bitmap : " + bitmap.toString());
				}
				listener.imageLoadSuccessful(bitmap, binaryData);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] binaryData, Throwable error) {
				listener.imageLoadFailed(statusCode, headers, binaryData);
			}
		};
	}

	public void loadImage(String url, int requestType) {
		// Turns escaped ampersands back into plain ones, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2".
		url = url.replace("&amp;", "&");
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The requestType argument, not the field, selects the method. Any value other than GET or
		// POST sends nothing, and the listener is never called.
		switch (requestType) {
		case GET:
			asyncHttpClient.get(null, url, null, responseHandler);
			break;

		case POST:
			asyncHttpClient.post(null, url, null, responseHandler);
			break;

		default:
			break;
		}
	}

}
