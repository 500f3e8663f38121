/*
 * Stand-in for the data behind the coupon service (http://www.coupon-service.example/dealin/service/cmd)
 * and the barcode service (http://203.0.113.10:8080/barcode/v.do): merchants, users, registered devices,
 * shops, coalitions, coupons, sent codes and redemptions kept in memory, and every JSON command the app
 * sends answered from them. CouponServer decodes the envelope and calls command(); BarcodeService keeps
 * its serial numbers and auth infos here too.
 */
package com.dordarex.duanxinfu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ServerState {

    public static final String[] TYPE_NAMES = {"代金券", "折扣券", "会员折扣券"};
    public static final String BASE_URL = "http://www.coupon-service.example";

    public static class Merchant {
        public String id;
        public String name;
        /** 上级企业（一级企业）id，没有则为 null */
        public String parentId;
        /** 商户 logo 的颜色，null 表示没有 logo */
        public String logoColor;
        /** 核销后是否打印小票（isPrint）及份数（printCount） */
        public int isPrint = 1;
        public int printCount = 1;

        public boolean isCompany() {
            return id.startsWith("EA");
        }
    }

    public static class Shop {
        public String id;
        public String merchantId;
        public String name;
    }

    public static class User {
        public String name;
        public String password;
        public String merchantId;
        public String roleId;
        public String shopId;
        public List<String> menuIds = new ArrayList<>();
        /** 当前登录所在的设备，未登录为 null */
        public String loggedInDevice;
    }

    public static class Device {
        public String deviceId;
        public String equipmentSn;
        public String serialNo;
        public String clientType;
        /** GetDeviceId 回复中的鉴权信息（16 个字符） */
        public String authInfo;
        public long registered;
    }

    public static class Coalition {
        public String id;
        public String name;
        public List<String> memberIds = new ArrayList<>();
    }

    public static class Coupon {
        public String couponId;
        /** 联盟券的联盟记录 id，自有券为空串 */
        public String autoId = "";
        public String coalitionId = "";
        public String merchantId;
        public String creator;
        public String name;
        public String smsContent;
        /** 0 代金券 1 折扣券 2 会员(实名)券 */
        public int type;
        /** 面额（元） */
        public int price;
        public int discountRate;
        /** 代金券方式：0 一次性 1 每次固定金额 2 自定义金额 */
        public int moneyCouponType;
        public int fixedFee;
        /** 0 免费 1 收费 */
        public int isFree;
        public int cashFee;
        public int isIssueVsins;
        /** 每张码可核销次数，unlimitedUses 为 true 时不限 */
        public int usesPerCode = 1;
        public boolean unlimitedUses;
        public int issueSum;
        public boolean unlimitedIssue;
        public int automaticAudit;
        public long effectiveDate;
        public long expireDate;
        public long applyBeginDate;
        public long applyEndDate;
        public long createDate;
        /** 上下线：0 上线 1 下线 */
        public String state = "0";
        /** 审核：0 待审核 1 通过 2 未通过 */
        public String status = "1";
        /** 0 无密码 1 固定密码（password） 2 随机密码（每张码的 verifyCode） */
        public String passwordType = "0";
        public String password = "";
        public List<String> shopIds = new ArrayList<>();
        public String uploadFileName;
        public int uploadSize;
    }

    public static class SentCode {
        public String tcodeId;
        public String couponId;
        /** 发码的商户与用户 */
        public String merchantId;
        public String user;
        public String mobile;
        /** 手输的辅助码 */
        public String assistCode;
        /** 扫码得到的 T-Code 内容 */
        public String tcode;
        /** 随机密码券的验证码 */
        public String verifyCode;
        /** 最近一次发出的短信内容 */
        public String sms;
        public int smsCount = 1;
        public long createDate;
        public long updateDate;
        public float balanceMoney;
        public int usesLeft;

        /** "0" 可用（可补发） "1" 已用完 */
        public String status() {
            return usesLeft > 0 ? "0" : "1";
        }
    }

    public static class Redemption {
        public String id;
        public String tcodeId;
        public String couponId;
        public String merchantId;
        public String shopId;
        public String user;
        public String deviceId;
        public String mobile;
        public String assistCode;
        public float amount;
        public float balanceAfter;
        public int usesLeft;
        public long time;
    }

    public final List<Merchant> merchants = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final List<Coalition> coalitions = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<SentCode> sentCodes = new ArrayList<>();
    public final List<Redemption> redemptions = new ArrayList<>();
    /** 条码服务签发的序列号：IMEI -> 序列号 */
    public final Map<String, String> serialNos = new HashMap<>();
    /** 条码服务签发的鉴权信息（16 个字符）：终端号（序列号）-> AUTH_INFO */
    public final Map<String, String> authInfos = new HashMap<>();

    /** 服务器上的当前版本，Checkupdate 与它比较 */
    public int currentVersionCode = 2;
    public String currentVersionName = "1.1.0";
    public String updateText = "发现新版本 V1.1.0\n1. 优化发券流程\n2. 修复已知问题";
    /** Checkupdate 给出的安装包地址（路径） */
    public String apkPath = "/download/app.apk";

    private final Random random = new Random(20240601L);
    private int seq = 1000;

    public ServerState() {
        seed();
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        long now = System.currentTimeMillis();
        merchant("EA0001", "东方商贸集团", null, "#1E88E5").isPrint = 0;
        merchant("M0001", "东方便利店", "EA0001", "#43A047");
        merchant("M0002", "西城咖啡", null, null).isPrint = 0;
        shop("S001", "EA0001", "集团旗舰店");
        shop("S101", "M0001", "人民路店");
        shop("S102", "M0001", "解放路店");
        shop("S201", "M0002", "西城咖啡一店");

        List<String> all = Arrays.asList("7401", "7402", "7403", "7404", "74041", "74042", "740411", "740412",
                "740421", "740422", "740423", "740424");
        user("admin", "123456", "EA0001", "101", "S001", all);
        user("clerk", "123456", "EA0001", "102", "S001", Arrays.asList("7401", "7404", "74042", "740423"));
        user("user101", "123456", "M0001", "101", "S101", all);
        user("user102", "123456", "M0001", "102", "S101", Arrays.asList("7401", "7402", "7403", "7404"));
        user("user103", "123456", "M0001", "103", "S102", Arrays.asList("7401", "7403", "7404"));
        user("user104", "123456", "M0001", "104", "S102", Arrays.asList("7401", "7404"));
        user("cafe", "123456", "M0002", "101", "S201", all);

        Coalition coalition = new Coalition();
        coalition.id = "C001";
        coalition.name = "城南商户联盟";
        coalition.memberIds.addAll(Arrays.asList("EA0001", "M0001", "M0002"));
        coalitions.add(coalition);

        Coupon c = coupon("CP0001", "M0001", "user101", "满100减20代金券", 0, now);
        c.price = 20;
        c.shopIds.addAll(Arrays.asList("S101", "S102"));
        c = coupon("CP0002", "M0001", "user101", "储值卡500元", 0, now);
        c.price = 500;
        c.moneyCouponType = 2;
        c.isFree = 1;
        c.cashFee = 450;
        c.isIssueVsins = 1;
        c.passwordType = "1";
        c.password = "8888";
        c = coupon("CP0003", "M0001", "user101", "全场8.5折", 1, now);
        c.discountRate = 85;
        c.passwordType = "2";
        c = coupon("CP0004", "M0001", "user101", "会员专享券", 2, now);
        c.usesPerCode = 5;
        c.status = "0";
        c.state = "1";
        c.automaticAudit = 1;
        c = coupon("CP0005", "M0002", "cafe", "联盟咖啡券", 0, now);
        c.price = 30;
        c.moneyCouponType = 1;
        c.fixedFee = 10;
        c.coalitionId = "C001";
        c.autoId = "A0005";
        c = coupon("CP0006", "EA0001", "admin", "集团通用九折券", 1, now);
        c.discountRate = 90;

        SentCode sent = send(coupon("CP0001"), "M0001", "user101", "13800138000", now - 3600_000L);
        sent = send(coupon("CP0003"), "M0001", "user101", "13900139000", now - 3000_000L);
        sent.usesLeft--;
        redeem(sent, coupon("CP0003"), user("user101"), null, 0f, now - 1800_000L);
        send(coupon("CP0005"), "M0001", "user101", "13700137000", now - 2400_000L);
    }

    private Merchant merchant(String id, String name, String parentId, String logoColor) {
        Merchant m = new Merchant();
        m.id = id;
        m.name = name;
        m.parentId = parentId;
        m.logoColor = logoColor;
        merchants.add(m);
        return m;
    }

    private void shop(String id, String merchantId, String name) {
        Shop s = new Shop();
        s.id = id;
        s.merchantId = merchantId;
        s.name = name;
        shops.add(s);
    }

    private void user(String name, String password, String merchantId, String roleId, String shopId, List<String> menus) {
        User u = new User();
        u.name = name;
        u.password = password;
        u.merchantId = merchantId;
        u.roleId = roleId;
        u.shopId = shopId;
        u.menuIds.addAll(menus);
        users.add(u);
    }

    private Coupon coupon(String id, String merchantId, String creator, String name, int type, long now) {
        Coupon c = new Coupon();
        c.couponId = id;
        c.merchantId = merchantId;
        c.creator = creator;
        c.name = name;
        c.type = type;
        c.smsContent = name + "，到店出示即可使用";
        c.issueSum = 100;
        c.createDate = now - 10 * 86400_000L;
        c.applyBeginDate = c.createDate;
        c.effectiveDate = c.createDate;
        c.applyEndDate = now + 180 * 86400_000L;
        c.expireDate = c.applyEndDate;
        coupons.add(c);
        return c;
    }

    // ------------------------------------------------------------------ look-ups for tests and commands

    public Merchant merchant(String id) {
        for (Merchant m : merchants) if (m.id.equals(id)) return m;
        return null;
    }

    public User user(String name) {
        for (User u : users) if (u.name.equals(name)) return u;
        return null;
    }

    public Shop shop(String id) {
        for (Shop s : shops) if (s.id.equals(id)) return s;
        return null;
    }

    public Coupon coupon(String id) {
        for (Coupon c : coupons) if (c.couponId.equals(id)) return c;
        return null;
    }

    public Coupon couponByName(String name) {
        for (Coupon c : coupons) if (c.name.equals(name)) return c;
        return null;
    }

    public Coalition coalition(String id) {
        for (Coalition c : coalitions) if (c.id.equals(id)) return c;
        return null;
    }

    public Device device(String deviceId) {
        for (Device d : devices) if (d.deviceId.equals(deviceId)) return d;
        return null;
    }

    public Device deviceByEquipmentSn(String equipmentSn) {
        for (Device d : devices) if (d.equipmentSn.equals(equipmentSn)) return d;
        return null;
    }

    /** 发到某手机号的所有码，先发的在前 */
    public List<SentCode> codesSentTo(String mobile) {
        List<SentCode> list = new ArrayList<>();
        for (SentCode s : sentCodes) if (s.mobile.equals(mobile)) list.add(s);
        return list;
    }

    /** 最近一次发到某手机号的码（可取 assistCode、tcode、verifyCode），没有则为 null */
    public SentCode lastCodeSentTo(String mobile) {
        List<SentCode> list = codesSentTo(mobile);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public SentCode codeByAssistCode(String assistCode) {
        for (SentCode s : sentCodes) if (s.assistCode.equals(assistCode)) return s;
        return null;
    }

    public SentCode codeByTCode(String tcode) {
        for (SentCode s : sentCodes) if (s.tcode.equals(tcode)) return s;
        return null;
    }

    public SentCode codeById(String tcodeId) {
        for (SentCode s : sentCodes) if (s.tcodeId.equals(tcodeId)) return s;
        return null;
    }

    public List<Redemption> redemptionsOf(String couponId) {
        List<Redemption> list = new ArrayList<>();
        for (Redemption r : redemptions) if (r.couponId.equals(couponId)) list.add(r);
        return list;
    }

    public int sentCount(Coupon c) {
        int n = 0;
        for (SentCode s : sentCodes) if (s.couponId.equals(c.couponId)) n++;
        return n;
    }

    public int remainingIssue(Coupon c) {
        return c.unlimitedIssue ? Integer.MAX_VALUE : c.issueSum - sentCount(c);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** 16 个字符的鉴权信息（条码服务 AUTH_INFO） */
    String newAuthInfo() {
        String hex = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(hex.charAt(random.nextInt(16)));
        return sb.toString();
    }

    // ------------------------------------------------------------------ commands

    /**
     * Answers one command; returns the reply's "message" object, or null for a method this service
     * does not know.
     */
    public Map<String, Object> command(String method, JsonObject p, String formMerchantId, String uploadName, byte[] upload) {
        String mid = !s(p, "merchantId").isEmpty() ? s(p, "merchantId") : formMerchantId == null ? "" : formMerchantId;
        if (mid.isEmpty()) {
            User u = user(!s(p, "user").isEmpty() ? s(p, "user") : s(p, "loginName"));
            if (u != null) mid = u.merchantId;
        }
        switch (method == null ? "" : method) {
            case "GetDeviceId": return getDeviceId(p);
            case "Login": return login(p);
            case "LogOut": return logout(p);
            case "Checkupdate": return checkUpdate(p);
            case "GetShop": return getShop(mid);
            case "GetLogo": return getLogo(mid);
            case "CreatCoupon": return createCoupon(p, mid, uploadName, upload);
            case "Getcoupons": return getCoupons(p, mid);
            case "GetCouponInfo": return getCouponInfo(p);
            case "SendMar": return sendMar(p);
            case "SearchSendLog": return searchSendLog(p, mid);
            case "SearchSendPhone": return searchSendPhone(p, mid, false);
            case "SearchCoalitionSendPhone": return searchSendPhone(p, mid, true);
            case "SearchUserPhone": return searchUserPhone(p, mid, false);
            case "SearchCoalitionUserPhone": return searchUserPhone(p, mid, true);
            case "repeatSendTcode": return repeatSendTCode(p);
            case "SearchCreatCouponLog": return searchCreateCouponLog(p, mid);
            case "Online": return setOnline(p, true);
            case "Offline": return setOnline(p, false);
            case "CouponSummary": return couponSummary(p, mid);
            case "CouponType": return couponTypeCounts(mid);
            case "UserCouponHis": return userCouponHis(p, mid);
            case "SearchCoalitionCoupon": return searchCoalition(p, mid, "coupon");
            case "SearchCoalitionSendLog": return searchCoalition(p, mid, "send");
            case "UserCoalitionCouponHis": return searchCoalition(p, mid, "use");
            case "VerifyVoucher": return verifyVoucher(p, mid);
            case "Usevoucher": return useVoucher(p, mid);
            default: return null;
        }
    }

    private Map<String, Object> getDeviceId(JsonObject p) {
        String sn = s(p, "equipmentSn");
        if (sn.isEmpty()) return message("缺少设备号", obj("status", "01"));
        Device d = deviceByEquipmentSn(sn);
        if (d == null) {
            d = new Device();
            d.deviceId = String.valueOf(10000001 + devices.size());
            d.equipmentSn = sn;
            d.serialNo = s(p, "serialNo");
            d.clientType = s(p, "clientType");
            d.authInfo = newAuthInfo();
            d.registered = System.currentTimeMillis();
            devices.add(d);
        }
        return message("成功", obj("status", "00", "deviceId", d.deviceId, "AuthInfo", d.authInfo));
    }

    private Map<String, Object> login(JsonObject p) {
        User u = user(s(p, "user"));
        if (u == null) return fail("用户名不存在");
        if (!u.password.equals(s(p, "pwd"))) return fail("用户名或密码错误");
        if (device(s(p, "deviceId")) == null) return fail("设备未注册，请重新获取设备号");
        u.loggedInDevice = s(p, "deviceId");
        Merchant m = merchant(u.merchantId);
        List<Object> menus = new ArrayList<>();
        for (String menu : u.menuIds) menus.add(obj("menuId", menu, "roleId", u.roleId));
        return message("成功", obj("status", "00", "msg", "登录成功", "isSendMar", true,
                "merchant_id", m.id, "merchantName", m.name, "unMsgSize", "0", "loginName", u.name,
                "menuIdList", menus));
    }

    private Map<String, Object> logout(JsonObject p) {
        User u = user(s(p, "user"));
        if (u == null) return fail("用户名不存在");
        u.loggedInDevice = null;
        return ok("退出成功");
    }

    private Map<String, Object> checkUpdate(JsonObject p) {
        int version = n(p, "version", 0);
        boolean need = version < currentVersionCode;
        return message("成功", obj("status", "0", "needupdate", need ? 1 : 0,
                "context", need ? updateText : "当前已是最新版本",
                "url", need ? BASE_URL + apkPath : ""));
    }

    private Map<String, Object> getShop(String mid) {
        List<Object> list = new ArrayList<>();
        for (Shop s : shops) if (s.merchantId.equals(mid)) list.add(obj("name", s.name, "shopId", s.id));
        return message("成功", obj("shoplist", list));
    }

    private Map<String, Object> getLogo(String mid) {
        Merchant m = merchant(mid);
        String logo = m == null || m.logoColor == null ? "" : BASE_URL + "/img/logo/" + m.id + ".png";
        return message("成功", obj("logo", logo));
    }

    private Map<String, Object> createCoupon(JsonObject p, String mid, String uploadName, byte[] upload) {
        Merchant m = merchant(mid);
        if (m == null) return fail("商户不存在");
        if (user(s(p, "user")) == null) return fail("用户不存在");
        if (s(p, "couponName").trim().isEmpty()) return fail("请输入卡券名称");
        int type = n(p, "couponType", -1);
        if (type < 0 || type > 2) return fail("卡券类型错误");
        long effective = parseDate(s(p, "effectiveDate"));
        long expire = parseDate(s(p, "expireDate"));
        if (effective < 0 || expire < 0 || expire <= effective) return fail("有效期不正确");
        List<String> shopIds = list(p, "shoplist");
        for (String id : shopIds) {
            Shop shop = shop(id);
            if (shop == null || !shop.merchantId.equals(mid)) return fail("店铺不存在：" + id);
        }
        if (!m.isCompany() && shopIds.isEmpty()) return fail("请选择适用店铺");
        boolean unlimitedIssue = n(p, "issueSum_restrict", 0) == 1;
        if (!unlimitedIssue && n(p, "issueSum", 0) < 1) return fail("发行数量不正确");
        Coupon c = new Coupon();
        c.couponId = "CP" + (++seq);
        c.merchantId = mid;
        c.creator = s(p, "user");
        c.name = s(p, "couponName").trim();
        c.smsContent = s(p, "smsContent");
        c.type = type;
        c.price = n(p, "price", 0);
        c.discountRate = n(p, "discountRate", 0);
        c.isIssueVsins = n(p, "isIssueVsins", 0);
        c.isFree = n(p, "isFree", 0);
        c.cashFee = n(p, "cashFee", 0);
        c.unlimitedUses = type == 2 && n(p, "scanAvailableNum_restrict", 0) == 1;
        c.usesPerCode = type == 2 ? Math.max(1, n(p, "scanAvailableNum", 1)) : 1;
        c.issueSum = n(p, "issueSum", 0);
        c.unlimitedIssue = unlimitedIssue;
        c.effectiveDate = effective;
        c.expireDate = expire;
        long begin = parseDate(s(p, "applyBeginDate"));
        long end = parseDate(s(p, "applyEndDate"));
        c.applyBeginDate = begin < 0 ? effective : begin;
        c.applyEndDate = end < 0 ? expire : end;
        c.createDate = System.currentTimeMillis();
        c.shopIds.addAll(shopIds);
        // 免费券自动审核通过并上线，收费券等待审核
        c.automaticAudit = c.isFree == 0 ? 0 : 1;
        c.status = c.automaticAudit == 0 ? "1" : "0";
        c.state = c.automaticAudit == 0 ? "0" : "1";
        if (upload != null) {
            c.uploadFileName = uploadName;
            c.uploadSize = upload.length;
        }
        coupons.add(c);
        return message("成功", obj("status", "00", "msg", "创建成功", "automaticAudit", c.automaticAudit));
    }

    private Map<String, Object> getCoupons(JsonObject p, String mid) {
        long at = parseDate(s(p, "date"));
        if (at < 0) at = System.currentTimeMillis();
        boolean coalition = "2".equals(s(p, "differenceId"));
        List<Coupon> found = new ArrayList<>();
        for (Coupon c : coupons) {
            boolean mine = coalition ? isMember(c.coalitionId, mid) : c.merchantId.equals(mid) && c.coalitionId.isEmpty();
            if (mine && "1".equals(c.status) && "0".equals(c.state) && c.applyEndDate >= at
                    && typeMatches(c, s(p, "type")) && nameMatches(c, s(p, "keyword"))) {
                found.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Coupon c : page(newestFirst(found), p)) {
            Map<String, Object> row = couponRow(c);
            row.put("applyBeginDate", c.applyBeginDate);
            row.put("applyEndDate", c.applyEndDate);
            row.put("balanceSum", balanceSum(c));
            row.put("issueSum", String.valueOf(c.issueSum));
            row.put("merchantId", c.merchantId);
            rows.add(row);
        }
        // 查不到券时回复里没有 rawResult
        return message("成功", obj("status", "00", "msg", rows.isEmpty() ? "没有更多数据了" : "", "rawResult", rows.isEmpty() ? null : rows));
    }

    private Map<String, Object> getCouponInfo(JsonObject p) {
        Coupon c = coupon(s(p, "couponId"));
        if (c == null) return message("券不存在", null);
        Map<String, Object> info = couponRow(c);
        info.put("smsContent", c.smsContent);
        info.put("tirggerType", 0);
        info.put("trigerName", "");
        info.put("coupon_type", c.type);
        info.put("discountRate", String.valueOf(c.discountRate));
        info.put("moneyCouponType", c.moneyCouponType);
        info.put("useType", c.shopIds.isEmpty() ? 1 : 0);
        info.put("applyBeginDate", c.applyBeginDate);
        info.put("applyEndDate", c.applyEndDate);
        info.put("merchantId", c.merchantId);
        info.put("price", String.valueOf(c.price));
        info.put("issueSum", String.valueOf(c.issueSum));
        info.put("fixedFee", String.valueOf(c.fixedFee));
        info.put("balanceSum", balanceSum(c));
        info.put("accountOneName", firstLevelName(c.merchantId));
        return message("成功", obj("status", "00", "msg", "", "couponInfo", info));
    }

    private Map<String, Object> sendMar(JsonObject p) {
        Coupon c = coupon(s(p, "couponId"));
        User u = user(s(p, "user"));
        if (c == null) return sendFail("券不存在");
        if (u == null) return sendFail("用户不存在");
        if (!(c.merchantId.equals(u.merchantId) || isMember(c.coalitionId, u.merchantId))) return sendFail("无权发送该券");
        if (!"1".equals(c.status) || !"0".equals(c.state)) return sendFail("券未上线，不能发送");
        long now = System.currentTimeMillis();
        if (now > c.applyEndDate) return sendFail("券已过发放期");
        List<String> valid = new ArrayList<>();
        List<String> invalid = new ArrayList<>();
        for (String mobile : list(p, "mobileList")) {
            (mobile.trim().matches("1\\d{10}") ? valid : invalid).add(mobile.trim());
        }
        if (valid.isEmpty()) return sendFail("手机号码格式不正确");
        if (valid.size() > remainingIssue(c)) return sendFail("剩余发放数量不足，剩余" + remainingIssue(c) + "张");
        for (String mobile : valid) send(c, u.merchantId, u.name, mobile, now);
        String msg = "成功发送" + valid.size() + "条" + (invalid.isEmpty() ? "" : "，无效号码：" + String.join(",", invalid));
        return message("成功", obj("status", "00", "msg", msg, "isSendMar", true));
    }

    private Map<String, Object> sendFail(String msg) {
        return message("失败", obj("status", "01", "msg", msg, "isSendMar", false));
    }

    private SentCode send(Coupon c, String merchantId, String user, String mobile, long time) {
        SentCode s = new SentCode();
        s.tcodeId = "T" + (++seq);
        s.couponId = c.couponId;
        s.merchantId = merchantId;
        s.user = user;
        s.mobile = mobile;
        do {
            s.assistCode = digits(10);
        } while (codeByAssistCode(s.assistCode) != null);
        do {
            s.tcode = digits(18);
        } while (codeByTCode(s.tcode) != null);
        s.verifyCode = "2".equals(c.passwordType) ? digits(6) : "";
        s.createDate = time;
        s.updateDate = time;
        s.balanceMoney = c.type == 0 ? c.price : 0;
        s.usesLeft = c.unlimitedUses ? Integer.MAX_VALUE : c.usesPerCode;
        s.sms = "【" + merchant(c.merchantId).name + "】" + c.smsContent + "，辅助码" + s.assistCode
                + (s.verifyCode.isEmpty() ? "" : "，验证码" + s.verifyCode)
                + "，有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.expireDate));
        sentCodes.add(s);
        return s;
    }

    private Map<String, Object> searchSendLog(JsonObject p, String mid) {
        long[] range = range(s(p, "date"));
        Map<String, List<SentCode>> byCoupon = new LinkedHashMap<>();
        for (SentCode s : newestFirstCodes()) {
            Coupon c = coupon(s.couponId);
            if (s.merchantId.equals(mid) && inRange(s.createDate, range) && (c == null || typeMatches(c, s(p, "type"))
                    && nameMatches(c, s(p, "keyword")))) {
                byCoupon.computeIfAbsent(s.couponId, k -> new ArrayList<>()).add(s);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<SentCode>> e : byCoupon.entrySet()) {
            Coupon c = coupon(e.getKey());
            // 券已删除的发码记录只剩券号和发送数
            Map<String, Object> row = c == null ? obj("couponId", e.getKey()) : couponRow(c);
            row.put("sendCount", String.valueOf(e.getValue().size()));
            if (c != null) {
                row.put("coupon_type", String.valueOf(c.type));
                row.put("effectiveDate", c.effectiveDate);
                row.put("expireDate", c.expireDate);
            }
            rows.add(row);
        }
        return message("成功", obj("msg", "", "rawResult", page(rows, p)));
    }

    private Map<String, Object> searchSendPhone(JsonObject p, String mid, boolean coalition) {
        Coupon c = coupon(s(p, "couponId"));
        if (c == null) return message("券不存在", obj("msg", "券不存在"));
        boolean onlyMine = coalition && !"2".equals(s(p, "differenceId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SentCode s : newestFirstCodes()) {
            if (s.couponId.equals(c.couponId) && (!onlyMine || s.merchantId.equals(mid)) && s.mobile.contains(s(p, "phone"))) {
                Map<String, Object> row = codeRow(s, c);
                row.put("tcodeId", s.tcodeId);
                row.put("accountName", merchant(s.merchantId).name);
                row.put("accountOneName", firstLevelName(s.merchantId));
                rows.add(row);
            }
        }
        // 没有任何号码时服务不带列表（应用按“尚未发放”处理）
        return message("成功", obj("msg", "", "couponInfoById", couponBrief(c), "couponPhoneList", rows.isEmpty() ? null : page(rows, p)));
    }

    private Map<String, Object> searchUserPhone(JsonObject p, String mid, boolean coalition) {
        Coupon c = coupon(s(p, "couponId"));
        if (c == null) return message("券不存在", obj("msg", "券不存在"));
        boolean onlyMine = coalition && !"2".equals(s(p, "differenceId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = redemptions.size() - 1; i >= 0; i--) {
            Redemption r = redemptions.get(i);
            if (r.couponId.equals(c.couponId) && (!onlyMine || r.merchantId.equals(mid)) && r.mobile.contains(s(p, "phone"))) {
                SentCode s = codeById(r.tcodeId);
                Map<String, Object> row = codeRow(s, c);
                row.put("assist_code", r.assistCode);
                row.put("code_id", r.tcodeId);
                row.put("accountName", merchant(r.merchantId).name);
                row.put("accountOneName", firstLevelName(r.merchantId));
                row.put("balance", money(r.balanceAfter));
                row.put("consume_fee", money(r.amount));
                row.put("create_date", r.time);
                row.put("createDate", r.time);
                rows.add(row);
            }
        }
        Map<String, Object> brief = couponBrief(c);
        brief.put("count", String.valueOf(rows.size()));
        return message("成功", obj("msg", "", "couponInfoById", brief, "userPhoneList", rows.isEmpty() ? null : page(rows, p)));
    }

    private Map<String, Object> repeatSendTCode(JsonObject p) {
        SentCode s = codeById(s(p, "tcodeId"));
        if (s == null || !s.mobile.equals(s(p, "mobile"))) return fail("发送记录不存在");
        Coupon c = coupon(s.couponId);
        if (s.usesLeft <= 0) return fail("该码已使用，不能补发");
        if (System.currentTimeMillis() > c.expireDate) return fail("该码已过期，不能补发");
        s.smsCount++;
        return ok("补发成功");
    }

    private Map<String, Object> searchCreateCouponLog(JsonObject p, String mid) {
        List<Coupon> found = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.merchantId.equals(mid) && typeMatches(c, s(p, "type")) && nameMatches(c, s(p, "keyword"))
                    && (s(p, "isFree").isEmpty() || s(p, "isFree").equals(String.valueOf(c.isFree)))) {
                found.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Coupon c : page(newestFirst(found), p)) {
            List<String> names = new ArrayList<>();
            for (String id : c.shopIds) names.add(shop(id).name);
            rows.add(obj("couponName", c.name, "couponType", String.valueOf(c.type),
                    "effectiveDate", c.effectiveDate, "expireDate", c.expireDate,
                    "isIssueVsins", String.valueOf(c.isIssueVsins), "smsContent", c.smsContent, "smsType", "1",
                    "state", c.state, "couponId", c.couponId, "price", String.valueOf(c.price), "shopNames", names,
                    "status", c.status, "isFree", String.valueOf(c.isFree), "cashFee", String.valueOf(c.cashFee),
                    "applyBeginDate", c.applyBeginDate, "applyEndDate", c.applyEndDate, "autoId", c.autoId));
        }
        return message("成功", obj("msg", rows.isEmpty() ? "没有更多数据了" : "", "coupons", rows));
    }

    private Map<String, Object> setOnline(JsonObject p, boolean online) {
        Coupon c = coupon(s(p, "couponId"));
        if (c == null) return fail("券不存在");
        if (!"1".equals(c.status)) return fail("券未审核通过，不能" + (online ? "上线" : "下线"));
        c.state = online ? "0" : "1";
        return ok(online ? "上线成功" : "下线成功");
    }

    private Map<String, Object> couponSummary(JsonObject p, String mid) {
        Merchant m = merchant(mid);
        if (m == null) return fail("商户不存在");
        int sent = 0;
        long balance = 0;
        int used = 0;
        Map<String, Integer> perShop = new LinkedHashMap<>();
        for (Shop s : shops) if (s.merchantId.equals(mid)) perShop.put(s.id, 0);
        for (Coupon c : coupons) {
            if (!c.merchantId.equals(mid) || !typeMatches(c, s(p, "coupon_type"))) continue;
            sent += sentCount(c);
            if (!c.unlimitedIssue) balance += remainingIssue(c);
            for (Redemption r : redemptionsOf(c.couponId)) {
                used++;
                if (r.shopId != null && perShop.containsKey(r.shopId)) perShop.put(r.shopId, perShop.get(r.shopId) + 1);
            }
        }
        List<Object> array = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perShop.entrySet()) {
            array.add(obj("shopName", shop(e.getKey()).name, "logSum", String.valueOf(e.getValue())));
        }
        return message("成功", obj("status", "00", "msg", "", "merchant_name", m.name, "been_send", String.valueOf(sent),
                "balance_sum", String.valueOf(balance), "logSumCount", String.valueOf(used), "array", array));
    }

    private Map<String, Object> couponTypeCounts(String mid) {
        Merchant m = merchant(mid);
        if (m == null) return message("商户不存在", null);
        int[] counts = new int[3];
        for (Coupon c : coupons) if (c.merchantId.equals(mid)) counts[c.type]++;
        return message("成功", obj("merchant_name", m.name, "counts", Arrays.asList(counts[0], counts[1], counts[2])));
    }

    private Map<String, Object> userCouponHis(JsonObject p, String mid) {
        List<Map<String, Object>> rows = useRows(p, mid, false, s(p, "coupon_type"));
        return message("成功", obj("couponLogList", page(rows, p), "Number", rows.size()));
    }

    /** 联盟统计：coupon=本商户创建的联盟券，send=本商户发过的联盟券，use=本商户核销过的联盟券 */
    private Map<String, Object> searchCoalition(JsonObject p, String mid, String mode) {
        List<Map<String, Object>> rows;
        if ("use".equals(mode)) {
            rows = useRows(p, mid, true, s(p, "couponType"));
            return message("成功", obj("msg", "", "couponLogList", page(rows, p)));
        }
        long[] range = range(s(p, "date"));
        rows = new ArrayList<>();
        for (Coupon c : newestFirst(coupons)) {
            if (c.coalitionId.isEmpty() || !typeMatches(c, s(p, "couponType")) || !nameMatches(c, s(p, "keyword"))) continue;
            int sent = 0;
            int used = 0;
            if ("coupon".equals(mode)) {
                if (!c.merchantId.equals(mid) || !inRange(c.createDate, range)) continue;
                sent = sentCount(c);
                used = redemptionsOf(c.couponId).size();
            } else {
                for (SentCode s : sentCodes) {
                    if (s.couponId.equals(c.couponId) && s.merchantId.equals(mid) && inRange(s.createDate, range)) sent++;
                }
                if (sent == 0) continue;
            }
            rows.add(coalitionRow(c, sent, used));
        }
        return message("成功", obj("msg", "", "rawResult", page(rows, p)));
    }

    private List<Map<String, Object>> useRows(JsonObject p, String mid, boolean coalitionOnly, String type) {
        long[] range = range(s(p, "date"));
        Map<String, List<Redemption>> byCoupon = new LinkedHashMap<>();
        for (int i = redemptions.size() - 1; i >= 0; i--) {
            Redemption r = redemptions.get(i);
            Coupon c = coupon(r.couponId);
            if (r.merchantId.equals(mid) && inRange(r.time, range) && typeMatches(c, type)
                    && (!coalitionOnly || !c.coalitionId.isEmpty())) {
                byCoupon.computeIfAbsent(r.couponId, k -> new ArrayList<>()).add(r);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Redemption>> e : byCoupon.entrySet()) {
            Coupon c = coupon(e.getKey());
            List<Redemption> list = e.getValue();
            float fee = 0;
            for (Redemption r : list) fee += r.amount;
            Map<String, Object> row = coalitionOnly ? coalitionRow(c, 0, list.size()) : couponRow(c);
            row.put("assist_code", list.get(0).assistCode);
            row.put("result", "0");
            row.put("userCount", String.valueOf(list.size()));
            row.put("useCount", String.valueOf(list.size()));
            row.put("sms_content", c.smsContent);
            row.put("coupon_type", String.valueOf(c.type));
            row.put("create_date", format(list.get(0).time));
            row.put("secret_type", c.passwordType);
            row.put("consume_fee", Math.round(fee));
            row.put("effectiveDate", c.effectiveDate);
            row.put("expireDate", c.expireDate);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> coalitionRow(Coupon c, int sent, int used) {
        Map<String, Object> row = couponRow(c);
        row.put("couponType", c.type);
        row.put("sendCount", String.valueOf(sent));
        row.put("useCount", String.valueOf(used));
        row.put("effectiveDate", c.effectiveDate);
        row.put("expireDate", c.expireDate);
        row.put("coupon_type", String.valueOf(c.type));
        return row;
    }

    // ------------------------------------------------------------------ verify and redeem

    /** 核销前的检查，返回错误信息，可以核销时返回 null */
    private String checkCode(SentCode s, String mid) {
        if (s == null) return "无效的券码";
        Coupon c = coupon(s.couponId);
        Merchant owner = merchant(c.merchantId);
        if (!(c.merchantId.equals(mid) || mid.equals(owner.parentId) || isMember(c.coalitionId, mid))) {
            return "该券不能在本商户使用";
        }
        long now = System.currentTimeMillis();
        if (now < c.effectiveDate) return "该券未到使用时间";
        if (now > c.expireDate) return "该券已过期";
        if (s.usesLeft <= 0) return "该券已使用";
        return null;
    }

    private SentCode findCode(JsonObject p) {
        String code = s(p, "barcode").trim();
        if ("ios".equals(s(p, "clientType"))) {
            SentCode s = codeByTCode(code);
            if (s != null) return s;
        }
        return codeByAssistCode(code);
    }

    private Map<String, Object> verifyVoucher(JsonObject p, String mid) {
        SentCode s = findCode(p);
        String error = checkCode(s, mid);
        if (error != null) return message("失败", obj("status", "01", "msg", error));
        Coupon c = coupon(s.couponId);
        return message("成功", obj("status", "0", "msg", "", "couponId", c.couponId, "price", (float) c.price,
                "couponType", String.valueOf(c.type), "couponTypeName", TYPE_NAMES[c.type], "couponname", c.name,
                "discountRate", String.valueOf(c.discountRate), "smsContent", c.smsContent,
                "expire_Date", c.expireDate, "effective_date", c.effectiveDate,
                "amountflag", c.type == 0 && c.moneyCouponType == 2 ? "1" : "0",
                "balance_sum", usesLeft(s, c), "passwordType", c.passwordType,
                "fdflag", c.type == 0 && c.moneyCouponType == 1 ? "1" : "0", "assistCode", s.assistCode,
                "balanceMoney", s.balanceMoney, "isPrint", merchant(mid).isPrint, "fixed_fee", (float) c.fixedFee,
                "moneyCouponType", c.moneyCouponType, "sumMoney", (float) c.price));
    }

    private Map<String, Object> useVoucher(JsonObject p, String mid) {
        SentCode s = codeByAssistCode(s(p, "barcode").trim());
        String error = checkCode(s, mid);
        if (error != null) return fail(error);
        Coupon c = coupon(s.couponId);
        String code = s(p, "revalideCode").trim();
        if ("1".equals(c.passwordType) && !c.password.equals(code)) return fail("验证码错误");
        if ("2".equals(c.passwordType) && !s.verifyCode.equals(code)) return fail("验证码错误");
        float amount = 0;
        if (c.type == 0) {
            switch (c.moneyCouponType) {
                case 1:
                    amount = c.fixedFee;
                    break;
                case 2:
                    amount = Math.round(f(p, "amounts") * 100) / 100f;
                    if (amount <= 0) return fail("请输入消费金额");
                    break;
                default:
                    amount = s.balanceMoney;
                    break;
            }
            if (amount > s.balanceMoney + 0.001f) return fail("消费金额超出余额");
            s.balanceMoney = Math.max(0, Math.round((s.balanceMoney - amount) * 100) / 100f);
            s.usesLeft = s.balanceMoney <= 0 || c.moneyCouponType == 0
                    || (c.moneyCouponType == 1 && s.balanceMoney < c.fixedFee) ? 0 : s.usesLeft;
        } else if (!c.unlimitedUses) {
            s.usesLeft--;
        }
        User u = user(s(p, "loginName"));
        Redemption r = redeem(s, c, u, s(p, "deviceId"), amount, System.currentTimeMillis());
        Merchant m = merchant(mid);
        String msg = "核销成功" + (c.type == 0 ? "，消费" + money(amount) + "元，余额" + money(s.balanceMoney) + "元"
                : c.unlimitedUses ? "" : "，剩余" + s.usesLeft + "次");
        List<Object> print = new ArrayList<>();
        print.add(obj("title", m.name + " 消费凭证", "value", ""));
        print.add(obj("title", "券名称", "value", c.name));
        print.add(obj("title", "券类型", "value", TYPE_NAMES[c.type]));
        print.add(obj("title", "辅助码", "value", s.assistCode));
        if (c.type == 0) {
            print.add(obj("title", "消费金额", "value", money(amount) + "元"));
            print.add(obj("title", "余额", "value", money(s.balanceMoney) + "元"));
        } else if (!c.unlimitedUses) {
            print.add(obj("title", "剩余次数", "value", s.usesLeft + "次"));
        }
        print.add(obj("title", "手机号", "value", s.mobile.substring(0, 3) + "****" + s.mobile.substring(7)));
        print.add(obj("title", "操作员", "value", r.user));
        print.add(obj("title", "核销时间", "value", format(r.time)));
        print.add(obj("title", "用户签名", "value", ""));
        return message("成功", obj("status", "00", "msg", msg, "couponname", c.name, "isPrint", m.isPrint,
                "printCount", m.printCount, "printList", print));
    }

    private Redemption redeem(SentCode s, Coupon c, User u, String deviceId, float amount, long time) {
        Redemption r = new Redemption();
        r.id = "R" + (++seq);
        r.tcodeId = s.tcodeId;
        r.couponId = c.couponId;
        r.merchantId = u == null ? c.merchantId : u.merchantId;
        r.shopId = u == null ? null : u.shopId;
        r.user = u == null ? "" : u.name;
        r.deviceId = deviceId;
        r.mobile = s.mobile;
        r.assistCode = s.assistCode;
        r.amount = amount;
        r.balanceAfter = s.balanceMoney;
        r.usesLeft = s.usesLeft;
        r.time = time;
        s.updateDate = time;
        redemptions.add(r);
        return r;
    }

    private int usesLeft(SentCode s, Coupon c) {
        if (c.type == 0) {
            return c.moneyCouponType == 1 && c.fixedFee > 0 ? (int) (s.balanceMoney / c.fixedFee) : s.usesLeft > 0 ? 1 : 0;
        }
        return s.usesLeft;
    }

    // ------------------------------------------------------------------ rows and helpers

    private Map<String, Object> couponRow(Coupon c) {
        Coalition coalition = coalition(c.coalitionId);
        return obj("couponId", c.couponId, "autoId", c.autoId, "couponName", c.name, "couponType", String.valueOf(c.type),
                "coalitionId", c.coalitionId, "coalitionName", coalition == null ? "" : coalition.name,
                "accountName", merchant(c.merchantId).name, "couponSource", coalition == null ? "商户自建" : "联盟券",
                "sendCount", String.valueOf(sentCount(c)));
    }

    private Map<String, Object> couponBrief(Coupon c) {
        return obj("couponName", c.name, "couponType", String.valueOf(c.type), "expireDate", c.expireDate,
                "effectiveDate", c.effectiveDate, "couponId", c.couponId);
    }

    private Map<String, Object> codeRow(SentCode s, Coupon c) {
        return obj("mobile", s.mobile, "createDate", s.createDate, "state", "0", "status", s.status(),
                "couponType", String.valueOf(c.type), "isFree", String.valueOf(c.isFree),
                "isIssueVsins", String.valueOf(c.isIssueVsins), "effectiveDate", c.effectiveDate,
                "expireDate", c.expireDate, "smsType", "1", "smsContent", s.sms, "couponId", c.couponId,
                "price", String.valueOf(c.price), "couponName", c.name);
    }

    private String balanceSum(Coupon c) {
        return c.unlimitedIssue ? "不限" : String.valueOf(remainingIssue(c));
    }

    private String firstLevelName(String merchantId) {
        Merchant m = merchant(merchantId);
        return m.parentId == null ? m.name : merchant(m.parentId).name;
    }

    private boolean isMember(String coalitionId, String merchantId) {
        Coalition c = coalition(coalitionId);
        return c != null && c.memberIds.contains(merchantId);
    }

    private static boolean typeMatches(Coupon c, String type) {
        return type.isEmpty() || "-1".equals(type) || type.equals(String.valueOf(c.type));
    }

    private static boolean nameMatches(Coupon c, String keyword) {
        return keyword.trim().isEmpty() || c.name.contains(keyword.trim());
    }

    private List<Coupon> newestFirst(List<Coupon> list) {
        List<Coupon> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong((Coupon c) -> c.createDate).reversed());
        return sorted;
    }

    private List<SentCode> newestFirstCodes() {
        List<SentCode> sorted = new ArrayList<>(sentCodes);
        sorted.sort(Comparator.comparingLong((SentCode s) -> s.createDate).reversed());
        return sorted;
    }

    /** startIndex 是页码（从 1 开始），maxRow 是每页条数；超出末页返回空列表 */
    static <T> List<T> page(List<T> all, JsonObject p) {
        int page = Math.max(1, n(p, "startIndex", 1));
        int size = n(p, "maxRow", 20);
        if (size <= 0) size = 20;
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** 日期条件：yyyy-MM-dd 为当天，yyyy-MM 为当月，带时间的为截至该时刻，空为不限 */
    static long[] range(String date) {
        date = date.trim();
        if (date.isEmpty()) return null;
        Calendar cal = Calendar.getInstance();
        if (date.length() <= 7) {
            Date d = new SimpleDateFormat("yyyy-M").parse(date, new ParsePosition(0));
            if (d == null) return null;
            cal.setTime(d);
            long from = cal.getTimeInMillis();
            cal.add(Calendar.MONTH, 1);
            return new long[]{from, cal.getTimeInMillis()};
        }
        if (date.length() <= 10) {
            Date d = new SimpleDateFormat("yyyy-M-d").parse(date, new ParsePosition(0));
            if (d == null) return null;
            return new long[]{d.getTime(), d.getTime() + 86400_000L};
        }
        long t = parseDate(date);
        return t < 0 ? null : new long[]{0, t + 1000};
    }

    static boolean inRange(long t, long[] range) {
        return range == null || (t >= range[0] && t < range[1]);
    }

    /** 解析 app 发来的日期（yyyy-M-d HH:mm[:ss] 或 yyyy-M-d），失败返回 -1 */
    static long parseDate(String text) {
        for (String pattern : new String[]{"yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm", "yyyy-M-d"}) {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setLenient(false);
            Date d = sdf.parse(text.trim(), pos);
            if (d != null && pos.getIndex() == text.trim().length()) return d.getTime();
        }
        return -1;
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String money(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static String s(JsonObject p, String key) {
        JsonElement e = p == null ? null : p.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject p, String key, int def) {
        try {
            return (int) Math.round(Double.parseDouble(s(p, key)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static float f(JsonObject p, String key) {
        try {
            return Float.parseFloat(s(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> list(JsonObject p, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = p == null ? null : p.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) if (!item.isJsonNull()) list.add(item.getAsString());
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.addAll(Arrays.asList(e.getAsString().split(",")));
        }
        return list;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    static Map<String, Object> message(String text, Object data) {
        return obj("text", text, "data", data);
    }

    private static Map<String, Object> ok(String msg) {
        return message("成功", obj("status", "00", "msg", msg));
    }

    private static Map<String, Object> fail(String msg) {
        return message("失败", obj("status", "01", "msg", msg));
    }
}
