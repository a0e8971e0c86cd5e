// Stand-in for the app's backend, written for this project's runs and tests.
// An object answer: the flat ResultEntity fields, the same again under "result", then the payload.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply extends LinkedHashMap<String, Object> {
    static final int PAGE_SIZE = 10;

    static Reply ok(String msg) {
        return of(0, msg);
    }

    static Reply fail(String msg) {
        return of(1, msg);
    }

    private static Reply of(int status, String msg) {
        Reply r = new Reply();
        r.put("status", status);
        r.put("msg", msg);
        r.put("result", obj("status", status, "msg", msg));
        return r;
    }

    Reply with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** A JSON object from key, value, key, value ... */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A pageBean of the 1-based page curPage of all. */
    static Map<String, Object> page(List<?> all, int curPage) {
        int page = Math.max(curPage, 1);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return obj("curPage", page, "size", PAGE_SIZE, "maxPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "items", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }
}
