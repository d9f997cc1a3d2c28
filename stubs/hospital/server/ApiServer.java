package hospital.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the hospital API server, which can't be had: an in-memory HTTP server on this
 * machine's loopback. POST /api takes the form fields api=<code> and its params and answers JSON
 * with R (200 success, else failure with msg); GET /update is the update answer; /pic/ serves the
 * picture of a picture code. It serves the one patient of a seed file (seed.json beside it is a
 * sample) and prints every picture and SMS code it issues.
 * Run: ApiServer [seed file] [port], by default stubs/hospital/server/seed.json on port 8080.
 */
public class ApiServer implements HttpHandler {
    private static final String PICTURE = "stubs/hospital/server/code.png";
    public final JSONObject seed;
    // uuid -> picture code, phone -> SMS code, phone -> encrypted password.
    public final Map<String, String> picCodes = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final Random random = new Random();

    public ApiServer(String seedFile, int port) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        JSONObject known = seed.getJSONObject("accounts");
        for (Iterator<String> phones = known.keys(); phones.hasNext(); ) {
            String phone = phones.next();
            accounts.put(phone, known.getString(phone));
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? args[0] : "stubs/hospital/server/seed.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("API server at " + server.url() + "api");
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try {
            if (path.startsWith("/pic/")) {
                body = Files.readAllBytes(Paths.get(PICTURE));
            } else {
                JSONObject answer = path.equals("/update") ? copy(seed.getJSONObject("update")) : answer(form(exchange));
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    JSONObject answer(Map<String, String> p) throws JSONException {
        String api = String.valueOf(p.get("api"));
        String phone = p.get("phone");
        // A password reset needs a known phone, a registration a new one.
        boolean known = phone != null && accounts.containsKey(phone);
        try {
            switch (api) {
                case "U001023": // picture code
                    String uuid = UUID.randomUUID().toString();
                    picCodes.put(uuid, issue("picture", uuid, 4));
                    return copy(null).put("uuid", uuid).put("image_url", url() + "pic/" + uuid + ".png");
                case "U001001": // SMS code, once the picture code is right
                case "U001016":
                    if (!p.get("verify_code").equalsIgnoreCase(picCodes.remove(p.get("uuid")))) {
                        return fail("图片验证码错误");
                    }
                    // SMS type 1 is for a password reset, else for a registration.
                    if (known != "1".equals(p.get("type"))) {
                        return fail(known ? "该手机号已注册" : "账号不存在");
                    }
                    smsCodes.put(phone, issue("SMS", phone, 6));
                    return copy(null);
                case "U001002": // registration
                case "U001003": // password reset
                    if (!p.get("valid").equals(smsCodes.get(phone))) {
                        return fail("短信验证码错误");
                    }
                    if (known != api.equals("U001003")) {
                        return fail(known ? "该手机号已注册" : "账号不存在");
                    }
                    smsCodes.remove(phone);
                    accounts.put(phone, p.get("password"));
                    return copy(null);
                case "U001007": // profile
                    return copy(null).put("user", seed.getJSONObject("user"));
                case "R001001": // bookings
                    return page(p, "bookings");
                case "R001004": // queue numbers
                    return page(p, "queue");
                case "R001002": // one booking's detail
                    JSONObject user = seed.getJSONObject("user");
                    return copy(booking(p.get("id"))).put("patientName", user.get("name")).put("cardNo", user.get("cardNo"))
                            .put("idCard", user.get("idCard")).put("phone", user.get("phone"));
                case "R001003": // cancel a booking
                    JSONObject booking = booking(p.get("id"));
                    if (!booking.getString("statusFlag").matches("Y|0")) {
                        return fail("该挂号不能取消");
                    }
                    booking.put("status", "已取消").put("statusFlag", "2");
                    return copy(null);
                default:
                    return fail("未知接口");
            }
        } catch (RuntimeException e) {
            return fail("请求有误");
        } catch (JSONException e) {
            return fail("挂号记录不存在");
        }
    }

    private JSONObject page(Map<String, String> p, String name) throws JSONException {
        int size = Integer.parseInt(p.get("page_size"));
        int from = (Integer.parseInt(p.get("page")) - 1) * size;
        JSONArray all = seed.getJSONArray(name);
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            page.put(all.get(i));
        }
        return copy(null).put("list", page);
    }

    private JSONObject booking(String id) throws JSONException {
        JSONArray bookings = seed.getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).getString("id").equals(id)) {
                return bookings.getJSONObject(i);
            }
        }
        throw new JSONException("no booking " + id);
    }

    private String issue(String kind, String key, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        System.out.println(kind + " code for " + key + ": " + code);
        return code;
    }

    // A success answer holding the fields of the given object.
    private static JSONObject copy(JSONObject fields) throws JSONException {
        return new JSONObject(fields == null ? "{}" : fields.toString()).put("R", 200);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("R", 500).put("msg", msg);
    }
}
