/*
 * Binds LivePlayActivity's view fields and click handlers to a view tree and clears them again.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the target. Four views, rl_bottom_text, back, btn_camera and btn_like, get debouncing listeners
 * that forward to target.onClick. unbind nulls every field, removes those listeners, and throws if
 * called a second time.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;
import com.gx.aiclassify.widget.FavorLayout;
import com.gx.aiclassify.widget.GxVideo;
import com.gx.aiclassify.widget.TextPlusTabLayout;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  public LivePlayActivity target;

  /**
   * These four view references are kept only so unbind can detach their click listeners.
   */
  public View rlBottomTextView;

  public View backView;

  public View cameraView;

  public View likeButtonView;

  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the tree or the view has a different type, so
    // the layout must contain every bound id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gxVideo = Utils.findRequiredViewAsType(source, R.id.gx_video, "field 'gxVideo'", GxVideo.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TextPlusTabLayout.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", FavorLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
    // rl_bottom_text is both a field and a click target, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_bottom_text, "field 'rlBottomText' and method 'onClick'");
    target.rlBottomText = Utils.castView(view, R.id.rl_bottom_text, "field 'rlBottomText'", RelativeLayout.class);
    rlBottomTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick runs, which matters for
    // repeated like taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "method 'onClick'");
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    // A second unbind fails here instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gxVideo = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.editInput = null;
    target.rlBottom = null;
    target.likeView = null;
    target.tvName = null;
    target.tvPeopleNum = null;
    target.tvTitle = null;
    target.rlBottomEdit = null;
    target.rlBottomText = null;

    // Removing listeners keeps the views from holding the binding and through it the activity.
    rlBottomTextView.setOnClickListener(null);
    rlBottomTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
  }
}
