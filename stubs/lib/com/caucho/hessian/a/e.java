/* Stand-in for the Hessian proxy factory under the name that this app calls; it hands the work on
 * to Hessian's HessianProxyFactory. */
package com.caucho.hessian.a;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;

public class e {
	private final HessianProxyFactory factory = new HessianProxyFactory();

	/** Whether replies come in Hessian 2. */
	public void a(boolean hessian2Reply) {
		factory.setHessian2Reply(hessian2Reply);
	}

	/** The connect and read timeout in milliseconds. */
	public void a(long timeout) {
		factory.setConnectTimeout(timeout);
		factory.setReadTimeout(timeout);
	}

	/** A proxy of the service interface at this URL. */
	public Object a(Class api, String url, ClassLoader loader) throws MalformedURLException {
		return factory.create(api, url, loader);
	}
}
