/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.callback;

public interface LoginCallBack {

	void onLoginSuccess(String uid, String username, String token);

	void onLoginFailure(String msg);

	void onLoginCancel();
}
