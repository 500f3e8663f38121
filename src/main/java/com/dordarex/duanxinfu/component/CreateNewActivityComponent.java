/*
 * Declares one inject method that fills a CreateNewActivity's injected members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;

public interface CreateNewActivityComponent {
    void inject(CreateNewActivity createNewActivity);
}
