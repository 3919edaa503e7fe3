/*
 * Holds the shared "TCP" tag string as a constant.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

public class DfineAction {
	public final static String TAG_TCP = "TCP";
}
