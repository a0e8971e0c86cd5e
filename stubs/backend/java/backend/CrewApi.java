// Stand-in for the app's backend, written for this project's runs and tests.
// Crew messages (组戏), their roles and 群演 requirements, publishing, and the dictionaries.
package backend;

import backend.Model.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Reply.fail;
import static backend.Reply.obj;
import static backend.Reply.ok;

final class CrewApi {
    private final Store st;

    CrewApi(Store st) {
        this.st = st;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("crewContent/addMessage.json", this::addMessage);
        routes.put("crewMessage/queryCrewMessage.json", r -> ok("查询成功").with("crewMessageList", messagesOf(r.num("crewId"))));
        routes.put("crewMessage/queryCrewMessageNameList.json", r -> ok("查询成功").with("crewMessageWrapperList",
                messagesOf(r.num("crewId")).stream().map(m -> obj("id", m.id, "filmName", m.filmName)).collect(Collectors.toList())));
        routes.put("crewMessage/resetPicture.json", this::resetPicture);
        routes.put("crewRole/queryCrewRoleList.json", this::roles);
        routes.put("crewRole/queryRoleNameList.json", r -> ok("查询成功").with("crewRoleWrapperList",
                st.rolesOf(r.num("messageId")).stream().filter(x -> x.lineId == r.num("lineId"))
                        .map(x -> obj("id", x.id, "roleName", x.roleName)).collect(Collectors.toList())));
        routes.put("crewRole/addRole.json", r -> saveRole(r, null));
        routes.put("crewRole/modifyRole.json", r -> saveRole(r, st.roles.get(r.num("id"))));
        routes.put("crewRole/groupPlay.json", r -> saveExtras(r, null));
        routes.put("crewRole/updateGroup.json", r -> saveExtras(r, st.roles.get(r.num("id"))));
        routes.put("crewRole/matchRole.json", this::publish);
        routes.put("dLine/queryLineList.json", r -> ok("查询成功").with("DLineList", st.lines));
        routes.put("dMovie/queryMovieTypes.json", r -> ok("查询成功").with("DMovieTypeList", st.movieTypes));
        // A bare array, no envelope.
        routes.put("dArea/getCount.json", r -> st.cities.stream().filter(c -> c.parentcode == r.num("code")).collect(Collectors.toList()));
    }

    private List<Message> messagesOf(int crewId) {
        return st.messages.values().stream().filter(m -> m.crewId == crewId)
                .sorted(Comparator.comparingLong((Message m) -> m.addTime).thenComparingInt(m -> m.id).reversed())
                .collect(Collectors.toList());
    }

    /**
     * Does the service's part: the text becomes an unpublished crew message. Lines "标签：值" of the
     * screen's hint fill their fields; the first line is the film name unless a 剧名 line is given,
     * the story the 剧情介绍 line, else the unlabelled lines. Recruiting runs from today to the 开机日期.
     */
    private Object addMessage(Req r) {
        int crewId = r.num("crewId");
        if (!st.crews.containsKey(crewId)) return fail("请先登录");
        String text = r.str("content").trim();
        if (text.isEmpty()) return fail("请输入组戏信息");
        String[] lines = text.split("\\r?\\n");
        Message m = new Message();
        m.id = st.nextId();
        m.crewId = crewId;
        m.theme = m.startTime = m.endTime = m.shotPlace = m.shotCycle = m.company = m.toStar = m.publisher = m.fileProducer =
                m.executivePorducer = m.original = m.screenwriter = m.director = m.deputyDirector = m.performerOveral = m.email = "";
        m.beginTime = LocalDate.now().toString();
        List<String> free = new ArrayList<>();
        for (String raw : lines) {
            String line = raw.trim();
            String[] kv = line.split("：", 2);
            String v = kv.length > 1 ? kv[1].trim() : "";
            switch (kv.length > 1 ? kv[0].trim() : "") {
                case "剧名": m.filmName = v; break;
                case "题材": m.theme = v; break;
                case "影片类型":
                    m.movieId = st.movieTypes.stream().filter(t -> t.movieName.equals(v)).mapToInt(t -> t.id).findFirst().orElse(0);
                    break;
                case "开机日期": m.startTime = m.endTime = v; break;
                case "拍摄地": m.shotPlace = v; break;
                case "导演": m.director = v; break;
                case "出品公司": m.company = v; break;
                case "主演": m.toStar = v; break;
                case "剧情介绍": m.storyIntroduction = v; break;
                default: if (!line.isEmpty()) free.add(line);
            }
        }
        if (m.filmName == null) {
            m.filmName = lines[0].trim();
            free.remove(m.filmName);
        }
        if (m.storyIntroduction == null) m.storyIntroduction = String.join("\n", free);
        m.messageImg = st.url("img/cover.png");
        m.addTime = System.currentTimeMillis();
        st.messages.put(m.id, m);
        return ok("组戏信息提交成功");
    }

    private Object resetPicture(Req r) {
        Message m = st.messages.get(r.num("messageId"));
        if (m == null) return fail("剧组信息不存在");
        Req.Part file = r.file("file");
        if (file == null) return fail("请选择图片");
        m.messageImg = st.saveUpload(file);
        return ok("修改成功");
    }

    private Object roles(Req r) {
        if (!st.messages.containsKey(r.num("messageId"))) return fail("剧组信息不存在");
        return ok("查询成功").with("crewRoleList", st.rolesOf(r.num("messageId")));
    }

    /** addRole (role null) and modifyRole. */
    private Object saveRole(Req r, Role role) {
        Message m = st.messages.get(r.num("messageId"));
        if (m == null) return fail("剧组信息不存在");
        if (r.has("id") && role == null) return fail("角色不存在");
        if (r.num("lineId") < 1 || r.num("lineId") > 4) return fail("请选择线别");
        if (!r.has("roleName")) return fail("请输入角色名称");
        boolean add = role == null;
        if (add) role = newRole(m);
        role.lineId = r.num("lineId");
        role.roleName = r.str("roleName").trim();
        role.sex = r.num("sex");
        role.ageLow = r.num("ageLow");
        role.ageHigh = r.num("ageHigh");
        role.heightLow = r.num("heightLow");
        role.heightHigh = r.num("heightHigh");
        role.weightLow = r.num("weightLow");
        role.weightHigh = r.num("weightHigh");
        role.labelName1 = r.str("labelName1");
        role.labelName2 = r.str("labelName2");
        role.biography = r.str("biography");
        if (role.lineId > 1 && r.has("city")) role.city = r.str("city").trim();
        if (m.state == 1) st.match(m);
        return ok(add ? "角色添加成功" : "角色修改成功");
    }

    /** groupPlay (role null) and updateGroup: a lineId 4 requirement. date is "yyyy-M-d H:m". */
    private Object saveExtras(Req r, Role role) {
        Message m = st.messages.get(r.num("messageId"));
        if (m == null) return fail("剧组信息不存在");
        if (r.has("id") && (role == null || role.lineId != 4)) return fail("群演信息不存在");
        if (r.num("personCount") <= 0) return fail("请输入正确的群演人数");
        if (!r.has("city")) return fail("请输入城市");
        long time = time(r.str("date"));
        if (time < 0) return fail("请选择时间");
        boolean add = role == null;
        if (add) {
            role = newRole(m);
            role.lineId = 4;
            role.roleName = "群演";
        }
        role.sex = r.num("sex");
        role.personCount = r.num("personCount");
        role.city = r.str("city").trim();
        role.byTime = time;
        return ok(add ? "群演添加成功" : "群演修改成功");
    }

    private Role newRole(Message m) {
        Role role = new Role();
        role.id = st.nextId();
        role.messageId = m.id;
        role.state = m.state;
        role.addTime = System.currentTimeMillis();
        st.roles.put(role.id, role);
        return role;
    }

    /** Epoch millis of "yyyy-M-d H:m", or of the date alone when the time does not read; -1 if none. */
    private static long time(String text) {
        ZoneId zone = ZoneId.systemDefault();
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d H:m")).atZone(zone).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            // falls through to the date alone
        }
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DateTimeFormatter.ofPattern("yyyy-M-d")).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /** Publishes the message and matches its roles against the actors. */
    private Object publish(Req r) {
        Message m = st.messages.get(r.num("messageId"));
        if (m == null) return fail("剧组信息不存在");
        if (m.crewId != r.num("crewId")) return fail("无权操作该剧组信息");
        List<Role> roles = st.rolesOf(m.id);
        if (roles.isEmpty()) return fail("请先添加角色");
        m.state = 1;
        for (Role role : roles) role.state = 1;
        return ok("发布成功，已为您匹配到" + st.match(m) + "位艺人");
    }
}
