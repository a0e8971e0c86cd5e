/*
 * Opens the About screen from the Mine tab with a freshly logged-in crew account. The version
 * check first reports the app as current; after the backend publishes a higher version code, it
 * offers a dialog whose positive button opens the download link. A second test goes through the
 * function intro, statement and feedback screens. It checks that a picked picture is sent with the
 * feedback and that one removed by a long press is not.
 */
package com.cytavex.producer.activity;

import static com.cytavex.producer.photopicker.ImgSelJobsTest.color;
import static com.cytavex.producer.photopicker.ImgSelJobsTest.pick;
import static com.cytavex.producer.photopicker.ImgSelJobsTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.http.FormBodyBuilder;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The About screen behind the Mine tab: version check, function intro, feedback and statement.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutJobsTest extends AppTestBase {

    /**
     * The About entry lives on the Mine tab, so callers show that tab first; the helper returns
     * the activity the tap started.
     */
    private static AboutActivity about(MainActivity main) {
        click(main, R.id.aboutTv);
        return next(main, AboutActivity.class);
    }

    @Test
    public void versionCheckSaysCurrentThenOffersTheNewerVersion() throws Exception {
        MainActivity main = startLoggedIn(newCrew());
        click(main, R.id.tabMineLayout);
        AboutActivity about = about(main);
        // The check shows a waiting dialog; once that dialog exists and is no longer showing, the
        // answer has been handled.
        idleUntil("the version checked", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        click(about, R.id.systemUpdateTv);
        assertEquals("当前已最新版本", toast());
        assertEquals("V1.0", text(about, R.id.vesionName));

        // The link is the backend's address made https; the download intent must carry exactly
        // this string.
        String link = backend.baseUrl().replace("http://", "https://") + "ysq/download/producer.apk";
        // Publishes a version code one above the app's own versionCode, so the next About screen
        // finds a newer version.
        backend.publishVersion(FormBodyBuilder.versionCode + 1, "1.1", "<p>1.1 版本</p>", link);
        // Opened anew so that the check runs again against the version just published.
        AboutActivity newer = about(main);
        idleUntil("the newer version", () -> text(newer, R.id.vesionName).equals("发现新版本"));
        click(newer, R.id.systemUpdateTv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(newer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(link, download.getDataString());
    }

    @Test
    public void functionIntroStatementAndFeedbackWithAPicture() throws Exception {
        // Places a green picture in the screenshot folder before the app starts, so the picked
        // file can be recognised by the colour of its cell.
        place("Pictures/Screenshots/shot.png", Color.GREEN);
        MainActivity main = startLoggedIn(newCrew());
        click(main, R.id.tabMineLayout);
        AboutActivity about = about(main);

        click(about, R.id.functionTv);
        LinearLayout rows = (LinearLayout) next(about, AboutFunctionActivity.class).findViewById(R.id.lv);
        String[] intro = about.getResources().getStringArray(R.array.about_function);
        // One row for each entry of the string array, and row 4 shows that entry's text.
        assertEquals(intro.length, rows.getChildCount());
        assertEquals(intro[4], ((TextView) rows.getChildAt(4).findViewById(R.id.tv)).getText().toString());

        click(about, R.id.mianzeTv);
        next(about, AboutStatementActivity.class);

        click(about, R.id.OpinionTv);
        AboutOpinionActivity opinion = next(about, AboutOpinionActivity.class);
        click(opinion, R.id.subTv);
        // An empty text only brings a toast; nothing is sent.
        assertEquals("请输入，反馈内容", toast());

        RecyclerView pictures = (RecyclerView) opinion.findViewById(R.id.recylerView);
        // The picture list starts with just the add cell; tapping its pic view opens the picker.
        idleUntil("the add cell", () -> pictures.getChildCount() == 1);
        click(pictures.getChildAt(0).findViewById(R.id.pic));
        pick(opinion, 1);
        // After the pick, the picture takes cell 0 and the add cell moves to 1; the green colour
        // confirms that the shown picture is the placed file.
        idleUntil("the picture shown", () -> pictures.getChildCount() == 2
                && color((ImageView) pictures.getChildAt(0).findViewById(R.id.pic)) == Color.GREEN);
        type(opinion, R.id.edText, "希望增加按地区筛选艺人");
        click(opinion, R.id.subTv);
        idleUntil("sent", opinion::isFinishing);
        assertEquals("反馈成功", toast());
        // The backend records the picture of the last feedback; a non-null record means the
        // picture was uploaded.
        assertNotNull(backend.lastFeedbackPicture());

        // a picture deleted with a long press is not sent
        click(about, R.id.OpinionTv);
        AboutOpinionActivity second = next(about, AboutOpinionActivity.class);
        RecyclerView cells = (RecyclerView) second.findViewById(R.id.recylerView);
        idleUntil("the add cell", () -> cells.getChildCount() == 1);
        click(cells.getChildAt(0).findViewById(R.id.pic));
        pick(second, 1);
        idleUntil("the picture shown", () -> cells.getChildCount() == 2);
        cells.getChildAt(0).findViewById(R.id.pic).performLongClick();
        // The long press asks for confirmation, and the positive button removes the picture,
        // leaving only the add cell.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("the picture deleted", () -> cells.getChildCount() == 1);
        type(second, R.id.edText, "不带图片");
        click(second, R.id.subTv);
        idleUntil("sent", second::isFinishing);
        // The same record is now null, so the second feedback went without a picture.
        assertNull(backend.lastFeedbackPicture());
    }
}
