/*
 * Shows one message's paged candidate list, with pull-to-refresh and load-more, plus a row of tags
 * that opens a narrower list. launch stores the message id and group name in the intent, and
 * onCreate reads them back under the same keys before calling initView. initView builds the tags
 * from LineEntiy.getAllLineEntiy(), wires the RecyclerView and its scroll listener, and asks for
 * the first page. onRefresh, the scroll listener and initView all go through getData and share the
 * pageIndex and pageCount fields. getData's callback then sets those fields from the page info in
 * the reply.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ActorBeiXuanAdapter;
import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.BeixuanJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own refresh listener, so a pull on swipeRL calls onRefresh.
 */
public class ActorBeixuanChildActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    /**
     * messageId comes from the intent, and lineId stays 0 in this class, so every request here is
     * for all lines.
     */
    int messageId = 0;
    int lineId = 0;
    /**
     * pageIndex is the page last asked for and pageCount is the server's maxPage; a next page is
     * fetched only while pageCount > pageIndex.
     */
    int pageCount = 1;
    int pageIndex = 1;

    /**
     * The extra keys written here must match the ones onCreate reads, or the defaults of 0 and
     * null are used.
     */
    public static void launch(Context activity, int id,String groupName) {
        Intent intent = new Intent(activity, ActorBeixuanChildActivity.class);
        intent.putExtra("mewssageId", id);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }

    String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_beixuan_child);
        ButterKnife.bind(this);
        messageId = getIntent().getIntExtra("mewssageId", 0);
        groupName=getIntent().getStringExtra("groupName");
        titleTv.setText(groupName);
        initView();

    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace the rows through setData instead of
        // appending them.
        pageIndex = 1;
        getData();

    }

    public void initView() {
        List<TagEntity> tags = new ArrayList<>();
        List<LineEntiy> lineList = LineEntiy.getAllLineEntiy();

        for (int i = 0; i < lineList.size(); i++) {
            // Each tag carries its line's id and name, so the click handler gets the line id
            // through getId.
            tags.add(new TagEntity(lineList.get(i).id, lineList.get(i).lineName));
        }
        tagView.setTags(tags, true);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                // Only a tag with id 4 and this exact title opens the More screen, which has its
                // line fixed at 4. Any other tag opens the Son screen with the tag id as lineId
                // and the title as roleName.
                if (tagEntity.getId()==4&&TextUtils.equals("群演",tagEntity.getTitle())){
                    ActorBeixuanChildMoreActivity.launch(ActorBeixuanChildActivity.this,messageId,groupName);
                }else {
                    ActorBeixuanChildSonActivity.launch(ActorBeixuanChildActivity.this, messageId, tagEntity.getId(), tagEntity.getTitle(),groupName);
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ActorBeiXuanAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These positions are refreshed in onScrolled and read when scrolling stops.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止且最后一项可见时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItem + 1) == adapter.getItemCount())) {

                    // For example, with 10 rows the last visible position 9 gives 9 + 1 == 10.
                    // With maxPage 3 and pageIndex 1, pageIndex becomes 2 and page 2 is requested.
                    if (pageCount > pageIndex) {
                        pageIndex++;
                        swipeRL.setRefreshing(true);
                        getData();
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
        // pageIndex is still 1 here, so the first reply goes through setData.
        getData();
    }

    public void getData() {
        // Sends the current pageIndex, messageId, lineId and 0, and the reply is parsed by Gson
        // into BeixuanJson.
        GroupHttpMethod.getBeixuanList(pageIndex, messageId, lineId, 0, new HttpCallback<BeixuanJson>(new GsonParser<BeixuanJson>(new TypeToken<BeixuanJson>() {
        }.getType())) {
            @Override
            public void onResponse(BeixuanJson result) {
                // The spinner is cleared before anything else, so it also stops on the early
                // returns and on an exception.
                swipeRL.setRefreshing(false);
                try {
                    // A null result or pageBean only shows a toast, keeps the current list and
                    // takes the page asked for back.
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
                        // The server's maxPage and curPage replace the local counters. A curPage
                        // below 2 replaces the list, and any later page is appended.
                        pageCount = result.pageBean.maxPage;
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
                        // An empty first page clears the list rather than leaving rows from an
                        // earlier load.
                        adapter.setData(null);
                        ToastUtil.show("暂无符合条件的艺人");
                    }

                } catch (Exception e) {
                    // An exception here is only printed, and any counter it already changed keeps
                    // its new value.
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
