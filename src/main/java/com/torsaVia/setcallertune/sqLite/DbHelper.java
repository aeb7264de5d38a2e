package com.torsaVia.setcallertune.sqLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the songs database. The columns are created in the order that SongHelper's projection
 * and SELECT * readers expect: id, name, category, favourite, showName.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "songs.db";
	private static final int DATABASE_VERSION = 1;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, category TEXT, "
				+ "favourite TEXT, showName TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
