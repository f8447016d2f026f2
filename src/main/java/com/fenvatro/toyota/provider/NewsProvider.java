/*
 * ContentProvider for the favorites URI that stores nothing: every operation returns null or zero.
 * Its authority serves only as a target that observers of favorite changes can listen on.
 */
package com.fenvatro.toyota.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenvatro.toyota.constants.AppConstants;

/**
 * 收藏变化的通知地址（AppConstants.FAVORITE_URI 及其下级）所属的 provider。
 * 不保存数据，只用来让收藏列表监听 notifyChange。
 */
public class NewsProvider extends ContentProvider {
	/**
	 * Same value as AppConstants.FAVORITE_URI, exposed for callers that refer to the provider
	 * directly.
	 */
	public static final Uri CONTENT_URI = AppConstants.FAVORITE_URI;

	@Override
	public boolean onCreate() {
		// Returns true so the system treats the provider as loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Queries return null, and delete and update report zero rows, so nothing can read data
		// back through this provider.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
