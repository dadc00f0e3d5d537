/*
 * Each adapter job ends by calling one of these, with a result or error bundle.
 */
package cn.mividor.extension.common;

import android.os.Bundle;

/** What the game hears back from each job of an adapter. */
public interface GyyxListener {

	void onComplete(Bundle bundle);

	void onError(Bundle bundle);

	void onCancel();
}
