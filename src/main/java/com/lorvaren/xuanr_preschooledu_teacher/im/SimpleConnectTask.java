/*
 * Connects to the UCS service on the running thread. A non-empty account selects the account,
 * password and app id overload. A null or empty account uses the app-id-only overload.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.yzx.api.UCSService;

class SimpleConnectTask implements java.lang.Runnable {
	final ConnectionService service;
	private final java.lang.String account;
	private final java.lang.String password;
	private final java.lang.String appId;

	SimpleConnectTask(ConnectionService service,
			java.lang.String account,
			java.lang.String password,
			java.lang.String appId) {
		super();
		this.service = service;
		this.account = account;
		this.password = password;
		this.appId = appId;
	}

	public void run() {
		// Both null and zero-length accounts take the app-id-only branch.
		if ((this.account != null) && (this.account.length() > 0))
			UCSService.connect(this.account, this.password, this.appId);
		else
			UCSService.connect(this.appId);
	}
}
