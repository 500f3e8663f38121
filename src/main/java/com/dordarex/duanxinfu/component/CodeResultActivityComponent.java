/*
 * Declares the single inject entry point that fills a CodeResultActivity's members.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;

/**
 * 使用验证码界面Component
 *
 */
public interface CodeResultActivityComponent {
    /**
     * Callers pass the activity whose injected presenter field should be filled.
     */
    void inject(CodeResultActivity codeResultActivity);

}
