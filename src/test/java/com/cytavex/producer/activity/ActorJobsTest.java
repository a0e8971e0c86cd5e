/*
 * Goes through the Actor tab as a guest and as a logged-in crew. A collect tap starts the login
 * screen for a guest and collects for a crew, and a pulled refresh shows the collected state. A
 * failed refresh keeps the rows. The actor page's info and its photo, video and works tabs are
 * checked, and the crew's collection is read back from tab4. Helpers wait for the two star rows,
 * log in on a login screen the app already started, switch page tabs and join a tag group's texts.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.common.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Actor tab's jobs: the star list and its refresh, an actor's page and its four tabs, and
 * collecting an actor from a star row or from its page.
 */
public class ActorJobsTest extends AppTestBase {

    /**
     * The backend serves two stars; the wait fails unless both rows are laid out.
     */
    private static RecyclerView stars(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        idleUntil("the stars", () -> list.getChildCount() == 2);
        return list;
    }

    /**
     * Logs in on a login screen the app has already started, unlike startLoggedIn, which starts
     * the app itself.
     */
    private static void login(LoginActivity login, String mobile) {
        type(login, R.id.mEtPhone, mobile);
        type(login, R.id.mEtPwd, "12345678");
        click(login, R.id.mBtLogin);
        idleUntil("logged in", () -> UserCenter.getUser() != null);
    }

    /** The names the crew's collection lists (Actor tab, tab4). */
    private static String collection(MainActivity main) {
        // tab4 starts the collection screen; the names are joined with commas in list order.
        click(main, R.id.tab4);
        ActorCollectActivity collect = next(main, ActorCollectActivity.class);
        RecyclerView list = (RecyclerView) collect.findViewById(R.id.recyclerView);
        idleUntil("the collection", () -> list.getChildCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? "," : "").append(text(list.getChildAt(i), R.id.nameTv));
        }
        return names.toString();
    }

    /** Taps the page's tab i and gives that tab's list. */
    private static RecyclerView openTab(ActorPageActivity page, int i) {
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tabs);
        // The TabLayout's first child holds the tab views, so clicking the view at index i selects
        // that page.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        // The fragment's own view is the tab's RecyclerView, taken from the page's pager adapter.
        return (RecyclerView) page.mSectionsPagerAdapter.getItem(i).getView();
    }

    private static String tags(View root, int id) {
        ViewGroup tags = (ViewGroup) root.findViewById(id);
        StringBuilder names = new StringBuilder("[");
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.append(i > 0 ? ", " : "").append(((TextView) tags.getChildAt(i)).getText());
        }
        // Example: tags 角色 and 特约 give "[角色, 特约]".
        return names.append("]").toString();
    }

    @Test
    public void starRowCollectAsksForALoginThenCollectsThatRowsActorAndARefreshShowsIt() throws Exception {
        String mobile = newCrew();
        MainActivity main = startApp();
        RecyclerView list = stars(main);
        // Row 1 is the second star; row 0, tapped below, is the actor the collection later lists.
        assertEquals("林晓雨", text(list.getChildAt(1), R.id.nameTv));

        // As a guest the collect tap starts login; after logging in, the same tap collects.
        click(list.getChildAt(0).findViewById(R.id.collectTv));
        login(next(main, LoginActivity.class), mobile);
        click(list.getChildAt(0).findViewById(R.id.collectTv));
        idleUntil("collected", () -> "收藏成功".equals(toast()));

        pullDown((SwipeRefreshLayout) main.findViewById(R.id.swipeRL));
        // After the pulled refresh, row 0 shows the collected label while row 1 stays uncollected.
        idleUntil("reloaded", () -> "已收藏".equals(text(list.getChildAt(0), R.id.collectTv)));
        assertEquals("收藏艺人", text(list.getChildAt(1), R.id.collectTv));
        // A tap on the collected month star sends nothing (no waiting dialog), whatever the week
        // star's state.
        Dialog before = ShadowDialog.getLatestDialog();
        click(list.getChildAt(0).findViewById(R.id.collectTv));
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("陈子昂", collection(main));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheStars() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = stars(main);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeRL);

        // With the server out of reach the refresh fails, yet the spinner stops and both rows
        // stay.
        serverOutOfReach();
        pullDown(swipe);
        idleUntil("the spinner stops", () -> !swipe.isRefreshing());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void actorPageShowsInfoPhotosVideosAndWorks() {
        MainActivity main = startApp();
        click(stars(main).getChildAt(1));
        ActorPageActivity page = next(main, ActorPageActivity.class);
        View root = page.getWindow().getDecorView();
        // The info arrives asynchronously; the name with its label prefix shows it has been bound.
        idleUntil("the info", () -> text(root, R.id.userNameTv).equals("姓名：林晓雨"));
        assertEquals("小雨", text(root, R.id.nickNameTv));
        assertEquals("LV3", text(root, R.id.userRankTv));
        assertEquals("周冠军", text(root, R.id.rankTv));
        assertEquals("星座：白羊座", text(root, R.id.xingzuoTv));
        assertEquals("[角色, 特约]", tags(root, R.id.tagXianWeiView));
        assertEquals("[阳光, 甜美]", tags(root, R.id.tagGeXingView));
        assertEquals("[唱歌, 舞蹈]", tags(root, R.id.tagTeChangView));

        RecyclerView photos = openTab(page, 1);
        // The photos tab uses a staggered grid and shows three photos.
        assertTrue(photos.getLayoutManager() instanceof StaggeredGridLayoutManager);
        idleUntil("the photos", () -> photos.getChildCount() == 3);
        click(photos.getChildAt(1));
        PicActivity pic = next(page, PicActivity.class);
        ViewPager picPager = (ViewPager) pic.findViewById(R.id.vp);
        // Tapping photo 1 opens the viewer at index 1, and the counter reads position + 1 over the
        // count; paging to 2 makes it 3/3.
        assertEquals(1, picPager.getCurrentItem());
        assertEquals("2/3", text(picPager.getRootView(), R.id.totalTv));
        picPager.setCurrentItem(2);
        assertEquals("3/3", text(picPager.getRootView(), R.id.totalTv));

        RecyclerView videos = openTab(page, 2);
        idleUntil("the videos", () -> videos.getChildCount() == 2);
        click(videos.getChildAt(0));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // A video tap starts a VIEW intent at the video's full URL on the backend.
        assertEquals(backend.baseUrl() + "ysq/video/1_1.mp4", play.getDataString());

        RecyclerView works = openTab(page, 3);
        idleUntil("the works", () -> works.getChildCount() == 3);
        // Works are listed in backend order, each with a type label and a title line.
        assertEquals("院线电影", text(works.getChildAt(0), R.id.typeTv));
        assertEquals("【夏至未至】饰演角色：小雅", text(works.getChildAt(0), R.id.tv1));
        assertEquals("电视剧", text(works.getChildAt(1), R.id.typeTv));
        assertEquals("网络剧", text(works.getChildAt(2), R.id.typeTv));
    }

    @Test
    public void actorPageCollectAsksForALoginThenPutsTheActorInTheCollection() throws Exception {
        MainActivity guest = startApp();
        click(stars(guest).getChildAt(0));
        ActorPageActivity page = next(guest, ActorPageActivity.class);
        click(page, R.id.collectTv);
        // On the actor page, a guest's collect tap also starts the login screen.
        next(page, LoginActivity.class);

        MainActivity main = startLoggedIn(newCrew());
        click(stars(main).getChildAt(0));
        page = next(main, ActorPageActivity.class);
        click(page, R.id.collectTv);
        idleUntil("collected", () -> "收藏成功".equals(toast()));
        click(page, R.id.collectTv);
        // A second collect is refused with the already-collected toast, and the collection lists
        // the actor only once.
        idleUntil("already collected", () -> "已收藏过该艺人".equals(toast()));
        assertEquals("陈子昂", collection(main));
    }
}
