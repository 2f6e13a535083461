package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * A stand-in for the app's web service, which can't be had: the API behind every
 * {@code <web root>webservice.php} (operation in the form field {@code module}), the KPI service
 * {@code webservice_June29.php} and the web roots the app downloads files from. The app reaches it
 * through the system property {@code melraro.server}.
 *
 * <p>Replies are computed from the seed data (stubs/webservice/seed.json, or the file named by the
 * system property {@code webservice.seed}) and the request: the asking user's rows, the course or
 * session asked for. What the put* modules send is kept in memory and shows in later replies. Every
 * file name a seed value ends with is served (GET, POST or HEAD, with Content-Length and Range) as a
 * small file generated at start. Run {@code main} to use it by hand; tests call {@link #start}.
 */
public class WebService {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The get modules: module, seed collection, whose rows (all; user: row user_id is the asker;
     * learner / trainer: the row's course lists the asker as learner / trainer), request fields that
     * narrow the rows when sent (not "" or "0"), fields set on each reply row (from a request field,
     * "@field" of the row itself, or "#collection:key" the count of its rows sharing the row's key),
     * fields filled from the linked course, session, participant, user, subject or delivery mode,
     * and the key fields a row marked _deleted is announced with in data.deleted.
     */
    private static final String[][] GETS = {
        {"getBanners", "banners", "all", "", "", "", "mb_id"},
        {"getPrimaryMenu", "main_menus", "all", "", "", "", null},
        {"getSecondaryMenu", "sub_menus", "all", "", "", "", "sub_menu_id"},
        {"getScheduledCourses_coursera", "courses", "learner", "schedule_course_id", "user_id=userid", "", "schedule_course_id"},
        {"getCourseSessions", "sessions", "learner", "schedule_course_id", "user_id=userid", "", "cs_id"},
        {"getCourseSessionProperties", "properties", "learner", "schedule_course_id", "user_id=userid", "", null},
        {"getSessionSubjects", "subjects", "learner", "schedule_course_id", "user_id=userid", "", null},
        {"getCourseContent", "contents", "learner", "", "user_id=userid,content_status=@content_id", "subject_name", "content_id,file_name"},
        {"getCoursePreReadingMaterial", "prereading", "learner", "", "user_id=userid", "", null},
        {"getCourseQuiz", "quizzes", "learner", "schedule_course_id", "user_id=userid", "", null},
        {"getQuizDropDown", "quiz_dropdowns", "learner", "", "", "", null},
        {"getParticipant", "participants", "learner", "schedule_course_id", "user_id=userid", "", null},
        {"getEvolutionModule", "ev_modules", "learner", "", "", "", null},
        {"getCourseCertificate", "certificates", "user", "", "", "schedule_course_title,course_name,user_name,dmode_name", null},
        {"getMobReports", "mob_reports", "all", "", "", "", null},
        {"getNotifymodel", "notifications", "user", "", "", "", null},
        {"getAskExpert", "ask_questions", "all", "", "Anscount=#ask_answers:ask_id", "", null},
        {"getAskExpertview", "ask_answers", "all", "ask_id", "", "", null},
        {"getFaqSubject", "faq", "all", "", "", "", null},
        {"getFaq", "faq", "all", "subject", "", "", null},
        {"getParticipantFeedback", "nominations", "user", "", "", "", null},
        {"getOnlineScheduledCourses", "courses", "learner", "dmode_id", "user_id=userid", "", null},
        {"getOnlineCourseSessions", "sessions", "learner", "dmode_id,schedule_course_id", "",
                "course_name,course_description,author_name,schedule_course_title", null},
        {"getOnlineSessionSubjects", "contents", "learner", "dmode_id,schedule_course_id,session_id",
                "emp_id=userid,content_thumbnail_image=@thumbnail_image_path", "subject_name,schedule_course_title,session_name", null},
        {"getTrainerDiary", "delivery_modes", "all", "", "", "", null},
        {"getTrainerCourse", "courses", "trainer", "dmode_id",
                "no_of_session=#sessions:schedule_course_id,no_of_participant=#participants:schedule_course_id", "", null},
        {"getTrainerSession", "sessions", "trainer", "dmode_id,schedule_course_id",
                "no_of_participant=#session_participants:session_id", "schedule_course_title", null},
        {"getTrainerSesPart", "session_participants", "trainer", "dmode_id,schedule_course_id,session_id", "",
                "schedule_course_title,session_name", null},
        {"getTrSesPartPro", "properties", "trainer", "dmode_id,schedule_course_id,session_id",
                "participant_id=participant_id,session_pro_id=@property_id,propertise_name=@property_name",
                "schedule_course_title,session_name,participant_name", null},
        {"getTrSesPartProQuiz", "quizzes", "trainer", "dmode_id,schedule_course_id,session_id,session_pro_id", "user_id=participant_id", "", null},
        {"getTrainerAttendance", "attendance", "trainer", "dmode_id,schedule_course_id", "", "", null},
        {"getKpimodel", "kpi_forms", "all", "", "", "", null},
        {"getAttendanceType", "attend_types", "all", "", "", "", null},
        {"getAttendance", "punches", "user", "", "", "", null},
    };

    /** Where a missing field is looked up: collection, the row's field, the collection's field. */
    private static final String[][] JOINS = {
        {"courses", "schedule_course_id", "schedule_course_id"}, {"sessions", "session_id", "session_id"},
        {"session_participants", "participant_id", "participant_id"}, {"subjects", "subject_id", "subject_id"},
        {"users", "user_id", "userid"}, {"delivery_modes", "dmode_id", "dmode_id"},
    };

    /** What identifies a quiz row of a user, and an answer to it. */
    private static final String QUIZ_KEY = "user_id,dmode_id,schedule_course_id,course_id,session_id,session_pro_id,subject_id,question_id";

    /**
     * The put modules: module, collection the rows of {@code data} go to, the fields that identify a
     * row (a row sent again replaces it; "" = the whole row), and "update" where only known rows
     * may change.
     */
    private static final String[][] PUTS = {
        {"putCourseQuiz_FLD", "quiz_answers", QUIZ_KEY, ""},
        {"putScreen_Record", "screen_records", "user_id,sr_id", ""},
        {"putContentReport", "content_reports", "", ""},
        {"putBannerReport", "banner_reports", "", ""},
        {"putAskAns", "ask_answers", "ask_id,created_by,answers", ""},
        {"putAskExpert", "ask_questions", "content_text,created_by", ""},
        {"putEvolution", "evaluations", "user_id,ev_module_id", ""},
        {"putParticipantFeedback", "nominations", "ccp_id,user_id", "update"},
        {"putTrainerAttendance", "attendance", "participant_id,schedule_course_id,dmode_id", "update"},
        {"putNotify", "notifications", "id", "update"},
        {"putAttendance", "punches", "user_id,attend_date,attend_status", ""},
    };

    /** The answer fields of a quiz row that getCourseQuiz takes from what putCourseQuiz_FLD stored. */
    private static final String[] ANSWER = {"user_response", "comments", "marks_gain", "score_gain", "rating_gain",
            "attempt_status", "user_response_time", "no_of_attempts", "upload_file"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    private final List<String> downloads = new ArrayList<>();
    private final String startedAt = now();
    private boolean verbose;

    private WebService(int port, JsonObject seed) throws IOException {
        load(seed);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webservice");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the service on 127.0.0.1 at port (0 = any free port) with the seed data. */
    public static WebService start(int port) {
        try {
            return new WebService(port, readSeed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        WebService ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        ws.verbose = true;
        System.out.println("Stand-in web service at " + ws.getBaseUrl()
                + " (start the app with -Dmelraro.server=" + ws.getBaseUrl() + ")");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The form fields of every request for module, oldest first; "_path" holds the request path. */
    public synchronized List<Map<String, String>> received(String module) {
        return new ArrayList<>(received.getOrDefault(module, Collections.emptyList()));
    }

    /** The PIN the app last sent with putRegistartion for username (the text message it stands for). */
    public synchronized String lastPin(String username) {
        return pins.get(username);
    }

    /** The current rows of a collection (seed or stored, e.g. quiz_answers, attendance), values as text. */
    public synchronized List<Map<String, String>> rows(String collection) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject row : coll(collection)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : row.keySet()) m.put(k, str(row, k));
            out.add(m);
        }
        return out;
    }

    /** The paths of every file request, oldest first. */
    public synchronized List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    // ---------------------------------------------------------------- seed

    private static JsonObject readSeed() throws IOException {
        Path path = Paths.get(System.getProperty("webservice.seed", "stubs/webservice/seed.json"));
        if (Files.exists(path)) return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        try (InputStream in = WebService.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new FileNotFoundException(path.toAbsolutePath().toString());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void load(JsonObject seed) {
        JsonObject defaults = seed.has("_defaults") ? seed.getAsJsonObject("_defaults") : new JsonObject();
        for (String name : seed.keySet()) {
            JsonElement v = seed.get(name);
            if (!v.isJsonArray() || v.getAsJsonArray().size() == 0 || !v.getAsJsonArray().get(0).isJsonObject()) continue;
            List<JsonObject> rows = coll(name);
            JsonObject d = defaults.has(name) ? defaults.getAsJsonObject(name) : new JsonObject();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                for (String k : d.keySet()) if (!row.has(k)) row.add(k, d.get(k).deepCopy());
                rows.add(row);
            }
        }
        for (Map.Entry<String, List<JsonObject>> c : db.entrySet()) {
            if (c.getKey().equals("courses")) continue;
            for (JsonObject row : c.getValue()) {
                JsonObject course = find("courses", "schedule_course_id", str(row, "schedule_course_id"));
                if (course == null) continue;
                for (String k : new String[]{"dmode_id", "course_id"}) if (!row.has(k)) row.add(k, course.get(k));
            }
        }
        scanFiles(seed);
    }

    private List<JsonObject> coll(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String coll, String key, String value) {
        if (value == null) return null;
        for (JsonObject row : coll(coll)) if (value.equals(str(row, key))) return row;
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).trim();
            if (name.endsWith("webservice.php") || name.equals("webservice_June29.php")) api(ex, path);
            else if (name.equals("conversation_start.php")) chatbot(ex, path);
            else if (name.endsWith(".php")) page(ex);
            else file(ex, path, URLDecoder.decode(name, StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> req = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), req);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            for (String k : o.keySet()) req.put(k, str(o, k));
        } else {
            form(body, req);
        }
        String module = req.getOrDefault("module", "");
        JsonObject reply;
        synchronized (this) {
            Map<String, String> rec = new LinkedHashMap<>(req);
            rec.put("_path", path);
            received.computeIfAbsent(module, k -> new ArrayList<>()).add(rec);
            try {
                reply = answer(module, req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("Server error: " + e);
            }
        }
        if (verbose) {
            String text = GSON.toJson(reply);
            System.out.println(ex.getRequestMethod() + " " + path + " " + req + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), 0, -1);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A web page of the portal (index.php?r=route&mobloginuserid=id), shown by the app's WebViews. */
    private void page(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        JsonObject user = find("users", "userid", q.get("mobloginuserid"));
        String title = q.getOrDefault("r", "home");
        byte[] html = html(title, user == null ? "Portal page " + title : "Portal page " + title + " for " + str(user, "name"));
        synchronized (this) {
            downloads.add(ex.getRequestURI().toString());
        }
        send(ex, 200, "text/html; charset=utf-8", html, 0, -1);
    }

    /**
     * The expert bot (form field "say"): answers, as plain text, with the FAQ entry whose question
     * shares the most words (of four letters or more) with what was said.
     */
    private void chatbot(HttpExchange ex, String path) throws IOException {
        Map<String, String> req = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), req);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req);
        String reply = "Sorry, I have no answer to that yet. Please ask one of our experts.";
        synchronized (this) {
            Map<String, String> rec = new LinkedHashMap<>(req);
            rec.put("_path", path);
            received.computeIfAbsent("chatbot", k -> new ArrayList<>()).add(rec);
            int best = 0;
            for (JsonObject f : coll("faq")) {
                String question = String.valueOf(str(f, "question")).toLowerCase();
                int score = 0;
                for (String w : req.getOrDefault("say", "").toLowerCase().split("[^\\p{L}\\p{N}]+")) {
                    if (w.length() >= 4 && question.contains(w)) score++;
                }
                if (score > best) {
                    best = score;
                    reply = str(f, "ans");
                }
            }
        }
        send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8), 0, -1);
    }

    private void file(HttpExchange ex, String path, String name) throws IOException {
        ex.getRequestBody().readAllBytes();
        synchronized (this) {
            downloads.add(path);
        }
        byte[] b = files.get(name);
        if (b == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No file " + name).getBytes(StandardCharsets.UTF_8), 0, -1);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches() && Integer.parseInt(m.group(1)) < b.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(m.group(2)), b.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
            send(ex, 206, type(name), b, from, to);
        } else {
            send(ex, 200, type(name), b, 0, -1);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b, int from, int to) throws IOException {
        int len = (to < 0 ? b.length - 1 : to) - from + 1;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, len);
        ex.getResponseBody().write(b, from, len);
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "png": case "gif": return "image/" + ext;
            case "jpg": case "jpeg": return "image/jpeg";
            case "zip": return "application/zip";
            case "html": case "htm": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- modules

    private JsonObject answer(String module, Map<String, String> req) {
        String uid = req.get("userid");
        if (uid != null && !uid.isEmpty() && find("users", "userid", uid) == null) return fail("Unknown user id " + uid);
        switch (module) {
            case "login": return login(req);
            case "putRegistartion": return register(req);
            case "lastsync": return lastSync(uid);
            case "info_visit": case "info_visit_detail": case "ed_info": return visits(module, req);
            case "putTrainerCourse": return batchPhoto(uid, req);
        }
        for (String[] g : GETS) if (g[0].equals(module)) return get(g, req);
        for (String[] p : PUTS) if (p[0].equals(module)) return put(p, req);
        return fail("Unknown module " + module);
    }

    private JsonObject login(Map<String, String> req) {
        JsonObject user = find("users", "user_name", req.get("uname"));
        if (user == null) return fail("User name " + req.get("uname") + " is not known");
        if (!"Active".equals(str(user, "status"))) return fail("User " + req.get("uname") + " is not active");
        return ok(Collections.singletonList(strip(user.deepCopy())));
    }

    /** Records the registration and the PIN the app generated, which a text message would carry. */
    private JsonObject register(Map<String, String> req) {
        String uname = req.get("uname");
        if (find("users", "user_name", uname) == null) return fail("User name " + uname + " is not registered with us");
        JsonArray data = array(req.get("data"));
        if (data == null || data.size() == 0 || !data.get(0).isJsonObject()) return fail("Registration data missing");
        JsonObject reg = data.get(0).getAsJsonObject().deepCopy();
        reg.addProperty("uname", uname);
        reg.addProperty("registered_at", now());
        upsert("registrations", new String[]{"uname"}, reg, false);
        String pin = str(reg, "pin_no");
        if (pin != null) {
            pins.put(uname, pin);
            System.out.println("PIN for " + uname + ": " + pin);
        }
        return ok(Collections.emptyList());
    }

    /** The time of the newest notification of the user (of everyone when no user is named). */
    private JsonObject lastSync(String uid) {
        String last = null;
        for (JsonObject n : coll("notifications")) {
            String t = str(n, "delivery_time");
            if ((uid == null || uid.equals(str(n, "user_id"))) && t != null && (last == null || t.compareTo(last) > 0)) last = t;
        }
        JsonObject row = new JsonObject();
        row.addProperty("last_sync", last == null ? startedAt : last);
        return ok(Collections.singletonList(row));
    }

    private JsonObject get(String[] g, Map<String, String> req) {
        String module = g[0], uid = req.get("userid");
        List<JsonObject> result = new ArrayList<>();
        JsonArray deleted = new JsonArray();
        for (JsonObject seedRow : coll(g[1])) {
            if (!visible(seedRow, g[2], uid) || !matches(seedRow, g[3], req)) continue;
            JsonObject row = seedRow.deepCopy();
            for (String s : list(g[4])) {
                String[] kv = s.split("=", 2);
                row.add(kv[0], value(row, kv[1], req));
            }
            for (String k : list(g[5])) if (!row.has(k)) join(row, k);
            if (!row.has("_deleted")) {
                result.add(row);
            } else if (g[6] != null) {
                JsonObject d = new JsonObject();
                for (String k : list(g[6])) d.add(k, row.get(k));
                deleted.add(d);
            }
        }
        if (module.equals("getCourseSessions") || module.equals("getSessionSubjects") || module.equals("getCourseQuiz")) {
            // In a course whose _assessors list the asker, each other participant's own rows too (user_id the
            // participant's; cs_id and ssid, the app's table keys, prefixed with it to stay apart)
            for (JsonObject row : new ArrayList<>(result)) {
                JsonObject course = find("courses", "schedule_course_id", str(row, "schedule_course_id"));
                if (course == null || !contains(course.getAsJsonArray("_assessors"), uid)) continue;
                for (JsonObject p : coll("participants")) {
                    String pid = str(p, "participant_id");
                    if (pid.equals(uid) || !Objects.equals(str(p, "schedule_course_id"), str(row, "schedule_course_id"))) continue;
                    JsonObject own = row.deepCopy();
                    own.addProperty("user_id", pid);
                    for (String k : new String[]{"cs_id", "ssid"}) if (own.has(k)) own.addProperty(k, pid + str(own, k));
                    result.add(own);
                }
            }
        }
        switch (module) {
            case "getCourseQuiz": case "getTrSesPartProQuiz":
                for (JsonObject q : result) {
                    JsonObject a = match(coll("quiz_answers"), q, QUIZ_KEY.split(","));
                    if (a != null) for (String k : ANSWER) if (a.has(k)) q.add(k, a.get(k));
                }
                break;
            case "getEvolutionModule":
                for (JsonObject m : result) {
                    JsonObject probe = new JsonObject();
                    probe.addProperty("user_id", uid);
                    probe.add("ev_module_id", m.get("ev_module_id"));
                    if (match(coll("evaluations"), probe, new String[]{"user_id", "ev_module_id"}) != null) m.addProperty("ev_module_status", "Evaluated");
                }
                break;
            case "getAskExpert": // the asker's own questions, and those the asker answers as an expert
                JsonObject asker = find("users", "userid", uid);
                result.removeIf(q -> !contains(q.getAsJsonArray("_experts"), uid)
                        && (asker == null || !Objects.equals(str(asker, "name"), str(q, "created_by"))));
                for (JsonObject q : result) q.addProperty("author", contains(q.getAsJsonArray("_experts"), uid) ? "Yes" : "No");
                break;
            case "getFaqSubject":
                Set<String> subjects = new LinkedHashSet<>();
                for (JsonObject f : result) subjects.add(str(f, "subject"));
                result.clear();
                for (String s : subjects) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject", s);
                    result.add(o);
                }
                break;
            case "getParticipantFeedback": // answered nominations are done with
                result.removeIf(n -> n.has("participant_status"));
                break;
            case "getTrainerDiary": // the delivery modes the trainer has batches in
                result.removeIf(m -> coll("courses").stream().noneMatch(c -> !c.has("_deleted")
                        && contains(c.getAsJsonArray("_trainers"), uid) && Objects.equals(str(c, "dmode_id"), str(m, "dmode_id"))));
                break;
        }
        for (JsonObject row : result) strip(row);
        JsonObject reply = ok(result);
        if (g[6] != null) reply.getAsJsonObject("message").getAsJsonObject("data").add("deleted", deleted);
        return reply;
    }

    private JsonObject put(String[] p, Map<String, String> req) {
        String module = p[0];
        JsonArray data = array(req.get("data"));
        if (data == null) return fail("data must be a JSON array");
        List<JsonObject> accepted = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (JsonElement e : data) {
            if (!e.isJsonObject()) {
                refused.add(e.toString());
                continue;
            }
            JsonObject in = e.getAsJsonObject().deepCopy();
            if (module.equals("putNotify")) { // the ids of notifications the user has read
                in = new JsonObject();
                in.add("id", e.getAsJsonObject().get("portal_id"));
                in.addProperty("read_status", "1");
            }
            if (module.equals("putAskAns") || module.equals("putAskExpert")) {
                JsonObject by = find("users", "userid", str(in, "created_by"));
                if (by != null) in.add("created_by", by.get("name"));
            }
            if (module.equals("putAskExpert") && (str(in, "content_text") == null || str(in, "content_text").trim().isEmpty())) {
                refused.add(e.toString());
                continue;
            }
            if (module.equals("putAskExpert") && !String.valueOf(str(in, "subject_id")).matches("\\d+")) in.remove("subject_id");
            JsonObject stored = upsert(p[1], list(p[2]).toArray(new String[0]), in, p[3].equals("update"));
            if (stored == null) {
                refused.add(e.toString());
                continue;
            }
            if (module.equals("putAskAns") && !stored.has("created_date")) stored.addProperty("created_date", now());
            if (module.equals("putAskExpert") && !stored.has("ask_id")) { // a new question: its id, date, and the trainers as experts
                long id = 0;
                for (JsonObject q : coll("ask_questions")) if (str(q, "ask_id") != null && str(q, "ask_id").matches("\\d+")) id = Math.max(id, Long.parseLong(str(q, "ask_id")));
                stored.addProperty("ask_id", String.valueOf(id + 1));
                stored.addProperty("created_date", now());
                JsonArray experts = new JsonArray();
                for (JsonObject u : coll("users")) if ("1".equals(str(u, "istrainer"))) experts.add(u.get("userid"));
                stored.add("_experts", experts);
                for (String k : new String[]{"file_path", "answers", "description"}) if (!stored.has(k)) stored.addProperty(k, "");
            }
            if (module.equals("putParticipantFeedback") && "Accepted".equals(str(stored, "participant_status"))) {
                JsonObject course = find("courses", "schedule_course_id", str(stored, "plan_id"));
                JsonArray learners = course == null ? null : course.getAsJsonArray("_learners");
                if (learners != null && !contains(learners, str(stored, "user_id"))) learners.add(num(str(stored, "user_id")));
            }
            accepted.add(e.getAsJsonObject());
        }
        return refused.isEmpty() ? ok(accepted) : fail("Not accepted (unknown rows): " + refused);
    }

    /** info_visit, info_visit_detail, ed_info: keeps each visit and answers its server id (pro_p_id). */
    private JsonObject visits(String module, Map<String, String> req) {
        JsonArray data = array(req.get("data"));
        if (data == null) return fail("data must be a JSON array");
        String idKey = module.equals("ed_info") ? "mob_id" : "mob_p_id";
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject().deepCopy();
            JsonObject old = match(coll(module), in, new String[]{idKey, "user_id"});
            in.addProperty("pro_p_id", old != null ? str(old, "pro_p_id") : String.valueOf(coll(module).size() + 1));
            upsert(module, new String[]{idKey, "user_id"}, in, false);
            JsonObject r = new JsonObject();
            r.addProperty("mob_p_id", str(in, idKey));
            r.addProperty("pro_p_id", str(in, "pro_p_id"));
            out.add(r);
        }
        return ok(out);
    }

    /**
     * putTrainerCourse: the batch photo (Base64 in batch_image) of a batch the asker trains. It is
     * served as a file, becomes the course's batch_image and counts as one more attachment; the
     * geo tag is kept in batch_photos.
     */
    private JsonObject batchPhoto(String uid, Map<String, String> req) {
        JsonArray data = array(req.get("data"));
        if (data == null) return fail("data must be a JSON array");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject in = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject course = find("courses", "schedule_course_id", str(in, "schedule_course_id"));
            if (course == null || course.has("_deleted") || !contains(course.getAsJsonArray("_trainers"), uid)) {
                return fail("Not a batch of trainer " + uid + ": " + str(in, "schedule_course_id"));
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(Objects.toString(str(in, "batch_image"), ""));
            } catch (IllegalArgumentException x) {
                return fail("batch_image is not Base64");
            }
            if (image.length == 0) return fail("batch_image is empty");
            int n = (course.has("no_of_attachment") ? course.get("no_of_attachment").getAsInt() : 0) + 1;
            String name = "batch_" + str(course, "schedule_course_id") + "_" + n + ".png";
            files.put(name, image);
            course.addProperty("batch_image", "uploads/batch/" + name);
            course.addProperty("no_of_attachment", n);
            JsonObject photo = new JsonObject();
            for (String k : new String[]{"schedule_course_id", "dmode_id", "latitude", "longitude"}) photo.add(k, in.get(k));
            photo.addProperty("user_id", uid);
            photo.addProperty("batch_image", "uploads/batch/" + name);
            photo.addProperty("created_date", now());
            coll("batch_photos").add(photo);
            out.add(photo.deepCopy());
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- rows

    private boolean visible(JsonObject row, String scope, String uid) {
        if (row.has("_users") && !contains(row.getAsJsonArray("_users"), uid)) return false;
        switch (scope) {
            case "user":
                return uid != null && uid.equals(str(row, "user_id"));
            case "learner": case "trainer":
                JsonObject course = find("courses", "schedule_course_id", str(row, "schedule_course_id"));
                return course != null && contains(course.getAsJsonArray(scope.equals("learner") ? "_learners" : "_trainers"), uid);
            default:
                return true;
        }
    }

    private static boolean matches(JsonObject row, String fields, Map<String, String> req) {
        for (String k : list(fields)) {
            String want = req.get(k);
            if (want == null || want.isEmpty() || want.equals("0") || !row.has(k)) continue;
            if (!want.equals(str(row, k))) return false;
        }
        return true;
    }

    private JsonElement value(JsonObject row, String source, Map<String, String> req) {
        if (source.startsWith("@")) return row.has(source.substring(1)) ? row.get(source.substring(1)) : JsonNull.INSTANCE;
        if (source.startsWith("#")) {
            String[] ck = source.substring(1).split(":");
            return new JsonPrimitive(coll(ck[0]).stream()
                    .filter(r -> !r.has("_deleted") && Objects.equals(str(r, ck[1]), str(row, ck[1]))).count());
        }
        return req.containsKey(source) ? new JsonPrimitive(req.get(source)) : JsonNull.INSTANCE;
    }

    private void join(JsonObject row, String key) {
        for (String[] j : JOINS) {
            JsonObject other = find(j[0], j[2], str(row, j[1]));
            if (other != null && other.has(key)) {
                row.add(key, other.get(key).deepCopy());
                return;
            }
        }
    }

    /** Replaces the row of coll with the same key fields by row (merging), or adds it. */
    private JsonObject upsert(String coll, String[] keys, JsonObject row, boolean updateOnly) {
        JsonObject old = match(coll(coll), row, keys.length == 0 ? row.keySet().toArray(new String[0]) : keys);
        if (old == null) {
            if (updateOnly) return null;
            coll(coll).add(row);
            return row;
        }
        for (String k : row.keySet()) old.add(k, row.get(k));
        return old;
    }

    private static JsonObject match(List<JsonObject> rows, JsonObject probe, String[] keys) {
        for (JsonObject r : rows) {
            boolean same = true;
            for (String k : keys) same &= Objects.equals(str(r, k), str(probe, k));
            if (same) return r;
        }
        return null;
    }

    private static JsonObject strip(JsonObject row) {
        row.keySet().removeIf(k -> k.startsWith("_"));
        return row;
    }

    private static JsonObject ok(List<JsonObject> rows) {
        JsonArray result = new JsonArray();
        for (JsonObject r : rows) result.add(r);
        return envelope(true, null, result);
    }

    private static JsonObject fail(String toast) {
        return envelope(false, toast, new JsonArray());
    }

    private static JsonObject envelope(boolean success, String toast, JsonArray result) {
        JsonObject data = new JsonObject();
        data.add("result", result);
        JsonObject message = new JsonObject();
        message.addProperty("success", success);
        if (toast != null) message.addProperty("toast_msg", toast);
        message.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("message", message);
        return reply;
    }

    /** A field as text: strings and numbers as written (101, not 101.0), null when absent. */
    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean contains(JsonArray a, String v) {
        if (a == null || v == null) return false;
        for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }

    private static JsonArray array(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonPrimitive num(String s) {
        return s.matches("\\d+") ? new JsonPrimitive(Long.parseLong(s)) : new JsonPrimitive(s);
    }

    private static List<String> list(String csv) {
        return csv == null || csv.isEmpty() ? Collections.emptyList() : Arrays.asList(csv.split(","));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- files

    private void scanFiles(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) scanFiles(x);
        } else if (e.isJsonObject()) {
            for (String k : e.getAsJsonObject().keySet()) scanFiles(e.getAsJsonObject().get(k));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            String name = s.substring(s.lastIndexOf('/') + 1);
            if (name.matches("[\\w.-]+\\.[A-Za-z][A-Za-z0-9]{1,3}") && !name.endsWith(".php")) {
                files.computeIfAbsent(name, WebService::make);
            }
        }
    }

    /** A small file of the kind the name's extension says, told apart by its colour or text. */
    private static byte[] make(String name) {
        try {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            switch (ext) {
                case "png": case "gif": case "jpg": case "jpeg": return image(ext, name);
                case "pdf": return pdf(name);
                case "mp3": return mp3();
                case "mp4": return mp4();
                case "zip": return zip(name);
                case "html": case "htm": return html(name, "Stand-in page " + name);
                default: return ("Stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] image(String ext, String name) throws IOException {
        int colour = 0x202020 | (name.hashCode() & 0xDFDFDF);
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? colour : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, ext.equals("jpeg") ? "jpg" : ext, out);
        return out.toByteArray();
    }

    /** A one-page PDF showing the file name. */
    private static byte[] pdf(String name) {
        String text = "BT /F1 14 Tf 20 45 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Eight silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono), about a fifth of a second. */
    private static byte[] mp3() {
        byte[] b = new byte[417 * 8];
        for (int f = 0; f < 8; f++) {
            b[f * 417] = (byte) 0xFF;
            b[f * 417 + 1] = (byte) 0xFB;
            b[f * 417 + 2] = (byte) 0x90;
            b[f * 417 + 3] = (byte) 0xC4;
        }
        return b;
    }

    /** An MP4 container (ftyp, moov with its movie header) holding no tracks. */
    private static byte[] mp4() throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(mvhd);
        d.writeInt(0); // version, flags
        d.writeInt(0); // created
        d.writeInt(0); // modified
        d.writeInt(1000); // time scale
        d.writeInt(0); // duration
        d.writeInt(0x00010000); // rate 1.0
        d.writeShort(0x0100); // volume 1.0
        d.write(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) d.writeInt(m);
        d.write(new byte[24]);
        d.writeInt(1); // next track id
        ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
        ftyp.write("isom".getBytes(StandardCharsets.US_ASCII));
        ftyp.write(new byte[]{0, 0, 2, 0});
        ftyp.write("isommp41".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(box("ftyp", ftyp.toByteArray()));
        out.write(box("moov", box("mvhd", mvhd.toByteArray())));
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(8 + payload.length);
        d.write(type.getBytes(StandardCharsets.US_ASCII));
        d.write(payload);
        return out.toByteArray();
    }

    /** A zip (SCORM / e-detailing package) holding index.html at its root. */
    private static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("index.html"));
            z.write(html(name, "Package " + name));
            z.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] html(String title, String text) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        String x = text.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + x + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
