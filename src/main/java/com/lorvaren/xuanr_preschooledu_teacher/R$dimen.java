/*
 * Lists dimension resource IDs under the 0x7f06 prefix; entries 0 to 4 each appear once, not in
 * declaration order.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public static final int home_item_content=0x7f060004;
    public static final int home_item_image=0x7f060002;
    public static final int home_item_title=0x7f060003;
  }
