/*
 * Reads single columns from contacts-provider cursors, opens a per-contact phone cursor, and turns
 * photo URIs into bitmaps. Callers walk a Contacts cursor and pass it in. getFirstContactNumber
 * checks hasPhoneNumber on that row, then opens a Phone query for the same contact ID. It reads
 * rows until a non-empty number appears and closes that inner cursor itself. Each value read is
 * logged at debug level.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;

public class SLContactUtil {

	/**
	 * The cursor must already be moved onto a row and include the _ID column; each getter here
	 * reads only the current row.
	 */
	public static String getContactID(Cursor cursor) {
		String contactID = cursor.getString(cursor
				.getColumnIndex(ContactsContract.Contacts._ID));

		SLLogger.logDebug("GET ", "contactID : " + contactID);

		return contactID;
	}

	public static String getDisplayName(Cursor cursor) {
		String displayName = cursor
				.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

		SLLogger.logDebug("GET ", "displayName : " + displayName);

		return displayName;
	}

	public static String getThumbnailURI(Cursor cursor) {
		String thumbnailURI = cursor
				.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

		SLLogger.logDebug("GET ", "thumbnailURI : " + thumbnailURI);

		return thumbnailURI;
	}

	public static String getContactNumber(Cursor cursor) {
		String contactNumber = cursor
				.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

		SLLogger.logDebug("GET ", "contactNumber : " + contactNumber);

		return contactNumber;
	}
	
	/**
	 * Queries all Phone columns (null projection) for rows whose CONTACT_ID equals the bound
	 * argument. The caller owns the returned cursor and must close it.
	 */
	public static Cursor createCursorWithID(Activity activity, String contactID) {
		Cursor phone = activity.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?",
                        new String[] { contactID },
                        null);
		
		SLLogger.logDebug("CREATE ", "cursor : " + phone.toString());
		
		return phone;
	}
	
	/**
	 * HAS_PHONE_NUMBER is read as text and parsed, so "0" gives false and "1" gives true; a value
	 * that is not a number throws NumberFormatException.
	 */
	public static boolean hasPhoneNumber(Cursor cursor) {
		
		boolean hasPhoneNumber = Integer
				.parseInt(cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0;
		
		SLLogger.logDebug("VALIDATE ", "asPhoneNumber : " + hasPhoneNumber);
		
		return hasPhoneNumber;
		
	}
	
	/**
	 * Any failure, including a null or unreadable URI, is caught and printed, and null is
	 * returned.
	 */
	public static Bitmap convertImageURItoBitmap(Activity activity,
			String imageURI) {
		Bitmap bitmap = null;

		try {
			bitmap = MediaStore.Images.Media.getBitmap(
					activity.getContentResolver(), Uri.parse(imageURI));

			SLLogger.logDebug("CONVERT ", "converted Bitmap : " + bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	public static Bitmap verifyThumbnailURI(Activity activity, String imageURI) {
		Bitmap thumbnailBitmap;

		// A null URI gives null at once, without touching the content resolver.
		if (imageURI == null) {

			thumbnailBitmap = null;

		} else {

			thumbnailBitmap = SLContactUtil.convertImageURItoBitmap(activity, imageURI);
		}

		SLLogger.logDebug("CONVERT ", "ThumbnailURI to Bitmap : " + thumbnailBitmap);

		return thumbnailBitmap;

	}
	
	/**
	 * The cursor must sit on a Contacts row for the same contact. Returns "" when the contact has
	 * no number or when every phone row holds a null or empty number.
	 */
	public static String getFirstContactNumber(Activity activity, Cursor cursor, String contactID) {
		String firstContactNumber = "";
		
		if (hasPhoneNumber(cursor)) {
			
			Cursor phone = createCursorWithID(activity, contactID);
			// Rows are read in the cursor's order, and the first non-empty number stops the loop.
			while (phone.moveToNext()) {
				String contactNumber = getContactNumber(phone);
				firstContactNumber = contactNumber != null ? contactNumber : "";
				
				//obtain only the first contact number
				if (firstContactNumber.length() > 0) {
					break;
				}
			}
			phone.close();
		}
		
		SLLogger.logDebug("GET ", "First contactNumber : " + firstContactNumber);
		return firstContactNumber;
	}
}
