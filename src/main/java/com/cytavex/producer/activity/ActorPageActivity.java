/*
 * Shows one actor's page: a header with a cover photo, avatar, nickname, level name and a rank
 * badge, above four swipeable tabs whose fragments all receive the actor id passed to launch.
 * onCreate reads that id, hides the badge and connects the tabs to the pager. bindActorData and
 * bindPhoto fill the header whenever they are called with data. The collect button sends the same
 * id to the server, or opens login first when no user is signed in.
 */
package com.cytavex.producer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavex.producer.R;
import com.cytavex.producer.bean.ActorEntity;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.fragment.ActorInfoFragment;
import com.cytavex.producer.fragment.ActorPhotoFragment;
import com.cytavex.producer.fragment.ActorVideoFragment;
import com.cytavex.producer.fragment.ActorWorkFragment;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.view.CircleImageView;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ActorPageActivity extends BaseActivity{
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.rankTv)
    TextView rankTv;
    @BindView(R.id.avaterIv)
    CircleImageView avaterIv;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.userRankTv)
    TextView userRankTv;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.collectTv)
    TextView collectTv;


    /**
     * Actor id from the launching intent, 0 when the extra is missing; collect uses it, and so
     * does every fragment the adapter creates.
     */
    int ActorId;

    /**
     * Tab titles in page order; the array length is the page count, and each index picks the
     * fragment type in getItem.
     */
    String[] titles = {"简介","照片","视频","作品"};
    FragmentPageAdapter mSectionsPagerAdapter;
    /**
     * Starts this page for one actor; the "ActorId" extra key must match the one read in onCreate.
     */
    public static void launch(Context activity,int actorId) {
        Intent intent = new Intent(activity, ActorPageActivity.class);
        intent.putExtra("ActorId",actorId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_page);
        ButterKnife.bind(this);
        // Read before the adapter is set below, because getItem passes ActorId into each fragment
        // it builds and would otherwise give them 0.
        ActorId = getIntent().getIntExtra("ActorId",0);

        // The badge stays hidden until bindActorData sees a nonzero star type.
        rankTv.setVisibility(View.GONE);
        mSectionsPagerAdapter=new FragmentPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mSectionsPagerAdapter);
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set on the
        // pager first.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Unselected tabs use black_text and the selected tab uses head_text_colior.
        tabs.setTabTextColors(ContextCompat.getColor(this, R.color.black_text), ContextCompat.getColor(this, R.color.head_text_colior));
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.red_text));

        collectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(ActorId);
            }
        });
    }


    /**
     * Marks the actor with this id through GroupHttpMethod.collect; with no signed-in user it only
     * opens login and sends nothing, so the tap must be repeated after signing in.
     */
    public void collect(int id){
        if(UserCenter.getUser()==null){
            LoginActivity.launch(this);
        }else {
            // Opened before the request; onResponse and onFailure both close it, so every way the
            // call ends removes the dialog.
            DialogTools.showWaitingDialog(ActorPageActivity.this);
            GroupHttpMethod.collect(id, new HttpCallback<ResultEntity>(new GsonParser<>(new TypeToken<ResultEntity>() {
            }.getType())) {
                @Override
                public void onResponse(ResultEntity result) {
                    DialogTools.closeWaitingDialog();
                    try {
                        // A null result gets a generic server error toast and stops here.
                        if (result == null) {
                            ToastUtil.show("服务器异常");
                            return;
                        }
                        // Both status branches show the server's own message, so the server text
                        // decides what the user reads.
                        if (result.getStatus() == 0) {
                            ToastUtil.show(result.getMsg());
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }catch (Exception e){
                        ToastUtil.show("系统异常");
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    super.onFailure(e);
                    DialogTools.closeWaitingDialog();
                    ToastUtil.show("收藏失败，请检测网络");
                }
            });
        }
    }


    /**
     * Fills the header from one actor record; a null record leaves the header as it was.
     */
    public void bindActorData(ActorEntity actorEntity){
        if(actorEntity!=null) {
            PhotoUtil.loadingCircle(this, avaterIv, actorEntity.getHeadImg(), R.mipmap.avatar_default_icon);
            nickNameTv.setText(actorEntity.getNickName());
            userRankTv.setText(actorEntity.getIntegralName());
            // Star type 0 hides the badge, 1 shows the weekly label, and any other value, such as
            // 2 or -1, shows the monthly label.
            if(actorEntity.getStarType() == 0){
                rankTv.setVisibility(View.GONE);
            }else if(actorEntity.getStarType() == 1){
                rankTv.setVisibility(View.VISIBLE);
                rankTv.setText("周冠军");
            }else{
                rankTv.setVisibility(View.VISIBLE);
                rankTv.setText("月冠军");
            }
        }
    }

    /**
     * Loads picStr into the cover image through PhotoUtil, passing default_icon as the default
     * resource.
     */
    public void bindPhoto(String picStr){
        PhotoUtil.loadingImg(this,pic,picStr,R.mipmap.default_icon);
    }



    /**
     * Builds each tab's fragment once and keeps it in mFragmentMap, so a later getItem for the
     * same position returns the same instance.
     */
    public class FragmentPageAdapter extends FragmentPagerAdapter {

        private Fragment mContentFragment;
        private Map<Integer, Fragment> mFragmentMap = new HashMap<>();

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @SuppressLint("ValidFragment")
        @Override
        public Fragment getItem(int position) {
            // Looks up the cache by position first, and only a miss creates a fragment: the first
            // call for position 2 builds an ActorVideoFragment with titles[2] and ActorId, and
            // later calls return that fragment from the map.
            mContentFragment = mFragmentMap.get(position);
            if (mContentFragment == null) {
                switch (position) {
                    case 0:
                        mContentFragment = ActorInfoFragment.newInstance(titles[position],ActorId);
                        break;
                    case 1:
                        mContentFragment = ActorPhotoFragment.newInstance(titles[position],ActorId);
                        break;
                    case 2:
                        mContentFragment = ActorVideoFragment.newInstance(titles[position],ActorId);
                        break;
                    case 3:
                        mContentFragment = ActorWorkFragment.newInstance(titles[position],ActorId);
                        break;
                    default:
                        mContentFragment = ActorVideoFragment.newInstance(titles[position],ActorId);
                        break;
                }
                mFragmentMap.put(position, mContentFragment);
            }
            return mContentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
