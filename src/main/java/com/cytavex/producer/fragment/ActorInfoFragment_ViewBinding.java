/*
 * Connects an ActorInfoFragment to the views of its inflated layout, and later lets go of them.
 * The constructor looks up each id in the source view and stores the view in the matching fragment
 * field, so those fields are usable only after construction. unbind clears every one of them. The
 * target field is the only state: it is non-null from construction until the first unbind, and
 * unbind uses that to reject a second call. Binding is marked for the UI thread, and any override
 * of unbind must call the super version.
 */
package com.cytavex.producer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.TagListView;

public class ActorInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment's fields. It is set to null on unbind, which marks
   * this binding as cleared.
   */
  private ActorInfoFragment target;

  /**
   * Each required lookup throws an IllegalStateException if the id is not found in source. The
   * quoted description names the field in that error message, so a layout missing any one of these
   * ids fails here rather than later with a null field.
   */
  @UiThread
  public ActorInfoFragment_ViewBinding(ActorInfoFragment target, View source) {
    this.target = target;

    // The Tv entries are fetched as TextView and checked against that class. The Line entries go
    // through findRequiredView and stay plain View, so any view type works for them in the layout.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userNameLine = Utils.findRequiredView(source, R.id.userNameLine, "field 'userNameLine'");
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.nickNameLine = Utils.findRequiredView(source, R.id.nickNameLine, "field 'nickNameLine'");
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.sexLine = Utils.findRequiredView(source, R.id.sexLine, "field 'sexLine'");
    target.birthBt = Utils.findRequiredViewAsType(source, R.id.birthBt, "field 'birthBt'", TextView.class);
    target.birthLine = Utils.findRequiredView(source, R.id.birthLine, "field 'birthLine'");
    target.xingzuoTv = Utils.findRequiredViewAsType(source, R.id.xingzuoTv, "field 'xingzuoTv'", TextView.class);
    target.xingzuoLine = Utils.findRequiredView(source, R.id.xingzuoLine, "field 'xingzuoLine'");
    target.hightTv = Utils.findRequiredViewAsType(source, R.id.hightTv, "field 'hightTv'", TextView.class);
    target.hightLine = Utils.findRequiredView(source, R.id.hightLine, "field 'hightLine'");
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.weightLine = Utils.findRequiredView(source, R.id.weightLine, "field 'weightLine'");
    target.ageDuanTv = Utils.findRequiredViewAsType(source, R.id.ageDuanTv, "field 'ageDuanTv'", TextView.class);
    target.ageDuanLine = Utils.findRequiredView(source, R.id.ageDuanLine, "field 'ageDuanLine'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.addressLine = Utils.findRequiredView(source, R.id.addressLine, "field 'addressLine'");
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.schoolTv, "field 'schoolTv'", TextView.class);
    target.schoolLine = Utils.findRequiredView(source, R.id.schoolLine, "field 'schoolLine'");
    target.zhuanyeTv = Utils.findRequiredViewAsType(source, R.id.zhuanyeTv, "field 'zhuanyeTv'", TextView.class);
    target.zhuanyeLine = Utils.findRequiredView(source, R.id.zhuanyeLine, "field 'zhuanyeLine'");
    target.languageTv = Utils.findRequiredViewAsType(source, R.id.languageTv, "field 'languageTv'", TextView.class);
    target.languageLine = Utils.findRequiredView(source, R.id.languageLine, "field 'languageLine'");
    target.hasComTv = Utils.findRequiredViewAsType(source, R.id.hasComTv, "field 'hasComTv'", TextView.class);
    target.hasComLine = Utils.findRequiredView(source, R.id.hasComLine, "field 'hasComLine'");
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phoneLine, "field 'phoneLine'");
    // Each of the three tag groups binds three views: a TagListView, the LinearLayout that holds
    // it, and its separator line.
    target.tagXianWeiView = Utils.findRequiredViewAsType(source, R.id.tagXianWeiView, "field 'tagXianWeiView'", TagListView.class);
    target.tagXianWeiLL = Utils.findRequiredViewAsType(source, R.id.tagXianWeiLL, "field 'tagXianWeiLL'", LinearLayout.class);
    target.tagXianWeiLine = Utils.findRequiredView(source, R.id.tagXianWeiLine, "field 'tagXianWeiLine'");
    target.tagGeXingView = Utils.findRequiredViewAsType(source, R.id.tagGeXingView, "field 'tagGeXingView'", TagListView.class);
    target.tagGeXingLL = Utils.findRequiredViewAsType(source, R.id.tagGeXingLL, "field 'tagGeXingLL'", LinearLayout.class);
    target.tagGeXingLine = Utils.findRequiredView(source, R.id.tagGeXingLine, "field 'tagGeXingLine'");
    target.tagTeChangView = Utils.findRequiredViewAsType(source, R.id.tagTeChangView, "field 'tagTeChangView'", TagListView.class);
    target.tagTeChangLL = Utils.findRequiredViewAsType(source, R.id.tagTeChangLL, "field 'tagTeChangLL'", LinearLayout.class);
    target.tagTeChangLine = Utils.findRequiredView(source, R.id.tagTeChangLine, "field 'tagTeChangLine'");
    // userDescTv is the only text field with no paired Line view, and it is the last binding.
    target.userDescTv = Utils.findRequiredViewAsType(source, R.id.userDescTv, "field 'userDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields below can still
    // be cleared through it.
    ActorInfoFragment target = this.target;
    // A second unbind finds target already null and throws. Calling unbind twice fails on the
    // second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views. The fields are cleared in
    // the same order the constructor assigned them.
    target.userNameTv = null;
    target.userNameLine = null;
    target.nickNameTv = null;
    target.nickNameLine = null;
    target.sexTv = null;
    target.sexLine = null;
    target.birthBt = null;
    target.birthLine = null;
    target.xingzuoTv = null;
    target.xingzuoLine = null;
    target.hightTv = null;
    target.hightLine = null;
    target.weightTv = null;
    target.weightLine = null;
    target.ageDuanTv = null;
    target.ageDuanLine = null;
    target.addressTv = null;
    target.addressLine = null;
    target.schoolTv = null;
    target.schoolLine = null;
    target.zhuanyeTv = null;
    target.zhuanyeLine = null;
    target.languageTv = null;
    target.languageLine = null;
    target.hasComTv = null;
    target.hasComLine = null;
    target.phoneTv = null;
    target.phoneLine = null;
    target.tagXianWeiView = null;
    target.tagXianWeiLL = null;
    target.tagXianWeiLine = null;
    target.tagGeXingView = null;
    target.tagGeXingLL = null;
    target.tagGeXingLine = null;
    target.tagTeChangView = null;
    target.tagTeChangLL = null;
    target.tagTeChangLine = null;
    target.userDescTv = null;
  }
}
