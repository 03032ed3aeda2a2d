/*
 * Binds VRImageActivity's btnClose and btnOpen fields to the btn_close and btn_open Buttons and
 * attaches no click handlers. unbind nulls both fields and throws if it is called a second time.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class VRImageActivity_ViewBinding implements Unbinder {
  public VRImageActivity target;

  public VRImageActivity_ViewBinding(VRImageActivity target, View source) {
    this.target = target;

    // If either id is missing or is not a Button, IllegalStateException is thrown.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", Button.class);
  }

  @Override
  public void unbind() {
    VRImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnOpen = null;
  }
}
