/*
 * Lists one actor's works in a vertical list. The actor id flows from newInstance through the
 * arguments into onCreate, and onCreateView then binds views, sets up the adapter and requests the
 * works. Unlike the photo and video tabs, the response is used whenever it holds a movie array,
 * with no status check, and failures fall to the base callback. onDestroyView releases the
 * bindings made in onCreateView.
 */
package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.ActorWorkAdapter;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.FindWorksJson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;

public class ActorWorkFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LinearLayoutManager linearLayoutManager;
    ActorWorkAdapter adapter;
    Unbinder unbinder;
    /**
     * Stays 0 when no arguments were given.
     */
    private int actorId = 0;

    /**
     * The id goes into the arguments Bundle so it survives when the system re-creates the
     * fragment.
     */
    public static ActorWorkFragment newInstance(String param1, int actorId) {
        ActorWorkFragment fragment = new ActorWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt("actorId", actorId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorWorkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            actorId = getArguments().getInt("actorId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_actor_work, container, false);
        // The Unbinder is kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ActorWorkAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        getWorks();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void getWorks() {
        // The id is sent as a string: 42 becomes "42", and a fragment without arguments requests
        // "0".
        ActorHttpMethod.getWorks(actorId + "", new HttpCallback<FindWorksJson>(new GsonParser<FindWorksJson>(new TypeToken<FindWorksJson>() {
        }.getType())) {
            @Override
            public void onResponse(FindWorksJson result) {
                super.onResponse(result);
                if (result != null) {
                    // Any non-null movie array is shown, whatever status the response carries. A
                    // missing array leaves the list as it was.
                    if (result.actorMovieList != null && adapter != null) {
                        // The array is copied into a new mutable list, so an empty array reaches
                        // setData as an empty list.
                        adapter.setData(new ArrayList<>(Arrays.asList(result.actorMovieList)));
                    }
                }
            }
        });
    }
}
