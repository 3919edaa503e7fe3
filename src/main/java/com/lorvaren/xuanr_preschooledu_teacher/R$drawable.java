/*
 * Maps every drawable resource name to its int ID under the 0x7f02 prefix: 0x7f is the app package
 * byte, 0x02 the drawable type byte and the low 16 bits the entry index. Entries run without a gap
 * from 0x0000 to 0x0176, one per name, in the character order of the names. Each value is a
 * compile-time constant, so Java copies it into every class that reads it. The numbers must agree
 * with the compiled resource table packaged with the app, or a lookup returns a different drawable
 * or finds none.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

/**
 * Each field is static final with a constant initializer, so changing a value here has no effect
 * on already compiled callers until they are recompiled.
 */
public final class R$drawable {
    /**
     * Entry 0. This name sorts before ac_img_10 because '2' (0x32) comes before '_' (0x5F), so a
     * digit after a shared prefix places a name ahead of its underscore variant.
     */
    public static final int ac_img2_13=0x7f020000;
    public static final int ac_img_10=0x7f020001;
    public static final int ac_imgs_03=0x7f020002;
    public static final int ac_imgs_07=0x7f020003;
    public static final int ac_imgs_11=0x7f020004;
    public static final int ac_imgs_14=0x7f020005;
    public static final int ac_imgs_17=0x7f020006;
    public static final int ac_imgs_20=0x7f020007;
    public static final int all_select=0x7f020008;
    /**
     * amp1 to amp7 hold entries 0x09 to 0x0f in a row, so amp1 + 6 equals amp7 here. Stepping
     * through them by adding to the ID depends on that run staying unbroken. A new drawable named
     * amp15 would sort between amp1 and amp2, so keeping name order would push amp2 through amp7
     * up by one.
     */
    public static final int amp1=0x7f020009;
    public static final int amp2=0x7f02000a;
    public static final int amp3=0x7f02000b;
    public static final int amp4=0x7f02000c;
    public static final int amp5=0x7f02000d;
    public static final int amp6=0x7f02000e;
    public static final int amp7=0x7f02000f;
    public static final int app_19=0x7f020010;
    public static final int baby_img=0x7f020011;
    public static final int baike_back_03=0x7f020012;
    public static final int baike_img_03=0x7f020013;
    public static final int baike_img_07=0x7f020014;
    /**
     * ban_icon precedes banner_02 because '_' (0x5F) sorts below 'n' (0x6E).
     */
    public static final int ban_icon=0x7f020015;
    public static final int banner_02=0x7f020016;
    public static final int banner_point_04=0x7f020017;
    public static final int banner_point_06=0x7f020018;
    public static final int baoming=0x7f020019;
    /**
     * bg_transparent precedes bgd_relatly_line because '_' (0x5F) is lower than 'd' (0x64); names
     * are used exactly as spelled, including the next one.
     */
    public static final int bg_transparent=0x7f02001a;
    public static final int bg_transparent_balck=0x7f02001b;
    public static final int bg_white_sideline_grey=0x7f02001c;
    public static final int bgd_relatly_line=0x7f02001d;
    public static final int border=0x7f02001e;
    public static final int bt_nobgd=0x7f02001f;
    public static final int bt_queding=0x7f020020;
    public static final int bt_quxiao=0x7f020021;
    public static final int bt_shanchu=0x7f020022;
    public static final int chat_send_btn=0x7f020023;
    public static final int chatface_keyboard=0x7f020024;
    /**
     * chatfrom_bg and its _focused, _normal and _pressed variants occupy 0x25 to 0x28. The bare
     * name comes first because a string that is a prefix of another sorts before it.
     */
    public static final int chatfrom_bg=0x7f020025;
    public static final int chatfrom_bg_focused=0x7f020026;
    public static final int chatfrom_bg_normal=0x7f020027;
    public static final int chatfrom_bg_pressed=0x7f020028;
    /**
     * The msg_btn group fills 0x29 to 0x2c and the voice_btn group fills 0x2d to 0x30, four IDs
     * each, because 'm' sorts before 'v'.
     */
    public static final int chatting_setmode_msg_btn=0x7f020029;
    public static final int chatting_setmode_msg_btn_focused=0x7f02002a;
    public static final int chatting_setmode_msg_btn_normal=0x7f02002b;
    public static final int chatting_setmode_msg_btn_pressed=0x7f02002c;
    public static final int chatting_setmode_voice_btn=0x7f02002d;
    public static final int chatting_setmode_voice_btn_focused=0x7f02002e;
    public static final int chatting_setmode_voice_btn_normal=0x7f02002f;
    public static final int chatting_setmode_voice_btn_pressed=0x7f020030;
    /**
     * chatto_bg and its three variants fill 0x31 to 0x34, mirroring the chatfrom group above.
     */
    public static final int chatto_bg=0x7f020031;
    public static final int chatto_bg_focused=0x7f020032;
    public static final int chatto_bg_normal=0x7f020033;
    public static final int chatto_bg_pressed=0x7f020034;
    /**
     * chatto_voice_playing is entry 0x35, and frames f1 to f3 follow at 0x36, 0x37 and 0x38, so
     * the three frame IDs are consecutive.
     */
    public static final int chatto_voice_playing=0x7f020035;
    public static final int chatto_voice_playing_f1=0x7f020036;
    public static final int chatto_voice_playing_f2=0x7f020037;
    public static final int chatto_voice_playing_f3=0x7f020038;
    public static final int checkbox_style=0x7f020039;
    public static final int circle=0x7f02003a;
    public static final int circle_show=0x7f02003b;
    public static final int class1=0x7f02003c;
    public static final int class2=0x7f02003d;
    public static final int class_change_toggle=0x7f02003e;
    public static final int class_rb_blue_bg=0x7f02003f;
    public static final int click=0x7f020040;
    public static final int content_bg=0x7f020041;
    /**
     * The five d_icon2_ names come first at 0x42 to 0x46, and the five d_icon_ names follow at
     * 0x47 to 0x4b, so d_icon_77 equals d_icon2_77 + 5.
     */
    public static final int d_icon2_77=0x7f020042;
    public static final int d_icon2_80=0x7f020043;
    public static final int d_icon2_83=0x7f020044;
    public static final int d_icon2_86=0x7f020045;
    public static final int d_icon2_89=0x7f020046;
    public static final int d_icon_77=0x7f020047;
    public static final int d_icon_80=0x7f020048;
    public static final int d_icon_83=0x7f020049;
    public static final int d_icon_86=0x7f02004a;
    public static final int d_icon_89=0x7f02004b;
    public static final int del_03=0x7f02004c;
    public static final int dialog_bottom_left_btn=0x7f02004d;
    public static final int dialog_bottom_right_btn=0x7f02004e;
    public static final int dialog_default_style=0x7f02004f;
    /**
     * dot (0x50) precedes dot_focused and dot_normal by the prefix rule. dots (0x53) comes after
     * them because 's' (0x73) is above '_' (0x5F).
     */
    public static final int dot=0x7f020050;
    public static final int dot_focused=0x7f020051;
    public static final int dot_normal=0x7f020052;
    public static final int dots=0x7f020053;
    public static final int down_icon_03=0x7f020054;
    public static final int empty_photo=0x7f020055;
    public static final int fengexian=0x7f020056;
    public static final int foreground=0x7f020057;
    public static final int gao_bg_03=0x7f020058;
    public static final int gao_img_03=0x7f020059;
    public static final int geren_bg_04=0x7f02005a;
    public static final int geren_bg_20=0x7f02005b;
    public static final int geren_icon_03=0x7f02005c;
    public static final int geren_icon_06=0x7f02005d;
    public static final int geren_icon_07=0x7f02005e;
    public static final int geren_icon_08=0x7f02005f;
    public static final int geren_icon_11=0x7f020060;
    public static final int geren_icon_14=0x7f020061;
    public static final int geren_icon_24=0x7f020062;
    public static final int geren_img_02=0x7f020063;
    public static final int geren_touxiang_03=0x7f020064;
    public static final int geren_user_03=0x7f020065;
    public static final int geziliao_bg_03=0x7f020066;
    public static final int geziliao_bg_07=0x7f020067;
    public static final int gongao_bg_03=0x7f020068;
    public static final int gonggao_bg_03=0x7f020069;
    public static final int grshezhi_icon_03=0x7f02006a;
    public static final int grshezhi_icon_06=0x7f02006b;
    public static final int grziliao_img_06=0x7f02006c;
    public static final int guanhuai_btn_03=0x7f02006d;
    public static final int guanhuai_btn_06=0x7f02006e;
    public static final int guanzhu=0x7f02006f;
    public static final int gytongmi_btn_07=0x7f020070;
    public static final int honghua_bg_03=0x7f020071;
    public static final int honghua_bg_07=0x7f020072;
    public static final int huifu=0x7f020073;
    /**
     * ic_launcher (0x74) and ic_launcher_01 (0x75) sort before icon1_03 because '_' (0x5F) is
     * lower than 'o' (0x6F) at the third character.
     */
    public static final int ic_launcher=0x7f020074;
    public static final int ic_launcher_01=0x7f020075;
    /**
     * icon1_ and icon2_ names precede icon_05 because '1' and '2' sort below '_'. icon_05 through
     * icon_45 then fill 0x7d to 0x8e, eighteen names in a row.
     */
    public static final int icon1_03=0x7f020076;
    public static final int icon1_05=0x7f020077;
    public static final int icon1_07=0x7f020078;
    public static final int icon1_09=0x7f020079;
    public static final int icon1_11=0x7f02007a;
    public static final int icon2_03=0x7f02007b;
    public static final int icon2_no=0x7f02007c;
    public static final int icon_05=0x7f02007d;
    public static final int icon_07=0x7f02007e;
    public static final int icon_09=0x7f02007f;
    public static final int icon_11=0x7f020080;
    public static final int icon_18=0x7f020081;
    public static final int icon_21=0x7f020082;
    public static final int icon_23=0x7f020083;
    public static final int icon_25=0x7f020084;
    public static final int icon_27=0x7f020085;
    public static final int icon_29=0x7f020086;
    public static final int icon_31=0x7f020087;
    public static final int icon_33=0x7f020088;
    public static final int icon_35=0x7f020089;
    public static final int icon_37=0x7f02008a;
    public static final int icon_39=0x7f02008b;
    public static final int icon_41=0x7f02008c;
    public static final int icon_43=0x7f02008d;
    public static final int icon_45=0x7f02008e;
    /**
     * icon_addpic_ names follow icon_45 because letters sort above digits ('a' is 0x61, '4' is
     * 0x34).
     */
    public static final int icon_addpic_focused=0x7f02008f;
    public static final int icon_addpic_unfocused=0x7f020090;
    public static final int icon_data_select=0x7f020091;
    public static final int icon_pre_03=0x7f020092;
    public static final int icon_pre_05=0x7f020093;
    public static final int icon_pre_07=0x7f020094;
    public static final int icon_pre_09=0x7f020095;
    public static final int icon_pre_11=0x7f020096;
    /**
     * Each focused/unfocused pair takes two adjacent IDs, focused first because 'f' sorts before
     * 'u'. The queding, quxiao and shanchu pairs fill 0x97 to 0x9c.
     */
    public static final int icon_queding_focused=0x7f020097;
    public static final int icon_queding_unfocused=0x7f020098;
    public static final int icon_quxiao_focused=0x7f020099;
    public static final int icon_quxiao_unfocused=0x7f02009a;
    public static final int icon_shanchu_focused=0x7f02009b;
    public static final int icon_shanchu_unfocused=0x7f02009c;
    public static final int im_greenbubble=0x7f02009d;
    public static final int im_whitebubble=0x7f02009e;
    /**
     * img_21 through img_64 fill 0x9f to 0xa9, eleven consecutive IDs; the two-digit suffixes keep
     * character order equal to numeric order.
     */
    public static final int img_21=0x7f02009f;
    public static final int img_23=0x7f0200a0;
    public static final int img_29=0x7f0200a1;
    public static final int img_31=0x7f0200a2;
    public static final int img_37=0x7f0200a3;
    public static final int img_38=0x7f0200a4;
    public static final int img_39=0x7f0200a5;
    public static final int img_45=0x7f0200a6;
    public static final int img_46=0x7f0200a7;
    public static final int img_57=0x7f0200a8;
    public static final int img_64=0x7f0200a9;
    public static final int internactive_navagation_scroll_left=0x7f0200aa;
    public static final int internactive_navagation_scroll_right=0x7f0200ab;
    public static final int internactive_rb_blue_bg=0x7f0200ac;
    /**
     * introductory_04 (0xad) comes before introductory_1 (0xae) because names compare by
     * character, not by numeric value: '0' is below '1'.
     */
    public static final int introductory_04=0x7f0200ad;
    public static final int introductory_1=0x7f0200ae;
    public static final int introductory_2=0x7f0200af;
    public static final int introductory_3=0x7f0200b0;
    public static final int jiantou_03=0x7f0200b1;
    public static final int jiantou_05=0x7f0200b2;
    public static final int jieshu_icon_03=0x7f0200b3;
    public static final int jihua_03=0x7f0200b4;
    public static final int jihua_07=0x7f0200b5;
    public static final int jihua_11=0x7f0200b6;
    public static final int jihua_bg_02=0x7f0200b7;
    public static final int jihua_bg_03=0x7f0200b8;
    public static final int jihua_fengx_03=0x7f0200b9;
    public static final int jshenghuo_bg_03=0x7f0200ba;
    public static final int jshenghuo_btn=0x7f0200bb;
    public static final int jzq_bg_02=0x7f0200bc;
    public static final int jzq_icon_03=0x7f0200bd;
    public static final int jzq_icon_07=0x7f0200be;
    public static final int jzq_icon_10=0x7f0200bf;
    public static final int jzq_icon_12=0x7f0200c0;
    public static final int jzq_icon_14=0x7f0200c1;
    public static final int jzq_icon_16=0x7f0200c2;
    public static final int jzq_icon_19=0x7f0200c3;
    public static final int jzq_line_05=0x7f0200c4;
    public static final int jzq_pl_bg_27=0x7f0200c5;
    public static final int k_icon_11=0x7f0200c6;
    public static final int k_icon_14=0x7f0200c7;
    public static final int k_icon_18=0x7f0200c8;
    public static final int kcqd_bj_icon_11=0x7f0200c9;
    public static final int kcqd_bj_icon_14=0x7f0200ca;
    public static final int kcqd_icon_06=0x7f0200cb;
    public static final int kcqd_kc_bg_03=0x7f0200cc;
    public static final int kj_bg_02=0x7f0200cd;
    public static final int kuang_bg_03=0x7f0200ce;
    public static final int liqd_icon_10=0x7f0200cf;
    public static final int liqd_icon_14=0x7f0200d0;
    public static final int login_bg2_03=0x7f0200d1;
    public static final int login_bg_03=0x7f0200d2;
    public static final int login_btn_06=0x7f0200d3;
    public static final int login_btn_qq=0x7f0200d4;
    public static final int login_btn_weixin=0x7f0200d5;
    public static final int login_icon_03=0x7f0200d6;
    public static final int login_icon_07=0x7f0200d7;
    public static final int login_icon_09=0x7f0200d8;
    public static final int login_icon_13=0x7f0200d9;
    public static final int login_icon_15=0x7f0200da;
    public static final int login_line_09=0x7f0200db;
    public static final int lsqd_bg_03=0x7f0200dc;
    public static final int lsqd_bg_06=0x7f0200dd;
    public static final int media_play=0x7f0200de;
    public static final int miac_icon_03=0x7f0200df;
    public static final int miac_icon_05=0x7f0200e0;
    public static final int mimaxg_bt_03=0x7f0200e1;
    public static final int mimaxg_bt_07=0x7f0200e2;
    public static final int more_03=0x7f0200e3;
    public static final int msg_receive_bg=0x7f0200e4;
    public static final int msg_send_bg=0x7f0200e5;
    public static final int n_y_z_bg_03=0x7f0200e6;
    public static final int nav_back=0x7f0200e7;
    public static final int nav_back_btn=0x7f0200e8;
    public static final int nav_bg_03=0x7f0200e9;
    public static final int nav_btn_03=0x7f0200ea;
    public static final int nav_fasong=0x7f0200eb;
    public static final int nicheng_icon_03=0x7f0200ec;
    public static final int nicheng_icon_07=0x7f0200ed;
    public static final int online_dotsselect=0x7f0200ee;
    public static final int online_dotsunselect=0x7f0200ef;
    public static final int pen_03=0x7f0200f0;
    public static final int point_b_03=0x7f0200f1;
    public static final int qd_btn=0x7f0200f2;
    public static final int qd_img=0x7f0200f3;
    public static final int qd_img2=0x7f0200f4;
    public static final int qd_xz_btn=0x7f0200f5;
    public static final int qiandao_toggle=0x7f0200f6;
    public static final int qidong=0x7f0200f7;
    public static final int qidong_logo_02=0x7f0200f8;
    public static final int qidong_logo_03=0x7f0200f9;
    public static final int qidong_ren_07=0x7f0200fa;
    public static final int qidong_text_03=0x7f0200fb;
    public static final int qingjia_bg_03=0x7f0200fc;
    public static final int qingjia_bg_07=0x7f0200fd;
    public static final int qingjia_bg_11=0x7f0200fe;
    public static final int qingjia_icon_03=0x7f0200ff;
    /**
     * qingjia_icon_03 at 0x7f0200ff is entry 255. qingjia_icon_06 at 0x7f020100 is entry 256 of
     * the same type, because the entry field is the full low 16 bits and the carry leaves the type
     * byte 0x02 untouched.
     */
    public static final int qingjia_icon_06=0x7f020100;
    public static final int qingjia_icon_11=0x7f020101;
    public static final int qingjia_icon_15=0x7f020102;
    public static final int qingjia_icon_17=0x7f020103;
    public static final int qingjia_icon_28=0x7f020104;
    public static final int qingjia_icon_30=0x7f020105;
    public static final int quan_bg_02=0x7f020106;
    public static final int rcd_cancel_icon=0x7f020107;
    /**
     * receive_1 to receive_3 sit at 0x108 to 0x10a. receive_msg follows at 0x10b because 'm' sorts
     * above the digits.
     */
    public static final int receive_1=0x7f020108;
    public static final int receive_2=0x7f020109;
    public static final int receive_3=0x7f02010a;
    public static final int receive_msg=0x7f02010b;
    /**
     * record_animate_01 to record_animate_14 run from 0x10c to 0x119, fourteen consecutive IDs.
     * The zero-padded suffixes make _10 follow _09 rather than _01, unlike the introductory names
     * above.
     */
    public static final int record_animate_01=0x7f02010c;
    public static final int record_animate_02=0x7f02010d;
    public static final int record_animate_03=0x7f02010e;
    public static final int record_animate_04=0x7f02010f;
    public static final int record_animate_05=0x7f020110;
    public static final int record_animate_06=0x7f020111;
    public static final int record_animate_07=0x7f020112;
    public static final int record_animate_08=0x7f020113;
    public static final int record_animate_09=0x7f020114;
    public static final int record_animate_10=0x7f020115;
    public static final int record_animate_11=0x7f020116;
    public static final int record_animate_12=0x7f020117;
    public static final int record_animate_13=0x7f020118;
    public static final int record_animate_14=0x7f020119;
    public static final int record_bg=0x7f02011a;
    public static final int record_cancel=0x7f02011b;
    public static final int register_tb_bg=0x7f02011c;
    public static final int riqi_bg_02=0x7f02011d;
    public static final int riqi_bg_05=0x7f02011e;
    public static final int s_icon_05=0x7f02011f;
    /**
     * send_1 to send_3 sit at 0x120 to 0x122, matching the receive group's three-step run.
     */
    public static final int send_1=0x7f020120;
    public static final int send_2=0x7f020121;
    public static final int send_3=0x7f020122;
    /**
     * send_error (0x123) follows send_3 because 'e' sorts above '3'.
     */
    public static final int send_error=0x7f020123;
    public static final int send_icon_04=0x7f020124;
    public static final int send_msg=0x7f020125;
    public static final int sending_img=0x7f020126;
    public static final int share_icon_35=0x7f020127;
    public static final int share_icon_39=0x7f020128;
    public static final int share_icon_42=0x7f020129;
    public static final int share_icon_45=0x7f02012a;
    public static final int share_icon_50=0x7f02012b;
    public static final int share_icon_51=0x7f02012c;
    public static final int share_icon_52=0x7f02012d;
    public static final int short_message_nor=0x7f02012e;
    public static final int shuruk_03=0x7f02012f;
    public static final int shuruk_pre_03=0x7f020130;
    public static final int sixin_bg_11=0x7f020131;
    public static final int sixin_icon_03=0x7f020132;
    public static final int sixin_icon_06=0x7f020133;
    public static final int sixin_shuru_icon_11=0x7f020134;
    public static final int sixin_shuru_icon_14=0x7f020135;
    public static final int sixin_shuru_icon_16=0x7f020136;
    public static final int sixin_shuru_icon_19=0x7f020137;
    /**
     * The keyboard variant comes after sixin_shuru_icon_19 because a letter sorts above any digit.
     */
    public static final int sixin_shuru_icon_keyboard=0x7f020138;
    public static final int sixin_xq_icon_03=0x7f020139;
    public static final int sixin_xq_icon_07=0x7f02013a;
    /**
     * The five sns_ names fill 0x13b to 0x13f. sns_weixin_icon precedes sns_weixin_timeline_icon
     * because 'i' sorts before 't'.
     */
    public static final int sns_qqfriends_icon=0x7f02013b;
    public static final int sns_qzone_icon=0x7f02013c;
    public static final int sns_sina_icon=0x7f02013d;
    public static final int sns_weixin_icon=0x7f02013e;
    public static final int sns_weixin_timeline_icon=0x7f02013f;
    public static final int sound_keyboard=0x7f020140;
    public static final int soundrecording_btn=0x7f020141;
    public static final int ss_icon_05=0x7f020142;
    public static final int sub_nav_bg_03=0x7f020143;
    public static final int sub_pre_05=0x7f020144;
    public static final int tab_bg_07=0x7f020145;
    public static final int teacher=0x7f020146;
    public static final int teacher_03=0x7f020147;
    public static final int tel=0x7f020148;
    public static final int text_while=0x7f020149;
    public static final int textview=0x7f02014a;
    public static final int tida_bg2_07=0x7f02014b;
    public static final int tishi_03=0x7f02014c;
    public static final int tiyan_btn=0x7f02014d;
    public static final int tjda_bg1_03=0x7f02014e;
    public static final int tjda_img_06=0x7f02014f;
    public static final int toggle_btn=0x7f020150;
    public static final int touxiangxiugai_bg_03=0x7f020151;
    public static final int tuijian_bg_03=0x7f020152;
    public static final int tuijian_icon_07=0x7f020153;
    public static final int tuijian_icon_08=0x7f020154;
    public static final int tuijian_shenhe=0x7f020155;
    public static final int up_icon_03=0x7f020156;
    public static final int voice_bg=0x7f020157;
    /**
     * voice_rcd_btn_disable, _nor and _pressed take 0x158 to 0x15a in alphabetical order of their
     * suffixes.
     */
    public static final int voice_rcd_btn_disable=0x7f020158;
    public static final int voice_rcd_btn_nor=0x7f020159;
    public static final int voice_rcd_btn_pressed=0x7f02015a;
    public static final int voice_rcd_cancel_bg=0x7f02015b;
    public static final int voice_rcd_cancel_bg_focused=0x7f02015c;
    public static final int voice_rcd_hint=0x7f02015d;
    public static final int voice_rcd_hint_bg=0x7f02015e;
    public static final int voice_to_short=0x7f02015f;
    public static final int voice_unread=0x7f020160;
    public static final int weikaishi_03=0x7f020161;
    public static final int wenhou_toggle=0x7f020162;
    public static final int xgqm_bg_03=0x7f020163;
    public static final int xia_jiantou_09=0x7f020164;
    public static final int xiaoxi_img_03=0x7f020165;
    public static final int xinxi_btn=0x7f020166;
    public static final int xlistview_arrow=0x7f020167;
    public static final int yiguoqi_03=0x7f020168;
    public static final int yjfk_img_03=0x7f020169;
    public static final int yjfk_img_07=0x7f02016a;
    /**
     * yuyin1 to yuyin3 are consecutive at 0x16b to 0x16d; yuyin_icon_30 follows because '_' sorts
     * above the digits.
     */
    public static final int yuyin1=0x7f02016b;
    public static final int yuyin2=0x7f02016c;
    public static final int yuyin3=0x7f02016d;
    public static final int yuyin_icon_30=0x7f02016e;
    public static final int zan_icon=0x7f02016f;
    public static final int zan_icon_pre=0x7f020170;
    public static final int zhou_bg_03=0x7f020171;
    public static final int zhuanfa_bg_03=0x7f020172;
    public static final int zhuanfa_icon_03=0x7f020173;
    /**
     * zhuce_0_15 and zhuce_1_15 differ only at the sixth character, giving 0x174 and 0x175.
     */
    public static final int zhuce_0_15=0x7f020174;
    public static final int zhuce_1_15=0x7f020175;
    /**
     * Last entry: 0x176 is 374, so 375 drawables are listed. A name sorting after this one would
     * take 0x7f020177, and the 16-bit entry field allows indices up to 0xffff.
     */
    public static final int zl_img_03=0x7f020176;
  }
