/*
 * Maps one entity class onto its table in the shared app.db by reflection: each @Column field is
 * written as text and parsed back by field type. Each call opens the database through the helper
 * and closes the helper before returning, and every read here goes through query.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.database.DatabaseHelper;
import com.fenvatro.toyota.database.TableManager;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores one entity class in its table of the app database, by its @Column fields.
 */
public class EntityDao<T> {
	private static final String DB_NAME = "app.db";
	private static final int DB_VERSION = 1;
	/**
	 * The full entity list goes to every helper, whichever entity the DAO serves.
	 */
	private static final Class<?>[] TABLES = { UserInfo.class, CarDetailInfo.class,
			AgentInfo.class, HeadNewsInfo.class, DetailNewsInfo.class, CarDiaryInfo.class,
			RefuelInfo.class, AccidentInfo.class };

	private final DatabaseHelper helper;
	private final Class<T> clazz;
	private final String table;

	public EntityDao(Context context, Class<T> clazz) {
		this.helper = new DatabaseHelper(context.getApplicationContext(), DB_NAME, null,
				DB_VERSION, TABLES);
		this.clazz = clazz;
		this.table = TableManager.getTableName(clazz);
	}

	public List<T> query(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having,
				orderBy == null ? "_id" : orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				// Needs a no-argument constructor; fields without @Column, or whose column is
				// unselected or NULL, keep their defaults.
				T item = clazz.newInstance();
				for (Field field : clazz.getDeclaredFields()) {
					Column column = field.getAnnotation(Column.class);
					int index = column == null ? -1 : cursor.getColumnIndex(column.name());
					if (index >= 0 && !cursor.isNull(index)) {
						setValue(item, field, cursor.getString(index));
					}
				}
				list.add(item);
			}
		} catch (Exception e) {
			// Any reflection or parse failure, such as Integer.valueOf on non-numeric text, is
			// rethrown unchecked; finally still closes cursor and helper.
			throw new RuntimeException(e);
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}

	public List<T> findAll() {
		return query(null, null, null, null, null, null, null);
	}

	/** 保存的列表替换表中原有的记录 */
	public void saveAll(List<T> list) {
		// The delete runs outside insertAll's transaction, so if inserting throws, the table is
		// left empty.
		deleteAll();
		insertAll(list);
	}

	protected void insertAll(List<T> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (T item : list) {
				ContentValues values = new ContentValues();
				for (Field field : clazz.getDeclaredFields()) {
					Column column = field.getAnnotation(Column.class);
					if (column != null) {
						field.setAccessible(true);
						Object value = field.get(item);
						// Stored as text: int 3 as "3", true as "true", null as SQL NULL.
						values.put(column.name(), value == null ? null : String.valueOf(value));
					}
				}
				db.insert(table, null, values);
			}
			// Reached only after the last row; an exception skips it, and endTransaction then
			// rolls back every row.
			db.setTransactionSuccessful();
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
			helper.close();
		}
	}

	public void delete(String whereClause, String[] whereArgs) {
		helper.getWritableDatabase().delete(table, whereClause, whereArgs);
		helper.close();
	}

	public void deleteAll() {
		delete(null, null);
	}

	private static void setValue(Object item, Field field, String value) throws IllegalAccessException {
		field.setAccessible(true);
		Class<?> type = field.getType();
		// Parses by field type: "12" becomes 12 for an int field; Boolean.valueOf yields false for
		// anything but "true", ignoring case; any other type besides String makes field.set throw
		// IllegalArgumentException.
		if (type == int.class || type == Integer.class) {
			field.set(item, Integer.valueOf(value));
		} else if (type == long.class || type == Long.class) {
			field.set(item, Long.valueOf(value));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(item, Boolean.valueOf(value));
		} else if (type == double.class || type == Double.class) {
			field.set(item, Double.valueOf(value));
		} else {
			field.set(item, value);
		}
	}
}
