/*
 * Maps each anim resource name to an int identifier through static fields that other code reads
 * directly.
 */
package com.renvibex;

/** An "anim" resource reference. */
public final class R$anim {
  /**
   * Values rise by one per field in declaration order, from 0x7f010000 to 0x7f010023, so no two
   * names share an identifier.
   */
  public static final int abc_fade_in=0x7f010000;
  public static final int abc_fade_out=0x7f010001;
  public static final int abc_grow_fade_in_from_bottom=0x7f010002;
  public static final int abc_popup_enter=0x7f010003;
  public static final int abc_popup_exit=0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static final int abc_slide_in_bottom=0x7f010006;
  public static final int abc_slide_in_top=0x7f010007;
  public static final int abc_slide_out_bottom=0x7f010008;
  public static final int abc_slide_out_top=0x7f010009;
  public static final int abc_tooltip_enter=0x7f01000a;
  public static final int abc_tooltip_exit=0x7f01000b;
  public static final int activity_close=0x7f01000c;
  public static final int activity_open=0x7f01000d;
  public static final int ajx3_pull_to_refresh_anim=0x7f01000e;
  public static final int amap_navi_anim_pop_bottom_enter=0x7f01000f;
  public static final int amap_navi_anim_pop_bottom_exit=0x7f010010;
  public static final int amap_navi_autonavi_bottom_in=0x7f010011;
  public static final int amap_navi_autonavi_bottom_out=0x7f010012;
  /**
   * As a blank final, Java requires the static block to assign it exactly once; it gets
   * 0x7f010013, between amap_navi_autonavi_bottom_out (0x7f010012) and autonavi_bottom_in
   * (0x7f010014).
   */
  public static final int anim_rotate;
  public static final int autonavi_bottom_in=0x7f010014;
  public static final int autonavi_bottom_out=0x7f010015;
  public static final int dialog_slide_dismiss=0x7f010016;
  public static final int dialog_slide_show=0x7f010017;
  public static final int photo_album_dismiss=0x7f010018;
  public static final int photo_album_show=0x7f010019;
  public static final int photo_anticipate_interpolator=0x7f01001a;
  public static final int photo_overshoot_interpolator=0x7f01001b;
  public static final int rp_anim_face_bottom_in=0x7f01001c;
  public static final int rp_anim_face_bottom_out=0x7f01001d;
  public static final int rp_anim_face_left_in=0x7f01001e;
  public static final int rp_anim_face_left_out=0x7f01001f;
  public static final int rp_anim_face_right_in=0x7f010020;
  public static final int rp_anim_face_right_out=0x7f010021;
  public static final int rp_anim_face_top_in=0x7f010022;
  public static final int rp_anim_face_top_out=0x7f010023;

  // Assigned at class initialization, so it is not a compile-time constant.
  static {
    // Other classes therefore read this value at run time instead of having it inlined when they
    // are compiled, unlike the other fields.
    anim_rotate=0x7f010013;
  }

  /**
   * Private, so no instances are created outside this class; every member is static.
   */
  private R$anim() {}
}
