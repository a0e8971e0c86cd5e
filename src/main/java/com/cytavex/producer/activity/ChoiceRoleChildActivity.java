/*
 * Shows one group's actors for a chosen line, filtered by role, with pull-to-refresh and paging on
 * scroll. Screens for line id 4, or for the lineName literal checked in launch, go to
 * ChoiceRoleChildMoreActivity instead. onCreate reads the extras, and initView sets up the list
 * and asks for the group's role names. Each reply builds exclusive role tags, picks the first one
 * and then loads the first actor page through getDataList. pageIndex, pageCount and roleId are
 * shared by the scroll listener, the tag listener, onRefresh and the callbacks, so each request
 * uses whatever role and page they hold when it is sent.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ChoiceRoleAdapter;
import com.cytavex.producer.bean.GroupRoleEntity;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.ChoiceRoleJson;
import com.cytavex.producer.json.GrouRoleJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择演员下筛选角色界面
 */
public class ChoiceRoleChildActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tagView)
    TagListView tagView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ChoiceRoleAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * broker, groupId and lineId come from the launch extras and are never changed here; groupId
     * and lineId go into both requests, while broker is sent only with the actor list.
     */
    int broker;
    int groupId = 0;
    String groupName = "";
    /**
     * Role filter sent with every actor-list request; it stays 0 until initView(roles) picks the
     * first tag, and it also stays 0 when the group has no roles.
     */
    int roleId = 0;
    int lineId;
    String lineName;
    /**
     * Last page the server reported. It starts at 1, so pageCount > pageIndex fails and no scroll
     * load can start before a page with items has arrived.
     */
    int pageCount = 1;
    int pageIndex = 1;//分页Id

    public static void launch(Context activity, int broker, int groupId, String groupName, int lineId, String lineName) {
        // Both values pass unchanged to the other screen, so callers can use this one entry point
        // for every line.
        if(lineId == 4 || TextUtils.equals("群演",lineName)){
            ChoiceRoleChildMoreActivity.launch(activity,broker,groupId,groupName,lineId,lineName);
            return;
        }
        Intent intent = new Intent(activity, ChoiceRoleChildActivity.class);
        intent.putExtra("broker", broker);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("lineId", lineId);
        intent.putExtra("lineName", lineName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_role_child);
        ButterKnife.bind(this);

        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getIntExtra("groupId", 0);
        // Missing extras fall back to groupId 0, broker -1 and lineId 1.
        broker = getIntent().getIntExtra("broker", -1);
        lineName = getIntent().getStringExtra("lineName");
        lineId = getIntent().getIntExtra("lineId", 1);

        // A missing name is joined as the text "null", because Java string concatenation turns a
        // null String into "null".
        titleTv.setText(groupName+"->"+lineName);
        initView();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to page 1. If no role tags exist yet, the roles are fetched
        // again, and that reply then loads the actors; otherwise the actors are reloaded for the
        // role that is already selected.
        pageIndex = 1;
        if (tags == null || tags.size() == 0)
            getGroupRoleList();
        else
            getDataList();
    }

    public void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ChoiceRoleAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set in onScrolled from the layout manager and read when scrolling stops to tell
            // whether the last row is on screen.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops on the last adapter item, the
                // server reported more pages and no request is pending (the spinner shows one).
                // pageIndex is advanced before the request is sent, and a failure takes it back.
                // Example: maxPage 3, curPage 1 makes the next request ask for page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !swipeRL.isRefreshing() && lastVisibleItem + 1 == adapter.getItemCount() && pageCount > pageIndex) {
                    pageIndex += 1;
                    swipeRL.setRefreshing(true);
                    getDataList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = ChoiceRoleChildActivity.this.linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = ChoiceRoleChildActivity.this.linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The first load always fetches role tags; the actor list is requested only after they
        // arrive, through initView(roles).
        getGroupRoleList();
    }

    public void getDataList() {
        // Sends the current role and page and handles the reply on the callback. Every path that
        // does not accept the page rolls back pageIndex, unless it is already 1.
        GroupHttpMethod.choiceRoles(broker,groupId,lineId,roleId,pageIndex,new HttpCallback<ChoiceRoleJson>(new GsonParser<ChoiceRoleJson>(new TypeToken<ChoiceRoleJson>() {
        }.getType())) {
            @Override
            public void onResponse(ChoiceRoleJson result) {
                // The spinner stops for every reply, including errors, so a new scroll load can
                // start.
                swipeRL.setRefreshing(false);

                try {
                    // A null reply or a null pageBean is treated as no matching actors. The rows
                    // already shown stay in the list.
                    if (result == null) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                    }else if(result.pageBean == null){
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                    }else if (result.result.getStatus() == 0) {
                        // When items arrive, the counters take the server's maxPage and curPage.
                        // Example: page 3 comes back empty, so pageIndex drops to 2 and pageCount
                        // becomes 2, which stops further scroll loads.
                        if (result.pageBean.items.length > 0) {
                            // The page counters are updated only when items arrive.
                            pageCount = result.pageBean.maxPage;
                            pageIndex = result.pageBean.curPage;
                            // curPage 1 replaces the list, for example after a refresh or a tag
                            // change; any later page is appended.
                            if (pageIndex == 1){
                                adapter.setRoleData(Arrays.asList(result.pageBean.items));
                            }else{//加载更多
                                adapter.addRoleData(Arrays.asList(result.pageBean.items));
                            }
                        } else if (pageIndex > 1) {
                            // A later page that comes back empty keeps the rows shown and ends
                            // the paging.
                            pageCount = --pageIndex;
                        } else {// 没有数据
                            // An empty first page clears the list, so rows from the previous role
                            // do not stay on screen.
                            adapter.setRoleData(null);
                            ToastUtil.show("暂无符合条件的艺人");
                        }
                    } else {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply rolls back the page and shows a
                    // generic message.
                    e.printStackTrace();
                    if (pageIndex > 1) pageIndex--;
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                swipeRL.setRefreshing(false);
                // The page that failed is asked for again on the next scroll.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }

    /**
     * Tags built from the last role reply. The field stays null while the group has no roles,
     * which makes onRefresh ask for the roles again.
     */
    List<TagEntity> tags;

    public void initView(GroupRoleEntity[] roles) {
        // With no roles, the tag row is hidden and roleId keeps its value; the actor list still
        // loads below.
        if(roles == null || roles.length == 0){
            tagView.setVisibility(View.GONE);
        }else{
            tags = new ArrayList<>();
            for (GroupRoleEntity g : roles) {
                tags.add(new TagEntity(g.id, g.roleName));
            }
            // The first role is selected before the tags are shown, so the first actor request is
            // already filtered by it.
            roleId = tags.get(0).getId();
            tags.get(0).setChecked(true);
            tagView.setTags(tags,true);
            // Exclusive mode keeps a single role checked at a time, which matches the single
            // roleId that is sent.
            tagView.setExclusive(true);
            tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                @Override
                public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                    // A tag click switches the filter and restarts at page 1, so the reply
                    // replaces the list instead of appending to it.
                    roleId = tagEntity.getId();
                    pageIndex = 1;
                    swipeRL.setRefreshing(true);
                    getDataList();
                }
            });
        }
        // Runs whether or not roles came back, so the screen always asks for actors once the roles
        // are handled.
        getDataList();
    }
    public void getGroupRoleList() {
        // Asks for the role names of this group and line. Only a successful reply goes on to the
        // actor list.
        GroupHttpMethod.getRoleNameList(groupId, lineId, new HttpCallback<GrouRoleJson>(new GsonParser<GrouRoleJson>(new TypeToken<GrouRoleJson>() {
        }.getType())) {
            @Override
            public void onResponse(GrouRoleJson result) {
                swipeRL.setRefreshing(false);
                try {
                    // A null reply or a null status stops here, and no actor request is made.
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // A null or empty role array both reach initView as null, which hides the
                        // tag row.
                        if(result.crewRoleWrapperList == null || result.crewRoleWrapperList.length == 0) {
                            initView(null);
                        }else{
                            initView(result.crewRoleWrapperList);
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions here only show a toast, and the actor list is not requested.
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // A network failure stops the spinner and leaves the list empty until the next
                // refresh.
                swipeRL.setRefreshing(false);
                ToastUtil.show("角色信息加载失败，请检测网络");
            }
        });
    }

}
