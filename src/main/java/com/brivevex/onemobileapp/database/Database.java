/*
 * Opens the app's SQLite database under the name and version from ConfigDB. When the file is first
 * made, it creates two tables: device parameters as code/value text pairs, and push notifications.
 */
package com.brivevex.onemobileapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

	/**
	 * 
	 * @param context {@link Context}
	 */
	public Database(Context context) {
		super(context, ConfigDB.DB_SQL_NAME, null, ConfigDB.DB_SQL_VER);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each parameter row keeps an autoincrement ID beside its code and value, so nothing in
		// this schema stops the same code from being stored twice.
		db.execSQL(String.format("CREATE TABLE %s (ID INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL,%s TEXT NOT NULL);",
				ConfigDB.DB_TABLE_DEVICE_DATA, ConfigDB.DB_COLUMN_PARAM_CD, ConfigDB.DB_COLUMN_PARAM_VALUE));

		// The six text columns are NOT NULL, so every insert must supply all of them; isRead and
		// isSync fall back to 0 when left out.
		db.execSQL(String.format("CREATE TABLE %s (ID INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL,%s TEXT NOT NULL, %s INTEGER  DEFAULT 0, %s INTEGER  DEFAULT 0);",
                ConfigDB.DB_TABLE_PUSH_NOTIF
                , ConfigDB.DB_COL_PN_NOTIF_ID
                , ConfigDB.DB_COL_PN_NOTIF_USER
                , ConfigDB.DB_COL_PN_NOTIF_TITLE
                , ConfigDB.DB_COL_PN_NOTIF_MESSAGE
                , ConfigDB.DB_COL_PN_NOTIF_TYPE
                , ConfigDB.DB_COL_PN_NOTIF_DATE
                , ConfigDB.DB_COL_PN_NOTIF_IS_READ
                , ConfigDB.DB_COL_PN_NOTIF_IS_SYNC));
	}

	/**
	 * SQLiteOpenHelper runs this only when ConfigDB.DB_SQL_VER is raised above the version
	 * recorded in the file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(String.format("DELETE TABLE IF EXISTS %s", ConfigDB.DB_TABLE_DEVICE_DATA));
		onCreate(db);
		db.execSQL(String.format("DELETE TABLE IF EXISTS %s", ConfigDB.DB_TABLE_PUSH_NOTIF));
		onCreate(db);
	}
}
