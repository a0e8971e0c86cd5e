// Stand-in for the app's backend, written for this project's runs and tests.
// Crew accounts: SMS codes, register, login, password reset, profile, ID card, invite code,
// third-party login, version and feedback.
package backend;

import backend.Model.*;

import java.util.Map;

import static backend.Reply.fail;
import static backend.Reply.ok;

final class AccountApi {
    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("actorValidate/crewVerification.json", this::registerCode);
        routes.put("crew/register.json", this::register);
        routes.put("crew/login.json", this::login);
        routes.put("actorValidate/doUpdateCrew.json", this::resetCode);
        routes.put("crew/doRetrieve.json", this::reset);
        routes.put("crew/crewPerfect.json", this::perfect);
        routes.put("crewCard/doIdentificationFace.json", this::submitCard);
        routes.put("crewCard/queryCrewCard.json", r -> ok("查询成功").with("crewCard", st.cards.get(r.num("crewId"))));
        routes.put("dCode/getCode.json", this::inviteCode);
        routes.put("crew/otherLogin.json", this::otherLogin);
        routes.put("crew/otherLoginSendSms.json", this::bindCode);
        routes.put("crew/otherLoginValidate.json", this::bindMobile);
        routes.put("dVersion/getVersion.json", r -> ok("查询成功").with("DVersion", st.version));
        routes.put("feedback/submitOpinion.json", this::feedback);
    }

    private Object registerCode(Req r) {
        String mobile = r.str("mobile").trim();
        if (!Store.isMobile(mobile)) return fail("手机号格式不正确");
        if (st.crewByMobile(mobile) != null) return fail("该手机号已注册");
        st.sendCode("register", mobile);
        return ok("验证码已发送");
    }

    private Object register(Req r) {
        String mobile = r.str("mobile").trim(), password = r.str("password");
        if (!Store.isMobile(mobile)) return fail("手机号格式不正确");
        if (st.crewByMobile(mobile) != null) return fail("该手机号已注册");
        if (password.length() < 8) return fail("密码不能少于8位");
        if (!st.inviteCodes.contains(r.str("code2").trim())) return fail("邀请码无效");
        if (!st.useCode("register", mobile, r.str("code"))) return fail("验证码错误或已过期");
        Crew c = st.newCrew(mobile, "", 0);
        c.password = password;
        return ok("注册成功").with("crew", Store.user(c));
    }

    private Object login(Req r) {
        Crew c = st.crewByMobile(r.str("mobile").trim());
        if (c == null) return fail("该手机号未注册");
        if (c.password == null || !c.password.equals(r.str("password"))) return fail("密码错误");
        return ok("登录成功").with("crew", Store.user(c));
    }

    private Object resetCode(Req r) {
        String mobile = r.str("mobile").trim();
        if (st.crewByMobile(mobile) == null) return fail("该手机号未注册");
        st.sendCode("reset", mobile);
        return ok("验证码已发送");
    }

    private Object reset(Req r) {
        String mobile = r.str("mobile").trim(), password = r.str("newUserPass");
        Crew c = st.crewByMobile(mobile);
        if (c == null) return fail("该手机号未注册");
        if (password.length() < 8) return fail("密码不能少于8位");
        if (!st.useCode("reset", mobile, r.str("code"))) return fail("验证码错误或已过期");
        c.password = password;
        return ok("密码修改成功");
    }

    private Object perfect(Req r) {
        Crew c = st.crews.get(r.num("id"));
        if (c == null) return fail("用户不存在");
        String mobile = r.str("mobile").trim(), realName = r.str("realName").trim();
        if (!Store.isMobile(mobile)) return fail("手机号格式不正确");
        Crew other = st.crewByMobile(mobile);
        if (other != null && other != c) return fail("该手机号已被使用");
        if (realName.isEmpty()) return fail("请输入姓名");
        c.mobile = mobile;
        c.realName = realName;
        c.sex = r.num("sex");
        return ok("资料修改成功").with("crew", Store.user(c));
    }

    /** Stores the card as submitted (state 0); the review never runs here, so examine stays as it is. */
    private Object submitCard(Req r) {
        int crewId = r.num("crewId");
        if (!st.crews.containsKey(crewId)) return fail("用户不存在");
        Card card = st.cards.get(crewId);
        if (r.num("id") > 0 && (card == null || card.id != r.num("id"))) return fail("认证信息不存在");
        Req.Part file1 = r.file("file1"), file2 = r.file("file2");
        if (card == null && (file1 == null || file2 == null)) return fail("请上传身份证正反面照片");
        if (!r.has("cardNo") || !r.has("realName")) return fail("请填写姓名和身份证号");
        if (card == null) {
            card = new Card();
            card.id = st.nextId();
            card.crewId = crewId;
            st.cards.put(crewId, card);
        }
        card.cardNo = r.str("cardNo").trim();
        card.realName = r.str("realName").trim();
        if (file1 != null) card.cardImg1 = st.saveUpload(file1);
        if (file2 != null) card.cardImg2 = st.saveUpload(file2);
        card.state = 0;
        return ok("提交成功，等待审核");
    }

    /** The crew's own invite code, made on the first call; register and third-party login accept it. */
    private Object inviteCode(Req r) {
        Crew c = st.crews.get(r.num("crewId"));
        if (c == null) return fail("请先登录");
        if (c.invite == null) {
            do c.invite = st.randomCode(); while (st.inviteCodes.contains(c.invite));
            st.inviteCodes.add(c.invite);
        }
        return ok("您的邀请码：" + c.invite);
    }

    private Object otherLogin(Req r) {
        String uid = r.str("uid");
        int type = r.num("type");
        if (uid.isEmpty()) return fail("授权信息缺失");
        DLogin d = null;
        for (DLogin x : st.dLogins) if (x.uid.equals(uid) && x.type == type) d = x;
        if (d == null) {
            d = new DLogin();
            d.id = st.nextId();
            d.uid = uid;
            d.type = type;
            st.dLogins.add(d);
        }
        d.name = r.str("name");
        d.gender = r.str("gender");
        d.conurl = r.str("conurl");
        Crew c = st.crews.get(d.crewId);
        if (c != null) return ok("登录成功").with("actor", Store.user(c));
        String code = r.str("code").trim();
        if (code.isEmpty()) return ok("请输入邀请码").with("DLogin", d);
        if (!st.inviteCodes.contains(code)) return fail("邀请码无效");
        d.code = code;
        return ok("请绑定手机号").with("DLogin", d);
    }

    private Object bindCode(Req r) {
        String mobile = r.str("mobile").trim();
        if (!Store.isMobile(mobile)) return fail("手机号格式不正确");
        st.sendCode("bind", mobile);
        return ok("验证码已发送");
    }

    /** Links the third-party login to the crew of that mobile, made if there is none. */
    private Object bindMobile(Req r) {
        String mobile = r.str("mobile").trim();
        DLogin d = null;
        for (DLogin x : st.dLogins) if (x.id == r.num("loginId")) d = x;
        if (d == null || d.code == null) return fail("请先输入邀请码");
        if (!st.useCode("bind", mobile, r.str("code"))) return fail("验证码错误或已过期");
        Crew c = st.crewByMobile(mobile);
        if (c == null) {
            String g = d.gender == null ? "" : d.gender;
            c = st.newCrew(mobile, d.name, g.equals("男") || g.equals("1") || g.equalsIgnoreCase("m") ? 1 : 0);
        }
        d.crewId = c.id;
        return ok("绑定成功").with("actor", Store.user(c));
    }

    private Object feedback(Req r) {
        String content = r.str("content").trim();
        if (content.isEmpty()) return fail("请输入反馈内容");
        Feedback f = new Feedback();
        f.crewId = r.num("crewId");
        f.content = content;
        Req.Part file = r.file("file");
        if (file != null) f.img = st.saveUpload(file);
        f.addTime = System.currentTimeMillis();
        st.feedbacks.add(f);
        return ok("反馈成功");
    }
}
