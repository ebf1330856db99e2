/*
 * Boots the app under Robolectric and opens every activity the package manager lists for the
 * package. It checks that the Application is DriverApplication and that exactly 31 activities are
 * declared. Each activity, built with an explicit intent, must either have a view in its content
 * frame or be finishing.
 */
package com.selvemex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's Application, then every declared screen opened by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheAppAndOpensEveryDeclaredScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DriverApplication);
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // This count pins the manifest: adding or removing a screen fails here until the number is
        // changed.
        assertEquals(31, screens.length);
        for (ActivityInfo screen : screens) {
            Intent intent = new Intent().setClassName(app, screen.name);
            // setup drives create, start, post-create, resume and visible, so a screen that throws
            // in any of those steps fails the test.
            Activity activity = Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class), intent)
                    .setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println(screen.name + " -> " + (content.getChildCount() > 0
                    ? content.getChildAt(0).getClass().getName() : "no content (finished: " + activity.isFinishing() + ")"));
            // The DingTalk callback screen has no layout: opened with no DingTalk data, it closes.
            assertTrue(screen.name, content.getChildCount() > 0 || activity.isFinishing());
        }
    }
}
