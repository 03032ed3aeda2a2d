/*
 * Connects AttractionsFragment's webview and mProgressBar fields to the views with those ids in
 * the inflated layout, and unbind sets them back to null.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class AttractionsFragment_ViewBinding implements Unbinder {
  public AttractionsFragment target;

  public AttractionsFragment_ViewBinding(AttractionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AttractionsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mProgressBar = null;
  }
}
