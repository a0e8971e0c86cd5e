// Stand-in for the app's backend, written for this project's runs and tests.
// The square (广场): topics, comments and replies, likes (state 1) and shares (state 3).
package backend;

import backend.Model.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Reply.fail;
import static backend.Reply.obj;
import static backend.Reply.ok;

final class SquareApi {
    private static final Comparator<Topic> NEWEST = Comparator.comparingLong((Topic t) -> t.addTime).reversed();
    /** Likes, comments, shares and reads weigh in. */
    private static final Comparator<Topic> HOT =
            Comparator.comparingInt((Topic t) -> t.praise * 2 + t.commentCount * 3 + t.forward * 3 + t.readCount / 10).reversed().thenComparing(NEWEST);

    private final Store st;

    SquareApi(Store st) {
        this.st = st;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("square/querySquare.json", this::topics);
        routes.put("square/publishSquare.json", this::publish);
        routes.put("square/getSquare.json", this::topic);
        routes.put("square/queryBeenComment.json", this::comments);
        routes.put("square/commentSquare.json", this::comment);
        routes.put("square/praiseSquare.json", this::praise);
        routes.put("square/queryPraise.json", this::likers);
    }

    /** orderBy 1 newest, otherwise hot. */
    private Object topics(Req r) {
        List<Object> items = st.topics.values().stream().sorted(r.num("orderBy") == 1 ? NEWEST : HOT)
                .map(t -> obj("id", t.id, "actorId", t.actorId, "forward", t.forward, "praise", t.praise,
                        "commentCount", t.commentCount, "content", t.content, "nickName", st.name(t.actorId),
                        "headImg", st.head(t.actorId), "imgList", imgs(t), "addTime", t.addTime, "integralName", st.level(t.actorId)))
                .collect(Collectors.toList());
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }

    /** A new topic of actorId with its pictures (the repeated part "file"). */
    private Object publish(Req r) {
        if (!st.isUser(r.num("actorId"))) return fail("请先登录");
        if (!r.has("content")) return fail("请输入内容");
        Topic t = new Topic();
        t.id = st.nextId();
        t.actorId = r.num("actorId");
        t.content = r.str("content");
        t.addTime = System.currentTimeMillis();
        for (Req.Part p : r.files("file")) t.imgs.add(st.saveUpload(p));
        st.topics.put(t.id, t);
        return ok("发布成功");
    }

    private static List<Object> imgs(Topic t) {
        return t.imgs.stream().map(u -> obj("imgUrl", u)).collect(Collectors.toList());
    }

    /** Likes of the topic, newest first. */
    private List<Like> likesOf(int squareId) {
        List<Like> list = st.likes.stream().filter(l -> l.squareId == squareId).collect(Collectors.toList());
        list.sort(Comparator.comparingLong((Like l) -> l.addTime).reversed());
        return list;
    }

    /** The topic for the viewer actorId (praiseType 1 if it has liked it); counts a read. */
    private Object topic(Req r) {
        Topic t = st.topics.get(r.num("squareId"));
        if (t == null) return fail("动态不存在");
        t.readCount++;
        List<Like> likes = likesOf(t.id);
        boolean liked = likes.stream().anyMatch(l -> l.userId == r.num("actorId"));
        Map<String, Object> master = obj("id", t.id, "category", 0, "forward", t.forward, "praise", t.praise, "type", 0,
                "actorId", t.actorId, "beenCommentId", 0, "commentCount", t.commentCount, "readCount", t.readCount,
                "content", t.content, "pid", 0, "realName", st.name(t.actorId), "quoteId", 0,
                "praiseType", liked ? 1 : 0, "addTime", t.addTime);
        List<Object> praiseList = likes.stream().map(l -> obj("id", l.userId, "actorId", l.userId, "headImg", st.head(l.userId)))
                .collect(Collectors.toList());
        return ok("查询成功").with("squareVO", obj("master", master, "imgList", imgs(t), "praiseList", praiseList));
    }

    /** Top-level comments, newest first, each with its replies in order. */
    private Object comments(Req r) {
        Topic t = st.topics.get(r.num("squareId"));
        if (t == null) return fail("动态不存在");
        List<Object> items = new ArrayList<>();
        List<Comment> all = new ArrayList<>(st.comments.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            if (c.squareId != t.id || c.parentId != 0) continue;
            List<Object> replies = new ArrayList<>();
            for (Comment x : all) {
                if (x.parentId == c.id) replies.add(obj("id", x.id, "content", x.content, "realName", st.name(x.authorId),
                        "beenCommentName", x.beenCommentName, "beenCommentId", x.beenCommentId, "actorId", x.authorId));
            }
            items.add(obj("id", c.id, "headImg", st.head(c.authorId), "realName", st.name(c.authorId), "content", c.content,
                    "beenCommentId", 0, "actorId", c.authorId, "integralName", st.level(c.authorId), "addTime", c.addTime,
                    "beenCommentList", replies));
        }
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }

    /** squareId is the topic (a comment) or a comment (a reply to it). */
    private Object comment(Req r) {
        int author = r.num("reviewerId");
        String content = r.str("content").trim();
        if (!st.isUser(author)) return fail("请先登录");
        if (content.isEmpty()) return fail("请输入评论内容");
        Topic t = st.topics.get(r.num("squareId"));
        Comment target = st.comments.get(r.num("squareId"));
        if (t == null && target == null) return fail("评论对象不存在");
        if (t == null) t = st.topics.get(target.squareId);
        st.addComment(t, target, author, content, System.currentTimeMillis());
        return ok("评论提交成功");
    }

    private Object praise(Req r) {
        Topic t = st.topics.get(r.num("squareId"));
        int user = r.num("actorId");
        if (t == null) return fail("动态不存在");
        if (!st.isUser(user)) return fail("请先登录");
        if (r.num("state") == 3) {
            t.forward++;
            return ok("分享成功");
        }
        if (r.num("state") != 1) return fail("操作类型错误");
        for (Like l : st.likes) if (l.squareId == t.id && l.userId == user) return fail("已点赞");
        st.likes.add(new Like(t.id, user, System.currentTimeMillis()));
        t.praise++;
        return ok("点赞成功");
    }

    private Object likers(Req r) {
        List<Object> items = likesOf(r.num("squareId")).stream()
                .map(l -> obj("actorId", l.userId, "headImg", st.head(l.userId), "integralName", st.level(l.userId), "nickName", st.name(l.userId)))
                .collect(Collectors.toList());
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }
}
