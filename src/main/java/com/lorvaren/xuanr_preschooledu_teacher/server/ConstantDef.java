/*
 * Holds one regex constant that matches the literal text **&&**.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

public class ConstantDef {
	
	/**
	 * 分割符
	 */
	public final static String CSplitTextMark = "\\*\\*&&\\*\\*";
}
