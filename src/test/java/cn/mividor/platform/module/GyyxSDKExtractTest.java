/*
 * Each test gets a new GameServer, a new Robolectric activity and a fresh init of the one shared
 * adapter. Helpers wrap login and recharge in Recorders, and await where the callback may come
 * later. Recharge tests sign in and report a role first, because the adapter reads the user id and
 * the role's server id when ordering. setPlatform swaps the platform's shared instance to fake a
 * payment and must be undone afterwards.
 */
package cn.mividor.platform.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.mividor.extension.common.GyyxConfigParameters;
import cn.mividor.server.GameServer;

import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.BTGameSDKApi;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GyyxSDKExtractTest {

	private final GyyxSDKExtract adapter = GyyxSDKExtract.getInstance();
	private final Recorder init = new Recorder("init");
	private GameServer server;
	private Activity activity;
	private GyyxConfigParameters config;

	@Before
	public void initGame() throws Exception {
		server = new GameServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		config = new GyyxConfigParameters("app", "key", server.url());
		// The init result is checked without waiting in the first test, so the adapter is expected
		// to call the listener during this call.
		adapter.initGYApp(config, activity, init);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private Recorder login() throws Exception {
		Recorder login = new Recorder("login");
		adapter.loginGYApp(config, login, activity);
		return login.await();
	}

	/**
	 * Returns without waiting; used where the adapter answers at once, as for parameters that its
	 * check refuses.
	 */
	private Recorder startRecharge(String orderNo, double price) {
		Recorder recharge = new Recorder("recharge");
		// The quantity is always 2, so a price of 6.0 gives the server a total of 12.0.
		adapter.rechargeGYApp(config, "gem", price, 2, orderNo, "1", new HashMap<String, String>(),
				activity, recharge);
		return recharge;
	}

	private Recorder recharge(String orderNo, double price) throws Exception {
		return startRecharge(orderNo, price).await();
	}

	private void signInWithRole() throws Exception {
		login();
		Map<String, String> role = new HashMap<>();
		role.put("roleId", "r1");
		role.put("serverId", "7");
		// The serverId "7" is what the paid test expects as the platform's int serverid.
		adapter.uploadUserMessage(activity, role, true);
	}

	private static void setPlatform(JYGameSDKApi api) throws Exception {
		// Writes the private static instance field, so getInstance returns the given object until
		// it is set back. It is shared by all tests, hence the restore in finally.
		Field instance = JYGameSDKApi.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, api);
	}

	@Test
	public void initLogsTheStartCompletesAndPlatformReloginReachesGamesLogoutListener() throws Exception {
		assertEquals("onComplete", init.event);
		// The start log is sent on a background thread, so this polls up to 500 times at 10 ms,
		// about five seconds.
		for (int i = 0; server.records.isEmpty() && i < 500; i++) {
			Thread.sleep(10);
		}
		assertEquals("/startLog", server.records.get(0).getString("path"));
		Recorder logout = new Recorder("logout");
		adapter.setLogoutListener(logout);
		BTGameSDKApi.getInstance().reLogin();
		assertEquals("onComplete", logout.event);
		Recorder badKey = new Recorder("init");
		// An empty app key makes init fail.
		adapter.initGYApp(new GyyxConfigParameters("app", "", server.url()), activity, badKey);
		assertEquals("onError", badKey.event);
	}

	@Test
	public void logoutCompletesWithNull() {
		Recorder logout = new Recorder("logout");
		adapter.logoutGYApp(config, logout, activity);
		assertEquals("onComplete", logout.event);
		assertNull(logout.bundle);
	}

	@Test
	public void loginsGetTheSameUserIdFromTheServer() throws Exception {
		// Both logins use the same app id and user name, so the server's first mapping, "u1",
		// comes back both times; the tokens differ.
		Recorder first = login(), second = login();
		assertEquals("onComplete", second.event);
		assertEquals("u1", first.get("user_id"));
		assertEquals("u1", second.get("user_id"));
		assertNotEquals(first.get("token"), second.get("token"));
	}

	@Test
	public void loginFailsWhenTheServerCannotBeReached() throws Exception {
		// With the server stopped, post gets no reply, uploadToken sees an empty id and login ends
		// in onError.
		server.stop();
		assertEquals("onError", login().event);
	}

	@Test
	public void paidRechargeReportsTheServersOrderAndARepeatedOrderIsRefused() throws Exception {
		signInWithRole();
		JYGameSDKApi unpaid = JYGameSDKApi.getInstance();
		final PayParams[] paid = new PayParams[1];
		// Subclassing is possible because the constructor is protected. This payment records its
		// parameters and succeeds at once.
		setPlatform(new JYGameSDKApi() {
			@Override
			public void pay(Activity activity, PayParams params, PayCallBack callBack) {
				paid[0] = params;
				callBack.onPaySuccess("paid");
			}
		});
		try {
			Recorder recharge = recharge("G1", 6.0);
			assertEquals("onComplete", recharge.event);
			assertEquals("G1", recharge.get("game_order_no"));
			// The server's orderNo reaches the game as gyyx_order_no and goes to the platform as
			// out_trade_no.
			assertEquals(paid[0].out_trade_no, recharge.get("gyyx_order_no"));
			// 2 items at 6.0 make the server's goodRmb "12.0", and the platform amount is 12f.
			assertEquals("12.0", recharge.get("rmb_yuan"));
			assertEquals(12f, paid[0].amount, 0);
			assertEquals(7, paid[0].serverid);
			assertEquals("r1", paid[0].role_id);
			// The server already holds G1, so the second order is refused and the recharge fails.
			assertEquals("onError", recharge("G1", 6.0).event);
		} finally {
			setPlatform(unpaid);
		}
	}

	@Test
	public void unpaidRechargeOrOneWithoutServerIdEndsInError() throws Exception {
		signInWithRole();
		Recorder recharge = recharge("G2", 6.0);
		assertEquals("onError", recharge.event);
		// JYGameSDKApi.pay as shown fails with a message that starts with "unpaid".
		assertTrue(recharge.get("error_msg").startsWith("unpaid"));
		// An empty role replaces the one with serverId "7", and the test expects the next recharge
		// to fail.
		adapter.uploadUserMessage(activity, new HashMap<String, String>(), false);
		assertEquals("onError", recharge("G4", 6.0).event);
	}

	@Test
	public void rechargeRefusesBadParametersAtOnce() {
		// A price of 0 and an empty order number both fail rechargeParamJudge before any request,
		// so the error is there without waiting.
		assertEquals("onError", startRecharge("G3", 0).event);
		assertEquals("onError", startRecharge("", 6.0).event);
	}

	@Test
	public void resumeStopAndDestroyMoveTheFloatWindow() {
		FloatWindowManager floatWindow = FloatWindowManager.getInstance(activity.getApplicationContext());
		adapter.resumeGYApp(activity);
		assertEquals("shown", floatWindow.getState());
		adapter.stopGYApp();
		assertEquals("hidden", floatWindow.getState());
		adapter.destoryGYApp();
		assertEquals("destroyed", floatWindow.getState());
	}

	@Test
	public void exitFinishesTheActivity() {
		adapter.exitGYApp(activity, new Recorder("exit"));
		assertTrue(activity.isFinishing());
	}
}
