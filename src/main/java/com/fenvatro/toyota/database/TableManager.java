/*
 * Builds table DDL by reading @Table and @Column through reflection; getTableName throws
 * NullPointerException for a class without @Table.
 */
package com.fenvatro.toyota.database;

import android.database.sqlite.SQLiteDatabase;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;

import java.lang.reflect.Field;

/**
 * Creates and drops the tables of entity classes marked with @Table; each @Column field is a
 * TEXT column.
 */
public class TableManager {

	public static String getTableName(Class<?> clazz) {
		return clazz.getAnnotation(Table.class).name();
	}

	public static void createTables(SQLiteDatabase db, Class<?>[] tables) {
		for (Class<?> clazz : tables) {
			// HeadNewsInfo, for example, yields CREATE TABLE IF NOT EXISTS headnews (_id INTEGER
			// PRIMARY KEY AUTOINCREMENT, title TEXT, ..., type TEXT), in getDeclaredFields order;
			// an existing table is left untouched, so a new @Column is not added to it.
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(getTableName(clazz)).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : clazz.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					sql.append(", ").append(column.name()).append(" TEXT");
				}
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	public static void dropTables(SQLiteDatabase db, Class<?>[] tables) {
		for (Class<?> clazz : tables) {
			db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
		}
	}
}
