/*
 * Declares one inject method that fills an InputAssistCodeActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;

public interface InputAssistCodeActivityComponent {
    void inject(InputAssistCodeActivity inputAssistCodeActivity);
}
