/*
 * Makes GET API calls and caches the parsed entities in EntityCache under cacheKey. Each method
 * that takes params calls buildUrl first and reads url and cacheKey only after it. save and
 * saveCache take no params and reuse the key of the last such call, so they must follow one.
 * request serves a cache entry that is not too old unless refresh is set; otherwise it fetches and
 * stores the result. update fetches into the held result, which saveCache stores later.
 */
package com.sy.life.request;

import com.sy.life.cache.EntityCache;
import com.sy.life.entity.IJsonEntity;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.http.HttpResponse;

import java.util.HashMap;

/**
 * 接口请求（GET，结果按URL缓存）
 */
public class ApiRequest extends ApiRequestUrl {

	/**
	 * 最近一次update取得的结果
	 */
	private IJsonEntity result = null;

	public ApiRequest(IJsonEntity entity) {
		super(entity);
	}

	/**
	 * 未强制刷新且缓存未过期时返回缓存，否则请求网络并写入缓存
	 */
	public IJsonEntity request(HashMap params, boolean refresh) throws DatabaseException, ErrorCodeException {
		buildUrl(params);
		// A cacheMillis of zero or less skips the cache read, so every call goes to the network.
		if (!refresh && cacheMillis > 0) {
			IJsonEntity cached = EntityCache.get(cacheKey, cacheMillis);
			if (cached != null) return cached;
		}
		IJsonEntity fetched = fetch(params);
		// The fresh entity is stored with refreshTime true, restarting its age.
		EntityCache.put(cacheKey, fetched, true);
		return fetched;
	}

	public IJsonEntity load(HashMap params, boolean refresh) throws DatabaseException, ErrorCodeException {
		return request(params, refresh);
	}

	/**
	 * 只读缓存（不论是否过期），没有时返回null
	 */
	public IJsonEntity requestSync(HashMap params) throws DatabaseException {
		return loadCache(params);
	}

	/**
	 * 只读缓存（不论是否过期），没有时返回null
	 */
	public IJsonEntity loadCache(HashMap params) throws DatabaseException {
		buildUrl(params);
		// Long.MAX_VALUE as the allowed age makes any stored entry count, however old.
		return EntityCache.get(cacheKey, Long.MAX_VALUE);
	}

	public IJsonEntity loadFromCache(HashMap params) throws DatabaseException {
		return loadCache(params);
	}

	public IJsonEntity load(HashMap params) throws DatabaseException {
		return loadCache(params);
	}

	public void putCache(IJsonEntity data, HashMap params) throws DatabaseException {
		buildUrl(params);
		EntityCache.put(cacheKey, data, true);
	}

	public void saveList(IJsonEntity data, HashMap params) throws DatabaseException {
		putCache(data, params);
	}

	/**
	 * 以最近一次请求的缓存键保存；refreshTime为false时保留原保存时间
	 */
	public void save(IJsonEntity data, boolean refreshTime) throws DatabaseException {
		EntityCache.put(cacheKey, data, refreshTime);
	}

	/**
	 * 请求网络并保留结果（不写缓存），成功返回true
	 */
	public boolean update(HashMap params) {
		buildUrl(params);
		try {
			// result changes only on success; after a failure it keeps the earlier value.
			result = fetch(params);
			return true;
		} catch (ErrorCodeException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void saveCache() throws DatabaseException {
		// Stores whatever update last held, which is null if no update has succeeded yet.
		EntityCache.put(cacheKey, result, true);
	}

	/**
	 * 删除本接口的全部缓存
	 */
	public void clearCache() throws DatabaseException {
		// Deletes every entry whose key starts with url, which covers all param variants of this
		// endpoint.
		EntityCache.deletePrefix(url);
	}

	private IJsonEntity fetch(HashMap params) throws ErrorCodeException {
		// A trailing '?' is dropped because the form params are passed to HttpClient.get
		// separately.
		String base = url.endsWith("?") ? url.substring(0, url.length() - 1) : url;
		HttpResponse response = HttpClient.get(base, buildForm(params));
		if (!"200".equals(response.getCode())) throw new ErrorCodeException(response.getCode());
		return entity.parseJson2Entity(response.getBody());
	}
}
