/*
 * Application subclass that installs MultiDex before anything else runs. It also publishes itself
 * and a main-thread Handler through static fields for code that has no Context of its own.
 */
package com.dordarex.duanxinfu.global;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

public class App extends Application {
    /**
     * Assigned in onCreate, so it is null before the Application is created; the observers use it
     * for connectivity checks and toasts.
     */
    public    static Context      instance;
    /**
     * Bound to the main looper, so runnables posted here from any thread run on the UI thread.
     */
    public static final Handler mainHandler   = new Handler(Looper.getMainLooper());
public static boolean isInitialized=false;

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, ahead of onCreate, so classes in secondary dex files can load
        // before any other app code needs them.
        MultiDex.install(this);
    }

    @Override public Resources getResources() {
        // Disable font scaling
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
