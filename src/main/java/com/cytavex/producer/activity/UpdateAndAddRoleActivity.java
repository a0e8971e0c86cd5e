/*
 * Form screen that either creates a new role under a message or edits an existing RoleEntity,
 * depending on which launch overload started it. onCreate reads the intent extras and, in edit
 * mode, fills the inputs from the role. The line, sex and city dialogs store their picks in the
 * lineId, sex and city fields, and line and sex also go into the role when editing. A tap on
 * submit validates the inputs in order and stops at the first problem with a toast. It then builds
 * or updates a RoleEntity and sends it through GroupHttpMethod, with a waiting dialog shown until
 * a callback closes it. A reply status of 0 closes the screen.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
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

import com.cytavex.producer.R;
import com.cytavex.producer.bean.CityEntity;
import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.RoleEntity;
import com.cytavex.producer.diloag.CityDialog;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.diloag.LineDialog;
import com.cytavex.producer.diloag.ProvinceDialog;
import com.cytavex.producer.diloag.SexDialog;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public class UpdateAndAddRoleActivity extends BaseActivity {


    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.subTv)
    TextView subTv;
    @BindView(R.id.jueseEt)
    EditText jueseEt;
    @BindView(R.id.lineBt)
    TextView lineBt;
    @BindView(R.id.sexBt)
    TextView sexBt;
    @BindView(R.id.ageDEt)
    EditText ageDEt;
    @BindView(R.id.ageTEt)
    EditText ageTEt;
    @BindView(R.id.heightDEt)
    EditText heightDEt;
    @BindView(R.id.heightTEt)
    EditText heightTEt;
    @BindView(R.id.weihtDEt)
    EditText weihtDEt;
    @BindView(R.id.weihtTEt)
    EditText weihtTEt;
    @BindView(R.id.tagEt1)
    EditText tagEt1;
    @BindView(R.id.tagEt2)
    EditText tagEt2;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.addressLL)
    LinearLayout addressLL;
    @BindView(R.id.cityBt)
    TextView cityBt;

    /**
     * Stays 0 when the intent has no "messageId" extra, as in edit mode. Only the create path
     * copies it into the new role.
     */
    int messageId = 0;
    /**
     * -1 means no sex has been picked yet and blocks submission. The dialog sets 1 or 0, and edit
     * mode takes the role's value.
     */
    int sex = -1;
    /**
     * 0 means no line has been picked and blocks submission. Any value above 1 shows the address
     * row and makes a city required.
     */
    int lineId = 0;
    /**
     * Empty until a city is chosen. In edit mode it is taken from the role only when the role's
     * city is non-empty.
     */
    String city = "";
    /**
     * Non-null only in edit mode. The sex and line dialogs and the submit step all write into this
     * same object before it is sent.
     */
    RoleEntity role;

    /**
     * Starts the screen in create mode. No role extra is set, so role stays null and submit builds
     * a new RoleEntity carrying this messageId.
     */
    public static void launch(Context activity,int messageId) {
        Intent intent = new Intent(activity, UpdateAndAddRoleActivity.class);
        intent.putExtra("messageId",messageId);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen in edit mode. The role travels as a Serializable extra under "role", and
     * onCreate reads it back from that key.
     */
    public static void launch(Context activity, RoleEntity role) {
        Intent intent = new Intent(activity, UpdateAndAddRoleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("role", role);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_role);
        ButterKnife.bind(this);
        messageId = getIntent().getIntExtra("messageId", 0);
        role = (RoleEntity) getIntent().getSerializableExtra("role");
        if (role != null) {
          titleTv.setText("修改角色信息");
          jueseEt.setText(role.roleName);
          lineBt.setText(LineEntiy.getLine(role.lineId));
          ageDEt.setText(role.ageLow+"");
          ageTEt.setText(role.ageHigh+"");
          heightDEt.setText(role.heightLow+"");
          heightTEt.setText(role.heightHigh+"");
          weihtDEt.setText(role.weightLow+"");
          weihtTEt.setText(role.weightHigh+"");
          tagEt1.setText(role.labelName1);
          tagEt2.setText(role.labelName2);
          descEt.setText(role.biography);
          lineId=role.lineId;
          // This is the same visibility rule as in the line dialog callback: lineId 2 shows the
          // address row, and lineId 1 hides it.
          if(lineId>1){
            addressLL.setVisibility(View.VISIBLE);
          }else {
            addressLL.setVisibility(View.GONE);
          }
          sex = role.sex;
          // Any stored sex other than 0 is shown as "男", while the sex field keeps the raw value.
          if (role.sex == 0) {
            sexBt.setText("女");
          } else {
            sexBt.setText("男");
          }
          // An empty role city leaves city as "". A line above 1 will then still require a city
          // pick before submit.
          if(!TextUtils.isEmpty(role.city)){
            cityBt.setText(role.city);
            city = role.city;
          }
        }
    }
    @OnClick({R.id.backIv, R.id.subTv,R.id.lineBt,R.id.sexBt,R.id.cityBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.subTv:
                // Every input is trimmed, so text made only of spaces counts as empty in the
                // checks below.
                String roleName = jueseEt.getText().toString().trim();
                String ageLow = ageDEt.getText().toString().trim();
                String ageHigh = ageTEt.getText().toString().trim();
                String heightLow = heightDEt.getText().toString().trim();
                String heightHigh = heightTEt.getText().toString().trim();
                String weightLow = weihtDEt.getText().toString().trim();
                String weightHigh = weihtTEt.getText().toString().trim();
                String labelName1 = tagEt1.getText().toString().trim();
                String labelName2 = tagEt2.getText().toString().trim();
                String biography = descEt.getText().toString().trim();
                // The checks run in on-screen order and stop at the first failure. Each break
                // leaves the switch without sending anything.
                if(TextUtils.isEmpty(roleName)){
                    ToastUtil.show("请输入角色名");
                    break;
                }
                if(lineId==0){
                    ToastUtil.show("请选择线位");
                    break;
                }
                if(sex==-1){
                    ToastUtil.show("请选择性别");
                    break;
                }
                if(TextUtils.isEmpty(ageLow)){
                    ToastUtil.show("请输入年龄下线");
                    break;
                }
                if(TextUtils.isEmpty(ageHigh)){
                    ToastUtil.show("请输入年龄上线");
                    break;
                }
                if(TextUtils.isEmpty(heightLow)){
                    ToastUtil.show("请输入身高下线");
                    break;
                }
                if(TextUtils.isEmpty(heightHigh)){
                    ToastUtil.show("请输入身高上线");
                    break;
                }
                if(TextUtils.isEmpty(weightLow)){
                    ToastUtil.show("请输入体重下线");
                    break;
                }
                if(TextUtils.isEmpty(weightHigh)){
                    ToastUtil.show("请输入体重上线");
                    break;
                }
                if(TextUtils.isEmpty(labelName1)){
                    ToastUtil.show("请完善个性标签1");
                    break;
                }
                if(TextUtils.isEmpty(labelName2)){
                    ToastUtil.show("请完善个性标签2");
                    break;
                }
                if(TextUtils.isEmpty(biography)){
                    ToastUtil.show("请输入人数小传");
                    break;
                }
                // A city is required only when the line id is above 1, which matches when the
                // address row is visible.
                if(lineId>1&&TextUtils.isEmpty(city)){
                    ToastUtil.show("请选择拍摄城市");
                    break;
                }
                try {
                    // Each number is parsed once here so that input such as "1.5", "abc" or a
                    // value beyond int range gives one toast before any field is written. The
                    // parsed values are thrown away and parsed again below.
                    for (String number : new String[]{ageLow, ageHigh, heightLow, heightHigh, weightLow, weightHigh}) {
                        Integer.valueOf(number);
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.show("年龄、身高、体重请输入整数");
                    break;
                }
                // lineId and sex are not copied here because the line and sex dialog callbacks
                // already wrote them into role.
                if(role!=null){
                    role.roleName=roleName;
                    // The numbers are whole and within int range (checked above). Low values are
                    // never compared with high ones, so a low of 30 and a high of 20 are both
                    // accepted.
                    role.ageLow=Integer.valueOf(ageLow);
                    role.ageHigh=Integer.valueOf(ageHigh);
                    role.heightLow=Integer.valueOf(heightLow);
                    role.heightHigh=Integer.valueOf(heightHigh);
                    role.weightLow=Integer.valueOf(weightLow);
                    role.weightHigh=Integer.valueOf(weightHigh);
                    role.labelName1=labelName1;
                    role.labelName2=labelName2;
                    role.biography=biography;
                    role.city=city;
                    update(role);
                }else {
                    // In create mode, messageId links the new role to the message that was given
                    // at launch.
                    RoleEntity roleEntity = new RoleEntity();
                    roleEntity.messageId=messageId;
                    roleEntity.lineId=lineId;
                    roleEntity.roleName = roleName;
                    roleEntity.ageLow = Integer.valueOf(ageLow);
                    roleEntity.ageHigh = Integer.valueOf(ageHigh);
                    roleEntity.heightLow = Integer.valueOf(heightLow);
                    roleEntity.heightHigh = Integer.valueOf(heightHigh);
                    roleEntity.weightLow = Integer.valueOf(weightLow);
                    roleEntity.weightHigh = Integer.valueOf(weightHigh);
                    roleEntity.labelName1 = labelName1;
                    roleEntity.labelName2 = labelName2;
                    roleEntity.biography = biography;
                    roleEntity.sex=sex;
                    roleEntity.city=city;
                    add(roleEntity);
                }
                break;
            case R.id.sexBt:
                // A dialog title of "男" maps to 1, and any other title maps to 0. In edit mode the
                // value is written straight into role as well.
                SexDialog.show(this, new SexDialog.SexCallBack() {
                    @Override
                    public void onSelect(String title) {
                        sexBt.setText(title);
                        if(title.equals("男")){
                            sex=1;
                        }else {
                            sex=0;
                        }
                        if(role!=null){
                            role.sex=sex;
                        }
                    }
                });
                break;
            case R.id.lineBt:
               // The dialog supplies both the label and the id. The id drives validation and
               // whether the address row is shown.
               LineDialog.show(this, new LineDialog.LineCallBack() {
                   @Override
                   public void onSelect(String title, int id) {
                       lineBt.setText(title);
                       lineId=id;
                       if(role!=null){
                           role.lineId=id;
                       }
                       if(lineId>1){
                           addressLL.setVisibility(View.VISIBLE);
                       }else {
                           addressLL.setVisibility(View.GONE);
                       }
                   }
               });
                break;
            case R.id.cityBt:
               // Picking a province does not set a city. Its id fetches that province's city list,
               // and only a city chosen from that list fills city.
               ProvinceDialog.show(this, new ProvinceDialog.ProvinceCallBack() {
                   @Override
                   public void onSelect(String name, int id) {
                       selectCity(id);
                   }
               });
                break;
        }
    }


    /**
     * Sends a new role to the server. The waiting dialog shown here is closed in both the response
     * and the failure callback.
     */
    public void add(RoleEntity role) {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.addRoles(role, new HttpCallback<ResultEntity>(new GsonParser<>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                // A null result counts as a failed add. Status 0 shows the server message and
                // closes the screen, and any other status shows the message and keeps the form
                // open for another try.
                if (result == null) {
                    ToastUtil.show("添加失败");
                } else if (result.getStatus() == 0) {
                  ToastUtil.show(result.getMsg());
                  finish();
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The superclass handling runs first. Then the waiting dialog is closed and a
                // network-error toast is shown.
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
              ToastUtil.show("添加失败，请检测网络");
            }
        });
    }
  /**
   * Follows the same flow as add, but sends the edited role to the update request and uses the
   * edit-failure texts.
   */
  public void update(RoleEntity role) {
    DialogTools.showWaitingDialog(this);
    GroupHttpMethod.updateRoles(role,new HttpCallback<ResultEntity>(new GsonParser<>(new TypeToken<ResultEntity>() {}.getType())) {
      @Override
      public void onResponse(ResultEntity result) {
        DialogTools.closeWaitingDialog();
        if(result==null){
          ToastUtil.show("修改失败");
        }else if(result.getStatus()==0){
          ToastUtil.show(result.getMsg());
          finish();
        }else{
          ToastUtil.show(result.getMsg());
        }
      }
      @Override
      public void onFailure(IOException e) {
        super.onFailure(e);
        DialogTools.closeWaitingDialog();
        ToastUtil.show("修改失败，请检测网络");
      }
    });
  }

  /**
   * Asks the server for the cities of the given province id. A null or empty list is treated as a
   * failed lookup, and only a non-empty list opens the city dialog.
   */
  public void selectCity(int province){
      DialogTools.showWaitingDialog(this);
      GroupHttpMethod.selectCityList(province,new HttpCallback<List<CityEntity>>(new GsonParser<>(new TypeToken<List<CityEntity>>() {}.getType())) {
            @Override
            public void onResponse(List<CityEntity> result) {
                DialogTools.closeWaitingDialog();
                if(result==null||result.size()==0){
                    ToastUtil.show("城市信息查询失败");
                }else {
                  CityDialog.show(UpdateAndAddRoleActivity.this, result, new CityDialog.CityCallBack() {
                    @Override
                    public void onSelect(String cityName) {
                        // Only this callback sets city, and it updates the button text at the same
                        // time so the two stay in step.
                        city = cityName;
                        cityBt.setText(city);
                    }
                  });
                }
            }
            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
              ToastUtil.show("城市信息查询失败，请检测网络");
            }
        });
  }

}
