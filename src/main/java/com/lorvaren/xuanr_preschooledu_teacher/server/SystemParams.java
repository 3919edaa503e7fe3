package com.lorvaren.xuanr_preschooledu_teacher.server;

/**
 * Where the school server is. HOST is read once from the system property "school.server"
 * (e.g. http://127.0.0.1:8099); without it, the address the app was built for.
 */
public class SystemParams {
	public static final String HOST = System.getProperty("school.server", "http://203.0.113.10");
	public static final String Server = HOST + "/PreSchoolEduApp_Server/appInfoSelectServer";
	/** Timeout of a server call in milliseconds. */
	public static final long SetupDown_Time = 20000L;
}
