/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * required view by id and stores it in the fragment. It also gives every clickable view a
 * DebouncingOnClickListener that forwards to MineFragment.onClick. unbind reverses this by nulling
 * the fragment's fields and detaching each listener, and it can succeed only once.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public MineFragment target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener. This includes
   * tv_login, rl_order, rl_message and iv_setting, which have no field in the fragment.
   */
  public View viewCustomer;

  public View viewAbout;

  public View viewShare;

  public View viewEdit;

  public View viewLogin;

  public View viewOrder;

  public View viewMessage;

  public View viewSetting;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing from the layout or has the wrong type.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views with both a field and a click handler are looked up once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_customer, "field 'rlCustomer' and method 'onClick'");
    target.rlCustomer = Utils.castView(view, R.id.rl_customer, "field 'rlCustomer'", RelativeLayout.class);
    viewCustomer = view;
    // doClick hands the tapped view to onClick, where its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSetting gets no listener here; setting taps come from iv_setting further down.
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTopMenu = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopMenu'", RelativeLayout.class);
    target.tvMessageTips = Utils.findRequiredViewAsType(source, R.id.tv_message_tips, "field 'tvMessageTips'", TextView.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
    // Bound only for clicks: the view is held in a view field for unbind but never assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to these views.
    target.ivUser = null;
    target.tvName = null;
    target.rlCustomer = null;
    target.rlAbout = null;
    target.rlSetting = null;
    target.rlShare = null;
    target.ivEdit = null;
    target.rlTopMenu = null;
    target.tvMessageTips = null;
    target.tvOrderTips = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment.
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
