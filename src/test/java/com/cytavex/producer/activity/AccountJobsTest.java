/*
 * Runs account flows through the app's own screens against the backend: registering, login with
 * its local checks and server errors, logging out and back in as another crew, resetting a
 * password, and a QQ sign-in that binds a phone once. Shared helpers send a code, waiting for the
 * sent toast and then typing the code the backend recorded for that mobile. They also check the
 * resend countdown by moving the main looper's clock forward, and submit a form until a given
 * toast appears. Every test makes its own mobiles.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.fragment.MineTabFragment;
import com.cytavex.producer.tools.SettingUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTestBase {

    /**
     * With no user logged in, tapping the Mine tab starts the login screen instead of showing the
     * tab.
     */
    private static LoginActivity openLogin(MainActivity main) {
        click(main, R.id.tabMineLayout);
        return next(main, LoginActivity.class);
    }

    /** The Mine tab's fragment is shown with the user's phone, and its tab is the highlighted one. */
    private static void assertOnMineTab(MainActivity main, String mobile) {
        // fragment_content holds the current tab's fragment, so the cast fails if another tab is
        // shown.
        MineTabFragment mine = (MineTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertEquals(mobile, ((EditText) mine.getView().findViewById(R.id.phoneEt)).getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.tab_select), ((TextView) main.findViewById(R.id.mineTv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.tab_normal), ((TextView) main.findViewById(R.id.actorTv)).getCurrentTextColor());
    }

    private static void sendCode(Activity screen, String mobile) {
        type(screen, R.id.mEtPhone, mobile);
        click(screen, R.id.mBtGetCode);
        // The code is read only after the sent toast, so the request has been answered before the
        // backend is asked for it.
        idleUntil("the code sent", () -> "验证码已发出".equals(toast()));
        type(screen, R.id.mEtCode, backend.smsCode(mobile));
    }

    /** Runs the countdown out; a second code then counts down from 30 again. */
    private static void sendCodeAgain(Activity screen, String mobile) {
        TextView button = (TextView) screen.findViewById(R.id.mBtGetCode);
        // Moves the looper's clock 30 seconds, enough for the first countdown to end and the
        // button to read its idle label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取", button.getText().toString());
        // Clears the earlier sent toast; otherwise sendCode's wait would pass at once on the old
        // one.
        ShadowToast.reset();
        sendCode(screen, mobile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the second send the label reads 29s, so the countdown restarted from 30
        // instead of going on from the first one.
        assertEquals("29s", button.getText().toString());
    }

    /**
     * Clicks submit and waits for a toast with exactly this text, which comes from the server's
     * reply.
     */
    private static void submitUntilToast(Activity screen, String message) {
        click(screen, R.id.mBtLogin);
        idleUntil(message, () -> message.equals(toast()));
    }

    @Test
    public void registerLogsTheNewCrewInOnTheMineTab() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.mTvRigister);
        RegisterActivity register = next(login, RegisterActivity.class);
        String mobile = newMobile();
        sendCode(register, mobile);
        type(register, R.id.mEtPwd, "abcdefgh");
        type(register, R.id.mEtYaoqingCode, "888888");
        click(register, R.id.mBtLogin);
        // The register screen finishing shows that registration succeeded and the user was logged
        // in.
        idleUntil("registered", register::isFinishing);

        assertEquals(mobile, UserCenter.getUser().getMobile());
        // After registering, the saved password tag is empty.
        assertEquals("the password is not kept", "", SettingUtil.getTagString("password"));
        assertOnMineTab(next(register, MainActivity.class), mobile);
    }

    @Test
    public void registerWithAWrongCodeOrInviteCodeShowsTheServersMessage() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.mTvRigister);
        RegisterActivity register = next(login, RegisterActivity.class);
        String mobile = newMobile();
        sendCode(register, mobile);
        type(register, R.id.mEtPwd, "abcdefgh");
        type(register, R.id.mEtYaoqingCode, "000000");
        // Each wrong value brings the backend's message as a toast. The "x" prefix makes the SMS
        // code wrong while the invite code is right again.
        submitUntilToast(register, "邀请码无效");
        type(register, R.id.mEtYaoqingCode, "888888");
        type(register, R.id.mEtCode, "x" + backend.smsCode(mobile));
        submitUntilToast(register, "验证码错误或已过期");

        // Neither failure logs a user in or leaves the screen.
        assertNull(UserCenter.getUser());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginRefusesABadPhoneOrPasswordAndLogsInWithTheRightOne() throws Exception {
        String mobile = newCrew();
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // Dropping the first digit leaves ten digits, which the app refuses before making any
        // request.
        type(login, R.id.mEtPhone, mobile.substring(1));
        type(login, R.id.mEtPwd, "12345678");
        click(login, R.id.mBtLogin);
        // This toast comes without waiting on the looper for a reply; with the null-dialog check
        // below, it shows the phone and password checks run in the app before any request.
        assertEquals("请输入11位手机号码", toast());
        type(login, R.id.mEtPhone, mobile);
        type(login, R.id.mEtPwd, "");
        click(login, R.id.mBtLogin);
        assertEquals("请输入密码", toast());
        assertNull("no request made", ShadowDialog.getLatestDialog());
        type(login, R.id.mEtPwd, "87654321");
        // A wrong password does reach the server; its message comes back as a toast and no user is
        // set.
        submitUntilToast(login, "密码错误");
        assertNull(UserCenter.getUser());

        type(login, R.id.mEtPwd, "12345678");
        click(login, R.id.mBtLogin);
        idleUntil("logged in", login::isFinishing);
        assertEquals(mobile, UserCenter.getUser().getMobile());
        // Once logged in, tapping the Mine tab shows the tab instead of the login screen.
        click(main, R.id.tabMineLayout);
        assertOnMineTab(main, mobile);
    }

    @Test
    public void logOutClearsTheUserAndTheLoginScreenOpensWithThePhoneOnly() throws Exception {
        String mobile = newCrew();
        MainActivity main = startLoggedIn(mobile);
        click(main, R.id.tabMineLayout);
        MineTabFragment mine = (MineTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Logging out clears the user and starts the login screen with the phone filled in and the
        // password empty; the Actor tab becomes the highlighted one.
        click(mine.getView().findViewById(R.id.exitLoginTv));

        assertNull(UserCenter.getUser());
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals(mobile, ((EditText) login.findViewById(R.id.mEtPhone)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.mEtPwd)).getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.tab_select), ((TextView) main.findViewById(R.id.actorTv)).getCurrentTextColor());
        // tabChoiceLayout also starts the login screen once no user is logged in.
        click(main, R.id.tabChoiceLayout);
        next(main, LoginActivity.class);

        // another crew logs in: the Mine tab shows and saves that crew
        String other = newCrew();
        // The first login screen is reused, now for the other crew.
        type(login, R.id.mEtPhone, other);
        type(login, R.id.mEtPwd, "12345678");
        click(login, R.id.mBtLogin);
        idleUntil("logged in", login::isFinishing);
        // The id is kept to check that saving the profile does not change the user.
        int id = UserCenter.getUserId();
        click(main, R.id.tabMineLayout);
        assertEquals(other, text(mine.getView(), R.id.phoneEt));
        ((EditText) mine.getView().findViewById(R.id.usernameEt)).setText("小林");
        click(mine.getView().findViewById(R.id.saveBt));
        // Saving sends the new name, and the current user takes it once the answer arrives.
        idleUntil("saved", () -> "小林".equals(UserCenter.getUser().getRealName()));
        assertEquals(id, UserCenter.getUserId());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordLogInAndNotTheOld() throws Exception {
        String mobile = newCrew();
        LoginActivity login = openLogin(startApp());
        click(login, R.id.mTvGetPwd);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        sendCode(forgot, mobile);
        // The second code replaces the first, so the new password is set with the latest code.
        sendCodeAgain(forgot, mobile);
        type(forgot, R.id.mEtPwd, "newpass99");
        submitUntilToast(forgot, "密码找回成功，请返回登录");

        login = next(forgot, LoginActivity.class);
        type(login, R.id.mEtPhone, mobile);
        type(login, R.id.mEtPwd, "12345678");
        // After the reset the old password is refused.
        submitUntilToast(login, "密码错误");
        type(login, R.id.mEtPwd, "newpass99");
        click(login, R.id.mBtLogin);
        idleUntil("logged in", () -> UserCenter.getUser() != null);
    }

    @Test
    public void qqLoginBindsAPhoneOnceAndThenLogsStraightIn() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.mIvQQ);
        // The QQ button finishes the login screen and starts LoginOtherActivity with the QQ
        // nickname filled in.
        idleUntil("signed in", login::isFinishing);
        LoginOtherActivity other = next(login, LoginOtherActivity.class);
        idleUntil("asked for the invite code", () -> "请输入邀请码".equals(toast()));
        assertEquals("QQ用户", ((EditText) other.findViewById(R.id.mEtNicekName)).getText().toString());
        // A lone space counts as an empty nickname.
        type(other, R.id.mEtNicekName, " ");
        type(other, R.id.mEtYaoqingCode, "888888");
        click(other, R.id.mBtLogin);
        assertEquals("昵称为空", toast());
        // The latest dialog, left from the sign-in, stays hidden, so the local check sent no
        // request.
        assertFalse("no request made", ShadowDialog.getLatestDialog().isShowing());
        type(other, R.id.mEtNicekName, "老周");
        type(other, R.id.mEtYaoqingCode, "");
        click(other, R.id.mBtLogin);
        assertEquals("邀请码不能为空", toast());
        assertFalse("no request made", ShadowDialog.getLatestDialog().isShowing());
        type(other, R.id.mEtYaoqingCode, "888888");
        // For a new QQ account the backend asks for a phone to be bound, and the app then starts
        // the bind screen.
        submitUntilToast(other, "请绑定手机号");

        LoginOtherMobliesActivity bind = next(other, LoginOtherMobliesActivity.class);
        String mobile = newMobile();
        sendCode(bind, mobile);
        sendCodeAgain(bind, mobile);
        click(bind, R.id.mBtLogin);
        idleUntil("bound", bind::isFinishing);
        // The nickname typed earlier becomes the user's real name once the phone is bound.
        assertEquals("老周", UserCenter.getUser().getRealName());
        MainActivity main = next(bind, MainActivity.class);
        assertOnMineTab(main, mobile);

        // logged out, the same QQ account logs straight in
        MineTabFragment mine = (MineTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        click(mine.getView().findViewById(R.id.exitLoginTv));
        login = next(main, LoginActivity.class);
        click(login, R.id.mIvQQ);
        idleUntil("signed in", login::isFinishing);
        LoginOtherActivity again = next(login, LoginOtherActivity.class);
        // The second time, the same QQ account needs no binding: the other-login screen finishes
        // by itself and the user has the bound mobile.
        idleUntil("logged in", again::isFinishing);
        assertEquals(mobile, UserCenter.getUser().getMobile());
    }
}
