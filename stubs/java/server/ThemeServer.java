package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's theme server (not reachable here): a small HTTP server answering from
 * server/data.json. Every answer is {"errorCode":0,"errorMsg":"ok","data":…}; an unknown key is a
 * 404. Links in answers point back at this server; images are solid-colour PNGs made from the
 * colours in the data and a theme pack is a zip built from them.
 */
public final class ThemeServer {
    private static final String[] LISTS = {"hot", "daily", "feature", "customize", "all"};

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> themes = new HashMap<>();
    private final Map<String, String> colors = new HashMap<>();

    private ThemeServer(int port) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                ThemeServer.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray c = t.getAsJsonArray("colors");
            themes.put(t.get("key").getAsString(), t);
            colors.put(t.get("key").getAsString() + "_preview", c.get(0).getAsString());
            colors.put(t.get("key").getAsString() + "_icon", c.get(1).getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("wallpapers")) {
            colors.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("color").getAsString());
        }
        JsonArray emojis = data.getAsJsonArray("emojis");
        for (int i = 0; i < emojis.size(); i++) {
            colors.put("emoji_" + i, emojis.get(i).getAsJsonObject().get("color").getAsString());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts serving on port (0 = any free port). */
    public static ThemeServer start(int port) throws IOException {
        return new ThemeServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ThemeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Theme server on http://localhost:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
        String name = path.length == 2 ? path[1] : null;
        JsonElement result = null;
        byte[] file = null;
        if (path.length == 1 && path[0].equals("wallpapers")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("wallpapers")) {
                JsonObject w = e.getAsJsonObject(), out = new JsonObject(), content = new JsonObject(), author = new JsonObject();
                String key = w.get("key").getAsString();
                content.addProperty("imageUrl", base + "img/" + key + ".png");
                author.add("name", w.get("author"));
                out.addProperty("key", key);
                out.add("name", w.get("name"));
                out.addProperty("thumbUrl", base + "img/" + key + ".png");
                out.add("content", content);
                out.add("author", author);
                out.add("locked", w.get("locked"));
                list.add(out);
            }
            result = page(list, query, "list");
        } else if (path.length == 1 && path[0].equals("emojis")) {
            JsonArray list = new JsonArray();
            JsonArray emojis = data.getAsJsonArray("emojis");
            for (int i = 0; i < emojis.size(); i++) {
                JsonObject e = emojis.get(i).getAsJsonObject(), out = new JsonObject();
                out.add("title", e.get("title"));
                out.addProperty("imgUrl", base + "img/emoji_" + i + ".png");
                out.add("emoticons", e.get("emoticons"));
                list.add(out);
            }
            result = page(list, query, "list");
        } else if ("themes".equals(path[0]) && name != null && Arrays.asList(LISTS).contains(name)) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("themes")) {
                if (name.equals("all") || e.getAsJsonObject().getAsJsonArray("lists").contains(new JsonPrimitive(name))) {
                    list.add(theme(e.getAsJsonObject(), base));
                }
            }
            result = page(list, query, "themeList");
        } else if ("theme".equals(path[0]) && name != null && themes.containsKey(name)) {
            result = theme(themes.get(name), base);
        } else if ("pack".equals(path[0]) && name != null && name.endsWith(".zip")) {
            for (JsonObject t : themes.values()) {
                if ((t.get("pkg_name").getAsString() + ".zip").equals(name)) {
                    file = pack(t);
                }
            }
        } else if ("img".equals(path[0]) && name != null && name.endsWith(".png")
                && colors.containsKey(name.substring(0, name.length() - 4))) {
            file = png(colors.get(name.substring(0, name.length() - 4)));
        }
        if (file != null) {
            send(ex, 200, name.endsWith(".zip") ? "application/zip" : "image/png", file);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", result != null ? 0 : 404);
        body.addProperty("errorMsg", result != null ? "ok" : "not found");
        body.add("data", result);
        send(ex, result != null ? 200 : 404, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The whole list when no page is asked for, else page (from 0) of size (10 by default). */
    private static JsonObject page(JsonArray all, Map<String, String> query, String field) {
        int from = 0, to = all.size();
        if (query.containsKey("page")) {
            int size = Integer.parseInt(query.getOrDefault("size", "10"));
            from = Math.min(Integer.parseInt(query.get("page")) * size, all.size());
            to = Math.min(from + size, all.size());
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add(field, list);
        out.addProperty("hasMore", to < all.size());
        return out;
    }

    private static JsonObject theme(JsonObject t, String base) {
        String key = t.get("key").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.add("pkg_name", t.get("pkg_name"));
        out.add("name", t.get("name"));
        out.add("description", t.get("description"));
        out.addProperty("preview", base + "img/" + key + "_preview.png");
        out.addProperty("previewCompress", base + "img/" + key + "_preview.png");
        out.addProperty("icon", base + "img/" + key + "_icon.png");
        out.addProperty("download_url", base + "pack/" + t.get("pkg_name").getAsString() + ".zip");
        out.add("downloadCount", t.get("downloadCount"));
        return out;
    }

    /** A theme archive: theme.properties and the images the keyboard preview reads. */
    private static byte[] pack(JsonObject t) throws IOException {
        JsonArray c = t.getAsJsonArray("colors");
        String bg = c.get(0).getAsString(), key = c.get(1).getAsString(), text = c.get(2).getAsString();
        String[][] entries = {{"keyboard_background.png", bg}, {"keyboard_key_normal.png", key},
                {"keyboard_key_pressed.png", bg}, {"keyboard_key_feedback_background.png", key},
                {"keyboard_preview.png", bg}, {"icon.png", key}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("theme.properties"));
            zip.write(("name=" + t.get("name").getAsString() + "\nkeyTextColor=" + text
                    + "\nkeyPreviewTextColor=" + text + "\n").getBytes(StandardCharsets.UTF_8));
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(png(entry[1]));
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
