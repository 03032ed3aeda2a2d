/*
 * Binds UpdateInfoActivity's avatar, name and verification views and sends clicks on four views to
 * its onClick, where the view id picks the action. The constructor does every lookup at once, so a
 * layout missing any of these seven ids fails here with IllegalStateException. unbind reverses the
 * work: it clears target first so a repeat call throws, then nulls the three activity fields and
 * detaches and drops each click view.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  public UpdateInfoActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners; the activity never
   * receives them as fields.
   */
  public View viewIvBack;

  public View viewLlImage;

  public View viewLlName;

  public View viewLlReal;

  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Each listener forwards to the same target.onClick. The debouncing base class drops a click
    // that arrives before the previous one has been released on the main thread, so a fast double
    // tap on two rows runs only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onClick'");
    viewLlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real, "method 'onClick'");
    viewLlReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvReal = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlImage.setOnClickListener(null);
    viewLlImage = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlReal.setOnClickListener(null);
    viewLlReal = null;
  }
}
