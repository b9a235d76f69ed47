/*
 * Checks that starting up with an unexpected signing certificate queues a delayed task on the main
 * looper.
 */
package com.brivevio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuardedAppTest {

    @Test
    public void foreignCertificateSchedulesExit() {
        GuardedApp app = (GuardedApp) RuntimeEnvironment.getApplication();
        // A zero next-task time means nothing is queued yet, so any later task comes from
        // onCreate.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        // Replaces the package's recorded signatures so the check sees a certificate other than
        // the app's own.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature("0102")};
        app.onCreate();
        // Turns the queued task's absolute uptime into a delay from now.
        long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        assertTrue(due >= 2000 && due <= 6000);
    }
}
