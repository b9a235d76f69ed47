/*
 * Reads the app's own first signing certificate through the package manager. If the hash of its
 * text form differs from a fixed constant, it schedules a process exit on the main thread. A
 * failed lookup or missing signatures skip the check.
 */
package com.brivevio;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureGuard {

    // Exits the process after a random delay of 2-6 seconds when the signing certificate's hash doesn't match the expected one.
    public static void checkSignature(Context context) {
        Signature[] sigs;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            sigs = pi.signatures;
        } catch (Exception e) {
            // A failed lookup leaves sigs null, which the check below treats as nothing to compare
            // rather than as a mismatch.
            sigs = null;
        }

        if (sigs != null && sigs[0] != null) {
            String sigChars = sigs[0].toCharsString();
            // Compares String.hashCode of the certificate's character text with the parsed
            // constant; a null string skips the exit.
            if (sigChars != null && sigChars.hashCode() != Integer.valueOf("1064545897").intValue()) {
                // Binding the handler to the main looper lets callers on any thread schedule the
                // exit.
                Handler h = new Handler(Looper.getMainLooper());
                int delay = 2 + new Random().nextInt(5);
                // The delay in seconds becomes milliseconds as a long, so a delay of 3 posts after
                // 3000.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, delay * 1000L);
            }
        }
    }
}
