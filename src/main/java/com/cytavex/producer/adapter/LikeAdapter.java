/*
 * Feeds a RecyclerView with one row per LikeEntity, showing the nickname, the integral name and a
 * round head image, and opens the actor page when a row is tapped. setData replaces the adapter's
 * list and addData appends to it, and both then redraw every row. onBindViewHolder fills a holder
 * and records its position. The holder's click listener later uses that position to pick the
 * entity whose actorId is passed to ActorPageActivity.launch.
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
import com.cytavex.producer.bean.LikeEntity;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per LikeEntity; the adapter keeps its own copy of the list, so later changes to a
 * list passed in do not show until setData or addData is called again.
 */
public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewContentHolder> {
    private Activity mContext;
    private List<LikeEntity> list = new ArrayList<>();

    public LikeAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list leaves the rows empty instead of failing.
     */
    public void setData(List<LikeEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a full redraw.
     */
    public void addData(List<LikeEntity> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewContentHolder holder, int position) {
        LikeEntity entity = list.get(position);
        holder.nameTv.setText(entity.nickName);
        holder.rankTv.setText(entity.integralName);
        PhotoUtil.loadingCircle(mContext, holder.avaterIv, entity.headImg);
        // The click listener reads this stored index, so it must be refreshed on every bind
        // because holders are reused for other rows.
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
        /**
         * Index into list of the row last bound to this holder; it stays 0 until the first bind.
         */
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewContentHolder(View view) {
            super(view);
            // Fills the three @BindView fields; this must happen before onBindViewHolder writes to
            // them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActorPageActivity.launch(mContext, list.get(position).actorId);
                }
            });
        }
    }
}
