/*
 * Drives the Choice screens of MainActivity under Robolectric against the backend reached through
 * post. It also provides static helpers that CollectionJobsTest imports. The helpers seed server
 * data for the logged-in crew in a fixed order: addMessage first, then addRole and the 群演 form,
 * then the matchRole call in publish(int). Each test then opens the Choice tab, selects a pager
 * page with page(), and waits with rows() and tags() until the lists hold the expected counts
 * before reading any row.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.fragment.ChoiceTabFragment;
import com.cytavex.producer.view.NestFullListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Choice tab: the crew's messages and the actors matched to their roles, by agency; from a row
 * the actor's page, collect, and the interview notice (dialer, shortlist); a message chosen through
 * "more", by line and role, and the 群演 sign-ups.
 */
public class ChoiceJobsTest extends AppTestBase {

    /**
     * Publishes, for the logged-in crew, a message of the film with two 角色 roles, 女主角 (matches
     * 林晓雨, 165 cm, no agency) and 男主角 (陈子昂, 182 cm, with an agency), and 10 群演 in 北京市.
     * Gives the message id.
     */
    static int publish(String film) throws IOException {
        int messageId = addMessage(film);
        addRole(messageId, "女主角", 0, 164, 166);
        addRole(messageId, "男主角", 1, 182, 182);
        // The date is sent unpadded, in the same shape the 群演 form shows elsewhere, such as
        // 2027-9-5 9:30 in ReleaseJobsTest.
        post("crewRole/groupPlay.json", new FormBody.Builder().add("messageId", "" + messageId).add("sex", "1")
                .add("personCount", "10").add("city", "北京市").add("date", "2030-5-1 8:0"));
        publish(messageId);
        return messageId;
    }

    /**
     * Posts matchRole for the logged-in crew. In theListsLoadTheirNextPage the Choice tab lists 12
     * actors once this has run after two open roles were added.
     */
    static void publish(int messageId) throws IOException {
        post("crewRole/matchRole.json", new FormBody.Builder().add("crewId", "" + UserCenter.getUserId())
                .add("messageId", "" + messageId));
    }

    /** A 角色 role of that sex and height range (0: open). */
    static void addRole(int messageId, String name, int sex, int heightLow, int heightHigh) throws IOException {
        // Heights travel as strings. 0 for both bounds means an open range, as in the 路人 roles of
        // the paging test, which match enough actors to need a second page.
        post("crewRole/addRole.json", new FormBody.Builder().add("messageId", "" + messageId).add("lineId", "1")
                .add("roleName", name).add("sex", "" + sex).add("heightLow", "" + heightLow).add("heightHigh", "" + heightHigh));
    }

    /** An unpublished message of the logged-in crew; gives its id. */
    static int addMessage(String film) throws IOException {
        // crewId is read once, so both posts below use the same logged-in user.
        String crewId = "" + UserCenter.getUserId();
        post("crewContent/addMessage.json", new FormBody.Builder().add("crewId", crewId).add("content", film));
        // The id is taken from the first entry of crewMessageWrapperList, and callers treat that
        // entry as the message just added. The "more" test expects the five drafts added after
        // 雪落长安 to be listed ahead of it.
        JsonArray list = JsonParser.parseString(post("crewMessage/queryCrewMessageNameList.json",
                new FormBody.Builder().add("crewId", crewId))).getAsJsonObject().getAsJsonArray("crewMessageWrapperList");
        return list.get(0).getAsJsonObject().get("id").getAsInt();
    }

    static String tag(ViewGroup tags, int index) {
        // Throws ClassCastException if that child is not a TextView, and NullPointerException if
        // index is past the last child, since getChildAt then returns null.
        return ((TextView) tags.getChildAt(index)).getText().toString();
    }

    /** The list once it holds count rows and has laid them out (those on screen). */
    static RecyclerView rows(View root, int count) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        // The count and the layout state are rechecked on each idle pass. Returning on the count
        // alone could leave getChildAt pointing at rows not yet bound.
        idleUntil(count + " rows", () -> shows(list, count));
        return list;
    }

    static boolean shows(RecyclerView list, int count) {
        // After notify calls, children reflect the new data only once pending adapter updates are
        // applied and no layout is requested, so the item count alone is not enough. A list with
        // no adapter yet never counts as shown, even for count 0.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count && !list.hasPendingAdapterUpdates()
                && !list.isLayoutRequested();
    }

    static ViewGroup tags(View root, int count) {
        ViewGroup tags = (ViewGroup) root.findViewById(R.id.tagView);
        // Waits on the child count only; the tag texts are read afterwards with tag().
        idleUntil(count + " tags", () -> tags.getChildCount() == count);
        return tags;
    }

    /** The Choice tab's page (0 全部, 1 有经纪公司, 2 无经纪公司), selected. */
    static View page(MainActivity main, int position) {
        // If several ChoiceTabFragment instances are listed, the last one is kept. With none, tab
        // stays null and the select call below throws.
        ChoiceTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceTabFragment) tab = (ChoiceTabFragment) f;
        }
        ((TabLayout) tab.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling the main looper lets the ViewPager attach the selected page before its fragment
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + item id,
        // and the item id defaults to the position. So position 2 finds the 无经纪公司 page.
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    @Test
    public void rowsOfMatchedActorsOpenThePageCollectAndInvite() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        int messageId = publish("长夜行");
        click(main, R.id.tabChoiceLayout);

        View all = page(main, 0);
        // One tag for the single published message, then two rows in order: 林晓雨 (no agency) and
        // 陈子昂 (agency).
        assertEquals("长夜行", tag(tags(all, 1), 0));
        RecyclerView list = rows(all, 2);
        assertEquals("林晓雨", text(list.getChildAt(0), R.id.usernameTv));
        assertEquals("陈子昂", text(list.getChildAt(1), R.id.usernameTv));

        click(list.getChildAt(0));
        Intent actorPage = shadowOf(main).getNextStartedActivity();
        assertEquals(ActorPageActivity.class.getName(), actorPage.getComponent().getClassName());
        // 林晓雨 is actor 1 here; the default 0 would mean the extra was missing.
        assertEquals(1, actorPage.getIntExtra("ActorId", 0));

        click(list.getChildAt(1).findViewById(R.id.collectBt));
        // The button text changes after the collect request answers, so it is polled before the
        // toast and the server are checked.
        idleUntil("collected", () -> "已收藏".equals(text(list.getChildAt(1), R.id.collectBt)));
        assertEquals("收藏成功", toast());
        assertTrue(post("crewCollection/queryCrewCollection.json", new FormBody.Builder()
                .add("crewId", "" + UserCenter.getUserId()).add("type", "1")).contains("陈子昂"));

        // The interview notice opens the dialer on the actor's number and shortlists the actor.
        click(list.getChildAt(0).findViewById(R.id.mianshiBt));
        // A one-element array lets the lambda keep the intent. getNextStartedActivity hands out
        // each intent once, so the one that ended the wait must be stored.
        Intent[] dial = new Intent[1];
        idleUntil("the dialer", () -> (dial[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:13900000001", dial[0].getDataString());
        // The shortlist entry (type 0) is polled on the server, since it may be stored after the
        // dialer has started.
        idleUntil("shortlisted", () -> post("crewCollection/queryCrewCollection.json", new FormBody.Builder()
                .add("crewId", "" + UserCenter.getUserId()).add("type", "0").add("mewssageId", "" + messageId))
                .contains("林晓雨"));

        // The two agency pages split the same two matches: page 1 holds only 陈子昂 and page 2 only
        // 林晓雨.
        assertEquals("陈子昂", text(rows(page(main, 1), 1).getChildAt(0), R.id.usernameTv));
        assertEquals("林晓雨", text(rows(page(main, 2), 1).getChildAt(0), R.id.usernameTv));
    }

    @Test
    public void theListsLoadTheirNextPageAtTheEndAndAFailedPageAgain() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        int messageId = addMessage("人海");
        // Open height ranges for both sexes match more than a page of actors: 10 rows first, then
        // 12 once the list is dragged to the end.
        addRole(messageId, "路人甲", 0, 0, 0);
        addRole(messageId, "路人乙", 1, 0, 0);
        publish(messageId);
        click(main, R.id.tabChoiceLayout);

        View all = page(main, 0);
        RecyclerView list = rows(all, 10);
        // rows(list, 12) works on the list itself, because View.findViewById returns the view when
        // its own id matches R.id.recyclerView.
        dragAtEnd(list);
        rows(list, 12);

        click(tags(all, 1).getChildAt(0));
        ChoiceRoleActivity message = next(main, ChoiceRoleActivity.class);
        // The message screen also opens with a 10-row first page, which is then used for the
        // failure-and-retry check.
        nextPageAfterAFailure(rows(message.getWindow().getDecorView(), 10), "加载失败，请检测网络");
    }

    @Test
    public void theTabStopsItsSpinnerWithNoMessageAndDropsAnswersOnceLeft() throws Exception {
        // Logs in first, then builds a separate MainActivity through a controller so the test can
        // later pause, stop and destroy it.
        startLoggedIn(newCrew());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tabChoiceLayout);
        View all = page(main.get(), 0);
        idleUntil("no message", () -> "sorry，你还没有发布剧组信息".equals(toast()));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) all.findViewById(R.id.swipeRL);
        // Resetting toasts makes the next wait see a toast raised by the pull, not the earlier
        // one.
        ShadowToast.reset();
        pullDown(swipe);
        idleUntil("still no message", () -> "sorry，你还没有发布剧组信息".equals(toast()));
        // With no message the refresh must end; otherwise the spinner would stay on.
        assertFalse(swipe.isRefreshing());

        // the screen is closed while the matched actors are on their way
        publish("归途");
        pullDown(swipe);
        ViewGroup tags = (ViewGroup) all.findViewById(R.id.tagView);
        // Waits until the tab shows the new message's tag, so it has begun loading matches before
        // the screen is destroyed.
        runUntil("the message's tag", () -> tags.getChildCount() == 1);
        main.pause().stop().destroy();
        // Idles for one second of wall-clock time so late answers reach the destroyed screen. No
        // assertion follows, so the test fails only if handling them throws.
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the answers", () -> System.currentTimeMillis() > answered);
    }

    @Test
    public void moreChoosesAMessageWhoseLinesRolesAndExtrasKeepTheAgencyFilter() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        publish("雪落长安");
        // Six messages in all: 雪落长安 first, then five drafts.
        for (int i = 1; i <= 5; i++) addMessage("草稿" + i);
        click(main, R.id.tabChoiceLayout);

        // 无经纪公司: five newest messages, then "more".
        click(tags(page(main, 2), 7).getChildAt(6));
        ChoiceSelectActivity select = next(main, ChoiceSelectActivity.class);
        // Index 5 is the last of the six messages. With the five drafts ahead of it, that is 雪落长安,
        // the only one with roles.
        click(tags(select.getWindow().getDecorView(), 6).getChildAt(5));
        ChoiceRoleActivity message = next(select, ChoiceRoleActivity.class);
        // The page's 无经纪公司 filter carries over, leaving one match: 林晓雨.
        RecyclerView matched = rows(message.getWindow().getDecorView(), 1);
        assertEquals("林晓雨", text(matched.getChildAt(0), R.id.usernameTv));

        // Line 角色: its roles, the first one chosen.
        click(tags(message.getWindow().getDecorView(), 4).getChildAt(0));
        ChoiceRoleChildActivity line = next(message, ChoiceRoleChildActivity.class);
        View lineRoot = line.getWindow().getDecorView();
        ViewGroup roles = tags(lineRoot, 2);
        assertEquals("男主角", tag(roles, 1));
        // The first role, 女主角, is preselected, so its match shows before any click.
        assertEquals("林晓雨", text(rows(lineRoot, 1).getChildAt(0), R.id.usernameTv));
        click(roles.getChildAt(1));
        // 男主角's only match, 陈子昂, has an agency, so the kept filter leaves no rows.
        rows(lineRoot, 0);

        // Line 群演: the requirement and the sign-ups without an agency in 北京市.
        click(tags(message.getWindow().getDecorView(), 4).getChildAt(3));
        ChoiceRoleChildMoreActivity extras = next(message, ChoiceRoleChildMoreActivity.class);
        View extra = rows(extras.getWindow().getDecorView(), 1).getChildAt(0);
        assertEquals("北京市", text(extra, R.id.locationTv));
        assertEquals("10人", text(extra, R.id.personNumTv));
        // Four of the ten wanted have signed up, and the avatar list holds one child per sign-up.
        assertEquals("已有4个人报名", text(extra, R.id.personStatusTv));
        assertEquals(4, ((NestFullListView) extra.findViewById(R.id.userAvaterListView)).getChildCount());
    }
}
