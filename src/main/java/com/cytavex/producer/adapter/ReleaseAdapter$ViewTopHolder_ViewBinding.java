/*
 * Connects a ReleaseAdapter.ViewTopHolder to its header layout. The constructor resolves one image
 * view, nineteen text views and eighteen separator views by id, writing each into the holder field
 * of the same name, and unbind sets all of them back to null. The holder's own constructor
 * triggers this through ButterKnife.bind before attaching the picture click listener, which is why
 * pic is already non-null there. Every text view except descTv is looked up together with a
 * separator, so the header's init can hide a label and its line as a pair.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class ReleaseAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound header until unbind. Once it is null, the guard in unbind rejects any further
   * call.
   */
  private ReleaseAdapter.ViewTopHolder target;

  @UiThread
  public ReleaseAdapter$ViewTopHolder_ViewBinding(ReleaseAdapter.ViewTopHolder target,
      View source) {
    // Stored before any lookup, so unbind knows which holder to clear. If a lookup throws, the
    // constructor never returns, so no Unbinder exists for a half-filled holder.
    this.target = target;

    // Cast to ImageView because the holder sets a click listener on it and hands it to Glide and
    // PhotoUtil for loading.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // Each text lookup fails fast with an exception naming the field if the header layout lacks
    // the id or the view there is not a TextView. The header layout must therefore contain every
    // one of these ids.
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.groupNameTv, "field 'groupNameTv'", TextView.class);
    target.groupTicaiTv = Utils.findRequiredViewAsType(source, R.id.groupTicaiTv, "field 'groupTicaiTv'", TextView.class);
    target.groupTypeTv = Utils.findRequiredViewAsType(source, R.id.groupTypeTv, "field 'groupTypeTv'", TextView.class);
    target.groupOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.groupOpenTimeTv, "field 'groupOpenTimeTv'", TextView.class);
    target.groupStartTimeTv = Utils.findRequiredViewAsType(source, R.id.groupStartTimeTv, "field 'groupStartTimeTv'", TextView.class);
    target.groupEndTimeTv = Utils.findRequiredViewAsType(source, R.id.groupEndTimeTv, "field 'groupEndTimeTv'", TextView.class);
    target.groupAddressTv = Utils.findRequiredViewAsType(source, R.id.groupAddressTv, "field 'groupAddressTv'", TextView.class);
    target.groupDirectorTv = Utils.findRequiredViewAsType(source, R.id.groupDirectorTv, "field 'groupDirectorTv'", TextView.class);
    target.groupEmailTv = Utils.findRequiredViewAsType(source, R.id.groupEmailTv, "field 'groupEmailTv'", TextView.class);
    target.groupDirectorTv2 = Utils.findRequiredViewAsType(source, R.id.groupDirectorTv2, "field 'groupDirectorTv2'", TextView.class);
    target.yanyuantongchouTv = Utils.findRequiredViewAsType(source, R.id.yanyuantongchouTv, "field 'yanyuantongchouTv'", TextView.class);
    target.bianjiTv = Utils.findRequiredViewAsType(source, R.id.bianjiTv, "field 'bianjiTv'", TextView.class);
    target.yuanzhuTv = Utils.findRequiredViewAsType(source, R.id.yuanzhuTv, "field 'yuanzhuTv'", TextView.class);
    target.chupingrenTv = Utils.findRequiredViewAsType(source, R.id.chupingrenTv, "field 'chupingrenTv'", TextView.class);
    target.chupingcomTv = Utils.findRequiredViewAsType(source, R.id.chupingcomTv, "field 'chupingcomTv'", TextView.class);
    target.zhuyanTv = Utils.findRequiredViewAsType(source, R.id.zhuyanTv, "field 'zhuyanTv'", TextView.class);
    target.zhipianrenTv = Utils.findRequiredViewAsType(source, R.id.zhipianrenTv, "field 'zhipianrenTv'", TextView.class);
    target.zhixingzhipianrenTv = Utils.findRequiredViewAsType(source, R.id.zhixingzhipianrenTv, "field 'zhixingzhipianrenTv'", TextView.class);
    // descTv is the only text view here without a matching separator lookup below.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // Separators are fetched as plain Views without a cast, because the holder only changes their
    // visibility.
    target.groupNameTvLine = Utils.findRequiredView(source, R.id.groupNameTvLine, "field 'groupNameTvLine'");
    target.groupTicaiTvLine = Utils.findRequiredView(source, R.id.groupTicaiTvLine, "field 'groupTicaiTvLine'");
    target.groupTypeTvLine = Utils.findRequiredView(source, R.id.groupTypeTvLine, "field 'groupTypeTvLine'");
    // This separator's id and field follow the name groupOpenTimeLine rather than the TvLine
    // pattern, so a rename has to change the layout id, the holder field and this lookup together.
    target.groupOpenTimeLine = Utils.findRequiredView(source, R.id.groupOpenTimeLine, "field 'groupOpenTimeLine'");
    target.groupStartTimeTvLine = Utils.findRequiredView(source, R.id.groupStartTimeTvLine, "field 'groupStartTimeTvLine'");
    target.groupEndTimeTvLine = Utils.findRequiredView(source, R.id.groupEndTimeTvLine, "field 'groupEndTimeTvLine'");
    target.groupAddressTvLine = Utils.findRequiredView(source, R.id.groupAddressTvLine, "field 'groupAddressTvLine'");
    target.groupDirectorTvLine = Utils.findRequiredView(source, R.id.groupDirectorTvLine, "field 'groupDirectorTvLine'");
    target.groupDirectorTv2Line = Utils.findRequiredView(source, R.id.groupDirectorTv2Line, "field 'groupDirectorTv2Line'");
    target.yanyuantongchouTvLine = Utils.findRequiredView(source, R.id.yanyuantongchouTvLine, "field 'yanyuantongchouTvLine'");
    target.bianjiTvLine = Utils.findRequiredView(source, R.id.bianjiTvLine, "field 'bianjiTvLine'");
    target.yuanzhuTvLine = Utils.findRequiredView(source, R.id.yuanzhuTvLine, "field 'yuanzhuTvLine'");
    target.chupingrenTvLine = Utils.findRequiredView(source, R.id.chupingrenTvLine, "field 'chupingrenTvLine'");
    target.chupingcomTvLine = Utils.findRequiredView(source, R.id.chupingcomTvLine, "field 'chupingcomTvLine'");
    target.zhuyanTvLine = Utils.findRequiredView(source, R.id.zhuyanTvLine, "field 'zhuyanTvLine'");
    target.zhipianrenTvLine = Utils.findRequiredView(source, R.id.zhipianrenTvLine, "field 'zhipianrenTvLine'");
    target.zhixingzhipianrenTvLine = Utils.findRequiredView(source, R.id.zhixingzhipianrenTvLine, "field 'zhixingzhipianrenTvLine'");
    target.groupEmailTvLine = Utils.findRequiredView(source, R.id.groupEmailTvLine, "field 'groupEmailTvLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAdapter.ViewTopHolder target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself also stops referencing the holder.
    this.target = null;

    // The holder's init dereferences these fields without null checks, so it must not run on this
    // holder after unbind.
    target.pic = null;
    target.groupNameTv = null;
    target.groupTicaiTv = null;
    target.groupTypeTv = null;
    target.groupOpenTimeTv = null;
    target.groupStartTimeTv = null;
    target.groupEndTimeTv = null;
    target.groupAddressTv = null;
    target.groupDirectorTv = null;
    target.groupEmailTv = null;
    target.groupDirectorTv2 = null;
    target.yanyuantongchouTv = null;
    target.bianjiTv = null;
    target.yuanzhuTv = null;
    target.chupingrenTv = null;
    target.chupingcomTv = null;
    target.zhuyanTv = null;
    target.zhipianrenTv = null;
    target.zhixingzhipianrenTv = null;
    target.descTv = null;
    // Separators are cleared the same way as the text views they pair with.
    target.groupNameTvLine = null;
    target.groupTicaiTvLine = null;
    target.groupTypeTvLine = null;
    target.groupOpenTimeLine = null;
    target.groupStartTimeTvLine = null;
    target.groupEndTimeTvLine = null;
    target.groupAddressTvLine = null;
    target.groupDirectorTvLine = null;
    target.groupDirectorTv2Line = null;
    target.yanyuantongchouTvLine = null;
    target.bianjiTvLine = null;
    target.yuanzhuTvLine = null;
    target.chupingrenTvLine = null;
    target.chupingcomTvLine = null;
    target.zhuyanTvLine = null;
    target.zhipianrenTvLine = null;
    target.zhixingzhipianrenTvLine = null;
    target.groupEmailTvLine = null;
  }
}
