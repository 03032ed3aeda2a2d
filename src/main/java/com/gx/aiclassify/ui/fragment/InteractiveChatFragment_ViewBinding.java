/*
 * Binds the single RecyclerView of InteractiveChatFragment by id from source and clears it in
 * unbind. The lookup throws when the view is missing or has another type; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class InteractiveChatFragment_ViewBinding implements Unbinder {
  public InteractiveChatFragment target;

  public InteractiveChatFragment_ViewBinding(InteractiveChatFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractiveChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
