// Stand-in for the servers the app calls and these machines cannot reach: the magazine content API
// (feeds paged by /offset/N, articles by id and by node id, images), the slideshow API, the video
// API, the Trax collector, the AT Internet hit host and the Audipress host. One HTTP server on
// loopback answers for all of them by Host header, computing each answer from the request and the
// data files of stubs/content; stubs/hosts maps their names to this machine.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records every request in a shared hit list, then answers it according to its Host header, with
 * the port stripped. Magazine paths serve feed pages of five articles, articles by id or node id,
 * and image files. Slideshow and video hosts look ids up in JSON files, and the collector checks a
 * key header and a user_actions body. Anything thrown while answering becomes a 500 carrying the
 * exception text. Data files are reread on each request, so edits take effect without a restart.
 */
public class StandInServer {
    public static final int PAGE_SIZE = 5;
    private static final Pattern FEED = Pattern.compile("/api/content/v1/feeds/([^/]+)(?:/offset/(\\d+))?");
    private static final Pattern ARTICLE = Pattern.compile("/api/content/v1/articles/(identifier/)?([^/]+)");

    /** One request as received: "GET host /path?query", and its body. */
    public static class Hit {
        public final String line;
        public final String body;

        Hit(String line, String body) {
            this.line = line;
            this.body = body;
        }

        @Override
        public String toString() {
            return line;
        }
    }

    private final File content;
    private final List<Hit> hits = new ArrayList<>();
    private HttpServer server;
    private boolean collectorAvailable = true;

    public StandInServer(File content) {
        this.content = content;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized List<Hit> hits() {
        return new ArrayList<>(hits);
    }

    /** While false the Trax collector answers 503, as during an outage. */
    public void setCollectorAvailable(boolean available) {
        collectorAvailable = available;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        synchronized (this) {
            hits.add(new Hit(exchange.getRequestMethod() + " " + host + " " + path + (query == null ? "" : "?" + query), body));
        }
        try {
            if (host.equals("www.magazine.example")) {
                magazine(exchange, path);
            } else if (host.equals("api.slides.example") || host.equals("api.gallery.example")) {
                JSONObject galleries = json("galleries.json");
                String id = path.replaceFirst("^/getSlideshow/", "");
                answer(exchange, galleries.has(id) ? galleries.getJSONObject(id) : null);
            } else if (host.equals("api.brightcove.com")) {
                JSONObject videos = json("videos.json");
                String id = param(query, "video_id");
                answer(exchange, id != null && videos.has(id) ? videos.getJSONObject(id) : null);
            } else if (host.equals("trax.fac.example")) {
                boolean valid = "fac-trax".equals(exchange.getRequestHeaders().getFirst("X-Trax-Key"))
                        && new JSONObject(body).has("user_actions");
                send(exchange, !collectorAvailable ? 503 : valid ? 200 : 400, "text/plain", new byte[0]);
            } else if (host.endsWith(".xiti.com") || host.equals("audipress.fac.example")) {
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void magazine(HttpExchange exchange, String path) throws Exception {
        Matcher feed = FEED.matcher(path);
        Matcher article = ARTICLE.matcher(path);
        if (feed.matches()) {
            JSONObject feeds = json("feeds.json");
            int offset = feed.group(2) == null ? 0 : Integer.parseInt(feed.group(2));
            JSONArray ids = feeds.optJSONArray(feed.group(1));
            // An offset at or past the end of the feed gives a 404, which is where paging stops.
            // For example, a feed of seven ids gives pages at offsets 0 and 5, and offset 10 gives
            // a 404.
            if (ids == null || offset >= ids.length()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JSONArray items = new JSONArray();
            for (int i = offset; i < Math.min(ids.length(), offset + PAGE_SIZE); i++) {
                items.put(findArticle("id", ids.getString(i)));
            }
            answer(exchange, new JSONObject().put("href", "http://www.magazine.example/api/content/v1/feeds/" + feed.group(1)).put("items", items));
        } else if (article.matches()) {
            answer(exchange, findArticle(article.group(1) == null ? "id" : "node_id", article.group(2)));
        } else if (path.startsWith("/images/") && new File(content, path).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(content, path).toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JSONObject findArticle(String key, String value) throws Exception {
        JSONArray articles = new JSONArray(read("articles.json"));
        for (int i = 0; i < articles.length(); i++) {
            if (value.equals(articles.getJSONObject(i).optString(key))) {
                return articles.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject json(String name) throws Exception {
        return new JSONObject(read(name));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(content, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String param(String query, String name) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        if (json == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (status != 200 && body.length == 0) {
            body = ("HTTP " + status).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
