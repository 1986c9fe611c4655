// Stand-in for the news API server, which can't be reached here: serves ApiService's routes from news.json.
package newsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serves the sites and articles of news.json at http://127.0.0.1:port. Picture and page URLs in the
 * file name their host {HOST}, replaced by this server's address. Inserted articles and pushes are
 * kept in memory only.
 */
public class NewsApiServer implements HttpHandler {
    private static final int ANY = 999;
    // newest first; equal times by lid, higher first
    private static final Comparator<JsonObject> NEWEST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int c = Long.compare(b.get("posttime").getAsLong(), a.get("posttime").getAsLong());
            return c != 0 ? c : b.get("lid").getAsString().compareTo(a.get("lid").getAsString());
        }
    };

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final JsonArray websites;
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<String> pushes = new ArrayList<>();

    private NewsApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonObject data = gson.fromJson(new String(resource("news.json"), StandardCharsets.UTF_8).replace("{HOST}", base), JsonObject.class);
        websites = data.getAsJsonArray("websites");
        for (JsonElement e : data.getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
        }
        Collections.sort(articles, NEWEST);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static NewsApiServer start(int port) throws IOException {
        return new NewsApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        NewsApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("News API replacement at " + s.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app, with its trailing slash. */
    public String getBaseUrl() {
        return base + "/";
    }

    /** What each push recorded, in order. */
    public synchronized List<String> getPushes() {
        return new ArrayList<>(pushes);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            String[] s = raw.split("/");
            for (int i = 0; i < s.length; i++) {
                s[i] = URLDecoder.decode(s[i].replace("+", "%2B"), "UTF-8");
            }
            boolean post = "POST".equals(ex.getRequestMethod());
            String route = s.length > 3 && s[1].equals("v1") && s[2].equals("news") ? s[3] : "";
            if (s.length == 3 && s[1].equals("img") && s[2].endsWith(".png")) {
                send(ex, 200, "image/png", resource(s[2].startsWith("icon") ? "icon.png" : "photo.png"));
            } else if (s.length == 2 && s[1].equals("video") && query != null && query.startsWith("videoUrl=")) {
                // the video resolver: answers with the video address that the request carries
                send(ex, 200, "text/plain; charset=utf-8", query.substring("videoUrl=".length()).getBytes(StandardCharsets.UTF_8));
            } else if (s.length == 3 && s[1].equals("a") && find(s[2].replace(".html", "")) != null) {
                JsonObject a = find(s[2].replace(".html", ""));
                String page = "<html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString() + "</title></head><body><h1>"
                        + a.get("title").getAsString() + "</h1>" + a.get("content").getAsString() + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (route.equals("website") && s.length == 4) {
                JsonObject data = new JsonObject();
                data.add("websites", websites);
                answer(ex, 200, data);
            } else if (route.equals("articles") && s.length == 8) {
                answer(ex, 200, linfos(page(select(num(s[4]), num(s[5]), null), s[6], 0, num(s[7]))));
            } else if (route.equals("articles_relative") && s.length == 7) {
                answer(ex, 200, linfos(select(num(s[4]), num(s[5]), s[6])));
            } else if (route.equals("search") && s.length == 7) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : articles) {
                    if (plain(a.get("title").getAsString()).contains(plain(s[4]))) {
                        found.add(a);
                    }
                }
                answer(ex, 200, linfos(page(found, "0", num(s[5]), num(s[6]))));
            } else if (route.equals("articles") && s.length == 6 && s[4].equals("get_one")) {
                JsonObject a = find(s[5]);
                answer(ex, a != null ? 200 : 404, a != null ? a : JsonNull.INSTANCE);
            } else if (route.equals("articles") && s.length == 5 && s[4].equals("insert") && post) {
                JsonObject a = body(ex);
                articles.remove(find(a.get("lid").getAsString()));
                articles.add(a);
                Collections.sort(articles, NEWEST);
                answer(ex, 200, new JsonPrimitive(true));
            } else if (route.equals("fcm") && post && raw.length() > "/v1/news/fcm/".length()) {
                JsonObject a = body(ex);
                String to = URLDecoder.decode(raw.substring("/v1/news/fcm/".length()).replace("+", "%2B"), "UTF-8");
                String push = "Đã gửi bài " + a.get("lid").getAsString() + " \"" + a.get("title").getAsString() + "\" tới " + to;
                pushes.add(push);
                answer(ex, 200, new JsonPrimitive(push));
            } else {
                JsonObject r = new JsonObject();
                r.add("error", code(404));
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JsonObject r = new JsonObject();
            r.add("error", code(400));
            send(ex, 400, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // the articles of site sid (any for 999) in category cid (any for 999), newest first, leaving out lid
    private List<JsonObject> select(int sid, int cid, String lid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            if ((sid == ANY || a.get("sid").getAsInt() == sid) && (cid == ANY || a.get("cid").getAsInt() == cid)
                    && !a.get("lid").getAsString().equals(lid)) {
                list.add(a);
            }
        }
        return list;
    }

    // at most size articles, starting after article lid ("0": at the top) and then skipping offset
    private List<JsonObject> page(List<JsonObject> list, String lid, int offset, int size) {
        int from = 0;
        if (!lid.equals("0")) {
            JsonObject after = find(lid);
            from = list.size();
            if (after != null) {
                from = 0;
                while (from < list.size() && NEWEST.compare(list.get(from), after) <= 0) {
                    from++;
                }
            }
        }
        from = Math.min(list.size(), from + Math.max(0, offset));
        return list.subList(from, Math.min(list.size(), from + Math.max(0, size)));
    }

    private JsonObject find(String lid) {
        for (JsonObject a : articles) {
            if (a.get("lid").getAsString().equals(lid)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject linfos(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject a : list) {
            array.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", 200);
        data.add("linfos", array);
        return data;
    }

    private JsonObject code(int code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        return error;
    }

    private void answer(HttpExchange ex, int code, JsonElement data) throws IOException {
        JsonObject r = new JsonObject();
        r.add("error", code(code));
        r.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        return gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    // lower case without accents: "Đà Nẵng" gives "da nang"
    static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = NewsApiServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("newsapi/" + name + " is not on the class path");
        }
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
