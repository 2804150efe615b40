// Stand-in for the app's two back ends (ticket server and mall server), answering from a JSON data file, for the start command and the tests.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Two local MockWebServers that the app reaches through the JVM proxy properties: http URLs (ticket server, pictures,
 * pages) through http.proxyHost/Port, arriving as {@code GET http://host/path?q HTTP/1.1}; the mall's https API
 * through https.proxyHost/Port, as a CONNECT tunnel and then TLS with a certificate for mall.example, arriving as
 * {@code GET /path?q HTTP/1.1}; javax.net.ssl.trustStore names a temporary store with that certificate's root, so the
 * app trusts it. Ticket server answers are wrapped as {code, message, data} (code "0" = success), the mall's
 * login/getWelcomePic/getApiIcon/getUserInfo as {ret, msg, data} (ret -1 = failure), the other mall answers are
 * bare. A token-bound bare mall answer with an unknown token is HTTP 401 with {ret: -1, msg}. Images are served
 * from stubs/server/img/, pages named in the data's "pages" as tiny HTML.
 */
public final class StandInServer {
    private static final String TICKETS = "/bdca/scenic/v1/";
    private static final String MALL = "/storepro/api/";
    private static final String[] PERIODS = {"today", "yesterday", "week", "lastweek", "month", "year"};

    private static final char[] TRUST_PASSWORD = "standin".toCharArray();
    /** One for the JVM: the app's OkHttpClient takes its trust when it is built and keeps it. */
    private static HandshakeCertificates mallCertificate;

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the servers answering from dataFile (null = stubs/server/data.json), points the JVM proxies at them. */
    public static StandInServer start(String dataFile) throws IOException {
        Path file = Paths.get(dataFile == null ? "stubs/server/data.json" : dataFile);
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandInServer standIn = new StandInServer(data);
        Dispatcher answers = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {   // not recorded: it only opens the tunnel
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                standIn.requests.add(request);
                try {
                    return standIn.answer(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody("" + e);
                }
            }
        };
        standIn.server.setDispatcher(answers);
        standIn.server.start();
        standIn.tls.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return answers.dispatch(request);
            }

            @Override
            public MockResponse peek() {   // in tunnel mode MockWebServer reads this policy for the CONNECT
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        standIn.tls.useHttps(mallCertificate().sslSocketFactory(), true);
        standIn.tls.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));   // keeps the Host header
        standIn.tls.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + standIn.server.getPort());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + standIn.tls.getPort());
        return standIn;
    }

    /**
     * The mall server's certificate, signed by a root that is written to a temporary trust store named in
     * javax.net.ssl.trustStore: OkHttp's default trust manager (Conscrypt's under Robolectric) takes the JDK's
     * default trust, which reads that store.
     */
    private static synchronized HandshakeCertificates mallCertificate() throws IOException {
        if (mallCertificate == null) {
            HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
            HeldCertificate mall = new HeldCertificate.Builder().addSubjectAlternativeName("mall.example")
                    .signedBy(root).build();
            Path store = Files.createTempFile("standin-trust", ".p12");
            store.toFile().deleteOnExit();
            try (OutputStream out = Files.newOutputStream(store)) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(null, null);
                keyStore.setCertificateEntry("standin-root", root.certificate());
                keyStore.store(out, TRUST_PASSWORD);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(TRUST_PASSWORD));
            mallCertificate = new HandshakeCertificates.Builder().heldCertificate(mall).build();
        }
        return mallCertificate;
    }

    /** The requests received so far, in order. */
    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Stops the servers and clears the proxy properties (the trust store stays: the app keeps its trust). */
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        try {
            server.shutdown();
            tls.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        // Through the http proxy the request line holds the absolute URL; through the tunnel only the path.
        String target = request.getRequestLine().split(" ")[1];
        String scheme = request.getTlsVersion() != null ? "https://" : "http://";
        HttpUrl url = HttpUrl.parse(target.startsWith("http") ? target : scheme + request.getHeader("Host") + target);
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = request.getBody().clone().readUtf8();
        if (body.contains("=")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        String path = url.encodedPath();
        if (path.startsWith(TICKETS)) {
            return tickets(path.substring(TICKETS.length()), params);
        } else if (path.startsWith(MALL)) {
            return mall(path.substring(MALL.length()), params);
        } else if (path.startsWith("/storepro/img/")) {
            Path png = Paths.get("stubs/server/img", path.substring("/storepro/img/".length()));
            if (Files.isRegularFile(png)) {
                try {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(Files.readAllBytes(png)));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            JsonObject pages = data.getAsJsonObject("pages");
            String page = url.newBuilder().query(null).build().toString();
            if (pages.has(page)) {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                        "<html><body><h1>" + pages.get(page).getAsString() + "</h1></body></html>");
            }
        }
        return new MockResponse().setResponseCode(404).setBody("not found: " + url);
    }

    // ---- ticket server: every answer in {code, message, data} ----

    private MockResponse tickets(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "visitor/getVisitorFlow":
                return ok(data.get("park"));
            case "scenicspot/all": {
                JsonArray all = new JsonArray();
                for (JsonObject spot : select("spots", "id", p.get("id"))) {
                    JsonObject out = new JsonObject();
                    out.add("id", spot.get("id"));
                    out.add("name", spot.get("name"));
                    all.add(out);
                }
                return ok(all);
            }
            case "scenicspot/getScenicSpotVisitorFlow": {
                List<JsonObject> spots = select("spots", "id", p.get("id"));
                return spots.isEmpty() ? fail("2", "no spot with id " + p.get("id"))
                        : ok(only(sum(spots), "now", "today"));
            }
            case "visitor/getVisitorHoursFlow":
                return ok(data.get("visitorHours"));
            case "parking/getParkingInfos": {
                JsonArray lots = new JsonArray();
                for (JsonObject lot : select("parkingLots", "parkUuid", null)) {
                    JsonObject out = lot.deepCopy();
                    out.remove("tolls");
                    out.remove("hours");
                    lots.add(out);
                }
                return ok(lots);
            }
            case "parking/getVehicleRecordsHours":
                return perItem("parkingLots", "parkUuid", p.get("parkUuid"), "hours");
            case "parking/getParkingTolls":
                return perItem("parkingLots", "parkUuid", p.get("parkUuid"), "tolls");
            case "utils/getItemSaleIncome":
                return perItem("itemSales", "item", p.get("item"), null);
            case "utils/getRentIncome":
                return perItem("rents", "rent", p.get("rent"), null);
            case "ticket/getTicketExplainSaleVolume": {
                List<JsonObject> sales = new ArrayList<>();
                for (JsonObject sale : select("explainSales", "id", p.get("id"))) {
                    if (isEmpty(p.get("name")) || p.get("name").equals(sale.get("name").getAsString())) {
                        sales.add(sale);
                    }
                }
                return sales.isEmpty() ? fail("2", "no explain sales for id " + p.get("id") + " name " + p.get("name"))
                        : ok(only(sum(sales), PERIODS));
            }
            case "parking/getProvinceValueGeo": {
                List<JsonObject> areas = select("provinces", "name", null);
                areas.sort((a, b) -> b.get("value").getAsInt() - a.get("value").getAsInt());
                return ok(new Gson().toJsonTree(areas));
            }
            case "ticket/getTicketHalfFullSaleVolume":
                return ok(data.get("ticketSales"));
            case "ticket/getTicketHalfFullCancelVolume":
                return isEmpty(p.get("id")) ? ok(data.get("ticketCancels")) : fail("2", "cancellations are park-wide only");
            case "ticket/getTicketSaleAmountHours":
                return ok(data.get("ticketAmountHours"));
            case "ticket/getTicketSaleModel":
                return ok(data.get("saleModels"));
            case "ticket/getTicketSaleScenicSpots":
                return ok(data.get("spotSales"));
            case "monitor/getMonitorAlarms":
                return ok(data.get("alarmPosts"));
            case "sanitation/getTrashStatus": {
                JsonArray bins = new JsonArray();
                for (JsonObject bin : select("trashBins", "deviceName", null)) {
                    bins.add(only(bin, "deviceName"));
                }
                return ok(bins);
            }
            case "ticket/getTicketSaleVolume":
            case "scenicspot/add":
            case "scenicspot/getScenicSpotVisitorHistoryFlow":
            case "scenicspot/getScenicSpotVisitorHoursFlow":
            case "scenicspot/getScenicSpotVisitorTrendFlow":
            case "visitor/getVisitorTrendFlow":
            case "ticket/getScenicspotCheckinHours":
            case "parking/getVehicleInOutTodayHours":
                return ok(new JsonObject());   // models with no fields: nothing is read
            case "ticket/getTicketSaleHours":
            case "ticket/getTicketSaleHistoryVolume":
            case "ticket/getScenicspotInfos":
            case "parking/getCityValueGeo":
                return ok(new JsonArray());
            default:
                return fail("404", "unknown endpoint " + endpoint).setResponseCode(404);
        }
    }

    /** The items of list whose key equals value, or all of them for a value of null or "". */
    private List<JsonObject> select(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (isEmpty(value) || value.equals(item.getAsJsonObject().get(key).getAsString())) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** One item's figures (its field part, or its period objects), or the sum over all items for key "". */
    private MockResponse perItem(String list, String key, String value, String part) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : select(list, key, value)) {
            items.add(part == null ? only(item, PERIODS) : item.getAsJsonObject(part));
        }
        return items.isEmpty() ? fail("2", "no " + key + " " + value) : ok(sum(items));
    }

    /** Adds numbers, arrays (per index) and objects (per key) of the items; other values are taken from the first. */
    private static JsonObject sum(List<JsonObject> items) {
        JsonElement total = items.get(0).deepCopy();
        for (int i = 1; i < items.size(); i++) {
            total = add(total, items.get(i));
        }
        return total.getAsJsonObject();
    }

    private static JsonElement add(JsonElement a, JsonElement b) {
        if (a.isJsonObject() && b.isJsonObject()) {
            JsonObject out = a.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), out.has(e.getKey()) ? add(out.get(e.getKey()), e.getValue()) : e.getValue().deepCopy());
            }
            return out;
        } else if (a.isJsonArray() && b.isJsonArray()) {
            JsonArray out = new JsonArray();
            int n = Math.max(a.getAsJsonArray().size(), b.getAsJsonArray().size());
            for (int i = 0; i < n; i++) {
                JsonElement x = i < a.getAsJsonArray().size() ? a.getAsJsonArray().get(i) : new JsonPrimitive(0);
                JsonElement y = i < b.getAsJsonArray().size() ? b.getAsJsonArray().get(i) : new JsonPrimitive(0);
                out.add(add(x, y));
            }
            return out;
        } else if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            boolean whole = !a.toString().contains(".") && !b.toString().contains(".");
            return whole ? new JsonPrimitive(a.getAsLong() + b.getAsLong()) : new JsonPrimitive(a.getAsDouble() + b.getAsDouble());
        }
        return a;
    }

    /** A copy of item with only the given keys (those it has). */
    private static JsonObject only(JsonObject item, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (item.has(key)) {
                out.add(key, item.get(key).deepCopy());
            }
        }
        return out;
    }

    private static MockResponse ok(JsonElement payload) {
        JsonObject env = new JsonObject();
        env.addProperty("code", "0");
        env.addProperty("message", "ok");
        env.add("data", payload);
        return json(env);
    }

    private static MockResponse fail(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        return json(env);
    }

    // ---- mall server ----

    private MockResponse mall(String endpoint, Map<String, String> p) {
        JsonObject user = null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            String token = p.get("token");
            if (token != null && token.equals(u.getAsJsonObject().get("token").getAsString())) {
                user = u.getAsJsonObject();
            }
        }
        switch (endpoint) {
            case "login":
                for (JsonElement u : data.getAsJsonArray("users")) {
                    JsonObject o = u.getAsJsonObject();
                    if (o.get("username").getAsString().equals(p.get("username"))
                            && o.get("password").getAsString().equals(p.get("password"))) {
                        return ret(1, "登录成功", o.get("token"));
                    }
                }
                return ret(-1, "用户名或密码错误", null);
            case "getWelcomePic":
                return ret(1, "", data.get("welcomePic"));
            case "getApiIcon":
                return ret(1, "", data.get("icons"));
            case "getUserInfo":
                return user == null ? ret(-1, "登录已失效，请重新登录", null) : ret(1, "", only(user,
                        "id", "userId", "username", "xm", "dept", "mobile", "isLeader", "bZhuanyuan", "lZhuanyuan", "header"));
            case "getPeopleCount": {
                JsonObject map = new JsonObject();
                map.add("weather", data.get("weather"));
                JsonObject out = new JsonObject();
                out.add("map", map);
                return json(out);
            }
            case "getMainTopPic":
                return json(new JsonObject());
            default:
                break;
        }
        if (!endpoint.equals("msglist") && !endpoint.equals("queryssd") && !endpoint.equals("queryWDCount")
                && !endpoint.equals("bjlist")) {
            return ret(-1, "unknown endpoint " + endpoint, null).setResponseCode(404);
        }
        if (user == null) {
            return ret(-1, "登录已失效，请重新登录", null).setResponseCode(401);
        }
        JsonObject out = new JsonObject();
        switch (endpoint) {
            case "msglist":
                return json(user.get("messages"));
            case "queryssd":
                out.add("level", data.get("crowdLevel"));
                return json(out);
            case "queryWDCount": {
                int count = 0;
                for (JsonElement m : user.getAsJsonArray("messages")) {
                    count += m.getAsJsonObject().get("isread").getAsInt() == 0 ? 1 : 0;
                }
                out.addProperty("count", count);
                return json(out);
            }
            default: {   // bjlist: 1 = codes of alarm posts in alarm (status 1), 2 = names of trash bins to check
                JsonArray list = new JsonArray();
                if ("1".equals(p.get("type"))) {
                    for (JsonObject post : select("alarmPosts", "id", null)) {
                        if (post.get("status").getAsInt() == 1) {
                            list.add(post.get("object_index_code"));
                        }
                    }
                } else if ("2".equals(p.get("type"))) {
                    for (JsonObject bin : select("trashBins", "deviceName", null)) {
                        if (bin.get("needsCheck").getAsBoolean()) {
                            list.add(bin.get("deviceName"));
                        }
                    }
                }
                return json(list);
            }
        }
    }

    private static MockResponse ret(int ret, String msg, JsonElement payload) {
        JsonObject env = new JsonObject();
        env.addProperty("ret", ret);
        env.addProperty("msg", msg);
        if (payload != null) {
            env.add("data", payload);
        }
        return json(env);
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
