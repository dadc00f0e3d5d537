/*
 * Builds the bundle that onError receives, with the message under the key "error_msg".
 */
package cn.mividor.extension.util;

import android.os.Bundle;

public class ListenerInfoUtil {

	/** The bundle that a listener's onError gets; the message may be null. */
	public static Bundle getErrorBundle(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("error_msg", msg);
		return bundle;
	}
}
