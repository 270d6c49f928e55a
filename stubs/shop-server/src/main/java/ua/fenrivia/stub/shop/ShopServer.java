// A stand-in for the shop's server, written from the app's own calls: every endpoint of the app's Retrofit
// interface ua.fenrivia.data.network.ZolotoApi under /mobile/v1/, answers wrapped as {"data": ...} (BaseResponse),
// errors as {"error": {"title", "detail"}} with the HTTP code ZolotoRemoteStore checks, the session taken from
// the Authorization header (the jwt that auth/login or auth/register gave). Also the placeholder images
// (/img/*.png), a card payment page (/pay/{order}) and, for a person on this machine, GET /debug/otp?phone=...
package ua.fenrivia.stub.shop;

import static ua.fenrivia.stub.shop.Json.GSON;
import static ua.fenrivia.stub.shop.Json.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ShopServer {
    public static final String API = "mobile/v1/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String root;
    private final Catalog catalog;
    private final Customers customers;

    private ShopServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            this.catalog = new Catalog(data, root);
        } catch (IOException e) {
            throw new IllegalStateException("shop-data.json", e);
        }
        this.customers = new Customers(catalog, root);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), with the state of shop-data.json. */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, pool);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app takes as its server address: http://127.0.0.1:port/mobile/v1/ */
    public String getBaseUrl() {
        return root + API;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The one-time code last "sent" to the phone (380XXXXXXXXX), or null. */
    public synchronized String lastOtpCode(String phone) {
        return customers.lastCode(phone);
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in: " + server.getBaseUrl());
        System.out.println("One-time codes: " + server.root + "debug/otp?phone=380XXXXXXXXX");
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement body) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String body) {
            return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, List<String>> query = Query.parse(ex.getRequestURI().getRawQuery());
            JsonObject body = readBody(ex);
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (ApiError e) {
            reply = Reply.json(e.code, obj("error", obj("title", e.title, "detail", e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("error", obj("title", "Помилка сервера", "detail", String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (bytes.length == 0) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Невірний запит", "Тіло запиту не є JSON");
        }
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Не знайдено", s);
        }
    }

    private static Reply data(JsonElement data) {
        return Reply.json(200, obj("data", data));
    }

    private Reply route(String method, String path, Map<String, List<String>> q, JsonObject body, String authorization) {
        if (path.startsWith("img/")) return new Reply(200, "image/png", png(path));
        if (path.equals("debug/otp")) {
            String code = customers.lastCode(Query.first(q, "phone"));
            if (code == null) throw new ApiError(404, "Коду немає", "На цей номер код не надсилали");
            return Reply.json(200, obj("phone", Query.first(q, "phone"), "code", code));
        }
        if (path.startsWith("pay/")) return payPage(path.substring(4));
        if (!path.startsWith(API)) throw new ApiError(404, "Не знайдено", "/" + path);
        String[] p = path.substring(API.length()).split("/");
        String route = method + " " + p[0] + (p.length > 1 ? "/" + (p[1].matches("\\d+") ? "#" : p[1]) : "")
                + (p.length > 2 ? "/" + p[2] : "") + (p.length > 3 ? "/#" : "");

        // a session: "Bearer <jwt>" or the bare jwt ("Basic" credentials are no session); an unknown token answers 401
        String token = authorization == null ? "" : authorization.replaceFirst("^(?i)bearer\\s*", "").trim();
        if (token.equals("null") || token.regionMatches(true, 0, "basic ", 0, 6)) token = "";
        JsonObject user = token.isEmpty() ? null : customers.userOf(token);
        if (!token.isEmpty() && user == null && !p[0].equals("auth")) throw unauthorized();
        String owner = Customers.owner(user);
        Set<Integer> favs = customers.favouritesOf(user);

        switch (route) {
            case "GET favorites": return data(customers.favourites(signedIn(user)));
            case "POST favorites/#": return data(customers.addFavourite(signedIn(user), number(p[1])));
            case "DELETE favorites/#": return data(customers.removeFavourite(signedIn(user), number(p[1])));
            case "GET home": return data(catalog.home(favs));
            case "GET shops": return data(catalog.shops());
            case "GET cities": return data(catalog.citiesWithShops());
            case "GET categories": return data(catalog.categoryTree());
            case "GET categories/#": return data(catalog.subCategories(number(p[1]), favs));
            case "GET goods": return data(catalog.goodsList(q, false, favs));
            case "GET search": return data(catalog.goodsList(q, true, favs));
            case "GET products/#/associated": return data(catalog.associated(number(p[1]), favs));
            case "GET credits/#": return data(catalog.creditList(number(p[1])));
            case "GET cart": return data(customers.cartData(owner));
            case "POST cart": return data(customers.addToCart(owner, body));
            case "DELETE cart/#": return data(customers.removeFromCart(owner, number(p[1])));
            case "GET settings": return data(catalog.data.get("settings"));
            case "GET delivery": return data(catalog.deliveryList());
            case "GET payments": return data(catalog.payments(String.valueOf(Query.first(q, "deliveryType")), customers.cartTotal(owner)));
            case "POST checkout/calculate": return data(customers.calculate(owner, user, body));
            case "POST orders": return data(customers.createOrder(signedIn(user), body));
            case "POST auth/otp": return data(customers.requestOtp(Json.str(inner(body), "telephoneNumber")));
            case "POST auth/login": return data(customers.checkOtp(inner(body), false));
            case "POST auth/register": return data(customers.checkOtp(inner(body), true));
            case "GET profile": return data(customers.profile(signedIn(user)));
            case "PUT profile": return data(customers.updateProfile(signedIn(user), body));
            case "DELETE profile": return data(customers.deleteUser(signedIn(user)));
            case "POST feedback/present": return data(customers.tellAboutPresent(body));
            default:
        }
        if (method.equals("GET") && p.length == 2 && p[0].equals("home")) return data(catalog.lookAll(p[1], favs));
        if (method.equals("GET") && p.length == 2 && p[0].equals("products")) return data(catalog.details(catalog.find(p[1]), favs));
        if (method.equals("GET") && p.length >= 3 && p[0].equals("delivery") && p[2].equals("locations")) {
            return data(catalog.locations(p[1], p.length > 3 ? number(p[3]) : null));
        }
        throw new ApiError(404, "Не знайдено", method + " /" + path);
    }

    private static JsonObject inner(JsonObject body) {
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
    }

    private static ApiError unauthorized() {
        return new ApiError(401, "Потрібен вхід", "Сесія завершилась, увійдіть знову");
    }

    private static JsonObject signedIn(JsonObject user) {
        if (user == null) throw unauthorized();
        return user;
    }

    // ---- card payment page: the app opens payment_url and waits for redirect_url ----

    private Reply payPage(String rest) {
        boolean done = rest.endsWith("/done");
        long number;
        try {
            number = Long.parseLong(done ? rest.substring(0, rest.length() - 5) : rest);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Не знайдено", rest);
        }
        JsonObject order = customers.orders.get(number);
        if (order == null) throw new ApiError(404, "Замовлення не знайдено", String.valueOf(number));
        // Just opening the /done link hands the order to customers.pay and shows it as paid. No
        // card details are asked for or checked at any step, whereas a real card payment page
        // takes and checks a card before it redirects.
        if (done) {
            customers.pay(number);
            return Reply.html("<h2>Оплату прийнято</h2><p>Замовлення №" + number + " сплачено.</p>");
        }
        int total = order.getAsJsonObject("result").get("total").getAsInt();
        return Reply.html("<h2>Оплата замовлення №" + number + "</h2><p>До сплати: " + total / 100 + " ₴</p>"
                + "<p><a id=\"pay\" href=\"" + root + "pay/" + number + "/done\">Сплатити</a></p>");
    }

    // ---- placeholder images: a small PNG in a colour taken from its name ----

    private static byte[] png(String name) {
        int w = 96;
        int h = 96;
        int hash = name.hashCode();
        boolean silver = name.contains("silver") || (hash & 3) == 0;
        int r = silver ? 200 + (hash & 15) : 222 + (hash & 15);
        int g = silver ? 202 + (hash >> 4 & 15) : 180 + (hash >> 4 & 15);
        int b = silver ? 210 + (hash >> 8 & 15) : 110 + (hash >> 8 & 31);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                // a lighter disc in the middle, like a piece on a plain background
                boolean disc = (x - w / 2) * (x - w / 2) + (y - h / 2) * (y - h / 2) < (w / 3) * (w / 3);
                raw.write(disc ? Math.min(255, r + 25) : r);
                raw.write(disc ? Math.min(255, g + 25) : g);
                raw.write(disc ? Math.min(255, b + 25) : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
