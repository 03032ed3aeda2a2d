/*
 * Connects ExchangePhoneActivity to its inflated layout. It looks up each required view by id,
 * casts it and stores it in the activity's public fields. The get-code, submit and back views get
 * debouncing click listeners that all forward to the activity's single onClick. It keeps its own
 * references to those three views so unbind can detach the listeners and clear the fields; unbind
 * can run only once.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class ExchangePhoneActivity_ViewBinding implements Unbinder {
    public ExchangePhoneActivity target;

    public View viewGetCode;
    public View viewLogin;
    public View viewBack;

    public ExchangePhoneActivity_ViewBinding(final ExchangePhoneActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable view in turn.
        View view;
        target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_currentPhone, "field 'tvCurrentPhone'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // If the id is missing, the lookup fails and this description text names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back view has no field in the activity; only its listener is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangePhoneActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvCurrentPhone = null;
        target.etAccount = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.btnLogin = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
