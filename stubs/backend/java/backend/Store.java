// Stand-in for the app's backend, written for this project's runs and tests.
// The in-memory state, seeded from backend/seed.json on the class path, and the helpers the areas share.
package backend;

import backend.Model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Reply.obj;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Store {
    /** The shape of seed.json. */
    private static final class Seed {
        List<Line> lines;
        List<MovieType> movieTypes;
        List<Label> labels;
        List<Specialty> specialties;
        List<City> cities;
        List<String> inviteCodes;
        Version version;
        List<Profile> actors;
        List<Rule> extrasRules;
        List<Crew> crews = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Role> roles = new ArrayList<>();
        List<TopicSeed> topics;
    }

    private static final class TopicSeed {
        int actorId, hoursAgo, forward, readCount;
        String content;
        List<String> imgs = new ArrayList<>();
        int[] likes = {};
        List<CommentSeed> comments = new ArrayList<>();
    }

    private static final class CommentSeed {
        int actorId;
        String content;
        List<CommentSeed> replies = new ArrayList<>();
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    /** SMS codes stay valid for 10 minutes. */
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    final String base;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    /** One id sequence for every record (so actors, crews, topics and comments never share an id); seed ids stay below it. */
    private int seq = 1000;

    final List<Line> lines;
    final List<MovieType> movieTypes;
    final List<City> cities;
    final Map<Integer, Label> labels = new HashMap<>();
    final Map<Integer, Specialty> specialties = new HashMap<>();
    final List<Rule> extrasRules;
    final Version version;
    final Set<String> inviteCodes = new HashSet<>();

    final Map<Integer, Crew> crews = new LinkedHashMap<>();
    final Map<Integer, Profile> actors = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<Integer, Role> roles = new LinkedHashMap<>();
    final List<Match> matches = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    /** By crew id. */
    final Map<Integer, Card> cards = new HashMap<>();
    final List<DLogin> dLogins = new ArrayList<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    /** The last code sent to each mobile. */
    final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** Uploaded files by their path under /ysq/. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    Store(String base) throws IOException {
        this.base = base;
        Seed s;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            s = gson.fromJson(in, Seed.class);
        }
        long now = System.currentTimeMillis();
        lines = s.lines;
        movieTypes = s.movieTypes;
        cities = s.cities;
        extrasRules = s.extrasRules;
        inviteCodes.addAll(s.inviteCodes);
        for (Label l : s.labels) labels.put(l.id, l);
        for (Specialty l : s.specialties) specialties.put(l.id, l);
        version = s.version;
        version.updateUrl = url(version.updateUrl);
        for (Profile p : s.actors) {
            Actor a = p.actor;
            a.headImg = url(a.headImg);
            actors.put(a.id, p);
            for (Photo x : p.photos) {
                x.id = nextId();
                x.actorId = a.id;
                x.photoUrl = url(x.photoUrl);
            }
            for (Video x : p.videos) {
                x.id = nextId();
                x.actorId = a.id;
                x.videoUrl = url(x.videoUrl);
                x.videoImg = url(x.videoImg);
            }
            for (Work x : p.works) {
                x.id = nextId();
                x.actorId = a.id;
            }
        }
        for (Crew c : s.crews) crews.put(c.id, c);
        for (Message m : s.messages) {
            m.messageImg = url(m.messageImg);
            m.addTime = now;
            messages.put(m.id, m);
        }
        for (Role r : s.roles) {
            r.addTime = now;
            roles.put(r.id, r);
        }
        for (Message m : messages.values()) if (m.state == 1) match(m);
        for (TopicSeed ts : s.topics) {
            Topic t = new Topic();
            t.id = nextId();
            t.actorId = ts.actorId;
            t.content = ts.content;
            t.addTime = now - ts.hoursAgo * 3600_000L;
            t.forward = ts.forward;
            t.readCount = ts.readCount;
            t.imgs = ts.imgs.stream().map(this::url).collect(Collectors.toList());
            topics.put(t.id, t);
            for (int i = 0; i < ts.likes.length; i++) {
                likes.add(new Like(t.id, ts.likes[i], t.addTime + (i + 1) * 60_000L));
                t.praise++;
            }
            long time = t.addTime;
            for (CommentSeed cs : ts.comments) {
                Comment c = addComment(t, null, cs.actorId, cs.content, time += 600_000L);
                for (CommentSeed rs : cs.replies) addComment(t, c, rs.actorId, rs.content, time += 600_000L);
            }
        }
    }

    int nextId() {
        return ++seq;
    }

    /** The absolute http:// URL of a path under /ysq/; an absolute URL stays as it is. */
    String url(String path) {
        return path == null || path.startsWith("http://") || path.startsWith("https://") ? path : base + "ysq/" + path;
    }

    // ---- files

    /** Keeps an uploaded picture and answers its URL. */
    String saveUpload(Req.Part part) {
        String type = imageType(part.data);
        String ext = type.startsWith("image/") ? type.substring(6).replace("jpeg", "jpg") : "png";
        String path = "upload/" + nextId() + "." + ext;
        uploads.put(path, part.data);
        return url(path);
    }

    /** A file under /ysq/: an upload or a seeded picture; null if there is none. */
    byte[] file(String path) throws IOException {
        byte[] data = uploads.get(path);
        if (data != null || !path.matches("img/[\\w.-]+")) return data;
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The content type by the file's first bytes (the app labels every upload image/png). */
    static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        if (d.length > 1 && d[0] == 'B' && d[1] == 'M') return "image/bmp";
        return "application/octet-stream";
    }

    // ---- accounts and SMS codes

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    Crew crewByMobile(String mobile) {
        for (Crew c : crews.values()) if (mobile.equals(c.mobile)) return c;
        return null;
    }

    Crew newCrew(String mobile, String realName, int sex) {
        Crew c = new Crew();
        c.id = nextId();
        c.mobile = mobile;
        c.realName = realName;
        c.sex = sex;
        crews.put(c.id, c);
        return c;
    }

    /** UserEntity of a crew. */
    static Map<String, Object> user(Crew c) {
        return obj("id", c.id, "mobile", c.mobile, "realName", c.realName, "sex", c.sex, "examine", c.examine);
    }

    /** "Sends" a new 6-digit code for (purpose, mobile): printed to the console. */
    void sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + mobile, new Code(code, System.currentTimeMillis() + CODE_LIFE));
        lastSms.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
    }

    /** Checks and uses up the code of (purpose, mobile). */
    boolean useCode(String purpose, String mobile, String code) {
        Code c = codes.get(purpose + ":" + mobile);
        if (c == null || c.expires < System.currentTimeMillis() || !c.value.equals(code.trim())) return false;
        codes.remove(purpose + ":" + mobile);
        return true;
    }

    String randomCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        return b.toString();
    }

    // ---- people shown in the square: an actor or a crew

    String name(int userId) {
        Profile p = actors.get(userId);
        if (p != null) return p.actor.nickName == null || p.actor.nickName.isEmpty() ? p.actor.realName : p.actor.nickName;
        Crew c = crews.get(userId);
        return c == null || c.realName == null || c.realName.isEmpty() ? "剧组用户" : c.realName;
    }

    String head(int userId) {
        Profile p = actors.get(userId);
        return p != null ? p.actor.headImg : url("img/crew.png");
    }

    String level(int userId) {
        Profile p = actors.get(userId);
        return p != null ? p.actor.integralName : "剧组";
    }

    boolean isUser(int id) {
        return actors.containsKey(id) || crews.containsKey(id);
    }

    // ---- actors

    List<Line> linesOf(Profile p) {
        List<Line> list = new ArrayList<>();
        for (int id : p.line) for (Line l : lines) if (l.id == id) list.add(l);
        return list;
    }

    List<Label> labelsOf(Profile p) {
        List<Label> list = new ArrayList<>();
        for (int id : p.lables) if (labels.containsKey(id)) list.add(labels.get(id));
        return list;
    }

    List<Specialty> specialtiesOf(Profile p) {
        List<Specialty> list = new ArrayList<>();
        for (int id : p.specialiy) if (specialties.containsKey(id)) list.add(specialties.get(id));
        return list;
    }

    /** actorVOEntity: the actor, its tags, and status 1 if the crew has collected it. */
    Map<String, Object> actorVO(Profile p, int crewId) {
        return obj("line", linesOf(p), "actor", p.actor, "lables", labelsOf(p), "specialiy", specialtiesOf(p),
                "status", collected(crewId, p.actor.id));
    }

    int collected(int crewId, int actorId) {
        for (Collect x : collects) if (x.crewId == crewId && x.actorId == actorId && x.type == 1) return 1;
        return 0;
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- crew messages, roles and matching

    List<Role> rolesOf(int messageId) {
        return roles.values().stream().filter(r -> r.messageId == messageId).collect(Collectors.toList());
    }

    /** Matches the message's roles (not 群演) against every actor again; answers how many actors were found. */
    int match(Message m) {
        matches.removeIf(x -> x.messageId == m.id);
        Set<Integer> found = new HashSet<>();
        for (Role role : rolesOf(m.id)) {
            if (role.lineId == 4) continue;
            for (Profile p : actors.values()) {
                if (!fits(role, p.actor)) continue;
                matches.add(new Match(m.crewId, m.id, role.id, role.lineId, p.actor.id));
                found.add(p.actor.id);
            }
        }
        return found.size();
    }

    /** Same sex; age, height and weight within the role's bounds, a bound of 0 being open. */
    private static boolean fits(Role r, Actor a) {
        return a.sex == r.sex && within(age(a.birthday), r.ageLow, r.ageHigh)
                && within(a.height, r.heightLow, r.heightHigh) && within(a.weight, r.weightLow, r.weightHigh);
    }

    private static boolean within(int v, int low, int high) {
        return (low <= 0 || v >= low) && (high <= 0 || v <= high);
    }

    /** The actors signed up for a 群演 requirement in that city (by the seeded rules). */
    List<Profile> signUps(Role role) {
        List<Profile> list = new ArrayList<>();
        for (Rule rule : extrasRules) {
            Profile p = actors.get(rule.actorId);
            if (p != null && !list.contains(p) && sameCity(rule.city, role.city)) list.add(p);
        }
        return list;
    }

    private static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        a = a.trim().replaceAll("市$", "");
        b = b.trim().replaceAll("市$", "");
        return !a.isEmpty() && !b.isEmpty() && (a.contains(b) || b.contains(a));
    }

    // ---- square

    /** Adds a comment to the topic, or a reply when target is a comment. */
    Comment addComment(Topic t, Comment target, int author, String content, long time) {
        Comment c = new Comment();
        c.id = nextId();
        c.squareId = t.id;
        c.authorId = author;
        c.content = content;
        c.addTime = time;
        if (target != null) {
            c.parentId = target.parentId == 0 ? target.id : target.parentId;
            c.beenCommentId = target.id;
            c.beenCommentName = name(target.authorId);
        }
        comments.put(c.id, c);
        t.commentCount++;
        return c;
    }
}
