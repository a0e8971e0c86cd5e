/*
 * Lists candidates for one message and line, filtered by role, with role tags above a paged list.
 * onCreate reads the message id, line id, role name and group name, then calls getGroupRoleList.
 * Its reply calls initView only when the status is 0, so the tags, adapter and listeners exist
 * only after such a reply. initView picks the first role, wires the tags, the list and load-more,
 * and then calls getDataList. Tag clicks, refresh and load-more all reload through getDataList,
 * which shares pageIndex, pageCount and roleId with them. Each request remembers its role so that
 * replies for a role no longer selected are ignored.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ActorBeiXuanAdapter;
import com.cytavex.producer.bean.GroupRoleEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.BeixuanJson;
import com.cytavex.producer.json.GrouRoleJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActorBeixuanChildSonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.tagView)
    TagListView tagView;

    ActorBeiXuanAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    int messageId = 0;
    int lineId = 0;
    /**
     * roleId is 0 until initView selects the first role, and it stays 0 when the server returns no
     * roles.
     */
    int roleId = 0;
    int pageCount = 1;
    int pageIndex = 1;
    String roleName;

    /**
     * The four extras written here are read back in onCreate under the same keys.
     */
    public static void launch(Context activity, int id, int lineId, String roleName,String groupName) {
        Intent intent = new Intent(activity, ActorBeixuanChildSonActivity.class);
        intent.putExtra("mewssageId", id);
        intent.putExtra("lineId", lineId);
        intent.putExtra("roleName", roleName);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }

    String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_beixuan_child_son);
        ButterKnife.bind(this);
        messageId = getIntent().getIntExtra("mewssageId", 0);
        lineId = getIntent().getIntExtra("lineId", 0);
        groupName = getIntent().getStringExtra("groupName");
        roleName = getIntent().getStringExtra("roleName");
        // For example, a group name and role name are joined with the arrow to form the title.
        titleTv.setText(groupName + "->" + roleName);
        // The list is set up from the role reply, not directly in onCreate.
        getGroupRoleList();

    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        getDataList();
    }

    public void initView(GroupRoleEntity[] roles) {
        // With no roles the tag row is hidden and roleId stays 0, but the list is still built and
        // loaded below.
        if (roles == null || roles.length == 0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            //角色名称
            List<TagEntity> tags = new ArrayList<>();
            for (GroupRoleEntity r : roles) {
                tags.add(new TagEntity(r.id, r.roleName));
            }
            // The list is not empty in this branch, so the first tag can be checked. Its id
            // becomes roleId, and the first load is for that role.
            tags.get(0).setChecked(true);
            roleId = tags.get(0).getId();
            tagView.setTags(tags, true);
            tagView.setExclusive(true);

            tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                @Override
                public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                    // A new role restarts at page 1, so the reply replaces the rows of the
                    // previous role.
                    roleId = tagEntity.getId();
                    pageIndex = 1;
                    swipeRL.setRefreshing(true);
                    getDataList();


                }
            });
        }

        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ActorBeiXuanAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止且最后一项可见时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItem + 1) == adapter.getItemCount())) {

                    // For example, with maxPage 4 and pageIndex 2, a stop at the last row loads
                    // page 3 for the current roleId.
                    if (pageCount > pageIndex) {
                        pageIndex++;
                        swipeRL.setRefreshing(true);
                        getDataList();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            }
        });
        // The first load shows the spinner, with pageIndex 1 and the role chosen above.
        swipeRL.setRefreshing(true);
        getDataList();
    }

    public void getDataList() {
        // For example, a request for role 7 is pending when role 9 is picked. When role 7's reply
        // arrives, forRole 7 differs from roleId 9, so the reply cannot overwrite role 9's rows or
        // counters.
        final int forRole = roleId;
        GroupHttpMethod.getBeixuanList(pageIndex, messageId, lineId, roleId, new HttpCallback<BeixuanJson>(new GsonParser<BeixuanJson>(new TypeToken<BeixuanJson>() {
        }.getType())) {
            @Override
            public void onResponse(BeixuanJson result) {
                // A late answer for a role no longer chosen is dropped.
                if (forRole != roleId) return;
                // The spinner is stopped only for a reply to the current role, since that role's
                // own request will stop it.
                swipeRL.setRefreshing(false);
                try {
                    if (result == null) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                        return;
                    }
                    if (result.pageBean == null) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                        return;
                    }
                    if (result.pageBean != null && result.pageBean.items.length > 0) {
                        pageCount = result.pageBean.maxPage;
                        // curPage below 2 replaces the rows, and any later page is appended.
                        pageIndex = result.pageBean.curPage;
                        if (pageIndex < 2) {
                            //第一页
                            adapter.setData(Arrays.asList(result.pageBean.items));
                        } else {
                            adapter.addData(Arrays.asList(result.pageBean.items));
                        }
                    } else if (pageIndex > 1) {
                        // A later page that comes back empty keeps the rows shown and ends the
                        // paging.
                        pageCount = --pageIndex;
                    } else {
                        // An empty first page for this role clears the rows of the previous role.
                        adapter.setData(null);
                        ToastUtil.show("暂无符合条件的艺人");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // A failed request for an old role leaves the spinner, pageIndex and toasts to the
                // current role's request.
                if (forRole != roleId) return;
                swipeRL.setRefreshing(false);
                // The page that failed is asked for again on the next scroll.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }

    public void getGroupRoleList() {
        // The waiting dialog is closed in both callbacks, whatever the reply.
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.getRoleNameList(messageId, lineId, new HttpCallback<GrouRoleJson>(new GsonParser<GrouRoleJson>(new TypeToken<GrouRoleJson>() {
        }.getType())) {
            @Override
            public void onResponse(GrouRoleJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // Without a reply or its result block, initView is not called and the screen
                    // stays without a list.
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        if (result.crewRoleWrapperList == null || result.crewRoleWrapperList.length == 0) {
                            // A null or empty role array is passed on as null, and initView then
                            // hides the tag row.
                            initView(null);
                        } else {
                            initView(result.crewRoleWrapperList);
                        }
                    } else {
                        // A nonzero status shows the server's own message, and initView is not
                        // called.
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown inside initView, and shows a
                    // general error toast.
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                // On a network failure the role list is not retried, and initView is not called.
                ToastUtil.show("角色信息加载失败，请检测网络");
            }
        });
    }
}
