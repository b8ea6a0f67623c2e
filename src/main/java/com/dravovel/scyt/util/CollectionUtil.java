/*
 * Null-safe emptiness checks: each returns true only when the collection, map or array is non-null
 * and holds at least one element.
 */
package com.dravovel.scyt.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public class CollectionUtil {
	
	public static <E> boolean isNotEmptyCollection(Collection<E> obj){
		return obj!=null && !obj.isEmpty();
	}
	
	public static <K, V> boolean isNotEmptyMap(Map<K, V> obj){
		return obj!=null && !obj.isEmpty();
	}
	
	public static boolean isNotEmptyArray(Object[] array){
		return array!=null && array.length>0;
	}
}
