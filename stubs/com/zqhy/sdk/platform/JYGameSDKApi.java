/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.platform;

import android.app.Activity;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

/**
 * Inits at once unless the app key is empty, signs in one guest a run with a fresh token each
 * time, never takes money.
 */
public class JYGameSDKApi {

	private static JYGameSDKApi instance = new JYGameSDKApi();
	private static final String GUEST = UUID.randomUUID().toString();

	protected JYGameSDKApi() {
	}

	public static JYGameSDKApi getInstance() {
		return instance;
	}

	public void init(Activity activity, String appId, String appKey, InitCallBack callBack) {
		if (appKey == null || appKey.length() == 0) {
			callBack.onInitFailure("bad app key");
			return;
		}
		callBack.onInitSuccess();
	}

	public void login(Activity activity, LoginCallBack callBack) {
		callBack.onLoginSuccess(GUEST, "guest-" + GUEST.substring(0, 8), UUID.randomUUID().toString());
	}

	public void pay(Activity activity, PayParams params, PayCallBack callBack) {
		callBack.onPayFailure("unpaid: " + params.out_trade_no);
	}

	/** The player confirms the exit. */
	public void exit(Activity activity, int type, ExitCallBack callBack, Object extra) {
		callBack.onExit();
	}
}
