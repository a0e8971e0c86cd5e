/*
 * Shows the paged list of likes for one topic, whose id arrives in the launching intent.
 * getDataList asks GroupHttpMethod.likeList for page pageIndex, and its callback fills
 * LikeAdapter. Page 1 replaces the rows and later pages are appended. Pull-to-refresh goes back to
 * page 1. Stopping a scroll on the last row asks for the next page while pageCount is above
 * pageIndex. Both counters are overwritten from the server's reply, and pageIndex is stepped back
 * when a later page fails or comes back empty.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.LikeAdapter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.LikeJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

public class LikeListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    @BindView(R.id.activity_topic_detail)
    LinearLayout activityTopicDetail;
    /**
     * Read from the "topicId" extra in onCreate; it is 0 when the extra is missing, and
     * getDataList sends it as it is.
     */
    int topicId=0;
    LinearLayoutManager linearLayoutManager;
    LikeAdapter     adapter;
    /**
     * pageCount takes the server's maxPage and pageIndex the page asked for or last loaded. Both
     * start at 1, so scrolling loads nothing more until the first reply raises pageCount.
     */
    int   pageCount=1;
    int pageIndex=1;

    /**
     * Stores the id under the same "topicId" key that onCreate reads back.
     */
    public static void launch(Context activity, int id){
        Intent intent = new Intent(activity, LikeListActivity.class);
        intent.putExtra("topicId", id);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        topicId=getIntent().getIntExtra("topicId",0);
        ButterKnife.bind(this);
        swipeRL.setOnRefreshListener(this);
        linearLayoutManager=new LinearLayoutManager(this);
        adapter=new LikeAdapter(this);
        recylerView.setLayoutManager(linearLayoutManager);
        recylerView.setAdapter(adapter);
        // onScrolled records the visible range, and onScrollStateChanged uses it once scrolling
        // stops. For example, with 10 rows, lastVisibleItem 9 gives 9 + 1 == 10; with pageCount 3
        // and pageIndex 1, pageIndex becomes 2 and page 2 is requested.
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    //加载更多功能的代码
                    if (pageCount>pageIndex) {
                        pageIndex += 1;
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
        // Initial load of page 1.
        getDataList();
    }


    @OnClick({R.id.backIv})
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // With pageIndex back at 1, the reply's curPage is below 2, so setData replaces the list
        // rather than appending.
        pageIndex=1;
        getDataList();
    }

    /**
     * 获取页面数据
     */
    public void getDataList(){
        GroupHttpMethod.likeList(topicId,pageIndex,new HttpCallback<LikeJson>(new GsonParser<LikeJson>(new TypeToken<LikeJson>(){}.getType())) {
            @Override
            public void onResponse(LikeJson result) {
                // The refresh spinner is stopped before any branch, so it clears whatever the
                // reply holds.
                swipeRL.setRefreshing(false);
                try {
                    if (result == null) {
                        // A null reply steps back to the previous page so the next scroll asks for
                        // the same page again; page 1 is never stepped below 1.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("数据为空");
                    } else {
                        if (result.pageBean == null) {
                            if (pageIndex > 1) pageIndex--;
                            ToastUtil.show("没有数据");
                        } else if (result.pageBean != null && result.pageBean.items.length > 0) {
                            // The server's numbers win: maxPage 3 with curPage 2 leaves exactly
                            // one more page to load on scroll.
                            pageCount=result.pageBean.maxPage;
                            pageIndex=result.pageBean.curPage;
                            // curPage 1 (or lower) is treated as a fresh first page.
                            if (pageIndex<2){
                                adapter.setData(Arrays.asList(result.pageBean.items));
                            }else{
                                adapter.addData(Arrays.asList(result.pageBean.items));
                            }
                        } else if (pageIndex > 1) {
                            // A later page that comes back empty keeps the rows shown and ends
                            // the paging.
                            pageCount = --pageIndex;
                        } else {
                            // An empty first page clears any rows left from before.
                            adapter.setData(null);
                            ToastUtil.show("数据为空");
                        }


                    }
                } catch (Exception e) {
                    // A failure while handling the reply is only printed; no message is shown, and
                    // pageIndex keeps the value it had reached.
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
