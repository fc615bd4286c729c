// Stand-in for the app's backend and for the face-compare service: one in-memory HTTP server on app.url.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * One in-process HTTP server answers both the app's own endpoints and a Face++-style compare call,
 * keeping users, codes and uploads in static maps and a temporary folder that reset() empties;
 * unlike Face++, compare here detects no faces and accepts any non-empty key and secret.
 */
public final class BackendServer {

    public static final String MERCHANT1_CODE = "SH1001";
    public static final String MERCHANT2_CODE = "SH1002";

    public static class User {
        public String id;
        public String token;
        public String mobile;
        public String nickName;
        public String avatar;
        public String photo;
        public int realnameStatus;
        public String merchantId;
        public String merchantName;
        public int newStatus;
        public String introduction;
        public String jobTitle;
        public int orderNumber;
        public String city;
        public List<String> albumList = new ArrayList<>();
        public List<String> tagList = new ArrayList<>();
        public String qualification;
        public String health;
        // kept by the server, not part of the user answer
        public transient String realPercent, realName, idcard, idcardFront, idcardBack;
        public transient String points, positionName, channel, deviceNo;
        public transient int serviceDistance;
        public transient List<String> projectIds = new ArrayList<>();
        public transient List<Day> weekList = new ArrayList<>();
    }

    public static class Day {
        public String week;
        public List<Slot> list = new ArrayList<>();
    }

    public static class Slot {
        public String time;
        public boolean busyFlag;
    }

    public static class Project {
        public String id;
        public String name;
        public String price;
        public boolean checkFlag;

        Project(String id, String name, String price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    static class Merchant {
        String id, name, code;
        List<Project> projects;

        Merchant(String id, String name, String code, Project... projects) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.projects = Arrays.asList(projects);
        }
    }

    static class Reply {
        int status;
        String type;
        byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Part {
        String name, filename;
        byte[] data;
    }

    private static final Gson GSON = new Gson();
    private static final Gson COPY = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    private static final SecureRandom RND = new SecureRandom();
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final List<Merchant> MERCHANTS = Arrays.asList(
            new Merchant("101", "丽人美容会所", MERCHANT1_CODE,
                    new Project("1011", "面部深层清洁", "168.00"),
                    new Project("1012", "肩颈舒缓按摩", "198.00"),
                    new Project("1013", "精油全身护理", "298.00")),
            new Merchant("102", "悦颜美业中心", MERCHANT2_CODE,
                    new Project("1021", "补水保湿护理", "158.00"),
                    new Project("1022", "眼部紧致护理", "228.00")));
    private static final Map<String, String[][]> DICT = new HashMap<>();
    private static final String PROVINCE = "浙江省";
    private static final String[] CITIES = {"杭州市", "宁波市", "温州市", "绍兴市"};

    static {
        DICT.put("mechanic_tag", new String[][]{{"手法专业", "1"}, {"准时守约", "2"}, {"耐心细致", "3"},
                {"形象亲和", "4"}, {"技术娴熟", "5"}, {"沟通愉快", "6"}});
        DICT.put("job_title", new String[][]{{"初级美容师", "1"}, {"中级美容师", "2"}, {"高级美容师", "3"},
                {"美容导师", "4"}});
    }

    private static HttpServer server;
    private static Path uploadDir;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, User> tokens = new HashMap<>();
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static final Map<String, String> channels = new HashMap<>();
    private static int nextUserId;

    private BackendServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        URI uri = URI.create(url());
        try {
            uploadDir = Files.createTempDirectory("backend-files");
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot start on " + url(), e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        reset();
        server.start();
        System.out.println("[backend] " + url());
    }

    public static String url() {
        return System.getProperty("app.url", "http://127.0.0.1:8080");
    }

    public static synchronized void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        lastCodes.clear();
        channels.clear();
        nextUserId = 10001;
        if (uploadDir != null) {
            try (Stream<Path> files = Files.list(uploadDir)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Files.deleteIfExists(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last SMS code sent to this mobile, or null. */
    public static synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** A copy of the user with this mobile (server-side fields included), or null. */
    public static synchronized User user(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : COPY.fromJson(COPY.toJson(u), User.class);
    }

    /** Signs the mobile in as VALIDCODELOGIN does and returns a copy of the user with its new token. */
    public static synchronized User signIn(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return user(mobile);
    }

    /** The merchant's answer to a join: status 1 or -1. Returns null when done, else the reason. */
    public static synchronized String audit(String mobile, int status) {
        User u = users.get(mobile);
        if (u == null) {
            return "用户不存在";
        }
        if (u.merchantId == null) {
            return "该技师未申请加入商户";
        }
        if (status != 1 && status != -1) {
            return "审核状态错误";
        }
        u.newStatus = status;
        return null;
    }

    /** The stored file of an upload's server path ("/files/<name>"), or null. */
    public static Path file(String serverPath) {
        if (uploadDir == null || serverPath == null || !serverPath.startsWith("/files/")) {
            return null;
        }
        String name = serverPath.substring("/files/".length());
        Path p = uploadDir.resolve(name);
        return name.isEmpty() || name.contains("/") || !Files.isRegularFile(p) ? null : p;
    }

    /** Face similarity 0..100 of two images; raw byte histograms when either is no decodable image. */
    public static double similarity(byte[] a, byte[] b) {
        // The score is not a face match as Face++ computes it: both images are shrunk to 16x16
        // greyscale, and the mean absolute pixel difference is mapped so that 0 gives 100 and 128
        // or more gives 0; for example, a mean difference of 64 scores 100 - 64*100/128 = 50.
        int[] ga = grey(a), gb = grey(b);
        if (ga != null && gb != null) {
            double diff = 0;
            for (int i = 0; i < ga.length; i++) {
                diff += Math.abs(ga[i] - gb[i]);
            }
            diff /= ga.length;
            return Math.max(0, 100 - diff * 100 / 128);
        }
        // This fallback runs when either side does not decode as an image, where Face++ would
        // reject such a file with an image error instead. The score is the overlap of the two
        // byte-frequency histograms times 100, so inputs with the same mix of bytes score 100, and
        // an empty input scores 0.
        if (a.length == 0 || b.length == 0) {
            return 0;
        }
        double[] ha = new double[256], hb = new double[256];
        for (byte x : a) {
            ha[x & 0xff] += 1.0 / a.length;
        }
        for (byte x : b) {
            hb[x & 0xff] += 1.0 / b.length;
        }
        double same = 0;
        for (int i = 0; i < 256; i++) {
            same += Math.min(ha[i], hb[i]);
        }
        return Math.min(100, same * 100);
    }

    private static int[] grey(byte[] data) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (img == null) {
            return null;
        }
        BufferedImage small = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = small.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, 16, 16, null);
        g.dispose();
        return small.getRaster().getPixels(0, 0, 16, 16, (int[]) null);
    }

    private static User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.nickName = "技师" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.serviceDistance = 5;
        for (String w : WEEK) {
            Day d = new Day();
            d.week = w;
            for (int h = 8; h <= 21; h++) {
                Slot s = new Slot();
                s.time = String.format(Locale.ROOT, "%02d:00", h);
                d.list.add(s);
            }
            u.weekList.add(d);
        }
        users.put(mobile, u);
        return u;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req req = new Req(ex);
            synchronized (BackendServer.class) {
                r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Reply route(String method, String path, Req q) throws IOException {
        boolean get = "GET".equals(method);
        if (get && path.startsWith("/files/")) {
            Path p = file(path);
            return p == null ? new Reply(404, "text/plain", new byte[0])
                    : new Reply(200, contentType(p.toString()), Files.readAllBytes(p));
        }
        if (get && path.equals("/agreement.html")) {
            return page("服务协议", "欢迎使用本平台技师端。技师应如实提交身份、资质与健康信息，按约定时间上门服务，"
                    + "遵守服务规范与商户管理；平台依法保障技师的合法权益。");
        }
        if (get && path.equals("/privacy.html")) {
            return page("隐私政策", "我们仅为提供服务收集您的手机号、位置、头像与认证资料，"
                    + "不会向无关第三方提供；您可随时在设置中注销账号。");
        }
        if (!get && path.equals("/facepp/v3/compare")) {
            return compare(q);
        }
        if (!get && path.equals("/file/upload")) {
            return upload(q);
        }
        if (!get && path.equals("/user/sendCode")) {
            return sendCode(q);
        }
        if (!get && path.equals("/user/login")) {
            return login(q);
        }
        if (!get && path.equals("/user/channel")) {
            String deviceNo = q.param("deviceNo");
            channels.put(deviceNo, q.param("channel"));
            User u = tokens.get(q.token());
            if (u != null) {
                u.channel = q.param("channel");
                u.deviceNo = deviceNo;
            }
            return ok(null);
        }
        if (get && path.equals("/dict/list")) {
            String[][] dict = DICT.get(q.param("type"));
            if (dict == null) {
                return fail(400, "字典类型不存在");
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] d : dict) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("label", d[0]);
                m.put("value", d[1]);
                list.add(m);
            }
            return ok(list);
        }
        if (!get && path.equals("/common/area")) {
            List<Map<String, String>> children = new ArrayList<>();
            for (String c : CITIES) {
                children.add(java.util.Collections.singletonMap("name", c));
            }
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("name", PROVINCE);
            area.put("children", children);
            return ok(java.util.Collections.singletonList(area));
        }
        if (get && path.equals("/project/list")) {
            Merchant m = merchantById(q.param("merchantId"));
            if (m == null) {
                return fail(400, "商户不存在");
            }
            return ok(projects(m, tokens.get(q.token()), false));
        }
        if (!get && path.equals("/admin/merchant/audit")) {
            int status;
            try {
                status = Integer.parseInt(q.param("status"));
            } catch (NumberFormatException e) {
                return fail(400, "审核状态错误");
            }
            String error = audit(q.param("mobile"), status);
            return error == null ? ok(null) : fail(400, error);
        }
        if (!path.startsWith("/user/") && !path.startsWith("/merchant/")) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        User u = tokens.get(q.token());
        if (u == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        return userCall(get, path, q, u);
    }

    private static Reply userCall(boolean get, String path, Req q, User u) {
        switch ((get ? "GET " : "POST ") + path) {
            case "GET /user/info": {
                User copy = COPY.fromJson(COPY.toJson(u), User.class);
                copy.token = null;
                return ok(copy);
            }
            case "POST /user/position": {
                String points = q.param("points");
                String[] p = points == null ? new String[0] : points.split(",");
                try {
                    if (p.length != 2) {
                        throw new NumberFormatException();
                    }
                    Double.parseDouble(p[0]);
                    Double.parseDouble(p[1]);
                } catch (NumberFormatException e) {
                    return fail(400, "位置信息错误");
                }
                u.points = points;
                u.positionName = q.param("name");
                return ok(null);
            }
            case "POST /user/city": {
                String city = q.param("city");
                if (!Arrays.asList(CITIES).contains(city)) {
                    return fail(400, "暂未开通该城市");
                }
                u.city = city;
                return ok(null);
            }
            case "POST /user/jobTitle": {
                String job = q.param("jobTitle");
                if (empty(job)) {
                    return fail(400, "请选择职称");
                }
                u.jobTitle = job;
                return ok(null);
            }
            case "POST /user/tag": {
                List<String> tags = q.list("tagList");
                if (tags == null || tags.isEmpty() || tags.size() > 3) {
                    return fail(400, "请选择1至3个标签");
                }
                for (String t : tags) {
                    if (Arrays.stream(DICT.get("mechanic_tag")).noneMatch(d -> d[0].equals(t))) {
                        return fail(400, "标签不存在：" + t);
                    }
                }
                u.tagList = tags;
                return ok(null);
            }
            case "POST /user/photo": {
                if (empty(q.param("avatar")) || empty(q.param("photo"))) {
                    return fail(400, "请上传头像和照片");
                }
                u.avatar = q.param("avatar");
                u.photo = q.param("photo");
                u.realPercent = q.param("realPercent");
                return ok(null);
            }
            case "POST /user/realname": {
                if (empty(q.param("name")) || empty(q.param("idcard"))) {
                    return fail(400, "请填写姓名和身份证号");
                }
                if (empty(q.param("idcardFront")) || empty(q.param("idcardBack"))) {
                    return fail(400, "请上传身份证正反面");
                }
                u.realName = q.param("name");
                u.idcard = q.param("idcard");
                u.idcardFront = q.param("idcardFront");
                u.idcardBack = q.param("idcardBack");
                u.realnameStatus = 1;
                return ok(null);
            }
            case "POST /user/album": {
                List<String> album = q.list("albumList");
                if (album == null || album.size() > 3) {
                    return fail(400, "相册最多3张图片");
                }
                u.albumList = album;
                return ok(null);
            }
            case "POST /user/introduction": {
                if (empty(q.param("introduction"))) {
                    return fail(400, "请填写个人简介");
                }
                u.introduction = q.param("introduction");
                return ok(null);
            }
            case "POST /user/qualification":
            case "POST /user/health": {
                if (empty(q.param("path"))) {
                    return fail(400, "请上传证书图片");
                }
                if (path.endsWith("health")) {
                    u.health = q.param("path");
                } else {
                    u.qualification = q.param("path");
                }
                return ok(null);
            }
            case "POST /merchant/join": {
                String code = q.param("param");
                if (empty(code)) {
                    return fail(400, "请输入商户编码");
                }
                Merchant m = MERCHANTS.stream().filter(x -> x.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
                if (m == null) {
                    return fail(400, "商户编码不存在");
                }
                u.merchantId = m.id;
                u.merchantName = m.name;
                u.newStatus = 0;
                u.projectIds = new ArrayList<>();
                return ok(null);
            }
            case "POST /merchant/secede": {
                if (u.merchantId == null) {
                    return fail(400, "您还未加入商户");
                }
                u.merchantId = null;
                u.merchantName = null;
                u.newStatus = 0;
                u.projectIds = new ArrayList<>();
                return ok(null);
            }
            case "POST /user/serviceDistance": {
                int km;
                try {
                    km = Integer.parseInt(q.param("param"));
                } catch (NumberFormatException e) {
                    km = 0;
                }
                if (km < 1) {
                    return fail(400, "服务距离至少1公里");
                }
                u.serviceDistance = km;
                return ok(null);
            }
            case "GET /user/project": {
                Merchant m = merchantById(u.merchantId);
                return ok(m == null ? new ArrayList<>() : projects(m, u, true));
            }
            case "POST /user/project": {
                Merchant m = merchantById(u.merchantId);
                if (m == null) {
                    return fail(400, "您还未加入商户");
                }
                List<String> ids = q.list("projectIds");
                if (ids == null || ids.isEmpty()) {
                    return fail(400, "请至少选择一个服务项目");
                }
                for (String id : ids) {
                    if (m.projects.stream().noneMatch(p -> p.id.equals(id))) {
                        return fail(400, "服务项目不存在：" + id);
                    }
                }
                u.projectIds = ids;
                return ok(null);
            }
            case "GET /user/serviceTime":
                return ok(u.weekList);
            case "POST /user/serviceTime": {
                JsonElement weeks = q.json == null ? null : q.json.get("weekList");
                List<Day> days = weeks == null || !weeks.isJsonArray() ? null
                        : GSON.fromJson(weeks, new TypeToken<List<Day>>() {
                }.getType());
                if (days == null || days.size() != 7) {
                    return fail(400, "服务时间需包含7天");
                }
                u.weekList = days;
                return ok(null);
            }
            default:
                return new Reply(404, "text/plain", new byte[0]);
        }
    }

    private static Reply sendCode(Req q) {
        JsonElement vo = q.json == null ? null : q.json.get("captchaVO");
        if (vo == null || !vo.isJsonObject() || empty(str(vo.getAsJsonObject().get("captchaVerification")))) {
            return fail(400, "请先完成滑块验证");
        }
        String mobile = q.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(400, "请输入正确的手机号");
        }
        String code = String.format(Locale.ROOT, "%06d", RND.nextInt(1000000));
        String codeId = UUID.randomUUID().toString().replace("-", "");
        codes.put(codeId, new String[]{mobile, code});
        lastCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
        return ok(codeId);
    }

    private static Reply login(Req q) {
        String mobile = q.param("mobile");
        String[] sent = codes.get(q.param("validCodeId"));
        if (empty(mobile)) {
            return fail(400, "请输入手机号");
        }
        if (sent == null) {
            return fail(400, "验证码已失效，请重新获取");
        }
        if (!sent[0].equals(mobile)) {
            return fail(400, "手机号与验证码不匹配");
        }
        if (!sent[1].equals(q.param("validCode"))) {
            return fail(400, "验证码错误");
        }
        codes.remove(q.param("validCodeId"));
        User u = users.get(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        if (!empty(q.param("deviceNo"))) {
            u.deviceNo = q.param("deviceNo");
        }
        if (!empty(q.param("channel"))) {
            u.channel = q.param("channel");
        }
        return ok(signIn(mobile));
    }

    private static Reply upload(Req q) throws IOException {
        if (q.files.isEmpty()) {
            return fail(400, "请选择要上传的文件");
        }
        List<String> paths = new ArrayList<>();
        for (Part p : q.files) {
            String name = p.filename == null ? "" : p.filename;
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 && name.substring(dot).matches("\\.[A-Za-z0-9]{1,5}") ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
            String saved = UUID.randomUUID().toString().replace("-", "") + ext;
            Files.write(uploadDir.resolve(saved), p.data);
            paths.add("/files/" + saved);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", 200);
        bean.put("message", "上传成功");
        bean.put("data", paths);
        return json(200, bean);
    }

    /**
     * Face++ also accepts image_url1/2, image_base64_1/2 or face_token1/2, but here only the
     * multipart files image_file1 and image_file2 are read, so any other way of sending an image
     * ends in MISSING_ARGUMENTS. The api_key and api_secret are only checked for being non-empty,
     * while Face++ rejects unknown ones with an authentication error.
     */
    private static Reply compare(Req q) {
        String missing = empty(q.param("api_key")) ? "api_key" : empty(q.param("api_secret")) ? "api_secret"
                : q.file("image_file1") == null ? "image_file1" : q.file("image_file2") == null ? "image_file2" : null;
        if (missing != null) {
            return json(400, java.util.Collections.singletonMap("error_message", "MISSING_ARGUMENTS: " + missing));
        }
        double s = similarity(q.file("image_file1").data, q.file("image_file2").data);
        // Face++ answers with request_id, time_used, thresholds and the faces it found, and gives
        // confidence as a number. This stub sends only confidence, as a string with three decimals
        // such as "50.000", and sends it even when neither upload holds a face.
        return json(200, java.util.Collections.singletonMap("confidence", String.format(Locale.ROOT, "%.3f", s)));
    }

    private static List<Project> projects(Merchant m, User u, boolean onlyUsers) {
        List<Project> list = new ArrayList<>();
        for (Project p : m.projects) {
            boolean has = u != null && m.id.equals(u.merchantId) && u.projectIds.contains(p.id);
            if (has || !onlyUsers) {
                Project c = new Project(p.id, p.name, p.price);
                c.checkFlag = has;
                list.add(c);
            }
        }
        return list;
    }

    private static Merchant merchantById(String id) {
        return MERCHANTS.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
    }

    private static Reply ok(Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", 200);
        env.put("message", "成功");
        env.put("data", data);
        return json(200, env);
    }

    private static Reply fail(int code, String message) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("message", message);
        return json(200, env);
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** One request: header token, query, and a form, JSON or multipart body. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> fields = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            byte[] body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : null;
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            }
        }

        String token() {
            return ex.getRequestHeaders().getFirst("token");
        }

        String param(String name) {
            if (json != null && json.has(name)) {
                return str(json.get(name));
            }
            return fields.get(name);
        }

        List<String> list(String name) {
            JsonElement e = json == null ? null : json.get(name);
            if (e == null || !e.isJsonArray()) {
                return null;
            }
            List<String> out = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                out.add(str(x));
            }
            return out;
        }

        Part file(String name) {
            return files.stream().filter(p -> name.equals(p.name)).findFirst().orElse(null);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String contentType) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                pos += delim.length;
                if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, blank, pos);
                if (headEnd < 0) {
                    break;
                }
                int end = indexOf(body, next, headEnd + 4);
                if (end < 0) {
                    break;
                }
                Part part = new Part();
                String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        part.name = attr(line, "name");
                        part.filename = attr(line, "filename");
                    }
                }
                part.data = Arrays.copyOfRange(body, headEnd + 4, end);
                if (part.filename != null) {
                    files.add(part);
                } else if (part.name != null) {
                    fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
                pos = end + 2;
            }
        }

        private static String attr(String line, String key) {
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
