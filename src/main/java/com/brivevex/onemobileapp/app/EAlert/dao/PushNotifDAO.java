/*
 * Stores push notifications in the local PushNotif table and reads them back, using the database
 * from the Database base class. Every method opens the writable database, runs one statement and
 * closes it again, so calls share no open connection or cursor. Rows are filtered by the user they
 * were saved for or by their sync flag. The isRead and isSync columns are never written by insert;
 * they change only through updateIsRead and updateIsSync.
 */
package com.brivevex.onemobileapp.app.EAlert.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivevex.onemobileapp.app.EAlert.models.PushNotif;
import com.brivevex.onemobileapp.database.Database;

import java.util.ArrayList;

public class PushNotifDAO extends Database {

    public PushNotifDAO(Context context) {
        super(context);
    }

    /**
     * Writes the notification's ID, title, message, type, date and user. isRead and isSync are not
     * set here, so a new row gets whatever defaults the table defines.
     */
    public void insert(PushNotif model){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("notifID", model.getNotifID());
        values.put("notifTitle", model.getNotifTitle());
        values.put("notifMessage", model.getNotifMessage());
        values.put("notifType", model.getNotifType());
        values.put("notifDate", model.getNotifDate());
        values.put("notifUser", model.getUserId());
        // With CONFLICT_REPLACE, a row that breaks a unique constraint makes SQLite delete the old
        // row and insert this one. If notifID is such a key, saving the same notification again
        // resets isRead and isSync to their defaults.
        db.insertWithOnConflict(
                "PushNotif",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
        db.close();
    }

    /**
     * Looks up a single notification. If no row matches, the empty model created first is returned
     * rather than null, so callers have to check its fields.
     */
    public PushNotif findByNotifID(String notifID){
        PushNotif model = new PushNotif();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT notifID,notifTitle,notifMessage,notifType,notifDate,isRead " +
                                        "FROM PushNotif WHERE notifID=?"
                , new String[] { notifID });
        // Only the first matching row is read. The user and isSync columns are not selected, so
        // those fields stay unset on the returned model.
        if(cursor.moveToFirst()){
            model.setNotifID(cursor.getString(cursor.getColumnIndex("notifID")));
            model.setNotifTitle(cursor.getString(cursor.getColumnIndex("notifTitle")));
            model.setNotifMessage(cursor.getString(cursor.getColumnIndex("notifMessage")));
            model.setNotifType(cursor.getString(cursor.getColumnIndex("notifType")));
            model.setIsRead(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isRead"))));
            model.setNotifDate(cursor.getString(cursor.getColumnIndex("notifDate")));
        }
        cursor.close();
        db.close();
        return model;
    }

    /**
     * Sets isRead to 1 on every row with this ID. An unknown ID changes nothing and raises no
     * error.
     */
    public void updateIsRead(String notifID){
        //update row notifID is read
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isRead",1);
        db.update("PushNotif", values, "notifID = ?",
                new String[] { notifID });
        db.close();
    }

    /**
     * Marks the row as synced, so getPushNotifListUnSync no longer returns it.
     */
    public void updateIsSync(String notifID){
        //update row notifID is synced
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isSync",1);
        db.update("PushNotif", values, "notifID = ?",
                new String[] { notifID });
        db.close();
    }

    /**
     * Returns all notifications saved for one user, newest first. The result is an empty list when
     * the user has none.
     */
    public ArrayList<PushNotif> getPushNotifList(String user){
        ArrayList<PushNotif> pushNotifArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String[] columns = {
                "notifID",
                "notifTitle",
                "notifMessage",
                "notifType",
                "notifDate",
                "isRead",
                "isSync"
        };

        // The sort is done on the stored notifDate text, so it matches time order only if every
        // date uses the same zero-padded, year-first format.
        Cursor cursor = db.query("PushNotif",
                columns,
                "notifUser = ?",
                new String[] { user }, //values for the "where" clause
                null, //columns to group by
                null, //columns to filter by row group
                "notifDate DESC" //sort order
        );

        // The query runs when the cursor is first moved. Each row becomes a new model, and isRead
        // and isSync are read as text and parsed to ints.
        while (cursor.moveToNext()) {
            PushNotif pushNotif = new PushNotif();
            pushNotif.setNotifID(cursor.getString(cursor.getColumnIndex("notifID")));
            pushNotif.setNotifTitle(cursor.getString(cursor.getColumnIndex("notifTitle")));
            pushNotif.setNotifMessage(cursor.getString(cursor.getColumnIndex("notifMessage")));
            pushNotif.setNotifType(cursor.getString(cursor.getColumnIndex("notifType")));
            pushNotif.setNotifDate(cursor.getString(cursor.getColumnIndex("notifDate")));
            pushNotif.setIsRead(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isRead"))));
            pushNotif.setIsSync(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSync"))));
            pushNotifArrayList.add(pushNotif);
        }
        cursor.close();
        db.close();

        return pushNotifArrayList;
    }

    /**
     * Collects every notification whose isSync is 0, for all users and in no set order, for code
     * that still has to report them.
     */
    public ArrayList<PushNotif> getPushNotifListUnSync(){
        ArrayList<PushNotif> pushNotifArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String[] columns = {
                "notifID",
                "notifTitle",
                "notifMessage",
                "notifType",
                "notifDate",
                "isRead",
                "isSync"
        };

        // The flag is bound as the string "0"; SQLite's column affinity decides how that compares
        // with the stored value.
        Cursor cursor = db.query(
                "PushNotif",
                columns,
                "isSync= ?",
                new String[] { String.valueOf(0) }, //values for the "where" clause
                null, //columns to group by
                null, //columns to filter by row group
                null //sort order
        );

        while (cursor.moveToNext()) {
            PushNotif pushNotif = new PushNotif();
            pushNotif.setNotifID(cursor.getString(cursor.getColumnIndex("notifID")));
            pushNotif.setNotifTitle(cursor.getString(cursor.getColumnIndex("notifTitle")));
            pushNotif.setNotifMessage(cursor.getString(cursor.getColumnIndex("notifMessage")));
            pushNotif.setNotifType(cursor.getString(cursor.getColumnIndex("notifType")));
            pushNotif.setNotifDate(cursor.getString(cursor.getColumnIndex("notifDate")));
            pushNotif.setIsRead(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isRead"))));
            pushNotif.setIsSync(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isSync"))));
            pushNotifArrayList.add(pushNotif);
        }
        cursor.close();
        db.close();

        return pushNotifArrayList;
    }

    /**
     * Removes all rows with this notification ID; an unknown ID deletes nothing.
     */
    public void delete(String notifID){
        //delete row notif id
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PushNotif", "notifID = ?",
                new String[] { notifID });
        db.close();
    }
}
