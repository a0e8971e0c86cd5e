/*
 * Holds the square's topics in a private list that setData replaces and addData extends at the
 * end. Each bind fills the row's views from one TopicListEntity and stores its position in the
 * holder. The two listeners set in the holder's constructor look up the topic by that position at
 * tap time. Opening a topic first checks UserCenter for a stored user and sends anyone without one
 * to the log-in screen instead. The author's page opens without that check.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.activity.TopicDetailActivity;
import com.cytavex.producer.bean.ImgEntity;
import com.cytavex.producer.bean.TopicListEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.tools.Utils;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.PicLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The square's topic list: author, text, pictures, time and counts per row, shown the way the
 * topic detail header shows them. A row opens the topic detail, the avatar the author's page.
 */
public class GuangchangAdapter extends RecyclerView.Adapter<GuangchangAdapter.ViewContentHolder> {
    private Activity mContext;
    private List<TopicListEntity> list = new ArrayList<>();

    public GuangchangAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all rows; null clears the list.
     */
    public void setData(List<TopicListEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the rows already shown, so 20 shown plus 20 added gives 40. Null adds nothing
     * but still refreshes the list.
     */
    public void addData(List<TopicListEntity> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guangchang, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewContentHolder holder, int position) {
        TopicListEntity topic = list.get(position);
        // headImg goes through PhotoUtil with the default avatar resource as placeholder while it
        // loads.
        PhotoUtil.loadingCircle(mContext, holder.avaterIv, topic.headImg, R.mipmap.avatar_default_icon);
        holder.nameTv.setText(topic.nickName);
        holder.rankTv.setText(topic.integralName);
        holder.cotentTv.setText(topic.content);
        // imgList is null for a topic without pictures; the empty list then shows none.
        List<String> imgs = new ArrayList<>();
        if (topic.imgList != null) {
            for (ImgEntity img : topic.imgList) {
                imgs.add(img.imgUrl);
            }
        }
        holder.picLayout.setPicList(imgs);
        // addTime is turned into display text by Utils.getDateTime rather than shown raw.
        holder.timeTv.setText(Utils.getDateTime(topic.addTime));
        // The empty-string prefix turns each int count into text; a bare int passed to setText
        // would be read as a string resource id.
        holder.likeTv.setText("" + topic.praise);
        holder.commentNumTv.setText("" + topic.commentCount);
        holder.shareNumTv.setText("" + topic.forward);
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avaterIv)
        CircleImageView avaterIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.rankTv)
        TextView rankTv;
        @BindView(R.id.cotentTv)
        TextView cotentTv;
        @BindView(R.id.picLayout)
        PicLayout picLayout;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.likeTv)
        TextView likeTv;
        @BindView(R.id.commentNumTv)
        TextView commentNumTv;
        @BindView(R.id.shareNumTv)
        TextView shareNumTv;
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Both listeners are attached once and read the row bound last.
         */
        public ViewContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicListEntity topic = list.get(position);
                    // No stored session means nobody is logged in, so the log-in screen opens and
                    // the topic does not.
                    if (UserCenter.getUser() == null) {
                        LoginActivity.launch(mContext);
                    } else {
                        // Passes the whole topic as well as its id, so the detail screen gets the
                        // row's data without looking it up again.
                        TopicDetailActivity.launch(mContext, topic.id, true, topic);
                    }
                }
            });
            // The avatar handles its own click, so tapping it opens the author's page and not the
            // topic.
            avaterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActorPageActivity.launch(mContext, list.get(position).actorId);
                }
            });
        }
    }
}
