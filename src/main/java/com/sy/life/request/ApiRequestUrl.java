/*
 * Base for API requests that turns an entity's URL and parameters into a signed request URL and a
 * cache key. buildUrl must run first: it joins the sorted parameters through buildParams, takes
 * the cache key from that result or from cacheKeyOverride, and then appends the signed suffix from
 * buildSuffix. buildForm later reads that suffix back out of urlWhole, so it relies on buildUrl
 * having filled urlWithParams and urlWhole.
 */
package com.sy.life.request;

import com.sy.life.ApiSigner;
import com.sy.life.entity.IJsonEntity;

import net.pridera.framework.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求基类
 */
public abstract class ApiRequestUrl {

	/**
	 * 接口实体
	 */
	protected IJsonEntity entity;

	protected long cacheMillis = 0;

	protected String url = "";
	
	protected String urlWhole = "";
	
	protected String urlWithParams = "";

	protected String cacheKey = "";

	protected String cacheKeyOverride = null;
	
	/**
	 * 初始化URL（其中包括缓存时间与基础路径）
	 */
	public ApiRequestUrl(IJsonEntity entity){
		
		this.entity = entity;
		this.url = entity.getUrl();
		// The entity's cache time is taken as minutes, so 5 becomes 300000 milliseconds.
		this.cacheMillis = entity.getCacheTime() * 60 * 1000;
		
	}
	
	/**
	 * URL签名、构造请求URL
	 */
	protected final void buildUrl(HashMap<String, String> params) {
		this.urlWithParams = url + buildParams(params); 
		// The key leaves out the timestamp and signature suffix, so the same parameters map to the
		// same key on every call.
		this.cacheKey = cacheKeyOverride == null ? urlWithParams
				: cacheKeyOverride;
		this.urlWhole = urlWithParams + buildSuffix(params);
		
		Logger.info("[urlWhole]:" + urlWhole);
	}

	/**
	 * 构筑Suffix并URL签名
	 */
	protected final String buildSuffix(HashMap<String, String> params) {
		String timestamp = ApiSigner.timestamp();
		String vkey = ApiSigner.sign(timestamp);
		StringBuilder paramBuilder = new StringBuilder("&actid=VELO&version=4.3.1&ts=").append(timestamp);
		// A vkey already present in params suppresses the generated one.
		if(params == null) {
			paramBuilder.append("&vkey=").append(vkey);
		} else if(!params.containsKey("vkey")) {
			paramBuilder.append("&vkey=").append(vkey);
		}
		paramBuilder.append("&mobiletype=2");
		// With no '=' in urlWithParams (no parameters), the leading '&' is dropped so the suffix
		// begins with "actid=".
		return urlWithParams.contains("=")?paramBuilder.toString():paramBuilder.toString().substring(1);
	}
	
	/**
	 * 网络请求参数：调用参数加上次构筑URL的Suffix
	 */
	protected final HashMap<String, String> buildForm(HashMap params) {
		HashMap<String, String> form = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		// The text after urlWithParams is the suffix; each "key=value" piece is split at its first
		// '=' and put into the form, replacing a caller entry with the same key.
		for (String pair : urlWhole.substring(urlWithParams.length()).split("&")) {
			// The empty piece before a leading '&' is skipped.
			if (pair.length() > 0) form.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return form;
	}

	/**
	 * Api请求参数构筑
	 */
	protected final String buildParams(HashMap<String, String> params) {
		
		if(params==null || params.isEmpty()) return "";
		
		StringBuilder paramBuilder = new StringBuilder();

		List<Map.Entry<String, String>> sortedParams = new ArrayList<Map.Entry<String, String>>(
				params.entrySet());

		Collections.sort(sortedParams, new ParamKeyComparator(this));

		for (Map.Entry<String, String> entry : sortedParams) {
			
			paramBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
			
		}

		// substring(1) removes the first '&'; for {b=2, a=1} the result is "a=1&b=2".
		return paramBuilder.toString().substring(1);
	}
	
}
