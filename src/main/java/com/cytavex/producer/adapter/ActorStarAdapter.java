/*
 * Shows up to two featured actors, a month star and a week star taken from one StarBodyJson, with
 * a button to add each one to the user's collection. getItemCount counts the entries that have an
 * actor. onBindViewHolder maps row 0 to the month star when it has an actor, and every other row
 * to the week star. The holder's click listeners repeat that mapping using the position stored at
 * bind time. collect sends an actor id to the server behind a waiting dialog and only reports the
 * server's message back to the user.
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
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TagGeXingEntity;
import com.cytavex.producer.bean.TagTeChangEnttiy;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.StarBodyJson;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

public class ActorStarAdapter extends RecyclerView.Adapter<ActorStarAdapter.ViewStarHolder>{
    private Activity mContext;
    /**
     * Replaced as a whole by setStars; null means the adapter shows no rows.
     */
    public  StarBodyJson stars;

    public ActorStarAdapter( Activity mContext ){
        this.mContext=mContext;
    }

    public  void setStars(StarBodyJson stars){
        this.stars=stars;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // The early return covers a null stars, which the counting below would dereference, and
        // the case where neither entry has an actor.
        if( stars==null || ((stars.monthStar==null || stars.monthStar.getActor()==null)  &&  ( stars.weekStar==null || stars.weekStar.getActor()==null) ) ){
            return  0;
        }

        // Example: a month star with an actor and a null week star give 1; both with actors give
        // 2.
        int count=0;
        if( stars.monthStar!=null && stars.monthStar.getActor()!=null){
            count++;

        }

        if(  stars.weekStar!=null && stars.weekStar.getActor()!=null){
            count++;

        }

        return count;

    }

    @Override
    public ViewStarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewStarHolder(LayoutInflater.from(mContext).inflate(R.layout.item_actor_star_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewStarHolder holder, int position) {


        // Stored on every bind because holders are reused; both click listeners pick their entry
        // from this value.
        holder.setPosition(position);

        // Row 0 shows the month star only if it has an actor; otherwise the row falls through to
        // the week star. Example: a month star without an actor and a week star with one give a
        // count of 1, and row 0 shows the week star.
        if( position==0 && stars.monthStar!=null && stars.monthStar.getActor()!=null) {
            PhotoUtil.loadingImg(mContext,holder.pic,stars.monthStar.getActor().getHeadImg());

            holder.nameTv.setText(stars.monthStar.getActor().getRealName());

            if( stars.monthStar.getActor().getBroker()==0){
                holder.companyTv.setText("无经纪公司");
            }else {
                holder.companyTv.setText("有经纪公司");
            }

            // The default badge is the month-champion text; starType 1 switches it to week
            // champion, while 0 or any other value leaves it on month champion.
            holder.rankTv.setText("月冠军");

            if( stars.monthStar.getActor().getStarType()!=0){

                if( stars.monthStar.getActor().getStarType()==1){
                    holder.rankTv.setText("周冠军");
                }else{
                    holder.rankTv.setText("月冠军");
                }

            }



            // sex 0 gives 女 and any other value 男; height 170 gives "170cm " before the birthday.
            holder.userDataTv.setText( (  stars.monthStar.getActor().getSex()==0?"女":"男" )+" "+
                    stars.monthStar.getActor().getHeight() +"cm "+
                    stars.monthStar.getActor().getBirthday());

            holder.tagHobbyView.setTags(new ArrayList<TagEntity>() {{
                if (stars.monthStar.getLables() != null) {
                    for (TagGeXingEntity tag : stars.monthStar.getLables()) {
                        add(new TagEntity(tag.getId(), tag.getLabelName()));
                    }
                }
            }}, false);


            holder.tagSpecialtyView.setTags(new ArrayList<TagEntity>() {{
                if (stars.monthStar.getSpecialiy() != null) {
                    for (TagTeChangEnttiy tag : stars.monthStar.getSpecialiy()) {
                        add(new TagEntity(tag.getId(), tag.getSpecialtyName()));
                    }
                }
            }}, false);


            // status 1 shows "already collected"; any other value shows the collect prompt,
            // although the click handler only sends a request when status is 0.
            if( stars.monthStar.status==1){
                holder.collectTv.setText("已收藏");
            }else{
                holder.collectTv.setText("收藏艺人");
            }

        }else{
            // Reached for every row that did not match the month-star case. The week star has an
            // actor here whenever the row count came from the current stars, since getItemCount
            // counted it.
            PhotoUtil.loadingImg(mContext,holder.pic,stars.weekStar.getActor().getHeadImg());
            holder.nameTv.setText(stars.weekStar.getActor().getRealName());

            if( stars.weekStar.getActor().getBroker()==0){
                holder.companyTv.setText("无经纪公司");
            }else {
                holder.companyTv.setText("有经纪公司");
            }

            // Same badge rule as the month branch, but with week champion as the default.
            holder.rankTv.setText("周冠军");
            if( stars.weekStar.getActor().getStarType()!=0){

                if( stars.weekStar.getActor().getStarType()==1){
                    holder.rankTv.setText("周冠军");
                }else{
                    holder.rankTv.setText("月冠军");
                }

            }


            holder.userDataTv.setText(  (stars.weekStar.getActor().getSex()==0?"女":"男" )+" "+
                    stars.weekStar.getActor().getHeight() +"cm "+
                    stars.weekStar.getActor().getBirthday() );


            holder.tagHobbyView.setTags(new ArrayList<TagEntity>() {{
                if (stars.weekStar.getLables() != null) {
                    for (TagGeXingEntity tag : stars.weekStar.getLables()) {
                        add(new TagEntity(tag.getId(), tag.getLabelName()));
                    }
                }
            }}, false);


            holder.tagSpecialtyView.setTags(new ArrayList<TagEntity>() {{
                if (stars.weekStar.getSpecialiy() != null) {
                    for (TagTeChangEnttiy tag : stars.weekStar.getSpecialiy()) {
                        add(new TagEntity(tag.getId(), tag.getSpecialtyName()));
                    }
                }
            }}, false);


            // Shows "already collected" only for status 1, matching the month branch.
            if( stars.weekStar.status==1){
                holder.collectTv.setText("已收藏");
            }else{
                holder.collectTv.setText("收藏艺人");
            }

        }

    }


    public class ViewStarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.companyTv)
        TextView companyTv;
        @BindView(R.id.rankTv)
        TextView rankTv;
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
         * Row index from the last bind, read by both listeners to pick monthStar or weekStar.
         */
        private int mPosition;

        boolean isCollected=false;

        public ViewStarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Opens the actor page for whichever entry this row shows, using the same row-to-entry
            // rule as onBindViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if( mPosition==0 && stars.monthStar!=null && stars.monthStar.getActor()!=null) {
                        ActorPageActivity.launch(mContext, stars.monthStar.getActor().getId());
                    }else{
                        ActorPageActivity.launch(mContext, stars.weekStar.getActor().getId());
                    }

                }
            });

            collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try{
                        // Same row-to-entry rule as onBindViewHolder; an entry already collected
                        // sends nothing.
                        if( mPosition==0 && stars.monthStar!=null && stars.monthStar.getActor()!=null) {
                            if( stars.monthStar.status==0){
                                collect(stars.monthStar.getActor().getId());
                            }
                        }else{

                            if( stars.weekStar!=null && stars.weekStar.getActor()!=null  && stars.weekStar.status==0){
                                collect(stars.weekStar.getActor().getId());
                            }

                        }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * Called from onBindViewHolder before any field is filled.
         */
        public void setPosition(int position){
            this.mPosition=position;
        }
    }



    /**
     * Needs a logged-in user; without one it opens the login screen and sends nothing.
     */
    public void collect(final  int id ){

        if( UserCenter.getUser()==null){
            LoginActivity.launch(mContext);
            return;
        }

        DialogTools.showWaitingDialog(mContext);
        GroupHttpMethod.collect(id, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {}.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                // Closed first, so the dialog goes away on every outcome, exceptions included.
                DialogTools.closeWaitingDialog();
                try{

                    if (result==null){
                        ToastUtil.show("服务器异常");
                        return;
                    }

                    // Both branches show the server's message. Nothing here updates the entries'
                    // status, so the button keeps its text until setStars supplies new data.
                    if(result.getStatus()==0 ){
                        ToastUtil.show(result.getMsg());

                    }else {

                      ToastUtil.show(result.getMsg());
                    }

                }catch (Exception e){
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure the dialog closes and a generic collect-failed message is
                // shown.
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("收藏失败，请检测网络");
            }
        });

    }
}
