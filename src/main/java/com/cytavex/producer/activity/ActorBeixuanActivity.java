/*
 * Lists candidates across the current user's crew postings, with tags along the top that open a
 * group's own list. onCreate fetches the user's group names. When that list is not empty, initView
 * builds the tags, sets up the list, pull-to-refresh and scroll paging, and then loads page 1.
 * getDataList asks for page pageIndex. Its response copies maxPage and curPage into pageCount and
 * pageIndex, then replaces the rows for page 1 or appends them for later pages. pageIndex,
 * pageCount and adapter are shared by the refresh listener, the scroll listener and the response
 * handler.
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
import com.cytavex.producer.adapter.ActorBeiXuanAdapter;
import com.cytavex.producer.bean.GroupNameEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.BeixuanJson;
import com.cytavex.producer.json.GroupNameJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActorBeixuanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tagView)
    TagListView tagView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    /**
     * Created in initView, so it stays null and no refresh or paging is set up until a non-empty
     * group list has loaded.
     */
    ActorBeiXuanAdapter adapter;

    public static void launch(Context activity) {

        Intent intent = new Intent(activity, ActorBeixuanActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_beixuan);
        ButterKnife.bind(this);
        getGroupNameList();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * Going back to page 1 makes the next response replace the rows instead of appending them.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getDataList();
    }

    /**
     * Each group becomes a tag that carries its id and filmName.
     */
    public void initView(GroupNameEntity[] list) {
        final List<TagEntity> tags = new ArrayList<TagEntity>();
        for (GroupNameEntity group : list) {
            tags.add(new TagEntity(group.id, group.filmName));
        }
        // extra "more" tag with id -1 opens the full crew selection
        if (tags.size() > 5) {
            // For example, six groups give seven tags with this extra one, while five groups give
            // exactly five tags and no extra one.
            tags.add(new TagEntity(-1, "● ● ●"));
        }
        tagView.setTags(tags, true);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox textView, TagEntity entity) {
                // Id -1 opens the selection screen; any other id opens the group's own list with
                // its id and title.
                if (entity.getId() == -1) {
                    ActorSelectActivity.launch(ActorBeixuanActivity.this);
                } else {
                    ActorBeixuanChildActivity.launch(ActorBeixuanActivity.this, entity.getId(), entity.getTitle());
                }
            }
        });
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
                // load the next page once the list stops at its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Paging stops at the server's last page. For example, with pageCount 3 and
                    // pageIndex 3, nothing is requested. The early increment is later overwritten
                    // by curPage from the response.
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
        getDataList();
    }

    /**
     * pageCount starts at 1, so scrolling cannot request a second page before the first response
     * arrives; messageId stays 0 for every request made here.
     */
    int pageCount = 1;
    int pageIndex = 1;
    int messageId = 0;

    public void getDataList() {
        // The page index and messageId are sent together with two fixed zero arguments.
        GroupHttpMethod.getBeixuanList(pageIndex, messageId, 0, 0, new HttpCallback<BeixuanJson>(new GsonParser<BeixuanJson>(new TypeToken<BeixuanJson>() {
        }.getType())) {
            @Override
            public void onResponse(BeixuanJson result) {
                // The refresh spinner is cleared on every response, whether it was started by a
                // pull or by paging.
                swipeRL.setRefreshing(false);
                try {
                    if (result == null) {
                        ToastUtil.show("暂无符合条件的艺人");
                        return;
                    }
                    if (result.pageBean == null) {
                        ToastUtil.show("暂无符合条件的艺人");
                        return;
                    }
                    // A null items array would throw inside the try block and be caught, which
                    // leaves the rows unchanged.
                    if (result.pageBean != null && result.pageBean.items.length > 0) {
                        pageCount = result.pageBean.maxPage;
                        pageIndex = result.pageBean.curPage;
                        // curPage decides between the two cases: 1 replaces all rows, and any
                        // later page appends to them.
                        if (pageIndex == 1) {
                            adapter.setData(Arrays.asList(result.pageBean.items));
                        } else {
                            adapter.addData(Arrays.asList(result.pageBean.items));
                        }
                    } else {
                        // An empty items array clears the adapter, whatever page was requested.
                        adapter.setData(null);
                        ToastUtil.show("暂无符合条件的艺人");
                    }
                } catch (Exception e) {
                    // Errors here are only printed, with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                swipeRL.setRefreshing(false);
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }

    /**
     * Called once from onCreate. Until this succeeds with a non-empty list, the screen has no tags
     * or rows.
     */
    public void getGroupNameList() {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.getGroupNameList(UserCenter.getUserId(), new HttpCallback<GroupNameJson>(new GsonParser<GroupNameJson>(new TypeToken<GroupNameJson>() {
        }.getType())) {
            @Override
            public void onResponse(GroupNameJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // Status 0 with no groups shows a message saying no crew information has
                        // been posted yet, and initView is not called.
                        if (result.crewMessageWrapperList == null || result.crewMessageWrapperList.length == 0) {
                            ToastUtil.show("sorry，你还没有发布剧组信息");
                        } else {
                            initView(result.crewMessageWrapperList);
                        }
                    } else {
                        // A non-zero status shows the server's message.
                        ToastUtil.show(result.result.getMsg());
                    }

                } catch (Exception e) {
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // A failure closes the waiting dialog and shows a network error; nothing retries
                // automatically.
                DialogTools.closeWaitingDialog();
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }
}
