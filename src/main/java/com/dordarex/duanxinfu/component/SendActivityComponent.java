/*
 * Declares one inject method that fills a SendActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.SendActivity;

public interface SendActivityComponent {
    void inject(SendActivity sendActivity);
}
