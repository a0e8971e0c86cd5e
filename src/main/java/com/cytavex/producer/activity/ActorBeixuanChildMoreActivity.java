/*
 * Lists candidates for one message, with the line fixed at 4, as a paged list with pull-to-refresh
 * and load-more. launch and onCreate pass the message id and group name through the intent.
 * initView wires the RecyclerView and scroll listener and then loads page 1. getData is the single
 * request path, and it shares pageIndex and pageCount with onRefresh and the scroll listener.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ActorBeiXuanAdapter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.BeixuanJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

public class ActorBeixuanChildMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;

    ActorBeiXuanAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    int messageId = 0;
    /**
     * Fixed at 4, the line this screen is opened for from the parent's tag with id 4.
     */
    int lineId = 4;
    /**
     * pageCount holds the server's maxPage and pageIndex the last page asked for; load-more runs
     * only while pageCount > pageIndex.
     */
    int pageCount = 1;
    int pageIndex = 1;

    /**
     * Uses the same extra keys that onCreate reads back.
     */
    public static void launch(Context activity, int id, String groupName) {
        Intent intent = new Intent(activity, ActorBeixuanChildMoreActivity.class);
        intent.putExtra("mewssageId", id);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }

    String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_beixuan_child_more);
        ButterKnife.bind(this);
        messageId = getIntent().getIntExtra("mewssageId", 0);
        groupName = getIntent().getStringExtra("groupName");
        // The title is the group name followed by the fixed suffix for this line.
        titleTv.setText(groupName + "->群演");
        initView();

    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The next reply is then treated as page 1 and replaces the rows.
        pageIndex = 1;
        getData();

    }

    public void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ActorBeiXuanAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept up to date by onScrolled so that onScrollStateChanged can tell when the last
            // row is showing.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止且最后一项可见时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItem + 1) == adapter.getItemCount())) {

                    // For example, with 20 rows and last visible position 19, 19 + 1 == 20. If
                    // maxPage is 2 and pageIndex is 1, page 2 is requested.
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
        // The first load happens with pageIndex 1 and replaces the rows.
        getData();
    }

    public void getData() {
        // Sends pageIndex, messageId, the fixed lineId 4 and 0 as the last argument.
        GroupHttpMethod.getBeixuanList(pageIndex, messageId, lineId, 0, new HttpCallback<BeixuanJson>(new GsonParser<BeixuanJson>(new TypeToken<BeixuanJson>() {
        }.getType())) {
            @Override
            public void onResponse(BeixuanJson result) {
                // Stopping the spinner first means it also stops when the code below returns early
                // or throws.
                swipeRL.setRefreshing(false);
                try {
                    // A null result or pageBean leaves the current rows and takes the page asked
                    // for back.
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
                        // curPage from the server becomes pageIndex. For example, if curPage is 1
                        // with maxPage 3, the rows are replaced and two more pages can still load.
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
                        // An empty first page empties the list.
                        adapter.setData(null);
                        ToastUtil.show("暂无符合条件的艺人");
                    }

                } catch (Exception e) {
                    // Errors while applying the reply are printed, and the counters keep whatever
                    // was already set.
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
