/*
 * Binds the topic header holder's views to their fields. Taps on the like count, the share count
 * and the liker "more" button are routed to the holder's onClick(View). The constructor resolves
 * each view from the source view, and the three clickable views are also kept in fields so unbind
 * can detach their listeners. unbind clears the target reference first, nulls all thirteen bound
 * fields, then removes the three listeners. A second call throws.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.NestFullListView;
import com.cytavex.producer.view.PicLayout;

public class TopicDetailAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.ViewTopHolder target;

  /**
   * The like count view, kept so its listener can be removed in unbind.
   */
  private View view2131689853;

  /**
   * The "more" button beside the liker avatars, assigned in the constructor and kept for listener
   * removal.
   */
  private View view2131689920;

  /**
   * The share count view, kept for listener removal.
   */
  private View view2131689922;

  @UiThread
  public TopicDetailAdapter$ViewTopHolder_ViewBinding(final TopicDetailAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    View view;
    target.cotentTv = Utils.findRequiredViewAsType(source, R.id.cotentTv, "field 'cotentTv'", TextView.class);
    target.cotentTv2 = Utils.findRequiredViewAsType(source, R.id.cotentTv2, "field 'cotentTv2'", TextView.class);
    target.timeTvTv = Utils.findRequiredViewAsType(source, R.id.timeTvTv, "field 'timeTvTv'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.picLayout, "field 'picLayout'", PicLayout.class);
    // Each clickable view is looked up as a plain View and cast for the typed field. It then gets
    // a listener that passes the tapped view on, so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.likeTv, "field 'likeTv' and method 'onClick'");
    target.likeTv = Utils.castView(view, R.id.likeTv, "field 'likeTv'", TextView.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAvatersListView = Utils.findRequiredViewAsType(source, R.id.userAvatersListView, "field 'userAvatersListView'", NestFullListView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.commentNumTv, "field 'commentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareNumTv, "field 'shareNumTv' and method 'onClick'");
    target.shareNumTv = Utils.castView(view, R.id.shareNumTv, "field 'shareNumTv'", TextView.class);
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAvatersMore, "field 'userAvatersMore' and method 'onClick'");
    target.userAvatersMore = Utils.castView(view, R.id.userAvatersMore, "field 'userAvatersMore'", ImageView.class);
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listener here.
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.headRL = Utils.findRequiredViewAsType(source, R.id.headRL, "field 'headRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.ViewTopHolder target = this.target;
    // Throws on a second call. The target is copied to a local first so its fields can still be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cotentTv = null;
    target.cotentTv2 = null;
    target.timeTvTv = null;
    target.picLayout = null;
    target.likeTv = null;
    target.userAvatersListView = null;
    target.commentNumTv = null;
    target.shareNumTv = null;
    target.userAvatersMore = null;
    target.avaterIv = null;
    target.nameTv = null;
    target.rankTv = null;
    target.headRL = null;

    // Listeners are removed so the views no longer reach the holder through the anonymous
    // listeners.
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
  }
}
