/*
 * Binds the two @BindView fields of HomeBFragment from the given root view.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears
 * both fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui.uibm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansafen.mashanghuaxinyongdaikuan.R;

public class HomeBFragment_ViewBinding implements Unbinder {
  private HomeBFragment target;

  public HomeBFragment_ViewBinding(HomeBFragment target, View source) {
    this.target = target;

    target.rcl_remen = Utils.findRequiredViewAsType(source, R.id.rcl_home_fragment_remen, "field 'rcl_remen'", RecyclerView.class);
    target.sw_ref = Utils.findRequiredViewAsType(source, R.id.swf_home, "field 'sw_ref'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_remen = null;
    target.sw_ref = null;
  }
}
