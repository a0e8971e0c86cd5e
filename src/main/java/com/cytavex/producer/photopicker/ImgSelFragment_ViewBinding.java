/*
 * Connects ImgSelFragment's grid, album button and bottom bar to views found under the source
 * view, and releases them in unbind. The constructor looks up each required id, failing if one is
 * missing. It routes the button's clicks through a debouncing listener to target.onClick. unbind
 * nulls the fields and removes that listener.
 */
package com.cytavex.producer.photopicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class ImgSelFragment_ViewBinding implements Unbinder {
  private ImgSelFragment target;

  private View btnAlbumSelectedView;

  @UiThread
  public ImgSelFragment_ViewBinding(final ImgSelFragment target, View source) {
    this.target = target;

    View view;
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rvImageList, "field 'mRvImageList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnAlbumSelected, "field 'mBtnAlbumSelected' and method 'onClick'");
    target.mBtnAlbumSelected = Utils.castView(view, R.id.btnAlbumSelected, "field 'mBtnAlbumSelected'", Button.class);
    // Kept so unbind can remove the click listener after the fragment's own button field has been
    // nulled.
    btnAlbumSelectedView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicking, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgSelFragment target = this.target;
    // A second unbind throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageList = null;
    target.mBtnAlbumSelected = null;
    target.mRlBottom = null;

    btnAlbumSelectedView.setOnClickListener(null);
    btnAlbumSelectedView = null;
  }
}
