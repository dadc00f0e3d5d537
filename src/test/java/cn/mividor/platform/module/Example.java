/*
 * Runs the shared GyyxSDKExtract object against a GameServer on the loopback address, with a
 * Robolectric activity. The calls come in the order the adapter needs: init, then logins, then the
 * role report, which reads the signed-in user id, then recharge, which needs that role's server
 * id. Each Recorder's await keeps the main looper running, so callbacks posted there can arrive
 * before the next step. The lifecycle and exit calls follow, and the server's records are printed
 * last.
 */
package cn.mividor.platform.module;

import android.app.Activity;

import cn.mividor.extension.common.GyyxConfigParameters;
import cn.mividor.server.GameServer;

import com.zqhy.sdk.platform.BTGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, which no host does here: starts the game server's stand-in, then calls each
 * job of the adapter in a game's order and prints what each listener hears. Not a test: it runs
 * only as mvn test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		GameServer server = new GameServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GyyxConfigParameters config = new GyyxConfigParameters("demo-app", "demo-key", server.url());
		GyyxSDKExtract adapter = GyyxSDKExtract.getInstance();

		adapter.initGYApp(config, activity, new Recorder("init"));
		adapter.setLogoutListener(new Recorder("logout listener"));
		// Two logins: the server maps the same app id and user name to one user id, while each
		// login's token is new.
		for (int i = 1; i <= 2; i++) {
			Recorder login = new Recorder("login " + i);
			adapter.loginGYApp(config, login, activity);
			login.await();
		}
		Map<String, String> role = new HashMap<>();
		role.put("roleId", "r1");
		role.put("roleName", "Hero");
		role.put("roleLevel", "1");
		role.put("serverId", "1");
		role.put("serverName", "S1");
		// true marks a created role. This must come after a login, since the role report reads the
		// user id.
		adapter.uploadUserMessage(activity, role, true);
		Recorder recharge = new Recorder("recharge");
		// The order number is made from the current time so that it is distinct. Two items at 6.0
		// give a server total of 12.0, but JYGameSDKApi.pay as shown reports failure, so this
		// recharge prints onError.
		adapter.rechargeGYApp(config, "gem", 6.0, 2, "G" + System.currentTimeMillis(), "1",
				new HashMap<String, String>(), activity, recharge);
		recharge.await();

		// getInstance keeps one manager per context, so this is the object whose state the tests
		// expect to read "shown", "hidden" and "destroyed" after the three calls below.
		FloatWindowManager floatWindow = FloatWindowManager.getInstance(activity.getApplicationContext());
		adapter.resumeGYApp(activity);
		System.out.println("resume: float " + floatWindow.getState());
		adapter.stopGYApp();
		System.out.println("stop: float " + floatWindow.getState());
		adapter.destoryGYApp();
		System.out.println("destroy: float " + floatWindow.getState());

		System.out.print("platform relogin -> ");
		// Should reach the logout listener set above, through the relogin callback that the
		// adapter registers.
		BTGameSDKApi.getInstance().reLogin();
		adapter.logoutGYApp(config, new Recorder("logout"), activity);
		adapter.exitGYApp(activity, new Recorder("exit"));
		// isFinishing shows whether exit finished the activity, as the tests expect it to.
		System.out.println("exit: activity finishing " + activity.isFinishing() + ", may exit " + adapter.isExit());
		System.out.println("game server records: " + server.records);
		server.stop();
	}
}
