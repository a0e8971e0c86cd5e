/*
 * Shows the user's collected actors in a RecyclerView and lets each row be removed from the
 * collection. setData replaces the adapter's own list and addData appends to it. onBindViewHolder
 * fills a row from the entry at its index and stores that index in the holder. The holder's click
 * listeners read that index to open the actor page or to call cancelCollect. cancelCollect sends
 * the entry's id to the server behind a waiting dialog and, on status 0, drops the entry and
 * redraws every row.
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
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.bean.BeixuanEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TagGeXingEntity;
import com.cytavex.producer.bean.TagTeChangEnttiy;
import com.cytavex.producer.common.UserCenter;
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

public class ActorCollectAdapter extends RecyclerView.Adapter<ActorCollectAdapter.ViewStarHolder>{
    private Activity mContext;
    /**
     * The adapter's own list: setData and addData copy the entries in, so later changes to the
     * caller's list do not show here, and every row index refers to this list.
     */
    private List<BeixuanEntity> list=new ArrayList<>();
    public ActorCollectAdapter(Activity mContext ){
        this.mContext=mContext;
    }

    public void setData(List<BeixuanEntity> data){
        // Cleared before the null check, so setData(null) empties the adapter instead of keeping
        // the old rows.
        list.clear();

        if( data!=null){
            list.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries; a null argument adds nothing but still triggers a full
     * redraw.
     */
    public void addData( List<BeixuanEntity>data){
        if( data!=null){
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
        return new ViewStarHolder(LayoutInflater.from(mContext).inflate(R.layout.item_actor_collect_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewStarHolder holder, final int position) {
        PhotoUtil.loadingImg(mContext,holder.pic,list.get(position).actorPhoto);

        holder.nameTv.setText(list.get(position).realName);
        // broker 0 shows the "no agency" text; any other value, negatives included, shows the "has
        // agency" text.
        if( list.get(position).broker==0){
            holder.companyTv.setText("无经纪公司");
        }else {
            holder.companyTv.setText("有经纪公司");
        }

        // Formats sex, height and birthday: sex 1 with height 180 gives "男 180cm " followed by the
        // birthday; sex 0 gives 女 and any other value 男.
        holder.userDataTv.setText((  list.get(position).sex==0?"女":"男" )+" "+
                list.get(position).height +"cm "+
                list.get(position).birthday);

        // The anonymous ArrayList fills itself in its initializer, which is why position is final;
        // a null lables list gives an empty tag list.
        holder.tagHobbyView.setTags(new ArrayList<TagEntity>(){{

            if (list.get(position).lables != null) {

                for (TagGeXingEntity tag : list.get(position).lables) {
                    add(new TagEntity(tag.getId(), tag.getLabelName()));
                }
            }

        }},false);

        holder.tagSpecialtyView.setTags(new ArrayList<TagEntity>(){{

            if (list.get(position).specialiy != null) {

                for (TagTeChangEnttiy tag : list.get(position).specialiy) {
                    add(new TagEntity(tag.getId(), tag.getSpecialtyName()));
                }
            }

        }},false);

        // Must run on every bind because holders are reused for other rows; the click listeners
        // read this stored index, not a captured one.
        holder.setPosition(position);
    }

    public class ViewStarHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.companyTv)
        TextView companyTv;

        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.tagHobbyView)
        TagListView tagHobbyView;

        @BindView(R.id.tagSpecialtyView)
        TagListView tagSpecialtyView;

        @BindView(R.id.userDataTv)
        TextView userDataTv;

        @BindView(R.id.collectTv)
        TextView collectTv;


        /**
         * Index into list from the last bind, read by both click listeners.
         */
        int position;
        boolean isCollected=true;

        public  void  setPosition( int pos){
            this.position=pos;
        }


        public ViewStarHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

            // Every entry here is already collected, so the button always offers cancellation; the
            // text is set once per holder, not per bind.
            collectTv.setText("取消收藏");

            collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any exception from cancelCollect is printed and swallowed, so the click has
                    // no visible effect.
                    try{
                        cancelCollect(position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{

                        ActorPageActivity.launch(mContext, list.get(position).actorId);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

        }
    }


    /**
     * Needs a logged-in user; without one it opens the login screen and sends nothing. The
     * position is read twice: once now for the id, and again in the callback to remove the row.
     * The list must therefore keep the same order until the response arrives.
     */
    public void cancelCollect(final int position ){

        if( UserCenter.getUser()==null){
            LoginActivity.launch(mContext);
            return;
        }

        DialogTools.showWaitingDialog(mContext);
        GroupHttpMethod.cancelCollect(list.get(position).id, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {}.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                // Closed before anything else, so the dialog goes away on every outcome below,
                // exceptions included.
                DialogTools.closeWaitingDialog();
                try{

                    if (result==null){
                        ToastUtil.show("服务器异常");
                        return;
                    }

                    // Status 0 counts as success; any other status shows the server's message and
                    // leaves the list unchanged.
                    if(result.getStatus()==0 ){

                        ToastUtil.show("收藏已取消");
                        list.remove(position);
                        // A full redraw re-runs onBindViewHolder, so the holders after the removed
                        // row get their shifted positions.
                        notifyDataSetChanged();

                }else {
                        ToastUtil.show(result.getMsg());
                    }

                }catch (Exception e){
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure the dialog closes and a generic message is shown; the list
                // stays as it was.
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("收藏失败，请检测网络");
            }
        });

    }
}
