/*
 * Integer resource IDs held as static constants, so code can pass them to Android resource lookups
 * instead of hard-coding the values.
 */
package com.renvibex.driver;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int cancel_button_image_alpha = 0x7f0a0002;
    public static final int common_animation_duration = 0x7f0a0003;
    public static final int config_tooltipAnimTime = 0x7f0a0004;
    public static final int status_bar_notification_info_maxnum = 0x7f0a0005;

    /**
     * The private constructor prevents instantiation; only the static fields are used.
     */
    private R$integer() {
    }
}
