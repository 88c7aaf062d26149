package stubs;

/*
 * Stand-in for the loan server, which can't be had. Serves the endpoints LoginModel calls from a JSON file
 * (stubs/data.json, or the file named as the first argument) and the placeholder pictures in stubs/.
 */
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class LoanServer {
    /** The visits recorded, as "product productId by user userId". */
    public static final List<String> visits = new ArrayList<>();
    private static JsonObject db;

    public static void main(String[] args) throws IOException {
        db = new JsonParser().parse(new FileReader(args.length > 0 ? args[0] : "stubs/data.json")).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", LoanServer::handle);
        server.start();
        System.out.println("Loan server stand-in on http://127.0.0.1:8765/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        JsonArray products = db.getAsJsonArray("products");
        JsonObject result = new JsonObject();
        byte[] body = null;
        if (path.equals("/home")) {
            JsonObject home = new JsonObject();
            home.add("rmList", where(products, "hot", "true"));
            home.add("jrtjList", where(products, "recommended", "true"));
            home.add("typeList", db.get("categories"));
            home.add("bannerList", db.get("banners"));
            result.add("data", home);
        } else if (path.equals("/record") && where(products, "productId", query.get("productId")).size() > 0) {
            String visit = "product " + query.get("productId") + " by user " + query.get("userId");
            visits.add(visit);
            System.out.println("visit recorded: " + visit);
        } else if (path.startsWith("/img/")) {
            body = Files.readAllBytes(Paths.get("stubs", path.substring(5)));
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (body == null) {
            body = result.toString().getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The items whose field holds the given value. */
    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (value != null && new JsonParser().parse(value).equals(item.getAsJsonObject().get(field))) {
                found.add(item);
            }
        }
        return found;
    }
}
