/*
 * Comparator that orders map entries by their String keys in natural order, so buildParams joins
 * parameters in a fixed, sorted sequence whatever the map's own iteration order.
 */
package com.sy.life.request;

import java.util.Comparator;
import java.util.Map;

/**
 * 请求参数key值排序
 */
final class ParamKeyComparator implements Comparator<Object> {
	
	final ApiRequestUrl owner;
	
	ParamKeyComparator(ApiRequestUrl owner){
		
		this.owner = owner;
		
	}

	@Override
	public final int compare(Object lhs, Object rhs) {

		@SuppressWarnings("unchecked")
		Map.Entry<String, String> leftEntry = (Map.Entry<String, String>) lhs;

		@SuppressWarnings("unchecked")
		Map.Entry<String, String> rightEntry = (Map.Entry<String, String>) rhs;

		// Both arguments must be Map.Entry objects with String keys, otherwise the casts throw
		// ClassCastException.
		return leftEntry.getKey().toString().compareTo(rightEntry.getKey());
	}

}
