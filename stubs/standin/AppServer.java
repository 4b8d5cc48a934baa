// Stand-in for the app's API server (ApiUrls.appApiUrl, and uploadUrl, buyerApiUrl and
// weatherApiUrl pointed at it too). The real server cannot be had: this one keeps users, tokens,
// SMS codes, communities, registers, favourites, feedback and uploads in memory, starts from the
// made-up SeedData, and computes every answer from what it stores and what the request sent.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Answers in the app's envelope: code 0 with the payload under "dataBody" (the field the app's Response model reads), or a nonzero code with a
 * message. Start with {@code new AppServer().start(0)}, which returns the base URL ("http://127.0.0.1:port/").
 */
public final class AppServer {

    /** The envelope key of the payload. */
    static final String DATA = "dataBody";
    static final String TOKEN_HEAD = "Bearer";

    static final int NOT_LOGGED_IN = 200001;
    /** The token was replaced by a later login of the same user: the app reads it as signed in elsewhere. */
    static final int SIGNED_IN_ELSEWHERE = 200003;
    static final int WRONG_SMS_CODE = 200004;
    static final int WRONG_PASSWORD = 200005;
    /** The WeChat account is bound to no user: the app sends the user on to fill in the profile. */
    static final int WECHAT_UNBOUND = 200006;
    static final int BAD_PARAM = 200008;
    static final int NOT_FOUND = 200010;

    private static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    /** A refused call: the HTTP status, the app's code and the message. */
    static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> replaced = new HashMap<>();
    /** mobile to {code, sent at millis} */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Call.Upload> files = new HashMap<>();
    private HttpServer server;
    private String base;
    private SeedData data;
    private int nextId = 1000;

    /** Starts on 127.0.0.1 and the given port (0 for any free one); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = Call.serve(port, this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = SeedData.app(base);
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Ends with "/": the value for ApiUrls.appApiUrl, uploadUrl and buyerApiUrl. */
    public String baseUrl() {
        return base;
    }

    /** The value for ApiUrls.weatherApiUrl. */
    public String weatherApiUrl() {
        return base + "weather/api";
    }

    /** Publishes a home news item (typeId 5) dated a month back, as the server's editors would. */
    public synchronized void publishHomeNews(String title) {
        SeedData.News n = new SeedData.News();
        n.newsId = nextId++;
        n.typeId = 5;
        n.title = title;
        n.source = "社区居委会";
        n.publishTime = LocalDateTime.now().minusDays(30).format(SeedData.TIME);
        n.content = "<p>" + title + "</p>";
        n.url = base + "h5/news/" + n.newsId;
        data.news.add(n);
    }

    /** The last SMS code sent to the number, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Call c;
        try {
            c = new Call(ex);
        } catch (IOException | RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        try {
            Object answer = route(c);
            if (answer != Call.SENT) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 0);
                body.put("message", "success");
                body.put(DATA, answer);
                c.json(200, body);
            }
        } catch (Refusal r) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", r.code);
            body.put("message", r.getMessage());
            c.json(r.status, body);
        } catch (RuntimeException | LinkageError e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 500);
            body.put("message", String.valueOf(e));
            c.json(500, body);
        } finally {
            c.ex.close();
        }
    }

    private Object route(Call c) throws IOException {
        String p = c.path;
        switch (p) {
            case "ad/ad/list": return ads(get(c));
            case "glb/app/list": return appGroups(get(c));
            case "glb/app/list-home": get(c); return apps("home");
            case "glb/floor/floor-initial-list": return communityIndex(get(c));
            case "glb/floor/list-query": return findCommunities(get(c));
            case "glb/notice/list": return notices(get(c));
            case "glb/notice/list-last": get(c); return data.notices.isEmpty() ? null : latestNotices().get(0);
            case "glb/search/all-search": return search(get(c));
            case "glb/feedback/create": return createFeedback(post(c));
            case "glb/feedback/list": return user(get(c)).feedback;
            case "news/list": return newsPage(get(c), c.intParam("typeId", 0));
            case "news/type-list": get(c); return data.newsTypes;
            case "news/detail": return newsDetail(get(c));
            case "universal-law/app-list": return lawIndex(get(c));
            case "universal-law/news-list": return newsPage(get(c), 3);
            case "members/collection/goods": return collection(get(c), true);
            case "members/collection/shops": return collection(get(c), false);
            case "user/favorite/list": return favorites(get(c));
            case "user/favorite/details": return favoriteStatus(get(c));
            case "user/favorite/save": return saveFavorite(post(c));
            case "user/favorite/delete": return deleteFavorite(post(c));
            case "user/third/get-user-key": return userKey(user(get(c)));
            case "user/third/get-user-community-info": return communityInfo(user(get(c)));
            case "user/users-aged/index": get(c); return registerIndex("aged", null);
            case "user/users-aged/index-token": return registerIndex("aged", user(get(c)));
            case "user/users-aged/list-all": return user(get(c)).aged;
            case "user/users-aged/create": return createAged(post(c));
            case "user/users-children/index": get(c); return registerIndex("children", null);
            case "user/users-children/index-token": return registerIndex("children", user(get(c)));
            case "user/users-children/create": return createChild(post(c));
            case "user/users-floor/list-all": return user(get(c)).floors;
            case "user/users-floor/create": return createFloor(post(c));
            case "user/users-special/list": return user(get(c)).specials;
            case "user/users/info": return userInfo(user(get(c)));
            case "user/users/refreshToken": return refreshToken(get(c));
            case "user/users/javaMall-refreshToken": return refreshMallToken(user(get(c)));
            case "user/users/my-point": return points(user(get(c)));
            case "user/users/real-name-verify": return realNameVerify(post(c));
            case "user/users/update/birth": return updateBirth(post(c));
            case "user/users/update/gender": return updateGender(post(c));
            case "user/users/update/head-photo": return updateHeadPhoto(post(c));
            case "user/users/update/nickname": return updateNickname(post(c));
            case "login/mobile-code-login": return mobileCodeLogin(post(c));
            case "login/password-login": return passwordLogin(post(c));
            case "login/one-key-login": return oneKeyLogin(post(c));
            case "login/password/save": return savePassword(post(c));
            case "login/weChat-login": return weChatLogin(post(c));
            case "sms/send-auth-code": return sendSmsCode(post(c));
            case "upload/imgUp": return upload(post(c));
            case "weather/api": return weather(get(c));
            default: break;
        }
        int slash = p.lastIndexOf('/');
        String prefix = slash < 0 ? "" : p.substring(0, slash);
        String last = p.substring(slash + 1);
        switch (prefix) {
            case "user/users-floor/delete": return deleteFloor(post(c), id(last));
            case "user/users-floor/save/current-floor": return setCurrentFloor(post(c), id(last));
            case "user/users-aged/aged-detail": return registerDetail(get(c), "aged", id(last));
            case "user/users-children/children-detail": return registerDetail(get(c), "children", id(last));
            case "upload/files": return uploaded(get(c), last);
            case "img": get(c); c.png(last); return Call.SENT;
            case "h5/news": return newsHtml(get(c), id(last));
            case "h5/notice": return noticeHtml(get(c), id(last));
            case "h5/message": return messageHtml(get(c), id(last));
            case "h5/app": return appHtml(get(c), id(last));
            default: throw new Refusal(404, 404, "接口不存在：" + p);
        }
    }

    // ---------------------------------------------------------------- request helpers

    private static Call get(Call c) {
        return method(c, "GET");
    }

    private static Call post(Call c) {
        return method(c, "POST");
    }

    private static Call method(Call c, String method) {
        if (!method.equals(c.method)) {
            throw new Refusal(405, 405, c.path + " 只接受 " + method);
        }
        return c;
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Refusal(404, 404, "编号有误：" + s);
        }
    }

    private static String need(Call c, String key, String what) {
        String v = c.param(key);
        if (v == null || v.isEmpty()) {
            throw new Refusal(200, BAD_PARAM, what + "不能为空");
        }
        return v;
    }

    /** The user whose token the request carries in its "token" header. */
    private SeedData.User user(Call c) {
        String token = c.header("token");
        if (token != null && token.startsWith(TOKEN_HEAD + " ")) {
            token = token.substring(TOKEN_HEAD.length() + 1);
        }
        if (token == null || token.isEmpty()) {
            throw new Refusal(200, NOT_LOGGED_IN, "请先登录");
        }
        Integer id = tokens.get(token);
        if (id != null) {
            return userById(id);
        }
        if (replaced.containsKey(token)) {
            throw new Refusal(200, SIGNED_IN_ELSEWHERE, "您的账号已在其他设备登录，请重新登录");
        }
        throw new Refusal(200, NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    private SeedData.User userById(int id) {
        for (SeedData.User u : data.users) {
            if (u.userId == id) {
                return u;
            }
        }
        throw new Refusal(200, NOT_LOGGED_IN, "用户不存在");
    }

    private SeedData.User userByMobile(String mobile) {
        for (SeedData.User u : data.users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(SeedData.TIME);
    }

    /** One page of the list in ListPageResp's shape. */
    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = pageSize < 1 ? 10 : pageSize;
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("total", all.size());
        m.put("pages", (all.size() + pageSize - 1) / pageSize);
        return m;
    }

    // ---------------------------------------------------------------- content

    private List<SeedData.Ad> ads(Call c) {
        int position = c.intParam("positionId", 0);
        String now = now();
        List<SeedData.Ad> list = new ArrayList<>();
        for (SeedData.Ad a : data.ads) {
            // dates are "yyyy-MM-dd HH:mm:ss", so they compare as text
            if (a.positionId == position && a.beginDate.compareTo(now) <= 0 && a.endDate.compareTo(now) >= 0) {
                list.add(a);
            }
        }
        return list;
    }

    private List<SeedData.App> apps(String group) {
        List<SeedData.App> list = new ArrayList<>();
        for (SeedData.App a : data.apps) {
            if (group.equals(a.group)) {
                list.add(a);
            }
        }
        return list;
    }

    /** AppList's shape: each type with its apps, types without apps left out. */
    private List<Map<String, Object>> appGroups(Call c) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (SeedData.AppType t : data.appTypes) {
            List<SeedData.App> list = new ArrayList<>();
            for (SeedData.App a : data.apps) {
                if (a.appTypeId == t.appTypeId) {
                    list.add(a);
                }
            }
            if (!list.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appTypeId", t.appTypeId);
                m.put("appType", t.appType);
                m.put("appList", list);
                groups.add(m);
            }
        }
        return groups;
    }

    /** FloorInit's shape: the communities under their index letters, A to Z. */
    private List<Map<String, Object>> communityIndex(Call c) {
        TreeMap<String, List<SeedData.Community>> byLetter = new TreeMap<>();
        for (SeedData.Community m : data.communities) {
            byLetter.computeIfAbsent(m.floorInitial, k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<SeedData.Community>> e : byLetter.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("initial", e.getKey());
            m.put("list", e.getValue());
            list.add(m);
        }
        return list;
    }

    /** Communities whose name or area holds the keyword, or whose index letter it is. */
    private List<SeedData.Community> findCommunities(Call c) {
        String keyword = c.param("keyword", "");
        List<SeedData.Community> list = new ArrayList<>();
        if (keyword.isEmpty()) {
            return list;
        }
        for (SeedData.Community m : data.communities) {
            if (m.floor.contains(keyword) || m.areaName.contains(keyword) || m.floorInitial.equalsIgnoreCase(keyword)) {
                list.add(m);
            }
        }
        return list;
    }

    private List<SeedData.Notice> latestNotices() {
        List<SeedData.Notice> list = new ArrayList<>(data.notices);
        list.sort((a, b) -> b.pushTime.compareTo(a.pushTime));
        return list;
    }

    private Map<String, Object> notices(Call c) {
        return page(latestNotices(), c.intParam("pageNum", c.intParam("page", 1)), c.intParam("pageSize", 10));
    }

    private List<SeedData.News> news(int typeId) {
        List<SeedData.News> list = new ArrayList<>();
        for (SeedData.News n : data.news) {
            if (typeId == 0 || n.typeId == typeId) {
                list.add(n);
            }
        }
        list.sort((a, b) -> b.publishTime.compareTo(a.publishTime));
        return list;
    }

    private Map<String, Object> newsPage(Call c, int typeId) {
        return page(news(typeId), c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private SeedData.News newsById(int id) {
        for (SeedData.News n : data.news) {
            if (n.newsId == id) {
                return n;
            }
        }
        return null;
    }

    private SeedData.Notice noticeById(int id) {
        for (SeedData.Notice n : data.notices) {
            if (n.noticeId == id) {
                return n;
            }
        }
        return null;
    }

    private SeedData.News newsDetail(Call c) {
        SeedData.News n = newsById(c.intParam("newsId", 0));
        if (n == null) {
            throw new Refusal(200, NOT_FOUND, "资讯不存在");
        }
        return n;
    }

    /** SearchAll's shape: the apps and news holding every word sent. */
    private Map<String, Object> search(Call c) {
        String[] words = c.param("keyword", "").toLowerCase().split("\\s+");
        List<SeedData.App> apps = new ArrayList<>();
        List<SeedData.News> news = new ArrayList<>();
        if (!words[0].isEmpty()) {
            for (SeedData.App a : data.apps) {
                if (holdsAll(a.appName + " " + a.brief, words)) {
                    apps.add(a);
                }
            }
            for (SeedData.News n : news(0)) {
                if (holdsAll(n.title + " " + n.content, words)) {
                    news.add(n);
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appCount", apps.size());
        m.put("appList", apps);
        m.put("newsCount", news.size());
        m.put("newsList", news);
        return m;
    }

    private static boolean holdsAll(String text, String[] words) {
        text = text.toLowerCase();
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> lawIndex(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appList", apps("law"));
        m.put("subjectList", apps("lawSubject"));
        return m;
    }

    private int createFeedback(Call c) {
        SeedData.User u = user(c);
        SeedData.Feedback f = new SeedData.Feedback();
        f.feedbackId = ++nextId;
        f.feedback = need(c, "feedback", "反馈内容");
        f.feedbackSource = c.param("feedbackSource", "");
        f.createTime = now();
        u.feedback.add(0, f);
        return 1;
    }

    /** The weather service's own shape, without the envelope. */
    private Object weather(Call c) throws IOException {
        String[] w = data.weather.get(c.param("cityid", ""));
        Map<String, Object> m = new LinkedHashMap<>();
        if (w == null) {
            m.put("errcode", 100);
            m.put("errmsg", "城市编号有误");
        } else {
            LocalDate today = LocalDate.now();
            DayOfWeek day = today.getDayOfWeek();
            m.put("cityid", c.param("cityid"));
            m.put("city", w[0]);
            m.put("date", today.toString());
            m.put("week", day.getDisplayName(TextStyle.FULL, Locale.CHINA));
            m.put("update_time", LocalDateTime.now().withNano(0).toLocalTime().toString());
            m.put("wea", w[1]);
            m.put("wea_img", w[2]);
            m.put("tem", String.valueOf((Integer.parseInt(w[3]) + Integer.parseInt(w[4])) / 2));
            m.put("tem1", w[4]);
            m.put("tem2", w[3]);
        }
        c.json(200, m);
        return Call.SENT;
    }

    // ---------------------------------------------------------------- login

    private Map<String, Object> issueToken(SeedData.User u) {
        if (u.token != null) {
            // a login replaces the user's earlier token: that device is now signed in elsewhere
            tokens.remove(u.token);
            replaced.put(u.token, u.userId);
        }
        return swapToken(u);
    }

    private Map<String, Object> swapToken(SeedData.User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("tokenHead", TOKEN_HEAD);
        return m;
    }

    private static String mobile(Call c) {
        String mobile = need(c, "mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(200, BAD_PARAM, "手机号格式不正确");
        }
        return mobile;
    }

    private String sendSmsCode(Call c) {
        String mobile = mobile(c);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Checks the SMS code last sent to the number; a code is good once and for five minutes. */
    private void checkSmsCode(String mobile, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_CODE_MILLIS) {
            throw new Refusal(200, WRONG_SMS_CODE, "验证码错误或已失效");
        }
        smsCodes.remove(mobile);
    }

    /** The user with the number, registered now if the server has none. */
    private SeedData.User userByMobileOrNew(String mobile) {
        SeedData.User u = userByMobile(mobile);
        if (u == null) {
            u = SeedData.user(++nextId, mobile, null, "用户" + mobile.substring(7));
            data.users.add(u);
        }
        return u;
    }

    private Map<String, Object> mobileCodeLogin(Call c) {
        String mobile = mobile(c);
        checkSmsCode(mobile, need(c, "smsCode", "验证码"));
        SeedData.User u = userByMobileOrNew(mobile);
        // a WeChat id sent along (the profile screen after an unbound WeChat login) is bound to the number
        u.openId = c.param("openId", u.openId);
        return issueToken(u);
    }

    private Map<String, Object> passwordLogin(Call c) {
        String mobile = mobile(c);
        String password = need(c, "password", "密码");
        SeedData.User u = userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw new Refusal(200, WRONG_PASSWORD, "手机号或密码错误");
        }
        return issueToken(u);
    }

    /** The carrier stand-in's token is the SIM's number in Base64; the number logs in as at an SMS-code login. */
    private Map<String, Object> oneKeyLogin(Call c) {
        String mobile = new String(Base64.getMimeDecoder().decode(need(c, "token", "一键登录凭证")), StandardCharsets.UTF_8);
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(200, BAD_PARAM, "一键登录凭证无效");
        }
        return issueToken(userByMobileOrNew(mobile));
    }

    private String savePassword(Call c) {
        String mobile = mobile(c);
        String password = need(c, "password", "新密码");
        if (password.length() < 6 || password.length() > 20) {
            throw new Refusal(200, BAD_PARAM, "密码长度应为6-20位");
        }
        checkSmsCode(mobile, need(c, "smsCode", "验证码"));
        userByMobileOrNew(mobile).password = password;
        return "密码设置成功";
    }

    private Map<String, Object> weChatLogin(Call c) {
        String openId = need(c, "openId", "微信授权");
        for (SeedData.User u : data.users) {
            if (openId.equals(u.openId)) {
                return issueToken(u);
            }
        }
        throw new Refusal(200, WECHAT_UNBOUND, "该微信尚未绑定手机号，请完善资料");
    }

    private Map<String, Object> refreshToken(Call c) {
        SeedData.User u = user(c);
        tokens.remove(u.token);
        return swapToken(u);
    }

    // ---------------------------------------------------------------- the user

    private Map<String, Object> mallUser(SeedData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(u.userId));
        m.put("username", "u" + u.mobile);
        m.put("nickname", u.nickname);
        m.put("mobile", u.mobile);
        m.put("accessToken", u.mallAccessToken);
        m.put("refreshToken", u.mallRefreshToken);
        return m;
    }

    private Map<String, Object> userInfo(SeedData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("mobile", u.mobile);
        m.put("nickname", u.nickname);
        m.put("gender", u.gender);
        m.put("genderId", u.genderId);
        m.put("birth", u.birth);
        m.put("headPhoto", u.headPhoto);
        m.put("truename", u.truename);
        m.put("idCard", u.idCard == null ? null : u.idCard.substring(0, 4) + "**********" + u.idCard.substring(14));
        m.put("realNameStatus", u.realNameStatus);
        m.put("javaMallUser", mallUser(u));
        return m;
    }

    private Map<String, Object> refreshMallToken(SeedData.User u) {
        u.mallAccessToken = UUID.randomUUID().toString();
        u.mallRefreshToken = UUID.randomUUID().toString();
        return mallUser(u);
    }

    private Map<String, Object> userKey(SeedData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mobile", u.mobile);
        m.put("userKey", u.userKey);
        return m;
    }

    private SeedData.UserFloor currentFloor(SeedData.User u) {
        for (SeedData.UserFloor f : u.floors) {
            if (f.current == 1) {
                return f;
            }
        }
        return null;
    }

    private Map<String, Object> communityInfo(SeedData.User u) {
        SeedData.UserFloor f = currentFloor(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("mobile", u.mobile);
        m.put("floor", f == null ? null : f.floor);
        m.put("floorId", f == null ? 0 : f.floorId);
        return m;
    }

    private int updateNickname(Call c) {
        SeedData.User u = user(c);
        String nickname = need(c, "nickname", "昵称");
        if (nickname.length() > 16) {
            throw new Refusal(200, BAD_PARAM, "昵称不能超过16个字");
        }
        u.nickname = nickname;
        return 1;
    }

    private int updateGender(Call c) {
        SeedData.User u = user(c);
        int genderId = c.intParam("genderId", -1);
        String[] names = {"保密", "男", "女"};
        if (genderId < 0 || genderId > 2) {
            throw new Refusal(200, BAD_PARAM, "性别有误");
        }
        u.genderId = genderId;
        u.gender = c.param("gender", names[genderId]);
        return 1;
    }

    private int updateBirth(Call c) {
        SeedData.User u = user(c);
        String birth = need(c, "birth", "生日");
        try {
            if (LocalDate.parse(birth).isAfter(LocalDate.now())) {
                throw new Refusal(200, BAD_PARAM, "生日不能晚于今天");
            }
        } catch (java.time.format.DateTimeParseException e) {
            throw new Refusal(200, BAD_PARAM, "生日格式应为yyyy-MM-dd");
        }
        u.birth = birth;
        return 1;
    }

    private int updateHeadPhoto(Call c) {
        SeedData.User u = user(c);
        u.headPhoto = need(c, "headPhoto", "头像");
        return 1;
    }

    /** MyPoints's shape: each task finished or not by the user's state, and the points of the finished. */
    private Map<String, Object> points(SeedData.User u) {
        int total = 0;
        List<SeedData.Task> list = new ArrayList<>();
        for (SeedData.Task t : data.tasks) {
            boolean done;
            switch (t.rule) {
                case "nickname": done = !u.nickname.equals("用户" + u.mobile.substring(7)); break;
                case "avatar": done = u.headPhoto != null; break;
                case "realname": done = u.realNameStatus == 1; break;
                case "floor": done = !u.floors.isEmpty(); break;
                case "aged": done = !u.aged.isEmpty(); break;
                default: done = !u.feedback.isEmpty(); break;
            }
            SeedData.Task copy = Call.GSON.fromJson(Call.GSON.toJson(t), SeedData.Task.class);
            copy.isFinished = done ? 1 : 0;
            total += done ? t.points : 0;
            list.add(copy);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("consumPoint", total);
        m.put("usersIntegralTaskList", list);
        return m;
    }

    /**
     * Checks the name, the 18-digit identity number with its check character, and that the photo is
     * one uploaded here; answers 1 when all hold. The code is 0 either way, with the reason in the message.
     */
    private Object realNameVerify(Call c) throws IOException {
        SeedData.User u = user(c);
        String name = c.param("name", "");
        String cardNo = c.param("cardNo", "").toUpperCase();
        String photo = c.param("photo", "");
        String reason = null;
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            reason = "姓名有误";
        } else if (!cardNo.matches("\\d{17}[\\dX]") || !SeedData.idNumber(cardNo.substring(0, 17)).equals(cardNo)) {
            reason = "身份证号码有误";
        } else if (!photo.startsWith(base + "upload/files/") || !files.containsKey(photo.substring(photo.lastIndexOf('/') + 1))) {
            reason = "未收到人脸照片";
        } else {
            for (SeedData.User other : data.users) {
                if (other != u && cardNo.equals(other.idCard)) {
                    reason = "该身份证已被其他账号认证";
                }
            }
        }
        if (reason == null) {
            u.truename = name;
            u.idCard = cardNo;
            u.realNameStatus = 1;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", reason == null ? "实名认证成功" : "实名认证失败：" + reason);
        body.put(DATA, reason == null ? 1 : 0);
        c.json(200, body);
        return Call.SENT;
    }

    // ---------------------------------------------------------------- communities

    private SeedData.UserFloor userFloor(SeedData.User u, int usersFloorId) {
        for (SeedData.UserFloor f : u.floors) {
            if (f.usersFloorId == usersFloorId) {
                return f;
            }
        }
        return null;
    }

    /** Adds the community and makes it the current one. */
    private int createFloor(Call c) {
        SeedData.User u = user(c);
        int floorId = c.intParam("floorId", 0);
        SeedData.Community community = null;
        for (SeedData.Community m : data.communities) {
            if (m.floorId == floorId) {
                community = m;
            }
        }
        if (community == null) {
            throw new Refusal(200, NOT_FOUND, "小区不存在");
        }
        for (SeedData.UserFloor f : u.floors) {
            if (f.floorId == floorId) {
                throw new Refusal(200, BAD_PARAM, "该小区已添加，请勿重复添加");
            }
        }
        SeedData.UserFloor f = new SeedData.UserFloor();
        f.usersFloorId = ++nextId;
        f.floorId = floorId;
        f.floor = community.floor;
        u.floors.add(f);
        return setCurrent(u, f);
    }

    private int setCurrent(SeedData.User u, SeedData.UserFloor current) {
        for (SeedData.UserFloor f : u.floors) {
            f.current = f == current ? 1 : 0;
        }
        return 1;
    }

    private int deleteFloor(Call c, int usersFloorId) {
        SeedData.User u = user(c);
        return u.floors.remove(userFloor(u, usersFloorId)) ? 1 : 0;
    }

    private int setCurrentFloor(Call c, int usersFloorId) {
        SeedData.User u = user(c);
        SeedData.UserFloor f = userFloor(u, usersFloorId);
        if (f == null) {
            throw new Refusal(200, NOT_FOUND, "小区不存在");
        }
        return setCurrent(u, f);
    }

    // ---------------------------------------------------------------- aged and children registers

    /** AgedIndex's or ChildrenIndex's shape: the apps always, the messages and people with a user. */
    private Map<String, Object> registerIndex(String group, SeedData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appList", apps(group));
        if (u != null) {
            List<SeedData.Message> messages = new ArrayList<>();
            for (SeedData.Message msg : data.messages) {
                if (group.equals(msg.group)) {
                    messages.add(msg);
                }
            }
            m.put("msgList", messages);
            m.put("aged".equals(group) ? "usersAgedList" : "childrenList", "aged".equals(group) ? u.aged : u.children);
        }
        return m;
    }

    /** AgedDetail's shape: the titles, each checked when a person already holds it, and the person asked for. */
    private Map<String, Object> registerDetail(Call c, String group, int id) {
        SeedData.User u = user(c);
        boolean aged = "aged".equals(group);
        List<SeedData.Role> roles = new ArrayList<>();
        for (SeedData.Role r : aged ? data.agedRoles : data.childRoles) {
            SeedData.Role copy = SeedData.role(r.optionValueId, r.optionName, r.dictionaryCode, r.dictionaryName);
            copy.checkStatus = roleTaken(u, aged, r.optionValueId);
            roles.add(copy);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("optionBOList", roles);
        if (aged) {
            for (SeedData.Aged a : u.aged) {
                if (a.agedId == id) {
                    m.put("usersAgedVO", a);
                }
            }
        } else {
            for (SeedData.Child ch : u.children) {
                if (ch.childrenId == id) {
                    m.put("usersChildrenVO", ch);
                }
            }
        }
        return m;
    }

    private static boolean roleTaken(SeedData.User u, boolean aged, int roleId) {
        if (aged) {
            for (SeedData.Aged a : u.aged) {
                if (a.agedRoleId == roleId) {
                    return true;
                }
            }
        } else {
            for (SeedData.Child ch : u.children) {
                if (ch.childrenRoleId == roleId) {
                    return true;
                }
            }
        }
        return false;
    }

    private SeedData.Role role(List<SeedData.Role> roles, int id) {
        for (SeedData.Role r : roles) {
            if (r.optionValueId == id) {
                return r;
            }
        }
        throw new Refusal(200, BAD_PARAM, "称呼有误");
    }

    private int createAged(Call c) {
        SeedData.User u = user(c);
        String name = need(c, "agedName", "老人姓名");
        SeedData.Role r = role(data.agedRoles, c.intParam("agedRoleId", 0));
        if (roleTaken(u, true, r.optionValueId)) {
            throw new Refusal(200, BAD_PARAM, "该称呼已登记");
        }
        SeedData.Aged a = new SeedData.Aged();
        a.agedId = ++nextId;
        a.agedName = name;
        a.agedRoleId = r.optionValueId;
        a.agedRole = r.optionName;
        u.aged.add(a);
        return 1;
    }

    private int createChild(Call c) {
        SeedData.User u = user(c);
        String name = need(c, "childrenName", "儿童姓名");
        SeedData.Role r = role(data.childRoles, c.intParam("childrenRoleId", 0));
        if (roleTaken(u, false, r.optionValueId)) {
            throw new Refusal(200, BAD_PARAM, "该称呼已登记");
        }
        SeedData.Child ch = new SeedData.Child();
        ch.childrenId = ++nextId;
        ch.childrenName = name;
        ch.childrenRoleId = r.optionValueId;
        ch.childrenRole = r.optionName;
        u.children.add(ch);
        return 1;
    }

    // ---------------------------------------------------------------- favourites and the mall

    private SeedData.Favorite favorite(SeedData.User u, int businessId, int typeId) {
        for (SeedData.Favorite f : u.favorites) {
            if (f.businessId == businessId && f.typeId == typeId) {
                return f;
            }
        }
        return null;
    }

    /** Favorite's shape: typeId 1 a news item, 2 a notice, newest saved first. */
    private Map<String, Object> favorites(Call c) {
        SeedData.User u = user(c);
        int typeId = c.intParam("typeId", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeedData.Favorite f : u.favorites) {
            if (f.typeId != typeId) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("favoriteId", f.favoriteId);
            m.put("businessId", f.businessId);
            m.put("typeId", f.typeId);
            m.put("date", f.date);
            if (typeId == 1) {
                SeedData.News n = newsById(f.businessId);
                m.put("title", n.title);
                m.put("source", n.source);
                m.put("pic", n.pic);
                m.put("url", n.url);
            } else {
                SeedData.Notice n = noticeById(f.businessId);
                m.put("title", n.title);
                m.put("source", n.noticeSource);
                m.put("url", n.noticeUrl);
            }
            list.add(m);
        }
        return page(list, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private int favoriteStatus(Call c) {
        return favorite(user(c), c.intParam("businessId", 0), c.intParam("typeId", 0)) == null ? 0 : 1;
    }

    private boolean saveFavorite(Call c) {
        SeedData.User u = user(c);
        int businessId = c.intParam("businessId", 0);
        int typeId = c.intParam("typeId", 0);
        if ((typeId == 1 ? newsById(businessId) : typeId == 2 ? noticeById(businessId) : null) == null) {
            throw new Refusal(200, NOT_FOUND, "收藏的内容不存在");
        }
        if (favorite(u, businessId, typeId) != null) {
            return false;
        }
        SeedData.Favorite f = new SeedData.Favorite();
        f.favoriteId = ++nextId;
        f.businessId = businessId;
        f.typeId = typeId;
        f.date = now();
        u.favorites.add(0, f);
        return true;
    }

    private boolean deleteFavorite(Call c) {
        SeedData.User u = user(c);
        return u.favorites.remove(favorite(u, c.intParam("businessId", 0), c.intParam("typeId", 0)));
    }

    /**
     * The mall's collected goods or shops, in ShopServerListPageResp's shape without the envelope;
     * the mall user is known by the refresh token in the Authorization header.
     */
    private Object collection(Call c, boolean goods) throws IOException {
        String auth = c.header("Authorization");
        SeedData.User u = null;
        for (SeedData.User each : data.users) {
            if (auth != null && auth.equals(each.mallRefreshToken)) {
                u = each;
            }
        }
        if (u == null) {
            throw new Refusal(401, 401, "商城登录已失效");
        }
        List<Object> all = new ArrayList<>();
        for (String id : goods ? u.goods : u.shops) {
            for (Object item : goods ? data.goods : data.shops) {
                if (id.equals(item instanceof SeedData.Goods ? ((SeedData.Goods) item).goods_id : ((SeedData.Shop) item).shop_id)) {
                    all.add(item);
                }
            }
        }
        Map<String, Object> p = page(all, c.intParam("page_no", 1), c.intParam("page_size", 20));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", p.get("list"));
        m.put("data_total", all.size());
        m.put("page_no", p.get("pageNum"));
        m.put("page_size", p.get("pageSize"));
        c.json(200, m);
        return Call.SENT;
    }

    // ---------------------------------------------------------------- uploads and pages

    /** ImageUpload's shape: the address the stored file is served at. */
    private Map<String, Object> upload(Call c) {
        List<Call.Upload> sent = c.uploads("file");
        if (sent.isEmpty() || sent.get(0).bytes.length == 0) {
            throw new Refusal(200, BAD_PARAM, "未收到图片");
        }
        Call.Upload file = sent.get(0);
        String name = c.param("folder", "image").replaceAll("[^A-Za-z0-9_-]", "") + "-" + (++nextId)
                + file.name.replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
        files.put(name, file);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", base + "upload/files/" + name);
        return m;
    }

    private Object uploaded(Call c, String name) throws IOException {
        Call.Upload file = files.get(name);
        if (file == null) {
            throw new Refusal(404, 404, "文件不存在");
        }
        String type = file.type.startsWith("image/") ? file.type
                : name.endsWith(".png") ? "image/png" : "image/jpeg";
        c.send(200, type, file.bytes);
        return Call.SENT;
    }

    private Object newsHtml(Call c, int id) throws IOException {
        SeedData.News n = newsById(id);
        if (n == null) {
            throw new Refusal(404, 404, "资讯不存在");
        }
        c.html(n.title, "<h3>" + Call.escape(n.title) + "</h3><p style=\"color:#888\">" + Call.escape(n.source)
                + " " + n.publishTime + "</p>" + n.content);
        return Call.SENT;
    }

    private Object noticeHtml(Call c, int id) throws IOException {
        SeedData.Notice n = noticeById(id);
        if (n == null) {
            throw new Refusal(404, 404, "公告不存在");
        }
        c.html(n.title, "<h3>" + Call.escape(n.title) + "</h3><p style=\"color:#888\">" + Call.escape(n.noticeSource)
                + " " + n.pushTime + "</p><p>" + Call.escape(n.notice) + "</p>");
        return Call.SENT;
    }

    private Object messageHtml(Call c, int id) throws IOException {
        for (SeedData.Message m : data.messages) {
            if (m.msgRecordId == id) {
                c.html(m.title, "<h3>" + Call.escape(m.title) + "</h3><p style=\"color:#888\">" + m.addTime
                        + "</p><p>" + Call.escape(m.msg) + "</p>");
                return Call.SENT;
            }
        }
        throw new Refusal(404, 404, "消息不存在");
    }

    private Object appHtml(Call c, int id) throws IOException {
        for (SeedData.App a : data.apps) {
            if (a.appId == id) {
                c.html(a.appName, "<h3>" + Call.escape(a.appName) + "</h3><p>" + Call.escape(a.brief) + "</p>");
                return Call.SENT;
            }
        }
        throw new Refusal(404, 404, "应用不存在");
    }
}
