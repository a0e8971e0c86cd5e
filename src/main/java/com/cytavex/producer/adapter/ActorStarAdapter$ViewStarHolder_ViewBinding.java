/*
 * Connects the eight view fields of an ActorStarAdapter.ViewStarHolder, including rankTv, to the
 * child views of one inflated row, and later releases them. Each id is looked up inside the source
 * view with ButterKnife's Utils.findRequiredViewAsType, which throws, naming the field, when a
 * view is missing or has the wrong type. unbind clears its own target reference first and then
 * nulls every field, so calling unbind twice throws.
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
import com.cytavex.producer.view.TagListView;

public class ActorStarAdapter$ViewStarHolder_ViewBinding implements Unbinder {
  private ActorStarAdapter.ViewStarHolder target;

  @UiThread
  public ActorStarAdapter$ViewStarHolder_ViewBinding(ActorStarAdapter.ViewStarHolder target, View source) {
    // Kept so that unbind nulls the fields of this same holder.
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.tagHobbyView = Utils.findRequiredViewAsType(source, R.id.tagHobbyView, "field 'tagHobbyView'", TagListView.class);
    target.userDataTv = Utils.findRequiredViewAsType(source, R.id.userDataTv, "field 'userDataTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.tagSpecialtyView = Utils.findRequiredViewAsType(source, R.id.tagSpecialtyView, "field 'tagSpecialtyView'", TagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorStarAdapter.ViewStarHolder target = this.target;
    // A null target means the bindings were already cleared; repeated unbind calls are rejected
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.companyTv = null;
    target.rankTv = null;
    target.pic = null;
    target.tagHobbyView = null;
    target.userDataTv = null;
    target.collectTv = null;
    target.tagSpecialtyView = null;
  }
}
