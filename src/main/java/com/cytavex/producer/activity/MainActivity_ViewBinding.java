/*
 * Binds MainActivity's view fields to the views found under a root view, and routes clicks on the
 * four tab layouts to the activity's single onClick method. The constructor fills every field and
 * attaches the listeners, and unbind later clears all of them. The binding keeps its own
 * references to the four clickable views so it can detach their listeners after the activity's
 * fields have been nulled. unbind may run only once per binding; a second call throws.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private MainActivity target;

  /**
   * These four views are kept separately because unbind nulls the activity's fields first and
   * still needs the views to remove their click listeners.
   */
  private View tabActorLayoutView;
  private View tabReleaseLayoutView;
  private View tabChoiceLayoutView;
  private View tabMineLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.actorIconIv = Utils.findRequiredViewAsType(source, R.id.actorIconIv, "field 'actorIconIv'", ImageView.class);
    target.actorTv = Utils.findRequiredViewAsType(source, R.id.actorTv, "field 'actorTv'", TextView.class);
    View view;
    // Looks the view up once as a plain View and then casts it, so the same instance becomes both
    // the typed field and the holder of the click listener. The description string is used in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tabActorLayout, "field 'tabActorLayout' and method 'onClick'");
    target.tabActorLayout = Utils.castView(view, R.id.tabActorLayout, "field 'tabActorLayout'", LinearLayout.class);
    tabActorLayoutView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not run
    // onClick twice. All four tabs pass the clicked view to the same onClick, which must tell them
    // apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.releaseIconIv = Utils.findRequiredViewAsType(source, R.id.releaseIconIv, "field 'releaseIconIv'", ImageView.class);
    target.releaseTv = Utils.findRequiredViewAsType(source, R.id.releaseTv, "field 'releaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabReleaseLayout, "field 'tabReleaseLayout' and method 'onClick'");
    target.tabReleaseLayout = Utils.castView(view, R.id.tabReleaseLayout, "field 'tabReleaseLayout'", LinearLayout.class);
    tabReleaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceIconIv = Utils.findRequiredViewAsType(source, R.id.choiceIconIv, "field 'choiceIconIv'", ImageView.class);
    target.choiceTv = Utils.findRequiredViewAsType(source, R.id.choiceTv, "field 'choiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabChoiceLayout, "field 'tabChoiceLayout' and method 'onClick'");
    target.tabChoiceLayout = Utils.castView(view, R.id.tabChoiceLayout, "field 'tabChoiceLayout'", LinearLayout.class);
    tabChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineIconIv = Utils.findRequiredViewAsType(source, R.id.mineIconIv, "field 'mineIconIv'", ImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.mineTv, "field 'mineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabMineLayout, "field 'tabMineLayout' and method 'onClick'");
    target.tabMineLayout = Utils.castView(view, R.id.tabMineLayout, "field 'tabMineLayout'", LinearLayout.class);
    tabMineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading and nulling the target first makes a second unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContent = null;
    target.actorIconIv = null;
    target.actorTv = null;
    target.tabActorLayout = null;
    target.releaseIconIv = null;
    target.releaseTv = null;
    target.tabReleaseLayout = null;
    target.choiceIconIv = null;
    target.choiceTv = null;
    target.tabChoiceLayout = null;
    target.mineIconIv = null;
    target.mineTv = null;
    target.tabMineLayout = null;
    target.activityMain = null;

    // The anonymous listeners capture the activity, so removing them stops the tab views from
    // keeping the finished activity reachable.
    tabActorLayoutView.setOnClickListener(null);
    tabActorLayoutView = null;
    tabReleaseLayoutView.setOnClickListener(null);
    tabReleaseLayoutView = null;
    tabChoiceLayoutView.setOnClickListener(null);
    tabChoiceLayoutView = null;
    tabMineLayoutView.setOnClickListener(null);
    tabMineLayoutView = null;
  }
}
