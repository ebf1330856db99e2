/*
 * Shows one fixed layout when created and keeps no state or behavior of its own in code.
 */
package com.selvemex.driver.bb27;

import android.app.Activity;
import android.os.Bundle;

import com.selvemex.driver.R;

/**
 * 子包：com.selvemex.driver.bb27
 */
public class Db29Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if this superclass call is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_selvemex_driver_bb27_activity_db29);
    }
}
