/*
 * Registration screen that checks the entered phone, SMS code, password and invite code before
 * sending them to the server. Tapping the get-code button sends a code request. On success, a
 * Handler-driven countdown keeps that button disabled for about 30 seconds. A successful
 * registration saves the returned user, stores the username, clears any stored password and opens
 * the main screen. Each request shows a waiting dialog that both the response and failure
 * callbacks close.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.UserHttpMethod;
import com.cytavex.producer.json.RegisterJson;
import com.cytavex.producer.tools.SettingUtil;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class RegisterActivity extends BaseActivity {

    public static void launch(Context activity){
        Intent intent = new Intent(activity,RegisterActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mBtGetCode)
    Button mBtGetCode;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mEtYaoqingCode)
    EditText mEtYaoqingCode;
    @BindView(R.id.mBtLogin)
    Button mBtLogin;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mBtGetCode, R.id.mBtLogin,R.id.mTvAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtGetCode:
                String phone = mEtPhone.getText().toString();
                // The get-code path checks the untrimmed text, while registration trims first;
                // both require exactly 11 characters.
                if(TextUtils.isEmpty(phone) || phone.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                getCode(phone);
                break;
            case R.id.mBtLogin:
                String phones = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String inviteCode = mEtYaoqingCode.getText().toString().trim();
                if(TextUtils.isEmpty(phones) || phones.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show("请输入手机验证码");
                    return;
                }
                // Passwords shorter than 8 characters are rejected, so an 8-character password
                // passes.
                if(TextUtils.isEmpty(pwd) || pwd.length()<8){
                    ToastUtil.show("请输入大于8位的密码");
                    return;
                }
                if(TextUtils.isEmpty(inviteCode)){
                    ToastUtil.show("请输入邀请码");
                    return;
                }
                register(phones,code,pwd,inviteCode);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so the countdown runnable runs there and may
     * update the button.
     */
    private Handler handler = new Handler();

    public void getCodeSuccess(){
        // Disabling the button blocks a new code request while the countdown runs.
        mBtGetCode.setEnabled(false);
        // restart the countdown from its full length
        time = 30;
        // Removing any pending tick before posting keeps a repeated success from running two tick
        // chains, which would make the countdown fall twice as fast.
        handler.removeCallbacks(run);
        handler.postDelayed(run,1000);
    }

    /**
     * Seconds left in the countdown; getCodeSuccess resets it and each tick decrements it.
     */
    int time = 30;
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // From 30, the first tick shows "29s" and the 29th shows "1s". The 30th tick brings
            // time to 0, restores the label and re-enables the button.
            time--;
            if(time<1){
                mBtGetCode.setText("获取");
                mBtGetCode.setEnabled(true);
            }else {
                mBtGetCode.setText(time + "s");
                handler.postDelayed(run,1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they never touch the button after the screen is destroyed.
        handler.removeCallbacks(run);
    }

    public void getCode(String phone){
        DialogTools.showWaitingDialog(this);
        UserHttpMethod.getCode(phone, new HttpCallback<ResultEntity>(
                new GsonParser<>(new TypeToken<ResultEntity>() {
                }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    // Status 0 means the code was sent; any other status shows the server's
                    // message.
                    if (result == null)
                        ToastUtil.show("验证码获取失败");
                    else if (result.getStatus() == 0) {
                        ToastUtil.show("验证码已发出");
                        getCodeSuccess();
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                } catch (Exception e){
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("验证码获取失败,请检测网络");
            }
        });
    }

    public void registerSuccess(){
        // Stores the trimmed phone field, which matches the number sent in the request.
        SettingUtil.setTagString("username",mEtPhone.getText().toString().trim());
        // The password is not kept on the device; a password kept before is cleared.
        SettingUtil.setTagString("password","");
        MainActivity.launch(RegisterActivity.this,true);
    }

    public void register(String phone,String code,String pwd,String inviteCode) {
        DialogTools.showWaitingDialog(this);
        UserHttpMethod.register(phone, pwd,code,inviteCode, new HttpCallback<RegisterJson>(
                new GsonParser<>(new TypeToken<RegisterJson>() {
                }.getType())) {
            @Override
            public void onResponse(RegisterJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    // The reply wraps its status in a nested result object, which must be present
                    // before its status is read.
                    if (result == null || result.result == null)
                        ToastUtil.show("注册失败，服务器异常");
                    else if (result.result.getStatus() == 0) {
                        // The returned user is saved before navigation, so the main screen can
                        // read it.
                        UserCenter.saveUser(result.getActor());
                        registerSuccess();
                    } else {
                        ToastUtil.show(result.result.getMsg());
                    }
                } catch (Exception e){
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("注册失败，请检测网络");
            }
        });
    }
}
