/*
 * Serves the /home, /products and /record requests LoginModel makes from a JSON file on a local
 * port, plus files under /img/ from the stubs folder; each /record for a known productId is logged
 * in visits.
 */
package stubs;

// Stand-in for the loan server: serves LoginModel's endpoints from stubs/data.json (or args[0]) and stubs/*.png
import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class LoanServer {
    public static final List<String> visits = new Vector<>();

    public static void main(String[] args) throws IOException {
        JsonObject db = new JsonParser().parse(new FileReader(args.length > 0 ? args[0] : "stubs/data.json")).getAsJsonObject();
        JsonArray products = db.getAsJsonArray("products");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Properties query = new Properties();
            query.load(new StringReader(String.valueOf(exchange.getRequestURI().getQuery()).replace('&', '\n')));
            Object data = null;
            if (path.equals("/home")) {
                JsonObject home = new JsonObject();
                home.add("rmList", where(products, "hot", "true"));
                home.add("jrtjList", where(products, "recommended", "true"));
                home.add("typeList", db.get("categories"));
                home.add("bannerList", db.get("banners"));
                data = home;
            } else if (path.equals("/products")) {
                data = "3".equals(query.get("type")) ? where(products, "typeId", query.get("id")) : where(products, "bannerId", query.get("bannerId"));
            } else if (path.equals("/record") && where(products, "productId", query.get("productId")).size() > 0) {
                visits.add("product " + query.get("productId") + " by user " + query.get("userId"));
            } else if (!path.startsWith("/img/")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = path.startsWith("/img/") ? Files.readAllBytes(Paths.get("stubs", path.substring(5))) : ("{\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static JsonArray where(JsonArray items, String field, Object value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (String.valueOf(item.getAsJsonObject().get(field)).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }
}
