/*
 * Binds the views of a comment row holder to its fields and routes taps on the reply button to the
 * holder's onClick(). The constructor looks up each required view in the source view and stores it
 * on the target. The reply button is also kept in a field so unbind can remove its listener.
 * unbind may run once after construction: it clears the target, nulls every bound field and the
 * kept view, and throws if called again.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.NestFullListView;

public class TopicDetailAdapter$ViewContentHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.ViewContentHolder target;

  /**
   * Kept only so unbind can remove the click listener that the constructor sets.
   */
  private View view2131689913;

  @UiThread
  public TopicDetailAdapter$ViewContentHolder_ViewBinding(final TopicDetailAdapter.ViewContentHolder target,
      View source) {
    this.target = target;

    View view;
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    // Found as a plain View first because this view gets both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.replyBt, "field 'replyBt' and method 'onClick'");
    target.replyBt = Utils.castView(view, R.id.replyBt, "field 'replyBt'", ImageView.class);
    view2131689913 = view;
    // The debouncing listener filters out repeated taps before forwarding to the holder, which
    // takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.cotentTv = Utils.findRequiredViewAsType(source, R.id.cotentTv, "field 'cotentTv'", TextView.class);
    target.secondLevelCommentListView = Utils.findRequiredViewAsType(source, R.id.secondLevelCommentListView, "field 'secondLevelCommentListView'", NestFullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.ViewContentHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaterIv = null;
    target.nameTv = null;
    target.rankTv = null;
    target.replyBt = null;
    target.timeTv = null;
    target.cotentTv = null;
    target.secondLevelCommentListView = null;

    view2131689913.setOnClickListener(null);
    view2131689913 = null;
  }
}
