/*
 * Shows a single paged actor list for one group and line, without any role filter.
 * ChoiceRoleChildActivity sends line id 4, or its lineName literal, here. onCreate reads the
 * extras and hides the tag row, and initView sets up the list and loads page 1. After that,
 * pull-to-refresh reloads page 1 and a scroll that stops on the last row loads the next page.
 * pageIndex and pageCount are shared by the scroll listener, onRefresh and the callbacks that
 * update them.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ChoiceRoleAdapter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.ChoiceRoleMoreJson;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * 选择演员下 群演角色界面
 */
public class ChoiceRoleChildMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    int broker;
    int groupId = 0;
    String groupName = "";
    int roleId = 0;
    int lineId;
    String lineName;
    /**
     * Last page reported by the server. Starting at 1 blocks scroll loads until a page with items
     * has arrived.
     */
    int pageCount = 1;
    int pageIndex = 1;//分页Id

    public static void launch(Context activity, int broker, int groupId, String groupName, int lineId, String lineName) {
        Intent intent = new Intent(activity, ChoiceRoleChildMoreActivity.class);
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
        broker = getIntent().getIntExtra("broker", -1);
        lineName = getIntent().getStringExtra("lineName");
        // Missing extras fall back to groupId 0, broker -1 and lineId 1; a missing name is shown
        // as "null" in the title.
        lineId = getIntent().getIntExtra("lineId", 1);

        titleTv.setText(groupName+"->"+lineName);
        // No role list is fetched on this screen, so the tag row is hidden from the start.
        tagView.setVisibility(View.GONE);
        initView();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1, and the reply replaces whatever rows are shown.
        pageIndex = 1;
        getDataList();
    }

    public void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ChoiceRoleAdapter(this);
        // TYPE_Role2 makes the adapter use its second row type, which is filled through
        // setMoreRoleData and addMoreRoleData.
        adapter.setType(ChoiceRoleAdapter.TYPE_Role2);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops on the last item and maxPage is
                // greater than the current page. pageIndex is incremented before the request goes
                // out, and a failure takes it back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && pageCount > pageIndex) {
                    pageIndex += 1;
                    swipeRL.setRefreshing(true);
                    getDataList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = ChoiceRoleChildMoreActivity.this.linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = ChoiceRoleChildMoreActivity.this.linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The spinner is shown for the first load and stopped by whichever callback runs.
        swipeRL.setRefreshing(true);
        getDataList();
    }

    public void getDataList() {
        // Sends broker, groupId, lineId and the current pageIndex. No role id is included.
        GroupHttpMethod.choiceMoreRoles(broker,groupId,lineId,pageIndex,new HttpCallback<ChoiceRoleMoreJson>(new GsonParser<ChoiceRoleMoreJson>(new TypeToken<ChoiceRoleMoreJson>() {
        }.getType())) {
            @Override
            public void onResponse(ChoiceRoleMoreJson result) {
                swipeRL.setRefreshing(false);

                try {
                    // A null reply or a null pageBean only rolls back the page, with no message.
                    if(result == null || result.pageBean == null){
                        if (pageIndex > 1) pageIndex--;
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // Items set pageCount and pageIndex from maxPage and curPage. Example: an
                        // empty page 2 with maxPage 5 sets pageIndex and pageCount to 1, so scroll
                        // loads stop.
                        if (result.pageBean.items.length > 0) {
                            pageCount = result.pageBean.maxPage;
                            pageIndex = result.pageBean.curPage;
                            // Page 1 replaces the list; later pages are appended.
                            if (pageIndex == 1){
                                adapter.setMoreRoleData(Arrays.asList(result.pageBean.items));
                            }else{//加载更多
                                adapter.addMoreRoleData(Arrays.asList(result.pageBean.items));
                            }
                        } else if (pageIndex > 1) {
                            // A later page that comes back empty keeps the rows shown and ends
                            // the paging.
                            pageCount = --pageIndex;
                        } else {// 没有数据
                            // An empty first page clears the list without a toast.
                            adapter.setMoreRoleData(null);
                        }
                    } else {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // An exception only prints the stack trace; pageIndex keeps the value it was
                    // advanced to.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // A network failure stops the spinner, and the rolled-back page is requested again
                // on the next scroll.
                swipeRL.setRefreshing(false);
                // The page that failed is asked for again on the next scroll.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }
}
