/*
 * Caches serialized entities in an SQLite table keyed by string, with a save time on each row. The
 * static get, put and deletePrefix each open the shared CacheDatabase lazily, so they need no
 * setup call. get filters rows by age, put can keep the first save time, and deletePrefix clears
 * every key that shares a prefix. Instances only wrap a prototype, so that read can look up an
 * entry by request parameters through ApiRequest.loadCache.
 */
package com.sy.life.cache;

import android.database.Cursor;

import com.sy.life.database.cache.CacheDatabase;
import com.sy.life.entity.IJsonEntity;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.database.DatabaseHelper;
import net.pridera.framework.exception.DatabaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * 接口实体缓存：实体序列化后按请求URL保存
 */
public class EntityCache {

	/**
	 * Created on first use by open and then shared by every static method for the life of the
	 * process.
	 */
	private static CacheDatabase database = null;

	/**
	 * Entity type handed to ApiRequest on each read.
	 */
	private final IJsonEntity prototype;

	public EntityCache(IJsonEntity prototype) {
		this.prototype = prototype;
	}

	/**
	 * 读取该接口以params请求时保存的实体，没有时返回null
	 */
	public IJsonEntity read(HashMap params) throws DatabaseException {
		return new ApiRequest(prototype).loadCache(params);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and create two
	 * databases.
	 */
	private static synchronized void open() {
		if (database == null) database = new CacheDatabase();
	}

	/**
	 * 保存时间在maxAgeMillis以内的实体，没有时返回null
	 */
	public static IJsonEntity get(String key, long maxAgeMillis) throws DatabaseException {
		open();
		Cursor cursor = DatabaseHelper.rawQuery("SELECT data, time FROM " + CacheDatabase.TABLE + " WHERE key = ?", new String[] { key });
		try {
			// A missing row and a stale row both return null. For example, with maxAgeMillis
			// 60000, a row saved 90000 ms ago gives 90000 > 60000 and is treated as absent, while
			// a row saved exactly 60000 ms ago is still returned.
			if (!cursor.moveToFirst() || System.currentTimeMillis() - cursor.getLong(1) > maxAgeMillis) return null;
			// Column 0 is data and column 1 is time, in the order of the SELECT.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
			return (IJsonEntity) in.readObject();
		} catch (IOException e) {
			throw new DatabaseException(e);
		} catch (ClassNotFoundException e) {
			throw new DatabaseException(e);
		} finally {
			// The cursor is closed on every path, including the early null return and both
			// exception paths.
			cursor.close();
		}
	}

	/**
	 * 保存实体；refreshTime为false且已有记录时保留原保存时间
	 */
	public static void put(String key, IJsonEntity data, boolean refreshTime) throws DatabaseException {
		open();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(data);
			out.close();
		} catch (IOException e) {
			throw new DatabaseException(e);
		}
		Long now = Long.valueOf(System.currentTimeMillis());
		// With refreshTime false, COALESCE reuses the existing row's time and falls back to now
		// only for a new key. The extra key fills the subquery placeholder, so that array has four
		// values instead of three.
		DatabaseHelper.execSql("INSERT OR REPLACE INTO " + CacheDatabase.TABLE + "(key, data, time) VALUES (?, ?, "
				+ (refreshTime ? "?)" : "COALESCE((SELECT time FROM " + CacheDatabase.TABLE + " WHERE key = ?), ?))"),
				refreshTime ? new Object[] { key, bytes.toByteArray(), now } : new Object[] { key, bytes.toByteArray(), key, now });
	}

	/**
	 * 删除键以prefix开头的全部记录
	 */
	public static void deletePrefix(String prefix) throws DatabaseException {
		open();
		// substr compares the first prefix.length() characters, so the prefix "abc" removes "abc"
		// and "abcd" but not "ab"; unlike LIKE, a % or _ in the prefix matches only itself.
		DatabaseHelper.execSql("DELETE FROM " + CacheDatabase.TABLE + " WHERE substr(key, 1, ?) = ?",
				new Object[] { Integer.valueOf(prefix.length()), prefix });
	}
}
