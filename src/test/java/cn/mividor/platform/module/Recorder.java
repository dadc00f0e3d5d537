/*
 * A listener that keeps the last event and bundle in volatile fields, because callbacks can come
 * from network threads while the test thread polls. await runs the Robolectric main looper so that
 * callbacks posted there are delivered. get reads a key from the kept bundle.
 */
package cn.mividor.platform.module;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import cn.mividor.extension.common.GyyxListener;

/** A game's listener for one job: prints and keeps what it hears. */
class Recorder implements GyyxListener {

	private final String job;
	volatile String event;
	volatile Bundle bundle;

	Recorder(String job) {
		this.job = job;
	}

	@Override
	public void onComplete(Bundle bundle) {
		hear("onComplete", bundle);
	}

	@Override
	public void onError(Bundle bundle) {
		hear("onError", bundle);
	}

	@Override
	public void onCancel() {
		hear("onCancel", null);
	}

	private void hear(String what, Bundle bundle) {
		// The bundle is written before the volatile event, so a thread that sees the event also
		// sees its bundle.
		this.bundle = bundle;
		event = what;
		System.out.println(job + ": " + what + " " + bundle);
	}

	/** Runs the main looper until the listener hears something, for five seconds at most. */
	Recorder await() throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds. If nothing is heard, it returns with
		// event still null.
		for (int i = 0; event == null && i < 500; i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		return this;
	}

	String get(String key) {
		// Throws NullPointerException when the kept bundle is null, as after onCancel or a
		// completion with no bundle.
		return bundle.getString(key);
	}
}
