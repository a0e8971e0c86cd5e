/*
 * Connects LoginOtherMobliesActivity's phone and code inputs and its two buttons to their fields,
 * and routes taps on both buttons to the activity's onClick. Construction searches a source view
 * for each required id. unbind clears the fields and the listeners and may run only once.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class LoginOtherMobliesActivity_ViewBinding implements Unbinder {
  private LoginOtherMobliesActivity target;

  private View mBtGetCodeView;
  private View mBtLoginView;

  @UiThread
  public LoginOtherMobliesActivity_ViewBinding(LoginOtherMobliesActivity target) {
    // The decor view is the search root, so the content view must already be set, as the
    // activity's onCreate does by calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOtherMobliesActivity_ViewBinding(final LoginOtherMobliesActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtGetCode, "field 'mBtGetCode' and method 'onClick'");
    target.mBtGetCode = Utils.castView(view, R.id.mBtGetCode, "field 'mBtGetCode'", Button.class);
    // Kept so unbind can remove the listener after the field on target is cleared.
    mBtGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtLogin, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.mBtLogin, "field 'mBtLogin'", Button.class);
    mBtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOtherMobliesActivity target = this.target;
    // Throws on a repeated call because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtGetCode = null;
    target.mBtLogin = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    mBtGetCodeView.setOnClickListener(null);
    mBtGetCodeView = null;
    mBtLoginView.setOnClickListener(null);
    mBtLoginView = null;
  }
}
