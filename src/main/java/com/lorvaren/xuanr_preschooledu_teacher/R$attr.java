/*
 * Lists the int IDs of custom attribute resources, all with the 0x7f01 prefix; the low 16 bits
 * cover entries 0 through 17, each used exactly once.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

public final class R$attr {
    /**
     * IDs do not follow name order here: click_remove_id is entry 0x10 while collapsed_height
     * below is entry 0, so neighbouring names need not have neighbouring values.
     */
    public static final int click_remove_id=0x7f010010;
    public static final int collapsed_height=0x7f010000;
    public static final int drag_enabled=0x7f01000a;
    public static final int drag_handle_id=0x7f01000e;
    public static final int drag_scroll_start=0x7f010001;
    public static final int drag_start_mode=0x7f01000d;
    public static final int drop_animation_duration=0x7f010009;
    public static final int fling_handle_id=0x7f01000f;
    public static final int float_alpha=0x7f010006;
    public static final int float_background_color=0x7f010003;
    public static final int max_drag_scroll_speed=0x7f010002;
    public static final int remove_animation_duration=0x7f010008;
    public static final int remove_enabled=0x7f01000c;
    public static final int remove_mode=0x7f010004;
    public static final int slide_shuffle_speed=0x7f010007;
    public static final int sort_enabled=0x7f01000b;
    public static final int track_drag_sort=0x7f010005;
    public static final int use_default_controller=0x7f010011;
  }
