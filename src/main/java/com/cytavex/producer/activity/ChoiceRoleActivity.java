/*
 * Shows tags for the lines from LineEntiy and, below them, a paged list of roles loaded from the
 * server for the broker and group passed to launch. onCreate reads the extras and calls initView,
 * which fills the tags, sets up the RecyclerView with pull-to-refresh and a scroll listener, and
 * loads page 1. pageIndex is the page being shown or requested, and pageCount is the last page the
 * server reported. Scrolling to the end asks for the next page while pageCount is larger. Each
 * reply either replaces the rows (page 1), appends them (later pages), or moves pageIndex back.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ChoiceRoleAdapter;
import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.ChoiceRoleJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceRoleActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tagView)
    TagListView tagView;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.backIv)
    ImageView backIv;

    ChoiceRoleAdapter adapter;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;

    /**
     * Read with a default of -1 when the extra is absent, and sent with every role request and
     * every tag launch.
     */
    int broker;
    int groupId = 0;
    String groupName = "";

    /**
     * Both start at 1, so scroll paging cannot begin until a reply sets pageCount from maxPage.
     */
    int pageCount=1;
    int pageIndex=1;
    public static void launch(Context activity,int broker,int groupId,String groupName) {
        Intent intent = new Intent(activity, ChoiceRoleActivity.class);
        intent.putExtra("broker",broker);
        intent.putExtra("groupId",groupId);
        intent.putExtra("groupName",groupName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_role);
        ButterKnife.bind(this);
        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getIntExtra("groupId",0);
        titleTv.setText(groupName);
        broker = getIntent().getIntExtra("broker",-1);
        initView();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getDataList();
    }

    public void initView() {
        List<TagEntity> tags = new ArrayList<>();

        List<LineEntiy> lineList = LineEntiy.getAllLineEntiy();
        for (int i = 0; i < lineList.size(); i++) {
            tags.add(new TagEntity(lineList.get(i).id,lineList.get(i).lineName));
        }
        tagView.setTags(tags, true);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                // Opens the child screen with this screen's broker, group id and name plus the
                // tapped line's id and title; this screen is not finished, so back returns to it.
                ChoiceRoleChildActivity.launch(ChoiceRoleActivity.this,broker,groupId,groupName,tagEntity.getId(),tagEntity.getTitle());
            }
        });



        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ChoiceRoleAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last row visible and more pages
                // remain. For example, with 10 rows, last visible position 9, pageCount 3 and
                // pageIndex 1, page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() &&
                        (pageCount>pageIndex)) {
                    // pageIndex is advanced before the request; a failed load takes it back, so
                    // that page is requested again.
                    pageIndex++;
                    swipeRL.setRefreshing(true);
                    getDataList();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        getDataList();
    }

    public void getDataList() {
        // Requests page pageIndex for this broker and group; every callback branch turns off the
        // refresh spinner, and each failure branch undoes the pageIndex advance made by the scroll
        // listener.
        GroupHttpMethod.choiceRoles(broker,groupId,0,0,pageIndex, new HttpCallback<ChoiceRoleJson>(new GsonParser<>(new TypeToken<ChoiceRoleJson>(){}.getType())){
            @Override
            public void onResponse(ChoiceRoleJson result) {
                swipeRL.setRefreshing(false);
                try {
                    if(result==null){
                        // Steps back only when past page 1, so a failed first page keeps pageIndex
                        // at 1.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                    }else{
                        if(result.pageBean == null){
                            if (pageIndex > 1) pageIndex--;
                            ToastUtil.show("暂无符合条件的艺人");
                        }else {
                            if(result.result.getStatus() == 0) {
                                if (result.pageBean.items.length > 0) {
                                    // The server's page numbers replace the local ones. For
                                    // example, maxPage 5 and curPage 2 leave pageCount 5 and
                                    // pageIndex 2, and paging continues until pageIndex reaches 5.
                                    pageCount = result.pageBean.maxPage;
                                    pageIndex = result.pageBean.curPage;
                                    if (pageIndex == 1) {
                                        adapter.setRoleData(Arrays.asList(result.pageBean.items));
                                    } else {
                                        adapter.addRoleData(Arrays.asList(result.pageBean.items));
                                    }
                                } else if (pageIndex > 1) {
                                    // A later page that comes back empty keeps the rows shown and
                                    // ends the paging.
                                    pageCount = --pageIndex;
                                } else {
                                    // An empty first page clears the list before the toast, so
                                    // rows from an earlier load do not remain.
                                    adapter.setRoleData(null);
                                    ToastUtil.show("暂无符合条件的艺人");
                                }
                            }else{
                                if (pageIndex > 1) pageIndex--;
                                ToastUtil.show(result.result.getMsg());
                            }
                        }
                    }
                }catch (Exception e){
                    // Exceptions here only print a stack trace; the spinner is already off because
                    // it was stopped before the try.
                    e.printStackTrace();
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
}
