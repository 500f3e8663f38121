/*
 * Declares one inject method that fills a SplashActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.SplashActivity;

/**
 * Splash界面Component
 *
 */
public interface SplashActivityComponent {

    void inject(SplashActivity splashActivity);
}
