/*
 * Feeds a RecyclerView showing a topic post: an optional header row, followed by one row per
 * comment. setTopData decides whether the header exists, because a non-null topData adds it at
 * position 0. setData and addData fill the comment list, and each call refreshes the whole list.
 * getItemViewType, getItemCount and onBindViewHolder shift comment positions by one when the
 * header is present. The header's like and share buttons call likeAndShare, and a successful like
 * updates topData.master and refreshes the list. Taps on a comment's reply button pass that
 * comment to the hosting TopicDetailActivity.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.activity.LikeListActivity;
import com.cytavex.producer.activity.TopicDetailActivity;
import com.cytavex.producer.bean.CommentChildEntity;
import com.cytavex.producer.bean.CommentEntity;
import com.cytavex.producer.bean.ImgEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TopicDeatailBodyEntity;
import com.cytavex.producer.bean.TopicListEntity;
import com.cytavex.producer.bean.TopicUserLikeEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.diloag.ShareDialog;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.tools.SettingUtil;
import com.cytavex.producer.tools.Utils;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.NestFullListView;
import com.cytavex.producer.view.NestFullListViewAdapter;
import com.cytavex.producer.view.NestFullViewHolder;
import com.cytavex.producer.view.PicLayout;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.sqk.emojirelease.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter{
        /**
         * View types returned by getItemViewType and handled by onCreateViewHolder.
         */
        private  final int  TYPE_TOP =0,TYPE_CONTENT=1;
        /**
         * Holds comments only. The header is not stored here, so row positions are offset by one
         * while topData is set.
         */
        private  List<CommentEntity> list = new ArrayList<>();
        /**
         * Used to inflate rows, load drawables and images, launch screens and show the waiting
         * dialog.
         */
        private  Activity mContext;
         /**
          * The topic author shown in the header's headRL row. It is null when the one-argument
          * constructor is used, and then that row is hidden.
          */
         TopicListEntity topic ;
         /**
          * The header's content. Null means there is no header row at all.
          */
         TopicDeatailBodyEntity topData;
         /**
          * Fixed height applied to cotentTv2 when the post has no images.
          */
         int height=0;

         public TopicDetailAdapter(Activity mContext,TopicListEntity topic) {
            this.mContext = mContext;
            // Width is the screen width minus 16dp, and the height keeps a 1.86:1 ratio. For
            // example, a 1080 px screen with dip2px(16) returning 48 gives (1080 - 48) / 1.86 =
            // 554.8, which is truncated to 554.
            int width = SettingUtil.getDisplayWidthPixels() - SettingUtil.dip2px(16);
            height = (int) (width / 1.86);
             this.topic = topic;
        }
        public TopicDetailAdapter(Activity mContext) {
            this.mContext = mContext;
            int width = SettingUtil.getDisplayWidthPixels() - SettingUtil.dip2px(16);
            height = (int) (width / 1.86);
        }
        /**
         * isLike is first restored from the locally stored flag keyed by the master id, so id 42
         * reads "shareId_like42". It is then forced true when praiseType is above zero, so either
         * source marks the post as liked. likeAndShare writes that flag after a successful like.
         */
        public void setTopData(TopicDeatailBodyEntity topData){
            this.topData = topData;
            if(topData!=null&&topData.master!=null ){
                topData.master.isLike = SettingUtil.getTagBoolean("shareId_like" + topData.master.id);
                if(topData.master.praiseType>0){
                    topData.master.isLike =true;
                }
            }
            notifyDataSetChanged();
        }
        /**
         * Replaces the comments. A null list leaves the adapter with no comment rows.
         */
        public void setData(List<CommentEntity> data ) {
            list.clear();
            if(data!=null)this.list.addAll(data);
            notifyDataSetChanged();
        }
       /**
        * Appends more comments. A null list adds nothing but still triggers a refresh.
        */
       public void addData(List<CommentEntity> data ) {
            if(data!=null)this.list.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {

            // Only position 0 can be the header, and only while topData is set. With a header,
            // position 1 is the first comment.
            if(position==0&&topData!=null){
                return TYPE_TOP;
            }else {
                return TYPE_CONTENT;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater  = LayoutInflater.from(mContext);
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_TOP:
                    holder = new ViewTopHolder(mInflater.inflate(R.layout.topic_head_layout, parent, false));
                    break;
                case TYPE_CONTENT:
                    holder = new ViewContentHolder(mInflater.inflate(R.layout.topic_comment_item, parent, false));
                    break;
                default:
                    break;
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The header branch reads topData.master without a null check, so a header row
                // needs master to be set.
                if( holder instanceof  ViewTopHolder){
                    ViewTopHolder topHolder  = (ViewTopHolder) holder;
                    // Image URLs are gathered from imgList. A null list gives no images.
                    List<String> imgs = new ArrayList<>();
                    if(topData.imgList!=null){
                        for(ImgEntity img :topData.imgList){
                            imgs.add(img.imgUrl);
                        }
                    }
                    topHolder.picLayout.setPicList(imgs);
                    topHolder.cotentTv.setText(topData.master.content);
                    topHolder.cotentTv2.setText(topData.master.content);
                    // With images, cotentTv is shown. Without them, cotentTv2 is shown instead and
                    // forced to the precomputed height.
                    if(imgs.size()>0){
                        topHolder.cotentTv.setVisibility(View.VISIBLE);
                        topHolder.cotentTv2.setVisibility(View.GONE);
                    }else {
                        topHolder.cotentTv.setVisibility(View.GONE);
                        topHolder.cotentTv2.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams param = topHolder.cotentTv2.getLayoutParams();
                        param.height = height;
                        topHolder.cotentTv2.setLayoutParams(param);
                    }
                    // Counts are turned into strings by prefixing "", because setText(int) would
                    // treat the number as a resource id.
                    topHolder.timeTvTv.setText(" "+ Utils.getDateTime(topData.master.addTime));
                    topHolder.likeTv.setText(""+topData.master.praise);
                    topHolder.shareNumTv.setText(""+topData.master.forward);
                    topHolder.commentNumTv.setText(""+topData.master.commentCount);

                     Drawable drawable ;



                    // The liked or unliked icon follows master.isLike, which likeAndShare sets
                    // after a successful like.
                    drawable =  mContext.getResources().getDrawable(R.mipmap.like_icon);
                    if(topData.master.isLike){
                        drawable =  mContext.getResources().getDrawable(R.mipmap.like_icon_p);
                    }
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first; otherwise the icon would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    topHolder.likeTv.setCompoundDrawables(drawable, null, null, null);
                    // Fills the author row from topic, separately from topData.
                    topHolder.bindTopData();
                    List<TopicUserLikeEntity> likers;

                    // The praiseList array is copied into a fresh list and passed to setData,
                    // which copies it again into the holder's likers.
                    likers = new ArrayList<>();
                    // With no likers, both the avatar strip and its "more" button are hidden.
                    // INVISIBLE keeps their space in the layout; a rebind with likers shows them.
                    if(topData.praiseList!=null&&topData.praiseList.length>0) {
                        for (TopicUserLikeEntity liker : topData.praiseList) {
                            likers.add(liker);
                        }
                        topHolder.setData(likers);
                        topHolder.userAvatersListView.setVisibility(View.VISIBLE);
                        topHolder.userAvatersMore.setVisibility(View.VISIBLE);
                    }else {
                        topHolder.userAvatersListView.setVisibility(View.INVISIBLE);
                        topHolder.userAvatersMore.setVisibility(View.INVISIBLE);
                    }
                }
                else if (holder instanceof  ViewContentHolder){
                    ViewContentHolder contentHolder =(ViewContentHolder) holder;
                    // Subtracts the header slot. With a header, position 3 reads list index 2;
                    // without one, it reads index 3.
                    final CommentEntity commentEntity = list.get(position-(topData==null?0:1));
                    contentHolder.nameTv.setText(commentEntity.realName);
                    contentHolder.rankTv.setText(commentEntity.integralName);
                    PhotoUtil.loadingCircle(mContext,contentHolder.avaterIv,commentEntity.headImg,R.mipmap.avatar_default_icon);
                    contentHolder.timeTv.setText(Utils.getDateTime(commentEntity.addTime));
                    // Stores the comment so the reply button knows which comment was tapped.
                    contentHolder.setCommentEntity(commentEntity);
                    contentHolder.cotentTv.setText(commentEntity.content);
                    displayTextView(contentHolder.cotentTv);
                    // A new listener is set on every bind, so the avatar opens the page of this
                    // comment's actor rather than that of a comment the holder showed before
                    // recycling.
                    contentHolder.avaterIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActorPageActivity.launch(mContext ,commentEntity.actorId);
                        }
                    });
                    // Each comment binds its own replies, none when it has none, so a recycled holder
                    // drops the previous comment's replies.
                    final List<CommentChildEntity> list = new ArrayList<>();
                    if(commentEntity.beenCommentList!=null)list.addAll(Arrays.asList(commentEntity.beenCommentList));
                    // A new reply adapter is built on every bind. Each reply shows the replier's
                    // name and the replied-to name in coloured font tags, then the reply text with
                    // emoji handling.
                    NestFullListViewAdapter adapter = new NestFullListViewAdapter<CommentChildEntity>(R.layout.topic_comment_second_item, list) {
                        @Override
                        public void onBind(int pos, CommentChildEntity item, NestFullViewHolder holder) {
                            holder.setText(R.id.UserDateTv,
                                    Html.fromHtml( "<font color='#C52F30'>"+item.realName+"</font>"+"回复<font color='#C52F30'>"+item.beenCommentName+"</font>："));
                            holder.setText(R.id.replyTv,item.content);
                            displayTextView((TextView) holder.getView(R.id.replyTv));
                        }
                    };
                    contentHolder.secondLevelCommentListView.setAdapter(adapter);
                    displayTextView(contentHolder.cotentTv);




                 }
        }

    /**
     * Re-renders the view's current text through EmojiUtil. An IOException is printed and
     * otherwise ignored.
     */
    private void displayTextView(TextView textView) {
        try {
            EmojiUtil.handlerEmojiText(textView, textView.getText().toString(), mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
        public int getItemCount() {
            // Adds one row for the header when topData is set. For example, 5 comments plus a
            // header gives 6 rows.
            int headerCount  =  (topData==null?0:1);
            return list.size()+headerCount;
        }
        /**
         * Holder for the header row. Its fields are filled by ButterKnife.bind in the constructor.
         */
        public class ViewTopHolder  extends RecyclerView.ViewHolder{

        @BindView(R.id.cotentTv)
        TextView cotentTv;
        @BindView(R.id.cotentTv2)
        TextView cotentTv2;

        @BindView(R.id.timeTvTv)
        TextView timeTvTv;

        @BindView(R.id.picLayout)
        PicLayout picLayout;
        @BindView(R.id.likeTv)
        TextView likeTv;
        @BindView(R.id.userAvatersListView)
        NestFullListView userAvatersListView;
        @BindView(R.id.commentNumTv)
        TextView commentNumTv;
        @BindView(R.id.shareNumTv)
        TextView shareNumTv;

        @BindView(R.id.userAvatersMore)
        ImageView userAvatersMore;


        @BindView(R.id.avaterIv)
             CircleImageView avaterIv;
             @BindView(R.id.nameTv)
             TextView nameTv;
             @BindView(R.id.rankTv)
             TextView rankTv;

            @BindView(R.id.headRL)
            RelativeLayout headRL;



        /**
         * The click handler reads likers when the click happens, so it always uses the likers
         * from the latest setData call.
         */
        public ViewTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The position indexes into likers, which lines up with the avatar list because
            // setData builds the adapter over likers itself.
            userAvatersListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                @Override
                public void onItemClick(NestFullListView parent, View view, int position) {
                    ActorPageActivity.launch(mContext,likers.get(position).id);
                }
            });
        }
            /**
             * When topic is null, the whole author row is hidden. Otherwise it shows the author's
             * name, rank and avatar, and tapping the avatar opens that actor's page.
             */
            public void bindTopData(){
                if(topic==null){
                    headRL.setVisibility(View.GONE);
                }else {
                    headRL.setVisibility(View.VISIBLE);
                    nameTv.setText(topic.nickName);
                    rankTv.setText(topic.integralName);
                    PhotoUtil.loadingCircle(mContext, avaterIv, topic.headImg,R.mipmap.avatar_default_icon);
                    avaterIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActorPageActivity.launch(mContext, topic.actorId);
                        }
                    });

                }
            }
            /**
             * Like sends state 1. Share opens the share dialog and also sends state 3. The more
             * button opens the full liker list. All three read topData.master, so they expect the
             * header to be bound.
             */
            @OnClick({R.id.likeTv, R.id.shareNumTv, R.id.userAvatersMore})
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.likeTv:
                        likeAndShare(topData.master.id,1);
                        break;
                    case R.id.userAvatersMore:
                        LikeListActivity.launch(mContext,topData.master.id);
                        break;
                    case R.id.shareNumTv:
                        ShareDialog.shareSquare(mContext,topData.master.id,topData.master.content);
                        likeAndShare(topData.master.id,3);
                        break;
                    default:
                        break;
                }
            }

            /**
             * Shared with the item click listener set in the constructor. It is cleared and
             * refilled in place, so the listener and the adapter keep seeing the same list.
             */
            List<TopicUserLikeEntity>  likers = new ArrayList<>();
            NestFullListViewAdapter adapter = null;
            /**
             * The avatar adapter is only recreated when a list is given. A null list just clears
             * likers and keeps the old adapter on the view.
             */
            public void setData(List<TopicUserLikeEntity> list) {
                likers.clear();
                if(list!=null) {
                    likers.addAll(list);
                    adapter = new NestFullListViewAdapter<TopicUserLikeEntity>(R.layout.item_user_avater,likers) {
                        @Override
                        public void onBind(int pos,TopicUserLikeEntity item, NestFullViewHolder holder) {
                                PhotoUtil.loadingCircle(mContext,(ImageView) holder.getView(R.id.avaterIv), item.headImg,R.mipmap.avatar_default_icon);


                        }
                    };
                    userAvatersListView.setAdapter(adapter);
                }
            }
        }

        /**
         * Holder for one comment row. It keeps the comment it shows for the reply button.
         */
        public class ViewContentHolder  extends RecyclerView.ViewHolder{


         @BindView(R.id.avaterIv)
         CircleImageView avaterIv;
         @BindView(R.id.nameTv)
         TextView nameTv;
         @BindView(R.id.rankTv)
         TextView rankTv;
            @BindView(R.id.replyBt)
            ImageView replyBt;
         @BindView(R.id.timeTv)
         TextView timeTv;
        @BindView(R.id.cotentTv)
        TextView cotentTv;
        @BindView(R.id.secondLevelCommentListView)
        NestFullListView secondLevelCommentListView;

         public ViewContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Null until onBindViewHolder calls setCommentEntity, and onClick ignores taps until then.
         */
        private CommentEntity commentEntity ;


            /**
             * Acts only when the host is a TopicDetailActivity and a comment has been bound. It
             * passes the comment's id and author name to setReplyUser.
             */
            @OnClick(R.id.replyBt)
            public void onClick() {
                if(mContext instanceof  TopicDetailActivity){
                    if(commentEntity!=null){
                        ((TopicDetailActivity) mContext).setReplyUser(commentEntity.id,commentEntity.realName);
                    }
                }
            }

            public void setCommentEntity(CommentEntity commentEntity) {
                this.commentEntity = commentEntity;
            }
        }

    /**
     * Shows a waiting dialog, then posts the like or share for shareId with the current user id,
     * and closes the dialog on any response or failure. Only a successful like, meaning status 0
     * with state 1, changes local state: isLike is set, praise goes up by one, the flag is saved
     * and the whole list is refreshed. A share or a non-zero status leaves everything unchanged. A
     * network failure shows a toast.
     */
    public void likeAndShare(final int shareId, final int state) {
                DialogTools.showWaitingDialog(mContext);
                GroupHttpMethod.topicLikeAndShare( shareId, UserCenter.getUserId(), state,
                        new HttpCallback<ResultEntity>(new GsonParser<>(new TypeToken<ResultEntity>() {}.getType())) {
                            @Override
                            public void onResponse(ResultEntity result) {
                                DialogTools.closeWaitingDialog();
                                if (result != null && result.getStatus() == 0) {
                                   if(state==1) {
                                       // This guard stops a response that arrives after topData
                                       // was cleared from touching the header.
                                       if(topData!=null&&topData.master!=null) {
                                           topData.master.isLike = true;
                                           topData.master.praise = topData.master.praise + 1;
                                           // Saved under the same key that setTopData reads, so
                                           // the liked state survives later loads.
                                           SettingUtil.setTagBoolean("shareId_like"+shareId,true);
                                           TopicDetailAdapter.this.notifyDataSetChanged();
                                       }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(IOException e) {
                                super.onFailure(e);
                                ToastUtil.show("失败，请检测网络");
                                DialogTools.closeWaitingDialog();
                            }
                        });
            }
    }
