/*
 * Connects a FreeLineUpFragment to its inflated layout. The constructor finds the recycler view
 * and the swipe-refresh view by id in the source view and stores them in the fragment's fields.
 * unbind then clears those fields and this binding's target.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class FreeLineUpFragment_ViewBinding implements Unbinder {
  public FreeLineUpFragment target;

  public FreeLineUpFragment_ViewBinding(FreeLineUpFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FreeLineUpFragment target = this.target;
    // The target is cleared on the first call, so a second unbind finds it null and throws; each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
