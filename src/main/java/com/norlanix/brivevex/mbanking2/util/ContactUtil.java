/*
 * Reads a picked contact's phone numbers and display name from the contacts provider, and requests
 * READ_CONTACTS at runtime. getPhoneNumber queries the given contact URI. For each row flagged as
 * having a number, it runs a second query on the phone table keyed by that contact's id. getName
 * reads the display name from the same URI. mayRequestContacts returns true when the permission is
 * already usable and otherwise starts a request.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

public class ContactUtil {
    public static String[] getPhoneNumber(Context c, Uri uri) {
        String[] _phoneNumber = null;
        int _i = 0;
        Cursor curC = null;
        Cursor pCur = null;

        try {
            ContentResolver cr = c.getContentResolver();
            curC = cr.query(uri, null, null, null, null);
            while (curC.moveToNext()) {
                String id = curC.getString(curC.getColumnIndex(ContactsContract.Contacts._ID));
                String name =
                        curC.getString(curC.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read as text and parsed; contacts without a number are
                // skipped and leave the array untouched.
                if (Integer.parseInt(curC.getString(curC.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    //{Here you can check with contact id in contact table and get it phone number.}
                    pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    // The array is sized from the row count and replaced for each matching
                    // contact. With several contact rows, only the last one that has numbers is
                    // returned; the result is null if none has any.
                    _phoneNumber = new String[pCur.getCount()];
                    _i = 0;
                    while (pCur.moveToNext()) {
                        _phoneNumber[_i] = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        _i++;
                    }
                    pCur.close();
                }
            }
            curC.close();
        } catch (Exception ignored) {
            // On any exception this returns an array of length _i with every slot null, where _i
            // counts the numbers read from the current phone query before the failure.
            return new String[_i];
        } finally {
            // Closes whichever cursor an exception left open; normal paths already close both
            // inside the try.
            if (pCur != null && !pCur.isClosed()) {
                pCur.close();
            }
            if (curC != null && !curC.isClosed()) {
                curC.close();
            }
        }

        return _phoneNumber;
    }

    public static String getName(Context c, Uri uri) {
        String _name = "";

        ContentResolver cr = c.getContentResolver();
        // Keeps the last row's DISPLAY_NAME; an empty result leaves the initial empty string.
        Cursor curC = cr.query(uri, null, null, null, null);
        while (curC.moveToNext()) {
            _name = (curC.getString(curC.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
        }
        curC.close();

        return _name;
    }


    public static final int PICK_CONTACT = 1000;
    public static final int Request_Code = 16;

    public static boolean mayRequestContacts(Context context, int _requestCode) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context.checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Below M, or with the permission already granted, no Activity is needed; past this point
        // the context must be an Activity or the cast throws.
        Activity _activity = (Activity) context;
        // The request is issued with the same code whether or not a rationale is indicated. The
        // result arrives through the Activity's permission callback under _requestCode, and this
        // call returns false in the meantime.
        if (_activity.shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            _activity.requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, _requestCode);
        } else {
            _activity.requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, _requestCode);
        }
        return false;
    }
}
