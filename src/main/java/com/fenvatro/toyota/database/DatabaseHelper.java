/*
 * Opens the SQLite database and builds its schema from the given table classes through
 * TableManager. On a version change it drops every listed table and recreates it, so stored rows
 * are lost on upgrade.
 */
package com.fenvatro.toyota.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Class<?>[] tables;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, Class<?>[] tables) {
		super(context, name, factory, version);
		this.tables = tables;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableManager.createTables(db, tables);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TableManager.dropTables(db, tables);
		onCreate(db);
	}
}
