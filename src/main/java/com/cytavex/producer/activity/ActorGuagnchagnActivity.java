/*
 * Shows a paged topic list from GroupHttpMethod.getSquareData in GuangchangAdapter, sorted by
 * orderBy, which the two tab buttons switch between 2 and 1. Each sort change or pull-to-refresh
 * resets pageIndex to 1 and reloads. The scroll listener loads the next page when scrolling stops
 * at the last row while pageCount exceeds pageIndex. getDataList's callback takes curPage and
 * maxPage from the server, replacing rows for page 1 and appending them for later pages.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cytavex.producer.adapter.GuangchangAdapter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.TopicListJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

public class ActorGuagnchagnActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.newBt)
    TextView newBt;
    @BindView(R.id.hotBt)
    TextView hotBt;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    LinearLayoutManager linearLayoutManager;
    GuangchangAdapter adapter;

    /**
     * Sort order sent with each request. The start value 2 matches what the hot button sets; the
     * new button sets 1.
     */
    int orderBy = 2;
    /**
     * pageCount is the server's maxPage and pageIndex the page last asked for. Both start at 1, so
     * no paging happens before the first response.
     */
    int pageCount = 1;
    int pageIndex = 1;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ActorGuagnchagnActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_guagnchagn);
        ButterKnife.bind(this);
        swipeRL.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new GuangchangAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);                              //改变布局管理器
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 10 rows loaded and last visible position 9, 9 + 1 == 10, so
                // page pageIndex + 1 is requested. pageIndex is raised first because getDataList
                // reads it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == adapter.getItemCount() && pageCount > pageIndex) {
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
        // The spinner is turned on by hand for the first load, since the layout shows it by itself
        // only on a user pull.
        swipeRL.setRefreshing(true);
        getDataList();
    }

    @OnClick({R.id.backIv, R.id.hotBt, R.id.newBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.hotBt:
                // Highlights the chosen tab and greys the other, then restarts at page 1 with the
                // new order so the callback replaces the list instead of appending to it.
                hotBt.setBackgroundResource(R.drawable.tag_select);
                hotBt.setTextColor(Color.WHITE);
                newBt.setBackgroundResource(R.drawable.none_icon);
                newBt.setTextColor(0xff666666);
                orderBy = 2;
                pageIndex = 1;
                swipeRL.setRefreshing(true);
                getDataList();
                break;
            case R.id.newBt:
                newBt.setBackgroundResource(R.drawable.tag_select);
                newBt.setTextColor(Color.WHITE);
                hotBt.setBackgroundResource(R.drawable.none_icon);
                hotBt.setTextColor(0xff666666);
                orderBy = 1;
                pageIndex = 1;
                swipeRL.setRefreshing(true);
                getDataList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 and keeps the current sort order.
        pageIndex = 1;
        getDataList();
    }

    /**
     * Requests page pageIndex in order orderBy. Any response stops the spinner and a null body is
     * ignored. A nonzero status steps a raised pageIndex back and shows the server's message.
     */
    public void getDataList() {
        GroupHttpMethod.getSquareData(pageIndex, orderBy, new HttpCallback<TopicListJson>(new GsonParser<TopicListJson>(new TypeToken<TopicListJson>() {
        }.getType())) {
            @Override
            public void onResponse(TopicListJson result) {
                swipeRL.setRefreshing(false);
                if (result != null) {
                    try {
                        if (result.result.getStatus() == 0) {
                            if (result.pageBean != null && result.pageBean.items.length > 0) {
                                pageCount = result.pageBean.maxPage;
                                // For example, curPage 2 of maxPage 4 appends and leaves paging
                                // open up to page 4, while curPage 1 replaces the list, as after a
                                // sort change.
                                pageIndex = result.pageBean.curPage;
                                if (pageIndex < 2) {
                                    adapter.setData(Arrays.asList(result.pageBean.items));
                                } else {
                                    adapter.addData(Arrays.asList(result.pageBean.items));
                                }
                            } else if (pageIndex > 1) {
                                // A later page that comes back empty keeps the rows shown and
                                // ends the paging.
                                pageCount = --pageIndex;
                            } else {
                                // An empty first page clears the list so rows from the other sort
                                // order do not remain.
                                adapter.setData(null);
                            }
                        } else {
                            if (pageIndex > 1) pageIndex--;
                            ToastUtil.show(result.result.getMsg());
                        }
                    } catch (Exception e) {
                        // Exceptions while reading the body, such as a missing result object, are
                        // printed and the list stays as it was.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                swipeRL.setRefreshing(false);
                // The page that failed is asked for again on the next scroll.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("广场列表加载失败，请检测网络");
            }
        });
    }
}
