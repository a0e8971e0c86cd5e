/*
 * Collects user feedback, made of required text and at most one photo, and posts it to the server.
 * The grid's list holds the paths of picked images plus one trailing null entry, which is drawn as
 * the add-photo cell. Tapping that cell opens ImgSelActivity, and onActivityResult rebuilds the
 * list from the returned paths. The field file holds the single path that is uploaded. Submitting
 * checks that the trimmed text is not empty, then calls submitYijian, which sends the user id, the
 * text and file, and closes the screen once the server reports status 0.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.AboutHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.photopicker.ImgSelActivity;
import com.cytavex.producer.photopicker.ImgSelConfig;
import com.cytavex.producer.tools.SettingUtil;
import com.cytavex.producer.view.GridDividerItemDecoration;
import com.cytavex.producer.view.ToastUtil;
import com.cytavex.producer.view.recyclerviewcommon.CommonAdapter;
import com.cytavex.producer.view.recyclerviewcommon.ViewHolder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AboutOpinionActivity extends BaseActivity {
    @BindView(R.id.backTv)
    TextView backTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.subTv)
    TextView subTv;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.edText)
    EditText edText;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, AboutOpinionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_opinion);
        ButterKnife.bind(this);
        // thumbnail height for the four-column picture grid
        mHeight = (SettingUtil.getDisplayWidthPixels() - SettingUtil.dip2px(this, 50.0F)) / 16 * 3;
        recylerView.setLayoutManager(new GridLayoutManager(this, 4));
        list = new ArrayList<>();
        // the null entry is the "add photo" cell at the end
        list.add(null);
        recylerView.addItemDecoration(new GridDividerItemDecoration(10));
        // The adapter is given list; later code changes list and then calls notifyDataSetChanged
        // to redraw the grid.
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, list, R.layout.item_share_pic) {

            @Override
            public void convert(final ViewHolder holder, final String pic) {
                // A null entry shows the add icon; any other entry is a file path loaded through
                // Glide as a bitmap.
                if (pic == null) {
                    ((ImageView) holder.getView(R.id.pic)).setImageResource(R.mipmap.add_photo_icon);
                } else {
                    Glide.with(AboutOpinionActivity.this).load(Uri.fromFile(new File(pic))).asBitmap().into(((ImageView) holder.getView(R.id.pic)));
                }
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, final int position) {
                // Each cell's height is forced to mHeight after the base binding, so every cell in
                // the grid has the same height.
                super.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams params = holder.getView(R.id.pic).getLayoutParams();
                params.height = mHeight;
                holder.getView(R.id.pic).setLayoutParams(params);
                // The last position is the add cell because the null entry is always appended
                // last. A tap on it opens the picker with the camera enabled and single selection,
                // using request code 1.
                if (position == getItemCount() - 1) {
                    holder.setOnClickListener(R.id.pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImgSelConfig.Builder builder = new ImgSelConfig.Builder()
                                    .needCamera(true)
                                    .multiSelect(false);
                            ImgSelActivity.startActivity(AboutOpinionActivity.this, builder.build(), 1);
                        }
                    });
                } else {
                    // Each photo cell gets a long-press delete prompt instead of a tap action.
                    holder.setOnLongClickListener(R.id.pic, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AboutOpinionActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("确认删除该照片");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes the entry at the position this cell was bound to and
                                    // then redraws the grid.
                                    list.remove(position);
                                    // the deleted picture is not sent with the feedback
                                    file = null;
                                    recylerView.getAdapter().notifyDataSetChanged();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                }
            }
        };
        recylerView.setAdapter(adapter);
    }

    List<String> list;
    private int mHeight = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            // The picker runs with single selection, so the first path is the one that gets
            // uploaded; an empty "result" list would throw here.
            file = result.get(0);
            // The list is rebuilt from the returned paths and the null add cell is appended again,
            // so it stays at the end.
            list.clear();
            list.addAll(result);
            list.add(null);
            recylerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Stays null when no photo is attached; it is passed unchanged to the upload.
     */
    String file;

    @OnClick({R.id.backTv, R.id.subTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.subTv:
                // Whitespace-only text counts as empty and only shows a prompt to enter feedback,
                // without making a request.
                if (TextUtils.isEmpty(edText.getText().toString().trim())) {
                    ToastUtil.show("请输入，反馈内容");
                    return;
                }
                submitYijian();
                break;
        }
    }

    /**
     * The user id is turned into a string by concatenation, the text is sent trimmed, and file may
     * be null.
     */
    public void submitYijian() {
        DialogTools.showWaitingDialog(this);
        AboutHttpMethod.submitYijian(UserCenter.getUserId() + "", edText.getText().toString().trim(), file, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        ToastUtil.show("反馈失败，请稍后再试");
                        return;
                    }
                    // Status 0 shows a success message and closes the screen; any other status
                    // shows the server's own message and keeps the form open.
                    if (result.getStatus() == 0) {
                        ToastUtil.show("反馈成功");
                        finish();
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure closes the waiting dialog and keeps the form so the user can
                // retry.
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("反馈失败请检查网络");
            }
        });
    }
}
