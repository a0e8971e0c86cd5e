/*
 * Binds the role form's views into the fields of an UpdateAndAddRoleActivity. Taps on back,
 * submit, line, sex and city all go to its single onClick, which branches on the view id. The
 * constructor looks up every field's view under one root and fails at once if an id is missing or
 * has the wrong type. unbind nulls every bound field and detaches the five listeners, and it may
 * run only once for each binding.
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

public class UpdateAndAddRoleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind is detected and rejected.
   */
  private UpdateAndAddRoleActivity target;

  /**
   * These are the five views that got click listeners. They are kept so that unbind can clear the
   * listeners on these exact objects.
   */
  private View backIvView;
  private View subTvView;
  private View lineBtView;
  private View sexBtView;
  private View cityBtView;

  /**
   * The search root is the window's decor view, so setContentView must have run first. The
   * activity's onCreate calls this only after setting its layout.
   */
  @UiThread
  public UpdateAndAddRoleActivity_ViewBinding(UpdateAndAddRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAndAddRoleActivity_ViewBinding(final UpdateAndAddRoleActivity target, View source) {
    this.target = target;

    View view;
    target.addressLL = Utils.findRequiredViewAsType(source, R.id.addressLL, "field 'addressLL'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // findRequiredView throws with this description if backIv is absent. castView then checks the
    // found view's type before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debounced listener drops a tap that comes before the previous one has finished on the
    // main thread. This keeps a double tap on submit from sending the same form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // subTv is the submit control, and its tap reaches onClick, which validates the form and sends
    // it.
    view = Utils.findRequiredView(source, R.id.subTv, "field 'subTv' and method 'onClick'");
    target.subTv = Utils.castView(view, R.id.subTv, "field 'subTv'", TextView.class);
    subTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jueseEt = Utils.findRequiredViewAsType(source, R.id.jueseEt, "field 'jueseEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lineBt, "field 'lineBt' and method 'onClick'");
    target.lineBt = Utils.castView(view, R.id.lineBt, "field 'lineBt'", TextView.class);
    lineBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexBt, "field 'sexBt' and method 'onClick'");
    target.sexBt = Utils.castView(view, R.id.sexBt, "field 'sexBt'", TextView.class);
    sexBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs have no listeners, so only the activity field is set and nothing is kept for
    // unbind.
    target.ageDEt = Utils.findRequiredViewAsType(source, R.id.ageDEt, "field 'ageDEt'", EditText.class);
    target.ageTEt = Utils.findRequiredViewAsType(source, R.id.ageTEt, "field 'ageTEt'", EditText.class);
    target.heightDEt = Utils.findRequiredViewAsType(source, R.id.heightDEt, "field 'heightDEt'", EditText.class);
    target.heightTEt = Utils.findRequiredViewAsType(source, R.id.heightTEt, "field 'heightTEt'", EditText.class);
    target.weihtDEt = Utils.findRequiredViewAsType(source, R.id.weihtDEt, "field 'weihtDEt'", EditText.class);
    target.weihtTEt = Utils.findRequiredViewAsType(source, R.id.weihtTEt, "field 'weihtTEt'", EditText.class);
    target.tagEt1 = Utils.findRequiredViewAsType(source, R.id.tagEt1, "field 'tagEt1'", EditText.class);
    target.tagEt2 = Utils.findRequiredViewAsType(source, R.id.tagEt2, "field 'tagEt2'", EditText.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cityBt, "field 'cityBt' and method 'onClick'");
    target.cityBt = Utils.castView(view, R.id.cityBt, "field 'cityBt'", TextView.class);
    cityBtView = view;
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
    UpdateAndAddRoleActivity target = this.target;
    // Reusing a binding after unbind would otherwise fail on the nulled listener views further
    // down. This check reports it clearly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLL = null;
    target.titleTv = null;
    target.backIv = null;
    target.subTv = null;
    target.jueseEt = null;
    target.lineBt = null;
    target.sexBt = null;
    target.ageDEt = null;
    target.ageTEt = null;
    target.heightDEt = null;
    target.heightTEt = null;
    target.weihtDEt = null;
    target.weihtTEt = null;
    target.tagEt1 = null;
    target.tagEt2 = null;
    target.descEt = null;
    target.cityBt = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    subTvView.setOnClickListener(null);
    subTvView = null;
    lineBtView.setOnClickListener(null);
    lineBtView = null;
    sexBtView.setOnClickListener(null);
    sexBtView = null;
    cityBtView.setOnClickListener(null);
    cityBtView = null;
  }
}
