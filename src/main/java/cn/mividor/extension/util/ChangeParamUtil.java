/*
 * Turns an underscore name into camel case: each underscore is dropped and the next character is
 * upper-cased, so "a__b_" gives "aB".
 */
package cn.mividor.extension.util;

public class ChangeParamUtil {

	/** The name under which the game server carries an SDK field: "order_no" is "orderNo". */
	public static String getValue(String name) {
		StringBuilder value = new StringBuilder();
		boolean upper = false;
		for (char c : name.toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				value.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return value.toString();
	}
}
