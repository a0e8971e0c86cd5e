/*
 * Screen for submitting a piece of text to the server. Cancel closes the screen. Submit checks
 * that the text is not empty and sends it through a group submit request. When the server returns
 * status 0, the screen shows the server's message and closes. Any other status also shows the
 * message, but the screen stays open with the text kept.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class ReleaseGroupActivity extends BaseActivity {

    public static void launch(Context activity){
        Intent intent = new Intent(activity,ReleaseGroupActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.cancelTv)
    Button cancelTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.btTv)
    Button btTv;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    @BindView(R.id.contentEt)
    EditText contentEt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_group);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancelTv, R.id.btTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                finish();
                break;
            case R.id.btTv:
                String content = contentEt.getText().toString();
                // Only an empty field is rejected; the text is not trimmed, so whitespace-only
                // content is sent.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.show("请完善信息，后再提交");
                    return;
                }
                sub(content);
                break;
        }
    }

    public void sub(String content) {
        // The dialog is shown before the request, and both callbacks close it, so it does not stay
        // up after a reply or a network error.
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.submitGroup(content, new HttpCallback<ResultEntity>(
                new GsonParser<>(new TypeToken<ResultEntity>() {
                }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null)
                        ToastUtil.show("服务器异常");
                    else if (result.getStatus() == 0) {
                        ToastUtil.show(result.getMsg());
                        finish();
                    } else {
                        // On a rejected submission, the entered text remains in the field, so the
                        // user can edit it and submit again.
                        ToastUtil.show(result.getMsg());
                    }
                } catch (Exception e){
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The base class's failure handling runs before the dialog is closed and the
                // network error is shown.
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("提交失败，请检测网络");
            }
        });
    }
}
