/*
 * Shows a paged, filterable list of collected actors, loaded through
 * GroupHttpMethod.getCollectList into ActorCollectAdapter. The request is built from pageIndex,
 * messageId, actorName and sex. Each filter path (sex dialog, group-name dialog, text search,
 * pull-to-refresh) resets these fields and calls getDataList. The scroll listener raises pageIndex
 * to fetch the next page. getDataList's callback stores the server's curPage and maxPage, then
 * replaces the adapter's rows for page 1 or appends them for later pages. The group-name list is
 * fetched on demand and kept in crewMessageWrapperList for later dialogs.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ActorCollectAdapter;
import com.cytavex.producer.bean.GroupNameEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.diloag.GroupNameDialog;
import com.cytavex.producer.diloag.SexDialog;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.BeixuanJson;
import com.cytavex.producer.json.GroupNameJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * Implements OnRefreshListener so that pulling swipeRL calls onRefresh.
 */
public class ActorCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sexBt)
    Button sexBt;
    @BindView(R.id.nameBt)
    Button nameBt;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.searchBt)
    ImageView searchBt;
    @BindView(R.id.searchDescTv)
    TextView searchDescTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    LinearLayoutManager linearLayoutManager;
    ActorCollectAdapter adapter;

    /**
     * Main-thread handler used here only to show the keyboard after a delay once the search box
     * appears.
     */
    Handler handler = new Handler();

    //请求参数
    int pageCount = 1;
    /**
     * pageCount holds the server's maxPage and pageIndex the 1-based page last asked for or
     * received. Paging continues only while pageCount > pageIndex. Both start at 1, so nothing is
     * paged until a response sets pageCount.
     */
    int pageIndex = 1;
    /**
     * messageId 0, actorName "" and sex -1 are the "no filter" values. Each filter change resets
     * the other filters to these, so only one filter is ever active at a time.
     */
    int messageId = 0;
    String actorName = "";
    int sex = -1;
    /**
     * Group names from getGroupNameList; null until a successful non-empty response. The name
     * button reuses it instead of fetching again.
     */
    GroupNameEntity[] crewMessageWrapperList;

    /**
     * Starts this screen from any Context. The Intent carries no extras, so every filter starts at
     * its no-filter value.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ActorCollectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_collect);
        // Binding must come before any @BindView field is used, and the lines below use
        // recyclerView and swipeRL.
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ActorCollectAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);                              //改变布局管理器
        recyclerView.setAdapter(adapter);
        swipeRL.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both positions are refreshed on every scroll callback, so the idle check compares
            // against the newest last visible position.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling stops with the last item on screen and
                // no request is pending (the spinner shows one).
                // Example: 20 items loaded, last visible position 19, so 19 + 1 == 20 triggers
                // page pageIndex + 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !swipeRL.isRefreshing() &&
                        lastVisibleItem + 1 == adapter.getItemCount() && pageCount > pageIndex) {
                    // pageIndex is bumped before the request so getDataList asks for the next
                    // page. The response later overwrites it with the server's curPage, and a
                    // failure takes it back.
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
        // Initial load of page 1 with every filter at its no-filter value.
        getDataList();
    }

    @OnClick({R.id.backIv, R.id.sexBt, R.id.nameBt, R.id.searchDescTv, R.id.searchBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.sexBt:
                // Choosing a sex starts a new page-1 query and clears the group and name filters.
                // A title equal to the literal below maps to 1; any other title maps to 0.
                SexDialog.show(this, new SexDialog.SexCallBack() {
                    @Override
                    public void onSelect(String title) {
                        sexBt.setText(title);
                        pageIndex = 1;
                        messageId = 0;
                        actorName = "";
                        if (title.equals("男")) {
                            sex = 1;
                        } else {
                            sex = 0;
                        }
                        getDataList();
                    }
                });
                break;
            case R.id.nameBt:
                // Group names are fetched only when none are cached; otherwise the cached list
                // opens the dialog directly.
                if (crewMessageWrapperList == null || crewMessageWrapperList.length == 0) {
                    getGroupNameList();
                } else {
                    showGroupNameDialog();
                }
                break;
            case R.id.searchDescTv:
                searchBt.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.VISIBLE);
                searchDescTv.setVisibility(View.GONE);
                // The keyboard is shown 500 ms later rather than at once, after the search box has
                // been made visible so it can take focus.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoftInputView();
                    }
                }, 500);
                break;
            case R.id.searchBt:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Runs a name query from the trimmed search box text. A blank entry only shows a toast and
     * leaves the list and filters unchanged. Any other entry clears the sex and group filters and
     * restarts at page 1.
     */
    public void search() {
        String search = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            ToastUtil.show("请输入拍摄地");
        } else {
            hideSoftInputView();
            pageIndex = 1;
            messageId = 0;
            actorName = search;
            sex = -1;
            getDataList();
        }
    }

    /**
     * 获取inputManager 并隐藏软键盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Hiding is skipped when the window's soft input mode is hidden. It also needs a focused
        // view, whose window token tells the input manager which window to hide the keyboard from.
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 使输入框获取焦点，并显示软键盘
     *
     */
    public void showSoftInputView() {
        // Focus comes first so the keyboard types into the search box. toggleSoftInput flips the
        // keyboard state, so it hides the keyboard if it is already open.
        mEtSearch.requestFocus();
        ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops every filter and reloads page 1. The layout shows its own spinner
        // on a pull, and the response callback turns it off.
        pageIndex = 1;
        messageId = 0;
        actorName = "";
        sex = -1;
        getDataList();
    }

    /**
     * Requests page pageIndex with the current filters. Every callback path stops the spinner. A
     * missing body or pageBean steps a raised pageIndex back, so the same page can be asked for
     * again.
     */
    public void getDataList() {
        GroupHttpMethod.getCollectList(pageIndex, messageId, actorName, sex, new HttpCallback<BeixuanJson>(new GsonParser<BeixuanJson>(new TypeToken<BeixuanJson>() {
        }.getType())) {
            @Override
            public void onResponse(BeixuanJson result) {
                swipeRL.setRefreshing(false);
                try {
                    if (result == null) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                    } else if (result.pageBean == null) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.show("暂无符合条件的艺人");
                    } else {
                        // A non-empty page takes pageCount and pageIndex from the server. A
                        // curPage below 2 replaces the list, so a filter change or refresh never
                        // mixes with old rows. For example, curPage 3 of maxPage 5 appends and
                        // lets scrolling go on to page 4.
                        if (result.pageBean != null && result.pageBean.items.length > 0) {
                            pageCount = result.pageBean.maxPage;
                            pageIndex = result.pageBean.curPage;
                            if (pageIndex < 2) {
                                adapter.setData(Arrays.asList(result.pageBean.items));
                            } else {
                                adapter.addData(Arrays.asList(result.pageBean.items));
                            }
                        } else if (pageIndex > 1) {
                            // A later page that comes back empty keeps the rows shown and ends
                            // the paging.
                            pageCount = --pageIndex;
                        } else {
                            // An empty first page clears the list so rows from a previous filter
                            // do not remain.
                            adapter.setData(null);
                            ToastUtil.show("暂无符合条件的艺人");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                swipeRL.setRefreshing(false);
                // A failed next-page request steps pageIndex back, so the same page is requested
                // again on the next scroll to the end.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }

    /**
     * Opens the group picker from the cached list. Picking a group filters by its id at page 1 and
     * clears the name and sex filters.
     */
    private void showGroupNameDialog() {
        if (crewMessageWrapperList != null) {
            GroupNameDialog.show(this, crewMessageWrapperList, new GroupNameDialog.GoupCallBack() {
                @Override
                public void onSelect(String title, int id) {
                    nameBt.setText(title);
                    pageIndex = 1;
                    messageId = id;
                    actorName = "";
                    sex = -1;
                    getDataList();
                }
            });
        }
    }

    /**
     * Fetches the current user's group names behind a waiting dialog that both callbacks close. A
     * status of 0 with a non-empty list caches the list and opens the picker. A nonzero status
     * shows the server's message.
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
                        if (result.crewMessageWrapperList == null || result.crewMessageWrapperList.length == 0) {
                            ToastUtil.show("sorry，你还没有发布剧组信息");
                        } else {
                            crewMessageWrapperList = result.crewMessageWrapperList;
                            showGroupNameDialog();
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // A malformed response shows a generic toast instead of opening the picker,
                    // and the cache is left untouched.
                    ToastUtil.show("系统异常");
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
}
