// Stand-in for the app's backend, written for this project's runs and tests.
// One request's text fields and file parts, read from the query, a form body or a multipart body.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Req {
    static final class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    private final Map<String, String> fields = new HashMap<>();
    private final List<Part> files = new ArrayList<>();

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("(?i)^multipart/.*;\\s*boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (m.find()) r.multipart(body, m.group(1));
        else r.form(new String(body, UTF_8));
        return r;
    }

    /** The field's text; a missing field and the literal "null" (the app joins null strings) are "". */
    String str(String name) {
        String v = fields.get(name);
        return v == null || v.equals("null") ? "" : v;
    }

    /** The field as an int; missing or not a number is 0. */
    int num(String name) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean has(String name) {
        return !str(name).trim().isEmpty();
    }

    /** The first file part of that name with some content, or null. */
    Part file(String name) {
        for (Part p : files) if (p.name.equals(name) && p.data.length > 0) return p;
        return null;
    }

    /** Every file part of that name with some content. */
    List<Part> files(String name) {
        List<Part> list = new ArrayList<>();
        for (Part p : files) if (p.name.equals(name) && p.data.length > 0) list.add(p);
        return list;
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') return;
            start += 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) return;
            String headers = new String(body, start, head - start, UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (name != null) {
                if (filename == null) fields.put(name, new String(data, UTF_8));
                else files.add(new Part(name, filename, data));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("(?i);\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] find, int from) {
        outer:
        for (int i = from; i <= data.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) if (data[i + j] != find[j]) continue outer;
            return i;
        }
        return -1;
    }
}
