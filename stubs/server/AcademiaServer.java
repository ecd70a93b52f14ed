// Stand-in for the school's server: answers the app's requests by path from the data files under stubs/server/data/.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Cipher;

/**
 * Built-in handlers do the requests that need work (login, tokens, search, counts). Any other path is answered
 * from data/PATH/P1=V1/P2=V2.json, data/PATH/P=V.json (when the request carries those parameters) or
 * data/PATH.json, or data/PATH as written (its bytes) when the path has an extension. data/routes.json maps paths that
 * change data to a rule ("update", "append", "delete"). Loaded files stay in memory, so changes show in later answers.
 * A "{field}" in an append rule's answer is that field of the kept item, e.g. {"response": "{id}"}.
 * A string "@now+2h" ("@now-1d", "@now+30m") in a data file is answered as that time in epoch milliseconds.
 */
public class AcademiaServer {

    private static final String MESSAGES = "/rest/systemInternalMessagesResource/findAllByUserIdAndType";

    private static final String ATTENDANCE = "/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords";

    private static HttpServer server;
    private static Path data = Paths.get(System.getProperty("academia.server.data", "stubs/server/data"));
    private static final Map<String, Object> files = new ConcurrentHashMap<>();
    private static final Set<String> removed = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<Long, Object> firebaseInfos = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static long lastFirebaseId = 0;

    private record Reply(int status, String type, byte[] body) {
        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("AcademiaServer on http://127.0.0.1:" + port + " data " + data.toAbsolutePath());
    }

    /** Starts on the port (0 = any free port); data from the property academia.server.data or stubs/server/data. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AcademiaServer::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized int start(int port, Path dataDir) throws IOException {
        data = dataDir;
        return start(port);
    }

    /** Stops the server and forgets tokens and all changes, so the next start answers from the files again. */
    public static void stop() {
        HttpServer running;
        synchronized (AcademiaServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0); // outside the lock: a request still being answered needs it
        }
        synchronized (AcademiaServer.class) {
            clear();
        }
    }

    private static void clear() {
        files.clear();
        removed.clear();
        tokens.clear();
        firebaseInfos.clear();
        images.clear();
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = handle(ex);
        } catch (Exception e) {
            reply = error(500, "server_error", String.valueOf(e));
        }
        byte[] bytes = reply.body();
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized Reply handle(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        // A request line "//rest/x" parses as an authority: put it back into the path, then fold the double slash.
        String path = ((uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + uri.getRawPath()).replaceAll("/{2,}", "/");
        Map<String, String> params = form(uri.getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Object jsonBody = null;
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("x-www-form-urlencoded")) {
            params.putAll(form(body));
        } else if (contentType.contains("multipart/form-data")) {
            params.putAll(multipart(body, contentType));
        } else if (body.startsWith("{") || body.startsWith("[")) {
            jsonBody = new Parser(body).value();
            if (jsonBody instanceof Map) {
                obj(jsonBody).forEach((k, v) -> {
                    if (!(v instanceof Map || v instanceof List)) {
                        params.putIfAbsent(k, String.valueOf(v));
                    }
                });
            }
        }
        String token = params.get("access_token");
        String authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).trim();
        if (authorization.contains(" ")) {
            token = authorization.substring(authorization.lastIndexOf(' ') + 1);
        }
        String user = token == null ? null : tokens.get(token);
        if (token != null && user == null && !path.equals("/oauth/token")) {
            return error(401, "invalid_token", "Invalid access token: " + token);
        }
        switch (path) {
            case "/oauth/token":
                return token(params);
            case "/logout":
                return json(200, map("loggedOut", token != null && tokens.remove(token) != null));
            case "/rest/authentication/features":
                return user == null ? unauthorized() : json(200, features(user));
            case "/rest/authentication/updateCurrentAcademyLocationId":
                return user == null ? unauthorized() : updateLocation(user, params.get("academyLocationId"));
            case "/rest/users/findUserDetailsBySocialLoginId":
                Map<String, Object> social = userByEmail(params.get("socialLoginUserId"));
                return social == null ? error(404, "not_found", "No user for this social login")
                        : json(200, map("user", map("code", obj(features(social.get("username")).get("user")).get("code"))));
            case "/rest/userAccountResource/forgotPassword":
                return text(String.valueOf(userByName(params.get("code")) != null));
            case "/rest/personImage/uploadeB64Image":
                return user == null ? unauthorized() : uploadImage(params);
            case "/rest/users/changePassword":
                return user == null ? unauthorized() : changePassword(user, params);
            case "/rest/users/downloadBase64Image":
                return json(200, map("value", base64File(params.getOrDefault("imagePath", ""))));
            case "/rest/cb/executeBasicSearch":
                return basicSearch(jsonBody, params);
            case "/rest/fireBasePersonInfo/saveFireBasePersonInfo":
                return saveFirebaseInfo(jsonBody);
            case "/rest/fireBasePersonInfo/logOutFireBase":
                return json(200, map("response", firebaseInfos.remove(toLong(params.get("id"))) != null));
            case "/rest/systemInternalMessagesResource/findUnreadMessageCount":
                return unreadCount(params.get("userId"));
            case ATTENDANCE:
                return attendanceRecords(params);
            case "/rest/evaluationGroupHallTicket/getStudentMyDocumentsDashlet":
                return documentsBetween(answer(path, params), params.get("startDate"), params.get("endDate"));
            default:
        }
        Object routes = load("routes.json");
        if (routes instanceof Map && obj(routes).get(path) != null) {
            return keep(path, obj(obj(routes).get(path)), params, jsonBody);
        }
        Object answer = answer(path, params);
        if (answer instanceof String) {
            answer = ((String) answer).getBytes(StandardCharsets.UTF_8);
        }
        if (answer instanceof byte[]) {
            String type = path.endsWith(".xml") ? "application/xml;charset=UTF-8" : URLConnection.guessContentTypeFromName(path);
            return new Reply(200, type == null ? "text/plain;charset=UTF-8" : type, (byte[]) answer);
        }
        return answer == null ? error(404, "not_found", "No data for " + path) : json(200, answer);
    }

    // ---- login and users (data/users.json: username, password, features = the features answer)

    private static Reply token(Map<String, String> params) {
        String username = params.getOrDefault("username", "");
        Map<String, Object> user;
        if ("SSO_GOOGLE".equals(params.get("portal_code"))) {
            user = params.getOrDefault("googleAccessToken", "").isEmpty() ? null : userByEmail(username);
        } else {
            user = userByName(username);
            if (user != null && !String.valueOf(user.get("password")).equals(decrypt(params.getOrDefault("password", "")))) {
                user = null;
            }
        }
        if (user == null) {
            return error(400, "invalid_grant", "Bad credentials");
        }
        // The school's server answers the application licence here; this stand-in always refuses it and issues no token.
        return json(200, map("status", "Application license expired"));
    }

    /** For tests only, which begin behind the licence check: a bearer token for the user, as if the check had passed. */
    public static synchronized String tokenFor(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, (String) userByName(username).get("username"));
        return token;
    }

    /** The app sends the password RSA/ECB/PKCS1Padding-encrypted, Base64; the PKCS#8 key is data/rsa_private_key.txt. */
    private static String decrypt(String encrypted) {
        try {
            byte[] key = Base64.getDecoder().decode(Files.readString(data.resolve("rsa_private_key.txt")).trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the new password (RSA like the login's) when the old one is right; answers "true" or "false". */
    private static Reply changePassword(String user, Map<String, String> params) {
        Map<String, Object> account = userByName(user);
        String password = decrypt(params.getOrDefault("newPassword", ""));
        boolean ok = String.valueOf(account.get("password")).equals(decrypt(params.getOrDefault("oldPassword", "")))
                && password != null && !password.isEmpty();
        if (ok) {
            account.put("password", password);
        }
        return text(String.valueOf(ok));
    }

    private static Map<String, Object> userByName(String username) {
        for (Object user : list(obj(load("users.json")).get("users"))) {
            if (String.valueOf(obj(user).get("username")).equalsIgnoreCase(String.valueOf(username).trim())) {
                return obj(user);
            }
        }
        return null;
    }

    private static Map<String, Object> userByEmail(String email) {
        for (Object user : list(obj(load("users.json")).get("users"))) {
            Object emailId = obj(obj(obj(user).get("features")).get("user")).get("emailId");
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(String.valueOf(emailId))) {
                return obj(user);
            }
        }
        return null;
    }

    private static Map<String, Object> features(Object username) {
        return obj(userByName(String.valueOf(username)).get("features"));
    }

    private static Reply unauthorized() {
        return error(401, "unauthorized", "Full authentication is required to access this resource");
    }

    private static Reply updateLocation(String user, String locationId) {
        for (Object privilege : list(features(user).get("academyLocationPrivileges"))) {
            Object location = obj(obj(privilege).get("accessibleAcademyLocation")).get("academyLocationId");
            if (String.valueOf(location).equals(locationId)) {
                return json(200, map("academyLocationId", location));
            }
        }
        return error(403, "access_denied", "Academy location " + locationId + " is not accessible");
    }

    // ---- endpoints that compute their answer

    /** data/rest/cb/executeBasicSearch.json holds the rows per configCode; a criterion filters on the column of its paramCode. */
    private static Reply basicSearch(Object body, Map<String, String> params) {
        Object table = body instanceof Map ? obj(load("rest/cb/executeBasicSearch.json")).get(obj(body).get("configCode")) : null;
        if (table == null) {
            return error(400, "bad_request", "Unknown search " + body);
        }
        List<Object> rows = new ArrayList<>();
        for (Object row : list(table)) {
            boolean matches = true;
            for (Object criterion : list(obj(body).get("searchCriterias"))) {
                Object column = obj(criterion).get("paramCode");
                if (obj(row).containsKey(column)) {
                    matches &= list(obj(criterion).get("paramValues")).stream()
                            .anyMatch(v -> String.valueOf(v).equals(String.valueOf(obj(row).get(column))));
                }
            }
            if (matches) {
                rows.add(row);
            }
        }
        int start = (int) Math.max(0, Math.min(rows.size(), toLong(params.getOrDefault("start", "0"))));
        long limit = toLong(params.getOrDefault("limit", "-1"));
        return json(200, map("rows", rows.subList(start, limit < 0 ? rows.size() : (int) Math.min(rows.size(), start + limit))));
    }

    private static Reply saveFirebaseInfo(Object body) {
        if (!(body instanceof Map)) {
            return error(400, "bad_request", "Device info expected");
        }
        long id = toLong(obj(body).get("id"));
        if (!firebaseInfos.containsKey(id)) {
            id = ++lastFirebaseId;
        }
        firebaseInfos.put(id, body);
        return json(200, map("response", id));
    }

    /** Counts the unread rows of the user's circulars and notifications (in that order) in the message lists. */
    private static Reply unreadCount(String userId) {
        List<Object> counts = new ArrayList<>();
        for (String type : new String[]{"Circulars", "Notifications"}) {
            Object answer = answer(MESSAGES, map("userId", userId, "messageType", type));
            List<Object> rows = answer instanceof Map ? list(obj(answer).get("rows")) : List.of();
            counts.add(map("unreadCount", rows.stream().filter(r -> Boolean.FALSE.equals(obj(r).get("whetherRead"))).count()));
        }
        return json(200, map("whatever", counts));
    }

    /** Keeps the photo (field "file", a base64 data URI) as photos/<personId>.png, served by downloadBase64Image. */
    private static Reply uploadImage(Map<String, String> params) {
        String file = params.getOrDefault("file", "");
        String personId = params.getOrDefault("personId", "");
        if (!file.startsWith("data:image/") || !file.contains(",") || !personId.matches("\\d+")) {
            return json(200, map("success", false));
        }
        String path = "photos/" + personId + ".png";
        images.put(path, Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1)));
        removed.remove(path);
        return json(200, map("success", true, "path", "/" + path));
    }

    /** Keeps the documents published (publishedDaysAgo days before today) from startDate to endDate (yyyy-MM-dd). */
    private static Reply documentsBetween(Object answer, String startDate, String endDate) {
        if (!(answer instanceof Map)) {
            return error(404, "not_found", "No documents");
        }
        List<Object> rows = new ArrayList<>();
        for (Object row : list(obj(answer).get("whatever"))) {
            String day = LocalDate.now().minusDays(toLong(obj(row).get("publishedDaysAgo"))).toString();
            if (startDate != null && endDate != null && day.compareTo(startDate) >= 0 && day.compareTo(endDate) <= 0) {
                rows.add(row);
            }
        }
        return json(200, map("whatever", rows));
    }

    /** The attendance rows of the data file (chosen by the other parameters) whose attendanceDate lies in startDate..endDate (yyyy-M-d). */
    private static Reply attendanceRecords(Map<String, String> params) {
        Map<String, String> keys = new LinkedHashMap<>(params);
        keys.keySet().removeAll(List.of("startDate", "endDate", "page", "start", "limit"));
        Object answer = answer(ATTENDANCE, keys);
        if (!(answer instanceof Map) || params.get("startDate") == null || params.get("endDate") == null) {
            return error(404, "not_found", "No data for " + ATTENDANCE);
        }
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("u-M-d");
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        long from = LocalDate.parse(params.get("startDate"), format).atStartOfDay(zone).toInstant().toEpochMilli();
        long to = LocalDate.parse(params.get("endDate"), format).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        List<Object> rows = new ArrayList<>();
        for (Object row : list(obj(answer).get("rows"))) {
            long at = toLong(write(obj(row).get("attendanceDate")));
            if (at >= from && at < to) {
                rows.add(row);
            }
        }
        return json(200, map("rows", rows));
    }

    private static String base64File(String relative) throws IOException {
        relative = relative.startsWith("/") ? relative.substring(1) : relative;
        if (images.containsKey(relative) && !removed.contains(relative)) {
            return Base64.getEncoder().encodeToString(images.get(relative));
        }
        Path file = data.resolve(relative).normalize();
        if (relative.isEmpty() || !file.startsWith(data.normalize()) || removed.contains(relative) || !Files.isRegularFile(file)) {
            return "";
        }
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file));
    }

    // ---- changes (data/routes.json)

    @SuppressWarnings("unchecked")
    private static Reply keep(String path, Map<String, Object> rule, Map<String, String> params, Object body) throws IOException {
        if (rule.get("update") != null) {
            // Sets "set" on every object under the path "update" (or each path of a list) whose field "match" equals the request
            // parameter "param" (default: match).
            String param = String.valueOf(rule.getOrDefault("param", rule.get("match")));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object under : rule.get("update") instanceof List ? list(rule.get("update")) : List.of(rule.get("update"))) {
                for (String file : filesUnder((String) under)) {
                    find(load(file), String.valueOf(rule.get("match")), params.get(param), found);
                }
            }
            found.forEach(object -> object.putAll(obj(rule.get("set"))));
            return found.isEmpty() ? error(404, "not_found", "Nothing with " + param + "=" + params.get(param))
                    : rule.containsKey("answer") ? reply(rule.get("answer")) : json(200, found.get(0));
        }
        if (rule.get("append") != null) {
            // Adds the JSON body (each object of a JSON array, or the form fields) to the list "list" of the target's answer, with a
            // new "id" (or the field "key"); "set" adds fields ("{field}" of the item, "@now+0m" as the time it is kept), and each
            // field of "refs" holding {"id": n} gets the row with that id of the named list, as the server answers it with its name.
            Object target = answer((String) rule.get("append"), params);
            Object items = target instanceof Map ? obj(target).get(rule.get("list")) : null;
            if (!(items instanceof List)) {
                return error(404, "not_found", "No list for " + path);
            }
            Map<String, Object> item = null;
            for (Object one : body instanceof List ? list(body) : List.of(body instanceof Map ? body : params)) {
                item = new LinkedHashMap<>(obj(one));
                String key = String.valueOf(rule.getOrDefault("key", "id"));
                if (String.valueOf(item.getOrDefault(key, "")).isEmpty()) {
                    item.put(key, list(items).stream().mapToLong(o -> toLong(obj(o).get(key))).max().orElse(0) + 1);
                }
                if (rule.get("set") != null) {
                    item.putAll(obj(fill(rule.get("set"), item)));
                }
                for (Map.Entry<String, Object> ref : obj(rule.getOrDefault("refs", map())).entrySet()) {
                    Object rows = answer((String) ref.getValue(), Map.of());
                    for (Object row : rows instanceof Map ? list(obj(rows).get("whatever")) : List.of()) {
                        if (item.get(ref.getKey()) instanceof Map && toLong(obj(row).get("id")) == toLong(obj(item.get(ref.getKey())).get("id"))) {
                            item.put(ref.getKey(), row);
                        }
                    }
                }
                ((List<Object>) items).add(item);
            }
            return rule.containsKey("answer") ? reply(fill(rule.get("answer"), item)) : json(200, item);
        }
        if (rule.get("delete") != null) {
            // Removes the data file named by the template, e.g. "photos/{personId}.png".
            String file = (String) fill(String.valueOf(rule.get("delete")), params);
            if (file.contains("..") || removed.contains(file) || !Files.isRegularFile(data.resolve(file)) && !images.containsKey(file)) {
                return error(404, "not_found", "No " + file);
            }
            removed.add(file);
            files.remove(file);
            images.remove(file);
            return rule.containsKey("answer") ? reply(rule.get("answer")) : json(200, map("deleted", file));
        }
        return error(500, "server_error", "Bad rule for " + path);
    }

    /** The answer with each "{field}" in it replaced by that field of values. */
    private static Object fill(Object answer, Map<String, ?> values) {
        if (values == null) {
            return answer;
        }
        String s = answer instanceof String ? (String) answer : write(answer);
        for (Map.Entry<String, ?> v : values.entrySet()) {
            s = s.replace("{" + v.getKey() + "}", String.valueOf(v.getValue()));
        }
        return answer instanceof String ? s : new Parser(s).value();
    }

    private static void find(Object node, String field, String value, List<Map<String, Object>> found) {
        if (node instanceof Map) {
            if (value != null && obj(node).containsKey(field) && String.valueOf(obj(node).get(field)).equals(value)) {
                found.add(obj(node));
            }
            obj(node).values().forEach(v -> find(v, field, value, found));
        } else if (node instanceof List) {
            list(node).forEach(v -> find(v, field, value, found));
        }
    }

    private static List<String> filesUnder(String path) throws IOException {
        List<String> names = new ArrayList<>();
        String base = path.substring(1);
        if (Files.isRegularFile(data.resolve(base + ".json"))) {
            names.add(base + ".json");
        }
        if (Files.isDirectory(data.resolve(base))) {
            try (Stream<Path> walk = Files.walk(data.resolve(base))) {
                walk.filter(p -> p.toString().endsWith(".json")).forEach(p -> names.add(data.relativize(p).toString().replace('\\', '/')));
            }
        }
        return names;
    }

    // ---- data files

    private static Object answer(String path, Map<String, ?> params) {
        String base = path.substring(1);
        List<String> pairs = new ArrayList<>();
        params.forEach((k, v) -> {
            if (v != null && !String.valueOf(v).contains("/") && !String.valueOf(v).contains("..")) {
                pairs.add(k + "=" + v);
            }
        });
        for (String a : pairs) {
            for (String b : pairs) {
                if (!a.equals(b) && load(base + "/" + a + "/" + b + ".json") != null) {
                    return load(base + "/" + a + "/" + b + ".json");
                }
            }
        }
        for (String a : pairs) {
            if (load(base + "/" + a + ".json") != null) {
                return load(base + "/" + a + ".json");
            }
        }
        Object answer = load(base + ".json");
        return answer != null || !base.matches(".*\\.[A-Za-z]+") ? answer : load(base);
    }

    private static Object load(String relative) {
        if (relative.contains("..") || removed.contains(relative)) {
            return null;
        }
        return files.computeIfAbsent(relative, r -> {
            try {
                Path file = data.resolve(r);
                if (!Files.isRegularFile(file)) {
                    return null;
                }
                return r.endsWith(".json") ? new Parser(Files.readString(file)).value() : Files.readAllBytes(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    // ---- small helpers

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json;charset=UTF-8", write(value));
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain;charset=UTF-8", body);
    }

    private static Reply reply(Object answer) {
        return answer instanceof String ? text((String) answer) : json(200, answer);
    }

    private static Reply error(int status, String error, String description) {
        return json(status, map("error", error, "error_description", description));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The fields of a multipart/form-data body; a file part gives its file name. */
    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String value = part.substring(split + 4);
                map.put(name.group(1), name.group(3) != null ? name.group(3) : value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return map;
    }

    private static long toLong(Object value) {
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    // ---- JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double

    private static String write(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean isMap = value instanceof Map;
            StringBuilder sb = new StringBuilder(isMap ? "{" : "[");
            for (Object item : isMap ? obj(value).entrySet() : list(value)) {
                sb.append(sb.length() > 1 ? "," : "");
                sb.append(isMap ? write(((Map.Entry<?, ?>) item).getKey()) + ":" + write(((Map.Entry<?, ?>) item).getValue()) : write(item));
            }
            return sb.append(isMap ? "}" : "]").toString();
        }
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value.toString().matches("@now[+-]\\d+[mhd]")) {
            String v = value.toString();
            long unit = Map.of('m', 60_000L, 'h', 3_600_000L, 'd', 86_400_000L).get(v.charAt(v.length() - 1));
            return String.valueOf(System.currentTimeMillis() + Long.parseLong(v.substring(4, v.length() - 1)) * unit);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> items = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (c == '{') {
                            skip();
                            String key = string();
                            skip();
                            i++;
                            map.put(key, value());
                        } else {
                            items.add(value());
                        }
                        skip();
                    } while (s.charAt(i++) == ',');
                }
                return c == '{' ? map : items;
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            return word.equals("null") ? null : word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            i++;
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') {
                    sb.append(c);
                } else if (s.charAt(i) == 'u') {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else {
                    char e = s.charAt(i++);
                    sb.append("bfnrt".indexOf(e) >= 0 ? "\b\f\n\r\t".charAt("bfnrt".indexOf(e)) : e);
                }
            }
            return sb.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
