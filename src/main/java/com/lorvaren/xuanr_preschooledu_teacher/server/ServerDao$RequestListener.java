package com.lorvaren.xuanr_preschooledu_teacher.server;

import java.util.Map;

public interface ServerDao$RequestListener {
	
	public void requestListener(Map map);
}
