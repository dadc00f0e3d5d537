/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.platform;

import com.zqhy.sdk.callback.ReLoginCallBack;

public class BTGameSDKApi {

	private static final BTGameSDKApi instance = new BTGameSDKApi();
	private ReLoginCallBack reLoginCallBack;

	public static BTGameSDKApi getInstance() {
		return instance;
	}

	public void registerReLoginCallBack(ReLoginCallBack callBack) {
		reLoginCallBack = callBack;
	}

	/** The player switches account on the platform. */
	public void reLogin() {
		reLoginCallBack.onReLogin();
	}
}
