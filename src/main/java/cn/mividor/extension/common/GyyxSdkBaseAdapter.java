/*
 * Subclasses implement the game-facing jobs and call the protected helpers around the platform's
 * own sign-in and pay. uploadToken turns a platform token into the game server's user id and keeps
 * it in userInfo, and backSuccess then reports that id. rechargeParamJudge and getPayID come
 * before a payment. Every request is built by body, which always adds the app id, and is sent by
 * post as JSON to the server URL plus a path. uploadToken and getPayID wait for the reply on the
 * calling thread, while role and start-log reports go through postLater and their replies are
 * dropped.
 */
package cn.mividor.extension.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.mividor.extension.util.ListenerInfoUtil;
import cn.mividor.extension.util.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * What every channel adapter shares: the jobs that the game calls, and the talks with the game
 * server that stand around the channel platform's own sign-in and pay.
 */
public abstract class GyyxSdkBaseAdapter {

	protected GyyxConfigParameters mConfig;
	protected Activity mContext;
	protected UserInfo userInfo;
	protected GyyxListener mLoginListener, mPayListener, mLogoutListener;

	public abstract void initGYApp(GyyxConfigParameters config, Activity act, GyyxListener listener);

	public abstract void loginGYApp(GyyxConfigParameters config, GyyxListener listener, Context context);

	public abstract void logoutGYApp(GyyxConfigParameters config, GyyxListener listener, Context context);

	public abstract void rechargeGYApp(GyyxConfigParameters config, String outItemId, double price,
			int outNum, String orderNo, String outServer, Map obligate, Activity activity,
			GyyxListener listener);

	public abstract void showUserCenterGYApp(Context context, GyyxListener listener);

	public abstract void resumeGYApp(Activity activity);

	public abstract void pauseGYApp();

	public abstract void stopGYApp();

	public abstract void destoryGYApp();

	public abstract void exitGYApp(Context context, GyyxListener listener);

	public abstract boolean isExit();

	public abstract void onNewIntentGYApp(Intent intent);

	public abstract void activityResultGYApp(Activity activity, int requestCode, int resultCode, Intent data);

	/** The hooks below are left empty for channels that need nothing there. */
	public void startGYApp(Activity activity) {
	}

	public void restartGYApp(Activity activity) {
	}

	public void applicationAttachBaseContext(GyyxConfigParameters config, Context application) {
	}

	public void applicationOnCreate(GyyxConfigParameters config, Context application) {
	}

	public void setLogoutListener(GyyxListener listener) {
		mLogoutListener = listener;
	}

	public void uploadLoginMessage(Context context, Map<String, String> roleInfo) {
		uploadRole(roleInfo, false);
	}

	public void uploadUserMessage(Context context, Map<String, String> roleInfo, boolean isCreateRole) {
		uploadRole(roleInfo, isCreateRole);
	}

	private void uploadRole(Map<String, String> roleInfo, boolean created) {
		// Both role reports end here, and created tells the server whether the role is new. The
		// userInfo field must be set, or this throws on the caller's thread. Its id is null before
		// a successful uploadToken, and the JSONObject put then leaves the userId field out.
		postLater(mConfig, "/role", body(mConfig, roleInfo, "userId", userInfo.getID(), "created", created));
	}

	/** Tells the game server that the app has started. */
	protected void uploadStartLog(GyyxConfigParameters config, Activity activity) {
		postLater(config, "/startLog", body(config, null, "packageName", activity.getPackageName()));
	}

	/**
	 * Has the game server check the platform's token; on success the user's id is kept in
	 * userInfo, else the listener hears onError.
	 */
	protected boolean uploadToken(GyyxConfigParameters config, GyyxListener listener,
			String token, String username) {
		JSONObject reply = post(config, "/token", body(config, null, "userName", username, "token", token));
		// A missing reply (server unreachable, an error status or unreadable text) and a reply
		// without userId both become the empty string, so one check covers both; userInfo is left
		// unchanged on failure.
		String userId = reply == null ? "" : reply.optString("userId");
		if (userId.length() == 0) {
			listener.onError(ListenerInfoUtil.getErrorBundle("token refused"));
			return false;
		}
		// The userInfo field must be non-null here. The id stays until the next successful call
		// overwrites it.
		userInfo.setID(userId);
		return true;
	}

	protected void backSuccess(GyyxListener listener, String token) {
		Bundle bundle = new Bundle();
		// The id comes from userInfo, so this must follow a successful uploadToken or the bundle
		// carries a null user_id.
		bundle.putString("user_id", userInfo.getID());
		bundle.putString("token", token);
		listener.onComplete(bundle);
	}

	protected boolean rechargeParamJudge(double price, int outNum, String orderNo, GyyxListener listener) {
		// Any bad value gives onError and false, for example a price of 0, an outNum of 0, or an
		// order number of "". The null check comes first, so length() is never called on null.
		if (price <= 0 || outNum <= 0 || orderNo == null || orderNo.length() == 0) {
			listener.onError(ListenerInfoUtil.getErrorBundle("bad recharge parameters"));
			return false;
		}
		return true;
	}

	/** The game server's platform order for the game's order, or null when it has none. */
	protected JSONObject getPayID(GyyxConfigParameters config, String orderNo, String userId,
			String itemId, String num, String price, String total, String server, Map obligate) {
		// The game's values travel as strings. Entries from obligate go in first, so one named
		// like a field here, such as "userId", is overwritten. A null result means the server gave
		// no order, for example for a refused game order number.
		return post(config, "/order", body(config, obligate, "gameOrderNo", orderNo, "userId", userId,
				"itemId", itemId, "num", num, "price", price, "total", total, "server", server));
	}

	/** A request with the app id, the entries of the map, if any, and the fields as name, value pairs. */
	private static JSONObject body(GyyxConfigParameters config, Map entries, Object... fields) {
		// appId and the fields are put after the map's entries, so they replace entries with the
		// same names.
		JSONObject body = entries == null ? new JSONObject() : new JSONObject(entries);
		try {
			body.put("appId", config.getAppId());
			// Fields must come as name, value pairs with String names. Any exception here, such as
			// an odd count, stops the adding and is only logged, and the body is returned as far
			// as it was built.
			for (int i = 0; i < fields.length; i += 2) {
				body.put((String) fields[i], fields[i + 1]);
			}
		} catch (Exception e) {
			LogUtil.i("request: " + e);
		}
		return body;
	}

	private static void postLater(final GyyxConfigParameters config, final String path,
			final JSONObject body) {
		// Starts a new thread for each report. The reply is discarded and failures only reach the
		// log.
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(config, path, body);
			}
		}).start();
	}

	/** The game server's reply, or null when it refuses or cannot be reached. */
	private static JSONObject post(GyyxConfigParameters config, String path, JSONObject body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(config.getServerUrl() + path)
					.openConnection();
			// Turning on output makes HttpURLConnection send the request as a POST with the body
			// below.
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			// The "\\A" delimiter makes the whole reply one token. getInputStream throws on an
			// error status such as 400, and an empty reply makes next() throw, so both end in
			// null.
			try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
				return new JSONObject(in.useDelimiter("\\A").next());
			}
		} catch (Exception e) {
			LogUtil.i(path + " failed: " + e);
			return null;
		}
	}
}
