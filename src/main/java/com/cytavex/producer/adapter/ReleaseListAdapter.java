/*
 * Lists FabuGroupEntity items under a fixed header row in a RecyclerView. Position 0 is always the
 * header, built from item_release_top, and its addTv opens ReleaseGroupActivity. Positions 1 and
 * up are content rows mapped to list index position - 1, so getItemCount is the list size plus one
 * and an empty list still shows the header. Content rows show the film name, read count,
 * recruiting dates, shooting place, an image, and a movie type name looked up in the MovieTypeBean
 * list loaded by the constructor. Tapping a content row opens ReleaseRoleActivity with its entity.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ReleaseGroupActivity;
import com.cytavex.producer.activity.ReleaseRoleActivity;
import com.cytavex.producer.bean.FabuGroupEntity;
import com.cytavex.producer.bean.MovieTypeBean;
import com.cytavex.producer.tools.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class ReleaseListAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    /**
     * getItemViewType returns these values, and onCreateViewHolder switches on them to pick the
     * layout and holder class.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_CONTENT = 1;
    private List<FabuGroupEntity> list = new ArrayList<>();
    private List<MovieTypeBean> movieTypeBeanList;

    public ReleaseListAdapter(Activity mContext) {
        this.mContext = mContext;
        // Loaded once per adapter; getMoviesTypeName searches this list on every content bind.
        movieTypeBeanList = MovieTypeBean.getAllMoviesType();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_CONTENT;
        }
    }

    public void setData(List<FabuGroupEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns the first match's movieName, so type 3 gives the name of
     * the bean with id 3. An unknown id gives a fixed fallback text, and a null list gives an
     * empty string.
     */
    public String getMoviesTypeName(int type) {
        if (movieTypeBeanList != null) {
            for (MovieTypeBean m : movieTypeBeanList) {
                if (m.id == type) {
                    return m.movieName;
                }
            }
            return "影片类型ID无效";
        }
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CONTENT:
                holder = new ViewContentHolder(mInflater.inflate(R.layout.item_release_body, parent, false));
                break;
            case TYPE_TOP:
                holder = new ViewTopHolder(mInflater.inflate(R.layout.item_release_top, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewContentHolder) {
            ViewContentHolder viewContentHolder = (ViewContentHolder) holder;
            // position 0 is the header, so content rows are shifted by one
            FabuGroupEntity entity = list.get(position - 1);
            viewContentHolder.titleTv.setText(entity.getFilmName());
            viewContentHolder.readingNumberTv.setText("" + entity.getReadCount());
            viewContentHolder.timeTv.setText("招募开始日期：" + entity.getBeginTime() + "  招募结束时间：" + entity.getEndTime());
            viewContentHolder.locationTv.setText(entity.getShotPlace());
            viewContentHolder.movieTypeTv.setText(getMoviesTypeName(entity.getMovieId()));
            PhotoUtil.loadingImg(mContext, viewContentHolder.pic, entity.getMessageImg());
            // Stores the adapter position, not the list index; the click listener subtracts one
            // again.
            viewContentHolder.setPosition(position);
        } else {
            ViewTopHolder viewTopHolder = (ViewTopHolder) holder;
            // A new listener replaces the previous one each time the header is bound.
            viewTopHolder.addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseGroupActivity.launch(mContext);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The extra row is the header, so three entities give four rows, with positions 1 to 3
        // mapped to list entries 0 to 2.
        return list.size() + 1;
    }

    public class ViewContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.readingNumberTv)
        TextView readingNumberTv;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.movieTypeTv)
        TextView movieTypeTv;
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.updateTv)
        TextView updateTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        /**
         * Adapter position of the bound row, including the header offset.
         */
        public int mPosition = 0;

        public ViewContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting one undoes the header offset, so the row at position 2 opens
                    // list entry 1.
                    ReleaseRoleActivity.launch(mContext, list.get(mPosition - 1));
                }
            });
        }

        public void setPosition(int position) {
            mPosition = position;
        }
    }

    public class ViewTopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addTv)
        TextView addTv;

        public ViewTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
