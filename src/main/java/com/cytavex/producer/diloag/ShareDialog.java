/*
 * Builds bottom-anchored share sheets and hands web-link shares to the com.umeng.socialize share
 * SDK. Each of the three public entry points inflates a layout and wires four buttons: close, two
 * WEIXIN-family share targets and a Sina button. It then applies the same full-width bottom window
 * layout and shows the dialog. Both share buttons go through the private share helper, which wraps
 * link, title, description and launcher icon into a UMWeb and dispatches a ShareAction. Every
 * outcome comes back through the one static shareListener, which only shows a toast.
 */
package com.cytavex.producer.diloag;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavex.producer.R;
import com.cytavex.producer.common.Constant;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.view.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog {


    /**
     * Invite-registration sheet. The link is yaoqingRegisterUrl with the current user id appended,
     * and the description is empty. The link is built inside each click handler, so
     * UserCenter.getUserId() is read at click time, not when the dialog opens.
     */
    public static void show(final Activity mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.share_dialog_bottom);
        View view = LinearLayout.inflate(mContext, R.layout.share_dialog, null);
        dialog.setContentView(view);
        TextView close = view.findViewById(R.id.closeTv);
        TextView pengYouQuan = view.findViewById(R.id.sharePengyouquan);
        TextView haoYou = view.findViewById(R.id.shareHaoyou);
        TextView sina = view.findViewById(R.id.shareSina);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WEIXIN_CIRCLE and WEIXIN differ only in the platform passed to share(); title,
                // description and link are identical for both buttons.
                share(mContext, "邀请您注册go艺，快速有效的找到饰演角色",
                        "", Constant.yaoqingRegisterUrl+ UserCenter.getUserId(), SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
                SHARE_MEDIA.WEIXIN.toSnsPlatform();
            }
        });
        haoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mContext, "邀请您注册go艺，快速有效的找到饰演角色",
                        "", Constant.yaoqingRegisterUrl+ UserCenter.getUserId(), SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In all three sheets the Sina button never shares; it only shows a notice toast
                // and closes the dialog.
                ToastUtil.show("微博账号审核中...");
                dialog.dismiss();
            }
        });


        // Window attributes are adjusted after setContentView and before show(). Gravity BOTTOM
        // with MATCH_PARENT width and WRAP_CONTENT height lays the sheet across the full screen
        // width at the bottom. Zeroing the decor view padding removes the window's default inset
        // so the content reaches the screen edges.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Topic sheet. The link is shareSquareUrl with topicId appended as decimal text; topicId 42,
     * for example, gives shareSquareUrl + "42". txt becomes the description. It inflates
     * share_dialog2, which must define the same four ids as share_dialog. A missing id returns
     * null from findViewById and fails at setOnClickListener.
     */
    public static void shareSquare(final Activity mContext, final int topicId, final String txt) {
        final Dialog dialog = new Dialog(mContext, R.style.share_dialog_bottom);
        View view = LinearLayout.inflate(mContext, R.layout.share_dialog2, null);
        dialog.setContentView(view);
        TextView close = view.findViewById(R.id.closeTv);
        TextView pengYouQuan = view.findViewById(R.id.sharePengyouquan);
        TextView haoYou = view.findViewById(R.id.shareHaoyou);
        TextView sina = view.findViewById(R.id.shareSina);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mContext, "go艺广场",
                        txt,
                        Constant.shareSquareUrl + topicId, SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
                SHARE_MEDIA.WEIXIN.toSnsPlatform();
            }
        });
        haoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share(mContext, "go艺广场",
                        txt,
                        Constant.shareSquareUrl + topicId, SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微博账号审核中...");
                dialog.dismiss();
            }
        });


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Generic sheet for any url with the fixed title "go艺". The caller's title argument is passed
     * to share() as the description, not as the link title.
     */
    public static void showCard(final Activity mContext, final String title, final String url) {
        final Dialog dialog = new Dialog(mContext, R.style.share_dialog_bottom);
        View view = LinearLayout.inflate(mContext, R.layout.share_dialog2, null);
        dialog.setContentView(view);
        TextView close = view.findViewById(R.id.closeTv);
        TextView pengYouQuan = view.findViewById(R.id.sharePengyouquan);
        TextView haoYou = view.findViewById(R.id.shareHaoyou);
        TextView sina = view.findViewById(R.id.shareSina);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mContext, "go艺", title, url, SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
                SHARE_MEDIA.WEIXIN.toSnsPlatform();
            }
        });
        haoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share(mContext, "go艺", title, url, SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微博账号审核中...");
                dialog.dismiss();
            }
        });


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * 友盟分享
     */
    private static void share(final Activity mContext, String title, String desc, String url, SHARE_MEDIA platform) {
        // The app launcher icon serves as the thumbnail for every share. Title, thumbnail and
        // description are all set on the UMWeb before it is attached with withMedia.
        UMImage thumb = new UMImage(mContext, R.mipmap.ic_launcher);
        thumb.setThumb(thumb);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(desc);//描述
        // share() only starts the share and returns. The result arrives later through
        // shareListener, after the dialog has already been dismissed by the caller.
        new ShareAction(mContext).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }


    /**
     * One listener is shared by all dialogs. Being created in a static context, it holds no
     * reference to any dialog or Activity. onStart does nothing; the other three callbacks each
     * show a toast, and onError appends the throwable's message to its text.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败，" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("已取消");
        }
    };

}
