// Stands in for the app's server, which can't be had: the settings the splash loads (api/getSettings), the three
// VideoApi endpoints (api/getLanguages, api/getVideoCategories, api/getVideos) and the images and small videos they
// name. Every answer is computed from the request and the data files in stubs/data (relative to the working directory).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final int PAGE_SIZE = 15;
    private static final Gson GSON = new Gson();

    private final Path data = Paths.get("stubs", "data");
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("stub server on port " + port + ", data " + Paths.get("stubs", "data").toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String base = baseUrl(ex);
            Map<String, String> form = form(ex);
            switch (path) {
                case "api/getSettings": json(ex, settings(base)); return;
                case "api/getLanguages": json(ex, replaceBase(read("languages.json"), base)); return;
                case "api/getVideoCategories": json(ex, categories(form, base)); return;
                case "api/getVideos": json(ex, videos(form, base)); return;
                case "promo": send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h1>Promo</h1><p>A promotion page of the stub server.</p></body></html>"
                                .getBytes(StandardCharsets.UTF_8)); return;
                default:
            }
            String[] parts = path.split("/");
            if (parts.length == 2 && (parts[0].equals("icons") || parts[0].equals("thumbs")) && parts[1].matches("\\d+\\.png")) {
                int id = Integer.parseInt(parts[1].substring(0, parts[1].length() - 4));
                send(ex, 200, "image/png", colourPng(id, parts[0].equals("icons")));
            } else if (parts.length == 2 && parts[0].matches("img|logos|videos") && !parts[1].startsWith(".")
                    && Files.isRegularFile(data.resolve("media").resolve(parts[0]).resolve(parts[1]))) {
                sendFile(ex, data.resolve("media").resolve(parts[0]).resolve(parts[1]));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("Not found: /" + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The base URL as the client addressed this server; data files write it as "{base}". */
    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = ex.getLocalAddress();
            host = local.getAddress().getHostAddress() + ":" + local.getPort();
        }
        return "http://" + host + "/";
    }

    /** Query string and, for a POST, the form-urlencoded body; each name and value decoded as UTF-8. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String encoded : new String[]{query, body}) {
            if (encoded == null || encoded.isEmpty()) continue;
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name), StandardCharsets.UTF_8));
    }

    private static JsonElement replaceBase(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) object.add(entry.getKey(), replaceBase(entry.getValue(), base));
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) array.add(replaceBase(item, base));
            return array;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) return new JsonPrimitive(element.getAsString().replace("{base}", base));
        return element;
    }

    private JsonElement settings(String base) throws IOException {
        JsonObject settings = replaceBase(read("settings.json"), base).getAsJsonObject();
        settings.addProperty("Success", "True");
        return settings;
    }

    private JsonElement categories(Map<String, String> form, String base) throws IOException {
        String lang = form.getOrDefault("language_id", "");
        Set<Integer> withVideos = new HashSet<>();
        for (JsonElement element : read("videos.json").getAsJsonArray()) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("language_id").getAsString().equals(lang)) withVideos.add(video.get("category_id").getAsInt());
        }
        JsonArray out = new JsonArray();
        for (JsonElement category : read("categories.json").getAsJsonArray()) {
            if (lang.isEmpty() || withVideos.contains(category.getAsJsonObject().get("id").getAsInt())) out.add(replaceBase(category, base));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", out);
        return answer;
    }

    private JsonElement videos(Map<String, String> form, String base) throws IOException {
        int category = toInt(form.get("category"), 0);
        int page = Math.max(1, toInt(form.get("page"), 1));
        String search = form.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        String type = form.getOrDefault("type", "");
        String lang = form.getOrDefault("language_id", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : read("videos.json").getAsJsonArray()) {
            JsonObject video = element.getAsJsonObject();
            if (category > 0 && video.get("category_id").getAsInt() != category) continue;
            if (!lang.isEmpty() && !video.get("language_id").getAsString().equals(lang)) continue;
            if (!search.isEmpty() && !video.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)) continue;
            list.add(video);
        }
        switch (type) {
            case "latest":
                list.sort(Comparator.comparing((JsonObject v) -> v.get("date").getAsString())
                        .thenComparingInt(v -> v.get("id").getAsInt()).reversed());
                break;
            case "popular":
                list.sort(Comparator.comparingLong((JsonObject v) -> v.get("views").getAsLong()).reversed());
                break;
            case "random":
                // Seeded by the request's category (and language), so the pages of one listing do not overlap.
                Collections.shuffle(list, new Random(category * 31L + lang.hashCode()));
                break;
            default:
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JsonObject video = list.get(i);
            int id = video.get("id").getAsInt();
            String file = video.get("file").getAsString();
            String url = base + "videos/" + file;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("title", video.get("title").getAsString());
            row.addProperty("thumbnail", base + "thumbs/" + id + ".png");
            row.addProperty("video_url", url);
            row.addProperty("url", url);
            row.addProperty("views", video.get("views").getAsString());
            row.addProperty("view_count", video.get("views").getAsString());
            row.addProperty("size", Files.size(data.resolve("media").resolve("videos").resolve(file)));
            row.add("language_id", video.get("language_id"));
            row.add("category_id", video.get("category_id"));
            out.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", out);
        return answer;
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A small solid-colour PNG whose colour follows the id (icons square, thumbnails 16:9). */
    private static byte[] colourPng(int id, boolean icon) throws IOException {
        BufferedImage img = icon ? new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB) : new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.137f) % 1f, icon ? 0.7f : 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A media file; for an mp4, a "Range: bytes=a-" or "bytes=a-b" header gets a 206 with that part. */
    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        String type = contentType(file.getFileName().toString());
        long total = Files.size(file);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (!type.equals("video/mp4")) {
            send(ex, 200, type, Files.readAllBytes(file));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.matches("bytes=\\d+-\\d*")) {
            send(ex, 200, type, Files.readAllBytes(file));
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        long from = Long.parseLong(bounds[0]);
        long to = bounds[1].isEmpty() ? total - 1 : Math.min(Long.parseLong(bounds[1]), total - 1);
        if (from >= total || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
            send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (to - from + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r")) {
            in.seek(from);
            in.readFully(part);
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        send(ex, 206, type, part);
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
