/*
 * Full-screen image viewer that pages through one or more image URLs and shows a "current/total"
 * counter. It is started with either a single URL or a list plus a start index. onCreate inflates
 * one page view per URL up front and hands that list to an adapter. The adapter only adds and
 * removes those prebuilt views in the pager. A page-change listener keeps the counter in step with
 * the shown page.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.tools.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends BaseActivity {

    /**
     * Single-image entry; onCreate turns the URL into a one-element list.
     */
    public static void launch(Context activity, String url){
        Intent intent = new Intent(activity,PicActivity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, ArrayList<String> urls,int position){
        Intent intent = new Intent(activity,PicActivity.class);
        intent.putStringArrayListExtra("urls",urls);
        // The extra key is spelled "postion" here and in onCreate; both sides must use the same
        // spelling or the start index falls back to 0.
        intent.putExtra("postion",position);
        activity.startActivity(intent);
    }

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.totalTv)
    TextView totalTv;

    List<String> urls = null;

    String url = null;

    int position = 0;

    List<View> listView = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_activity);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("postion",0);
        // A non-empty single URL takes priority and replaces any list that was also passed.
        if(!TextUtils.isEmpty(url)){
            urls = new ArrayList<>();
            urls.add(url);
        }
        if(urls != null && urls.size() > 0){
            totalTv.setText("1/"+urls.size());
            for (String u : urls) {
                // One page view is inflated per URL and its image load starts at once;
                // instantiateItem loads the same image again when the page is shown.
                View view = LayoutInflater.from(this).inflate(R.layout.item_pic,null);
                listView.add(view);
                ImageView imageView = (ImageView) view.findViewById(R.id.pic);
                PhotoUtil.loadingImg2(PicActivity.this,imageView,u);
            }
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position starts at 0, so with 5 images the second page shows "2/5".
                totalTv.setText((position+1) +"/"+urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setAdapter(new MyViewPageAdapter(listView));
        // When neither extra was given, urls stays null, the size call throws, and the catch only
        // logs it, leaving an empty pager.
        try {
            // An index past the end is skipped, and the pager stays on its first page.
            if(position<urls.size()) {
                vp.setCurrentItem(position);
            }
            totalTv.setText((position+1) +"/"+urls.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over the prebuilt page views; each page's key object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    public class MyViewPageAdapter extends PagerAdapter {

        List<View> list = new ArrayList<>();

        public MyViewPageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager)container).addView(list.get(position),0);
            // The image URL is taken from the activity's urls at the same index, so urls and list
            // must stay the same length and order.
            ImageView imageView = (ImageView) list.get(position).findViewById(R.id.pic);
            PhotoUtil.loadingImg2(PicActivity.this,imageView,urls.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView(list.get(position));
        }
    }


    @BindView(R.id.backIv)
    ImageView backIv;
    /**
     * Tapping the back icon closes the viewer.
     */
    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
}
