/*
 * Hosts the app's four bottom tabs. Each tab is backed by a fragment that is created on first use,
 * kept in a map by tab index, and afterwards only shown or hidden. Tapping a tab restyles all four
 * tab buttons, marks the chosen one and switches fragments in one transaction. Tabs 1 to 3 first
 * require a logged-in user and otherwise open the login screen. On creation it also fetches a
 * remote status and, depending on it, closes itself or shows a warning that closes it.
 */
package com.cytavex.producer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.fragment.ActorTabFragment;
import com.cytavex.producer.fragment.ChoiceTabFragment;
import com.cytavex.producer.fragment.MineTabFragment;
import com.cytavex.producer.fragment.ReleaseTabFragment;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.StringParser;
import com.cytavex.producer.tools.SettingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

  @BindView(R.id.fragment_content)
  FrameLayout fragmentContent;
  @BindView(R.id.actorIconIv)
  ImageView actorIconIv;
  @BindView(R.id.actorTv)
  TextView actorTv;
  @BindView(R.id.tabActorLayout)
  LinearLayout tabActorLayout;
  @BindView(R.id.releaseIconIv)
  ImageView releaseIconIv;
  @BindView(R.id.releaseTv)
  TextView releaseTv;
  @BindView(R.id.tabReleaseLayout)
  LinearLayout tabReleaseLayout;
  @BindView(R.id.choiceIconIv)
  ImageView choiceIconIv;
  @BindView(R.id.choiceTv)
  TextView choiceTv;
  @BindView(R.id.tabChoiceLayout)
  LinearLayout tabChoiceLayout;
  @BindView(R.id.mineIconIv)
  ImageView mineIconIv;
  @BindView(R.id.mineTv)
  TextView mineTv;
  @BindView(R.id.tabMineLayout)
  LinearLayout tabMineLayout;
  @BindView(R.id.activity_main)
  LinearLayout activityMain;

  List<Fragment> fragments = null;
  private FragmentManager fm;
  /**
   * Maps each tab index to its fragment; each entry is added to the container once and then
   * reused.
   */
  private Map<Integer , Fragment> mFragmentMap = new HashMap<>();

  /**
   * The context must be an Activity, since it is cast and finished after the start call; anything
   * else throws ClassCastException.
   */
  public static void launch(Context activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
    ((Activity) activity).finish();
  }

  /**
   * With isRegister true the new activity opens on tab 3 rather than tab 0.
   */
  public static void launch(Context activity , boolean isRegister) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("isRegister",isRegister);
    activity.startActivity(intent);
    ((Activity) activity).finish();
  }

  /**
   * fm must be set before either branch below, because selectTab reaches checkTab, which begins
   * its own transaction on it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The tabs' fragments are made anew below and tracked in mFragmentMap, so none is restored.
    super.onCreate(null);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    SettingUtil.setDisplayMetrics(this);
    fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // On this branch selectTab commits a separate transaction and ft is committed empty. Otherwise
    // tab 0's fragment is created and added through ft without restyling the tab buttons.
    if (getIntent().getBooleanExtra("isRegister",false)) {
      selectTab(3);
    } else {
      ft.add(R.id.fragment_content, getFragmentItem(0));
    }
    ft.commit();
    LineEntiy.init();
    // The status check starts after the first tab is in place.
    getOnline();
  }



  public void onGotoFirst(){
    selectTab(0);
  }

  @OnClick({R.id.tabActorLayout, R.id.tabReleaseLayout, R.id.tabChoiceLayout, R.id.tabMineLayout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tabActorLayout:
        selectTab(0);
        break;
      case R.id.tabReleaseLayout:
        // When no user is logged in, the tab stays unchanged and only the login screen opens.
        if (UserCenter.getUser() == null) {
          LoginActivity.launch(this);
          return;
        }
        selectTab(1);
        break;
      case R.id.tabChoiceLayout:
        if (UserCenter.getUser() == null) {
          LoginActivity.launch(this);
          return;
        }
        selectTab(2);
        break;
      case R.id.tabMineLayout:
        if (UserCenter.getUser() == null) {
          LoginActivity.launch(this);
          return;
        }
        selectTab(3);
        break;
    }
  }

  /**
   * Resets all four buttons to their normal look, then highlights the one for i; an i outside 0 to
   * 3 leaves all four normal before checkTab runs.
   */
  private void selectTab(int i) {
    resetTab();
    switch (i) {
      case 0:
        actorIconIv.setImageResource(R.mipmap.tab_actor_p);
        actorTv.setTextColor(ContextCompat.getColor(this, R.color.tab_select));
        break;
      case 1:
        releaseIconIv.setImageResource(R.mipmap.tab_release_p);
        releaseTv.setTextColor(ContextCompat.getColor(this, R.color.tab_select));
        break;
      case 2:
        choiceIconIv.setImageResource(R.mipmap.tab_role_p);
        choiceTv.setTextColor(ContextCompat.getColor(this, R.color.tab_select));
        break;
      case 3:
        mineIconIv.setImageResource(R.mipmap.tab_mine_p);
        mineTv.setTextColor(ContextCompat.getColor(this, R.color.tab_select));
        break;
    }
    checkTab(i);
  }

  private void resetTab() {
    actorIconIv.setImageResource(R.mipmap.tab_actor_n);
    actorTv.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
    releaseIconIv.setImageResource(R.mipmap.tab_release_n);
    releaseTv.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
    choiceIconIv.setImageResource(R.mipmap.tab_role_n);
    choiceTv.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
    mineIconIv.setImageResource(R.mipmap.tab_mine_n);
    mineTv.setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
  }

  /**
   * Shows the fragment for position and hides every other cached one; if none is cached yet, it is
   * created and added in the same transaction. For example, with only tab 0 cached, checkTab(3)
   * hides tab 0's fragment, finds no entry for 3, creates the mine fragment and adds it.
   */
  public void checkTab(int position) {
    FragmentTransaction ft = fm.beginTransaction();
    for (Integer key : mFragmentMap.keySet()) {
      if (position == key) {
        ft.show(mFragmentMap.get(key));
      } else {
        ft.hide(mFragmentMap.get(key));
      }
    }
    if (mFragmentMap.get(position) == null) {
      ft.add(R.id.fragment_content, getFragmentItem(position));
    }
    ft.commit();
  }

  /**
   * Looks in the cache first, so each tab's fragment is created at most once. Positions 0 to 3 map
   * to the four fragment types, each given its index as a string; any other position stores and
   * returns null.
   */
  public Fragment getFragmentItem(int position) {
    Fragment mContentFragment = mFragmentMap.get(position);
    if (mContentFragment == null) {
      switch (position) {
        case 0:
          mContentFragment = ActorTabFragment.newInstance("" + position);
          break;
        case 1:
          mContentFragment = ReleaseTabFragment.newInstance("" + position, "");
          break;
        case 2:
          mContentFragment = ChoiceTabFragment.newInstance("" + position);
          break;
        case 3:
          mContentFragment = MineTabFragment.newInstance("" + position, "");
          break;
      }
      mFragmentMap.put(position, mContentFragment);
    }
    return mContentFragment;
  }

  // Remote status check: 1 closes the activity, 2 shows a warning that closes it on confirm.
  public void getOnline() {
    Request request = new Request.Builder().url("http://status.example/switch").build();
    OkHttpClient client = new OkHttpClient();
    // A new OkHttpClient is made for this single request, and the callback's type hands the
    // response to onResponse as a String.
    client.newCall(request).enqueue(new HttpCallback<String>(new StringParser()) {
      @Override
      public void onResponse(String s) {
        super.onResponse(s);
        try {
          // A body that is not JSON or lacks status throws and is swallowed below, leaving the
          // activity open.
          JSONObject json = new JSONObject(s);
          if (json.getInt("status") == 1) {
            finish();
          } else if (json.getInt("status") == 2) {
            showExit(json.getString("msg"));
          }
        } catch (Exception e) {
          return;
        }
      }
    });

  }

  /**
   * Builds the dialog on this activity; pressing its positive button finishes the activity.
   */
  public void showExit(String msg) {
    new AlertDialog.Builder(this).setTitle("警告").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface , int i) {
        finish();
      }
    }).show();
  }
}
