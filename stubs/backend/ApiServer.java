// Stand-in for the app's backend: a small HTTP server (JDK HttpServer) routing by the last path segment,
// its data held in memory and seeded from seed.json beside this class.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class ApiServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static class User {
        public String id, name, mobile_no, email, password, user_type = "0", start_date = "", end_date = "", tokenid = "";
        public boolean blocked;
    }

    public static class Category {
        public String c_id, category, image, parent, menu;
        public List<Category> childs;
    }

    // status: "0" free, "1" paid
    public static class Post {
        public String id, category, status, post_title, post_description, post_description_2, post_description_3, pdf, date;
    }

    // name: the section (exam and mock questions); answer "1".."4"; time in seconds
    public static class Question {
        public String id, category, status, name, question, image, option1, option2, option3, option4, answer, time;
    }

    public static class Discussion {
        public String id, userid, date, question;
        public int upvotes;
        public List<String> voters = new ArrayList<>();
    }

    public static class Comment {
        public String id, userid, discuss_id, comment, date;
    }

    public static class Reply {
        public String id, userid, comment_id, reply, date;
    }

    // type: kind (1 video, 2 post, 3 quiz, 4 exam, 5 link); menu: access ("0" free, "1" paid), as NotificationItem reads them
    public static class Notification {
        public String id, category_id, category_name, video_title, video_link, post_id, post_title, title, message, image, url, type, menu, date;
    }

    // type: "free" or "paid"
    public static class Video {
        public String id, category, type, title, link;
    }

    // kind: "quiz", "exam" or "mock"; questionList: the app's [{"question_id","user_answer"}] as sent
    public static class Report {
        public String id, userid, kind, exam_name, exam_section, total_ques, correct_ques, wrong_ques, skip_ques, questionList, date;
    }

    public static class Order {
        public String id, userid, amount, txnid;
    }

    public int versionCode;
    public List<User> users = new ArrayList<>();
    public List<Category> homeCategories = new ArrayList<>();
    public List<Category> mockCategories = new ArrayList<>();
    public List<Category> videoCategories = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Question> quizQuestions = new ArrayList<>();
    public List<Question> examQuestions = new ArrayList<>();
    public List<Question> mockQuestions = new ArrayList<>();
    public List<Discussion> discussions = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public Map<String, String> pages = new HashMap<>();
    public String price = "499.00";
    public String merchantId = "STANDIN00000000000001";
    public String merchantKey = "stand-in-merchant-key";
    public int nextId = 1000;

    private transient HttpServer server;

    private ApiServer() {
    }

    public static ApiServer start(int port) {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            ApiServer api = GSON.fromJson(reader, ApiServer.class);
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            api.server.createContext("/", api);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Backend stand-in running at http://127.0.0.1:" + api.port());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        int code = 200;
        String body;
        try {
            synchronized (this) {
                body = answer(name, p);
            }
            if (body == null) {
                code = 404;
                body = "0";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = "0";
        }
        String type = name.equals("getFiles") ? "text/html" : body.startsWith("{") ? "application/json" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private String answer(String name, Map<String, String> p) {
        switch (name) {
            case "checkVersion": return checkVersion(p);
            case "loginUser": return loginUser(p);
            case "signupUser": return signupUser(p);
            case "socialUser": return socialUser(p);
            case "forgotPassword": return json("result", byMobile(v(p, "mobile_no")) != null ? "1" : "-1");
            case "getHomeData": return json("category", homeCategories);
            case "getMockCategory": return json("category", mockCategories);
            case "getVideoCategory": return json("category", videoCategories);
            case "getVideoList": return getVideoList(p);
            case "getNotifications": return json("notifications", notifications);
            case "getSinglePost": return getSinglePost(p);
            case "getPost": return getPost(p);
            case "getQuizQuestion": return json("quiz_question", questions(quizQuestions, p));
            case "getExamQuestion": return sections(examQuestions, p);
            case "getMockQuestion": return sections(mockQuestions, p);
            case "getAllDiscuss": return json("discuss", discussList(null));
            case "getUserDiscuss": return json("discuss", discussList(v(p, "userid")));
            case "submitDiscuss": return submitDiscuss(p);
            case "submitComment": return submitComment(p);
            case "submitReply": return submitReply(p);
            case "submitUpvotes": return submitUpvotes(p);
            case "saveReportQuiz": return saveReport("quiz", p);
            case "saveReportExam": return saveReport("exam", p);
            case "saveReportMock": return saveReport("mock", p);
            case "getExamSolution": return getExamSolution(p);
            case "getUserData": return getUserData(p);
            case "getUserComment": return getUserComment(p);
            case "getUserExam": return getUserExam(p);
            case "getParams": return getParams(p);
            case "saveSubscription": return saveSubscription(p);
            case "getFiles": return pages.getOrDefault(v(p, "type"), "");
            default: return null;
        }
    }

    // ---- accounts

    private String checkVersion(Map<String, String> p) {
        User user = byId(v(p, "userid"));
        return user != null && user.blocked ? "-1" : String.valueOf(versionCode);
    }

    private String loginUser(Map<String, String> p) {
        User user = byMobile(v(p, "mobile_no"));
        if (user == null || !sha256(v(p, "password")).equals(user.password)) return json("result", "-1");
        if (user.blocked) return json("result", "-2");
        user.tokenid = v(p, "tokenid");
        return json("result", "1", "data", userData(user));
    }

    private String signupUser(Map<String, String> p) {
        if (byMobile(v(p, "mobile_no")) != null) return json("result", "-1");
        User user = new User();
        user.id = newId();
        user.name = v(p, "name");
        user.email = v(p, "email");
        user.mobile_no = v(p, "mobile_no");
        user.password = sha256(v(p, "password"));
        user.tokenid = v(p, "tokenid");
        users.add(user);
        return json("result", "1", "data", userData(user));
    }

    private String socialUser(Map<String, String> p) {
        String email = v(p, "email");
        User user = find(users, u -> email.equalsIgnoreCase(u.email));
        if (user == null) {
            user = new User();
            user.id = newId();
            user.name = v(p, "name");
            user.email = email;
            user.mobile_no = "";
            users.add(user);
        }
        user.tokenid = v(p, "tokenid");
        return json("result", "1", "data", userData(user));
    }

    private static Map<String, Object> userData(User u) {
        return map("id", u.id, "name", u.name, "mobile_no", u.mobile_no, "email", u.email,
                "user_type", u.user_type, "start_date", u.start_date, "end_date", u.end_date);
    }

    // ---- content

    // A request for paid content gets the paid items; any other gets the free ones and those of the paid
    // package, which the app opens only after its own package check and always asks for with status "0".
    private boolean shown(String category, String itemStatus, String wanted) {
        boolean itemPaid = "1".equals(itemStatus) || "paid".equalsIgnoreCase(itemStatus);
        if ("1".equals(wanted) || "paid".equalsIgnoreCase(wanted)) return itemPaid;
        return !itemPaid || inPackage(homeCategories, category, false);
    }

    private static boolean inPackage(List<Category> list, String id, boolean inside) {
        if (list == null) return false;
        for (Category c : list) {
            boolean paid = inside || "98".equals(c.c_id);
            if (paid && c.c_id.equals(id) || inPackage(c.childs, id, paid)) return true;
        }
        return false;
    }

    private String getVideoList(Map<String, String> p) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (video.category.equals(v(p, "category")) && shown(video.category, video.type, v(p, "type"))) list.add(video);
        }
        return json("videos", list);
    }

    private String getSinglePost(Map<String, String> p) {
        Post post = find(posts, x -> x.id.equals(v(p, "post_id")));
        return post == null ? "0" : json("post", post);
    }

    private String getPost(Map<String, String> p) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (post.category.equals(v(p, "category")) && shown(post.category, post.status, v(p, "status"))) list.add(post);
        }
        return json("post", list);
    }

    private List<Question> questions(List<Question> bank, Map<String, String> p) {
        List<Question> list = new ArrayList<>();
        for (Question q : bank) {
            if (q.category.equals(v(p, "category")) && shown(q.category, q.status, v(p, "status"))) list.add(q);
        }
        return list;
    }

    private String sections(List<Question> bank, Map<String, String> p) {
        List<Question> list = questions(bank, p);
        List<String> names = new ArrayList<>();
        for (Question q : list) {
            if (!names.contains(q.name)) names.add(q.name);
        }
        return json("exam_section", names, "exam_question", list);
    }

    // ---- discussions

    private List<Map<String, Object>> discussList(String userid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = discussions.size() - 1; i >= 0; i--) {
            Discussion d = discussions.get(i);
            if (userid != null && !userid.equals(d.userid)) continue;
            List<Map<String, Object>> commentList = new ArrayList<>();
            for (int j = comments.size() - 1; j >= 0; j--) {
                Comment c = comments.get(j);
                if (!c.discuss_id.equals(d.id)) continue;
                List<Map<String, Object>> replyList = new ArrayList<>();
                for (int k = replies.size() - 1; k >= 0; k--) {
                    Reply r = replies.get(k);
                    if (r.comment_id.equals(c.id)) {
                        replyList.add(map("id", r.id, "userid", r.userid, "user", nameOf(r.userid), "comment_id", r.comment_id,
                                "reply", r.reply, "date", r.date));
                    }
                }
                commentList.add(map("id", c.id, "userid", c.userid, "user", nameOf(c.userid), "discuss_id", c.discuss_id,
                        "comment", c.comment, "date", c.date, "replies", replyList));
            }
            out.add(map("id", d.id, "userid", d.userid, "user", nameOf(d.userid), "date", d.date, "question", d.question,
                    "upvotes", String.valueOf(d.upvotes), "comments", commentList));
        }
        return out;
    }

    private String submitDiscuss(Map<String, String> p) {
        Discussion d = new Discussion();
        d.id = newId();
        d.userid = v(p, "userid");
        d.question = v(p, "question");
        d.date = today();
        discussions.add(d);
        return json("result", "1", "id", d.id, "date", d.date);
    }

    private String submitComment(Map<String, String> p) {
        if (find(discussions, d -> d.id.equals(v(p, "discuss_id"))) == null) return json("result", "0");
        Comment c = new Comment();
        c.id = newId();
        c.userid = v(p, "userid");
        c.discuss_id = v(p, "discuss_id");
        c.comment = v(p, "comment");
        c.date = today();
        comments.add(c);
        return json("result", "1", "id", c.id, "date", c.date);
    }

    private String submitReply(Map<String, String> p) {
        if (find(comments, c -> c.id.equals(v(p, "comment_id"))) == null) return json("result", "0");
        Reply r = new Reply();
        r.id = newId();
        r.userid = v(p, "userid");
        r.comment_id = v(p, "comment_id");
        r.reply = v(p, "reply");
        r.date = today();
        replies.add(r);
        return json("result", "1", "id", r.id, "date", r.date);
    }

    private String submitUpvotes(Map<String, String> p) {
        Discussion d = find(discussions, x -> x.id.equals(v(p, "discuss_id")));
        if (d == null) return "0";
        if (d.voters.contains(v(p, "userid"))) return "-1";
        d.voters.add(v(p, "userid"));
        d.upvotes++;
        return "1";
    }

    // ---- reports

    private String saveReport(String kind, Map<String, String> p) {
        if (byId(v(p, "userid")) == null) return "0";
        Report r = new Report();
        r.id = newId();
        r.userid = v(p, "userid");
        r.kind = kind;
        r.exam_name = kind.equals("quiz") ? v(p, "quiz_name") : v(p, "exam_name");
        r.exam_section = v(p, "exam_section");
        r.total_ques = v(p, "total_ques");
        r.correct_ques = v(p, "correct_ques");
        r.wrong_ques = v(p, "wrong_ques");
        r.skip_ques = v(p, "skip_ques");
        r.questionList = v(p, "questionList");
        r.date = today();
        reports.add(r);
        return "1";
    }

    private String getExamSolution(Map<String, String> p) {
        Report r = find(reports, x -> x.id.equals(v(p, "report_id")));
        List<String> names = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
        if (r != null && r.questionList.startsWith("[")) {
            names = Arrays.asList(r.exam_section.split(","));
            List<Question> bank = r.kind.equals("mock") ? mockQuestions : examQuestions;
            for (JsonElement e : JsonParser.parseString(r.questionList).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                Question q = find(bank, x -> x.id.equals(a.get("question_id").getAsString()));
                if (q == null) continue;
                list.add(map("question_id", q.id, "name", q.name, "question", q.question, "image", q.image,
                        "option1", q.option1, "option2", q.option2, "option3", q.option3, "option4", q.option4,
                        "answer", q.answer, "user_answer", a.get("user_answer").getAsString()));
            }
        }
        return json("exam_section", names, "exam_question", list);
    }

    // ---- profile

    private String getUserData(Map<String, String> p) {
        String userid = v(p, "userid");
        int discussCount = 0, commentCount = 0, examCount = 0;
        for (Discussion d : discussions) if (d.userid.equals(userid)) discussCount++;
        for (Comment c : comments) if (c.userid.equals(userid)) commentCount++;
        for (Report r : reports) if (r.userid.equals(userid) && !r.kind.equals("quiz")) examCount++;
        return json("discuss_count", String.valueOf(discussCount), "comment_count", String.valueOf(commentCount),
                "exam_count", String.valueOf(examCount));
    }

    // name and discuss_date are those of the discussion; date is the comment's
    private String getUserComment(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            Discussion d = find(discussions, x -> x.id.equals(c.discuss_id));
            if (!c.userid.equals(v(p, "userid")) || d == null) continue;
            list.add(map("id", c.id, "comment", c.comment, "date", c.date, "question", d.question,
                    "discuss_date", d.date, "name", nameOf(d.userid)));
        }
        return json("comments", list);
    }

    // exam and mock reports (quiz reports carry no sections)
    private String getUserExam(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report r = reports.get(i);
            if (!r.userid.equals(v(p, "userid")) || r.kind.equals("quiz")) continue;
            list.add(map("id", r.id, "exam_name", r.exam_name, "exam_section", r.exam_section, "total_ques", r.total_ques,
                    "skip_ques", r.skip_ques, "correct_ques", r.correct_ques, "wrong_ques", r.wrong_ques, "date", r.date));
        }
        return json("exam", list);
    }

    // ---- payment

    private String getParams(Map<String, String> p) {
        Order order = new Order();
        order.id = "ORD" + newId();
        order.userid = v(p, "userid");
        order.amount = price;
        orders.add(order);
        Map<String, Object> params = map("MID", merchantId, "ORDER_ID", order.id, "CUST_ID", order.userid,
                "MOBILE_NO", v(p, "usermobile"), "EMAIL", v(p, "useremail"), "INDUSTRY_TYPE_ID", "Retail",
                "CHANNEL_ID", "WAP", "TXN_AMOUNT", price, "WEBSITE", "DEFAULT",
                "CALLBACK_URL", "http://127.0.0.1:" + port() + "/spokenenglish/mobileapp/paymentCallback");
        params.put("CHECKSUM", sha256(new TreeMap<>(params) + merchantKey));
        params.put("VALIDITY", "1");
        params.put("UNIT", "year");
        return json("paramList", params);
    }

    // Records the subscription for an order this server issued to that user for that amount.
    private String saveSubscription(Map<String, String> p) {
        User user = byId(v(p, "userid"));
        Order order = find(orders, o -> o.id.equals(v(p, "orderid")));
        if (user == null || order == null || !order.userid.equals(user.id) || !order.amount.equals(v(p, "payment"))) return "0";
        order.txnid = v(p, "txnid");
        user.user_type = v(p, "user_type");
        user.start_date = v(p, "start_date");
        user.end_date = v(p, "end_date");
        return "1";
    }

    // ---- helpers

    private User byId(String id) {
        return find(users, u -> u.id.equals(id));
    }

    private User byMobile(String mobile) {
        return find(users, u -> mobile.equals(u.mobile_no));
    }

    private String nameOf(String userid) {
        User user = byId(userid);
        return user == null ? "" : user.name;
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T item : list) {
            if (test.test(item)) return item;
        }
        return null;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String json(Object... keysAndValues) {
        return GSON.toJson(map(keysAndValues));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
