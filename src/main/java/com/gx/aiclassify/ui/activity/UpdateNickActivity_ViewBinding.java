/*
 * Binds UpdateNickActivity's confirm button and text field and routes clicks on the confirm, back
 * and clear views to onClick. unbind clears target first and throws if it is already cleared, then
 * nulls the two activity fields and removes all three listeners.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  public UpdateNickActivity target;

  public View viewTvSuccess;

  public View viewIvBack;

  public View viewIvClear;

  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    // tv_success is both a field and a click target, so it is looked up once and then cast.
    // castView throws IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onClick'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    viewTvSuccess = view;
    // Setting an OnClickListener makes the view clickable. After that, the activity's Handler sets
    // clickability from the text length.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
    target.edit = null;

    viewTvSuccess.setOnClickListener(null);
    viewTvSuccess = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
