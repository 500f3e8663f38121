/*
 * Connects the views of CreateBasisNewFragment's layout to its fields and routes clicks on the two
 * yes/no radios and the next button to onViewClick. The constructor looks up each id in the given
 * root view, casts it where a typed field needs it, and keeps the three clickable views so unbind
 * can detach their listeners. unbind clears every field on the target and works once; a second
 * call throws IllegalStateException.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class CreateBasisNewFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and checked there, which is what makes a repeated unbind fail.
     */
    private CreateBasisNewFragment target;

    /**
     * Held only so unbind can remove the click listeners these three views were given.
     */
    private View yesWeChatView;
    private View noWeChatView;
    private View nextView;

    @UiThread
    public CreateBasisNewFragment_ViewBinding(final CreateBasisNewFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error.
        target.cvID = Utils.findRequiredView(source, R.id.cv_id, "field 'cvID'");
        target.cvDiscount = Utils.findRequiredView(source, R.id.cv_discount, "field 'cvDiscount'");
        target.spnType = Utils.findRequiredViewAsType(source, R.id.spn_type, "field 'spnType'", Spinner.class);
        // Looked up as a plain View first, so the same instance can be cast into the field and
        // also receive the click listener.
        View rbYesWeChat = Utils.findRequiredView(source, R.id.rb_yesWeChat, "field 'rbYesWeChat' and method 'onViewClick'");
        target.rbYesWeChat = Utils.castView(rbYesWeChat, R.id.rb_yesWeChat, "field 'rbYesWeChat'", RadioButton.class);
        yesWeChatView = rbYesWeChat;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClick once.
        rbYesWeChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View rbNoWeChat = Utils.findRequiredView(source, R.id.rb_noWeChat, "field 'rbNoWeChat' and method 'onViewClick'");
        target.rbNoWeChat = Utils.castView(rbNoWeChat, R.id.rb_noWeChat, "field 'rbNoWeChat'", RadioButton.class);
        noWeChatView = rbNoWeChat;
        rbNoWeChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The free radios and edit texts get no listeners here; saveInput and showRequest read or
        // set their state directly.
        target.rbFree = Utils.findRequiredViewAsType(source, R.id.rb_free, "field 'rbFree'", RadioButton.class);
        target.rbNotFree = Utils.findRequiredViewAsType(source, R.id.rb_notFree, "field 'rbNotFree'", RadioButton.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
        target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
        target.rootPrice = Utils.findRequiredView(source, R.id.root_price, "field 'rootPrice'");
        target.rootMoney = Utils.findRequiredView(source, R.id.root_money, "field 'rootMoney'");
        View btNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onViewClick'");
        target.btNext = Utils.castView(btNext, R.id.btn_next, "field 'btNext'", Button.class);
        nextView = btNext;
        btNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateBasisNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the target is detached even though the cleanup below
        // follows.
        this.target = null;

        target.cvID = null;
        target.cvDiscount = null;
        target.spnType = null;
        target.rbYesWeChat = null;
        target.rbNoWeChat = null;
        target.rbFree = null;
        target.rbNotFree = null;
        target.etName = null;
        target.etMoney = null;
        target.etPrice = null;
        target.etDiscount = null;
        target.etIdentity = null;
        target.rootPrice = null;
        target.rootMoney = null;
        target.btNext = null;

        // Each anonymous listener captures target, so removing them stops the views from keeping
        // the fragment reachable.
        yesWeChatView.setOnClickListener(null);
        yesWeChatView = null;
        noWeChatView.setOnClickListener(null);
        noWeChatView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
