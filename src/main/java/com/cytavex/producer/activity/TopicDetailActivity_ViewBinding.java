/*
 * Binds the topic-detail screen's views into fields of a TopicDetailActivity. Taps on the back
 * icon, the face icon and the submit button go to that activity's onClick. The constructor looks
 * up every view under one root view and fails at once if any id is missing or has the wrong type.
 * unbind later nulls those fields and detaches the three listeners, and it may run only once for
 * each binding.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TopicDetailActivity target;

  /**
   * The views that got click listeners are kept so that unbind can remove the listeners from these
   * same objects.
   */
  private View backIvView;
  private View faceView;
  private View submitBtView;

  /**
   * The search root is the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The description string goes into the exception that is thrown when this id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The listener is debounced, so a tap that arrives before the main thread has finished with
    // the previous one is dropped. A quick double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onClick'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submitBt, "field 'submitBt'", Button.class);
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.faceLayout, "field 'faceLayout'", FrameLayout.class);
    target.activityTopicDetail = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail, "field 'activityTopicDetail'", LinearLayout.class);
    target.swipeRL = Utils.findRequiredViewAsType(source, R.id.swipeRL, "field 'swipeRL'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second call would otherwise fail on the already-nulled listener views below. This check
    // reports it plainly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.recylerView = null;
    target.face = null;
    target.mEtChat = null;
    target.submitBt = null;
    target.faceLayout = null;
    target.activityTopicDetail = null;
    target.swipeRL = null;

    // Clearing each listener drops the view's reference, through the anonymous listener, to the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}
