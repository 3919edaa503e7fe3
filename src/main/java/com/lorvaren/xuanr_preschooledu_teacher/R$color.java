/*
 * Gives the int ID of each color resource under the 0x7f05 prefix; entries 0x00 through 0x0f each
 * appear exactly once.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

public final class R$color {
	public static final int biaoti=0x7f050000;
	public static final int white=0x7f050001;
	public static final int black2=0x7f050002;
	public static final int background=0x7f050003;
	public static final int background2=0x7f050004;
	public static final int black=0x7f050005;
	public static final int green=0x7f050006;
	public static final int red=0x7f050007;
	public static final int gray=0x7f050008;
	public static final int zan=0x7f050009;
	public static final int blue=0x7f05000a;
	public static final int orange=0x7f05000b;
	public static final int orange2=0x7f05000c;
	/**
	 * Entry 0x0f is declared above the two date entries below (0x0d and 0x0e), so declaration
	 * order and ID order differ here.
	 */
	public static final int orange3=0x7f05000f;

	public static final int date_1=0x7f05000d;
	public static final int date_2=0x7f05000e;
  }
