/*
 * Backs a list of actor videos. setData copies the VideoEitity items, and onBindViewHolder loads
 * each cover through PhotoUtil and stores the row position in the holder. The holder's click
 * listener uses that position to look up the video url. The url is put in an ACTION_VIEW intent,
 * so the system chooses the app that opens it.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.VideoEitity;
import com.cytavex.producer.tools.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per video showing its cover; a tap hands the video url to whatever app plays it.
 */
public class ActorVideoAdapter extends RecyclerView.Adapter<ActorVideoAdapter.ViewContentHolder> {
    private Activity mContext;
    /**
     * Private copy that setData replaces; the click listener indexes into it with the holder's
     * stored position.
     */
    private List<VideoEitity> list = new ArrayList<>();

    public ActorVideoAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all videos; null leaves the list empty.
     */
    public void setData(List<VideoEitity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_actor_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewContentHolder holder, int position) {
        PhotoUtil.loadingImg(mContext, holder.pic, list.get(position).getVideoImg(), R.mipmap.default_icon);
        // The listener set in the constructor reads this, so it must be updated on each bind as
        // holders are reused for other rows.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView pic;
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder rather than per bind; the row it acts on is decided by position
            // at tap time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A relative url gets the server prefix, as the images do.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(PhotoUtil.initUrl(list.get(position).getVideoUrl())));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
