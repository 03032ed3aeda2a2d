/*
 * Looks up the activity's views by id under the given root, stores them in the activity's fields,
 * and sends clicks on four views to the activity's onClick. Each click goes through a
 * DebouncingOnClickListener, which filters rapid repeats. unbind clears those fields and
 * listeners; it may run once, and a second call throws.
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

@SuppressWarnings("unchecked")
public class VideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public VideoPlayActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners.
     */
    public View viewRlBottomText;
    public View viewClose;
    public View viewTag;
    public View viewLike;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or wrong type fails at once with an exception naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.gxVideo = Utils.findRequiredViewAsType(source, R.id.gxVideo, "field 'gxVideo'", GxVideo.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TextPlusTabLayout.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", FavorLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rlBottomEdit, "field 'rlBottomEdit'", RelativeLayout.class);
        // rlBottomText is both a field and a click target, so it is found once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rlBottomText, "field 'rlBottomText' and method 'onClick'");
        target.rlBottomText = Utils.castView(view, R.id.rlBottomText, "field 'rlBottomText'", RelativeLayout.class);
        viewRlBottomText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The close, tag and like views only receive click listeners and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tag, "method 'onClick'");
        viewTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "method 'onClick'");
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // The state check comes before any field is touched, so a second unbind changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code still running on the activity
        // that touches them will see null.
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

        // Removing the listeners stops clicks from reaching the activity through the now-cleared
        // target.
        viewRlBottomText.setOnClickListener(null);
        viewRlBottomText = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewTag.setOnClickListener(null);
        viewTag = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
    }
}
