// Stand-in for the citizen-card SDK's server (the addresses in com.torvalin.service.http.HttpAddress).
// The real server cannot be had: this one keeps card holders, their cards, balances, transactions,
// orders, loss reports, SDK tokens, service points and clinics in memory, starts from the made-up
// SeedData, and computes every answer from what it stores and what the request sent.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

/**
 * Answers in the shape of the SDK's http.bean classes with its codes (HttpCodeConsts): "200" done,
 * "201" refused, "305" token no longer good. Start with {@code new CardServer().start(0)}, which
 * returns the base URL for HttpAddress.setBaseUrl; every address is under its "api/" (COMMON_API),
 * the paths below as HttpAddress names them.
 */
public final class CardServer {

    public static final String PHONE_LOGIN = "sdk/login/phoneLogin";
    public static final String SMK_LOGIN = "sdk/login/smkLogin";
    /** The SDK's licence check: always refused. */
    public static final String VERIFY_AUTHORIZATION = "sdk/auth/verifyAuthorization";
    public static final String VERIFY_ACCESS_TOKEN = "sdk/auth/verifyAccessToken";
    public static final String REALNAME_TENCENT_CERTFY_URL = "sdk/realname/tencentCertify";
    public static final String REALNAME_ZHIMA_ISAUTH_URL = "resources/page/zhima/isAuth.html";
    public static final String SMK_APPLY_HTML = "resources/page/smk/apply.html";
    public static final String ALREADY_OPEN_APP_URL = "resources/page/smk/openedApp.html";
    public static final String ZJJS_HELP_URL = "resources/page/zjjs/help.html";

    static final String SUCCESS = "200";
    static final String FAIL = "201";
    static final String TOKEN_EXPIRED = "305";

    private static final long TOKEN_HOURS = 24;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** A refused call: the SDK's code and the message. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A token the server issued: whose and until when. */
    private static final class Token {
        final SeedData.Holder holder;
        final LocalDateTime until;

        Token(SeedData.Holder holder, LocalDateTime until) {
            this.holder = holder;
            this.until = until;
        }
    }

    private final UnaryOperator<String> passwordForm;
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Call.Upload> files = new HashMap<>();
    private HttpServer server;
    private String base;
    /** COMMON_API: base plus "api/". */
    private String api;
    private SeedData data;
    private int nextId = 1000;

    /** Passwords are compared as sent. */
    public CardServer() {
        this(UnaryOperator.identity());
    }

    /**
     * passwordForm turns a stored password into the form the SDK sends it in: the SDK sends what its
     * SecurityUtil.encrypt makes of the typed password, so the start command passes SecurityUtil::encrypt.
     */
    public CardServer(UnaryOperator<String> passwordForm) {
        this.passwordForm = passwordForm;
    }

    /** Starts on 127.0.0.1 and the given port (0 for any free one); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = Call.serve(port, this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        api = base + "api/";
        data = SeedData.card(api);
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Ends with "/": the value for HttpAddress.setBaseUrl. */
    public String baseUrl() {
        return base;
    }

    /**
     * A token for the holder with this phone number or identity number, as a login leaves it; null
     * when there is no such holder.
     */
    public synchronized String issueToken(String account) {
        for (SeedData.Holder h : data.holders) {
            if (account.equals(h.phone) || account.equalsIgnoreCase(h.idNum)) {
                return newToken(h);
            }
        }
        return null;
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
                c.json(200, answer);
            }
        } catch (Refusal r) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", r.code);
            body.put("message", r.getMessage());
            c.json(200, body);
        } catch (NotFound e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", FAIL);
            body.put("message", e.getMessage());
            c.json(404, body);
        } catch (RuntimeException | LinkageError e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", FAIL);
            body.put("message", String.valueOf(e));
            c.json(500, body);
        } finally {
            ex.close();
        }
    }

    /** An address this server does not serve, or the wrong method for one it does. */
    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private Object route(Call c) throws IOException {
        if (!c.path.startsWith("api/")) {
            throw new NotFound("接口不存在：" + c.path);
        }
        String p = c.path.substring(4);
        switch (p) {
            case VERIFY_AUTHORIZATION: post(c); throw new Refusal(FAIL, "SDK授权校验未通过：该应用未获授权");
            case VERIFY_ACCESS_TOKEN: return verifyToken(post(c));
            case PHONE_LOGIN: return login(post(c), true);
            case SMK_LOGIN: return login(post(c), false);
            case "sdk/smkunify/queryNormalCard": return cards(holder(get(c)));
            case "sdk/smkunify/saveSmkOrderInfo": return recharge(post(c));
            case "sdk/smkunify/payResult": return payResult(get(c));
            case "sdk/smkunify/smkNewCardLoss": return reportLoss(post(c));
            case "sdk/smkunify/getSmkBalance": return balance(post(c));
            case "sdk/smkunify/getSmkTransactionDetail": return transactions(post(c));
            case "sdk/smkunify/getSmkOrderList": return orders(post(c));
            case "sdk/pointMapInfo/queryPointMapList": return servicePoints(post(c));
            case "sdk/corp/queryCorpList": return clinics(post(c));
            case "sdk/online/filesupload": return uploadIdCard(post(c));
            case "agedSpecialPlace/uploadFile": return uploadPicture(post(c));
            case REALNAME_TENCENT_CERTFY_URL: return faceCertify(post(c));
            case REALNAME_ZHIMA_ISAUTH_URL: return authResultPage(get(c));
            case SMK_APPLY_HTML: return applyPage(get(c));
            case ALREADY_OPEN_APP_URL: return openedAppsPage(get(c));
            case ZJJS_HELP_URL: return clinicHelpPage(get(c));
            default: break;
        }
        if (p.startsWith("img/")) {
            get(c).png(p.substring(4));
            return Call.SENT;
        }
        if (p.startsWith("files/")) {
            Call.Upload file = files.get(p.substring(6));
            if (file == null) {
                throw new NotFound("文件不存在");
            }
            get(c).send(200, file.type.startsWith("image/") ? file.type : "image/jpeg", file.bytes);
            return Call.SENT;
        }
        throw new NotFound("接口不存在：" + p);
    }

    // ---------------------------------------------------------------- helpers

    private static Call get(Call c) {
        return method(c, "GET");
    }

    private static Call post(Call c) {
        return method(c, "POST");
    }

    private static Call method(Call c, String method) {
        if (!method.equals(c.method)) {
            throw new NotFound(c.path + " 只接受 " + method);
        }
        return c;
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", SUCCESS);
        m.put("message", message);
        return m;
    }

    private String newToken(SeedData.Holder h) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(h, LocalDateTime.now().plusHours(TOKEN_HOURS)));
        return token;
    }

    private SeedData.Holder holderOf(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.until.isBefore(LocalDateTime.now())) {
            return null;
        }
        return t.holder;
    }

    /** The holder whose token the request carries as userToken (a parameter, or a header on uploads). */
    private SeedData.Holder holder(Call c) {
        SeedData.Holder h = holderOf(c.param("userToken", c.header("userToken")));
        if (h == null) {
            throw new Refusal(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return h;
    }

    private static boolean lost(SeedData.Card card) {
        // a loss report holds for five days, then the card is released by itself
        return card.lostAt != null && card.lostAt.plusDays(5).isAfter(LocalDateTime.now());
    }

    private static SeedData.Card defaultCard(SeedData.Holder h) {
        for (SeedData.Card card : h.cards) {
            if ("1".equals(card.defaultCardFlag)) {
                return card;
            }
        }
        return h.cards.get(0);
    }

    private static String yuan(long fen) {
        return String.format("%s%d.%02d", fen < 0 ? "-" : "", Math.abs(fen) / 100, Math.abs(fen) % 100);
    }

    private static Map<String, Object> page(String key, List<?> all, int page, int rows) {
        page = Math.max(1, page);
        rows = rows < 1 ? 10 : rows;
        int from = Math.min((page - 1) * rows, all.size());
        Map<String, Object> m = ok("查询成功");
        m.put(key, new ArrayList<>(all.subList(from, Math.min(from + rows, all.size()))));
        return m;
    }

    // ---------------------------------------------------------------- login

    private Map<String, Object> verifyToken(Call c) {
        SeedData.Holder h = holderOf(c.param("userToken"));
        if (h == null) {
            throw new Refusal(FAIL, "token已失效");
        }
        return ok("token有效");
    }

    /** LoginResp's shape: the token and real-name flag under "object", the holder under "userExt". */
    private Map<String, Object> login(Call c, boolean byPhone) {
        String account = c.param(byPhone ? "phone" : "idNum", "");
        String password = c.param("password", "");
        SeedData.Holder holder = null;
        for (SeedData.Holder h : data.holders) {
            if (byPhone ? account.equals(h.phone) : account.equalsIgnoreCase(h.idNum)) {
                holder = h;
            }
        }
        String stored = holder == null ? null : byPhone ? holder.password : holder.servicePassword;
        // an empty password never matches, also when the SDK's encryption gave nothing
        if (stored == null || password.isEmpty() || !passwordForm.apply(stored).equals(password)) {
            throw new Refusal(FAIL, byPhone ? "手机号或密码错误" : "身份证号或市民卡服务密码错误");
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("sdkAccessToken", newToken(holder));
        object.put("realName", holder.realName);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", holder.phone);
        user.put("idNum", holder.idNum);
        user.put("userName", holder.name);
        user.put("smkCard", defaultCard(holder).cardNO);
        Map<String, Object> m = ok("登录成功");
        m.put("object", object);
        m.put("userExt", user);
        return m;
    }

    // ---------------------------------------------------------------- cards

    /** SmcardListResp's shape: the holder's cards under "object". */
    private Map<String, Object> cards(SeedData.Holder h) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeedData.Card card : h.cards) {
            boolean lost = lost(card);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardNO", card.cardNO);
            m.put("cardType", card.cardType);
            m.put("cardStatus", lost ? "2" : "1");
            m.put("isPassword", card.isPassword);
            m.put("cardDesc", card.cardDesc + (lost ? "（已挂失）" : "（正常）"));
            m.put("imgPath", card.imgPath);
            m.put("defaultCardFlag", card.defaultCardFlag);
            list.add(m);
        }
        Map<String, Object> m = ok("查询成功");
        m.put("object", list);
        return m;
    }

    private static SeedData.Txn txn(SeedData.Card card, String type, long fen, long balance, String what, String where) {
        SeedData.Txn t = new SeedData.Txn();
        t.type = type;
        t.time = LocalDateTime.now().withNano(0);
        t.amtFen = fen;
        t.balFen = balance;
        t.trname = what;
        t.acptname = where;
        t.address = where;
        t.actionno = card.cardNO.substring(1) + t.time.format(DateTimeFormatter.ofPattern("MMddHHmmss"));
        card.txns.add(t);
        return t;
    }

    /**
     * SmkRechargeResp's shape: the order's pay page under "data". Type 02 tops up the card account at
     * once; type 01 (the wallet, "线上充值 线下补登") adds to the amount waiting to be loaded at a service point.
     * amt is in fen. The sign is not checked: its key would come from the licence check, which is always refused.
     */
    private Map<String, Object> recharge(Call c) {
        SeedData.Holder h = holder(c);
        String type = c.param("type", "");
        String cardNo = c.param("smkCard", "");
        long fen;
        try {
            fen = Long.parseLong(c.param("amt", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(FAIL, "充值金额有误");
        }
        SeedData.Card card = null;
        for (SeedData.Card each : h.cards) {
            if (each.cardNO.equals(cardNo)) {
                card = each;
            }
        }
        if (card == null) {
            throw new Refusal(FAIL, "卡号不属于当前用户");
        }
        if (lost(card)) {
            throw new Refusal(FAIL, "该卡已挂失，暂不能充值");
        }
        if (fen <= 0 || fen > 100000) {
            throw new Refusal(FAIL, "单笔充值金额应在0.01至1000元之间");
        }
        SeedData.Order o = new SeedData.Order();
        o.orderNo = "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++nextId);
        o.cardNO = card.cardNO;
        o.type = type;
        o.amtFen = fen;
        o.time = LocalDateTime.now().withNano(0);
        if ("02".equals(type)) {
            card.accountFen += fen;
            txn(card, "02", fen, card.accountFen, "账户充值", "线上充值").actionno = o.orderNo;
        } else if ("01".equals(type)) {
            card.pendingFen += fen;
            txn(card, "99", fen, card.pendingFen, "钱包充值待补登", "线上充值").actionno = o.orderNo;
        } else {
            throw new Refusal(FAIL, "充值类型有误");
        }
        h.orders.add(o);
        Map<String, Object> m = ok("下单成功");
        m.put("data", api + "sdk/smkunify/payResult?orderNo=" + o.orderNo);
        return m;
    }

    private Object payResult(Call c) throws IOException {
        String orderNo = c.param("orderNo", "");
        for (SeedData.Holder h : data.holders) {
            for (SeedData.Order o : h.orders) {
                if (o.orderNo.equals(orderNo)) {
                    SeedData.Card card = null;
                    for (SeedData.Card each : h.cards) {
                        if (each.cardNO.equals(o.cardNO)) {
                            card = each;
                        }
                    }
                    boolean account = "02".equals(o.type);
                    c.html("支付结果", "<h3>充值成功</h3><p>订单号：" + o.orderNo + "</p><p>卡号：" + o.cardNO
                            + "</p><p>金额：" + yuan(o.amtFen) + "元</p><p>"
                            + (account ? "账户余额：" + yuan(card.accountFen) + "元"
                            : "待补登金额：" + yuan(card.pendingFen) + "元，请到服务网点或补登机补登到卡") + "</p>");
                    return Call.SENT;
                }
            }
        }
        c.html("支付结果", "<h3>订单不存在</h3>");
        return Call.SENT;
    }

    /** SmkReportResp's shape: the bank of a financial card and its phone under "data". */
    private Map<String, Object> reportLoss(Call c) {
        SeedData.Holder h = holder(c);
        String password = c.param("password", "");
        if (password.isEmpty() || !passwordForm.apply(h.servicePassword).equals(password)) {
            throw new Refusal(FAIL, "市民卡服务密码错误");
        }
        SeedData.Card card = defaultCard(h);
        if (lost(card)) {
            throw new Refusal(FAIL, "该卡已挂失");
        }
        card.lostAt = LocalDateTime.now();
        Map<String, Object> m = ok("挂失成功");
        if (card.bankname != null) {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("bankname", card.bankname);
            bank.put("customerPhone", card.customerPhone);
            m.put("data", bank);
        }
        return m;
    }

    /** SmkTransactionDetailResp's shape: one line under "data" holding the balance of the type asked. */
    private Map<String, Object> balance(Call c) {
        SeedData.Card card = defaultCard(holder(c));
        String type = c.param("type", "02");
        long fen = "01".equals(type) ? card.walletFen : "99".equals(type) ? card.pendingFen : card.accountFen;
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("bal", yuan(fen));
        line.put("smkCard", card.cardNO);
        List<Object> list = new ArrayList<>();
        list.add(line);
        Map<String, Object> m = ok("查询成功");
        m.put("data", list);
        return m;
    }

    /**
     * SmkTransactionDetailResp's shape: the default card's lines of the type asked, newest first, on
     * the page and rows asked, between startDate and endDate when sent (yyyyMMdd or yyyy-MM-dd).
     */
    private Map<String, Object> transactions(Call c) {
        SeedData.Holder h = holder(c);
        SeedData.Card card = defaultCard(h);
        String type = c.param("type", "02");
        String from = c.param("startDate", "").replace("-", "");
        String to = c.param("endDate", "").replace("-", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = card.txns.size() - 1; i >= 0; i--) {
            SeedData.Txn t = card.txns.get(i);
            String day = t.time.format(DAY);
            if (!t.type.equals(type) || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("trdate", t.time.format(SeedData.TIME));
            m.put("amt", (t.amtFen > 0 ? "+" : "") + yuan(t.amtFen));
            m.put("bal", yuan(t.balFen));
            m.put("trname", t.trname);
            m.put("acptname", t.acptname);
            m.put("accname", "01".equals(type) ? "市民卡钱包" : "99".equals(type) ? "补登账户" : "市民卡账户");
            m.put("actionno", t.actionno);
            m.put("address", t.address);
            m.put("smkCard", card.cardNO);
            m.put("userName", h.name);
            m.put("createTime", t.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            list.add(m);
        }
        sortedNewestFirst(list);
        return page("data", list, c.intParam("page", 1), c.intParam("rows", 10));
    }

    private static void sortedNewestFirst(List<Map<String, Object>> list) {
        list.sort((a, b) -> ((String) b.get("trdate")).compareTo((String) a.get("trdate")));
    }

    /** The holder's recharge orders, newest first, in SmkTransactionDetail's order fields. */
    private Map<String, Object> orders(Call c) {
        SeedData.Holder h = holder(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeedData.Order o : h.orders) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.orderNo);
            m.put("userName", h.name);
            m.put("idNum", o.cardNO);
            m.put("smkCard", o.cardNO);
            m.put("trdate", o.time.format(SeedData.TIME));
            m.put("amount", yuan(o.amtFen));
            m.put("trname", "02".equals(o.type) ? "诊间结算充值" : "公交账户充值");
            m.put("createTime", o.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            list.add(m);
        }
        sortedNewestFirst(list);
        return page("data", list, c.intParam("page", 1), c.intParam("rows", 10));
    }

    // ---------------------------------------------------------------- service points and clinics

    private static boolean any(String id) {
        return id == null || id.isEmpty() || "0".equals(id);
    }

    /** SmkServiceAddrListResp's shape: the points of the region, type and service asked, ten a page. */
    private Map<String, Object> servicePoints(Call c) {
        String region = c.param("pointerRegionId");
        String type = c.param("pointerTypeId");
        String service = c.param("pointerServiceIds");
        List<SeedData.ServicePoint> list = new ArrayList<>();
        for (SeedData.ServicePoint p : data.points) {
            if ((any(region) || region.equals(p.regionId)) && (any(type) || type.equals(p.typeId))
                    && (any(service) || p.serviceIds.contains(service))) {
                list.add(p);
            }
        }
        return page("object", list, c.intParam("page", 1), 10);
    }

    /** SmkServiceAddrListResp's second shape: the clinics of the area asked, ten a page. */
    private Map<String, Object> clinics(Call c) {
        String area = c.param("areaId");
        List<SeedData.Clinic> list = new ArrayList<>();
        for (SeedData.Clinic k : data.clinics) {
            if (any(area) || area.equals(k.areaId)) {
                list.add(k);
            }
        }
        return page("object", list, c.intParam("page", 1), 10);
    }

    // ---------------------------------------------------------------- uploads and real-name checks

    private String store(Call.Upload file) {
        String name = (++nextId) + file.name.replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
        files.put(name, file);
        return api + "files/" + name;
    }

    /** ImageArrayResp's shape: the addresses of the identity card pictures under "object", in the order sent. */
    private Map<String, Object> uploadIdCard(Call c) {
        holder(c);
        List<String> urls = new ArrayList<>();
        for (Call.Upload file : c.uploads("imgfiles")) {
            urls.add(store(file));
        }
        if (urls.isEmpty()) {
            throw new Refusal(FAIL, "未收到图片");
        }
        Map<String, Object> m = ok("上传成功");
        m.put("object", urls);
        return m;
    }

    /** ImageResp's shape: the address of the picture under "url". */
    private Map<String, Object> uploadPicture(Call c) {
        holder(c);
        List<Call.Upload> sent = c.uploads("uploadfile");
        if (sent.isEmpty()) {
            throw new Refusal(FAIL, "未收到图片");
        }
        Map<String, Object> m = ok("上传成功");
        m.put("url", store(sent.get(0)));
        return m;
    }

    /**
     * ImageResp's shape: the identity read from the card pictures must be the holder's; "url" is the
     * result page either way.
     */
    private Map<String, Object> faceCertify(Call c) {
        SeedData.Holder h = holder(c);
        boolean same = h.idNum.equalsIgnoreCase(c.param("idNum", "")) && h.name.equals(c.param("name", ""));
        if (same) {
            h.realName = "1";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", same ? SUCCESS : FAIL);
        m.put("message", same ? "认证成功" : "身份信息与市民卡登记信息不一致");
        m.put("url", api + REALNAME_ZHIMA_ISAUTH_URL + "?result=" + (same ? 1 : 0));
        return m;
    }

    // ---------------------------------------------------------------- H5 pages

    private Object authResultPage(Call c) throws IOException {
        boolean passed = "1".equals(c.param("result"));
        c.html("实名认证", "<h3>" + (passed ? "实名认证已通过" : "实名认证未通过") + "</h3><p>"
                + (passed ? "您可以继续办理市民卡业务。" : "请核对身份证信息后重新认证。") + "</p>");
        return Call.SENT;
    }

    private Object applyPage(Call c) throws IOException {
        c.html("在线申领", "<h3>市民卡在线申领</h3><ol><li>拍摄身份证正反面</li><li>上传本人近期免冠照片</li>"
                + "<li>填写邮寄地址</li><li>等待制卡，约15个工作日寄出</li></ol>"
                + "<p>服务网点共" + data.points.size() + "个，也可到网点现场办理。</p>");
        return Call.SENT;
    }

    /** The services opened on the cards of the holder whose userToken is in the address. */
    private Object openedAppsPage(Call c) throws IOException {
        SeedData.Holder h = holderOf(c.param("userToken"));
        StringBuilder html = new StringBuilder("<h3>已开通应用</h3>");
        if (h == null) {
            html.append("<p>请登录后查看已开通的应用。</p>");
        } else {
            for (SeedData.Card card : h.cards) {
                html.append("<h4>").append(Call.escape(card.cardDesc)).append(" ").append(card.cardNO).append("</h4><ul>");
                for (String service : card.services) {
                    html.append("<li>").append(Call.escape(service)).append("</li>");
                }
                html.append("</ul>");
            }
        }
        c.html("已开通应用", html.toString());
        return Call.SENT;
    }

    private Object clinicHelpPage(Call c) throws IOException {
        c.html("诊间结算说明", "<h3>诊间结算说明</h3><p>在签约医院就诊时，可直接用市民卡账户余额支付诊疗费用，"
                + "无需到收费窗口排队。</p><p>账户余额不足时，请先在“诊间结算充值”中充值。</p><p>目前可诊间结算的医疗机构共"
                + data.clinics.size() + "家。</p>");
        return Call.SENT;
    }
}
