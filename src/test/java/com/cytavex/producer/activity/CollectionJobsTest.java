/*
 * Checks the Actor tab's shortlist and collection screens, seeding data with the same server calls
 * the app uses. ChoiceJobsTest.publish creates a message with roles, keep adds actors to the
 * crew's shortlist or collection, and role looks up the role ids a shortlist entry needs. Each
 * test then opens tab3 or tab4 from MainActivity, walks from screen to screen with next(), and
 * waits with the imported rows and tags helpers until lists hold the expected counts.
 */
package com.cytavex.producer.activity;

import static com.cytavex.producer.activity.ChoiceJobsTest.addMessage;
import static com.cytavex.producer.activity.ChoiceJobsTest.publish;
import static com.cytavex.producer.activity.ChoiceJobsTest.rows;
import static com.cytavex.producer.activity.ChoiceJobsTest.shows;
import static com.cytavex.producer.activity.ChoiceJobsTest.tag;
import static com.cytavex.producer.activity.ChoiceJobsTest.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.common.UserCenter;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Actor tab's shortlist (tab3: by crew message, line and role) and collection (tab4: filtered
 * by crew message, sex and name; cancel).
 */
public class CollectionJobsTest extends AppTestBase {

    /** Adds the actor to the logged-in crew's shortlist (type 0, for the role) or collection (type 1). */
    static void keep(int actorId, int type, int roleId) throws IOException {
        // roleId is sent for both types; collection entries pass 0 because they are not tied to a
        // role.
        post("crewCollection/addCrewCollection.json", new FormBody.Builder().add("crewId", "" + UserCenter.getUserId())
                .add("actorId", "" + actorId).add("type", "" + type).add("roleId", "" + roleId));
    }

    /** The id of the message's index-th role of the line. */
    static int role(int messageId, int lineId, int index) throws IOException {
        return JsonParser.parseString(post("crewRole/queryRoleNameList.json", new FormBody.Builder()
                .add("messageId", "" + messageId).add("lineId", "" + lineId))).getAsJsonObject()
                .getAsJsonArray("crewRoleWrapperList").get(index).getAsJsonObject().get("id").getAsInt();
    }

    @Test
    public void shortlistByMessageLineAndRole() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        int messageId = publish("春江");
        for (int i = 1; i <= 5; i++) addMessage("草稿" + i);
        // Actors 1 and 2 go on 女主角 and 男主角 and actor 4 on the 群演 entry, three shortlisted in all.
        keep(1, 0, role(messageId, 1, 0));
        keep(2, 0, role(messageId, 1, 1));
        keep(4, 0, role(messageId, 4, 0));
        click(main, R.id.tabActorLayout);
        click(main, R.id.tab3);

        ActorBeixuanActivity all = next(main, ActorBeixuanActivity.class);
        View allRoot = all.getWindow().getDecorView();
        // 赵磊 is actor 4, the only one on 群演, as the extras screen confirms below.
        assertEquals("赵磊", text(rows(allRoot, 3).getChildAt(0), R.id.nameTv));
        // Same walk as in the Choice test: seven tags with "more" last, then the sixth message,
        // 春江, listed behind five newer drafts.
        click(tags(allRoot, 7).getChildAt(6));
        ActorSelectActivity select = next(all, ActorSelectActivity.class);
        click(tags(select.getWindow().getDecorView(), 6).getChildAt(5));

        ActorBeixuanChildActivity message = next(select, ActorBeixuanChildActivity.class);
        View messageRoot = message.getWindow().getDecorView();
        rows(messageRoot, 3);
        click(tags(messageRoot, 4).getChildAt(0));
        ActorBeixuanChildSonActivity line = next(message, ActorBeixuanChildSonActivity.class);
        View lineRoot = line.getWindow().getDecorView();
        ViewGroup roles = tags(lineRoot, 2);
        assertEquals("女主角", tag(roles, 0));
        RecyclerView shortlisted = rows(lineRoot, 1);
        assertEquals("林晓雨", text(shortlisted.getChildAt(0), R.id.nameTv));
        click(roles.getChildAt(1));
        // Choosing a role reloads the same list in place, so the first row is polled until it
        // reads 陈子昂.
        idleUntil("男主角's", () -> "陈子昂".equals(text(shortlisted.getChildAt(0), R.id.nameTv)));

        click(tags(messageRoot, 4).getChildAt(3));
        ActorBeixuanChildMoreActivity extras = next(message, ActorBeixuanChildMoreActivity.class);
        assertEquals("赵磊", text(rows(extras.getWindow().getDecorView(), 1).getChildAt(0), R.id.nameTv));
    }

    @Test
    public void shortlistPagesThatFailedToComeAreAskedForAgain() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        int messageId = publish("长河");
        int role = role(messageId, 1, 0);
        int extras = role(messageId, 4, 0);
        // Eleven actors on each of the two entries give 22 rows for the message, 11 for the role
        // and 11 for 群演. Each is more than one page of 10.
        for (int actor = 1; actor <= 11; actor++) {
            keep(actor, 0, role);
            keep(actor, 0, extras);
        }
        click(main, R.id.tabActorLayout);
        click(main, R.id.tab3);
        ActorBeixuanActivity all = next(main, ActorBeixuanActivity.class);
        click(tags(all.getWindow().getDecorView(), 1).getChildAt(0));

        ActorBeixuanChildActivity message = next(all, ActorBeixuanChildActivity.class);
        View messageRoot = message.getWindow().getDecorView();
        RecyclerView shortlisted = rows(messageRoot, 10);
        nextPageAfterAFailure(shortlisted, "加载失败，请检测网络");
        // 22 rows in pages of 10 arrive as 10, 20, 22, so after one retried page the count is 20.
        assertEquals("page 2 of 3", 20, shortlisted.getAdapter().getItemCount());
        click(tags(messageRoot, 4).getChildAt(0));
        ActorBeixuanChildSonActivity line = next(message, ActorBeixuanChildSonActivity.class);
        nextPageAfterAFailure(rows(line.getWindow().getDecorView(), 10), "加载失败，请检测网络");
        click(tags(messageRoot, 4).getChildAt(3));
        ActorBeixuanChildMoreActivity more = next(message, ActorBeixuanChildMoreActivity.class);
        nextPageAfterAFailure(rows(more.getWindow().getDecorView(), 10), "加载失败，请检测网络");
    }

    @Test
    public void collectionFiltersAndCancels() throws IOException {
        MainActivity main = startLoggedIn(newCrew());
        publish("秋水");
        // Actors 1, 12 and 2 are kept in that order, and the test expects 陈子昂 (actor 2, kept last)
        // in the first row.
        keep(1, 1, 0);
        keep(12, 1, 0);
        keep(2, 1, 0);
        click(main, R.id.tabActorLayout);
        click(main, R.id.tab4);

        ActorCollectActivity collect = next(main, ActorCollectActivity.class);
        View root = collect.getWindow().getDecorView();
        RecyclerView list = rows(root, 3);
        assertEquals("陈子昂", text(list.getChildAt(0), R.id.nameTv));

        click(collect, R.id.sexBt);
        // Item 1 of the sex dialog is 女, which leaves 林晓雨 alone.
        pickItem(1);
        idleUntil("女", () -> shows(list, 1) && "林晓雨".equals(text(list.getChildAt(0), R.id.nameTv)));

        // By crew message: the actors matched to its roles.
        click(collect, R.id.nameBt);
        idleUntil("the messages", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 0 is the crew's only message, 秋水. Two rows remain, the actors matched to its roles,
        // and the button takes the message's name.
        pickItem(0);
        rows(root, 2);
        assertEquals("秋水", text(root, R.id.nameBt));

        // Tapping the hint brings up the search field that type then fills.
        click(collect, R.id.searchDescTv);
        type(collect, R.id.mEtSearch, "马");
        click(collect, R.id.searchBt);
        idleUntil("马骏", () -> shows(list, 1) && "马骏".equals(text(list.getChildAt(0), R.id.nameTv)));

        // Cancelling removes the row and raises the toast, and the server's type 1 list no longer
        // holds 马骏.
        click(list.getChildAt(0).findViewById(R.id.collectTv));
        rows(root, 0);
        assertEquals("收藏已取消", toast());
        assertFalse(post("crewCollection/queryCrewCollection.json", new FormBody.Builder()
                .add("crewId", "" + UserCenter.getUserId()).add("type", "1")).contains("马骏"));
    }
}
