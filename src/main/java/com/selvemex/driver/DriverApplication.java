package com.selvemex.driver;

import android.app.Application;

import unnamed.AjxDiffManager;
import unnamed.DumpCrashPlugin;
import unnamed.PageMonitor;

/**
 * Sets the app's own parts going: the AJX manager's context, the crash plugin and page events.
 */
public class DriverApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AjxDiffManager.getInstance().init(this);
        new DumpCrashPlugin().initPlugin(this);
        registerActivityLifecycleCallbacks(new PageMonitor());
    }
}
