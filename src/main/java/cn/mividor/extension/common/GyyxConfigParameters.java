/*
 * Holds three values fixed when the object is built: the adapter puts the app id into every
 * request body and puts the server URL in front of each request path.
 */
package cn.mividor.extension.common;

/** What the game tells the adapter: its channel app id and key, and its game server's address. */
public class GyyxConfigParameters {

	private final String appId, appKey, serverUrl;

	public GyyxConfigParameters(String appId, String appKey, String serverUrl) {
		this.appId = appId;
		this.appKey = appKey;
		this.serverUrl = serverUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getServerUrl() {
		return serverUrl;
	}
}
