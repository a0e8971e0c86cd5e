/*
 * Binds the seven view fields of ActorBeiXuanAdapter.ViewStarHolder to views found by id in a row,
 * and sets them back to null on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class.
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

public class ActorBeiXuanAdapter$ViewStarHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ActorBeiXuanAdapter.ViewStarHolder target;

  @UiThread
  public ActorBeiXuanAdapter$ViewStarHolder_ViewBinding(ActorBeiXuanAdapter.ViewStarHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted text names the field in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.tagHobbyView = Utils.findRequiredViewAsType(source, R.id.tagHobbyView, "field 'tagHobbyView'", TagListView.class);
    target.userDataTv = Utils.findRequiredViewAsType(source, R.id.userDataTv, "field 'userDataTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.tagSpecialtyView = Utils.findRequiredViewAsType(source, R.id.tagSpecialtyView, "field 'tagSpecialtyView'", TagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorBeiXuanAdapter.ViewStarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // again.
    this.target = null;

    target.nameTv = null;
    target.companyTv = null;
    target.pic = null;
    target.tagHobbyView = null;
    target.userDataTv = null;
    target.collectTv = null;
    target.tagSpecialtyView = null;
  }
}
