/*
 * Binds IDVerificationActivity's views by id and routes clicks on six of them to its onClick, then
 * undoes all of this in unbind. The constructor finds each required view in source and assigns it
 * to the activity's field. For each clickable view it also keeps the View in a field of its own,
 * so unbind can clear that view's listener. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class IDVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private IDVerificationActivity target;

  /**
   * The six clickable views, kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View backIvView;
  private View subTvView;
  private View addPhoteZView;
  private View del01View;
  private View addPhoteFView;
  private View del02View;

  @UiThread
  public IDVerificationActivity_ViewBinding(IDVerificationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDVerificationActivity_ViewBinding(final IDVerificationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup. Butter Knife fails with the given description if the id is missing or the
    // view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click listener. The view is cast separately for the
    // field.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which branches on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subTv, "field 'subTv' and method 'onClick'");
    target.subTv = Utils.castView(view, R.id.subTv, "field 'subTv'", TextView.class);
    subTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditText fields are bound with no listener, since onClick does not handle them.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.mEtUserName, "field 'mEtUserName'", EditText.class);
    target.mEtID = Utils.findRequiredViewAsType(source, R.id.mEtID, "field 'mEtID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addPhoteZ, "field 'addPhoteZ' and method 'onClick'");
    target.addPhoteZ = Utils.castView(view, R.id.addPhoteZ, "field 'addPhoteZ'", TextView.class);
    addPhoteZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photo01 = Utils.findRequiredViewAsType(source, R.id.photo01, "field 'photo01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del01, "field 'del01' and method 'onClick'");
    target.del01 = Utils.castView(view, R.id.del01, "field 'del01'", ImageView.class);
    del01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPhoteF, "field 'addPhoteF' and method 'onClick'");
    target.addPhoteF = Utils.castView(view, R.id.addPhoteF, "field 'addPhoteF'", TextView.class);
    addPhoteFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photo02 = Utils.findRequiredViewAsType(source, R.id.photo02, "field 'photo02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del02, "field 'del02' and method 'onClick'");
    target.del02 = Utils.castView(view, R.id.del02, "field 'del02'", ImageView.class);
    del02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound by its layout id activity_msg_detail to the field activityMsgDetail.
    target.activityMsgDetail = Utils.findRequiredViewAsType(source, R.id.activity_msg_detail, "field 'activityMsgDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDVerificationActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure below still leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulls every bound field so the activity no longer references its views.
    target.titleTv = null;
    target.backIv = null;
    target.subTv = null;
    target.mEtUserName = null;
    target.mEtID = null;
    target.addPhoteZ = null;
    target.photo01 = null;
    target.del01 = null;
    target.addPhoteF = null;
    target.photo02 = null;
    target.del02 = null;
    target.activityMsgDetail = null;

    // Each listener holds a reference to target, so it is removed through the kept view before
    // that view reference is dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
    subTvView.setOnClickListener(null);
    subTvView = null;
    addPhoteZView.setOnClickListener(null);
    addPhoteZView = null;
    del01View.setOnClickListener(null);
    del01View = null;
    addPhoteFView.setOnClickListener(null);
    addPhoteFView = null;
    del02View.setOnClickListener(null);
    del02View = null;
  }
}
