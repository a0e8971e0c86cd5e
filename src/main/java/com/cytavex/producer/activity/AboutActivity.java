/*
 * Shows the about screen and checks for an app update as soon as it opens. onCreate binds the
 * views and calls systemUpdate, whose response stores the server's version record in versionEntity
 * only when the status is 0. A later tap on the update row reads that record and compares its id
 * with FormBodyBuilder.versionCode. When the server's id is higher, a dialog shows the HTML
 * release notes and can open the download URL in a browser. The other rows open the function list,
 * the feedback form and the statement screen.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.VesionEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.AboutHttpMethod;
import com.cytavex.producer.http.FormBodyBuilder;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.VersionJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.vesionName)
    TextView vesionName;
    @BindView(R.id.functionTv)
    TextView functionTv;
    @BindView(R.id.systemUpdateTv)
    TextView systemUpdateTv;
    @BindView(R.id.OpinionTv)
    TextView OpinionTv;
    @BindView(R.id.mianzeTv)
    TextView mianzeTv;
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Starts the screen with a plain intent that has no extras and no new-task flag, so callers
     * pass an Activity context.
     */
    public static void launch(Context activity) {

        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist, and it must come before
        // systemUpdate because that response writes to vesionName.
        ButterKnife.bind(this);
        systemUpdate();
    }

    /**
     * Stays null until a response arrives with status 0; it is written only by the systemUpdate
     * callback and read only by the update click.
     */
    VesionEntity versionEntity;

    @OnClick({R.id.backIv, R.id.functionTv, R.id.systemUpdateTv, R.id.OpinionTv, R.id.mianzeTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.functionTv:
                AboutFunctionActivity.launch(this);
                break;
            case R.id.systemUpdateTv:
                // A null record means the check is still pending, failed, or returned a non-zero
                // status; in every one of these cases the user sees the same "already latest
                // version" message.
                if (versionEntity == null) {
                    ToastUtil.show("当前已最新版本");
                    return;
                }
                // For example, a server id of 12 with a local versionCode of 12 counts as current,
                // while 13 goes on to the dialog.
                if (versionEntity.id <= FormBodyBuilder.versionCode) {
                    ToastUtil.show("当前已最新版本");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("发现新版本" + versionEntity.versionName);
                // The release notes come from the server as HTML and are rendered with their
                // markup.
                builder.setMessage(Html.fromHtml(versionEntity.content));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only http and https addresses are handed to ACTION_VIEW; a null address
                        // or any other scheme shows a download-address error instead.
                        if (versionEntity.updateUrl != null && (versionEntity.updateUrl.startsWith("http://") || versionEntity.updateUrl.startsWith("https://"))) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(versionEntity.updateUrl));
                            startActivity(intent);
                        } else {
                            ToastUtil.show("下载地址错误");
                        }
                    }
                });
                // The cancel button has no action of its own; the dialog simply closes.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
            case R.id.OpinionTv:
                AboutOpinionActivity.launch(this);
                break;
            case R.id.mianzeTv:
                AboutStatementActivity.launch(this);
                break;
        }
    }


    /**
     * The waiting dialog opened here is closed on both the response path and the failure path, so
     * neither path leaves it on screen.
     */
    public void systemUpdate() {
        DialogTools.showWaitingDialog(this);
        AboutHttpMethod.systemUpdate(new HttpCallback<VersionJson>(new GsonParser<VersionJson>(new TypeToken<VersionJson>() {
        }.getType())) {
            @Override
            public void onResponse(VersionJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // A missing response, result block or version block shows a fetch-failed
                    // message and leaves versionEntity as it was.
                    if (result == null || result.result == null || result.DVersion == null) {
                        ToastUtil.show("版本信息获取失败");
                    } else {
                        // A non-zero status is ignored without any message, so versionEntity stays
                        // null.
                        if (result.result.getStatus() == 0) {
                            versionEntity = result.DVersion;
                            // The label changes only for a newer version; otherwise it keeps the
                            // text from the layout.
                            if (versionEntity.id > FormBodyBuilder.versionCode) {
                                vesionName.setText("发现新版本");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
            }
        });
    }

}
