/*
 * Lists one actor's videos in a vertical list. newInstance stores the actor id in the arguments,
 * onCreate reads it back, and onCreateView binds views, sets up the adapter and requests the
 * videos for that id. A response replaces the adapter's data only when its status is 0 and it
 * carries a video array; otherwise the list keeps its previous contents. onDestroyView releases
 * the bindings made in onCreateView.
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
import com.cytavex.producer.adapter.ActorVideoAdapter;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.OtherVideoJson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ActorVideoFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    LinearLayoutManager linearLayoutManager;
    ActorVideoAdapter adapter;
    Unbinder unbinder;
    /**
     * Stays 0 when no arguments were given, and 0 is then the id requested.
     */
    private int actorId = 0;

    /**
     * The id is kept in the arguments Bundle so it survives when the system re-creates the
     * fragment.
     */
    public static ActorVideoFragment newInstance(String param1, int actorId) {
        ActorVideoFragment fragment = new ActorVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt("actorId", actorId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorVideoFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_works, container, false);
        // Binding must come before recyclerView is used. The Unbinder is kept so onDestroyView can
        // release the views.
        unbinder = ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ActorVideoAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs every time the view is created, so each return to this fragment reloads the videos.
        getUserVideo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void getUserVideo() {
        ActorHttpMethod.findOtherActorVideo(actorId, new HttpCallback<OtherVideoJson>(new GsonParser<OtherVideoJson>(new TypeToken<OtherVideoJson>() {
        }.getType())) {
            @Override
            public void onResponse(OtherVideoJson result) {
                super.onResponse(result);
                if (result != null) {
                    try {
                        // Status 0 with non-null header and array counts as success; any other
                        // outcome leaves the adapter as it was.
                        if (result.result != null && result.actorVideoList != null && result.result.getStatus() == 0) {
                            // The array is copied into a new mutable list. An empty array still
                            // reaches setData, as an empty list.
                            adapter.setData(new ArrayList<>(Arrays.asList(result.actorVideoList)));
                        }
                    } catch (Exception e) {
                        // Exceptions while updating are printed and swallowed, so a bad response
                        // does not crash the screen.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // No extra handling on failure: the list keeps its old contents.
                super.onFailure(e);
            }
        });
    }
}
