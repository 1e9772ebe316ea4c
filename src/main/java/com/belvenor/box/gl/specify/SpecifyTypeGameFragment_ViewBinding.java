/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields by id from its inflated root,
 * and nulls them again on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, and names the field in the message.
 */
package com.belvenor.box.gl.specify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SpecifyTypeGameFragment_ViewBinding implements Unbinder {
  private SpecifyTypeGameFragment target;

  @UiThread
  public SpecifyTypeGameFragment_ViewBinding(SpecifyTypeGameFragment target, View source) {
    this.target = target;

    target.mSpecifyTypeGameOverviewRv = Utils.findRequiredViewAsType(source, R.id.gl_specify_type_game_overview_rv, "field 'mSpecifyTypeGameOverviewRv'", RecyclerView.class);
    target.mSpecifyTypeGameRefreshSrl = Utils.findRequiredViewAsType(source, R.id.gl_specify_type_game_refresh_srl, "field 'mSpecifyTypeGameRefreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field makes a second unbind throw instead of touching
    // released views.
    SpecifyTypeGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecifyTypeGameOverviewRv = null;
    target.mSpecifyTypeGameRefreshSrl = null;
  }
}
