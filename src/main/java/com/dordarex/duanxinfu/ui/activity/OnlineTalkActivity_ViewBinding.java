/*
 * Binds the activity's single WebView field from the view tree by id, failing if it is absent or
 * not a WebView. unbind clears that field once and throws on a second call.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class OnlineTalkActivity_ViewBinding implements Unbinder {
  private OnlineTalkActivity target;

  @UiThread
  public OnlineTalkActivity_ViewBinding(OnlineTalkActivity target, View source) {
    this.target = target;

    target.wv_onlineTalk = Utils.findRequiredViewAsType(source, R.id.wv_onlineTalk, "field 'wv_onlineTalk'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_onlineTalk = null;
  }
}
