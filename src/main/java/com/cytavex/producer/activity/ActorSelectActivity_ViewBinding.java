/*
 * Connects ActorSelectActivity's view fields to its layout and routes taps on backIv to its
 * onClick; unbind undoes both. backIvView is kept only so that unbind can remove the listener.
 * unbind may run once, and after it the target and all fields are null.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.TagListView;

public class ActorSelectActivity_ViewBinding implements Unbinder {
  private ActorSelectActivity target;

  private View backIvView;

  @UiThread
  public ActorSelectActivity_ViewBinding(ActorSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActorSelectActivity_ViewBinding(final ActorSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The view is found once, stored in backIv after a type check, and then given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagListView.class);
    target.activityMsgDetail = Utils.findRequiredViewAsType(source, R.id.activity_msg_detail, "field 'activityMsgDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.tagView = null;
    target.activityMsgDetail = null;

    // Removes the listener so the view keeps no reference back to the activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
