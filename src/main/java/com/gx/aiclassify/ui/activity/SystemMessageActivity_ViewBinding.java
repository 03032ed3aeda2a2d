/*
 * Binds SystemMessageActivity's recyclerView and swipeRefreshLayout fields and routes clicks on
 * iv_back to onClick. unbind clears the activity reference first, so a second call throws, and
 * then it nulls the two fields and removes the back listener.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity target;

  public View viewIvBack;

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, so both fields are non-null once construction succeeds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
