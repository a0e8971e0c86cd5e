/*
 * Renders a publish-preview list. When a group entity is bound, position 0 is a header showing the
 * group's details and picture, and each following position shows one RoleEntity from the adapter's
 * list. A role row uses the detailed layout when its lineId is 1, 2 or 3 and the compact layout
 * for any other value. bindGroup and setData each replace state and call notifyDataSetChanged, and
 * the header's presence shifts every role index by one in getItemViewType, getItemCount and
 * onBindViewHolder alike. Row buttons start one of two activities with the row's role, and tapping
 * the header picture opens an image picker.
 */
package com.cytavex.producer.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cytavex.producer.R;
import com.cytavex.producer.activity.UpdateAndAddRoleActivity;
import com.cytavex.producer.activity.UpdtateAndAddMolreRoleActivity;
import com.cytavex.producer.bean.FabuGroupEntity;
import com.cytavex.producer.bean.MovieTypeBean;
import com.cytavex.producer.bean.RoleEntity;
import com.cytavex.producer.photopicker.ImgSelActivity;
import com.cytavex.producer.photopicker.ImgSelConfig;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.tools.Utils;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布影片的适配器
 */

public class ReleaseAdapter extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder's switch. They
     * must stay distinct, because RecyclerView pools recycled holders by view type.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_Role1 = 1;
    private final int TYPE_Role2 = 2;
    /**
     * An Activity rather than a plain Context, because the holders start activities from it and
     * pass it to the image picker and Glide.
     */
    private Activity mContext;
    /**
     * Null means there is no header: getItemCount drops the extra row and positions map straight
     * to list indices.
     */
    private FabuGroupEntity groupEntity;
    /**
     * The adapter owns this list; setData copies into it, so later changes to the caller's list
     * show only after another setData.
     */
    private List<RoleEntity> list = new ArrayList<>();


    public ReleaseAdapter(Activity mContext) {
        // Kept for the adapter's whole life; the holders are inner classes and read it through the
        // adapter.
        this.mContext = mContext;
    }

    /**
     * Passing null removes the header row. A full refresh is needed because adding or removing the
     * header changes the count and shifts every role row by one position.
     */
    public void bindGroup(FabuGroupEntity groupEntity) {
        this.groupEntity = groupEntity;
        notifyDataSetChanged();
    }

    public void setData(List<RoleEntity> data) {
        // Clearing first keeps the list from accumulating across calls. A null argument leaves the
        // adapter with no role rows.
        list.clear();
        if (data != null)
            list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Example with a header and a list whose lineIds are 3 and 0. Position 0 gives TYPE_TOP.
        // Position 1 reads list[0], whose lineId is 3, and gives TYPE_Role1. Position 2 reads
        // list[1], whose lineId is 0, and gives TYPE_Role2.
        if (groupEntity != null)
            return position == 0 ? TYPE_TOP : (list.get(position - 1).lineId == 1 || list.get(position - 1).lineId == 2 || list.get(position - 1).lineId == 3) ? TYPE_Role1 : TYPE_Role2;
        else
            return (list.get(position).lineId == 1 || list.get(position).lineId == 2 || list.get(position).lineId == 3) ? TYPE_Role1 : TYPE_Role2;
    }

    @Override
    public int getItemCount() {
        // The header adds one row only while groupEntity is set, matching the minus-one offset
        // used when reading the list.
        if (groupEntity != null)
            return list.size() + 1;

        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside the three constants, and getItemViewType never
        // returns such a type.
        RecyclerView.ViewHolder holder = null;
        // Inflating from the Activity gives the rows the Activity's theme.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_TOP:
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the layout's own layout parameters apply.
                holder = new ViewTopHolder(mInflater.inflate(
                        R.layout.item_fb_top_show, parent, false));
                break;
            case TYPE_Role1:
                holder = new ViewRole1Holder(mInflater.inflate(
                        R.layout.item_fb_role1_show, parent, false));
                break;
            case TYPE_Role2:
                holder = new ViewRole2Holder(mInflater.inflate(
                        R.layout.item_fb_role2_show, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatch is by holder class, so any holder that is neither the top holder nor a Role1
        // holder is cast to ViewRole2Holder in the last branch.
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder topHolder = (ViewTopHolder) holder;
            // The current groupEntity is passed on every bind, so a header rebound after bindGroup
            // shows the new entity.
            topHolder.init(groupEntity);
        } else if (holder instanceof ViewRole1Holder) {
            final ViewRole1Holder roleHolder = (ViewRole1Holder) holder;
            // Removes the header offset. With a header, adapter position 3 reads list index 2;
            // without one, it reads index 3.
            final int i = groupEntity != null ? position - 1 : position;
            // Holders are recycled across rows, so the role the button launches with must be
            // replaced on every bind.
            roleHolder.setRole(list.get(i));
            roleHolder.roleNameTv.setText("角色：" + list.get(i).roleName);

            // Rows reaching this branch have lineId 1, 2 or 3, so getLine returns one of its three
            // specific labels and never the default.
            roleHolder.roleXianweiTv.setText("线位：" + getLine(list.get(i).lineId));

            // Only sex 0 selects the first literal; every other value, not just 1, selects the
            // second.
            roleHolder.genderTv.setText("性别：" + (list.get(i).sex == 0 ? "女" : "男"));
            // Printed as low-dash-high. For example, ageLow 18 and ageHigh 25 give 18-25 after the
            // label, and weight and height below follow the same pattern.
            roleHolder.ageGroupTv.setText("年龄段：" + list.get(i).ageLow + "-" + list.get(i).ageHigh);
            roleHolder.weightTv.setText("体重：" + list.get(i).weightLow + "-" + list.get(i).weightHigh);
            roleHolder.heightTv.setText("身高：" + list.get(i).heightLow + "-" + list.get(i).heightHigh);

            // Builds the tag list as an anonymous ArrayList subclass whose initializer adds one
            // tag per non-empty label. A role therefore shows zero, one or two tags.
            roleHolder.roleTagView.setTags(new ArrayList<TagEntity>() {
                {
                    if (!TextUtils.isEmpty(list.get(i).labelName1)) {
                        add(new TagEntity() {
                            {
                                setTitle(list.get(i).labelName1);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(list.get(i).labelName2)) {

                        add(new TagEntity() {
                            {
                                setTitle(list.get(i).labelName2);
                            }
                        });
                    }
                }
            }, false);


            roleHolder.xiaozhuagnTv.setText(list.get(i).biography);
            // The location row is hidden for lineId 1 even when a city is present, and for any
            // role whose city is null or empty.
            if (!TextUtils.isEmpty(list.get(i).city) && (list.get(i).lineId != 1)) {
                // Both branches set visibility explicitly, because a recycled holder may still
                // carry GONE from an earlier row.
                roleHolder.addressTv.setVisibility(View.VISIBLE);
                roleHolder.addressTvLine.setVisibility(View.VISIBLE);
                roleHolder.addressTv.setText("拍摄地：" + list.get(i).city);
            } else {
                // The separator is hidden together with the text so that no stray line remains.
                roleHolder.addressTv.setVisibility(View.GONE);
                roleHolder.addressTvLine.setVisibility(View.GONE);
            }

        } else {
            // Same header offset as in the Role1 branch.
            final int i = groupEntity != null ? position - 1 : position;
            ViewRole2Holder contentHolder = (ViewRole2Holder) holder;
            contentHolder.numTv.setText("人数：" + list.get(i).personCount);
            contentHolder.addressTv.setText("城市：" + list.get(i).city);
            contentHolder.timeTv.setText("日期：" + Utils.getDateTimeM(list.get(i).byTime));
            // Replaced on each bind, because this holder may have shown another role before it was
            // recycled.
            contentHolder.setRole(list.get(i));
        }

    }

    /**
     * Maps a lineId to its display label. 1, 2 and 3 each have their own literal, and every other
     * value, including 0 and negatives, gets the default one; for example, getLine(7) returns the
     * default label. It reads no adapter fields.
     */
    public String getLine(int id) {
        String lineName = "";
        switch (id) {
            case 1:
                lineName = "角色";
                break;
            case 2:
                lineName = "特约";
                break;

            case 3:
                lineName = "前特";
                break;

            default:
                lineName = "群演";
        }
        return lineName;
    }

    /**
     * Compact row for roles whose lineId is outside 1 to 3. It is an inner class so its listener
     * can reach mContext.
     */
    public class ViewRole2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.xianWeiTv)
        TextView xianWeiTv;

        @BindView(R.id.numTv)
        TextView numTv;

        @BindView(R.id.timeTv)
        TextView timeTv;

        @BindView(R.id.addressTv)
        TextView addressTv;

        @BindView(R.id.bt)
        Button bt;

        /**
         * Replaced on each bind and read by the click listener at click time, so a click uses the
         * role last bound to this holder.
         */
        RoleEntity role;

        public void setRole(RoleEntity role) {
            this.role = role;
        }

        public ViewRole2Holder(View view) {
            super(view);
            // Must run before bt is touched: it fills the view fields, and bt is null until then.
            ButterKnife.bind(this, view);
            // The listener is attached once per holder, not once per bind, which is why it reads
            // the role field instead of capturing a role.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdtateAndAddMolreRoleActivity.launch(mContext, role);
                }
            });

        }
    }

    /**
     * Detailed row for lineIds 1 to 3, showing tags and an optional location. Its button starts
     * UpdateAndAddRoleActivity with the bound role.
     */
    public class ViewRole1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.roleNameTv)
        TextView roleNameTv;

        @BindView(R.id.roleXianweiTv)
        TextView roleXianweiTv;

        @BindView(R.id.genderTv)
        TextView genderTv;

        @BindView(R.id.ageGroupTv)
        TextView ageGroupTv;


        @BindView(R.id.weightTv)
        TextView weightTv;

        @BindView(R.id.heightTv)
        TextView heightTv;

        @BindView(R.id.roleTagView)
        TagListView roleTagView;

        @BindView(R.id.xiaozhuagnTv)
        TextView xiaozhuagnTv;

        @BindView(R.id.bt)
        Button bt;

        @BindView(R.id.addressTv)
        TextView addressTv;

        /**
         * Separator under addressTv; onBindViewHolder always toggles it together with that text.
         */
        @BindView(R.id.addressTvLine)
        View addressTvLine;

        /**
         * Works like the role field of ViewRole2Holder: set on every bind and read when the button
         * is clicked.
         */
        RoleEntity role;

        public void setRole(RoleEntity role) {
            this.role = role;
        }

        public ViewRole1Holder(View view) {
            super(view);
            // Binds the annotated fields before the button listener below dereferences bt.
            ButterKnife.bind(this, view);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateAndAddRoleActivity.launch(mContext, role);
                }
            });

        }
    }

    /**
     * Header row. Every text field except descTv is paired with a separator View, so both can be
     * hidden together when the group lacks that value.
     */
    public class ViewTopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView pic;

        @BindView(R.id.groupNameTv)
        TextView groupNameTv;

        @BindView(R.id.groupTicaiTv)
        TextView groupTicaiTv;

        @BindView(R.id.groupTypeTv)
        TextView groupTypeTv;

        @BindView(R.id.groupOpenTimeTv)
        TextView groupOpenTimeTv;

        @BindView(R.id.groupStartTimeTv)
        TextView groupStartTimeTv;

        @BindView(R.id.groupEndTimeTv)
        TextView groupEndTimeTv;

        @BindView(R.id.groupAddressTv)
        TextView groupAddressTv;

        @BindView(R.id.groupDirectorTv)
        TextView groupDirectorTv;

        @BindView(R.id.groupEmailTv)
        TextView groupEmailTv;

        @BindView(R.id.groupDirectorTv2)
        TextView groupDirectorTv2;

        @BindView(R.id.yanyuantongchouTv)
        TextView yanyuantongchouTv;

        @BindView(R.id.bianjiTv)
        TextView bianjiTv;

        @BindView(R.id.yuanzhuTv)
        TextView yuanzhuTv;

        @BindView(R.id.chupingrenTv)
        TextView chupingrenTv;


        @BindView(R.id.chupingcomTv)
        TextView chupingcomTv;

        @BindView(R.id.zhuyanTv)
        TextView zhuyanTv;

        @BindView(R.id.zhipianrenTv)
        TextView zhipianrenTv;

        @BindView(R.id.zhixingzhipianrenTv)
        TextView zhixingzhipianrenTv;

        @BindView(R.id.descTv)
        TextView descTv;


        @BindView(R.id.groupNameTvLine)
        View groupNameTvLine;

        @BindView(R.id.groupTicaiTvLine)
        View groupTicaiTvLine;

        @BindView(R.id.groupTypeTvLine)
        View groupTypeTvLine;

        @BindView(R.id.groupOpenTimeLine)
        View groupOpenTimeLine;

        @BindView(R.id.groupStartTimeTvLine)
        View groupStartTimeTvLine;

        @BindView(R.id.groupEndTimeTvLine)
        View groupEndTimeTvLine;

        @BindView(R.id.groupAddressTvLine)
        View groupAddressTvLine;

        @BindView(R.id.groupDirectorTvLine)
        View groupDirectorTvLine;

        @BindView(R.id.groupDirectorTv2Line)
        View groupDirectorTv2Line;

        @BindView(R.id.yanyuantongchouTvLine)
        View yanyuantongchouTvLine;

        @BindView(R.id.bianjiTvLine)
        View bianjiTvLine;

        @BindView(R.id.yuanzhuTvLine)
        View yuanzhuTvLine;

        @BindView(R.id.chupingrenTvLine)
        View chupingrenTvLine;


        @BindView(R.id.chupingcomTvLine)
        View chupingcomTvLine;

        @BindView(R.id.zhuyanTvLine)
        View zhuyanTvLine;

        @BindView(R.id.zhipianrenTvLine)
        View zhipianrenTvLine;

        @BindView(R.id.zhixingzhipianrenTvLine)
        View zhixingzhipianrenTvLine;

        @BindView(R.id.groupEmailTvLine)
        View groupEmailTvLine;

        public ViewTopHolder(View view) {
            super(view);

            // Must come before the listener below, which needs pic to be bound.
            ButterKnife.bind(this, view);

            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Configures the picker to offer the camera and to allow only a single
                    // picture.
                    ImgSelConfig.Builder builder = new ImgSelConfig.Builder().needCamera(true).multiSelect(false);
                    ImgSelActivity.startActivity(mContext, builder.build(), 1);
                }
            });

        }


        /**
         * Fills the header from the entity. For each optional text value, an empty or null value
         * hides the text and its separator; otherwise the label and the value are shown.
         */
        private void init(FabuGroupEntity movieEntity) {
            // A null entity returns early, leaving the header's views as they were inflated or
            // last bound.
            if (movieEntity == null) return;

            if (movieEntity != null) {
                // TextUtils.isEmpty treats both null and the empty string as empty, so either one
                // hides the row.
                if (TextUtils.isEmpty(movieEntity.getFilmName())) {
                    groupNameTv.setVisibility(View.GONE);
                    groupNameTvLine.setVisibility(View.GONE);
                } else
                    groupNameTv.setText("剧名：" + movieEntity.getFilmName());


                if (TextUtils.isEmpty(movieEntity.getTheme())) {
                    groupTicaiTv.setVisibility(View.GONE);
                    groupTicaiTvLine.setVisibility(View.GONE);
                } else
                    groupTicaiTv.setText("题材：" + movieEntity.getTheme());


                // The film type has no hide branch and is always shown, its name looked up from
                // movieId through MovieTypeBean.
                groupTypeTv.setText("影片类型：" + MovieTypeBean.getMoviesTypeName(movieEntity.getMovieId()));

                if (TextUtils.isEmpty(movieEntity.getStartTime())) {
                    groupOpenTimeTv.setVisibility(View.GONE);
                    groupOpenTimeLine.setVisibility(View.GONE);
                } else groupOpenTimeTv.setText("开机日期：" + movieEntity.getStartTime());


                if (TextUtils.isEmpty(movieEntity.getBeginTime())) {
                    groupStartTimeTv.setVisibility(View.GONE);
                    groupStartTimeTvLine.setVisibility(View.GONE);
                } else groupStartTimeTv.setText("开始招募日期：" + movieEntity.getBeginTime());


                if (TextUtils.isEmpty(movieEntity.getEndTime())) {
                    groupEndTimeTv.setVisibility(View.GONE);
                    groupEndTimeTvLine.setVisibility(View.GONE);
                } else groupEndTimeTv.setText("结束招募日期：" + movieEntity.getEndTime());


                if (TextUtils.isEmpty(movieEntity.getShotPlace())) {
                    groupAddressTv.setVisibility(View.GONE);
                    groupAddressTvLine.setVisibility(View.GONE);
                } else groupAddressTv.setText("拍摄地点：" + movieEntity.getShotPlace());

                if (TextUtils.isEmpty(movieEntity.getDirector())) {
                    groupDirectorTv.setVisibility(View.GONE);
                    groupDirectorTvLine.setVisibility(View.GONE);
                } else groupDirectorTv.setText("导演：" + movieEntity.getDirector());

                if (TextUtils.isEmpty(movieEntity.getDeputyDirector())) {
                    groupDirectorTv2.setVisibility(View.GONE);
                    groupDirectorTv2Line.setVisibility(View.GONE);
                } else groupDirectorTv2.setText("副导演：" + movieEntity.getDeputyDirector());


                if (TextUtils.isEmpty(movieEntity.getPerformerOveral())) {
                    yanyuantongchouTv.setVisibility(View.GONE);
                    yanyuantongchouTvLine.setVisibility(View.GONE);
                } else yanyuantongchouTv.setText("演员统筹：" + movieEntity.getPerformerOveral());

                if (TextUtils.isEmpty(movieEntity.getScreenwriter())) {
                    bianjiTv.setVisibility(View.GONE);
                    bianjiTvLine.setVisibility(View.GONE);
                } else bianjiTv.setText("编剧：" + movieEntity.getScreenwriter());


                if (TextUtils.isEmpty(movieEntity.getOriginal())) {
                    yuanzhuTv.setVisibility(View.GONE);
                    yuanzhuTvLine.setVisibility(View.GONE);
                } else yuanzhuTv.setText("原著：" + movieEntity.getOriginal());


                if (TextUtils.isEmpty(movieEntity.getPublisher())) {
                    chupingrenTv.setVisibility(View.GONE);
                    chupingrenTvLine.setVisibility(View.GONE);
                } else chupingrenTv.setText("出品人：" + movieEntity.getPublisher());


                if (TextUtils.isEmpty(movieEntity.getCompany())) {
                    chupingcomTv.setVisibility(View.GONE);
                    chupingcomTvLine.setVisibility(View.GONE);
                } else chupingcomTv.setText("出品公司：" + movieEntity.getCompany());

                if (TextUtils.isEmpty(movieEntity.getToStar())) {
                    zhuyanTv.setVisibility(View.GONE);
                    zhuyanTvLine.setVisibility(View.GONE);
                } else zhuyanTv.setText("主演：" + movieEntity.getToStar());

                if (TextUtils.isEmpty(movieEntity.getFileProducer())) {
                    zhipianrenTv.setVisibility(View.GONE);
                    zhipianrenTvLine.setVisibility(View.GONE);
                } else zhipianrenTv.setText("制片人：" + movieEntity.getFileProducer());

                if (TextUtils.isEmpty(movieEntity.getExecutivePorducer())) {
                    zhixingzhipianrenTv.setVisibility(View.GONE);
                    zhixingzhipianrenTvLine.setVisibility(View.GONE);
                } else
                    zhixingzhipianrenTv.setText("执行制片人：" + movieEntity.getExecutivePorducer());

                if (TextUtils.isEmpty(movieEntity.getEmail())) {
                    groupEmailTv.setVisibility(View.GONE);
                    groupEmailTvLine.setVisibility(View.GONE);
                } else groupEmailTv.setText("邮箱：" + movieEntity.getEmail());


                // descTv has no separator, so only the text is hidden.
                if (TextUtils.isEmpty(movieEntity.getStoryIntroduction())) {
                    descTv.setVisibility(View.GONE);
                } else descTv.setText("剧情介绍：" + movieEntity.getStoryIntroduction());


                //加载图片 (a picked picture is a local absolute path: it loads from its file)
                if (TextUtils.isEmpty(movieEntity.getMessageImg()) || PhotoUtil.isWebUrl(movieEntity.getMessageImg())) {
                    // Empty values also take this branch, so PhotoUtil.loadingImg receives empty
                    // strings as well. Only a non-empty value that is not a web URL reaches the
                    // Glide file load below.
                    PhotoUtil.loadingImg(mContext, pic, movieEntity.getMessageImg());
                } else
                    Glide.with(mContext).load(Uri.fromFile(new File(movieEntity.getMessageImg()))).asBitmap().into(pic);

            }
        }

    }

}
