/*
 * Shows one tab of role listings. It first asks the server for the current user's group names and
 * turns them into tags, and only then loads pages of roles into the list. onCreate maps the tab
 * position to the broker value that every role request and tag click carries. A non-empty group
 * answer reaches initView, which builds the tags, adds the paging scroll listener and calls
 * getDataList; getDataList then keeps pageIndex and pageCount in step with the server's page data.
 * Pull-to-refresh reloads the group names while no tags exist, and otherwise reloads page one of
 * the roles.
 */
package com.cytavex.producer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ChoiceRoleActivity;
import com.cytavex.producer.activity.ChoiceSelectActivity;
import com.cytavex.producer.adapter.ChoiceRoleAdapter;
import com.cytavex.producer.bean.GroupNameEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.ChoiceRoleJson;
import com.cytavex.producer.json.GroupNameJson;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创建时                   没有缓存 重新请求服务器
 * 创建后 广场显示角色 刷新也只刷新这个
 */
public class ChoiceChild1Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    Unbinder unbinder;
    @BindView(R.id.tagView)
    TagListView tagView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;

    ChoiceRoleAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Tab index from the arguments; it is read only in onCreate to choose broker.
     */
    private int position;

    // 0 已签约    1广告
    int broker = -1;
    /**
     * Stays empty until a non-empty group list arrives, and onRefresh uses that emptiness to
     * decide what to reload.
     */
    List<TagEntity> tags = new ArrayList<>();

    /**
     * pageCount holds the server's last page number and pageIndex the page last asked for or
     * loaded; a next page is requested only while pageCount > pageIndex.
     */
    int pageCount = 1;
    int pageIndex = 1;


    /**
     * The values go into the arguments Bundle, so the fragment can be recreated with them.
     */
    public static ChoiceChild1Fragment newInstance(String param1, int position) {
        ChoiceChild1Fragment fragment = new ChoiceChild1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public ChoiceChild1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);

            // Position 1 gives broker 1 and position 2 gives broker 0; any other position leaves
            // broker at -1, and that value is then sent as it is.
            if (position == 1) {
                broker = 1;
            }
            if (position == 2) {
                broker = 0;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choice_child1, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ChoiceRoleAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        swipeRL.setOnRefreshListener(this);

        // Roles are not requested here: they load only after the group names arrive and initView
        // runs.
        getGroupNameList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // No tags means the group names never loaded or came back empty, so they are fetched
        // again. Otherwise page one is reloaded, and because pageIndex is 1 the response replaces
        // the list rather than appending to it.
        if (tags.size() == 0) {
            getGroupNameList();
        } else {
            pageIndex = 1;
            getDataList();
        }
    }

    public void initView(GroupNameEntity[] groups) {
        tags.clear();
        for (GroupNameEntity group : groups) {
            tags.add(new TagEntity(group.id, group.filmName));
        }
        // Six or more groups add a trailing tag with id -1. For example, 6 groups give 7 tags, and
        // the last one opens ChoiceSelectActivity instead of a single group.
        if (tags.size() > 5) {
            tags.add(new TagEntity(-1, "● ● ●"));
        }
        /**
         * 设置标签列表
         */
        tagView.setTags(tags, true);

        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(CheckBox tagView, TagEntity tagEntity) {
                if (tagEntity.getId() == -1) {
                    //更多
                    ChoiceSelectActivity.launch(getActivity(), broker);
                } else {
                    // A group tag opens that group's roles with the same broker as this tab.
                    ChoiceRoleActivity.launch(getActivity(), broker, tagEntity.getId(), tagEntity.getTitle());
                }
            }
        });


        // Loads the next page when scrolling stops with the last row on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // lastVisibleItem + 1 equal to the item count means the final row is visible; for
                // example, 20 rows with index 19 visible. pageIndex is raised before the request,
                // and the response or failure handlers roll it back when that page cannot be
                // shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    //刷新加载数据 pageIndex++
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
                // Updated on every scroll, so onScrollStateChanged sees the positions from the
                // last movement.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The first role load uses the pageIndex currently held, which is 1 for a new fragment.
        getDataList();
    }


    public void getDataList() {
        // Requests one page of roles for this tab's broker, with the current pageIndex as the
        // page; Gson parses the body into ChoiceRoleJson.
        GroupHttpMethod.choiceRoles(broker, 0, 0, 0, pageIndex, new HttpCallback<ChoiceRoleJson>(new GsonParser<ChoiceRoleJson>(new TypeToken<ChoiceRoleJson>() {
        }.getType())) {

            @Override
            public void onResponse(ChoiceRoleJson result) {
                // The tab's view was destroyed first: its views are unbound.
                if (getView() == null) return;
                swipeRL.setRefreshing(false);

                // A missing pageBean leaves the list and both page counters as they are; only the
                // spinner is stopped.
                if (result != null && result.pageBean != null) {
                    try {
                        if (result.result.getStatus() == 0) {
                            if (result.pageBean.items.length > 0) {
                                // The server's maxPage and curPage replace the local counters. For
                                // example, curPage 2 with maxPage 3 lets one more scroll load page
                                // 3, and after that no further page is asked for.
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
                                // An empty first page clears the list.
                                adapter.setRoleData(null);
                            }
                        } else {
                            // A refused later page is rolled back, so the same page is asked for
                            // again on the next scroll to the end.
                            if (pageIndex > 1) pageIndex--;
                            ToastUtil.show(result.result.getMsg());
                        }
                    } catch (Exception e) {
                        // Exceptions such as a null result.result end here, after the spinner has
                        // already stopped.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                if (getView() == null) return;
                swipeRL.setRefreshing(false);
                // The page that failed is asked for again on the next scroll.
                if (pageIndex > 1) pageIndex--;
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }

    public void getGroupNameList() {
        // Asks for the group names of the logged-in user; a non-empty answer is the only path into
        // initView and so to the role list.
        GroupHttpMethod.getGroupNameList(UserCenter.getUserId(), new HttpCallback<GroupNameJson>(new GsonParser<GroupNameJson>(new TypeToken<GroupNameJson>() {
        }.getType())) {

            @Override
            public void onResponse(GroupNameJson result) {
                if (getView() == null) return;
                swipeRL.setRefreshing(false);
                try {
                    // A null body only shows a toast and leaves tags empty, so a later
                    // pull-to-refresh asks again.
                    if (result == null || result.result == null) {
                        ToastUtil.show("服务器异常");
                        return;
                    }
                    if (result.result.getStatus() == 0) {
                        // With no groups no tags are built, so each pull-to-refresh repeats this
                        // request.
                        if (result.crewMessageWrapperList == null || result.crewMessageWrapperList.length == 0) {
                            ToastUtil.show("sorry，你还没有发布剧组信息");
                        } else {
                            initView(result.crewMessageWrapperList);
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                if (getView() == null) return;
                swipeRL.setRefreshing(false);
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }
}
