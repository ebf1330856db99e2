/*
 * Raw resource IDs held as static constants, used to fetch bundled raw files through Android's
 * resource APIs.
 */
package com.renvibex.driver;

public final class R$raw {
    /**
     * The IDs share the 0x7f0d prefix and rise by one per field in name order, so each is distinct
     * within this type.
     */
    public static final int common_notice_blink = 0x7f0d0000;
    public static final int common_notice_mouth = 0x7f0d0001;
    public static final int common_notice_nod = 0x7f0d0002;
    public static final int common_notice_yaw = 0x7f0d0003;
    public static final int qr_beep = 0x7f0d0004;
    public static final int rp_face_blink = 0x7f0d0005;
    public static final int rp_face_ding = 0x7f0d0006;
    public static final int rp_face_open_mouth = 0x7f0d0007;
    public static final int rp_face_pitch_up = 0x7f0d0008;
    public static final int rp_face_yaw_left_right = 0x7f0d0009;
    public static final int wbcf_blinking = 0x7f0d000a;
    public static final int wbcf_keep_face_in = 0x7f0d000b;
    public static final int wbcf_open_mouth = 0x7f0d000c;
    public static final int wbcf_shake_head = 0x7f0d000d;

    /**
     * The private constructor stops other classes from instantiating this constant holder.
     */
    private R$raw() {
    }
}
