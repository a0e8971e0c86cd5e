/*
 * Collects a real name, an ID number and two ID-card photos, and submits them for verification.
 * onCreate calls getRealAuth, which fills the form from an existing card record and keeps that
 * record in actorCard. Photos are picked through ImgSelActivity with request codes 1 and 2.
 * onActivityResult shows each chosen photo and stores its path in file1 or file2. onClick
 * validates the form, then auth sends actorCard's id (or 0 when there is none) with the fields and
 * paths. When actorCard is set, the submit check does not require new photos.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cytavex.producer.R;
import com.cytavex.producer.bean.IDAuthEntity;
import com.cytavex.producer.bean.IDAuthJson;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.UserHttpMethod;
import com.cytavex.producer.photopicker.ImgSelActivity;
import com.cytavex.producer.photopicker.ImgSelConfig;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 实名认证
 */
public class IDVerificationActivity extends BaseActivity {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.subTv)
    TextView subTv;
    @BindView(R.id.mEtUserName)
    EditText mEtUserName;
    @BindView(R.id.mEtID)
    EditText mEtID;
    @BindView(R.id.addPhoteZ)
    TextView addPhoteZ;
    @BindView(R.id.photo01)
    ImageView photo01;
    @BindView(R.id.del01)
    ImageView del01;
    @BindView(R.id.addPhoteF)
    TextView addPhoteF;
    @BindView(R.id.photo02)
    ImageView photo02;
    @BindView(R.id.del02)
    ImageView del02;
    @BindView(R.id.activity_msg_detail)
    LinearLayout activityMsgDetail;
    /**
     * Local paths of newly picked front (file1) and back (file2) photos. They are null until a
     * photo is picked and are reset to null by the matching delete button. Images loaded from the
     * server record never set them.
     */
    String file1;
    String file2;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, IDVerificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idverification);
        ButterKnife.bind(this);
        // The fetch starts only after binding, so the response can fill the bound views.
        getRealAuth();
    }


    /**
     * The existing card record from getRealAuth. It stays null when the fetch fails or returns no
     * record. It decides whether photos are required and which msgId auth sends.
     */
    IDAuthEntity actorCard;

    public void getRealAuth() {
        DialogTools.showWaitingDialog(this);
        UserHttpMethod.getRealAuth(new HttpCallback<IDAuthJson>(new GsonParser<IDAuthJson>(new TypeToken<IDAuthJson>() {
        }.getType())) {
            @Override
            public void onResponse(IDAuthJson result) {
                DialogTools.closeWaitingDialog();
                // With a null result the form stays empty and actorCard stays null, so the user
                // must supply both photos.
                if (result == null) {
                    return;
                }
                try {
                    // A record is applied only when both result.result and crewCard exist and the
                    // status is 0.
                    if (result.result != null && result.crewCard != null) {
                        if (result.result.getStatus() == 0 && result.crewCard != null) {
                            actorCard = result.crewCard;
                            mEtID.setText(result.crewCard.cardNo);
                            mEtUserName.setText(result.crewCard.realName);
                            // Each stored image is shown only when its URL is non-empty. Otherwise
                            // the image and its delete icon keep the visibility set in the layout.
                            if (!TextUtils.isEmpty(actorCard.cardImg1)) {
                                PhotoUtil.loadingImg(IDVerificationActivity.this, photo01, result.crewCard.cardImg1);
                                photo01.setVisibility(View.VISIBLE);
                                del01.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(actorCard.cardImg2)) {
                                PhotoUtil.loadingImg(IDVerificationActivity.this, photo02, result.crewCard.cardImg2);
                                photo02.setVisibility(View.VISIBLE);
                                del02.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
            }
        });
    }


    @OnClick({R.id.backIv, R.id.subTv, R.id.addPhoteZ, R.id.del01, R.id.addPhoteF, R.id.del02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.subTv:
                // Name and ID are checked only for emptiness, untrimmed, so a field of spaces
                // passes.
                String name = mEtUserName.getText().toString();
                String id = mEtID.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.show("请输入身份证号码");
                    return;
                }

                // Photos are required only when no existing record was loaded. With actorCard set,
                // submission continues even when file1 or file2 is null, and auth passes those
                // nulls on.
                if (actorCard == null) {

                    if (TextUtils.isEmpty(file1)) {
                        ToastUtil.show("请选择身份证正面照片上传");
                        return;
                    }
                    if (TextUtils.isEmpty(file2)) {
                        ToastUtil.show("请选择身份证反面照片上传");
                        return;
                    }
                }
                auth();

                break;
            case R.id.addPhoteZ:
                // Single selection with the camera option. Request code 1 marks the front photo
                // and 2 the back, matched in onActivityResult.
                ImgSelConfig.Builder builder = new ImgSelConfig.Builder().needCamera(true).multiSelect(false);
                ImgSelActivity.startActivity(this, builder.build(), 1);
                break;
            case R.id.del01:
                // the deleted photo is not uploaded, nor counted by the submit check
                photo01.setVisibility(View.GONE);
                del01.setVisibility(View.GONE);
                file1 = null;
                break;
            case R.id.addPhoteF:
                ImgSelConfig.Builder builder2 = new ImgSelConfig.Builder().needCamera(true).multiSelect(false);
                ImgSelActivity.startActivity(this, builder2.build(), 2);
                break;
            case R.id.del02:
                photo02.setVisibility(View.GONE);
                del02.setVisibility(View.GONE);
                file2 = null;
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps any earlier photo and path.
        if (RESULT_OK == resultCode) {
            // The picker returns its selection under the "result" key. Only the first entry is
            // used, since multiSelect is off.
            ArrayList<String> result = data.getStringArrayListExtra("result");
            if (1 == requestCode) {
                Glide.with(this).load(Uri.fromFile(new File(result.get(0)))).asBitmap().into(photo01);
                photo01.setVisibility(View.VISIBLE);
                del01.setVisibility(View.VISIBLE);
                // The path is stored after the preview is set, so the submit check and auth see
                // this newest pick.
                file1 = result.get(0);
            } else if (2 == requestCode) {
                Glide.with(this).load(Uri.fromFile(new File(result.get(0)))).asBitmap().into(photo02);
                photo02.setVisibility(View.VISIBLE);
                del02.setVisibility(View.VISIBLE);
                file2 = result.get(0);
            }
        }
    }

    /**
     * Reads name and ID from the fields again instead of taking them from onClick.
     */
    public void auth() {

        String name = mEtUserName.getText().toString();
        String id = mEtID.getText().toString();

        DialogTools.showWaitingDialog(this);
        // 0 is sent when there is no existing record. Otherwise the record's id is sent; for
        // example, actorCard.id of 12 sends 12.
        int msgId = 0;
        if (actorCard != null) {
            msgId = actorCard.id;
        }
        // The user id becomes a String by concatenation with an empty string.
        UserHttpMethod.realAuth(msgId, UserCenter.getUser().getId() + "", name, id, file1, file2, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        ToastUtil.show("提交失败");
                        return;
                    }
                    // Status 0 closes the screen after the toast. Any other status keeps the form
                    // and shows the server message.
                    if (result.getStatus() == 0) {
                        ToastUtil.show("提交成功，等待审核..");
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
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                // A network failure leaves the form and the picked paths unchanged, so the user
                // can submit again.
                ToastUtil.show("提交失败，请检查网络");
            }
        });
    }

}
