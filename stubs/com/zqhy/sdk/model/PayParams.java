/* Stand-in for the channel platform's SDK, which no registry serves: only what the adapter calls. */
package com.zqhy.sdk.model;

public class PayParams {

	public String extendsinfo, username, token, role_id, role_name, product_name, servername, out_trade_no;
	public int serverid;
	public float amount;
}
