package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's app-list server, which can't be had. POST /ApplictionList.php with
 * {"package_name": "..."} answers the apps of a data file (apps.json beside this folder), less
 * the asking package, as {"status": "1", "message": ..., "webdata": {"app_list": [...]}}; a
 * missing package_name, or no app left, is {"status": "0", "message": ...}. It also serves the
 * icon files that the data names. Listens on loopback only.
 * Run from the project's root: java -cp GSON_JAR stubs/server/appserver/AppListServer.java [port]
 */
public class AppListServer {

    public static final Path DIR = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, DIR.resolve("apps.json"));
        System.out.println("app-list server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on port (0 for a free one) over the apps of dataFile. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonArray apps = JsonParser.parseString(Files.readString(dataFile)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ApplictionList.php", exchange -> send(exchange, "application/json",
                appList(apps, exchange).toString().getBytes(StandardCharsets.UTF_8)));
        Set<String> icons = new HashSet<>();
        for (JsonElement app : apps) {
            icons.add(app.getAsJsonObject().get("icon").getAsString());
        }
        for (String icon : icons) {
            server.createContext("/" + icon, exchange -> send(exchange, "image/png", Files.readAllBytes(DIR.resolve(icon))));
        }
        server.start();
        return server;
    }

    private static JsonObject appList(JsonArray apps, HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement packageName;
        try {
            packageName = JsonParser.parseString(body).getAsJsonObject().get("package_name");
        } catch (RuntimeException e) {
            packageName = null;
        }
        if (packageName == null || !packageName.isJsonPrimitive()) {
            return error("package_name is missing");
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray list = new JsonArray();
        for (JsonElement element : apps) {
            JsonObject app = element.getAsJsonObject();
            if (!app.get("package").getAsString().equals(packageName.getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("appliction_name", app.get("name").getAsString());
                item.addProperty("appliction_url", app.get("url").getAsString());
                item.addProperty("appliction_icon", base + app.get("icon").getAsString());
                list.add(item);
            }
        }
        if (list.isEmpty()) {
            return error("No app found");
        }
        JsonObject webdata = new JsonObject();
        webdata.add("app_list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("message", "Success");
        answer.add("webdata", webdata);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
