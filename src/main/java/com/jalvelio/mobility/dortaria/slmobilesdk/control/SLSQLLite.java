/*
 * Base class for an app's SQLite helper. Subclasses supply the schema in onCreate and the upgrade
 * steps; the methods here run generic existence checks, updates, drops and clears on the database
 * the helper opens.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SLSQLLite extends SQLiteOpenHelper {

	/**
	 * set name and version into super constructor, define whole structure in onCreate()
	 * @param context
	 * @param name
	 * @param version
	 */
	public SLSQLLite(Context context, String name, int version) {
		super(context, name, null, version);
	}
	
	public boolean isRecordExist(String tableName, String[] columns, String selection, 
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor dataCur = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		// Only the row count is kept, and the cursor is closed before returning. A query that
		// matches no rows gives false.
		int count = dataCur.getCount();
		dataCur.close();
		if (count==0) {
			return false;
		}
		
		return true;
	}
	
	public int updateRecord(String tableName, String[] setColumnName, String[] setColumnValue, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues updateValues = new ContentValues();
		// Names and values are paired by index, so setColumnValue needs at least as many entries
		// as setColumnName; otherwise an ArrayIndexOutOfBoundsException is thrown.
		for (int i=0; i<setColumnName.length; i++) {
			updateValues.put(setColumnName[i], setColumnValue[i]);
		}
		
		int rowAffected = db.update(tableName, updateValues, whereClause, whereArgs);
		return rowAffected;
	}
	
	/**
	 * drops the given table if it exists
	 * @param tableName
	 */
	public void deleteTable(String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String dropTableStatement = "DROP TABLE IF EXISTS "+tableName;
		db.execSQL(dropTableStatement);
	}
	
	/**
	 * deletes all rows of the given table
	 * @param tableName
	 */
	public void clearTable(String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row but keeps the table.
		db.delete(tableName, null, null);
	}
	
	public void closeDB() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.close();
	}
	
}
