/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FloatWindowManager {

	private static final Map<Context, FloatWindowManager> managers = new HashMap<>();
	private String state = "hidden";

	public static synchronized FloatWindowManager getInstance(Context context) {
		if (!managers.containsKey(context)) {
			managers.put(context, new FloatWindowManager());
		}
		return managers.get(context);
	}

	public void showFloat() {
		state = "shown";
	}

	public void hideFloat() {
		state = "hidden";
	}

	public void destroyFloat() {
		state = "destroyed";
	}

	/** "shown", "hidden" or "destroyed". */
	public String getState() {
		return state;
	}
}
