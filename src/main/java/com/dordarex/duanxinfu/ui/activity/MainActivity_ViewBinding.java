/*
 * Wires MainActivity's views. The constructor looks up each required view in the given source,
 * writes the ten annotated fields into the activity, and gives sixteen clickable views a listener
 * that forwards to onViewClicked. It also keeps its own reference to every clickable view so
 * that unbind can remove their listeners later. unbind clears the activity's fields and the
 * listeners, then refuses any second call, so each binding pairs one construction with one unbind.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here means the binding was already
   * released.
   */
  private MainActivity target;

  /**
   * Private copies of all sixteen clickable views, kept even for views that have no field in
   * MainActivity, so unbind can detach every listener.
   */
  private View viewEc;
  private View viewEs;
  private View viewEscan;
  private View viewEh;
  private View btnCreate;
  private View btnSend;
  private View btnScan;
  private View btnHistory;
  private View viewBc;
  private View viewBs;
  private View viewCs;
  private View viewCscan;
  private View viewDscan;
  private View viewBh;
  private View viewDh;
  private View viewCh;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source and puts the quoted description
    // in its message. A layout lacking any of these ids therefore fails here, not later through a
    // null field.
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    target.rootA = Utils.findRequiredView(source, R.id.root_A, "field 'rootA'");
    target.rootB = Utils.findRequiredView(source, R.id.root_B, "field 'rootB'");
    target.rootC = Utils.findRequiredView(source, R.id.root_C, "field 'rootC'");
    target.rootD = Utils.findRequiredView(source, R.id.root_D, "field 'rootD'");
    target.rootE = Utils.findRequiredView(source, R.id.root_E, "field 'rootE'");
    // A view that is both a field and a click target goes into the activity field and the private
    // copy before its listener is attached.
    view = Utils.findRequiredView(source, R.id.e_c, "field 'viewEc' and method 'onViewClicked'");
    target.viewEc = view;
    viewEc = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. This gate is shared by all such listeners, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_s, "field 'viewEs' and method 'onViewClicked'");
    target.viewEs = view;
    viewEs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_scan, "field 'viewEscan' and method 'onViewClicked'");
    target.viewEscan = view;
    viewEscan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_h, "field 'viewEh' and method 'onViewClicked'");
    target.viewEh = view;
    viewEh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the buttons and panel entries have no field in MainActivity, so only the
    // private copy holds them.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    btnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
    btnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each view bound here must also appear as a case in onViewClicked, or its click does
    // nothing.
    view = Utils.findRequiredView(source, R.id.b_c, "method 'onViewClicked'");
    viewBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_s, "method 'onViewClicked'");
    viewBs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_s, "method 'onViewClicked'");
    viewCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_scan, "method 'onViewClicked'");
    viewCscan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.d_scan, "method 'onViewClicked'");
    viewDscan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_h, "method 'onViewClicked'");
    viewBh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.d_h, "method 'onViewClicked'");
    viewDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_h, "method 'onViewClicked'");
    viewCh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call nulled target before clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first so the activity stops holding views. Then each listener is
    // removed and its private copy dropped. This relies on every copy being non-null, which holds
    // after the constructor has completed.
    target.dlMain = null;
    target.rootA = null;
    target.rootB = null;
    target.rootC = null;
    target.rootD = null;
    target.rootE = null;
    target.viewEc = null;
    target.viewEs = null;
    target.viewEscan = null;
    target.viewEh = null;

    viewEc.setOnClickListener(null);
    viewEc = null;
    viewEs.setOnClickListener(null);
    viewEs = null;
    viewEscan.setOnClickListener(null);
    viewEscan = null;
    viewEh.setOnClickListener(null);
    viewEh = null;
    btnCreate.setOnClickListener(null);
    btnCreate = null;
    btnSend.setOnClickListener(null);
    btnSend = null;
    btnScan.setOnClickListener(null);
    btnScan = null;
    btnHistory.setOnClickListener(null);
    btnHistory = null;
    viewBc.setOnClickListener(null);
    viewBc = null;
    viewBs.setOnClickListener(null);
    viewBs = null;
    viewCs.setOnClickListener(null);
    viewCs = null;
    viewCscan.setOnClickListener(null);
    viewCscan = null;
    viewDscan.setOnClickListener(null);
    viewDscan = null;
    viewBh.setOnClickListener(null);
    viewBh = null;
    viewDh.setOnClickListener(null);
    viewDh = null;
    viewCh.setOnClickListener(null);
    viewCh = null;
  }
}
