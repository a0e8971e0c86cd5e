// Stand-in for the app's backend, written for this project's runs and tests.
// Casting: matched actors, 群演 sign-ups, collections (type 1) and shortlists (type 0), interview notices.
package backend;

import backend.Model.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Reply.fail;
import static backend.Reply.obj;
import static backend.Reply.ok;

final class CastingApi {
    private final Store st;

    CastingApi(Store st) {
        this.st = st;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("crewMatching/queryMatchingActor.json", this::matchedActors);
        routes.put("crewMatching/queryMatchingPerson.json", this::extras);
        routes.put("crewCollection/addCrewCollection.json", this::add);
        routes.put("crewCollection/queryCrewCollection.json", this::list);
        routes.put("crewCollection/delCrewCollection.json", this::delete);
        routes.put("dSms/noticeActor.json", this::notice);
    }

    /** broker is 1 for actors with an agency, 0 without. */
    private static boolean brokerFits(Req r, Actor a) {
        return !r.has("broker") || (a.broker != 0 ? 1 : 0) == r.num("broker");
    }

    private Object matchedActors(Req r) {
        int crewId = r.num("crewId"), messageId = r.num("messageId"), lineId = r.num("lineId"), roleId = r.num("roleId");
        List<Object> items = new ArrayList<>();
        for (Match x : st.matches) {
            Actor a = st.actors.get(x.actorId).actor;
            if (x.crewId != crewId || messageId > 0 && x.messageId != messageId || lineId > 0 && x.lineId != lineId
                    || roleId > 0 && x.roleId != roleId || !brokerFits(r, a)) continue;
            items.add(obj("messageId", x.messageId, "roleId", x.roleId, "actorId", a.id, "realName", a.realName,
                    "actorPhoto", a.headImg, "mobile", a.mobile, "brokerMobile", a.brokerMobile, "starType", a.starType,
                    "remark", a.remark, "status", st.collected(crewId, a.id)));
        }
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }

    /** One item per 群演 requirement of the crew's message (of all its messages for 0); actors sign up once it is published. */
    private Object extras(Req r) {
        int crewId = r.num("crewId"), messageId = r.num("messageId"), lineId = r.num("lineId") > 0 ? r.num("lineId") : 4;
        List<Object> items = new ArrayList<>();
        for (Message m : st.messages.values()) {
            if (m.crewId != crewId || messageId > 0 && m.id != messageId) continue;
            for (Role role : st.rolesOf(m.id)) {
                if (role.lineId != lineId) continue;
                List<String> heads = new ArrayList<>();
                if (m.state == 1) for (Profile p : st.signUps(role)) if (brokerFits(r, p.actor)) heads.add(p.actor.headImg);
                items.add(obj("city", role.city, "personCount", role.personCount, "byTime", role.byTime,
                        "signCount", heads.size(), "biography", role.biography, "actorList", heads));
            }
        }
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }

    private Object add(Req r) {
        int crewId = r.num("crewId"), actorId = r.num("actorId"), type = r.num("type") == 0 ? 0 : 1;
        if (!st.crews.containsKey(crewId)) return fail("请先登录");
        if (!st.actors.containsKey(actorId)) return fail("艺人不存在");
        Role role = st.roles.get(r.num("roleId"));
        if (type == 0 && role == null) return fail("角色不存在");
        for (Collect x : st.collects) {
            if (x.crewId == crewId && x.actorId == actorId && x.type == type && (type == 1 || x.roleId == role.id))
                return fail(type == 1 ? "已收藏过该艺人" : "该艺人已在备选中");
        }
        Collect x = new Collect();
        x.id = st.nextId();
        x.crewId = crewId;
        x.actorId = actorId;
        x.type = type;
        if (type == 0) {
            x.roleId = role.id;
            x.messageId = role.messageId;
            x.lineId = role.lineId;
        }
        x.addTime = System.currentTimeMillis();
        st.collects.add(x);
        return ok(type == 1 ? "收藏成功" : "已加入备选");
    }

    /**
     * The crew's rows of that type, newest first. Shortlists filter by their role's message, line and role;
     * collections by name, sex, and by a message in which the actor was matched or shortlisted.
     */
    private Object list(Req r) {
        int crewId = r.num("crewId"), type = r.num("type") == 0 ? 0 : 1, messageId = r.num("mewssageId");
        int roleId = r.num("roleId"), lineId = r.num("lineId"), sex = r.has("sex") ? r.num("sex") : -1;
        String name = r.str("actorName").trim();
        List<Object> items = new ArrayList<>();
        for (int i = st.collects.size() - 1; i >= 0; i--) {
            Collect x = st.collects.get(i);
            Profile p = st.actors.get(x.actorId);
            Actor a = p.actor;
            if (x.crewId != crewId || x.type != type || roleId > 0 && x.roleId != roleId || lineId > 0 && x.lineId != lineId
                    || sex != -1 && a.sex != sex
                    || !name.isEmpty() && !(contains(a.realName, name) || contains(a.nickName, name))) continue;
            if (messageId != 0 && (type == 0 ? x.messageId != messageId : !inMessage(crewId, messageId, a.id))) continue;
            items.add(obj("id", x.id, "actorId", a.id, "broker", a.broker, "actorPhoto", a.headImg, "realName", a.realName,
                    "height", a.height, "weight", a.weight, "birthday", a.birthday, "sex", a.sex,
                    "status", st.collected(crewId, a.id), "lables", st.labelsOf(p), "specialiy", st.specialtiesOf(p)));
        }
        return ok("查询成功").with("pageBean", Reply.page(items, r.num("curPage")));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    private boolean inMessage(int crewId, int messageId, int actorId) {
        for (Match x : st.matches) if (x.crewId == crewId && x.messageId == messageId && x.actorId == actorId) return true;
        for (Collect x : st.collects) if (x.crewId == crewId && x.type == 0 && x.messageId == messageId && x.actorId == actorId) return true;
        return false;
    }

    private Object delete(Req r) {
        if (!st.collects.removeIf(x -> x.id == r.num("id"))) return fail("收藏不存在");
        return ok("收藏已取消");
    }

    /** "Sends" an interview notice to the actor's phone (or its broker's): printed to the console. */
    private Object notice(Req r) {
        Profile p = st.actors.get(r.num("actorid"));
        if (p == null) return fail("艺人不存在");
        Role role = st.roles.get(r.num("roleid"));
        Message m = st.messages.get(r.num("messageid"));
        if (role == null || m == null) return fail("角色不存在");
        String phone = p.actor.mobile != null && !p.actor.mobile.isEmpty() ? p.actor.mobile : p.actor.brokerMobile;
        if (phone == null || phone.isEmpty()) return fail("该艺人未留联系电话");
        Notice n = new Notice();
        n.actorId = p.actor.id;
        n.roleId = role.id;
        n.messageId = m.id;
        n.phone = phone;
        n.addTime = System.currentTimeMillis();
        st.notices.add(n);
        System.out.println("[sms] " + phone + " 面试通知：《" + m.filmName + "》" + role.roleName);
        return ok("面试通知已发送");
    }
}
