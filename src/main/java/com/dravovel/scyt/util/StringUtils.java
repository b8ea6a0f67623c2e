/*
 * Null-tolerant string checks: emptiness counts whitespace-only text as empty, and the substring
 * test returns false instead of throwing on null.
 */
package com.dravovel.scyt.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/** null、空串或只含空白字符时为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** str 中是否含有 key */
	public static boolean isHave(String str, String key) {
		if (str == null || key == null) {
			return false;
		}
		return str.indexOf(key) != -1;
	}
}
