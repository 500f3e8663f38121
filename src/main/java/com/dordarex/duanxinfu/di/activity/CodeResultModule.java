/*
 * Binds CodeResultActivity to UseVoucherPresenter, and each provideCodeResultPresenter call
 * constructs a new presenter around the activity held by the base class.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.UseVoucherPresenter;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;

public class CodeResultModule extends BaseActivityModule<CodeResultActivity> {

    public CodeResultModule(CodeResultActivity activity) {
        super(activity);
    }

    UseVoucherPresenter provideCodeResultPresenter(){
        return  new UseVoucherPresenter(activity);
    }

}
