/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.callback;

public interface ExitCallBack {

	void onExit();

	void onContinueGame();

	void onCancel();
}
