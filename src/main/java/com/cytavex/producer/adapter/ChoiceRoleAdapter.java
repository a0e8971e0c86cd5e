/*
 * Lists casting candidates in one of two modes chosen by the type field: actor rows from listRole
 * or role summary rows from listMoreRole. getItemCount and getItemViewType both read that field,
 * so the whole list shows a single layout at a time. Actor rows open an actor page when tapped.
 * Their two buttons call collect or smsNotification, which send requests through GroupHttpMethod
 * behind a waiting dialog and report results with toasts. A successful interview request also
 * opens the dialer and then calls addBeixuan.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.bean.ChoiceRoleEntity;
import com.cytavex.producer.bean.ChoiceRoleMoreEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.tools.SettingUtil;
import com.cytavex.producer.tools.Utils;
import com.cytavex.producer.view.NestFullListView;
import com.cytavex.producer.view.NestFullListViewAdapter;
import com.cytavex.producer.view.NestFullViewHolder;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChoiceRoleAdapter extends RecyclerView.Adapter {
    public static final int TYPE_Role1 = 0;
    public static final int TYPE_Role2 = 1;

    private Activity mContext;
    /**
     * Mode value; only TYPE_Role1 and TYPE_Role2 have layouts in onCreateViewHolder.
     */
    private int type = TYPE_Role1;
    private List<ChoiceRoleEntity> listRole;
    private List<ChoiceRoleMoreEntity> listMoreRole;

    public ChoiceRoleAdapter(Activity context) {
        listRole = new ArrayList<>();
        listMoreRole = new ArrayList<>();
        mContext = context;
    }

    public void setRoleData(List<ChoiceRoleEntity> data) {
        listRole.clear();
        if (data != null) {
            listRole.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addRoleData(List<ChoiceRoleEntity> data) {
        if (data != null) {
            listRole.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setMoreRoleData(List<ChoiceRoleMoreEntity> data) {
        listMoreRole.clear();
        if (data != null) {
            listMoreRole.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addMoreRoleData(List<ChoiceRoleMoreEntity> data) {
        if (data != null) {
            listMoreRole.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the list of the current mode counts; the other list keeps its data while hidden.
        return type == TYPE_Role1 ? listRole.size() : listMoreRole.size();
    }

    /**
     * Does not refresh the list by itself; a following set or add call refreshes it, and until
     * then the count and view types may not match what is on screen.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one layout.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Role1:
                viewHolder = new ViewChoiceRole1Holder(mInflater.inflate(R.layout.item_choice_role1, parent, false));
                break;
            case TYPE_Role2:
                viewHolder = new ViewChoiceRole2Holder(mInflater.inflate(R.layout.item_choice_role2, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the mode, picks which list the position indexes.
        if (holder instanceof ViewChoiceRole1Holder) {
            ViewChoiceRole1Holder topHolder = (ViewChoiceRole1Holder) holder;
            final ChoiceRoleEntity role = listRole.get(position);
            // The holder keeps the row's entity so the row tap and the button clicks act on the
            // item it currently shows after recycling.
            topHolder.setChoiceRoleEntity(role);
            PhotoUtil.loadingImg(mContext, topHolder.pic, role.actorPhoto);
            topHolder.usernameTv.setText(role.realName);
            // starType 1 and 2 each show a fixed label; any other value hides the label with
            // INVISIBLE, which keeps its space in the layout.
            if (role.starType == 1) {
                topHolder.rankTv.setText("周冠军");
                topHolder.rankTv.setVisibility(View.VISIBLE);
            } else if (role.starType == 2) {
                topHolder.rankTv.setText("月冠军");
                topHolder.rankTv.setVisibility(View.VISIBLE);
            } else {
                topHolder.rankTv.setVisibility(View.INVISIBLE);
            }
            // An empty or null remark is replaced by fixed placeholder text.
            if (TextUtils.isEmpty(role.remark)) {
                topHolder.descTv.setText("用户介绍信息，接口字段缺失");
            } else {
                topHolder.descTv.setText(role.remark);
            }
            // status 1 marks an actor already collected, so the button is disabled. The else
            // branch re-enables it because a recycled holder may still be disabled from an earlier
            // row.
            if (role.status == 1) {
                topHolder.collectBt.setText("已收藏");
                topHolder.collectBt.setEnabled(false);
            } else {
                topHolder.collectBt.setEnabled(true);
                topHolder.collectBt.setText("收藏");
            }

        } else {
            ViewChoiceRole2Holder contentHolder = (ViewChoiceRole2Holder) holder;
            ChoiceRoleMoreEntity moreRole = listMoreRole.get(position);
            List<String> urllist = new ArrayList<>();
            // At most the first six avatar URLs are shown. For example, nine actors give six URLs,
            // and a null actorList gives an empty list.
            for (int i = 0; moreRole.actorList != null && i < moreRole.actorList.length; i++) {
                if (i < 6)
                    urllist.add(moreRole.actorList[i]);
            }
            contentHolder.userAvaterListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_user_avater, urllist) {
                @Override
                public void onBind(int pos, String url, NestFullViewHolder helper) {
                    PhotoUtil.loadingCircle(mContext, (ImageView) helper.getView(R.id.avaterIv), url);
                }
            });
            // The row counts as full once sign-ups reach the needed number. For example, signCount
            // 5 with personCount 5 shows the red full marker, while 3 of 5 shows the count 3 in
            // red.
            if (moreRole.signCount >= moreRole.personCount) {
                contentHolder.personStatusTv.setText(Html.fromHtml("<font color='#A80000'>已满</font>"));
            } else {
                contentHolder.personStatusTv.setText(Html.fromHtml("已有<font color='#A80000'>" + moreRole.signCount + "</font>个人报名"));
            }
            contentHolder.locationTv.setText(moreRole.city);
            contentHolder.personNumTv.setText(moreRole.personCount + "人");
            // The deadline byTime is formatted by Utils.getDateTimeM.
            contentHolder.timeTv.setText(Utils.getDateTimeM(moreRole.byTime));
        }
    }

    public class ViewChoiceRole1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.usernameTv)
        TextView usernameTv;
        @BindView(R.id.rankTv)
        TextView rankTv;
        @BindView(R.id.descTv)
        TextView descTv;
        @BindView(R.id.mianshiBt)
        Button mianshiBt;
        @BindView(R.id.collectBt)
        Button collectBt;
        /**
         * Set on each bind and null until the first bind.
         */
        ChoiceRoleEntity roler;

        public void setChoiceRoleEntity(ChoiceRoleEntity role) {
            roler = role;
        }

        public ViewChoiceRole1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The photo is sized from the screen width with integer math: a 1080-pixel width gives
            // 1080*2/5 = 432 wide and 432*3/4 = 324 high, a 4:3 box.
            ViewGroup.LayoutParams param = pic.getLayoutParams();
            param.width = SettingUtil.getDisplayWidthPixels() * 2 / 5;
            param.height = param.width * 3 / 4;
            pic.setLayoutParams(param);
            // The row listener is set once per holder and reads roler when tapped, so it follows
            // whichever entity was bound last.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roler != null) {
                        ActorPageActivity.launch(mContext, roler.actorId);
                    }
                }
            });
        }

        /**
         * mianshiBt passes a possibly null roler on; smsNotification checks for null itself.
         */
        @OnClick({R.id.mianshiBt, R.id.collectBt})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mianshiBt:
                    smsNotification(roler);
                    break;
                case R.id.collectBt:
                    if (roler != null) {
                        collect(roler);
                    }

                    break;
            }
        }
    }

    /**
     * Dereferences roler without a null check, so callers pass a non-null entity, as onClick does.
     * The waiting dialog shown here is closed by both onResponse and onFailure.
     */
    public void collect(final ChoiceRoleEntity roler) {
        DialogTools.showWaitingDialog(mContext);
        GroupHttpMethod.collect(
                roler.actorId,
                new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
                }
                        .getType())) {
                    @Override
                    public void onResponse(ResultEntity result) {
                        DialogTools.closeWaitingDialog();
                        try {
                            if (result == null) {
                                ToastUtil.show("服务器异常");
                                return;
                            }
                            // Status 0 is treated as success. Marking the shared entity with
                            // status 1 and then refreshing makes rebinding show the collected text
                            // on a disabled button.
                            if (result.getStatus() == 0) {
                                roler.status = 1;
                                notifyDataSetChanged();
                                ToastUtil.show("收藏成功");
                            } else {
                                ToastUtil.show(result.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtil.show("系统异常");
                        }
                    }

                    @Override
                    public void onFailure(IOException error) {
                        super.onFailure(error);
                        DialogTools.closeWaitingDialog();
                        ToastUtil.show("收藏失败，请检测网络");
                    }

                });
    }

    /**
     * A null roler does nothing and shows no dialog. The request carries the actor, role and
     * message ids.
     */
    public void smsNotification(final ChoiceRoleEntity roler) {
        if (roler != null) {
            DialogTools.showWaitingDialog(mContext);
            GroupHttpMethod.smsNotification(
                    roler.actorId,
                    roler.roleId,
                    roler.messageId,
                    new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
                    }
                            .getType())) {
                        @Override
                        public void onResponse(ResultEntity result) {
                            DialogTools.closeWaitingDialog();
                            try {
                                if (result == null) {
                                    ToastUtil.show("面试邀请发送失败");
                                    return;
                                }
                                // On success the actor's own mobile is preferred, then the
                                // broker's. With neither set, no dialer opens, but addBeixuan
                                // still runs.
                                if (result.getStatus() == 0) {
                                    if (!TextUtils.isEmpty(roler.mobile)) {
                                        call(roler.mobile);
                                    } else if (!TextUtils.isEmpty(roler.brokerMobile)) {
                                        call(roler.brokerMobile);
                                    }
                                    addBeixuan(roler.actorId,roler.roleId);
                                } else {
                                    ToastUtil.show(result.getMsg());
                                }
                            } catch (Exception e) {
                                ToastUtil.show("面试邀请发送失败，系统异常");
                            }
                        }

                        @Override
                        public void onFailure(IOException error) {
                            super.onFailure(error);
                            DialogTools.closeWaitingDialog();
                            ToastUtil.show("面试邀请发送失败，请检测网络");
                        }

                    });
        }
    }

    /**
     * Sends no waiting dialog and shows nothing on success. A null result makes getStatus throw
     * inside the try, which shows the generic toast.
     */
    public void addBeixuan(int actorId,int roleId) {
        GroupHttpMethod.addBeixuan(
                actorId,
                roleId,
                new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
                }
                        .getType())) {
                    @Override
                    public void onResponse(ResultEntity result) {
                        try {
                            result.getStatus();
                        } catch (Exception e) {
                            ToastUtil.show("系统异常");
                        }
                    }

                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. NEW_TASK
     * is set because startActivity runs from the adapter's stored context.
     */
    private void call(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("无法拨号");
        }
    }

    /**
     * Holder for role summary rows; all its content is filled in onBindViewHolder and it has no
     * click handling.
     */
    public class ViewChoiceRole2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.personNumTv)
        TextView personNumTv;
        @BindView(R.id.userAvaterListView)
        NestFullListView userAvaterListView;
        @BindView(R.id.personStatusTv)
        TextView personStatusTv;

        public ViewChoiceRole2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
