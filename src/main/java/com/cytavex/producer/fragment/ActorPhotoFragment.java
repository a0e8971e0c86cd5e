/*
 * Shows one actor's photos in a two-column staggered grid and hands the first photo's URL to the
 * hosting activity. newInstance stores the actor id in the fragment arguments; onCreate reads it
 * back, and onCreateView binds views, sets up the adapter and starts the request with that id. On
 * a successful response the adapter is filled. When at least one photo exists, bindPhoto is called
 * on the activity, so the host is cast to ActorPageActivity. onDestroyView releases the bindings
 * made in onCreateView.
 */
package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.adapter.ActorPhotoAdapter;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.OtherPhotoJson;
import com.cytavex.producer.view.StaggGridDividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ActorPhotoFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;
    ActorPhotoAdapter adapter;
    Unbinder unbinder;
    /**
     * Stays 0 when the fragment was created without arguments, and 0 is then the id sent in the
     * request.
     */
    private int actorId = 0;

    /**
     * Values go into the arguments Bundle rather than constructor fields, because Android restores
     * a fragment through the empty constructor and keeps only its arguments.
     */
    public static ActorPhotoFragment newInstance(String param1, int actorId) {
        ActorPhotoFragment fragment = new ActorPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt("actorId", actorId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorPhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 stays null and actorId stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            actorId = getArguments().getInt("actorId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_photo, container, false);
        // Binding must come before any use of recyclerView. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        adapter = new ActorPhotoAdapter(getActivity());
        // Two columns that scroll vertically; items of different heights are packed by column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggGridDividerItemDecoration(8));
        recyclerView.setAdapter(adapter);
        // The request runs every time the view is created, so returning to this fragment reloads
        // the photos.
        getUserPhoto();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void getUserPhoto() {
        ActorHttpMethod.findOtherActorPhoto(actorId, new HttpCallback<OtherPhotoJson>(new GsonParser<OtherPhotoJson>(new TypeToken<OtherPhotoJson>() {
        }.getType())) {
            @Override
            public void onResponse(OtherPhotoJson result) {
                super.onResponse(result);
                if (result != null) {
                    try {
                        // Status 0 counts as success, and both the result header and the photo
                        // array must be non-null. Otherwise the adapter keeps whatever it held
                        // before.
                        if (result.result != null && result.actorPhotoList != null && result.result.getStatus() == 0) {
                            // The array is copied into a new mutable list. An empty array still
                            // reaches setData, as an empty list.
                            adapter.setData(new ArrayList<>(Arrays.asList(result.actorPhotoList)));
                            // The length check keeps index 0 from being read on an empty array;
                            // with no photos, bindPhoto is never called.
                            if (result.actorPhotoList != null && result.actorPhotoList.length > 0) {
                                ((ActorPageActivity) getActivity()).bindPhoto(result.actorPhotoList[0].getPhotoUrl());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the update, including a failed cast of the activity, is
                        // printed and swallowed. In that case the grid may already be filled while
                        // bindPhoto was not reached.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
            }
        });
    }
}
