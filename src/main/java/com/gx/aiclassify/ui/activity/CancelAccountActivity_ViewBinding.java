/*
 * Binds CancelAccountActivity's six view fields from the layout. It routes taps on three views
 * (get code, submit and back) to the activity's single onClick, which switches on the view id.
 * Fields read in initView, such as tvContent and etCode, stay null until this constructor has run.
 * unbind nulls the fields and detaches the listeners.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    public CancelAccountActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    public View getCodeView;
    public View loginView;
    public View backView;

    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_currentPhone, "field 'tvCurrentPhone'", TextView.class);
        // This view is both stored in tvGetCode and given a listener, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a double tap delivered in one burst reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelAccountActivity target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.checkbox = null;
        target.btnLogin = null;
        target.tvContent = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
