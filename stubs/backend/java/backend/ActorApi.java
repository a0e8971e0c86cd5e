// Stand-in for the app's backend, written for this project's runs and tests.
// Actor pages: the week and month stars, an actor's info, photos, videos and works.
package backend;

import backend.Model.*;

import java.util.Map;

import static backend.Reply.fail;
import static backend.Reply.obj;
import static backend.Reply.ok;

final class ActorApi {
    private final Store st;

    ActorApi(Store st) {
        this.st = st;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("square/pastStar.json", r -> ok("查询成功").with("starWrapper",
                obj("weekStar", star(1, r.num("crewId")), "monthStar", star(2, r.num("crewId")))));
        routes.put("actor/queryActorInfo.json", r -> {
            Profile p = st.actors.get(r.num("actorId"));
            return p == null ? fail("艺人不存在") : ok("查询成功").with("actorVO", st.actorVO(p, r.num("crewId")));
        });
        routes.put("actorPhoto/queryActorPhotos.json", r -> ok("查询成功").with("actorPhotoList", profile(r).photos));
        routes.put("actorVideo/queryActorVideos.json", r -> ok("查询成功").with("actorVideoList", profile(r).videos));
        routes.put("actorWork/queryActorWorks.json", r -> ok("查询成功").with("actorMovieList", profile(r).works));
    }

    /** The first actor of that starType (1 week, 2 month), or null. */
    private Map<String, Object> star(int starType, int crewId) {
        for (Profile p : st.actors.values()) if (p.actor.starType == starType) return st.actorVO(p, crewId);
        return null;
    }

    /** The actor of the request; an unknown one has no photos, videos or works. */
    private Profile profile(Req r) {
        Profile p = st.actors.get(r.num("actorId"));
        return p != null ? p : new Profile();
    }
}
