/*
 * Runs the signature check once, when the application process starts.
 */
package com.brivevio;

import android.app.Application;

public class GuardedApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SignatureGuard.checkSignature(this);
    }
}
