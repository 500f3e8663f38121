/*
 * Declares one inject method that fills a MainActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.MainActivity;

public interface MainActivityComponent {

    void inject(MainActivity mainActivity);

}
