/*
 * Lists the current user's crews as tappable tags and moves on to the next screen for the chosen
 * one. onCreate binds the views and starts the request. A successful, nonempty reply goes to
 * initView, which turns each entry into a tag. Tapping a tag opens ActorBeixuanChildActivity with
 * that crew's id and name and closes this screen.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.GroupNameEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.GroupNameJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActorSelectActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tagView)
    TagListView tagView;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ActorSelectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_select);
        ButterKnife.bind(this);
        getGroupNameList();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        this.finish();
    }

    /**
     * Builds one tag per group, taking the id from g.id and the title from g.filmName, in the
     * order the server sent them.
     */
    public void initView(GroupNameEntity[] groups) {
        List<TagEntity> tags = new ArrayList<>();
        for (GroupNameEntity g: groups) {
            tags.add(new TagEntity(g.id,g.filmName));
        }
        tagView.setTags(tags, true);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                ActorBeixuanChildActivity.launch(ActorSelectActivity.this,tagEntity.getId(),tagEntity.getTitle());
                // This screen is finished after the launch, so pressing back on the child screen
                // does not return here.
                ActorSelectActivity.this.finish();
            }
        });
    }


    /**
     * Requests the crews for UserCenter.getUserId(); a waiting dialog covers the screen until
     * onResponse or onFailure closes it.
     */
    public void getGroupNameList(){
        DialogTools.showWaitingDialog(ActorSelectActivity.this);
        GroupHttpMethod.getGroupNameList(UserCenter.getUserId(), new HttpCallback<GroupNameJson>(new GsonParser<>(new TypeToken<GroupNameJson>(){}.getType())){
            @Override
            public void onResponse(GroupNameJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // A missing body and a missing status block are treated the same, as a server
                    // error.
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // Status 0 with a null or zero-length list builds no tags and shows a
                        // toast saying the user has not published any crew information yet.
                        if(result.crewMessageWrapperList!=null&&result.crewMessageWrapperList.length!=0) {
                            initView(result.crewMessageWrapperList);
                        }else{
                            ToastUtil.show("sorry，你还没有发布剧组信息");
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                }catch (Exception e){
                    ToastUtil.show("系统异常");
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("加载失败，请检测网络");
            }


        });
    }

}
