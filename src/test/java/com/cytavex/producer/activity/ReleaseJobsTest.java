/*
 * Covers the Release tab for a newly created, logged-in crew: submitting production info, adding
 * and editing 角色 and 群演 entries, changing the message cover, and dropping answers after the tab is
 * gone. Most tests begin with openMessage, which posts a message, opens it from the Release list
 * and keeps ReleaseRoleActivity in an ActivityController so it can be paused and resumed to
 * reload. Results are checked on screen and, where the screen can't show them, straight from the
 * server with post. fragment and find locate fragments nested inside MainActivity's tabs.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.ImageView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.fragment.ChoiceChild1Fragment;
import com.cytavex.producer.fragment.ReleaseTabFragment;
import com.cytavex.producer.photopicker.ImgSelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall screen lets RecyclerViews and forms lay out rows and fields that a default height would
 * leave off-screen, since getChildAt reaches only laid-out children.
 */
@Config(qualifiers = "h2000dp")
public class ReleaseJobsTest extends AppTestBase {

    @Test
    public void productionInfoBecomesAMessageInTheCrewList() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        click(main, R.id.tabReleaseLayout);
        ReleaseTabFragment tab = fragment(main, ReleaseTabFragment.class);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
        // With no message, the list still holds one child, the row with addTv, and the app toasts
        // 数据为空.
        idleUntil("the empty list", () -> "数据为空".equals(toast()) && list.getChildCount() == 1);

        click(list.getChildAt(0).findViewById(R.id.addTv));
        ReleaseGroupActivity info = next(main, ReleaseGroupActivity.class);
        click(info, R.id.btTv);
        // An empty form only gets the toast, and the screen stays open.
        assertEquals("请完善信息，后再提交", toast());
        // The first line is the title, and the type and 开机日期 lines feed the list's type and time
        // fields, as asserted below.
        type(info, R.id.contentEt, "夜航船\n影片类型：电视剧\n开机日期：2027-03-01\n渡口边的一段往事。");
        click(info, R.id.btTv);
        // The screen finishing marks a successful submit.
        idleUntil("submitted", info::isFinishing);
        assertEquals("组戏信息提交成功", toast());

        // The list loads when the tab is built: the app started again (still logged in) shows it.
        MainActivity again = startApp();
        click(again, R.id.tabReleaseLayout);
        RecyclerView messages = (RecyclerView) fragment(again, ReleaseTabFragment.class).getView().findViewById(R.id.recyclerView);
        idleUntil("the new message", () -> messages.getChildCount() == 2);
        assertEquals("夜航船", text(messages.getChildAt(1), R.id.titleTv));
        assertEquals("电视剧", text(messages.getChildAt(1), R.id.movieTypeTv));
        // Recruitment starts today, as LocalDate.now() prints it (yyyy-MM-dd), and ends on the
        // 开机日期 given in the text.
        assertEquals("招募开始日期：" + LocalDate.now() + "  招募结束时间：2027-03-01", text(messages.getChildAt(1), R.id.timeTv));
    }

    @Test
    public void aRoleIsAddedEditedAndPublishedForMatching() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        ActivityController<ReleaseRoleActivity> roles = openMessage(main, "晚风");
        RecyclerView list = (RecyclerView) roles.get().findViewById(R.id.recylerView);

        click(roles.get(), R.id.addTv1);
        UpdateAndAddRoleActivity add = next(roles.get(), UpdateAndAddRoleActivity.class);
        // Each press of subTv reports the first unmet check, in this order: name, line, sex, city,
        // then the numbers.
        click(add, R.id.subTv);
        assertEquals("请输入角色名", toast());
        type(add, R.id.jueseEt, "女一号 苏晚");
        click(add, R.id.subTv);
        assertEquals("请选择线位", toast());
        click(add, R.id.lineBt);
        pickItem(1); // 特约
        click(add, R.id.subTv);
        assertEquals("请选择性别", toast());
        click(add, R.id.sexBt);
        pickItem(1); // 女
        type(add, R.id.ageDEt, "18");
        type(add, R.id.ageTEt, "40");
        type(add, R.id.heightDEt, "160");
        type(add, R.id.heightTEt, "170");
        type(add, R.id.weihtDEt, "40");
        type(add, R.id.weihtTEt, "55");
        type(add, R.id.tagEt1, "知性");
        type(add, R.id.tagEt2, "甜美");
        type(add, R.id.descEt, "渡口茶馆的老板娘。");
        click(add, R.id.subTv);
        assertEquals("请选择拍摄城市", toast());
        click(add, R.id.cityBt);
        // The city button asks for a province first (item 18), then opens a second list of its
        // cities, which must be showing before item 0 is picked.
        pickItem(18); // 广东省
        idleUntil("the cities", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pickItem(0); // 广州市
        assertEquals("广州市", text(add, R.id.cityBt));
        // Eleven digits are more than an int holds (2147483647), so this all-digit value still
        // gets the integer toast; 40 then clears it.
        type(add, R.id.ageTEt, "99999999999");
        click(add, R.id.subTv);
        assertEquals("年龄、身高、体重请输入整数", toast());
        type(add, R.id.ageTEt, "40");
        click(add, R.id.subTv);
        idleUntil("added", add::isFinishing);
        assertEquals("角色添加成功", toast());

        // Pausing and resuming the roles screen brings the new role into its list. Child 0 is the
        // header, so the role is child 1.
        roles.pause().resume();
        idleUntil("the role", () -> list.getChildCount() == 2);
        assertEquals("角色：女一号 苏晚", text(list.getChildAt(1), R.id.roleNameTv));
        assertEquals("拍摄地：广州市", text(list.getChildAt(1), R.id.addressTv));

        // The row's bt opens the same form, filled in, for editing.
        click(list.getChildAt(1).findViewById(R.id.bt));
        UpdateAndAddRoleActivity edit = next(roles.get(), UpdateAndAddRoleActivity.class);
        type(edit, R.id.jueseEt, "女一号 苏晚晴");
        click(edit, R.id.subTv);
        idleUntil("edited", edit::isFinishing);
        assertEquals("角色修改成功", toast());
        roles.pause().resume();
        idleUntil("the edited role", () -> list.getChildCount() == 2
                && "角色：女一号 苏晚晴".equals(text(list.getChildAt(1), R.id.roleNameTv)));

        // Publishing leads to matching: 林晓雨, female and 165 cm, fits the 160–170 range and shows
        // first on the Choice tab.
        click(roles.get().bt);
        idleUntil("published", () -> ("" + toast()).startsWith("发布成功"));
        click(main, R.id.tabChoiceLayout);
        RecyclerView matched = (RecyclerView) fragment(main, ChoiceChild1Fragment.class).getView().findViewById(R.id.recyclerView);
        idleUntil("the matched actor", () -> matched.getChildCount() > 0);
        assertEquals("林晓雨", text(matched.getChildAt(0), R.id.usernameTv));
    }

    @Test
    public void extrasAreAddedAndEditedKeepingTheirTime() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        ActivityController<ReleaseRoleActivity> roles = openMessage(main, "远山");
        RecyclerView list = (RecyclerView) roles.get().findViewById(R.id.recylerView);

        click(roles.get(), R.id.addTv2);
        UpdtateAndAddMolreRoleActivity add = next(roles.get(), UpdtateAndAddMolreRoleActivity.class);
        click(add, R.id.subTv);
        assertEquals("请选择拍摄日期", toast());
        // a date whose time dialog is cancelled is not enough
        type(add, R.id.cityBt, "北京市");
        click(add, R.id.timeBt);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date but cancelling the time leaves no date set.
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        click(add, R.id.subTv);
        assertEquals("请选择拍摄日期", toast());
        click(add, R.id.timeBt);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 8 is September and the button reads 2027-9-5 9:30.
        date.updateDate(2027, 8, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2027-9-5 9:30", text(add, R.id.timeBt));
        click(add, R.id.subTv);
        assertEquals("请输入群演人数", toast());
        type(add, R.id.personCountEt, "30");
        click(add, R.id.subTv);
        idleUntil("added", add::isFinishing);
        assertEquals("群演添加成功", toast());

        roles.pause().resume();
        idleUntil("the extras", () -> list.getChildCount() == 2);
        assertEquals("人数：30", text(list.getChildAt(1), R.id.numTv));
        // The list shows the date zero-padded and without the time.
        assertEquals("日期：2027-09-05", text(list.getChildAt(1), R.id.timeTv));

        click(list.getChildAt(1).findViewById(R.id.bt));
        UpdtateAndAddMolreRoleActivity edit = next(roles.get(), UpdtateAndAddMolreRoleActivity.class);
        type(edit, R.id.personCountEt, "40");
        click(edit, R.id.subTv);
        idleUntil("edited", edit::isFinishing);
        assertEquals("群演修改成功", toast());

        // clear() zeroes every field, seconds and milliseconds included, so the millis match a
        // time set to the minute in the default zone. The edit changed only the count, so byTime
        // must be unchanged.
        Calendar shot = Calendar.getInstance();
        shot.clear();
        shot.set(2027, 8, 5, 9, 30);
        String stored = post("crewRole/queryCrewRoleList.json",
                new FormBody.Builder().add("messageId", "" + roles.get().groupEntity.getId()));
        // The stored body is passed as the assertion message and is shown on failure.
        assertTrue(stored, stored.contains("\"personCount\":40") && stored.contains("\"byTime\":" + shot.getTimeInMillis()));
    }

    @Test
    public void theCoverIsChangedWithAPickedPicture() throws Exception {
        MainActivity main = startLoggedIn(newCrew());
        ActivityController<ReleaseRoleActivity> roles = openMessage(main, "山海");
        ReleaseRoleActivity screen = roles.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recylerView);
        // Only the header row is present, and its pic holds the cover.
        idleUntil("the header", () -> list.getChildCount() == 1);
        ImageView cover = (ImageView) list.getChildAt(0).findViewById(R.id.pic);
        idleUntil("the cover", () -> cover.getDrawable() != null);
        // The served drawable is kept so the picked cover can be told apart by identity.
        Drawable served = cover.getDrawable();

        click(cover);
        // The picker is started for a result. The test plays its part by writing a file and
        // answering that same intent.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        File png = new File(screen.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Flag 0 is Base64.DEFAULT; the decoded bytes become the picked file.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(png.getAbsolutePath());
        // The file path is sent back under the key "result" with RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        idleUntil("uploaded", () -> "修改成功".equals(toast()));
        idleUntil("the picked cover", () -> cover.getDrawable() != null && cover.getDrawable() != served);
        // A changed drawable is not enough on its own, because the error mipmap would also count
        // as a change, so its resource id is ruled out.
        assertNotEquals("the error picture", R.mipmap.defaut_eorr, shadowOf(cover.getDrawable()).getCreatedFromResId());

        String stored = post("crewMessage/queryCrewMessage.json", new FormBody.Builder().add("crewId", "" + UserCenter.getUserId()));
        // The stored message must now point at an uploaded path.
        assertTrue(stored, stored.contains("/ysq/upload/"));
    }

    @Test
    public void anAnswerThatComesAfterTheTabIsGoneIsDropped() throws IOException {
        startLoggedIn(newCrew());
        // Built through a controller so it can be destroyed right after the tab is opened.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tabReleaseLayout);
        main.pause().stop().destroy();
        // One second of wall-clock idling lets the late answer arrive. The test fails only if
        // handling it on the destroyed tab throws.
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the answer", () -> System.currentTimeMillis() > answered);
    }

    /** Submits production info for the logged-in crew on the stand-in, and opens its message from the Release tab. */
    private ActivityController<ReleaseRoleActivity> openMessage(MainActivity main, String film) throws IOException {
        // The message is added by post rather than through the form, so it exists before the tab
        // first loads.
        post("crewContent/addMessage.json", new FormBody.Builder().add("crewId", "" + UserCenter.getUserId()).add("content", film));
        click(main, R.id.tabReleaseLayout);
        RecyclerView list = (RecyclerView) fragment(main, ReleaseTabFragment.class).getView().findViewById(R.id.recyclerView);
        idleUntil("the message", () -> list.getChildCount() == 2);
        // Child 0 is the add row, so the new message is child 1.
        click(list.getChildAt(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseRoleActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is built into a controller instead of being followed with next, so
        // tests can pause and resume the screen to reload its list.
        ActivityController<ReleaseRoleActivity> roles = Robolectric.buildActivity(ReleaseRoleActivity.class, intent).setup();
        // A new message has no roles, so the screen toasts 数据为空 once loaded.
        idleUntil("the roles", () -> "数据为空".equals(toast()));
        return roles;
    }

    /** The shown fragment of that class among the activity's fragments and theirs. */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // The search is run again after the wait because the wait condition returns only a
        // boolean.
        idleUntil(cls.getSimpleName(), () -> find(main.getSupportFragmentManager().getFragments(), cls) != null);
        return find(main.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        // A null fragment list counts as empty.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // Only a fragment with a view counts. A match without one is skipped, but its children
            // are still searched.
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            // getChildFragmentManager throws on a fragment that is not attached, so children are
            // searched only when it has a host. The search is depth-first and the first match
            // wins.
            if (f != null && f.getHost() != null) {
                T child = find(f.getChildFragmentManager().getFragments(), cls);
                if (child != null) return child;
            }
        }
        return null;
    }

}
