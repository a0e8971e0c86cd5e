/*
 * Exercises the Mine tab of the main activity for a newly registered, logged-in crew. The tests
 * cover saving the profile and reading it back after a restart, the validation toasts, the invite
 * code and share dialog, and the ID verification screen. That screen's photos are chosen through
 * the place, pick and color helpers of ImgSelJobsTest. Native graphics mode lets those helpers
 * write real bitmaps and read their pixels back.
 */
package com.cytavex.producer.fragment;

import static com.cytavex.producer.photopicker.ImgSelJobsTest.color;
import static com.cytavex.producer.photopicker.ImgSelJobsTest.pick;
import static com.cytavex.producer.photopicker.ImgSelJobsTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.activity.IDVerificationActivity;
import com.cytavex.producer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab: the profile, the invite code and share, and the ID verification.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends AppTestBase {

    private MainActivity mineTab() throws Exception {
        // Logs in a new crew and switches to the Mine tab.
        MainActivity main = startLoggedIn(newCrew());
        click(main, R.id.tabMineLayout);
        return main;
    }

    @Test
    public void profileIsSavedAndShownAgainAfterARestart() throws Exception {
        MainActivity main = mineTab();
        String phone = newMobile();
        type(main, R.id.usernameEt, "王导演");
        type(main, R.id.phoneEt, phone);
        // The sex chooser is an AlertDialog list, and clicking its item 0 sets the field shown on
        // the next line.
        click(main, R.id.sexTv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("男", text(main, R.id.sexTv));
        click(main, R.id.saveBt);
        // The save button hides once the save succeeds, which marks when the request is done.
        idleUntil("saved", () -> main.findViewById(R.id.saveBt).getVisibility() == View.GONE);
        assertEquals("资料修改成功", toast());

        // startApp relaunches with the stored login, so the fields must reload from what was
        // saved.
        MainActivity again = startApp();
        click(again, R.id.tabMineLayout);
        assertEquals("王导演", text(again, R.id.usernameEt));
        assertEquals(phone, text(again, R.id.phoneEt));
        assertEquals("男", text(again, R.id.sexTv));
    }

    @Test
    public void profileRefusesAnEmptyNameAndAPhoneNotOf11Characters() throws Exception {
        MainActivity main = mineTab();
        // A single space counts as an empty name.
        type(main, R.id.usernameEt, " ");
        click(main, R.id.saveBt);
        assertEquals("请输入姓名", toast());

        type(main, R.id.usernameEt, "李四");
        // Ten digits are refused; the phone must have exactly 11 characters.
        type(main, R.id.phoneEt, "1390000000");
        click(main, R.id.saveBt);
        assertEquals("请填写正确的手机号码", toast());
    }

    @Test
    public void inviteCodeIsShownAndTheInviteIsShared() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.zxingCardTv);
        // The invite code toast must end in exactly six word characters.
        idleUntil("the invite code", () -> toast() != null && toast().matches("您的邀请码：\\w{6}"));

        click(main, R.id.yaoqingTv);
        // The latest dialog is the share dialog. Choosing a friend dismisses it at once, and the
        // success toast comes later.
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.shareHaoyou));
        assertFalse(share.isShowing());
        idleUntil("shared", () -> "分享成功".equals(toast()));
    }

    @Test
    public void idVerificationSendsNameNumberAndPhotosAndReadsThemBack() throws Exception {
        // The front picture (red) is placed before the back picture (blue). The picker lists
        // newest first after its camera cell, so grid position 2 is the red front and position 1
        // is the blue back.
        place("DCIM/Camera/front.png", Color.RED);
        place("DCIM/Camera/back.png", Color.BLUE);
        MainActivity main = mineTab();
        click(main, R.id.shimingRL);
        IDVerificationActivity id = next(main, IDVerificationActivity.class);
        type(id, R.id.mEtUserName, "王五");
        type(id, R.id.mEtID, "110101199003070011");
        click(id, R.id.addPhoteZ);
        pick(id, 2);
        click(id, R.id.addPhoteF);
        pick(id, 1);

        // a deleted photo is neither sent nor counted
        click(id, R.id.del01);
        // With the front photo deleted, the submit is refused.
        click(id, R.id.subTv);
        assertEquals("请选择身份证正面照片上传", toast());
        click(id, R.id.addPhoteZ);
        pick(id, 2);
        ImageView front = (ImageView) id.findViewById(R.id.photo01);
        // The wait holds until the decoded red front shows, before submitting.
        idleUntil("the front photo shown", () -> color(front) == Color.RED);
        click(id, R.id.subTv);
        // A successful submit finishes the activity.
        idleUntil("sent", id::isFinishing);
        assertEquals("提交成功，等待审核..", toast());

        click(main, R.id.shimingRL);
        IDVerificationActivity again = next(main, IDVerificationActivity.class);
        // Reopening loads the stored record, including both photos, which are told apart by
        // colour.
        idleUntil("the record", () -> text(again, R.id.mEtID).equals("110101199003070011"));
        assertEquals("王五", text(again, R.id.mEtUserName));
        ImageView front2 = (ImageView) again.findViewById(R.id.photo01);
        ImageView back2 = (ImageView) again.findViewById(R.id.photo02);
        idleUntil("the stored photos", () -> color(front2) == Color.RED && color(back2) == Color.BLUE);
        assertTrue(front2.isShown() && back2.isShown());
    }
}
