/*
 * Looks up the addTv view of the ReleaseListAdapter header row and stores it on the holder, and
 * unbind clears it again. The adapter attaches its add-button click handler to this field.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class ReleaseListAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private ReleaseListAdapter.ViewTopHolder target;

  @UiThread
  public ReleaseListAdapter$ViewTopHolder_ViewBinding(ReleaseListAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseListAdapter.ViewTopHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTv = null;
  }
}
