/*
 * Wires and clears the three view fields of a LikeAdapter row holder. The constructor finds the
 * avatar and both text views by id inside the row view and stores them on the holder, and unbind
 * sets them back to null.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.CircleImageView;

public class LikeAdapter$ViewContentHolder_ViewBinding implements Unbinder {
  private LikeAdapter.ViewContentHolder target;

  @UiThread
  public LikeAdapter$ViewContentHolder_ViewBinding(LikeAdapter.ViewContentHolder target,
      View source) {
    this.target = target;

    // Views are searched only inside source, the row view; a missing id makes the lookup throw
    // with the quoted field name in its message.
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.ViewContentHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaterIv = null;
    target.nameTv = null;
    target.rankTv = null;
  }
}
