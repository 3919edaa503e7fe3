/*
 * Declares the one Map-in, Map-out remote call that the Hessian proxies are built for.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import java.io.Serializable;
import java.util.Map;

public interface UserLogAPI extends Serializable {
	/**
	 * 统一接口
	 */
	public Map invokeService(Map map);

}
