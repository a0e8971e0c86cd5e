/*
 * Completes a third-party login for the platform passed in the intent. It fetches the platform
 * profile through UMShareAPI, fills the avatar and nickname, then calls bind with an empty code.
 * bind maps the platform to a type number and posts through ActorHttpMethod.otherLogin. A returned
 * actor is saved and the screen closes; otherwise the user enters a nickname and code and taps the
 * button to bind again. Back is swallowed, so the screen closes only through a branch of bind's
 * reply.
 */
package com.cytavex.producer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.OtherUserEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.OhterLoginJson;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.IOException;
import java.util.Map;

public class LoginOtherActivity extends BaseActivity {

    @BindView(R.id.mIvAvater)
    CircleImageView mIvAvater;
    @BindView(R.id.mEtNicekName)
    EditText mEtNicekName;
    @BindView(R.id.mEtYaoqingCode)
    EditText mEtYaoqingCode;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;
    @BindView(R.id.mBtLogin)
    Button mBtLogin;
    private ProgressDialog dialog;
    /**
     * Read from the intent in onCreate; used for each profile request and to choose type in bind.
     */
    SHARE_MEDIA  share_media;
    /**
     * Stays 0 if the platform is none of WEIXIN, QQ or SINA.
     */
    int type=0;

    public static void launch(Context activity, SHARE_MEDIA platform) {
        Intent intent = new Intent(activity, LoginOtherActivity.class);
        intent.putExtra("platform", platform);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        ButterKnife.bind(this);
        dialog = new ProgressDialog(LoginOtherActivity.this);
        dialog.setMessage("加载中....");
        // Reverses the putExtra in launch, which stores the SHARE_MEDIA as a Serializable.
        share_media=(SHARE_MEDIA)getIntent().getSerializableExtra("platform");
        // The profile arrives asynchronously in authListener.onComplete, which sets user.
        UMShareAPI.get(this).getPlatformInfo(this,share_media,authListener);
    }

    @OnClick({R.id.mBtLogin, R.id.mEtYaoqingCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtLogin:
                String nickname=mEtNicekName.getText().toString();
                if (TextUtils.isEmpty(nickname.trim())){
                    ToastUtil.show("昵称为空");
                    return;
                }
                String code=mEtYaoqingCode.getText().toString();
                if (TextUtils.isEmpty(code.trim())){
                    ToastUtil.show("邀请码不能为空");
                    return;
                }
                // If the profile has not arrived yet, it is requested again. The success path then
                // calls bind("") rather than bind with the typed code, so the user has to tap
                // again to send the code.
                if (user==null){
                    UMShareAPI.get(this).getPlatformInfo(this, share_media, authListener);
                }else{
                    user.name=nickname;
                    bind(code);
                }
                break;

        }
    }

    /**
     * Null until the profile callback builds it; bind passes it to the server as is.
     */
    OtherUserEntity user;
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            // Built from the map's "uid", "iconurl", "gender" and "name" entries.
            user = new OtherUserEntity(data.get("uid"), data.get("iconurl"), data.get("gender"), data.get("name"));
            PhotoUtil.loadingCircle(LoginOtherActivity.this, mIvAvater, data.get("iconurl"));
            mEtNicekName.setText(data.get("name"));
            // Tries the login straight away with an empty code, in case the account is already
            // bound.
            bind("");

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginOtherActivity.this, "用户信息获取失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginOtherActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 第三方账号绑定登录
     */
    public void bind(String code){
        // WEIXIN gives 1, QQ 2 and SINA 3; the ifs are separate, but a platform matches at most
        // one.
        if (share_media==SHARE_MEDIA.WEIXIN){
            type=1;
        }if (share_media==SHARE_MEDIA.QQ){
            type=2;
        }if (share_media==SHARE_MEDIA.SINA){
            type=3;
        }
        DialogTools.showWaitingDialog(this);
        ActorHttpMethod.otherLogin(user, type, code, new HttpCallback<OhterLoginJson>(new GsonParser<OhterLoginJson>(new TypeToken<OhterLoginJson>(){}.getType())) {

            @Override
            public void onResponse(OhterLoginJson result) {
               DialogTools.closeWaitingDialog();
               try {
                   if (result == null || result.result == null) {
                       ToastUtil.show("登录失败，服务器异常");
                       return;
                   }
                   // Status 0 without an actor shows the server message. It moves on to
                   // LoginOtherMobliesActivity with DLogin.id only when a code was given and that
                   // id is non-zero, so the automatic bind("") stays on this screen.
                   if (result.result.getStatus() == 0) {
                       if (result.actor==null){
                           ToastUtil.show(result.result.getMsg());
                           if (!TextUtils.isEmpty(code)&&result.DLogin.id!=0){
                               LoginOtherMobliesActivity.launch(LoginOtherActivity.this,result.DLogin.id);
                               finish();
                           }
                       }else{
                           // The actor is saved through UserCenter before the screen closes.
                           UserCenter.saveUser(result.actor);
                           finish();
                       }
                   } else {
                       ToastUtil.show(result.result.getMsg());
                   }
               }catch (Exception e){
                   ToastUtil.show("系统异常");
               }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("登录失败，请检测网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the SDK deliver the platform screen's result to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes Back, so this screen does not close on a Back press.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
