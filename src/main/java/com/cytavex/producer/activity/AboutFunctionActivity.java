/*
 * Shows a read-only list of feature descriptions taken from the about_function string array, one
 * row per string, in a NestFullListView. The back icon closes the screen.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.view.NestFullListView;
import com.cytavex.producer.view.NestFullListViewAdapter;
import com.cytavex.producer.view.NestFullViewHolder;

import java.util.Arrays;
import java.util.List;

public class AboutFunctionActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.lv)
    NestFullListView lv;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, AboutFunctionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_function);
        ButterKnife.bind(this);

        // Arrays.asList returns a fixed-size list backed by the resource array, so adding entries
        // to it or removing them would throw.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.about_function));
        NestFullListViewAdapter<String> adapter = new NestFullListViewAdapter<String>(R.layout.item_about_function, list) {
            @Override
            public void onBind(int pos, String o, NestFullViewHolder holder) {
                // Each string is written into the row's tv view; pos is not used.
                holder.setText(R.id.tv, o);
            }
        };
        lv.setAdapter(adapter);
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
}
