/*
 * Connects a HighlightsFragment to its inflated layout. The constructor finds the recycler view by
 * id and assigns it to the fragment. unbind clears that field and this binding's target.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class HighlightsFragment_ViewBinding implements Unbinder {
  public HighlightsFragment target;

  public HighlightsFragment_ViewBinding(HighlightsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighlightsFragment target = this.target;
    // Because unbind nulls the target first, calling it again throws "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
