/*
 * Connects to the UCS service with stored credentials on whichever thread runs it. A non-empty
 * account selects the account-and-password overload of UCSService.connect. Otherwise the app key,
 * token, id and client id overload is used.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.yzx.api.UCSService;

class ConnectTask implements java.lang.Runnable {
	final ConnectionService service;
	private final java.lang.String account;
	private final java.lang.String password;
	private final java.lang.String appKey;
	private final java.lang.String appToken;
	private final java.lang.String appId;
	private final java.lang.String clientId;

	ConnectTask(ConnectionService service,
			java.lang.String account,
			java.lang.String password,
			java.lang.String appKey,
			java.lang.String appToken,
			java.lang.String appId,
			java.lang.String clientId) {
		super();
		this.service = service;
		this.account = account;
		this.password = password;
		this.appKey = appKey;
		this.appToken = appToken;
		this.appId = appId;
		this.clientId = clientId;
	}

	public void run() {
		// A null or zero-length account both fall through to the overload that passes no account
		// or password.
		if ((this.account != null) && (this.account.length() > 0))
			UCSService.connect(this.account, this.password, this.appKey, this.appToken, this.appId, this.clientId);
		else
			UCSService.connect(this.appKey, this.appToken, this.appId, this.clientId);
	}
}
