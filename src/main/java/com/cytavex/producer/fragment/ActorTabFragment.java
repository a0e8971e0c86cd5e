/*
 * Main actor tab. It lists stars from a single request in a vertical list, supports
 * pull-to-refresh, and uses a row of four tabs for navigation. onCreateView binds views, registers
 * this fragment as the refresh listener, marks tab1 selected and calls getData; onRefresh calls
 * getData again. The callback stops the refresh spinner before it looks at the result. Tabs 3 and
 * 4 need a logged-in user from UserCenter and open the login screen when there is none.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorBeixuanActivity;
import com.cytavex.producer.activity.ActorCollectActivity;
import com.cytavex.producer.activity.ActorGuagnchagnActivity;
import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.adapter.ActorStarAdapter;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.StarJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class ActorTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ActorStarAdapter adapter;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;

    /**
     * The parameter travels in the arguments Bundle so it survives when the system re-creates the
     * fragment.
     */
    public static ActorTabFragment newInstance(String param1) {
        ActorTabFragment fragment = new ActorTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_actor_tab, container, false);
        // The Unbinder returned here is not stored, so these bindings are never released
        // explicitly.
        ButterKnife.bind(this, view);
        // This fragment is the refresh listener, so a pull gesture ends up in onRefresh and then
        // in getData.
        swipeRL.setOnRefreshListener(this);
        adapter = new ActorStarAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // tab1 stands for the list shown here and starts selected. The other tabs open separate
        // screens instead of changing this selection.
        tab1.setSelected(true);
        getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clicks on all four tabs arrive here. tab1 matches no case, so clicking it does nothing; tab2
     * always opens its screen.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab2:
                ActorGuagnchagnActivity.launch(getActivity());
                break;
            case R.id.tab3:
                // No user means the login screen opens in place of the requested screen. The user
                // has to click the tab again after logging in.
                if (UserCenter.getUser() == null) {
                    LoginActivity.launch(getActivity());
                } else {
                    ActorBeixuanActivity.launch(getActivity());
                }
                break;
            case R.id.tab4:
                if (UserCenter.getUser() == null) {
                    LoginActivity.launch(getActivity());
                } else {
                    ActorCollectActivity.launch(getActivity());
                }
                break;
        }
    }


    /**
     * Pull-to-refresh simply repeats the full request; the current list stays until the new
     * response replaces it.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Each call sends a new request with no check for one already in flight. Two quick
        // refreshes can therefore both update the adapter, and the later response wins.
        GroupHttpMethod.getStar(new HttpCallback<StarJson>(new GsonParser<StarJson>(new TypeToken<StarJson>() {
        }.getType())) {
            @Override
            public void onResponse(StarJson result) {
                // The spinner is stopped first, so it also stops when the result is null or
                // reports an error.
                swipeRL.setRefreshing(false);
                // If either the result or its header is null, nothing is shown and the list stays
                // unchanged.
                if (result != null && result.result != null) {
                    // Status 0 is success. Any other status shows the server's own message, and
                    // the list stays unchanged.
                    if (result.result.getStatus() == 0) {
                        if (result.starWrapper != null) {
                            adapter.setStars(result.starWrapper);
                        } else {
                            // A successful status with no star data leaves the old list in place
                            // and only shows a notice.
                            ToastUtil.show("暂无符合条件的艺人");
                        }
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // Without this line the spinner would keep turning after a network failure.
                swipeRL.setRefreshing(false);
            }

        });
    }
}
