/*
 * Connects the seven view fields of a ReleaseListAdapter content row to views found by id in the
 * inflated row, and releases them again. The constructor must run before the adapter writes text
 * or images into these fields. unbind clears every field and the target, so the holder no longer
 * holds the views.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class ReleaseListAdapter$ViewContentHolder_ViewBinding implements Unbinder {
  private ReleaseListAdapter.ViewContentHolder target;

  @UiThread
  public ReleaseListAdapter$ViewContentHolder_ViewBinding(ReleaseListAdapter.ViewContentHolder target,
      View source) {
    this.target = target;

    // Lookups search only the row view passed as source, and each one throws if its id is absent
    // there.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.readingNumberTv = Utils.findRequiredViewAsType(source, R.id.readingNumberTv, "field 'readingNumberTv'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.movieTypeTv = Utils.findRequiredViewAsType(source, R.id.movieTypeTv, "field 'movieTypeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.updateTv, "field 'updateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseListAdapter.ViewContentHolder target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.readingNumberTv = null;
    target.pic = null;
    target.movieTypeTv = null;
    target.locationTv = null;
    target.updateTv = null;
    target.timeTv = null;
  }
}
