/*
 * Logs in with a phone number and password, or starts a QQ, WeChat or Weibo authorisation through
 * UMShareAPI. A password login posts through UserHttpMethod.login; status 0 saves the actor with
 * UserCenter, stores the phone number and closes the screen. A successful social authorisation
 * passes only the platform on to LoginOtherActivity. The register and forgot-password links open
 * their screens and close this one. The UMShareAPI calls in onActivityResult, onSaveInstanceState
 * and onDestroy pass the activity's lifecycle to the SDK.
 */
package com.cytavex.producer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.bean.MovieTypeBean;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.UserHttpMethod;
import com.cytavex.producer.json.RegisterJson;
import com.cytavex.producer.tools.SettingUtil;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.IOException;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mTvGetPwd)
    TextView mTvGetPwd;
    @BindView(R.id.mTvRigister)
    TextView mTvRigister;
    @BindView(R.id.mBtLogin)
    Button mBtLogin;
    @BindView(R.id.mIvQQ)
    ImageView mIvQQ;
    @BindView(R.id.mIvWx)
    ImageView mIvWx;
    @BindView(R.id.mIvWeibo)
    ImageView mIvWeibo;
    /**
     * Progress dialog used by both the restore listener and authListener; it is created in
     * onCreate before either can fire.
     */
    private ProgressDialog dialog;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //预先加载电影类别
        MovieTypeBean.init();
        LineEntiy.init();
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中....");
        // Resumes an authorisation that was under way when the activity was recreated, using the
        // state saved in onSaveInstanceState. Unlike authListener, these callbacks only toast and
        // close the dialog, and do not go on to LoginOtherActivity.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(dialog);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(dialog);

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(dialog);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pre-fills the fields from stored values. loginSuccess stores an empty password, so after
        // a login here only the phone field ends up filled.
        if (!TextUtils.isEmpty(SettingUtil.getTagString("username"))) {
            mEtPhone.setText(SettingUtil.getTagString("username"));
            mEtPwd.setText(SettingUtil.getTagString("password"));
        }
    }

    @OnClick({R.id.mTvRigister, R.id.mBtLogin, R.id.mTvGetPwd, R.id.mIvQQ, R.id.mIvWx, R.id.mIvWeibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtLogin:
                String phones = mEtPhone.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // Only the trimmed length is checked, and it must be exactly 11. "1380013800", at
                // 10 characters, is rejected; digits are not checked.
                if (TextUtils.isEmpty(phones) || phones.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show("请输入密码");
                } else {
                    login(phones, pwd);
                }
                break;
            case R.id.mTvGetPwd:
                // finish() after launching means Back from the new screen does not return to this
                // one.
                ForgotPasswordActivity.launch(this);
                finish();
                break;
            case R.id.mTvRigister:
                RegisterActivity.launch(this);
                finish();
                break;
            case R.id.mIvQQ:
                // All three platforms share authListener; only the SHARE_MEDIA value differs.
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.mIvWx:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.mIvWeibo:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;

        }
    }

    /**
     * 登录成功
     */
    public void loginSuccess() {
        // finish() only schedules the close, so the phone field can still be read on the next
        // line.
        finish();
        SettingUtil.setTagString("username", mEtPhone.getText().toString().trim());
        // The password is not kept on the device; a password kept before is cleared.
        SettingUtil.setTagString("password", "");
    }

    /**
     * 登录
     */
    public void login(String phone, String pwd) {
        DialogTools.showWaitingDialog(this);
        // Every path through the callback, including an exception and a network failure, closes
        // the waiting dialog opened just above.
        UserHttpMethod.login(phone, pwd, new HttpCallback<RegisterJson>(new GsonParser<RegisterJson>(new TypeToken<RegisterJson>() {
        }.getType())) {

            @Override
            public void onResponse(RegisterJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // A missing body or a missing result block is reported as a server error and
                    // stops handling.
                    if (result == null || result.result == null) {
                        ToastUtil.show("登录失败，服务器异常");
                        return;
                    }
                    // Status 0 means success; any other status shows the server's own message.
                    if (result.result.getStatus() == 0) {
                        UserCenter.saveUser(result.getActor());
                        loginSuccess();
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply ends in a generic toast instead of a
                    // crash.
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

    /**
     * On success, only the platform is handed on and the data map is dropped; LoginOtherActivity
     * asks the SDK for the profile itself.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            LoginOtherActivity.launch(LoginActivity.this, platform);
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of the platform's login screen to the SDK, which then calls the
        // registered auth listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the SDK's authorisation state for fetchAuthResultWithBundle in onCreate to pick up
        // after recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


}
