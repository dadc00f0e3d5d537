/*
 * A plain map lookup; a null map throws NullPointerException.
 */
package cn.mividor.extension.util;

import java.util.Map;

public class Utils {

	/** The role info's value under the key, or null where it has none. */
	public static String getItem(Map<String, String> map, String key) {
		return map.get(key);
	}
}
