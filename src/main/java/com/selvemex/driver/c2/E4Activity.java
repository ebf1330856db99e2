/*
 * Shows one fixed layout when created and keeps no state or behavior of its own in code.
 */
package com.selvemex.driver.c2;

import android.app.Activity;
import android.os.Bundle;

import com.selvemex.driver.R;

/**
 * 子包：com.selvemex.driver.c2
 */
public class E4Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if this superclass call is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_selvemex_driver_c2_activity_e4);
    }
}
