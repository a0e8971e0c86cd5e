/*
 * Connects ActorPageActivity's view fields to views in its layout by id, and later clears them.
 * Each field is looked up once during binding and cast to the field's type. unbind sets the target
 * and every field to null, and it may run only once.
 */
package com.cytavex.producer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.CircleImageView;

public class ActorPageActivity_ViewBinding implements Unbinder {
  private ActorPageActivity target;

  @UiThread
  public ActorPageActivity_ViewBinding(ActorPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActorPageActivity_ViewBinding(ActorPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under the source view or the view is not
    // of the given class; the quoted name goes into that error message.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.userRankTv = Utils.findRequiredViewAsType(source, R.id.userRankTv, "field 'userRankTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorPageActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.rankTv = null;
    target.avaterIv = null;
    target.nickNameTv = null;
    target.userRankTv = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.mainContent = null;
    target.collectTv = null;
  }
}
