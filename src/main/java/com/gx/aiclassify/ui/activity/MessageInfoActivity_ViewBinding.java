/*
 * Wires MessageInfoActivity's bound fields and its back-button click. The constructor looks up the
 * three views by id, failing on a missing one, and routes left_back clicks to onClick; unbind
 * nulls the fields and detaches the listener.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  public MessageInfoActivity target;

  public View viewLeftBack;

  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.msg_detail_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.msg_detail_time, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    viewLeftBack = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.webview = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
