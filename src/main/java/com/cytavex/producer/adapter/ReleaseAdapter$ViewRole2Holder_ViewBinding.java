/*
 * Fills the five view fields of a ReleaseAdapter.ViewRole2Holder from its row layout when the
 * holder binds itself, and nulls them again in unbind.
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

public class ReleaseAdapter$ViewRole2Holder_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes a repeated unbind throw.
   */
  private ReleaseAdapter.ViewRole2Holder target;

  @UiThread
  public ReleaseAdapter$ViewRole2Holder_ViewBinding(ReleaseAdapter.ViewRole2Holder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row layout lacks this id or holds a non-TextView under it.
    target.xianWeiTv = Utils.findRequiredViewAsType(source, R.id.xianWeiTv, "field 'xianWeiTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAdapter.ViewRole2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.xianWeiTv = null;
    target.numTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.bt = null;
  }
}
