/*
 * Shows a group's roles in a list and lets the user add roles, replace the group picture and
 * publish the group. launch packs the group into the intent as a serializable extra, onCreate
 * reads it back and binds it to the adapter, and every onResume reloads the roles from the server,
 * so roles added in the two add screens appear on return. Each network call shows the shared
 * waiting dialog first and closes it in both the response and the failure callback, then reports
 * the outcome with a toast.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ReleaseAdapter;
import com.cytavex.producer.bean.FabuGroupEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.RoleJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 发布角色
 */

public class ReleaseRoleActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    ReleaseAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set in onCreate from the intent; getData, submit, uploadGroupPic and both add buttons read
     * its id.
     */
    FabuGroupEntity groupEntity = null;

    /**
     * The key "groupEntity" must match the one onCreate reads, and putSerializable requires
     * FabuGroupEntity to be Serializable.
     */
    public static void launch(Context activity, FabuGroupEntity group) {
        Intent intent = new Intent(activity, ReleaseRoleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupEntity", group);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_role);
        ButterKnife.bind(this);
        groupEntity = (FabuGroupEntity) getIntent().getSerializableExtra("groupEntity");
        // finish() only schedules closing and does not return from onCreate, so the setup lines
        // below still run in this call when the extra is missing.
        if (groupEntity==null){
            ToastUtil.show("数据异常");
            finish();
        }
        adapter = new ReleaseAdapter(this);
        recylerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        recylerView.setAdapter(adapter);
        adapter.bindGroup(groupEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled. The first path in the "result"
        // list is uploaded as the new group picture, and the local entity and list are updated at
        // once without waiting for the upload's reply.
        if (RESULT_OK==resultCode){//获取成功
            if (1==requestCode){//替换
               ArrayList<String> result=data.getStringArrayListExtra("result");
               // A missing or empty list ends here, so nothing is uploaded and nothing is changed.
               if (result==null||result.size()==0) return;
               uploadGroupPic(result.get(0));
               if (adapter!=null&&adapter.getItemCount()>0&&groupEntity!=null){
                   groupEntity.setMessageImg(result.get(0));
                   adapter.notifyDataSetChanged();
               }
            }
        }
    }

    /**
     * addTv1 and addTv2 open the two role editors for this group's id; bt publishes the group.
     */
    @OnClick({R.id.backIv, R.id.bt, R.id.addTv1, R.id.addTv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.addTv1:
                UpdateAndAddRoleActivity.launch(this, groupEntity.getId());
                break;
            case R.id.addTv2:
                UpdtateAndAddMolreRoleActivity.launch(this, groupEntity.getId());
                break;
            case R.id.bt:
                submit();
                break;
        }
    }

    /**
     * Reloading here rather than in onCreate refreshes the list each time the user comes back, for
     * example after adding a role.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Status 0 means success. A non-empty crewRoleList is shown, and an empty or missing one
     * clears the adapter with setData(null). Any other status shows the server's message. A null
     * body or null result field counts as a load failure.
     */
    public void getData() {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.getRoles(groupEntity.getId(), new HttpCallback<RoleJson>(new GsonParser<RoleJson>(new TypeToken<RoleJson>() {
        }.getType())) {
            @Override
            public void onResponse(RoleJson result) {
                DialogTools.closeWaitingDialog();
                if (result == null || result.result == null) {
                    ToastUtil.show("加载失败");
                } else {
                    if (result.result.getStatus() == 0) {
                        if (result.crewRoleList != null && result.crewRoleList.length > 0) {
                            adapter.setData(Arrays.asList(result.crewRoleList));
                        } else {
                            adapter.setData(null);
                            ToastUtil.show("数据为空");
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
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

    /**
     * The publish outcome is reported only as a toast of the server message; the screen stays open
     * and the list is not reloaded.
     */
    public void submit() {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.releaseGroup(groupEntity.getId(), new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                if (result == null) {
                    ToastUtil.show("发布失败");
                } else {
                    if (result.getStatus() == 0) {
                        ToastUtil.show(result.getMsg());
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("发布失败，请检测网络");
            }
        });
    }


    /**
     * The group id is sent as a string, and nothing happens when there is no group. Any exception
     * while reading the reply is caught, so a bad body shows a toast instead of escaping the
     * callback.
     */
    public void uploadGroupPic(String path) {
        if (groupEntity!=null){ //修改图片
            DialogTools.showWaitingDialog(this);
            GroupHttpMethod.uploadGroupPic(groupEntity.getId() + "", path, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
            }.getType())) {
                @Override
                public void onResponse(ResultEntity result) {
                    DialogTools.closeWaitingDialog();
                    try {
                    if (result == null) {
                        ToastUtil.show("图片上传失败请稍后再试");
                    } else {
                        if (result.getStatus() == 0) {
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("系统异常");
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    super.onFailure(e);
                    DialogTools.closeWaitingDialog();
                    ToastUtil.show("图片上传失败请检查网络");
                }
            });
        }
    }
}
