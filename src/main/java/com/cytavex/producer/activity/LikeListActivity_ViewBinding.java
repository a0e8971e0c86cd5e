/*
 * Binds LikeListActivity's view fields to their layout ids and routes clicks on backIv, through a
 * DebouncingOnClickListener, to the activity's onClick. unbind nulls those fields and detaches the
 * click listener, and it may be called only once.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class LikeListActivity_ViewBinding implements Unbinder {
  private LikeListActivity target;

  private View backIvView;

  @UiThread
  public LikeListActivity_ViewBinding(LikeListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeListActivity_ViewBinding(final LikeListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The description string names both the field and the method bound to this view, for the
    // library's error when the view is missing.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    target.swipeRL = Utils.findRequiredViewAsType(source, R.id.swipeRL, "field 'swipeRL'", SwipeRefreshLayout.class);
    target.activityTopicDetail = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail, "field 'activityTopicDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.recylerView = null;
    target.swipeRL = null;
    target.activityTopicDetail = null;

    // Detaching the listener stops later clicks from reaching the activity after its fields have
    // been cleared.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
