/*
 * Shows an actor's works grouped by movie type, one RecyclerView row per type. setData sorts the
 * incoming works into WorkPEntity groups held in listData and then refreshes. Each bound row gets
 * the group's type name and a NestFullListView that lists that group's works, one nested item per
 * work. Holders find their views through ButterKnife.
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
import com.cytavex.producer.bean.MovieTypeBean;
import com.cytavex.producer.bean.WorkEntity;
import com.cytavex.producer.bean.WorkPEntity;
import com.cytavex.producer.view.NestFullListView;
import com.cytavex.producer.view.NestFullListViewAdapter;
import com.cytavex.producer.view.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActorWorkAdapter extends RecyclerView.Adapter<ActorWorkAdapter.ViewContentHolder> {
    private Activity mContext;
    /**
     * Holds only non-empty groups, so its size is the row count and row positions index it
     * directly.
     */
    List<WorkPEntity> listData;

    public ActorWorkAdapter(Activity context) {
        listData = new ArrayList<>();
        mContext = context;
    }

    /**
     * Rebuilds the groups in the order returned by MovieTypeBean.getAllMoviesType(); types with no
     * matching work get no row. A work whose type id matches no known type is dropped, and a work
     * is listed twice if two types share its id. A null data list throws once any type exists.
     */
    public void setData(List<WorkEntity> data) {
        // Groups are rebuilt from scratch on each call rather than merged with the previous data.
        listData.clear();
        for (MovieTypeBean type : MovieTypeBean.getAllMoviesType()) {
            WorkPEntity workp = new WorkPEntity();
            workp.setType(type.movieName);
            List<WorkEntity> list = new ArrayList<>();
            for (WorkEntity work : data) {
                if (work.getMovieTypeId() == type.id) {
                    list.add(work);
                }
            }
            // Skipping empty groups means a type header appears only when at least one work
            // carries that type.
            if (list.size() > 0) {
                workp.setList(list);
                listData.add(workp);
            }
        }
        // A full refresh is used because the number and order of groups can change completely.
        notifyDataSetChanged();
    }


    @Override
    public ViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_addwork_body, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewContentHolder holder, final int position) {
        holder.typeTv.setText(listData.get(position).getType());
        // A fresh nested adapter is built on every bind, so a recycled holder never keeps the
        // works of the row it showed before.
        holder.worksListView.setAdapter(new NestFullListViewAdapter<WorkEntity>(R.layout.item_user_addwork_item, listData.get(position).getList()) {
            @Override
            public void onBind(int pos, WorkEntity work, NestFullViewHolder helper) {
                // Each work yields two text lines: the movie name in brackets with the role
                // played, then the director and the co-operating actor.
                helper.setText(R.id.tv1, "【" + work.getMovieName() + "】饰演角色：" + work.getRoleName());
                helper.setText(R.id.tv2, "导演：" + work.getDirectorName() + "，合作的艺人：" + work.getCooperationActor());
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.typeTv)
        TextView typeTv;
        @BindView(R.id.worksListView)
        NestFullListView worksListView;

        public ViewContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
