/*
 * Connects the host's GyyxSdkBaseAdapter lifecycle to the JYGameSDKApi/BTGameSDKApi game SDK,
 * covering init, login, recharge, exit and the floating window. One shared singleton holds the
 * state that later calls read. initGYApp stores mConfig, mContext and a fresh UserInfo. Login
 * stores the SDK username and token, and the role upload methods store role and server fields.
 * rechargeGYApp combines all of these with a platform order fetched on a worker thread, then opens
 * the SDK payment on the UI thread. initGYApp must therefore run first, and login plus a role
 * upload must run before any recharge.
 */
package cn.mividor.platform.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.mividor.extension.common.GyyxConfigParameters;
import cn.mividor.extension.common.GyyxListener;
import cn.mividor.extension.common.GyyxSdkBaseAdapter;
import cn.mividor.extension.common.ISetExtendListener;
import cn.mividor.extension.common.UserInfo;
import cn.mividor.extension.util.ChangeParamUtil;
import cn.mividor.extension.util.ListenerInfoUtil;
import cn.mividor.extension.util.LogUtil;
import cn.mividor.extension.util.Utils;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.BTGameSDKApi;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GyyxSDKExtract extends GyyxSdkBaseAdapter implements
		ISetExtendListener {

	private static GyyxListener loginListener;
	private String gameOrderNo, gyyxOrderNo, prices;
	private String leHaiHaiUserName, leHaiHaiToken;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverName;
	private String serverId;
	/**
	 * Lazily created by getInstance, so every caller shares one set of login, role and order
	 * fields.
	 */
	private static GyyxSDKExtract gyyxSDKExtract = null;
	private String channelSession;
	private String channelUserId;
	
	private GyyxSDKExtract() {
		super();
	}

	/**
	 * Synchronized so that two threads calling this for the first time cannot each build a
	 * separate instance.
	 */
	public static synchronized GyyxSDKExtract getInstance() {
		if (null == gyyxSDKExtract) {
			gyyxSDKExtract = new GyyxSDKExtract();
		}
		return gyyxSDKExtract;
	}

	@Override
	public void initGYApp(GyyxConfigParameters config, Activity act,
			final GyyxListener listener) {
		// mContext is kept for later calls, such as the payment UI hop and the stop, destroy and
		// exit methods, so those fail if init never ran.
		mConfig = config;
		mContext = act;

		// Replaced on each init; rechargeGYApp reads userInfo.getID() when it requests a platform
		// order.
		userInfo = new UserInfo();

		uploadStartLog(config, act);

		JYGameSDKApi.getInstance().init(act, config.getAppId(),
				config.getAppKey(), new InitCallBack() {
					@Override
					public void onInitSuccess() {
						// The re-login callback is registered only after init succeeds, so a
						// failed init leaves onReLogin unhooked.
						BTGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
						listener.onComplete(new Bundle());
					}

					@Override
					public void onInitFailure(String msg) {
						listener.onError(ListenerInfoUtil.getErrorBundle(msg));
					}
				});
	}

	@Override
	public void loginGYApp(GyyxConfigParameters config,
			final GyyxListener listener, final Context context) {
		// Stored in a field so the worker thread below reports through the same listener that
		// started this login.
		mLoginListener = listener;
		// The cast needs context to be an Activity, or it throws ClassCastException before the SDK
		// is called.
		JYGameSDKApi.getInstance().login((Activity) context, new LoginCallBack() {

			@Override
			public void onLoginSuccess(final String uid,
					final String username, final String token) {
				
				// These become PayParams.username and token in rechargeGYApp, so a recharge before
				// login sends nulls.
				leHaiHaiUserName = username;
				leHaiHaiToken = token;

				// uploadToken runs on a new thread, so backSuccess is also called from that
				// thread, not from the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						LogUtil.i("username is :" + username);
						LogUtil.i("uid is :" + uid);
						
						//游戏方服务器对的token验证和游戏方服务器端登录逻辑处理
						boolean isSuccess = uploadToken(mConfig,
								mLoginListener, token, username);
						// If uploadToken returns false, nothing is called here; uploadToken was
						// itself given mLoginListener.
						if (isSuccess) {
							backSuccess(mLoginListener, token);
						}
					}
				}).start();
			}
			
			@Override
			public void onLoginFailure(final String msg) {
				listener.onError(ListenerInfoUtil.getErrorBundle(msg));
			}

			@Override
			public void onLoginCancel() {
				listener.onCancel();
			}
		});
	}

	@Override
	public void logoutGYApp(GyyxConfigParameters config, GyyxListener listener,
			Context context) {
		// Logout does no SDK work and completes at once with a null bundle.
		listener.onComplete(null);
	}

	@Override
	public void rechargeGYApp(final GyyxConfigParameters config, final String outItemId,
			final double price, final int outNum, final String orderNo,
			final String outServer, final Map obligate, final Activity activity,
			final GyyxListener listener) {
		
		mPayListener = listener;
		
		// rechargeParamJudge receives the listener, and a false result ends the recharge here with
		// nothing else started.
		if (!rechargeParamJudge(price, outNum, orderNo, listener)) {
			return;
		}
		// BigDecimal keeps the product exact: price 0.1 with outNum 3 gives "0.3", where a double
		// product would give 0.30000000000000004.
		final String total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(outNum)).toPlainString();

		Log.i("----->", "in rechargeGYApp 37");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This writes into the caller's map, so obligate must be mutable or put throws on
				// this thread.
				obligate.put("need_good", "false");

				// A null result means the platform order could not be obtained, and the error is
				// posted to the UI thread.
				JSONObject payID = getPayID(config, orderNo, userInfo.getID(),
						outItemId, "" + outNum, "" + price, total,
						outServer, obligate);

				if (payID == null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							listener.onError(ListenerInfoUtil
									.getErrorBundle(null));
						}
					});
				} else {
					try {
						// Response keys go through ChangeParamUtil.getValue instead of being read
						// literally.
						final String platformOrderNo = payID.getString(ChangeParamUtil
								.getValue("order_no"));
						final String gyPrice = payID.getString(ChangeParamUtil
								.getValue("good_rmb"));
						if (platformOrderNo == null || platformOrderNo.length() == 0) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									listener.onError(ListenerInfoUtil
											.getErrorBundle(null));
								}
							});
							return;
						}

						gameOrderNo = orderNo;
						gyyxOrderNo = platformOrderNo;

						// The value is discarded, but a response without "goodNo" throws
						// JSONException here and ends in the catch below.
						payID.getString("goodNo");

						final PayParams payParams = new PayParams();

						payParams.extendsinfo = platformOrderNo;
						payParams.username = leHaiHaiUserName;
						payParams.token = leHaiHaiToken;
						// serverId comes from uploadLoginMessage or uploadUserMessage, so one of
						// them must have run with a numeric "serverId" before any recharge, or
						// parseInt throws here and the listener gets an error.
						payParams.serverid = Integer.parseInt(serverId);
						// The amount charged is the server's good_rmb value, not the locally
						// computed total; a non-numeric value lands in the catch.
						payParams.amount = Float.parseFloat(gyPrice);
						payParams.role_id = roleId;
						payParams.role_name = roleName;
						payParams.product_name = outItemId;
						payParams.servername = serverName;
						// The platform order number is sent both as extendsinfo and as
						// out_trade_no.
						payParams.out_trade_no = platformOrderNo;
						
						LogUtil.i("payParams.extendsinfo is :" + payParams.extendsinfo);
						LogUtil.i("payParams.username is :" + payParams.username);
						LogUtil.i("payParams.amount is :" + payParams.amount);
						LogUtil.i("payParams.role_id is :" + payParams.role_id);
						LogUtil.i("payParams.role_name is :" + payParams.role_name);
						LogUtil.i("payParams.product_name is :" + payParams.product_name);
						LogUtil.i("payParams.servername is :" + payParams.servername);
						

						// The pay UI is launched on the UI thread via mContext, while the SDK call
						// itself is given the activity argument.
						mContext.runOnUiThread(new Runnable() {
							 @Override
							public void run() {
								JYGameSDKApi.getInstance().pay(activity, payParams, new PayCallBack() {
									@Override
									public void onPaySuccess(String msg) {
										// 通知游戏，支付已完成
										Bundle bundle = new Bundle();
										bundle.putString("game_order_no",
												orderNo);
										bundle.putString("gyyx_order_no",
												platformOrderNo);
										// rmb_yuan reports the local price times outNum total from
										// above, not gyPrice.
										bundle.putString("rmb_yuan", total);

										listener.onComplete(bundle);
									}

									@Override
									public void onPayFailure(String msg) {
										listener.onError(ListenerInfoUtil.getErrorBundle(msg));
									}

									@Override
									public void onPayCancel() {
										listener.onCancel();
									}
								});

							}
						});
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
						// Both parse failures and missing JSON keys come back to the game as the
						// same null-message error.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								listener.onError(ListenerInfoUtil
										.getErrorBundle(null));
							}
						});
					}
				}
			}
		}).start();

	}

	/** 打开用户中心 */
	@Override
	public void showUserCenterGYApp(Context context, GyyxListener listener) {

	}

	/** 宿主程序进入前台 */
	@Override
	public void resumeGYApp(Activity activity) {
		// The float window is looked up by application context, so resume, stop and destroy all
		// reach the same manager.
		FloatWindowManager.getInstance(activity.getApplicationContext()).showFloat();
	}

	/** 宿主程序进入后台 */
	@Override
	public void pauseGYApp() {

	}

	/** 宿主程序停止 */
	@Override
	public void stopGYApp() {
		// This uses mContext, not a passed activity, so it depends on initGYApp having run.
		FloatWindowManager.getInstance(mContext.getApplicationContext())
				.hideFloat();
	}

	/** 宿主程序销毁 */
	@Override
	public void destoryGYApp() {
		FloatWindowManager.getInstance(mContext.getApplicationContext())
				.destroyFloat();
	}

	/** 宿主程序再活化 */
	@Override
	public void startGYApp(Activity activity) {
		super.startGYApp(activity);
	}

	/** 宿主程序重启 */
	@Override
	public void restartGYApp(Activity activity) {
		super.restartGYApp(activity);
	}
	
	@Override
	public void exitGYApp(final Context context, final GyyxListener listener) {
	    // Only onExit acts: it finishes the passed context, which must be an Activity, and then
	    // kills the process. The other two callbacks leave the game running.
	    JYGameSDKApi.getInstance().exit(mContext, 0, new ExitCallBack() {
	       @Override
	        public void onExit() {
	            ((Activity) context).finish();
	            android.os.Process.killProcess(android.os.Process.myPid());
	        }

	        @Override
	        public void onContinueGame() {// 继续游戏
	        }

	        @Override
	        public void onCancel() {// 取消退出

	        }
	    }, null);
	}

	/** 是否可以退出游戏 */
	@Override
	public boolean isExit() {
		// Always true, so the host may exit without asking this adapter.
		return true;
	}

	@Override
	public void applicationAttachBaseContext(GyyxConfigParameters config,
			Context application) {
		super.applicationAttachBaseContext(config, application);
	}

	@Override
	public void applicationOnCreate(GyyxConfigParameters config,
			Context application) {
		super.applicationOnCreate(config, application);
	}

	/** Activity:OnNewIntent */
	@Override
	public void onNewIntentGYApp(Intent intent) {

	}

	/** Activity:OnActivityResult */
	@Override
	public void activityResultGYApp(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void uploadLoginMessage(Context context, Map<String, String> roleInfo) {
		super.uploadLoginMessage(context, roleInfo);
		// Each call overwrites all five role fields, and a missing key overwrites the stored value
		// with whatever Utils.getItem returns for it.
		roleId = Utils.getItem(roleInfo, "roleId");
		roleLevel = Utils.getItem(roleInfo, "roleLevel");
		serverName = Utils.getItem(roleInfo, "serverName");
		serverId = Utils.getItem(roleInfo, "serverId");
		roleName = Utils.getItem(roleInfo, "roleName");
	}

	@Override
	public void uploadUserMessage(Context context,
			Map<String, String> roleInfo, boolean isCreateRole) {
		super.uploadUserMessage(context, roleInfo, isCreateRole);

		// Same field updates as uploadLoginMessage, so whichever of the two ran last supplies the
		// role and server data used by recharge.
		roleId = Utils.getItem(roleInfo, "roleId");
		roleLevel = Utils.getItem(roleInfo, "roleLevel");
		serverName = Utils.getItem(roleInfo, "serverName");
		serverId = Utils.getItem(roleInfo, "serverId");
		roleName = Utils.getItem(roleInfo, "roleName");

		Log.i("GYYX_SDK", "uploadUserMessage" + "  roleId : " + roleId + "  ,"
				+ "roleName : " + Utils.getItem(roleInfo, "roleName") + " ,"
				+ "roleLevel : " + Utils.getItem(roleInfo, "roleLevel") + "  ,"
				+ "serverId : " + Utils.getItem(roleInfo, "serverId") + "  ,"
				+ "roleId : " + Utils.getItem(roleInfo, "roleId") + "  ,"
				+ "roleCTime : " + Utils.getItem(roleInfo, "roleCTime") + "  ,"
				+ "serverName : " + Utils.getItem(roleInfo, "serverName"));
	}
	
	
	/**
	 * The SDK's re-login request is passed on as a completed logout through the inherited
	 * mLogoutListener, which this class never assigns.
	 */
	ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {
        @Override
        public void onReLogin() {
            Log.e("RELOGIN", "RELOGIN");
            mLogoutListener.onComplete(new Bundle());
        }
    };

}
