/*
 * Wires LoginOtherActivity's layout views into its fields and routes taps on the login button and
 * the agreement text to its onClick, then undoes all of that in unbind. The constructor looks up
 * each required view by id inside a source view. The two clickable views are also kept here so
 * their listeners can be removed later.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.CircleImageView;

public class LoginOtherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private LoginOtherActivity target;

  private View mBtLoginView;
  private View mTvAgreementView;

  @UiThread
  public LoginOtherActivity_ViewBinding(LoginOtherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOtherActivity_ViewBinding(final LoginOtherActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvater = Utils.findRequiredViewAsType(source, R.id.mIvAvater, "field 'mIvAvater'", CircleImageView.class);
    // findRequiredView fails with the quoted description if the id is absent from source; the
    // description names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.mBtLogin, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.mBtLogin, "field 'mBtLogin'", Button.class);
    mBtLoginView = view;
    // The debouncing listener passes the tap to doClick, which forwards the tapped view so onClick
    // can tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAgreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.mTvAgreement, "field 'mTvAgreement'", TextView.class);
    mTvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNicekName = Utils.findRequiredViewAsType(source, R.id.mEtNicekName, "field 'mEtNicekName'", EditText.class);
    target.mEtYaoqingCode = Utils.findRequiredViewAsType(source, R.id.mEtYaoqingCode, "field 'mEtYaoqingCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOtherActivity target = this.target;
    // A second unbind call fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvater = null;
    target.mBtLogin = null;
    target.mTvAgreement = null;
    target.mEtNicekName = null;
    target.mEtYaoqingCode = null;

    // Detaching the listeners drops the anonymous classes' hold on target, which nulling the
    // fields alone would not do.
    mBtLoginView.setOnClickListener(null);
    mBtLoginView = null;
    mTvAgreementView.setOnClickListener(null);
    mTvAgreementView = null;
  }
}
