/*
 * Declares one inject method that fills a LoginActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.LoginActivity;

public interface LoginActivityComponent {
    void inject(LoginActivity loginActivity);

}
