/*
 * Screen for adding a shooting entry to a message or editing an existing one, holding a shooting
 * date and time, a location and a head count. Callers pick the mode through one of the two launch
 * overloads: an int messageId means add, and a serialized RoleEntity means edit, in which case
 * onCreate prefills the form from the role. Tapping the time field chains a date dialog into a
 * time dialog, and these fill the shared date and timeStr fields. The submit button checks those
 * fields plus the city and count fields, then sends either the update or the add request, and the
 * screen closes once the server reports status 0.
 */
package com.cytavex.producer.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.RoleEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.tools.Utils;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Calendar;

public class UpdtateAndAddMolreRoleActivity extends BaseActivity {


    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeBt)
    TextView timeBt;
    @BindView(R.id.cityBt)
    EditText cityBt;
    @BindView(R.id.personCountEt)
    EditText personCountEt;
    @BindView(R.id.subTv)
    TextView subTv;
    /**
     * Target message for add mode. It stays 0 when the intent carries no "messageId" extra, and it
     * is ignored at submit once role is set.
     */
    int messageId = 0;
    /**
     * Non-null only in edit mode. Its messageId and id identify the record that the update request
     * changes.
     */
    RoleEntity role;

    /**
     * Opens the screen in add mode. No "role" extra is sent, so onCreate leaves role null.
     */
    public static void launch(Context activity, int messageId) {
        Intent intent = new Intent(activity, UpdtateAndAddMolreRoleActivity.class);
        intent.putExtra("messageId", messageId);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode by passing the role as a Serializable extra under "role".
     */
    public static void launch(Context activity, RoleEntity role) {
        Intent intent = new Intent(activity, UpdtateAndAddMolreRoleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("role", role);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updtate_and_add_molre_role);
        ButterKnife.bind(this);
        messageId = getIntent().getIntExtra("messageId", 0);
        // Both extras are read whatever the mode. A present role decides edit mode and overrides
        // messageId at submit.
        role = (RoleEntity) getIntent().getSerializableExtra("role");
        if (role != null) {
            titleTv.setText("修改群演信息");
            // Prefixing an empty string turns the int count into text; setText(int) would instead
            // treat the number as a string resource id.
            personCountEt.setText("" + role.personCount);
            // A byTime of zero or less means no stored time. Date, timeStr and the time field then
            // stay empty, so submit asks for a date.
            if (role.byTime > 0) {
                // Seeds date and timeStr (in the pickers' "H:m" form) so that submitting without
                // reopening the picker sends the stored date and time.
                date = Utils.getDateTimeM(role.byTime);
                Calendar byTime = Calendar.getInstance();
                byTime.setTimeInMillis(role.byTime);
                // Hour and minute are not zero-padded, so 9:05 becomes "9:5", the same form the
                // time picker writes.
                timeStr = "" + byTime.get(Calendar.HOUR_OF_DAY) + ":" + byTime.get(Calendar.MINUTE);
                timeBt.setText(Utils.getDateTimeM(role.byTime));
            }
            if (!TextUtils.isEmpty(role.city)) {
                cityBt.setText(role.city);
            }

        }
    }

    @OnClick({R.id.backIv, R.id.subTv, R.id.timeBt, R.id.cityBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.subTv:
                // A typed city alone is not enough; date and time are only set by the pickers or
                // by a prefilled role, and a time dialog cancelled leaves no time.
                if (TextUtils.isEmpty(date) || TextUtils.isEmpty(timeStr)) {
                    ToastUtil.show("请选择拍摄日期");
                    return;
                }
                if (TextUtils.isEmpty(cityBt.getText().toString())) {
                    ToastUtil.show("请输入拍摄地");
                    return;
                }
                String personCount = personCountEt.getText().toString();
                if (TextUtils.isEmpty(personCount)) {
                    ToastUtil.show("请输入群演人数");
                    return;
                }
                // Edit mode sends the role's own messageId and id rather than the intent's
                // messageId. The return keeps the add request from also running.
                if (role != null) {
                    updateMoreRoles(role.messageId, role.id, personCount, date + " " + timeStr, cityBt.getText().toString());
                    return;
                }
                // The time argument is date and timeStr joined by one space, so a picked day
                // followed by "14:30" is sent as that day, a space and "14:30".
                addMoreRoles(messageId, personCount, date + " " + timeStr, cityBt.getText().toString());

                break;
            case R.id.timeBt:
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                    /**
                     * params：datePicker：该事件关联的组件
                     * params：year：当前选择的年
                     * params：monthOfYear：当前选择的月
                     * params：dayOfMonth：当前选择的日
                     */
                    @Override
                    public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {

                        // DatePicker months count from 0, hence the +1. No part is zero-padded, so
                        // month index 0 and day 7 end in "-1-7". Calling selectTime right after
                        // means a picked day always leads straight to choosing a time.
                        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        selectTime();
                    }
                };

                // The dialog always opens on today's date, even in edit mode where a stored date
                // exists.
                Calendar now = Calendar.getInstance();
                //创建一个DatePickerDialog实例，并返回
                Dialog dialog = new XDatePickDialog(UpdtateAndAddMolreRoleActivity.this, dateListener,
                        // 传入年份
                        now.get(Calendar.YEAR),
                        // 传入月份
                        now.get(Calendar.MONTH),
                        // 传入天数
                        now.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
    }


    /**
     * Second step after a day is chosen. timeStr and the field text change only when a time is
     * confirmed, so dismissing leaves timeStr as it was while date already holds the new day.
     */
    public void selectTime() {

        // Opens at 12:00 in 24-hour mode, so hourOfDay runs from 0 to 23.
        tpDialog tp = new tpDialog(UpdtateAndAddMolreRoleActivity.this, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                timeStr = "" + hourOfDay + ":" + minute;
                // The field shows the same combined value that the submit button will send.
                timeBt.setText(date + " " + timeStr);
            }
        }, 12, 0, true);
        tp.show();

    }

    /**
     * Shared by the pickers, the edit prefill and submit. It is null until one of them sets it,
     * and submit treats an empty value as missing.
     */
    String date;
    String timeStr;

    /**
     * The empty onStop replaces the base dialog's own stop handling, so nothing from
     * TimePickerDialog.onStop runs when this dialog stops.
     */
    class tpDialog extends TimePickerDialog {
        @Override
        protected void onStop() {
        }

        public tpDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);
        }

    }

    /**
     * Applies the same empty-onStop override as tpDialog to the date dialog. The themed
     * constructor passes a theme resource id through.
     */
    public class XDatePickDialog extends DatePickerDialog {

        public XDatePickDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);

        }

        @Override
        protected void onStop() {

        }

        public XDatePickDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, theme, callBack, year, monthOfYear, dayOfMonth);

        }

    }

    /**
     * Shows a blocking wait dialog and closes it on every outcome. Status 0 shows the server
     * message and finishes the screen, and any other status shows the message and keeps the form.
     * A null parse result or an IOException shows a fixed failure toast.
     */
    public void addMoreRoles(int messageID, String personCount, String date, String city) {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.addMoreRoles(messageID, personCount, date, city, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                if (result == null) {
                    ToastUtil.show("添加失败");
                    return;
                }
                if (result.getStatus() == 0) {
                    ToastUtil.show(result.getMsg());
                    finish();
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("添加失败，请检测网络");
            }
        });
    }

    /**
     * Follows the same flow as addMoreRoles but also sends the record id, and uses failure toasts
     * worded for editing.
     */
    public void updateMoreRoles(int messageID, int id, String personCount, String date, String city) {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.updateMoreRoles(messageID, id, personCount, date, city, new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                if (result == null) {
                    ToastUtil.show("修改失败");
                    return;
                }
                if (result.getStatus() == 0) {
                    ToastUtil.show(result.getMsg());
                    finish();
                } else {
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
}
