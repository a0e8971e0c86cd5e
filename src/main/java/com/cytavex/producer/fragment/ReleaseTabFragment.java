/*
 * Shows the list returned by GroupHttpMethod.selectGroupList in a pull-to-refresh list. The
 * request runs once when the view is created and again on each pull. Every answer replaces the
 * whole adapter data, so there is no paging or appending.
 */
package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ReleaseListAdapter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.FabuGroupJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;

public class ReleaseTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;

    ReleaseListAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    public static ReleaseTabFragment newInstance(String param1, String param2) {
        ReleaseTabFragment fragment = new ReleaseTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ReleaseTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_release_tab, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        swipeRL.setOnRefreshListener(this);

        // The adapter is attached before getData runs, so a response always has a list to fill.
        adapter = new ReleaseListAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        getData();
        return view;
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
        // A refresh reloads the full list, and the response or failure handler stops the spinner.
        getData();
    }

    public void getData() {
        GroupHttpMethod.selectGroupList(new HttpCallback<FabuGroupJson>(new GsonParser<FabuGroupJson>(new TypeToken<FabuGroupJson>() {
        }.getType())) {

            @Override
            public void onResponse(FabuGroupJson result) {
                // The tab's view was destroyed first: its views are unbound.
                if (getView() == null) return;

                // The spinner is stopped before the body is checked, so every answer ends the
                // refresh.
                swipeRL.setRefreshing(false);

                if (result != null && result.result != null) {

                    if (result.result.getStatus() == 0) {

                        // An empty or missing list clears the adapter with null and shows a toast,
                        // so earlier rows do not remain.
                        if (result.crewMessageList != null && result.crewMessageList.length > 0) {
                            adapter.setData(Arrays.asList(result.crewMessageList));
                        } else {
                            adapter.setData(null);
                            ToastUtil.show("数据为空");
                        }
                    } else {
                        // A non-zero status keeps the rows already shown and only displays the
                        // server message.
                        ToastUtil.show(result.result.getMsg());
                    }
                } else {
                    // A body without a result keeps the current rows and shows a generic failure
                    // toast.
                    ToastUtil.show("加载失败");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                if (getView() == null) return;
                // A network failure keeps the rows shown; the next pull starts a new request.
                swipeRL.setRefreshing(false);
                ToastUtil.show("加载失败，请检测网络");
            }
        });
    }
}
