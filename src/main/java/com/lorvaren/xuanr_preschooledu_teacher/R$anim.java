/*
 * Maps each animation resource name to the int ID Android uses to look it up; every value carries
 * the 0x7f04 prefix of this group.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

public final class R$anim {
    /**
     * Entry index 0; the twelve entries that follow rise by one in name order.
     */
    public static final int cancel_rc=0x7f040000;
    public static final int cancel_rc2=0x7f040001;
    public static final int fade_ins=0x7f040002;
    public static final int hold=0x7f040003;
    public static final int playanimation=0x7f040004;
    public static final int push_bottom_in=0x7f040005;
    public static final int push_bottom_in_2=0x7f040006;
    public static final int push_bottom_out=0x7f040007;
    public static final int push_up_out=0x7f040008;
    public static final int rotate=0x7f040009;
    public static final int voice_receive=0x7f04000a;
    public static final int voice_send=0x7f04000b;
  }
