/*
 * Connects a ReleaseAdapter.ViewRole1Holder to the views of its row. The constructor looks up each
 * view by id inside the row's root view and stores it in the holder field of the same name, and
 * unbind later sets those fields back to null. The holder's own constructor reaches this class
 * through ButterKnife.bind, so every field is filled before the holder attaches its button
 * listener.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.TagListView;

public class ReleaseAdapter$ViewRole1Holder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the already-cleared flag.
   */
  private ReleaseAdapter.ViewRole1Holder target;

  @UiThread
  public ReleaseAdapter$ViewRole1Holder_ViewBinding(ReleaseAdapter.ViewRole1Holder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view there has another
    // type; the quoted field text is what that error names.
    target.roleNameTv = Utils.findRequiredViewAsType(source, R.id.roleNameTv, "field 'roleNameTv'", TextView.class);
    target.roleXianweiTv = Utils.findRequiredViewAsType(source, R.id.roleXianweiTv, "field 'roleXianweiTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.ageGroupTv = Utils.findRequiredViewAsType(source, R.id.ageGroupTv, "field 'ageGroupTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.roleTagView = Utils.findRequiredViewAsType(source, R.id.roleTagView, "field 'roleTagView'", TagListView.class);
    target.xiaozhuagnTv = Utils.findRequiredViewAsType(source, R.id.xiaozhuagnTv, "field 'xiaozhuagnTv'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    // Looked up as a plain View with no cast, since the adapter only changes its visibility.
    target.addressTvLine = Utils.findRequiredView(source, R.id.addressTvLine, "field 'addressTvLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAdapter.ViewRole1Holder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleNameTv = null;
    target.roleXianweiTv = null;
    target.genderTv = null;
    target.ageGroupTv = null;
    target.weightTv = null;
    target.heightTv = null;
    target.roleTagView = null;
    target.xiaozhuagnTv = null;
    target.bt = null;
    target.addressTv = null;
    target.addressTvLine = null;
  }
}
