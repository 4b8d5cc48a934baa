// Seed data of the stand-in servers (AppServer for the app's API, CardServer for the citizen-card
// SDK's server). Everything here is made up: apps, news, notices, ads, communities with their index
// letters, users, card holders, cards, transactions, service points and clinics.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stored state the servers start from. Fields named as the app's models and the SDK's beans
 * are sent as they are; transient fields stay on the server.
 */
final class SeedData {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---------------------------------------------------------------- app server

    static final class AppType {
        int appTypeId;
        String appType;

        AppType(int appTypeId, String appType) {
            this.appTypeId = appTypeId;
            this.appType = appType;
        }
    }

    /** FunctionApp's shape. group: "home", "law", "lawSubject", "aged", "children" or "". */
    static final class App {
        int appId;
        String appName;
        String appIco;
        String h5Url;
        String nativeAppCode;
        int needLogin;
        int needNealName;
        int needFloor;
        int javaShop;
        transient int appTypeId;
        transient String group;
        transient String brief;
    }

    /** NewsType's shape: a tab of the news list. */
    static final class NewsType {
        int typeId;
        String typeName;

        NewsType(int typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }
    }

    /** News's shape; typeId 5 home news, 8 community news, 3 law news. */
    static final class News {
        int newsId;
        String title;
        String source;
        String publishTime;
        String pic;
        String url;
        String content;
        transient int typeId;
    }

    static final class Notice {
        int noticeId;
        String title;
        String noticeSource;
        String noticeUrl;
        String notice;
        String pushTime;
        String pushTime1;
        int isRead;
    }

    /** positionId 101 the home banner, 104 the launch ad. */
    static final class Ad {
        int adId;
        int positionId;
        String pic;
        int width;
        int height;
        String url;
        String title;
        String beginDate;
        String endDate;
    }

    /** FloorInitItem's shape. */
    static final class Community {
        int floorId;
        String floor;
        String areaName;
        String floorInitial;
    }

    /** Option's shape: a title an aged person or a child is registered under. */
    static final class Role {
        int optionValueId;
        String optionName;
        String dictionaryCode;
        String dictionaryName;
        boolean checkStatus;
    }

    /** Message's shape; group "aged" or "children". */
    static final class Message {
        int msgRecordId;
        String title;
        String msg;
        String msgPhoto;
        String msgUrl;
        String addTime;
        int msgRead;
        transient String group;
    }

    /** UserTask's shape; rule names what in the user's state finishes it. */
    static final class Task {
        int integralTaskId;
        String taskName;
        String taskBrief;
        String finish = "已完成";
        String notFinish = "去完成";
        String taskUrl;
        String taskUrlType = "app";
        int taskUrlTypeId = 1;
        int isFinished;
        transient int points;
        transient String rule;
    }

    /** CollectionGoods's shape. */
    static final class Goods {
        String goods_id;
        String goods_name;
        String goods_img;
        double goods_price;
    }

    /** CollectionShop's shape. */
    static final class Shop {
        String shop_id;
        String shop_name;
        String logo;
        String shop_province;
        String shop_city;
        String shop_region;
        String shop_town;
        double shop_praise_rate;
        int shop_description_credit;
        int shop_service_credit;
        int shop_delivery_credit;
    }

    /** Aged's shape. */
    static final class Aged {
        int agedId;
        String agedName;
        String agedRole;
        int agedRoleId;
    }

    /** Children's shape. */
    static final class Child {
        int childrenId;
        String childrenName;
        String childrenRole;
        int childrenRoleId;
    }

    /** Floor's shape: a community the user added. */
    static final class UserFloor {
        int usersFloorId;
        int floorId;
        String floor;
        int current;
    }

    static final class Favorite {
        int favoriteId;
        int businessId;
        int typeId;
        String date;
    }

    static final class Feedback {
        int feedbackId;
        String feedback;
        String feedbackSource;
        String createTime;
    }

    /** UserSpecial's shape. */
    static final class Special {
        int specialId;
        String specialType;
        int specialTypeId;
    }

    static final class User {
        int userId;
        String mobile;
        String password;
        String openId;
        String nickname;
        String gender;
        int genderId;
        String birth;
        String headPhoto;
        String truename;
        String idCard;
        int realNameStatus;
        String userKey;
        String token;
        String mallAccessToken;
        String mallRefreshToken;
        final List<UserFloor> floors = new ArrayList<>();
        final List<Aged> aged = new ArrayList<>();
        final List<Child> children = new ArrayList<>();
        final List<Favorite> favorites = new ArrayList<>();
        final List<Feedback> feedback = new ArrayList<>();
        final List<Special> specials = new ArrayList<>();
        final List<String> goods = new ArrayList<>();
        final List<String> shops = new ArrayList<>();
    }

    final List<AppType> appTypes = new ArrayList<>();
    final List<App> apps = new ArrayList<>();
    final List<NewsType> newsTypes = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final List<Community> communities = new ArrayList<>();
    final List<Role> agedRoles = new ArrayList<>();
    final List<Role> childRoles = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final List<Shop> shops = new ArrayList<>();
    /** cityid to its forecast: city, weather word, weather icon code, low, high. */
    final Map<String, String[]> weather = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();

    // ---------------------------------------------------------------- card server

    /** One line of a card's account: 02 the card account, 01 the wallet, 99 top-ups still to load. */
    static final class Txn {
        String type;
        LocalDateTime time;
        long amtFen;
        long balFen;
        String trname;
        String acptname;
        String address;
        String actionno;
    }

    static final class Card {
        String cardNO;
        String cardType;
        String cardDesc;
        String imgPath;
        String isPassword = "1";
        String defaultCardFlag;
        String bankname;
        String customerPhone;
        long accountFen;
        long walletFen;
        long pendingFen;
        /** When the card was reported lost; null while it is not. */
        LocalDateTime lostAt;
        final List<String> services = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();
    }

    static final class Order {
        String orderNo;
        String cardNO;
        String type;
        long amtFen;
        LocalDateTime time;
    }

    static final class Holder {
        String name;
        String idNum;
        String phone;
        String password;
        String servicePassword;
        String realName;
        final List<Card> cards = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    /** SmkServiceAddrItem's first shape; the ids are the SDK's filter ids. */
    static final class ServicePoint {
        String id;
        String pointerNm;
        String pointerRegionNm;
        String pointerTypeNm;
        String pointerServiceNms;
        String address;
        String phone;
        String workTime;
        float baidumapLat;
        float baidumapLng;
        transient String regionId;
        transient String typeId;
        transient Set<String> serviceIds;
    }

    /** SmkServiceAddrItem's second shape: a clinic that settles with the card. */
    static final class Clinic {
        String id;
        String name;
        String hosType;
        String addr;
        String area;
        String filePath;
        float mapX;
        float mapY;
        String timeDes;
        transient String areaId;
    }

    final List<Holder> holders = new ArrayList<>();
    final List<ServicePoint> points = new ArrayList<>();
    final List<Clinic> clinics = new ArrayList<>();

    // ---------------------------------------------------------------- builder

    /** The app server's data; base is the server's own address, ending with "/". */
    static SeedData app(String base) {
        SeedData d = new SeedData();
        LocalDateTime now = LocalDateTime.now().withNano(0);

        d.appTypes.add(new AppType(1, "社区服务"));
        d.appTypes.add(new AppType(2, "政务办事"));
        d.appTypes.add(new AppType(3, "生活缴费"));
        d.appTypes.add(new AppType(4, "便民工具"));
        Object[][] apps = {
                // name, type, group, nativeAppCode, needLogin, needRealName, needFloor, javaShop, brief
                {"普法学习", 1, "home", "nativeApp_1", 0, 0, 0, 0, "法律常识与普法资讯"},
                {"关爱老人", 1, "home", "nativeApp_2", 0, 0, 0, 0, "为家中老人登记与办事"},
                {"关爱儿童", 1, "home", "nativeApp_3", 0, 0, 0, 0, "为家中儿童登记与办事"},
                {"我的小区", 1, "home", "nativeApp_4", 1, 0, 0, 0, "添加与切换所在小区"},
                {"实名认证", 2, "home", "nativeApp_5", 1, 0, 0, 0, "完成实名认证后可办理更多业务"},
                {"社区资讯", 1, "home", "nativeApp_6", 0, 0, 0, 0, "小区与街道的最新消息"},
                {"市民卡", 2, "home", "nativeApp_8", 1, 0, 0, 0, "市民卡充值、挂失与查询"},
                {"水费缴纳", 3, "home", null, 1, 0, 1, 0, "按户号查询并缴纳水费"},
                {"电费缴纳", 3, "", null, 1, 0, 1, 0, "按户号查询并缴纳电费"},
                {"燃气缴费", 3, "", null, 1, 0, 1, 0, "按户号查询并缴纳燃气费"},
                {"报事报修", 1, "home", null, 1, 1, 1, 0, "向物业报告公共设施问题"},
                {"邻里商城", 4, "home", null, 0, 0, 0, 1, "社区周边的商品与服务"},
                {"垃圾分类", 4, "home", null, 0, 0, 0, 0, "查询物品属于哪一类垃圾"},
                {"志愿服务", 1, "home", null, 1, 0, 0, 0, "报名参加社区志愿活动"},
                {"居住证办理", 2, "", null, 1, 1, 0, 0, "居住证申领进度查询"},
                {"法律咨询", 0, "law", null, 1, 0, 0, 0, "在线留言，律师解答"},
                {"法律援助", 0, "law", null, 1, 1, 0, 0, "申请法律援助的条件与流程"},
                {"以案说法", 0, "law", null, 0, 0, 0, 0, "身边的案例讲解"},
                {"民法典专题", 0, "lawSubject", null, 0, 0, 0, 0, "民法典条文解读"},
                {"反诈专题", 0, "lawSubject", null, 0, 0, 0, 0, "常见诈骗手法与防范"},
                {"居家养老", 0, "aged", null, 1, 0, 1, 0, "上门助洁、助浴服务预约"},
                {"老年助餐", 0, "aged", null, 1, 0, 1, 0, "社区食堂订餐"},
                {"健康随访", 0, "aged", null, 1, 1, 0, 0, "家庭医生随访记录"},
                {"疫苗接种", 0, "children", null, 1, 1, 0, 0, "儿童疫苗接种预约"},
                {"托育服务", 0, "children", null, 1, 0, 1, 0, "社区托育机构查询"},
                {"亲子活动", 0, "children", null, 0, 0, 0, 0, "近期亲子活动报名"},
        };
        for (int i = 0; i < apps.length; i++) {
            Object[] r = apps[i];
            App a = new App();
            a.appId = i + 1;
            a.appName = (String) r[0];
            a.appTypeId = (Integer) r[1];
            a.group = (String) r[2];
            a.nativeAppCode = (String) r[3];
            a.needLogin = (Integer) r[4];
            a.needNealName = (Integer) r[5];
            a.needFloor = (Integer) r[6];
            a.javaShop = (Integer) r[7];
            a.brief = (String) r[8];
            a.appIco = base + "img/app-" + a.appId + ".png?w=96&h=96";
            a.h5Url = a.nativeAppCode == null ? base + "h5/app/" + a.appId : null;
            d.apps.add(a);
        }

        Object[][] news = {
                // typeId, title, source, days ago, text
                {5, "社区卫生服务站延长周末开放时间", "社区居委会", 1, "自本月起，社区卫生服务站周六、周日开放时间延长至晚上八点。居民可携带医保卡就诊。"},
                {5, "老旧小区加装电梯意见征集开始", "街道办事处", 2, "街道对辖区内六层以下老旧住宅加装电梯开展意见征集，请各户于月底前反馈。"},
                {5, "夏季用电高峰安全提示", "物业服务中心", 3, "请勿在楼道内为电动自行车充电，离家时关闭大功率电器。"},
                {5, "社区图书角新增两百册图书", "社区居委会", 5, "图书角新增少儿读物与生活百科，开放时间为每日上午九点至下午五点。"},
                {5, "垃圾分类积分兑换活动通知", "街道办事处", 6, "正确投放垃圾可获得积分，积分可在社区服务中心兑换生活用品。"},
                {5, "防汛演练将于下周举行", "应急管理站", 8, "演练期间请居民配合志愿者指引，有序撤离至指定地点。"},
                {8, "小区停车位重新划线公告", "物业服务中心", 1, "地面停车位将于本周末重新划线，请车主提前移车。"},
                {8, "邻里节活动报名开始", "社区居委会", 4, "邻里节设有手工、书画、亲子运动等项目，欢迎报名参加。"},
                {3, "租房合同要注意哪些条款", "普法小组", 2, "签订租房合同时应写明租金、押金、维修责任与退租条件。"},
                {3, "遇到电信诈骗怎么办", "普法小组", 3, "接到自称客服要求转账的电话，应立即挂断并拨打反诈专线核实。"},
                {3, "邻里纠纷的调解途径", "普法小组", 7, "邻里之间发生纠纷，可向社区人民调解委员会申请免费调解。"},
        };
        d.newsTypes.add(new NewsType(5, "社区资讯"));
        d.newsTypes.add(new NewsType(8, "小区动态"));
        d.newsTypes.add(new NewsType(3, "普法资讯"));
        for (int i = 0; i < news.length; i++) {
            Object[] r = news[i];
            News n = new News();
            n.newsId = i + 1;
            n.typeId = (Integer) r[0];
            n.title = (String) r[1];
            n.source = (String) r[2];
            n.publishTime = now.minusDays((Integer) r[3]).minusHours(i).format(TIME);
            n.content = "<p>" + r[4] + "</p>";
            n.pic = i % 3 == 2 ? null : base + "img/news-" + n.newsId + ".png?w=220&h=160";
            n.url = base + "h5/news/" + n.newsId;
            d.news.add(n);
        }

        Object[][] notices = {
                {"小区二次供水设施清洗停水通知", "物业服务中心", 0, "本周四上午九点至下午三点进行二次供水设施清洗，期间停水，请提前储水。"},
                {"社区疫苗接种点调整", "社区卫生服务站", 2, "儿童疫苗接种点由二楼调整至一楼东侧，接种时间不变。"},
                {"消防通道清理通知", "物业服务中心", 4, "请业主于周末前清理楼道及消防通道内堆放的杂物。"},
                {"居民议事会会议纪要", "社区居委会", 9, "本次议事会讨论了小区绿化改造方案，具体方案将在公告栏公示。"},
        };
        for (int i = 0; i < notices.length; i++) {
            Object[] r = notices[i];
            Notice n = new Notice();
            n.noticeId = i + 1;
            n.title = (String) r[0];
            n.noticeSource = (String) r[1];
            LocalDateTime t = now.minusDays((Integer) r[2]).minusHours(2 + i);
            n.pushTime = t.format(TIME);
            n.pushTime1 = t.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
            n.notice = (String) r[3];
            n.noticeUrl = base + "h5/notice/" + n.noticeId;
            d.notices.add(n);
        }

        Object[][] ads = {
                // position, title, news it opens, width, height
                {101, "邻里节活动报名开始", 8, 750, 320},
                {101, "垃圾分类积分兑换活动", 5, 750, 320},
                {101, "夏季用电高峰安全提示", 3, 750, 320},
                {104, "社区卫生服务站周末开放", 1, 750, 1334},
        };
        for (int i = 0; i < ads.length; i++) {
            Object[] r = ads[i];
            Ad a = new Ad();
            a.adId = i + 1;
            a.positionId = (Integer) r[0];
            a.title = (String) r[1];
            a.url = base + "h5/news/" + r[2];
            a.width = (Integer) r[3];
            a.height = (Integer) r[4];
            a.pic = base + "img/ad-" + a.adId + ".png?w=" + a.width + "&h=" + a.height;
            a.beginDate = now.minusDays(30).format(TIME);
            a.endDate = now.plusDays(365).format(TIME);
            d.ads.add(a);
        }

        String[][] communities = {
                {"A", "安宁花园", "东湖街道"}, {"B", "碧水苑", "东湖街道"}, {"B", "百合小区", "城南街道"},
                {"C", "晨曦家园", "城南街道"}, {"D", "东湖新村", "东湖街道"}, {"F", "枫林湾", "新城街道"},
                {"G", "桂香里", "城南街道"}, {"H", "和睦里", "新城街道"}, {"H", "荷塘小区", "东湖街道"},
                {"J", "锦绣苑", "新城街道"}, {"L", "临溪家园", "城南街道"}, {"M", "明月小区", "新城街道"},
                {"Q", "清风苑", "东湖街道"}, {"S", "顺安小区", "城南街道"}, {"T", "桃李园", "新城街道"},
                {"W", "梧桐里", "东湖街道"}, {"X", "祥和家园", "城南街道"}, {"Y", "怡景园", "新城街道"},
                {"Z", "紫荆花园", "东湖街道"},
        };
        for (int i = 0; i < communities.length; i++) {
            Community c = new Community();
            c.floorId = 101 + i;
            c.floorInitial = communities[i][0];
            c.floor = communities[i][1];
            c.areaName = communities[i][2];
            d.communities.add(c);
        }

        String[] agedRoles = {"父亲", "母亲", "公公", "婆婆", "岳父", "岳母", "其他"};
        for (int i = 0; i < agedRoles.length; i++) {
            d.agedRoles.add(role(i + 1, agedRoles[i], "aged_role", "老人称呼"));
        }
        String[] childRoles = {"儿子", "女儿"};
        for (int i = 0; i < childRoles.length; i++) {
            d.childRoles.add(role(i + 1, childRoles[i], "children_role", "儿童称呼"));
        }

        String[][] messages = {
                {"aged", "老年助餐点本周菜单已更新", "助餐点本周供应清淡菜品，可提前一天预订。"},
                {"aged", "重阳节健康义诊通知", "社区卫生服务站将为六十岁以上老人免费测量血压、血糖。"},
                {"children", "暑期托管班报名通知", "社区暑期托管班面向六至十二岁儿童，名额有限。"},
                {"children", "儿童安全用电知识讲座", "本周六上午在社区活动室举行，欢迎家长带孩子参加。"},
        };
        for (int i = 0; i < messages.length; i++) {
            Message m = new Message();
            m.msgRecordId = i + 1;
            m.group = messages[i][0];
            m.title = messages[i][1];
            m.msg = messages[i][2];
            m.addTime = now.minusDays(i).format(TIME);
            m.msgUrl = base + "h5/message/" + m.msgRecordId;
            d.messages.add(m);
        }

        Object[][] tasks = {
                // name, brief, points, rule
                {"修改昵称", "设置一个自己的昵称，奖励10积分", 10, "nickname"},
                {"上传头像", "上传个人头像，奖励10积分", 10, "avatar"},
                {"实名认证", "完成实名认证，奖励50积分", 50, "realname"},
                {"添加小区", "添加所在小区，奖励20积分", 20, "floor"},
                {"登记老人", "为家中老人登记，奖励20积分", 20, "aged"},
                {"意见反馈", "提交一条意见或建议，奖励5积分", 5, "feedback"},
        };
        for (int i = 0; i < tasks.length; i++) {
            Task t = new Task();
            t.integralTaskId = i + 1;
            t.taskName = (String) tasks[i][0];
            t.taskBrief = (String) tasks[i][1];
            t.points = (Integer) tasks[i][2];
            t.rule = (String) tasks[i][3];
            d.tasks.add(t);
        }

        Object[][] goods = {
                {"g1001", "家用多功能电饭煲", 199.0}, {"g1002", "有机大米 5kg", 59.9},
                {"g1003", "不锈钢保温杯", 45.5}, {"g1004", "纯棉毛巾三条装", 29.9},
        };
        for (Object[] r : goods) {
            Goods g = new Goods();
            g.goods_id = (String) r[0];
            g.goods_name = (String) r[1];
            g.goods_price = (Double) r[2];
            g.goods_img = base + "img/" + g.goods_id + ".png?w=200&h=200";
            d.goods.add(g);
        }
        String[][] shops = {{"s201", "邻里生鲜超市", "东湖街道"}, {"s202", "便民五金店", "城南街道"}};
        for (String[] r : shops) {
            Shop s = new Shop();
            s.shop_id = r[0];
            s.shop_name = r[1];
            s.logo = base + "img/" + s.shop_id + ".png?w=120&h=120";
            s.shop_province = "示例省";
            s.shop_city = "示例市";
            s.shop_region = "示例区";
            s.shop_town = r[2];
            s.shop_praise_rate = 0.98;
            s.shop_description_credit = 5;
            s.shop_service_credit = 5;
            s.shop_delivery_credit = 4;
            d.shops.add(s);
        }

        d.weather.put("334", new String[]{"示例市", "多云", "yun", "21", "29"});
        d.weather.put("335", new String[]{"示例县", "小雨", "yu", "19", "25"});

        User demo = user(1, "13800000001", "123456", "社区居民");
        UserFloor f = new UserFloor();
        f.usersFloorId = 1;
        f.floorId = 117;
        f.floor = "祥和家园";
        f.current = 1;
        demo.floors.add(f);
        Aged a = new Aged();
        a.agedId = 1;
        a.agedName = "王秀英";
        a.agedRole = "母亲";
        a.agedRoleId = 2;
        demo.aged.add(a);
        demo.goods.addAll(Arrays.asList("g1001", "g1002", "g1003"));
        demo.shops.add("s201");
        demo.specials.add(special(2, "巡检人员"));
        d.users.add(demo);
        User dev = user(2, "13800000002", "abc12345", "测试账号");
        dev.specials.add(special(1, "开发人员"));
        d.users.add(dev);
        return d;
    }

    static Special special(int id, String type) {
        Special s = new Special();
        s.specialId = id;
        s.specialType = type;
        s.specialTypeId = id;
        return s;
    }

    static Role role(int id, String name, String code, String dictionary) {
        Role r = new Role();
        r.optionValueId = id;
        r.optionName = name;
        r.dictionaryCode = code;
        r.dictionaryName = dictionary;
        return r;
    }

    static User user(int id, String mobile, String password, String nickname) {
        User u = new User();
        u.userId = id;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.userKey = String.format("uk%08x", (mobile + id).hashCode());
        u.mallAccessToken = UUID.randomUUID().toString();
        u.mallRefreshToken = UUID.randomUUID().toString();
        return u;
    }

    /** The card server's data; base is the server's own address, ending with "/". */
    static SeedData card(String base) {
        SeedData d = new SeedData();
        LocalDateTime now = LocalDateTime.now().withNano(0);

        Holder h = holder("张晓明", idNumber("99010119850317241"), "13800000001", "123456", "123456", "1");
        Card main = card(base, "J100000001", "01", "社保市民卡", "1");
        main.bankname = "示例银行";
        main.customerPhone = "4000000001";
        main.services.addAll(Arrays.asList("诊间结算", "公交乘车", "公共自行车", "图书借阅"));
        Card second = card(base, "J100000002", "02", "普通市民卡", "0");
        second.services.addAll(Arrays.asList("公交乘车", "公共自行车"));
        h.cards.add(main);
        h.cards.add(second);
        String[][] history = {
                // type, days ago, fen, what, where
                {"02", "40", "20000", "账户充值", "线上充值"},
                {"02", "33", "-3600", "诊间结算", "示例医院"},
                {"02", "21", "-1850", "诊间结算", "示例社区卫生服务中心"},
                {"02", "9", "-1750", "药店购药", "便民大药房"},
                {"01", "30", "5000", "钱包充值", "东湖服务网点"},
                {"01", "26", "-200", "公交消费", "12路公交"},
                {"01", "18", "-200", "公交消费", "5路公交"},
                {"01", "12", "-100", "公共自行车", "东湖站点"},
                {"01", "3", "-200", "公交消费", "12路公交"},
        };
        for (Card c : h.cards) {
            long account = 0;
            long wallet = 0;
            for (int i = 0; i < history.length; i++) {
                String[] r = history[i];
                long fen = Long.parseLong(r[2]) / (c == main ? 1 : 2);
                Txn t = new Txn();
                t.type = r[0];
                t.time = now.minusDays(Long.parseLong(r[1])).withHour(9 + i).withMinute(15);
                t.amtFen = fen;
                t.balFen = "02".equals(t.type) ? (account += fen) : (wallet += fen);
                t.trname = r[3];
                t.acptname = r[4];
                t.address = r[4];
                t.actionno = String.format("%s%02d%04d", c.cardNO.substring(1), i, Long.parseLong(r[1]));
                c.txns.add(t);
            }
            c.accountFen = account;
            c.walletFen = wallet;
        }
        d.holders.add(h);

        Holder h2 = holder("李文", idNumber("99010219920825132"), "13800000002", "abc12345", "654321", "0");
        Card c3 = card(base, "J100000003", "02", "普通市民卡", "1");
        c3.services.add("公交乘车");
        h2.cards.add(c3);
        d.holders.add(h2);

        // The regions, types and services are the SDK's filter lists, by their ids.
        String[] regions = {"南湖区", "秀洲区", "嘉善县", "海盐县", "海宁市", "桐乡市", "平湖市"};
        String[] types = {"自有服务网点", "代理服务网点"};
        for (int i = 0; i < 16; i++) {
            ServicePoint p = new ServicePoint();
            int region = i % regions.length;
            boolean own = i % 3 != 2;
            p.id = String.valueOf(301 + i);
            p.regionId = String.valueOf(region + 1);
            p.pointerRegionNm = regions[region];
            p.typeId = own ? "1" : "2";
            p.pointerTypeNm = types[own ? 0 : 1];
            p.serviceIds = new LinkedHashSet<>(own ? Arrays.asList("14", "2") : Arrays.asList("2"));
            p.pointerServiceNms = own ? "制卡、充值、补登" : "充值、补登";
            p.pointerNm = regions[region] + (own ? "市民卡服务网点" : "便民代办点") + (i / regions.length + 1) + "号";
            p.address = regions[region] + "示例路" + (10 + i * 7) + "号";
            p.phone = String.format("0000-%07d", 5550100 + i);
            p.workTime = own ? "周一至周六 8:30-17:00" : "每日 9:00-20:00";
            p.baidumapLat = 30.70f + i * 0.01f;
            p.baidumapLng = 120.70f + i * 0.01f;
            d.points.add(p);
        }
        String[] areas = {"嘉兴市", "海宁市", "桐乡市", "海盐县", "平湖市", "嘉善县"};
        String[] kinds = {"三级综合医院", "二级综合医院", "社区卫生服务中心"};
        for (int i = 0; i < 14; i++) {
            Clinic c = new Clinic();
            int area = i % areas.length;
            c.id = String.valueOf(401 + i);
            c.areaId = String.valueOf(area + 1);
            c.area = areas[area];
            c.hosType = kinds[i % kinds.length];
            c.name = areas[area] + (i < areas.length ? "示例医院" : i < 2 * areas.length ? "示例中医院" : "示例社区卫生服务中心");
            c.addr = areas[area] + "健康路" + (20 + i * 3) + "号";
            c.filePath = base + "img/clinic-" + c.id + ".png?w=120&h=120";
            c.mapX = 120.70f + i * 0.01f;
            c.mapY = 30.70f + i * 0.01f;
            c.timeDes = "门诊时间 8:00-11:30，13:30-17:00";
            d.clinics.add(c);
        }
        return d;
    }

    static Holder holder(String name, String idNum, String phone, String password, String servicePassword,
                         String realName) {
        Holder h = new Holder();
        h.name = name;
        h.idNum = idNum;
        h.phone = phone;
        h.password = password;
        h.servicePassword = servicePassword;
        h.realName = realName;
        return h;
    }

    static Card card(String base, String no, String type, String desc, String defaultFlag) {
        Card c = new Card();
        c.cardNO = no;
        c.cardType = type;
        c.cardDesc = desc;
        c.defaultCardFlag = defaultFlag;
        c.imgPath = base + "img/card-" + no + ".png?w=640&h=400";
        return c;
    }

    /** The 17 digits given with the check character of a resident identity number after them. */
    static String idNumber(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }
}
