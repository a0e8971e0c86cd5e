package com.cytavex.producer.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytavex.producer.R;

/**
 * Main tab 2 (选角): the roles of the user's crews in three pages, all of them, those for actors
 * with an agency (broker 1) and those without (broker 0).
 */
public class ChoiceTabFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;

    /**
     * Page i is ChoiceChild1Fragment position i, which maps 1 to broker 1 and 2 to broker 0.
     */
    String[] titles = {"全部", "有经纪公司", "无经纪公司"};

    public static ChoiceTabFragment newInstance(String param1) {
        ChoiceTabFragment fragment = new ChoiceTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ChoiceTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_tab, container, false);
        // The Unbinder is kept so that onDestroyView can release the views, which the fragment
        // itself may outlive.
        unbinder = ButterKnife.bind(this, view);
        // The pages live in the child fragment manager, so they go with this tab.
        viewpager.setAdapter(new FragmentPageAdapter(getChildFragmentManager()));
        tabs.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields must not be used until onCreateView binds them again.
        unbinder.unbind();
    }

    public class FragmentPageAdapter extends FragmentPagerAdapter {

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so adding a title adds a page.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The child picks its broker filter from position, so reordering titles changes which
            // filter each page uses.
            return ChoiceChild1Fragment.newInstance(titles[position], position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
