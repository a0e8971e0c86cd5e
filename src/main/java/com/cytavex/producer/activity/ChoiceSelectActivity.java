/*
 * Lists the current user's groups as tags so that one can be picked for choosing actors. onCreate
 * reads broker and requests the group names while a waiting dialog is shown. A successful,
 * non-empty reply builds one tag per group. Tapping a tag opens ChoiceRoleActivity for that group
 * and closes this screen.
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

/**选择演员下的筛选选择界面*/
public class ChoiceSelectActivity extends BaseActivity {

    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tagView)
    TagListView tagView;

    /**
     * Read from the launch extras (-1 when missing) and passed unchanged to ChoiceRoleActivity.
     */
    int broker;

    public static void launch(Context activity, int broker ) {
        Intent intent = new Intent(activity,ChoiceSelectActivity.class);
        intent.putExtra("broker", broker);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_select);
        ButterKnife.bind(this);

        broker = getIntent().getIntExtra("broker",-1);
        // The tag row stays empty until this request returns with at least one group.
        getGroupNameList();
    }
    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
    //-----------------------------------------------------
    //筛选接口

    public void initView(GroupNameEntity[] groups) {
        // Expects a non-null array; getGroupNameList calls it only with a non-empty one. Each tag
        // keeps the group id and filmName that are used on click.
        List<TagEntity> tags = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            GroupNameEntity g = groups[i];
            tags.add(new TagEntity(g.id, g.filmName));
        }
        tagView.setTags(tags, true);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                // The tag's id and title become the group id and name for the next screen.
                // finish() drops this picker from the back stack.
                ChoiceRoleActivity.launch(ChoiceSelectActivity.this,broker,tagEntity.getId(),tagEntity.getTitle());
                finish();
            }
        });
    }

    public void getGroupNameList() {
        // Both callbacks close this dialog before anything else.
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.getGroupNameList(UserCenter.getUserId(),new HttpCallback<GroupNameJson>(new GsonParser<GroupNameJson>(new TypeToken<GroupNameJson>() {
        }.getType())) {
            @Override
            public void onResponse(GroupNameJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // A null reply or a null status shows a server error and builds no tags.
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // An empty or missing group list shows a message instead of the tags.
                        if (result.crewMessageWrapperList != null && result.crewMessageWrapperList.length != 0) {
                            initView(result.crewMessageWrapperList);
                        } else {
                            ToastUtil.show("sorry，你还没有发布剧组信息");
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions while handling the reply only show a generic toast.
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
