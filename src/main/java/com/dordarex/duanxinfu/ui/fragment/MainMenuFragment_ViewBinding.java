/*
 * Links MainMenuFragment to its inflated layout: the constructor finds each required view, stores
 * the typed ones in the fragment's fields, and sends clicks on the checkbox, each menu row and the
 * root layout to onViewClicked through debounced listeners; the root also passes long clicks to
 * onViewLongClick. The version text and update icon are only stored, with no listener. unbind can
 * run once: it clears the fields and removes every listener it set, and a second call throws
 * IllegalStateException.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its already-cleared check.
   */
  private MainMenuFragment target;

  /**
   * Each of these view fields keeps a clicked view only so unbind can remove its listener.
   */
  private View cbMsgView;

  private View rlPrintView;

  private View rlExitView;

  private View rlHelpView;

  private View rlAboutusView;

  private View rlUserreadView;

  private View rlVoiceView;

  private View rlCheckView;

  private View rlOnlineView;

  private View clRootView;

  @UiThread
  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.cb_msg, "field 'cbMsg' and method 'onViewClicked'");
    // castView throws if the view found is not the declared widget class.
    target.cbMsg = Utils.castView(view, R.id.cb_msg, "field 'cbMsg'", CheckBox.class);
    cbMsgView = view;
    // Debounced: a second click is ignored until the main thread re-enables the listener, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print, "field 'rl_print' and method 'onViewClicked'");
    target.rl_print = Utils.castView(view, R.id.rl_print, "field 'rl_print'", RelativeLayout.class);
    rlPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'onViewClicked'");
    target.rl_exit = Utils.castView(view, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onViewClicked'");
    target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "field 'rl_aboutus' and method 'onViewClicked'");
    target.rl_aboutus = Utils.castView(view, R.id.rl_aboutus, "field 'rl_aboutus'", RelativeLayout.class);
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userread, "field 'rl_userread' and method 'onViewClicked'");
    target.rl_userread = Utils.castView(view, R.id.rl_userread, "field 'rl_userread'", RelativeLayout.class);
    rlUserreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rl_voice' and method 'onViewClicked'");
    target.rl_voice = Utils.castView(view, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onViewClicked'");
    target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    rlCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: assigned with no listener, so unbind only nulls them.
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.iv_newUpdate = Utils.findRequiredViewAsType(source, R.id.iv_newUpdate, "field 'iv_newUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_online, "field 'rl_online' and method 'onViewClicked'");
    target.rl_online = Utils.castView(view, R.id.rl_online, "field 'rl_online'", RelativeLayout.class);
    rlOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_root has no field in the fragment; its view is kept here only to carry a click and a
    // long-click listener.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onViewClicked' and method 'onViewLongClick'");
    clRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The fragment's return value decides whether the long click is consumed; onViewLongClick
        // returns true.
        return target.onViewLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuFragment target = this.target;
    // Clearing target first turns it into the unbound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMsg = null;
    target.rl_print = null;
    target.rl_exit = null;
    target.rl_help = null;
    target.rl_aboutus = null;
    target.rl_userread = null;
    target.rl_voice = null;
    target.rl_check = null;
    target.tv_versionName = null;
    target.iv_newUpdate = null;
    target.rl_online = null;

    cbMsgView.setOnClickListener(null);
    cbMsgView = null;
    rlPrintView.setOnClickListener(null);
    rlPrintView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
    rlUserreadView.setOnClickListener(null);
    rlUserreadView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
    rlOnlineView.setOnClickListener(null);
    rlOnlineView = null;
    // The root is the only view given two listeners, so both are removed before the reference is
    // dropped.
    clRootView.setOnClickListener(null);
    clRootView.setOnLongClickListener(null);
    clRootView = null;
  }
}
