/*
 * Lets a user confirm a phone number by SMS code and link it to a login identified by an id passed
 * in the launch intent. A tap on the get-code button validates the number and requests a code; on
 * success a 30-second countdown on that button runs through a Handler. A tap on login validates
 * number and code and sends both with the id. On a zero status it saves the returned user and
 * opens MainActivity. The back key is consumed, so the screen is left only through these flows or
 * finish.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.OhterLoginJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class LoginOtherMobliesActivity extends BaseActivity {
  @BindView(R.id.mEtPhone)
  EditText mEtPhone;
  @BindView(R.id.mEtCode)
  EditText mEtCode;
  @BindView(R.id.mBtGetCode)
  Button mBtGetCode;
  @BindView(R.id.mBtLogin)
  Button mBtLogin;
  /**
   * Read from the intent extra in onCreate; 0 means the extra was absent, since 0 is the default
   * passed to getIntExtra.
   */
  int loginId;

  /**
   * The caller supplies the id that bind later sends with the phone and code.
   */
  public static void launch(Context activity , int loginId) {
    Intent intent = new Intent(activity, LoginOtherMobliesActivity.class);
    intent.putExtra("loginId",loginId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_other_moblies);
    ButterKnife.bind(this);
    loginId=getIntent().getIntExtra("loginId",0);
    // With no id the screen shows a toast and finishes.
    if(loginId==0){
      ToastUtil.show("缺少绑定id");
      finish();
    }
  }
  @OnClick({R.id.mBtGetCode, R.id.mBtLogin})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mBtGetCode:
        String phone =mEtPhone.getText().toString();
        // The raw field text must be exactly 11 characters; empty text is rejected by isEmpty
        // before the length test.
        if (TextUtils.isEmpty(phone)||phone.length()!=11){
          ToastUtil.show("请输入11位手机号码");
          return;
        }
        getCode(phone);
        break;
      case R.id.mBtLogin:
        // Here the text is trimmed first, so surrounding spaces do not count toward the 11
        // characters.
        String phones =mEtPhone.getText().toString().trim();
        String code =mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phones)||phones.length()!=11){
          ToastUtil.show("请输入11位手机号码");
          return;
        }
        if (TextUtils.isEmpty(code)){
          ToastUtil.show("请输入手机验证码");
          return;
        }
        bind(phones,code);
        break;
    }
  }

  private Handler handler = new Handler();
  /**
   * Seconds remaining in the countdown, reset to 30 by getCodeSuccess and lowered by run.
   */
  int time = 30;
  /**
   * Each run lowers time by one and reposts itself after a second. Starting from 30, the first run
   * shows 29s, and the thirtieth brings time to 0, which restores the label and re-enables the
   * button. The button therefore stays disabled about 30 seconds.
   */
  private Runnable run = new Runnable() {
    @Override
    public void run() {
      time--;
      if (time < 1) {
        mBtGetCode.setText("获取");
        mBtGetCode.setEnabled(true);
      } else {
        mBtGetCode.setText(time + "s");
        handler.postDelayed(run, 1000);
      }

    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing pending posts stops the countdown from touching the button after the activity is
    // destroyed.
    handler.removeCallbacks(run);
  }
  /**
   * Disables the button at once, then clears any running countdown before posting a new one, so
   * two countdowns never run together.
   */
  public void getCodeSuccess() {
    mBtGetCode.setEnabled(false);
    time = 30;
    handler.removeCallbacks(run);
    handler.postDelayed(run, 1000);
  }
  public void getCode(String phone) {
    DialogTools.showWaitingDialog(this);
    // The waiting dialog opened above is closed in both onResponse and onFailure.
    ActorHttpMethod.otherLoginSendSms(phone, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
    }.getType())) {

      @Override
      public void onResponse(ResultEntity result) {
        DialogTools.closeWaitingDialog();
        if (result == null) {
          ToastUtil.show("验证码获取失败");
          return;
        }
        // Only status 0 starts the countdown; any other status shows the server's message and
        // leaves the button enabled.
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


  public void bind(String phone , String code) {
    DialogTools.showWaitingDialog(this);
    ActorHttpMethod.otherLoginYanzhengSms(phone, code , loginId, new HttpCallback<OhterLoginJson>(new GsonParser<OhterLoginJson>(new TypeToken<OhterLoginJson>() {
    }.getType())) {

      @Override
      public void onResponse(OhterLoginJson result) {
        DialogTools.closeWaitingDialog();
        try {
          // A response without its result part is treated like no response.
          if (result == null||result.result==null) {
            ToastUtil.show("验证失败");
            return;
          }
          // On success result.actor is stored as the current user before MainActivity opens;
          // launch with true also finishes this activity and makes MainActivity open on its fourth
          // tab.
          if (result.result.getStatus() == 0) {
            UserCenter.saveUser(result.actor);
            MainActivity.launch(LoginOtherMobliesActivity.this, true);
          } else {
            ToastUtil.show(result.result.getMsg());
          }
        } catch (Exception e) {
          ToastUtil.show("系统异常");
        }
      }

      @Override
      public void onFailure(IOException e) {
        super.onFailure(e);
        DialogTools.closeWaitingDialog();
        ToastUtil.show("验证失败，请检测网络");
      }
    });
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode){
      case KeyEvent.KEYCODE_BACK:
        // Returning true consumes the back key, so it neither finishes the activity nor reaches
        // the superclass.
        return true;
    }
    return super.onKeyDown(keyCode,event);
  }
}
