/*
 * Drives the app's square screens under Robolectric against the backend reached through the
 * inherited post helper and backend.baseUrl(). Each test first seeds topics, likes, comments and
 * replies with direct HTTP posts, then opens the UI. Content strings made unique by newMobile()
 * let a test find its own topic at the top of the newest-first list. publish, praise, comment and
 * firstComment post form bodies and read ids back from query results; openSquare, openNewest and
 * openTopic walk from the main activity to the square list and into a topic's detail. The
 * 2000dp-tall screen qualifier lets whole lists lay out as children, so getChildAt and
 * getChildCount can reach every row.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.http.StringParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The square: the topic lists, a topic's detail, comments and replies, likes and shares.
 */
@Config(qualifiers = "h2000dp")
public class SquareJobsTest extends AppTestBase {

    @Test
    public void squareShowsHotTopicsFirstPagesFurtherAndSortsByNew() throws Exception {
        // Five topics from actor 1, numbered 0 to 4 in publishing order. The 2 ms sleep keeps
        // their creation times apart, so under the new order 4 is newest and 0 is oldest.
        for (int k = 0; k < 5; k++) {
            publish(1, "分页" + k, 0);
            Thread.sleep(2);
        }
        RecyclerView list = (RecyclerView) openSquare(startApp()).findViewById(R.id.recyclerView);
        // A page holds 10 items. Under the default order the first row is none of the
        // just-published topics.
        idleUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        assertFalse(text(list.getChildAt(0), R.id.cotentTv).startsWith("分页"));

        // Scrolling to the last row of page 1 and advancing the main looper by three seconds lets
        // the smooth scroll finish and the next page load. The wait then holds until the count
        // passes 10.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil("page 2", () -> list.getAdapter().getItemCount() > 10);
        // The list is scrolled to its final adapter position and idled so that the last laid-out
        // child is the last loaded item.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分页0", text(list.getChildAt(list.getChildCount() - 1), R.id.cotentTv));

        // Switching to the new order reloads from page 1, so the count falls back from its paged
        // total to 10.
        click(list.getRootView().findViewById(R.id.newBt));
        idleUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Topic 4 was published last, so it is first in the new order.
        assertEquals("分页4", text(list.getChildAt(0), R.id.cotentTv));
    }

    @Test
    public void topicNeedsLoginThenShowsPicturesLikersCommentsAndReplies() throws IOException {
        // Actor 6 publishes with two pictures, actor 7 likes it, and actors 7 and 9 comment.
        // firstComment returns the newest comment, which is actor 9's, and comment() given that
        // comment id posts actor 6's reply to it.
        String content = "骑马" + newMobile();
        int id = publish(6, content, 2);
        praise(id, 7);
        comment(id, 7, "好");
        comment(id, 9, "恭喜");
        comment(firstComment(id), 6, "谢谢");

        // Without a login, tapping a topic opens LoginActivity rather than the detail.
        ActorGuagnchagnActivity square = openNewest(startApp(), content);
        click(((RecyclerView) square.findViewById(R.id.recyclerView)).getChildAt(0));
        next(square, LoginActivity.class);

        // openTopic logs in a new crew and waits for 3 rows: the topic head and the two comments.
        TopicDetailActivity detail = openTopic(content, 3);
        assertEquals("广场正文", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recylerView);
        // Row 0 is the topic head: the publisher's name, a like count of 1 and one liker avatar.
        View head = list.getChildAt(0);
        assertEquals("浩然", text(head, R.id.nameTv));
        assertEquals("1", text(head, R.id.likeTv));
        ViewGroup likers = (ViewGroup) head.findViewById(R.id.userAvatersListView);
        assertEquals(1, likers.getChildCount());
        // Row 1 is the newest comment, actor 9's, with actor 6's reply in its nested second-level
        // list.
        View comment = list.getChildAt(1);
        assertEquals("瑶瑶", text(comment, R.id.nameTv));
        View reply = ((ViewGroup) comment.findViewById(R.id.secondLevelCommentListView)).getChildAt(0);
        assertEquals("浩然回复瑶瑶：", text(reply, R.id.UserDateTv));
        assertEquals("谢谢", text(reply, R.id.replyTv));

        // Tapping the second picture opens PicActivity on picture 2 of 2.
        click(((ViewGroup) head.findViewById(R.id.picLayout)).getChildAt(1));
        PicActivity pictures = next(detail, PicActivity.class);
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.totalTv)).getText().toString());
        // The liker's avatar opens actor 7's page, and the commenter's avatar opens actor 9's
        // page.
        click(likers.getChildAt(0));
        assertActorPage(detail, 7);
        click(comment.findViewById(R.id.avaterIv));
        assertActorPage(detail, 9);

        // the row recycled for the comment without replies shows none
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(comment), 2);
        // Position 2 is actor 7's comment. It has no replies, so rebinding the row that held a
        // reply must empty the nested list.
        assertEquals(0, ((ViewGroup) comment.findViewById(R.id.secondLevelCommentListView)).getChildCount());
    }

    @Test
    public void commentWithEmojiAndReplyShowInTheListAnEmptyOneIsRefused() throws IOException {
        String content = "试镜" + newMobile();
        // The topic has one comment from actor 9, so the detail shows 2 rows.
        comment(publish(5, content, 0), 9, "加油");
        TopicDetailActivity detail = openTopic(content, 2);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recylerView);
        EditText box = (EditText) detail.findViewById(R.id.mEtPhone);

        // Text of only spaces counts as empty and is refused with a toast.
        box.setText("  ");
        click(detail, R.id.submitBt);
        assertEquals("请输入评论内容", toast());

        box.setText("好戏");
        // The cursor is placed after the text so that the emoji is inserted at the end.
        box.setSelection(2);
        // face opens the emoji panel. The first cell of its first page inserts a bracketed token
        // into the box, and an ImageSpan draws that token as the emoji.
        click(detail, R.id.face);
        ViewGroup faces = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.faceLayout)).getChildAt(0);
        click(faces.getChildAt(0));
        assertEquals("好戏[微笑]", box.getText().toString());
        assertEquals(1, box.getText().getSpans(0, box.length(), ImageSpan.class).length);
        click(detail, R.id.submitBt);
        // The new comment becomes row 1, ahead of the older one, which moves to row 2. Its token
        // is rendered again as one ImageSpan.
        idleUntil("the comment shown", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("评论提交成功", toast());
        TextView mine = (TextView) list.getChildAt(1).findViewById(R.id.cotentTv);
        assertEquals("好戏[微笑]", mine.getText().toString());
        assertEquals(1, ((Spanned) mine.getText()).getSpans(0, mine.length(), ImageSpan.class).length);

        // The reply button on actor 9's comment sets the box hint to @ that commenter. The next
        // submit then posts a reply to that comment instead of a new comment.
        click(list.getChildAt(2).findViewById(R.id.replyBt));
        assertEquals("@瑶瑶", box.getHint().toString());
        box.setText("谢谢");
        click(detail, R.id.submitBt);
        idleUntil("the reply shown",
                () -> ((ViewGroup) list.getChildAt(2).findViewById(R.id.secondLevelCommentListView)).getChildCount() == 1);
        View reply = ((ViewGroup) list.getChildAt(2).findViewById(R.id.secondLevelCommentListView)).getChildAt(0);
        // The reply label names the logged-in crew, which has its default shown name, replying to
        // the commenter.
        assertEquals("剧组用户回复瑶瑶：", text(reply, R.id.UserDateTv));
        assertEquals("谢谢", text(reply, R.id.replyTv));
    }

    @Test
    public void likeCountsAndTheLikersListShowsTheLiker() throws IOException {
        String content = "排练" + newMobile();
        // With no likes, the more control beside the liker avatars is invisible.
        publish(3, content, 0);
        TopicDetailActivity detail = openTopic(content, 1);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recylerView);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.userAvatersMore).getVisibility());

        // Liking updates the count in place, but the liker avatars appear only after onRefresh
        // reloads the topic.
        click(list.getChildAt(0).findViewById(R.id.likeTv));
        idleUntil("liked", () -> "1".equals(text(list.getChildAt(0), R.id.likeTv)));
        detail.onRefresh();
        idleUntil("the liker shown",
                () -> ((ViewGroup) list.getChildAt(0).findViewById(R.id.userAvatersListView)).getChildCount() == 1);
        View more = list.getChildAt(0).findViewById(R.id.userAvatersMore);
        // Once there is a liker, the more control shows and opens LikeListActivity, which lists
        // the crew.
        assertEquals(View.VISIBLE, more.getVisibility());

        click(more);
        LikeListActivity likers = next(detail, LikeListActivity.class);
        RecyclerView rows = (RecyclerView) likers.findViewById(R.id.recylerView);
        idleUntil("likers", () -> rows.getChildCount() == 1);
        assertEquals("剧组用户", text(rows.getChildAt(0), R.id.nameTv));
    }

    @Test
    public void shareOpensTheSquareShareDialogAndIsCounted() throws IOException {
        String content = "秋天" + newMobile();
        publish(9, content, 0);
        TopicDetailActivity detail = openTopic(content, 1);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recylerView);

        // getShownDialogs lists every dialog shown so far. The loop keeps the last one that holds
        // the moments share button.
        click(list.getChildAt(0).findViewById(R.id.shareNumTv));
        Dialog share = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.sharePengyouquan) != null) {
                share = dialog;
            }
        }
        // Choosing a target dismisses the dialog, and the success toast comes later.
        click(share.findViewById(R.id.sharePengyouquan));
        idleUntil("shared", () -> "分享成功".equals(toast()));
        assertFalse(share.isShowing());

        // The share count is read again only after a refresh.
        detail.onRefresh();
        idleUntil("the share counted", () -> "1".equals(text(list.getChildAt(0), R.id.shareNumTv)));
    }

    @Test
    public void aFailedPageOrRefreshIsAskedForAgain() throws Exception {
        String content = "群戏" + newMobile();
        // Ten topics from actor 1, content+0 to content+9, with sleeps that keep them in order.
        // Then actor 2 publishes the topic itself, which 11 actors like, one more than a page of
        // 10 likers.
        for (int k = 0; k < 10; k++) {
            publish(1, content + k, 0);
            Thread.sleep(2);
        }
        int id = publish(2, content, 0);
        for (int actor = 1; actor <= 11; actor++) praise(id, actor);

        // newest first: the topic, then content + 9 ... content + 1 on page 1, and content + 0 first on page 2
        RecyclerView topics = (RecyclerView) openNewest(startApp(), content).findViewById(R.id.recyclerView);
        // nextPageAfterAFailure is given the toast that the square list shows when a page fails to
        // load.
        nextPageAfterAFailure(topics, "广场列表加载失败，请检测网络");
        // Position 10 is the first item of page 2.
        topics.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(content + 0, text(topics.findViewHolderForAdapterPosition(10).itemView, R.id.cotentTv));

        // The topic has no comments, so only its head row shows.
        TopicDetailActivity detail = openTopic(content, 1);
        click(((RecyclerView) detail.findViewById(R.id.recylerView)).getChildAt(0).findViewById(R.id.userAvatersMore));
        RecyclerView likers = (RecyclerView) next(detail, LikeListActivity.class).findViewById(R.id.recylerView);
        // Page 1 of the likers holds 10 of the 11. The page requested again after the failure
        // brings the 11th.
        idleUntil("page 1", () -> likers.getAdapter().getItemCount() == 10);
        nextPageAfterAFailure(likers, "加载失败，请检测网络");
        assertEquals(11, likers.getAdapter().getItemCount());

        // a pulled refresh whose topic does not come stops its spinner
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) detail.findViewById(R.id.swipeRL);
        // serverOutOfReach makes requests fail. A pulled refresh must then end with the failure
        // toast and the spinner stopped.
        serverOutOfReach();
        pullDown(swipe);
        idleUntil("the failure", () -> "上传失败请检查网络".equals(toast()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTopicIsPostedWithEachPictureChosen() throws IOException {
        // sendTopic takes file paths, so the resource picture is copied to a temporary file first.
        File png = File.createTempFile("topic", ".png");
        try (InputStream in = SquareJobsTest.class.getResourceAsStream("/backend/img/topic1.png")) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String content = "杀青" + newMobile();
        // A one-element array lets the anonymous callback set the flag while the local variable
        // stays effectively final.
        boolean[] posted = {false};
        GroupHttpMethod.sendTopic("6", content, Collections.singletonList(png.getPath()),
                new HttpCallback<String>(new StringParser()) {
                    @Override
                    public void onResponse(String result) {
                        posted[0] = true;
                    }
                });
        idleUntil("posted", () -> posted[0]);
        // orderBy "1" returns the newest topic first, as publish also relies on. The topic's
        // content and its single picture are read from that topic.
        JsonObject topic = JsonParser.parseString(post("square/querySquare.json", new FormBody.Builder().add("orderBy", "1")))
                .getAsJsonObject().getAsJsonObject("pageBean").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(content, topic.get("content").getAsString());
        assertEquals(1, topic.getAsJsonArray("imgList").size());
    }

    private ActorGuagnchagnActivity openSquare(MainActivity main) {
        // tab2 opens the square activity, and next gives back the started activity.
        click(main, R.id.tab2);
        return next(main, ActorGuagnchagnActivity.class);
    }

    /**
     * The square sorted by new, with the topic of that text first.
     */
    private ActorGuagnchagnActivity openNewest(MainActivity main, String content) {
        ActorGuagnchagnActivity square = openSquare(main);
        RecyclerView list = (RecyclerView) square.findViewById(R.id.recyclerView);
        // The new order is requested only after the first load has filled the list.
        idleUntil("topics", () -> list.getChildCount() > 0);
        click(square, R.id.newBt);
        // The wait holds until row 0 shows exactly the given text.
        idleUntil("newest first", () -> content.equals(text(list.getChildAt(0), R.id.cotentTv)));
        return square;
    }

    /**
     * Logs a new crew in and opens the newest topic, which has that text, until its rows (the topic
     * and its comments) show.
     */
    private TopicDetailActivity openTopic(String content, int rows) throws IOException {
        // A logged-in crew is needed so that tapping the topic opens its detail instead of the
        // login screen.
        ActorGuagnchagnActivity square = openNewest(startLoggedIn(newCrew()), content);
        click(((RecyclerView) square.findViewById(R.id.recyclerView)).getChildAt(0));
        TopicDetailActivity detail = next(square, TopicDetailActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recylerView);
        // rows is compared with laid-out children, so it counts the head plus comments only while
        // all of them fit on the tall screen.
        idleUntil("the topic and its comments", () -> list.getChildCount() == rows);
        return detail;
    }

    private static void assertActorPage(TopicDetailActivity detail, int actorId) {
        // The detail's next started intent must target ActorPageActivity with the ActorId extra.
        // getIntExtra gives 0 when the extra is absent.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActorPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(actorId, intent.getIntExtra("ActorId", 0));
    }

    /**
     * Publishes a topic of the actor on the stand-in, with that many pictures; gives its id.
     */
    private static int publish(int actorId, String content, int pictures) throws IOException {
        // A multipart form carries actorId and content, plus `pictures` copies of the same PNG,
        // each under the part name "file". With 0 pictures, no file part is added.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("actorId", "" + actorId).addFormDataPart("content", content);
        try (InputStream in = SquareJobsTest.class.getResourceAsStream("/backend/img/topic1.png")) {
            byte[] png = in.readAllBytes();
            for (int i = 0; i < pictures; i++) {
                body.addFormDataPart("file", i + ".png", RequestBody.create(MediaType.parse("image/png"), png));
            }
        }
        Request request = new Request.Builder().url(backend.baseUrl() + "ysq/admin/square/publishSquare.json")
                .post(body.build()).build();
        // The call runs synchronously, and its response is closed without being read.
        new OkHttpClient().newCall(request).execute().close();
        // The id comes from the first item of the newest-first query, so no other topic may be
        // published between the two requests.
        return JsonParser.parseString(post("square/querySquare.json", new FormBody.Builder().add("orderBy", "1")))
                .getAsJsonObject().getAsJsonObject("pageBean").getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static void praise(int topicId, int actorId) throws IOException {
        // Posts the like to praiseSquare with the topic as squareId and the actor as actorId.
        post("square/praiseSquare.json", new FormBody.Builder().add("squareId", "" + topicId)
                .add("actorId", "" + actorId).add("state", "1"));
    }

    /**
     * A comment on the topic, or a reply to the comment of that id.
     */
    private static void comment(int squareId, int actorId, String content) throws IOException {
        // squareId takes either a topic id or a comment id, and the actor is sent as reviewerId.
        post("square/commentSquare.json", new FormBody.Builder().add("squareId", "" + squareId)
                .add("reviewerId", "" + actorId).add("content", content));
    }

    /**
     * The id of the topic's newest comment.
     */
    private static int firstComment(int topicId) throws IOException {
        // Takes the first item of queryBeenComment for the topic.
        return JsonParser.parseString(post("square/queryBeenComment.json", new FormBody.Builder().add("squareId", "" + topicId)))
                .getAsJsonObject().getAsJsonObject("pageBean").getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsInt();
    }
}
