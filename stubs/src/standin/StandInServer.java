/*
 * Stand-in for the app's PHP server, for running and testing the app on this machine. It serves
 * every endpoint of ApiInterface from a JSON data file read at start, and the photo files in the
 * dist/ folder beside that file. Run: see README.md.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StandInServer {

    private final JsonObject data;
    private final Path dist;
    private final HttpServer server;
    /** Every request's path and query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The fines booked in this run. */
    public final List<Map<String, String>> fines = Collections.synchronizedList(new ArrayList<>());

    public StandInServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        dist = dataFile.toAbsolutePath().getParent().resolve("dist");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(path + (raw == null ? "" : "?" + raw));
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String key = q.getOrDefault("key", "");
        JsonArray answer;
        switch (path) {
            case "/user_login.php":
                answer = rows("users", r -> text(r, "user").equals(q.get("user")) && text(r, "pass").equals(q.get("pass")), "pass");
                break;
            case "/user_details.php":
                answer = rows("users", r -> text(r, "user_id").equals(q.get("user_id")), "pass");
                break;
            case "/search.php":
                answer = items(q.get("table"), r -> contains(main(q.get("table"), r), key));
                break;
            case "/haltSearch.php":
                answer = items(q.get("table"), r -> contains(text(r, "halt_no"), key) && text(r, "station_id").equals(q.get("station_id")));
                break;
            case "/getDetails.php":
            case "/getHaltDetails.php":
                answer = record(q.get("table"), key);
                break;
            case "/getBusDetails.php":
                answer = record("bus_permit", key);
                break;
            case "/getWorker.php":
                answer = record("guest_workers", key);
                break;
            case "/getMobiles.php":
                answer = record("used_mobiles", key);
                break;
            case "/qr_scan.php":
                answer = rows("qr_codes", r -> text(r, "code").equals(key), "code");
                break;
            case "/updateFine.php":
                answer = new JsonArray();
                boolean known = rows("users", r -> text(r, "user_id").equals(q.get("id"))).size() > 0
                        && data.getAsJsonObject("columns").keySet().stream().anyMatch(table -> record(table, key).size() > 0);
                if (known) {
                    fines.add(q);
                    answer.add(new Gson().toJsonTree(q));
                }
                break;
            default:
                Path file = dist.resolve(path.replaceFirst("^/dist/", "")).normalize();
                if (path.startsWith("/dist/") && file.startsWith(dist) && Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
        }
        send(exchange, answer.size() > 0 ? 200 : 404, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The rows of a table that pass the test, less the named columns. */
    private JsonArray rows(String table, Predicate<JsonObject> test, String... hidden) {
        JsonArray out = new JsonArray();
        JsonElement rows = table == null ? null : data.get(table);
        if (rows != null && rows.isJsonArray()) {
            for (JsonElement row : rows.getAsJsonArray()) {
                if (test.test(row.getAsJsonObject())) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    for (String column : hidden) {
                        copy.remove(column);
                    }
                    out.add(copy);
                }
            }
        }
        return out;
    }

    /** The rows of a searchable table whose main item is the key. */
    private JsonArray record(String table, String key) {
        return isSearchable(table) ? rows(table, r -> main(table, r).equals(key)) : new JsonArray();
    }

    /** The rows of a searchable table that pass the test, as list items: id, main_item, sub_item, sub_item2. */
    private JsonArray items(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        if (!isSearchable(table)) {
            return out;
        }
        JsonArray columns = data.getAsJsonObject("columns").getAsJsonArray(table);
        for (JsonElement row : rows(table, test)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(row.getAsJsonObject(), "id"));
            item.addProperty("main_item", text(row.getAsJsonObject(), columns.get(0).getAsString()));
            item.addProperty("sub_item", text(row.getAsJsonObject(), columns.get(1).getAsString()));
            item.addProperty("sub_item2", text(row.getAsJsonObject(), columns.get(2).getAsString()));
            out.add(item);
        }
        return out;
    }

    private boolean isSearchable(String table) {
        return table != null && data.getAsJsonObject("columns").has(table);
    }

    private String main(String table, JsonObject row) {
        return text(row, data.getAsJsonObject("columns").getAsJsonArray(table).get(0).getAsString());
    }

    private static String text(JsonObject row, String column) {
        return row.has(column) ? row.get(column).getAsString() : "";
    }

    private static boolean contains(String value, String key) {
        return value.toLowerCase().contains(key.toLowerCase());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in server at " + server.url() + ", serving " + args[1]);
    }
}
