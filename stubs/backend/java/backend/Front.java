// Stand-in for the app's backend, written for this project's runs and tests.
// The listening port. The JDK's HttpServer refuses a request target that starts with "//" (400 "Bad request
// URI"), and the app's URLs are "<base>/" + "/ysq/admin/...". So each connection's request line gets its
// doubled slashes folded here, "Connection: close" keeps it to one request, and the bytes go to the HttpServer.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

final class Front {
    private final ServerSocket socket;
    private final int backPort;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    Front(int port, int backPort) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.backPort = backPort;
    }

    void start() {
        new Thread(this::accept, "backend-front").start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void relay(Socket client) {
        try (client; Socket back = new Socket(InetAddress.getByName("127.0.0.1"), backPort)) {
            String head = readHead(client.getInputStream());
            if (head == null) return;
            OutputStream toBack = back.getOutputStream();
            toBack.write(rewrite(head).getBytes(ISO_8859_1));
            toBack.flush();
            pool.execute(() -> copy(client, back));
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // the client or the server hung up
        }
    }

    /** The request body (and anything after it) from the client to the server. */
    private static void copy(Socket client, Socket back) {
        try {
            client.getInputStream().transferTo(back.getOutputStream());
        } catch (IOException e) {
            // closed when the answer is done
        }
    }

    /** The request line and headers up to the blank line, or null if the client closed first. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, n = 0;
        while ((b = in.read()) >= 0) {
            head.write(b);
            n = b == '\r' || b == '\n' ? n + 1 : 0;
            if (n == 4) return head.toString(ISO_8859_1);
        }
        return null;
    }

    private static String rewrite(String head) {
        String[] lines = head.split("\r\n");
        String[] request = lines[0].split(" ", 3);
        if (request.length == 3 && request[1].startsWith("/")) {
            int q = request[1].indexOf('?');
            String path = q < 0 ? request[1] : request[1].substring(0, q);
            request[1] = path.replaceAll("/+", "/") + (q < 0 ? "" : request[1].substring(q));
        }
        StringBuilder out = new StringBuilder(String.join(" ", request)).append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            if (!lines[i].isEmpty() && !lines[i].regionMatches(true, 0, "Connection:", 0, 11)) out.append(lines[i]).append("\r\n");
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }
}
