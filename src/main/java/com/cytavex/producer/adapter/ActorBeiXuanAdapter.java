/*
 * RecyclerView adapter that shows a list of BeixuanEntity actors. Each row holds a name, a photo,
 * an agency flag, sex, height, birthday, two tag lists and a collect button. The owning Activity
 * fills the list through setData or addData, and onBindViewHolder copies one entry into a
 * ViewStarHolder and stores the row index in it. The holder's click listeners read that index to
 * open ActorPageActivity or to call collect. collect and cancelCollect send the actor id to the
 * server and, on status 0, flip the entry's status flag and refresh every row so the button text
 * and icon follow.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.bean.BeixuanEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TagGeXingEntity;
import com.cytavex.producer.bean.TagTeChangEnttiy;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActorBeiXuanAdapter extends RecyclerView.Adapter<ActorBeiXuanAdapter.ViewStarHolder> {
    /**
     * Used for inflating rows, loading images, showing the wait dialog and launching the actor
     * page.
     */
    private Activity mContext;
    /**
     * Owned by the adapter: setData and addData copy entries into it instead of keeping the
     * caller's list.
     */
    private List<BeixuanEntity> list = new ArrayList<>();


    public ActorBeiXuanAdapter(Activity mContext) {

        this.mContext = mContext;
    }

    /**
     * Replaces all rows. A null argument clears the list and leaves the adapter empty.
     */
    public void setData(List<BeixuanEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 10 rows plus 5 gives 15. A null argument only triggers a
     * redraw, and every row is redrawn, not just the new range.
     */
    public void addData(List<BeixuanEntity> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewStarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewStarHolder(LayoutInflater.from(mContext).inflate(R.layout.item_actor_beixuan_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewStarHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).realName);
        PhotoUtil.loadingImg(mContext, holder.pic, list.get(position).actorPhoto);
        // broker 0 shows the no-agency text. Any other value, not only 1, shows the agency text.
        if (list.get(position).broker == 0) {
            holder.companyTv.setText("无经纪公司");
        } else {
            holder.companyTv.setText("有经纪公司");
        }
        // sex 0 shows 女 and any other value shows 男. For example, sex 1, height 170 and birthday B
        // give "男 170cm B".
        holder.userDataTv.setText((list.get(position).sex == 0 ? "女" : "男") + " " + list.get(position).height + "cm " + list.get(position).birthday);
        // Tags are added in an instance initializer of an anonymous ArrayList. A null lables list
        // gives an empty tag view rather than a NullPointerException.
        holder.tagHobbyView.setTags(new ArrayList<TagEntity>() {
            {
                if (list.get(position).lables != null) {
                    for (TagGeXingEntity tag : list.get(position).lables) {
                        add(new TagEntity(tag.getId(), tag.getLabelName()));
                    }
                }
            }
        }, false);
        holder.tagSpecialtyView.setTags(new ArrayList<TagEntity>() {
            {
                if (list.get(position).specialiy != null) {
                    for (TagTeChangEnttiy tag : list.get(position).specialiy) {
                        add(new TagEntity(tag.getId(), tag.getSpecialtyName()));
                    }
                }
            }
        }, false);
        // Starts with the gray icon and swaps to the red one only for status 1, the same value the
        // collect click checks.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.share_gray_icon);
        if (list.get(position).status == 1) {
            holder.collectTv.setText("已收藏");
            drawable = mContext.getResources().getDrawable(R.mipmap.share_red2_icon);
        } else {
            holder.collectTv.setText("收藏");
        }
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are first
        // set to its minimum size. Without this step a freshly loaded drawable has empty bounds
        // and shows nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.collectTv.setCompoundDrawables(drawable, null, null, null);
        // A recycled holder gets the new index on every bind, which keeps its click listeners
        // pointing at the row now on screen.
        holder.setPosition(position);
    }



    /**
     * position is the list index at the time of the call, and the callback updates that same
     * index. On success, status becomes 1 and notifyDataSetChanged redraws the button as
     * collected. Exceptions thrown while handling the result show a generic error toast.
     */
    public void collect(final int position) {
        DialogTools.showWaitingDialog(mContext);
        GroupHttpMethod.collect(list.get(position).actorId, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.getStatus() == 0) {
                        list.get(position).status = 1;
                        ToastUtil.show("收藏成功");
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtil.show("系统异常");
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("收藏失败，请检测网络");
            }
        });
    }

    /**
     * Mirrors collect but resets status to 0, so the row shows 收藏 with the gray icon again.
     */
    public void cancelCollect(final int position) {
        DialogTools.showWaitingDialog(mContext);
        GroupHttpMethod.cancelCollect(list.get(position).actorId, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.getStatus() == 0) {
                        list.get(position).status = 0;
                        ToastUtil.show("收藏取消成功");
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtil.show("系统异常");
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("收藏失败，请检测网络");
            }
        });
    }


    public class ViewStarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.companyTv)
        TextView companyTv;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.tagHobbyView)
        TagListView tagHobbyView;
        @BindView(R.id.userDataTv)
        TextView userDataTv;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.tagSpecialtyView)
        TagListView tagSpecialtyView;
        /**
         * Index of the row last bound. The listeners set in the constructor read it when clicked
         * rather than capturing a fixed value.
         */
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewStarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Tapping an already collected entry (status 1) does nothing, so this button only
            // adds. Exceptions from the list lookup are printed and otherwise ignored.
            collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (list.get(position).status != 1) {
                            collect(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A tap anywhere else on the row opens that actor's page by actorId.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ActorPageActivity.launch(mContext, list.get(position).actorId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
