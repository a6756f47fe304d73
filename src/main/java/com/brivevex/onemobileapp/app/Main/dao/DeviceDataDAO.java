/*
 * Keeps string settings in the OneMobileDeviceData table, one row per ParamCode with its
 * ParamValue. Each method gets a database from the inherited Database helper, runs one statement
 * and closes the database before returning, so no handle is shared between calls. Writes go
 * through insert or update, reads through findByParamCode, and rows are removed with
 * deleteByParamCode.
 */
package com.brivevex.onemobileapp.app.Main.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.database.Database;

public class DeviceDataDAO extends Database {
	public DeviceDataDAO(Context context) {
        super(context);
    }

	public void insert(DeviceDataModel deviceDataModel) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("ParamCode", deviceDataModel.getParamCode());
		values.put("ParamValue", deviceDataModel.getParamValue());
		// CONFLICT_REPLACE deletes any row that clashes with a unique constraint and inserts the
		// new one, so if ParamCode is unique, calling insert again for a code overwrites its
		// value.
		db.insertWithOnConflict("OneMobileDeviceData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
    }

    public String findByParamCode(String paramCode) {
    	SQLiteDatabase db = getWritableDatabase();
    	String whereQuery = "SELECT ParamValue FROM OneMobileDeviceData WHERE ParamCode=?";
    	
    	Cursor cur = db.rawQuery(whereQuery, new String[]{paramCode});
    	// When no row matches, the empty string is returned, so a missing code cannot be told
    	// apart from a stored empty value.
    	String value = "";
    	// Only the first matching row is read, even if several rows share the code.
    	if (cur.moveToFirst()) {
    		value = cur.getString(cur.getColumnIndex("ParamValue"));
		}
    	cur.close();
		db.close();
		return value;
    }

    public void update(DeviceDataModel device) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ParamValue", device.getParamValue());

        // Only ParamValue is changed; if no row has this ParamCode, nothing is written, unlike
        // insert.
        db.update("OneMobileDeviceData", values, "ParamCode = ?",new String[]{ device.getParamCode() });
        db.close();
    }

    public void deleteByParamCode(String code){
        SQLiteDatabase db = getWritableDatabase();
        db.delete("OneMobileDeviceData", "ParamCode = ?",new String[]{ code });
        db.close();
    }
    
}
