/*
 * Feeds a RecyclerView from a private copy of PhotoEntity items that setData fills.
 * onBindViewHolder loads each photo url into its cell and stores the row position in the holder,
 * and the click listener reads that position. On a tap, every url in the current list is gathered
 * in list order and passed with that position to PicActivity. The viewer can then open at the
 * tapped photo and page through the others.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.PicActivity;
import com.cytavex.producer.bean.PhotoEntity;
import com.cytavex.producer.tools.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an actor's photos as grid cells; a tap opens all of them in PicActivity at the tapped one.
 */
public class ActorPhotoAdapter extends RecyclerView.Adapter<ActorPhotoAdapter.ViewContentHolder> {
    private Activity mContext;
    /**
     * Owned copy whose contents setData replaces, so later changes to the caller's list do not
     * reach the grid.
     */
    private List<PhotoEntity> list = new ArrayList<>();

    public ActorPhotoAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all photos; null leaves the grid empty.
     */
    public void setData(List<PhotoEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_actor_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewContentHolder holder, int position) {
        // The placeholder gives the cell a height until the photo arrives.
        PhotoUtil.loadingImg(mContext, holder.pic, list.get(position).getPhotoUrl(), R.mipmap.default_icon);
        // Stored so the click listener, attached once in the constructor, knows which photo this
        // reused cell shows now.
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
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built on each tap from the whole list, so index position in urls matches
                    // this cell's photo. For example, tapping the third of five cells passes five
                    // urls and position 2.
                    ArrayList<String> urls = new ArrayList<>();
                    for (PhotoEntity photo : list) {
                        urls.add(photo.getPhotoUrl());
                    }
                    PicActivity.launch(mContext, urls, position);
                }
            });
        }
    }
}
