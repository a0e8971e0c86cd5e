/*
 * Shows one actor's profile. newInstance stores the actor id in the arguments and onCreate reads
 * it back. onCreateView binds the views and calls getUserInfo, which requests that actor's info. A
 * successful response is stored in actorMsg and rendered by initView, which fills or hides each
 * row and tag section. If the host is ActorPageActivity, initView also hands it the actor. A
 * waiting dialog covers the request and is closed on both response and failure. Each row is a text
 * view plus a separator view, and the two are hidden together.
 */
package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;
import com.cytavex.producer.activity.ActorPageActivity;
import com.cytavex.producer.bean.TagGeXingEntity;
import com.cytavex.producer.bean.TagLineEntity;
import com.cytavex.producer.bean.TagTeChangEnttiy;
import com.cytavex.producer.bean.actorVOEntity;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.FindUserOherInfoJson;
import com.cytavex.producer.tools.XingZuoUtil;
import com.cytavex.producer.view.TagEntity;
import com.cytavex.producer.view.TagListView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

public class ActorInfoFragment extends Fragment {
    /**
     * Argument key for the string given to newInstance. The actor id uses the literal key
     * "actorId", which onCreate must read with the same spelling.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userNameLine)
    View userNameLine;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.nickNameLine)
    View nickNameLine;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.sexLine)
    View sexLine;
    @BindView(R.id.birthBt)
    TextView birthBt;
    @BindView(R.id.birthLine)
    View birthLine;
    @BindView(R.id.xingzuoTv)
    TextView xingzuoTv;
    @BindView(R.id.xingzuoLine)
    View xingzuoLine;
    @BindView(R.id.hightTv)
    TextView hightTv;
    @BindView(R.id.hightLine)
    View hightLine;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.weightLine)
    View weightLine;
    @BindView(R.id.ageDuanTv)
    TextView ageDuanTv;
    @BindView(R.id.ageDuanLine)
    View ageDuanLine;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.addressLine)
    View addressLine;
    @BindView(R.id.schoolTv)
    TextView schoolTv;
    @BindView(R.id.schoolLine)
    View schoolLine;
    @BindView(R.id.zhuanyeTv)
    TextView zhuanyeTv;
    @BindView(R.id.zhuanyeLine)
    View zhuanyeLine;
    @BindView(R.id.languageTv)
    TextView languageTv;
    @BindView(R.id.languageLine)
    View languageLine;
    @BindView(R.id.hasComTv)
    TextView hasComTv;
    @BindView(R.id.hasComLine)
    View hasComLine;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.phoneLine)
    View phoneLine;
    @BindView(R.id.tagXianWeiView)
    TagListView tagXianWeiView;
    @BindView(R.id.tagXianWeiLine)
    View tagXianWeiLine;
    @BindView(R.id.tagGeXingView)
    TagListView tagGeXingView;
    @BindView(R.id.tagGeXingLine)
    View tagGeXingLine;
    @BindView(R.id.tagTeChangView)
    TagListView tagTeChangView;
    @BindView(R.id.tagTeChangLine)
    View tagTeChangLine;
    @BindView(R.id.userDescTv)
    TextView userDescTv;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tagXianWeiLL)
    LinearLayout tagXianWeiLL;
    @BindView(R.id.tagGeXingLL)
    LinearLayout tagGeXingLL;
    @BindView(R.id.tagTeChangLL)
    LinearLayout tagTeChangLL;
    private String mParam1;
    /**
     * Kept only when the fragment has no arguments at all, e.g. when created through the empty
     * constructor. If arguments exist but lack "actorId", getInt returns 0 instead.
     */
    private int actorId = 7;
    /**
     * Filled only by a successful response. initView does nothing while it is null.
     */
    actorVOEntity actorMsg = null;

    public ActorInfoFragment() {
        // Required empty public constructor
    }


    /**
     * Preferred way to create the fragment. The Bundle set here is restored when the system
     * re-creates the fragment, so onCreate can read the id again.
     */
    public static ActorInfoFragment newInstance(String param1, int actorId) {
        ActorInfoFragment fragment = new ActorInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt("actorId", actorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            actorId = getArguments().getInt("actorId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acotor_info, container, false);
        // Binding must happen before getUserInfo(), because the response handler writes into the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        getUserInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references. A response that arrives after this point finds no view
        // and is dropped.
        unbinder.unbind();
    }

    /**
     * 获取用户个人信息
     */
    public void getUserInfo() {
        DialogTools.showWaitingDialog(getActivity());
        // The GsonParser is built from an anonymous TypeToken subclass, which keeps the generic
        // type at runtime so the body is parsed into FindUserOherInfoJson.
        ActorHttpMethod.findOtherActorInfo(actorId, new HttpCallback<FindUserOherInfoJson>(new GsonParser<FindUserOherInfoJson>(new TypeToken<FindUserOherInfoJson>() {
        }.getType())) {
            @Override
            public void onResponse(FindUserOherInfoJson result) {
                DialogTools.closeWaitingDialog();
                // The page was left first: its views are unbound.
                if (getView() == null) return;
                // Success needs result, result.result and actorVO all non-null and a status of 0.
                // A non-zero status shows the server's message, and any missing part shows a
                // load-failure toast. Exceptions thrown while filling the views are caught here,
                // so a bad field shows a toast instead of ending the callback abruptly.
                try {
                    if (result != null && result.result != null && result.actorVO != null) {
                        if (result.result.getStatus() == 0) {
                            actorMsg = result.actorVO;
                            initView();
                        } else {
                            ToastUtil.show(result.result.getMsg());
                        }
                    } else {
                        ToastUtil.show("用户信息加载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // The waiting dialog must also be closed on failure, or it would stay on screen
                // with no response coming.
                DialogTools.closeWaitingDialog();
            }
        });
    }

    /**
     * Every row is either given text or hidden; nothing here sets a view back to VISIBLE. A second
     * call on the same views therefore cannot restore a row that an earlier call hid.
     */
    public void initView() {

        if (actorMsg != null && actorMsg.getActor() != null) {

            if (TextUtils.isEmpty(actorMsg.getActor().getRealName())) {
                userNameTv.setText("姓名：");
            } else {
                userNameTv.setText("姓名：" + actorMsg.getActor().getRealName());
            }

            if (TextUtils.isEmpty(actorMsg.getActor().getNickName())) {
                nickNameTv.setText("昵称：");
            } else {
                nickNameTv.setText("昵称：" + actorMsg.getActor().getNickName());
            }

            // Sex 0 shows female and 1 shows male; any other value hides the row and its
            // separator.
            if (actorMsg.getActor().getSex() == 0) {
                sexTv.setText("性别：女");
            } else if (actorMsg.getActor().getSex() == 1) {
                sexTv.setText("性别：男");
            } else {
                sexTv.setVisibility(View.GONE);
                sexLine.setVisibility(View.GONE);
            }


            // The birthday is hidden when the display flag is 0 or the birthday is null. An empty
            // but non-null string still shows the label with nothing after it.
            if (actorMsg.getActor().getDisplay() == 0 || actorMsg.getActor().getBirthday() == null) {
                birthBt.setVisibility(View.GONE);
                birthLine.setVisibility(View.GONE);
            } else {
                birthBt.setText("生日：" + actorMsg.getActor().getBirthday());
            }

            // The row is hidden when XingZuoUtil.star returns an empty or null name for the
            // constellation value. star is called a second time to build the text.
            if (TextUtils.isEmpty(XingZuoUtil.star(actorMsg.getActor().getConstellation()))) {
                xingzuoLine.setVisibility(View.GONE);
                xingzuoTv.setVisibility(View.GONE);
            } else {
                xingzuoTv.setText("星座：" + XingZuoUtil.star(actorMsg.getActor().getConstellation()));
            }

            // Height and weight are shown only when greater than 0. A value of 0 or below hides
            // the row and its separator.
            if (actorMsg.getActor().getHeight() > 0) {
                hightTv.setText("身高(cm)：" + actorMsg.getActor().getHeight());
            } else {
                hightTv.setVisibility(View.GONE);
                hightLine.setVisibility(View.GONE);
            }

            if (actorMsg.getActor().getWeight() > 0) {
                weightTv.setText("体重(kg)：" + actorMsg.getActor().getWeight());
            } else {
                weightTv.setVisibility(View.GONE);
                weightLine.setVisibility(View.GONE);
            }


            // The age-range and address rows are hidden unconditionally, whatever the response
            // holds.
            ageDuanTv.setVisibility(View.GONE);
            ageDuanLine.setVisibility(View.GONE);

            addressTv.setVisibility(View.GONE);
            addressLine.setVisibility(View.GONE);

            if (TextUtils.isEmpty(actorMsg.getActor().getSchool())) {
                schoolLine.setVisibility(View.GONE);
                schoolTv.setVisibility(View.GONE);
            } else {
                schoolTv.setText("毕业学校：" + actorMsg.getActor().getSchool());
            }

            if (TextUtils.isEmpty(actorMsg.getActor().getMajor())) {
                zhuanyeLine.setVisibility(View.GONE);
                zhuanyeTv.setVisibility(View.GONE);
            } else {
                zhuanyeTv.setText("专业：" + actorMsg.getActor().getMajor());
            }

            if (TextUtils.isEmpty(actorMsg.getActor().getLanguage())) {
                languageLine.setVisibility(View.GONE);
                languageTv.setVisibility(View.GONE);
            } else {
                languageTv.setText("语言：" + actorMsg.getActor().getLanguage());
            }

            // Broker 0 hides the agency row and shows the actor's own mobile, or hides the phone
            // row if the mobile is empty. Any other value shows the agency name and the broker's
            // phone, and these two values are not checked for emptiness.
            if (actorMsg.getActor().getBroker() == 0) {
                hasComTv.setVisibility(View.GONE);
                hasComLine.setVisibility(View.GONE);
                if (TextUtils.isEmpty(actorMsg.getActor().getMobile())) {
                    phoneTv.setVisibility(View.GONE);
                    phoneLine.setVisibility(View.GONE);
                } else {
                    phoneTv.setText("手机号码：" + actorMsg.getActor().getMobile());
                }
            } else {
                hasComTv.setText("经纪公司：" + actorMsg.getActor().getBrokerageFirm());
                phoneTv.setText("经纪人电话：" + actorMsg.getActor().getBrokerMobile());
            }

            // All three tag sections follow one pattern. A non-empty array is converted by a
            // double-brace initializer into TagEntity items of id and name, then passed to setTags
            // with false. A null or empty array hides the whole container and its separator.
            if (actorMsg.line != null && actorMsg.line.length != 0) {
                tagXianWeiView.setTags(new ArrayList<TagEntity>() {
                    {
                        for (TagLineEntity tag : actorMsg.line) {
                            add(new TagEntity(tag.getId(), tag.getLineName()));
                        }
                    }
                }, false);
            } else {
                tagXianWeiLL.setVisibility(View.GONE);
                tagXianWeiLine.setVisibility(View.GONE);

            }

            if (actorMsg.getLables() != null && actorMsg.getLables().length != 0) {
                tagGeXingView.setTags(new ArrayList<TagEntity>() {
                    {
                        for (TagGeXingEntity tag : actorMsg.getLables()) {
                            add(new TagEntity(tag.getId(), tag.getLabelName()));
                        }
                    }
                }, false);
            }else {
                tagGeXingLL.setVisibility(View.GONE);
                tagGeXingLine.setVisibility(View.GONE);
            }


            if (actorMsg.getSpecialiy() != null && actorMsg.getSpecialiy().length != 0) {
                tagTeChangView.setTags(new ArrayList<TagEntity>() {
                    {
                        for (TagTeChangEnttiy tag : actorMsg.getSpecialiy()) {
                            add(new TagEntity(tag.getId(), tag.getSpecialtyName()));
                        }
                    }
                }, false);
            }else {
                tagTeChangLL.setVisibility(View.GONE);
                tagTeChangLine.setVisibility(View.GONE);
            }

            // Unlike the other text fields, an empty remark does not hide the row; it shows the
            // label followed by "无".
            if (TextUtils.isEmpty(actorMsg.getActor().getRemark())) {
                userDescTv.setText("简介：无" );
            } else {
                userDescTv.setText("简介：" + actorMsg.getActor().getRemark());
            }

            // The actor is pushed to the host activity only when it is ActorPageActivity. Under
            // any other host, only this fragment's views are filled.
            if (getActivity() instanceof ActorPageActivity) {
                ((ActorPageActivity) getActivity()).bindActorData(actorMsg.getActor());
            }

        }
    }

}
