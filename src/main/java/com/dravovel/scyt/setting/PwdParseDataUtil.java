/*
 * Parses a JSON string into a map holding its "rt" and "des" string values; if either key is
 * missing or the text is not JSON, it prints the error and returns null.
 */
package com.dravovel.scyt.setting;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdParseDataUtil {
	public static HashMap<String, String> paraseActivationResult(
			String jsonStr) {
		String js = jsonStr.toString();
		HashMap<String, String> valueMap = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(js);

			valueMap.put("rt", object.getString("rt"));
			valueMap.put("des",object.getString("des"));
		} catch (JSONException e) {
			e.printStackTrace();
			valueMap = null;
		}

		return valueMap;

	}
}
