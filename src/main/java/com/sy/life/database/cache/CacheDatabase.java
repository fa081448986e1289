/*
 * Defines the cache.db database at version 1, with a single entity_cache table whose creation
 * statement is passed to DatabaseHelper's constructor. An upgrade drops the table and calls
 * onCreate, so any version change discards every cached row.
 */
package com.sy.life.database.cache;

import android.database.sqlite.SQLiteDatabase;

import net.pridera.framework.database.DatabaseHelper;

import java.util.Collections;

/**
 * 接口数据缓存库：表entity_cache(key, data, time)
 */
public class CacheDatabase extends DatabaseHelper {

	public static final String TABLE = "entity_cache";

	public CacheDatabase() {
		// key is the primary key, which lets EntityCache.put replace an existing row with INSERT
		// OR REPLACE.
		super("cache.db", 1, Collections.singletonList("CREATE TABLE IF NOT EXISTS " + TABLE
				+ "(key TEXT PRIMARY KEY, data BLOB, time INTEGER)"));
	}

	@Override
	protected void createTables() {
	}

	@Override
	protected void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(database);
	}

	/**
	 * 清空全部缓存
	 */
	public void clearCache() {
		delete(TABLE, null, null);
	}
}
