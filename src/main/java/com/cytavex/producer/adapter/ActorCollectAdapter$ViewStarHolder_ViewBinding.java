/*
 * Connects the seven view fields of an ActorCollectAdapter.ViewStarHolder to the child views of
 * one inflated row, and later releases them. The constructor looks up each id inside the source
 * view through ButterKnife's Utils.findRequiredViewAsType, which throws, naming the field, if the
 * view is missing or has the wrong type. unbind clears its own target reference before nulling the
 * holder's fields, so a second unbind call fails fast.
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

public class ActorCollectAdapter$ViewStarHolder_ViewBinding implements Unbinder {
  private ActorCollectAdapter.ViewStarHolder target;

  @UiThread
  public ActorCollectAdapter$ViewStarHolder_ViewBinding(ActorCollectAdapter.ViewStarHolder target, View source) {
    // Kept so that unbind clears the fields of the same holder that was filled here.
    this.target = target;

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
    ActorCollectAdapter.ViewStarHolder target = this.target;
    // A null target can only mean unbind already ran; the binding holds no other state to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
