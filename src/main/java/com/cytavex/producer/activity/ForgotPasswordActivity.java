/*
 * Lets a user reset a password by phone number. onClick checks the form, then either getCode or
 * forgotPwd sends the request. A status of 0 from getCode leads to getCodeSuccess, which starts a
 * 30-second countdown on the code button. The countdown is driven by run through the shared
 * handler and the time field. A status of 0 from forgotPwd leads to forgotSuccess, which opens
 * LoginActivity and finishes. onDestroy removes any pending tick, so the countdown stops with the
 * activity.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.UserHttpMethod;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * 找回密码
 */
public class ForgotPasswordActivity extends BaseActivity {


    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mBtLogin)
    Button mBtLogin;
    @BindView(R.id.mTvRegister)
    TextView mTvRegister;
    @BindView(R.id.mBtGetCode)
    Button mBtGetCode;
    /**
     * Created with no Looper argument while the activity is constructed, so it posts run to that
     * thread's looper, where run may update mBtGetCode.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the countdown. getCodeSuccess resets it to 30, and run lowers it by one per
     * tick.
     */
    int time = 30;

    /**
     * 启动当前Activity
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // until then they are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mBtGetCode, R.id.mBtLogin, R.id.mTvRegister})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mTvRegister:
                RegisterActivity.launch(this);
                break;
            case R.id.mBtGetCode:
                // The text is checked untrimmed here, so spaces count toward the 11 characters.
                String phone = mEtPhone.getText().toString();
                // Only emptiness and a length of exactly 11 are checked. The characters themselves
                // are not inspected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                getCode(phone);
                break;
            case R.id.mBtLogin:
                // All three inputs are trimmed before validation and submission.
                String phones = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phones) || phones.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入手机验证码");
                    return;
                }
                // Rejects lengths below 8, so an 8-character password is accepted.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 8) {
                    ToastUtil.show("请输入大于8位的密码");
                    return;
                }
                forgotPwd(phones, code,pwd);
                break;
        }
    }

    /**
     * Disables the button for the countdown. removeCallbacks comes before postDelayed so a second
     * successful request restarts a single chain; two chains would lower time twice per second.
     */
    public void getCodeSuccess() {
        mBtGetCode.setEnabled(false);
        time = 30;
        handler.removeCallbacks(run);
        handler.postDelayed(run, 1000);
    }


    /**
     * Each tick lowers time by one. Starting from 30, the button shows 29s after one second, then
     * 28s, down to 1s. The tick that brings time to 0 restores the label and re-enables the
     * button, about 30 seconds after getCodeSuccess.
     */
    private Runnable run = new Runnable() {
        public void run() {

            time--;
            if(time < 1) {
                mBtGetCode.setText("获取");
                mBtGetCode.setEnabled(true);
            } else {
                mBtGetCode.setText(time + "s");
                // Re-posts itself only while time is at least 1, so the chain ends by itself once
                // the label is restored.
                handler.postDelayed(run, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so run does not touch the button after the activity is destroyed.
        handler.removeCallbacks(run);
    }

    public void forgotSuccess() {
        // LoginActivity is started before finish, so this screen leaves the back stack as login
        // opens.
        LoginActivity.launch(this);
        ToastUtil.show("密码找回成功，请返回登录");
        finish();
    }


    public void getCode(final String phone) {
        // The waiting dialog opened here is closed first in both onResponse and onFailure.
        DialogTools.showWaitingDialog(this);
        UserHttpMethod.getForgotPwdCode(phone, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                // A null result is reported as a failed code request, and the countdown does not
                // start.
                if (result == null) {
                    ToastUtil.show("验证码获取失败");
                    return;
                }
                // Only status 0 starts the countdown. Any other status shows the message returned
                // in the result.
                if (result.getStatus() == 0) {
                    ToastUtil.show("验证码已发出");
                    getCodeSuccess();
                } else {
                    ToastUtil.show(result.getMsg());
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


    public void forgotPwd(String phone,String code,String pwd) {
        // Same dialog handling as getCode: the dialog is closed first in each callback.
        DialogTools.showWaitingDialog(this);
        UserHttpMethod.forgotPwd(phone, code, pwd, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    // Only status 0 reaches forgotSuccess. Otherwise the result's message is shown
                    // and the user stays on this screen.
                    if (result == null || result.getStatus() != 0) {
                        ToastUtil.show(result.getMsg());
                        return;
                    }

                    forgotSuccess();
                }catch (Exception e){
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



    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key opens LoginActivity explicitly and finishes. Returning true consumes
            // the event, so the default back handling is skipped. Other keys go to super.
            case KeyEvent.KEYCODE_BACK:
                LoginActivity.launch(this);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
