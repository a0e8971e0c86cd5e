/*
 * Shows the logged-in user's profile as an editable form and saves edits back to the server.
 * onCreateView takes the user from UserCenter and fills the fields with showUser; only when a user
 * exists does it watch the name and phone fields. onChange compares the name, phone and sex shown
 * against that user and shows the save button only when they differ. onClick routes each tapped
 * view: save validates the input and calls updateUserInfo, whose success stores the returned user
 * in UserCenter and reloads user.
 */
package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.AboutActivity;
import com.cytavex.producer.activity.IDVerificationActivity;
import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.activity.MainActivity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.common.UserEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.diloag.SexDialog;
import com.cytavex.producer.diloag.ShareDialog;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.UserHttpMethod;
import com.cytavex.producer.json.RegisterJson;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class MineTabFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.shimingRL)
    FrameLayout shimingRL;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.usernameEt)
    EditText usernameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.saveBt)
    Button saveBt;
    @BindView(R.id.zxingCardTv)
    TextView zxingCardTv;
    @BindView(R.id.yaoqingTv)
    TextView yaoqingTv;
    @BindView(R.id.aboutTv)
    TextView aboutTv;
    @BindView(R.id.exitLoginTv)
    TextView exitLoginTv;

    /**
     * This is the user the form is compared with. It is null when nobody was logged in as the view
     * was made, and then the watchers, onChange, saving and the shimingRL tap all do nothing.
     */
    UserEntity user = null;

    public static MineTabFragment newInstance(String param1, String param2) {
        MineTabFragment fragment = new MineTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MineTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_tab, container, false);
        ButterKnife.bind(this, view);

        // The user is read once per view creation; later changes reach this tab only through
        // onHiddenChanged or a successful save.
        user = UserCenter.getUser();
        if (user != null) {
            showUser();

            // The watchers are added after showUser, so the first fill does not run onChange. From
            // then on every edit of name or phone re-runs it, and the save button tracks whether
            // the text still matches user.
            usernameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            phoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        return view;
    }

    /**
     * Fills the form from user.
     */
    private void showUser() {
        usernameEt.setText(user.getRealName());
        phoneEt.setText(user.getMobile());
        // Sex 0 shows one label and any other value shows the other; onChange builds the same
        // label to compare, and the save handler maps it back to a number.
        if (user.getSex() == 0)
            sexTv.setText("女");
        else
            sexTv.setText("男");
        // Examine values 1 and 2 have their own labels; every other value, such as 0, gets the
        // third.
        if (user.getExamine() == 1)
            stateTv.setText("已认证");
        else if (user.getExamine() == 2)
            stateTv.setText("未通过");
        else
            stateTv.setText("未验证");
    }

    /**
     * MainActivity only hides and shows this tab, so a log-out and a log-in as another crew happen
     * while it is hidden: on showing, the crew now logged in is shown and saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Because ids are compared, showing the tab again with the same user keeps any unsaved
        // edits.
        if (!hidden && user != null && user.getId() != UserCenter.getUserId()) {
            user = UserCenter.getUser();
            showUser();
            // sexTv has no watcher, so this last call is what takes the newly written sex label
            // into account.
            onChange();
        }
    }

    /**
     * Sex is compared through its label: the user's sex is turned into the same text showUser
     * writes and matched against sexTv. For example, changing the name field away from the saved
     * name shows the button, and typing it back hides it.
     */
    private void onChange() {
        if (user != null) {
            String sex;
            if (user.getSex() == 0)
                sex = "女";
            else
                sex = "男";
            if (usernameEt.getText().toString().equals(user.getRealName()) &&
                    phoneEt.getText().toString().equals(user.getMobile()) &&
                    sexTv.getText().toString().equals(sex)) {
                saveBt.setVisibility(View.GONE);
            } else {
                saveBt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A single handler for all tappable views; ButterKnife wires it to each listed id.
     */
    @OnClick({R.id.zxingCardTv, R.id.exitLoginTv, R.id.saveBt, R.id.shimingRL, R.id.yaoqingTv, R.id.aboutTv, R.id.sexTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sexTv:
                //出现弹框。
                SexDialog.show(getActivity(), new SexDialog.SexCallBack() {
                    @Override
                    public void onSelect(String title) {
                        sexTv.setText(title);
                        onChange();
                    }
                });
                break;
            case R.id.saveBt:
                // The checks run in order and stop at the first one that fails: a name that is not
                // blank, a chosen sex, then a phone of exactly 11 characters after trimming.
                if (TextUtils.isEmpty(usernameEt.getText().toString().trim())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(sexTv.getText().toString())) {
                    ToastUtil.show("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim()) || phoneEt.getText().toString().trim().length() != 11) {
                    ToastUtil.show("请填写正确的手机号码");
                    return;
                }
                // Only the label that showUser writes for a non-zero sex gives 1; any other label
                // gives 0.
                int sex = 0;
                if (sexTv.getText().toString().equals("男"))
                    sex = 1;
                updateUserInfo(usernameEt.getText().toString().trim(), phoneEt.getText().toString().trim(), sex);
                break;
            case R.id.shimingRL:
                // With no user nothing happens; an examine value of 1 only shows a toast, and any
                // other value opens IDVerificationActivity.
                if (user != null) {
                    if (user.getExamine() == 1) {
                        ToastUtil.show("实名认证已通过");
                    } else {
                        IDVerificationActivity.launch(getActivity());
                    }
                }
                break;
            case R.id.zxingCardTv:
                getCode();
                break;
            case R.id.yaoqingTv:
                ShareDialog.show(getActivity());
                break;
            case R.id.aboutTv:
                AboutActivity.launch(getActivity());
                break;
            case R.id.exitLoginTv:
                // User data is cleared before LoginActivity opens. The cast requires the host to
                // be MainActivity, whose onGotoFirst is then called.
                UserCenter.exitUser();
                LoginActivity.launch(getActivity());
                ((MainActivity) getActivity()).onGotoFirst();
                break;
        }
    }


    public void getCode() {
        // Both callbacks close the waiting dialog; a failure closes it without any toast.
        DialogTools.showWaitingDialog(getActivity());
        UserHttpMethod.getCode(new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {

            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                if (result != null) {
                    try {
                        // Status 0 shows the server message as a long Toast; other statuses go
                        // through ToastUtil.
                        if (result.getStatus() == 0) {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
            }
        });
    }

    public void updateUserInfo(String username, String phone, int sex) {
        // Without a user nothing is sent and no dialog appears.
        if (user != null) {
            // A new UserEntity is sent, carrying the current user's id plus the edited name, phone
            // and sex.
            UserEntity ue = new UserEntity();
            ue.setId(user.getId());
            ue.setMobile(phone);
            ue.setRealName(username);
            ue.setSex(sex);
            DialogTools.showWaitingDialog(getActivity());
            UserHttpMethod.updateUserInfo(ue, new HttpCallback<RegisterJson>(new GsonParser<RegisterJson>(new TypeToken<RegisterJson>() {
            }.getType())) {

                @Override
                public void onResponse(RegisterJson result) {
                    DialogTools.closeWaitingDialog();
                    try {
                        if (result == null || result.result == null) {
                            ToastUtil.show("资料修改失败，服务器异常");
                            return;
                        }
                        if (result.result.getStatus() == 0) {
                            ToastUtil.show(result.result.getMsg());
                            // The user the server returns is stored and read back, so later
                            // onChange calls compare against the saved values and the button stays
                            // hidden until the next edit.
                            UserCenter.saveUser(result.getActor());
                            user = UserCenter.getUser();
                            saveBt.setVisibility(View.GONE);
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
                    ToastUtil.show("资料修改失败，请检测网络");
                }
            });
        }
    }
}
