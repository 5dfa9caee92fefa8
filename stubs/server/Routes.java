// Stand-in backend routing table: every endpoint the app calls, answered from the server's data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.Server.*;

final class Routes {
    private final Server s;

    private Routes(Server s) {
        this.s = s;
    }

    static void install(Server s) {
        Routes r = new Routes(s);
        r.auth();
        r.user();
        r.config();
        r.home();
        r.market();
        r.search();
        r.live();
        r.discover();
        r.intel();
        r.shelf();
        r.monkeybook();
        r.pen();
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time (epoch seconds) as the record lists show it. */
    private static String dateTime(long seconds) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.ofEpochSecond(seconds));
    }

    /** The app's jump link that opens a web page (JumpManager's 10001). */
    private static String webLink(String url) {
        return "xueersi://com.garrora.publish.book/10001?parameters=" + o("url", url);
    }

    private JsonObject settings() {
        return s.dbObj("settings");
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    // ================= login and sessions (login presenter, BookUserManager, token work) =================

    private JsonObject newUser(String phone, boolean tourist) {
        String id = s.nextId(tourist ? str(settings(), "tourist_prefix") : "");
        JsonObject u = o("userid", id, "phone", phone, "nickname", tourist ? "游客" + id.substring(id.length() - 4) : "用户" + phone.substring(phone.length() - 4),
                "avatarUrl", s.base + "media/avatar-default.png", "gender", 0, "birthdayTime", 0, "talId", "t" + id, "isBindCard", 0,
                "registerSource", 1, "registerTime", now(), "tourist", tourist,
                "jyy", o("provinceCode", "", "provinceName", tourist ? "全国" : "", "cityCode", "", "cityName", "", "gradeId", "", "gradeName", tourist ? "全部" : ""),
                "settings", o("isIntellectRecommendOpen", true, "isSearchRecommend", true, "search_recommend", "1"), "interest_tags", new JsonArray(),
                "shelf", new JsonArray(), "deleted_books", new JsonArray(), "cart", new JsonArray(), "coupons", new JsonArray(),
                "orders", o("unpaid", 0, "waitdeliver", 0, "undeliver", 0, "progressing", 0), "learn", new JsonArray(), "gold", 0, "exp", 0, "level", 1);
        s.db.getAsJsonArray("users").add(u);
        return u;
    }

    private JsonObject userInfo(JsonObject u, String token, boolean registered) {
        JsonObject j = obj(u, "jyy");
        String phone = str(u, "phone");
        boolean tourist = isTourist(u);
        return o("userid", str(u, "userid"), "nickname", str(u, "nickname"), "avatarUrl", str(u, "avatarUrl"), "gender", num(u, "gender"),
                "birthdayTime", num(u, "birthdayTime"), "phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "talId", str(u, "talId"), "bookToken", token, "talToken", token == null ? "" : "tal-" + token, "touristStatus", tourist ? 1 : 0,
                "isRegister", registered ? 1 : 0, "registerSource", num(u, "registerSource"), "isBindCard", num(u, "isBindCard"), "userType", tourist ? 1 : 2,
                "gradeId", str(j, "gradeId"), "gradeName", str(j, "gradeName"), "provinceName", str(j, "provinceName"), "cityName", str(j, "cityName"));
    }

    /** UserDataBean: {userInfo, userJyyInfo}. */
    private JsonObject userData(JsonObject u, String token, boolean registered) {
        return o("userInfo", userInfo(u, token, registered), "userJyyInfo", obj(u, "jyy").deepCopy());
    }

    /** Logs a phone in; another live session of the same user needs confirming first (multi-device). */
    private JsonObject loginPhone(String phone, boolean confirmed) {
        JsonObject u = find(s.db.getAsJsonArray("users"), "phone", phone);
        boolean created = u == null;
        if (created) u = newUser(phone, false);
        String id = str(u, "userid");
        if (!confirmed && s.sessions.containsValue(id)) {
            String sign = s.nextId("sign");
            s.pendingLogins.put(sign, id);
            return o("need_confirm", 1, "sign", sign, "tips", "该账号已在其他设备登录，继续登录将使其他设备下线");
        }
        s.sessions.values().removeIf(id::equals);
        return userData(u, s.newToken(u), created);
    }

    private void auth() {
        s.on("POST", "passport/v1/login/sms/send", PUB, r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(E_PARAM, "手机号格式不正确");
            s.smsSent.put(phone, now());
            return o("phone", phone, "expire_seconds", num(settings(), "sms_valid_seconds"));
        });
        s.on("POST", "passport/v1/login/sms", PUB, r -> {
            String phone = r.need("phone"), code = r.need("code", "captcha", "sms_code");
            Long sent = s.smsSent.get(phone);
            if (sent == null || now() - sent > num(settings(), "sms_valid_seconds")) throw new Fail(E_CODE, "请先获取验证码");
            if (!code.equals(str(settings(), "sms_code"))) throw new Fail(E_CODE, "验证码错误");
            s.smsSent.remove(phone);
            return loginPhone(phone, false);
        });
        s.on("POST", "passport/v1/login/authorize", PUB, r -> {
            String id = s.pendingLogins.remove(r.need("sign"));
            if (id == null) throw new Fail(E_STATE, "登录确认已失效，请重新登录");
            return loginPhone(str(s.user(id), "phone"), true);
        });
        s.on("POST", "passport/v1/login/one-key", PUB, r -> {
            r.need("access_token");
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(E_PARAM, "手机号格式不正确");
            return loginPhone(phone, false);
        });
        s.on("POST", "passport/v1/login/tourist", PUB, r -> {
            String device = r.s("device_id");
            JsonObject u = device.isEmpty() ? null : find(filter(s.db.getAsJsonArray("users"), Server::isTourist), "device_id", device);
            boolean created = u == null;
            if (created) {
                u = newUser("", true);
                u.addProperty("device_id", device);
            }
            return userData(u, s.newToken(u), created);
        });
        Handler sdkLogin = r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(E_PARAM, "手机号格式不正确");
            r.need("client_id");
            JsonObject u = find(s.db.getAsJsonArray("users"), "phone", phone);
            boolean created = u == null;
            if (created) u = newUser(phone, false);
            return userData(u, s.newToken(u), created);
        };
        s.on("POST", "wx_sdk/login", PUB, sdkLogin);
        s.on("POST", "xs_sdk/login", PUB, sdkLogin);
        s.on("POST", "passport/v1/logout", LOGIN, r -> {
            s.sessions.remove(r.token);
            return o();
        });
        s.on("POST", "passport/v1/token/refresh", LOGIN, r -> {  // the old token stays valid: requests already sent with it still land
            return o("token", s.newToken(r.user), "expire_seconds", 7 * 86400);
        });
    }

    // ================= user, settings, messages, mine =================

    private void setGrade(JsonObject u, String gradeId) throws Fail {
        JsonObject g = need(s.dbObj("grade_info").getAsJsonArray("grades"), "id", gradeId, "年级");
        obj(u, "jyy").addProperty("gradeId", gradeId);
        obj(u, "jyy").addProperty("gradeName", str(g, "name"));
    }

    private void setArea(JsonObject u, String provinceCode, String cityCode) throws Fail {
        JsonObject p = need(s.db.getAsJsonArray("areas"), "code", provinceCode, "省份");
        JsonObject j = obj(u, "jyy");
        j.addProperty("provinceCode", provinceCode);
        j.addProperty("provinceName", str(p, "name"));
        if (!cityCode.isEmpty() && !cityCode.equals("0")) {
            JsonObject c = need(p.getAsJsonArray("children"), "code", cityCode, "城市");
            j.addProperty("cityCode", cityCode);
            j.addProperty("cityName", str(c, "name"));
        }
    }

    private JsonArray messagesOf(JsonObject u, String channel) {
        return filter(s.dbArr("messages.list"), m -> (str(m, "userid").isEmpty() || str(m, "userid").equals(str(u, "userid")))
                && (channel.isEmpty() || channel.equals(str(m, "channel_id"))));
    }

    /** A message as the list shows it: {id, channel_id, card_type, is_read, msg_info:{title, content, image, jump_url, created_at}}. */
    private static JsonObject msgItem(JsonObject m, JsonArray read) {
        JsonObject info = o("title", str(m, "title"), "content", str(m, "content"), "image", str(m, "image"), "jump_url", str(m, "jump_url"),
                "created_at", lng(m, "created_at"));
        return o("id", str(m, "id"), "channel_id", str(m, "channel_id"), "card_type", str(m, "image").isEmpty() ? 1 : 2,
                "is_read", contains(read, str(m, "id")) ? 1 : 0, "msg_info", info);
    }

    private void user() {
        s.on("GET", "appframe/v1/user/info", LOGIN, r -> userData(r.user, r.token, false));
        s.on("POST", "appframe/v1/user/info/update", USER, r -> {
            JsonObject u = r.user;
            if (!r.s("nickname").isEmpty()) {
                if (r.s("nickname").length() > 16) throw new Fail(E_PARAM, "昵称不能超过16个字");
                u.addProperty("nickname", r.s("nickname"));
            }
            if (!r.s("avatar_url", "avatarUrl").isEmpty()) u.addProperty("avatarUrl", r.s("avatar_url", "avatarUrl"));
            if (!r.s("gender").isEmpty()) u.addProperty("gender", r.i("gender", 0));
            if (!r.s("birthday", "birthdayTime").isEmpty()) u.addProperty("birthdayTime", r.i("birthday", r.i("birthdayTime", 0)));
            if (!r.s("grade_id", "gradeId").isEmpty()) setGrade(u, r.s("grade_id", "gradeId"));
            if (!r.s("province_code", "provinceCode").isEmpty()) setArea(u, r.s("province_code", "provinceCode"), r.s("city_code", "cityCode"));
            return userInfo(u, r.token, false);
        });
        s.on("GET", "appframe/v1/user/settings", LOGIN, r -> {
            JsonObject out = obj(r.user, "settings").deepCopy();
            out.addProperty("isNoGrade", str(obj(r.user, "jyy"), "gradeId").isEmpty());
            return out;
        });
        s.on("POST", "appframe/v1/user/setting/change", LOGIN, r -> {
            String key = r.need("key"), value = r.s("value");
            if (key.equals("is_intellect_recommend")) {
                key = "isIntellectRecommendOpen";
                value = String.valueOf(value.equals("1") || value.equals("true"));
            } else if (key.equals("search_recommend_20221210")) key = "search_recommend";
            obj(r.user, "settings").add(key, value.equals("true") || value.equals("false") ? tree(Boolean.parseBoolean(value)) : tree(value));
            return obj(r.user, "settings").deepCopy();
        });
        s.on("GET", "appframe/v1/common/grade/list", PUB, r -> s.dbObj("grade_info"));
        s.on("GET", "appframe/v1/common/area/list", PUB, r -> s.db.getAsJsonArray("areas"));
        s.on("POST", "appframe/v1/user/grade/commit", LOGIN, r -> {
            setGrade(r.user, r.need("grade_id"));
            JsonArray tags = r.list("interest_tags");
            for (JsonElement t : tags) need(s.dbObj("grade_info").getAsJsonArray("interestTags"), "id", t.getAsString(), "兴趣标签");
            r.user.add("interest_tags", tags);
            return userData(r.user, r.token, false);
        });
        s.on("POST", "appframe/v1/user/behavior/submit", LOGIN, r -> {
            if (!r.s("con_sch_grade_id").isEmpty()) setGrade(r.user, r.s("con_sch_grade_id"));
            if (!r.s("con_sch_province_code").isEmpty() && !r.s("con_sch_province_code").equals("0"))
                setArea(r.user, r.s("con_sch_province_code"), r.s("con_sch_city_code"));
            return o("jyyInfo", obj(r.user, "jyy").deepCopy());
        });
        s.on("POST", "v1/user/profile/modify", LOGIN, r -> {
            setGrade(r.user, r.need("grade_id"));
            return o();
        });
        // messages (MsgChannelListViewModel / MsgSubListViewModel)
        s.on("POST", "appframe/v1/user/message/count", LOGIN, r -> {
            JsonArray seen = arr(r.user, "exposed_messages");
            return o("notExposeTotal", filter(messagesOf(r.user, ""), m -> !contains(seen, str(m, "id"))).size());
        });
        s.on("GET", "appframe/v1/user/message/channel/list", LOGIN, r -> {
            JsonArray out = new JsonArray(), read = arr(r.user, "read_messages");
            for (JsonElement c : s.dbArr("messages.channels")) {
                JsonObject ch = c.getAsJsonObject().deepCopy();
                JsonArray msgs = messagesOf(r.user, str(ch, "channel_id"));
                ch.addProperty("unread_num", filter(msgs, m -> !contains(read, str(m, "id"))).size());
                ch.add("last_message", msgs.size() == 0 ? null : drop(msgs.get(msgs.size() - 1).getAsJsonObject(), "userid"));
                JsonArray seen = arr(r.user, "exposed_messages");
                String offset = "0";
                for (JsonElement m : msgs) if (contains(seen, str(m.getAsJsonObject(), "id"))) offset = str(m.getAsJsonObject(), "id");
                ch.addProperty("offset_msg_id", offset);
                out.add(ch);
            }
            return o("list", out);
        });
        s.on("GET", "appframe/v1/user/message/list", LOGIN, r -> {
            need(s.dbArr("messages.channels"), "channel_id", r.need("channel_id"), "消息频道");
            JsonArray all = new JsonArray(), read = arr(r.user, "read_messages");
            JsonArray msgs = messagesOf(r.user, r.s("channel_id"));
            for (int i = msgs.size() - 1; i >= 0; i--) {
                all.add(msgItem(msgs.get(i).getAsJsonObject(), read));
            }
            return page(all, r.page(), r.limit(20));
        });
        s.on("GET", "appframe/v1/user/message/unread", LOGIN, r -> {
            JsonArray out = new JsonArray(), read = arr(r.user, "read_messages");
            JsonArray msgs = messagesOf(r.user, "");
            for (int i = msgs.size() - 1; i >= 0 && out.size() < r.i("limit", 5); i--)
                if (!contains(read, str(msgs.get(i).getAsJsonObject(), "id"))) out.add(msgItem(msgs.get(i).getAsJsonObject(), read));
            return o("list", out);
        });
        s.on("POST", "appframe/v1/user/message/read", LOGIN, r -> {
            JsonArray read = arr(r.user, "read_messages");
            JsonArray msgs = r.s("id").isEmpty() ? messagesOf(r.user, r.need("channel_id"))
                    : strings(need(messagesOf(r.user, ""), "id", r.s("id"), "消息").get("id").getAsString());
            for (JsonElement m : msgs) {
                String id = m.isJsonObject() ? str(m.getAsJsonObject(), "id") : m.getAsString();
                if (!contains(read, id)) read.add(id);
            }
            return o("read", msgs.size());
        });
        s.on("POST", "appframe/v1/user/message/expose", LOGIN, r -> {
            JsonArray seen = arr(r.user, "exposed_messages");
            for (JsonElement id : r.list("ids", "id")) {
                need(messagesOf(r.user, ""), "id", id.getAsString(), "消息");
                if (!contains(seen, id.getAsString())) seen.add(id.getAsString());
            }
            return o();
        });
        // parent authorization and real name (UserRoleCheckViewModel)
        s.on("GET", "basicapi/v1/user/authorization", LOGIN, r -> {
            JsonObject a = obj(settings(), "authorization").deepCopy();
            a.addProperty("status", r.user.has("authorized") ? 1 : 0);
            return a;
        });
        s.on("POST", "basicapi/v1/user/authorization/agree", USER, r -> {
            r.user.addProperty("authorized", now());
            return o("status", 1);
        });
        s.on("POST", "basicapi/v1/user/real-name", USER, r -> {
            String name = r.need("name"), id = r.need("id_card", "idcard", "id");
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw new Fail(E_PARAM, "姓名格式不正确");
            if (!id.matches("\\d{17}[\\dXx]")) throw new Fail(E_PARAM, "身份证号格式不正确");
            r.user.add("real_name", o("name", name, "id_card", id.substring(0, 4) + "**********" + id.substring(14)));
            r.user.addProperty("isBindCard", 1);
            return o("status", 1);
        });
        s.on("GET", "basicapi/v1/user/bind-card", LOGIN, r -> o("is_bind_card", num(r.user, "isBindCard")));
        // Mine tab (KMineApi, KMineSelfApi)
        s.on("POST", "v2-9/aggregation/mine/user-info", LOGIN, r -> {
            JsonObject out = new JsonObject();
            for (String k : modules(r, "home_api", "user_api")) {
                if (k.equals("user_api")) out.add(k, userData(r.user, r.token, false));
                if (k.equals("home_api")) out.add(k, o("cart_list_num", arr(r.user, "cart").size(), "coupon_num", arr(r.user, "coupons").size(),
                        "shelf_num", arr(r.user, "shelf").size()));
            }
            return out;
        });
        s.on("POST", "aggregation/v1/mine/user-status", LOGIN, r -> {
            JsonObject out = new JsonObject();
            for (String k : modules(r, "order_status_api", "user_service_api")) {
                if (k.equals("order_status_api")) out.add(k, obj(r.user, "orders").deepCopy());
                if (k.equals("user_service_api")) out.add(k, obj(settings(), "user_service").deepCopy());
            }
            return out;
        });
        s.on("GET", "basicapi/v1/common/config", LOGIN, r -> {
            JsonElement c = obj(settings(), "common_config").get(r.need("type"));
            if (c == null) throw new Fail(E_NOT_FOUND, "配置不存在: " + r.s("type"));
            return c;
        });
        s.on("GET", "bookapi/v2/learning/mine", LOGIN, r -> {
            JsonArray learn = arr(r.user, "learn");
            Set<String> days = new LinkedHashSet<>();
            int seconds = 0;
            for (JsonElement e : learn) {
                days.add(String.valueOf(lng(e.getAsJsonObject(), "start_time") / 86400));
                seconds += num(e.getAsJsonObject(), "learn_time");
            }
            return o("learningData", list(o("title", "学习天数", "subTitle", "天", "value", String.valueOf(days.size())),
                    o("title", "学习时长", "subTitle", "分钟", "value", String.valueOf(seconds / 60)),
                    o("title", "我的图书", "subTitle", "本", "value", String.valueOf(arr(r.user, "shelf").size()))),
                    "learningReport", o("title", "查看学习报告", "url", s.base + "web/learning-report-" + str(r.user, "userid")));
        });
    }

    /** The module keys asked for (MyModuleRequest): the first array in the body, else all known ones. */
    private static List<String> modules(Req r, String... known) {
        List<String> keys = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonElement> e : r.json().entrySet())
            if (e.getValue().isJsonArray()) for (JsonElement k : e.getValue().getAsJsonArray()) keys.add(k.getAsString());
        if (r.body.isJsonArray()) for (JsonElement k : r.body.getAsJsonArray()) keys.add(k.getAsString());
        if (keys.isEmpty()) keys.addAll(List.of(known));
        return keys;
    }

    // ================= app config, update, notices, start-up dialogs (MainAPI, MainAppApi, CommonApi) =================

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean newcomer(JsonObject u) {
        return !isTourist(u) && now() - lng(u, "registerTime") < num(s.dbObj("home"), "newcomer_days") * 86400L;
    }

    private void config() {
        s.on("GET", "appframe/v1/app/config/cloud", PUB, r -> {
            JsonArray keys = r.list("keys");
            if (keys.size() == 0) return s.dbObj("cloud_config");
            JsonObject out = new JsonObject();
            for (JsonElement k : keys) if (s.dbObj("cloud_config").has(k.getAsString())) out.add(k.getAsString(), s.dbObj("cloud_config").get(k.getAsString()));
            return out;
        });
        s.on("GET", "appframe/v1/app/config/common", PUB, r -> o("domain", o("k", str(settings(), "aes_key"), "i", str(settings(), "aes_iv"),
                "m", s.enc(""), "u", s.enc("")), "gradeInfo", s.dbObj("grade_info"), "chinaArea", s.db.getAsJsonArray("areas")));
        s.on("GET", "appframe/v1/app/update", PUB, r -> {
            String current = r.s("version", "version_name");
            if (current.isEmpty()) current = r.header("client-version");
            JsonObject latest = null;
            for (JsonElement v : obj(settings(), "app_update").getAsJsonArray("versions"))
                if (latest == null || compareVersions(str(v.getAsJsonObject(), "updateVersion"), str(latest, "updateVersion")) > 0) latest = v.getAsJsonObject();
            if (latest == null || current.isEmpty() || compareVersions(str(latest, "updateVersion"), current) <= 0)
                return o("update", o("updateType", 0, "updateVersion", current));
            JsonObject up = latest.deepCopy();
            up.addProperty("updateVersion", str(latest, "updateCode"));  // the app compares version codes
            return o("update", up);
        });
        s.on("POST", "appframe/v1/notice/priority", LOGIN, r -> pick(need(settings().getAsJsonArray("notices"), "notice_id", r.need("notice_id"), "公告"),
                "notice_id", "notice_url", "agreement"));
        s.on("GET", "bookapi/v2/learning/report/number", LOGIN, r -> {
            int read = num(r.user, "report_read_count");
            int total = arr(r.user, "learn").size();
            return o("last_unread", Math.max(0, total - read), "url", s.base + "web/study-report-" + str(r.user, "userid"));
        });
        s.on("POST", "bookapi/v2/learning/report/read", LOGIN, r -> {
            r.user.addProperty("report_read_count", arr(r.user, "learn").size());
            return o();
        });
        s.on("GET", "promotion/v1/coupon/unused", LOGIN, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : arr(r.user, "coupons")) {
                JsonObject co = c.getAsJsonObject();
                if (num(co, "status") == 1 && lng(co, "expire_at") > now())
                    out.add(o("id", str(co, "uuid"), "couponTitle", str(co, "name"), "buttonText", "去使用", "jumpUrl", webLink(str(s.dbObj("cloud_config"), "coupon_list"))));
            }
            return out;
        });
        s.on("POST", "bookapi/v1/card/activate", USER, r -> {
            JsonObject code = need(settings().getAsJsonArray("activation_codes"), "code", r.need("code"), "激活码");
            if (!str(code, "used_by").isEmpty() && !str(code, "used_by").equals(str(r.user, "userid"))) throw new Fail(E_STATE, "激活码已被使用");
            code.addProperty("used_by", str(r.user, "userid"));
            String book = str(code, "book_unionid");
            if (!contains(arr(r.user, "shelf"), book)) arr(r.user, "shelf").add(book);
            remove(arr(r.user, "deleted_books"), book);
            return o("book_unionid", book);
        });
        s.on("GET", "bookapi/v1/share/info", LOGIN, r -> need(s.db.getAsJsonArray("books"), "unionid", r.need("unionid", "book_unionid"), "图书").get("share"));
        // seven-day rights and gift pop-ups (MainAppApi)
        JsonObject seven = s.dbObj("home.seven_days");
        s.on("POST", "shopapi/v3/newcomer/exp_toast", LOGIN, r -> {
            JsonObject out = seven.getAsJsonObject("official").deepCopy();
            out.addProperty("is_toast", newcomer(r.user) && !r.user.has("seven_days_confirmed"));
            return out;
        });
        s.on("POST", "shopapi/v3/newcomer/guestalert", LOGIN, r -> {
            JsonObject out = seven.getAsJsonObject("tourist").deepCopy();
            out.addProperty("is_toast", isTourist(r.user) && !r.user.has("guest_alert_confirmed"));
            return out;
        });
        s.on("POST", "shopapi/v3/newcomer/exp_toast/confirm", LOGIN, r -> {
            r.user.addProperty("seven_days_confirmed", r.i("type", 1));
            return o();
        });
        s.on("POST", "shopapi/v3/newcomer/guestalert/confirm", LOGIN, r -> {
            r.user.addProperty("guest_alert_confirmed", now());
            return o();
        });
        s.on("GET", "marketing/activity/popup/submit", LOGIN, r -> {
            String uuid = r.need("user_task_uuid");
            boolean known = false;
            for (JsonElement g : s.dbArr("home.new_user_gifts"))
                known |= find(arr(g.getAsJsonObject(), "user_tasks"), "user_task_uuid", uuid) != null;
            if (!known) throw new Fail(E_NOT_FOUND, "任务不存在: " + uuid);
            if (!contains(arr(r.user, "gift_tasks_shown"), uuid)) arr(r.user, "gift_tasks_shown").add(uuid);
            return o();
        });
    }

    // ================= home (HomeApi) =================

    private boolean forGrade(JsonObject item, String grade) {
        return grade.isEmpty() || grade.equals("0") || !item.has("grades") || contains(item.getAsJsonArray("grades"), grade);
    }

    private JsonObject goodsOf(String spu) {
        return find(s.db.getAsJsonArray("goods"), "spu_unionid", spu);
    }

    private JsonArray papers(JsonObject filterBody) {
        String grade = str(filterBody, "grade"), province = str(filterBody, "province");
        return filter(s.dbArr("home.papers"), p -> {
            if (!grade.isEmpty() && !grade.equals("0") && !grade.equals(str(p, "grade"))) return false;
            if (!province.isEmpty() && !province.equals("0") && !province.equals(str(p, "province"))) return false;
            if (!str(filterBody, "exam_type").isEmpty() && !str(filterBody, "exam_type").equals(str(p.getAsJsonObject("exam_type"), "exam_type_id")))
                return false;
            return true;
        });
    }

    private JsonObject paperList(JsonObject filterBody) {
        JsonArray list = new JsonArray();
        for (JsonElement p : papers(filterBody)) list.add(drop(p.getAsJsonObject(), "grade", "province"));
        return o("list", list, "other_desc", list.size() == 0 ? "暂无符合条件的试卷" : "没有更多了");
    }

    private JsonObject couponSection(JsonObject u) {
        JsonArray list = new JsonArray();
        boolean all = true;
        for (JsonElement e : s.db.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("newcomer").getAsBoolean()) continue;
            JsonObject got = find(arr(u, "coupons"), "promotion_id", str(p, "promotion_id"));
            all &= got != null;
            boolean percent = str(p, "action_type").equals("percent_discount");  // action 1: amount in 折, 2: amount in cents
            list.add(o("plan_id", str(p, "promotion_id"), "code", str(p, "code"), "uuid", got == null ? "" : str(got, "uuid"), "amount", percent ? num(p, "action_value") / 10.0 : num(p, "action_value"),
                    "name", str(p, "name"), "desc", str(p, "desc"), "group_id", str(p, "group_id"), "action", percent ? 1 : 2, "status", got == null ? 2 : 1, "type", 0));
        }
        long left = lng(u, "registerTime") + num(s.dbObj("home"), "newcomer_days") * 86400L - now();
        return o("coupon_countdown", Math.max(0, left), "coupon_list", list, "is_receive", all ? 1 : 0, "user_coupon_status", u.has("coupon_status") ? num(u, "coupon_status") : newcomer(u) ? 1 : 0);
    }

    private void home() {
        s.on("POST", "appframe/v1/app/config/home", PUB, r -> s.dbArr("home.config"));
        s.on("POST", "v2-10/aggregation/home/banner-conf", LOGIN, r -> {
            String grade = r.s("grade");
            JsonObject mods = s.dbObj("home.modules"), out = new JsonObject();
            for (JsonElement k : r.list("module_keys")) {
                JsonElement m = mods.get(k.getAsString());
                if (m == null) continue;
                if (m.isJsonObject() && m.getAsJsonObject().has("list")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement it : filter(m.getAsJsonObject().getAsJsonArray("list"), it -> forGrade(it, grade)))
                        list.add(drop(it.getAsJsonObject(), "grades"));
                    out.add(k.getAsString(), o("list", list));
                } else out.add(k.getAsString(), m.deepCopy());
            }
            return out;
        });
        s.on("POST", "v2-9/aggregation/home/business-data", LOGIN, r -> {
            String grade = r.s("grade");
            JsonObject out = new JsonObject();
            for (JsonElement k : r.list("module_keys")) {
                String key = k.getAsString();
                JsonObject cfg = find(s.dbArr("home.config"), "module_key", key);
                String type = cfg == null ? key : str(cfg, "module_type");
                if (type.equals("booklist_daily") || type.equals("booklist_special")) {
                    JsonArray lists = new JsonArray();
                    for (JsonElement b : filter(s.dbArr("home.booklists"), b -> str(b, "type").equals(type) && forGrade(b, grade))) {
                        JsonObject bl = b.getAsJsonObject();
                        JsonArray items = new JsonArray();
                        for (JsonElement spu : bl.getAsJsonArray("spus")) {
                            JsonObject g = goodsOf(spu.getAsString());
                            if (g != null) items.add(o("spu_unionid", str(g, "spu_unionid"), "spu_name", str(g, "spu_name"), "sell_price", minPrice(g, "sale_price_cent"),
                                    "cover_url", g.getAsJsonArray("head_picture").get(0), "recommend_desc", str(g, "desc")));
                        }
                        lists.add(o("name", str(bl, "name"), "list", items, "count", items.size(), "show_time", lng(bl, "show_time"), "booklist_unionid", str(bl, "booklist_unionid"),
                                "more_jump_url", s.base + "web/booklist-" + str(bl, "booklist_unionid"), "detail_jump_url", s.base + "web/booklist-" + str(bl, "booklist_unionid"),
                                "recommend_desc", str(bl, "recommend_desc")));
                    }
                    out.add(key, lists);
                } else if (type.equals("marketing_module")) {
                    JsonArray cards = new JsonArray();
                    for (JsonElement m : s.dbArr("home.marketing")) {
                        JsonArray items = new JsonArray();
                        for (JsonElement spu : m.getAsJsonObject().getAsJsonArray("spus")) {
                            JsonObject g = goodsOf(spu.getAsString());
                            if (g != null) items.add(o("spu_unionid", str(g, "spu_unionid"), "name", str(g, "spu_name"), "img", g.getAsJsonArray("head_picture").get(0),
                                    "min_sale_price", minPrice(g, "sale_price_cent")));
                        }
                        JsonObject mk = m.getAsJsonObject();
                        cards.add(o("location", num(mk, "location"), "name", str(mk, "name"), "jump_url", str(mk, "jump_url"), "type", 1,
                                "goods_card", o("title_img", str(mk, "title_img"), "goods", items)));
                    }
                    out.add(key, cards);
                } else if (type.equals("new_user")) {
                    out.add(key, newUserGifts(r.user));
                } else if (type.equals("new_paper_position")) {
                    out.add(key, o("paper_config", s.dbObj("home.paper_config"), "paper_list", paperList(r.json())));
                }
            }
            return out;
        });
        s.on("POST", "aggregationapi/v1/paper/home", LOGIN, r -> paperList(r.json()));
        s.on("POST", "v2-9/aggregation/home/paper-area", LOGIN, r -> o("paper_config", s.dbObj("home.paper_config"), "paper_list", paperList(r.json())));
        s.on("POST", "srapi/referral/index/referral", LOGIN, r -> {
            String grade = str(obj(r.user, "jyy"), "gradeId");
            JsonArray goods = filter(s.db.getAsJsonArray("goods"), g -> forGrade(g, grade));
            if (goods.size() == 0) goods = s.db.getAsJsonArray("goods");
            List<JsonObject> sorted = sorted(goods, Comparator.comparingInt((JsonObject g) -> -num(g, "sales_volume")));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject g : sorted) items.add(card(g, r.user));
            for (JsonElement ad : s.dbArr("home.recommend_adverts"))
                items.add(Math.min(num(ad.getAsJsonObject(), "after"), items.size()), drop(ad.getAsJsonObject(), "after"));
            return page(list(items.toArray(new JsonElement[0])), r.page(), r.limit(20));
        });
        s.on("POST", "shopapi/v2/sku/default", LOGIN, r -> {
            JsonObject g = needGoods(r.need("spu_unionid"));
            JsonObject sku = defaultSku(g);
            return o("spu_unionid", str(g, "spu_unionid"), "sku_unionid", str(sku, "sku_unionid"), "sale_stock", str(sku, "sale_stock"));
        });
        s.on("POST", "appframe/v1/ad/open-publicity/list", PUB, r -> {
            long t = now();
            JsonArray list = new JsonArray();
            for (JsonElement a : filter(s.dbArr("home.splash"), a -> lng(a, "start_time") <= t && t < lng(a, "end_time"))) list.add(a);
            return o("list", list);
        });
        s.on("POST", "appframe/v1/ad/open-publicity/click", PUB, r -> {
            String type = r.need("ad_type"), id = r.need("ad_id");
            JsonObject ad = find(type.equals("1") ? s.dbArr("home.spread") : s.dbArr("home.splash"), "id", id);
            if (ad == null) ad = need(s.dbArr(type.equals("1") ? "home.splash" : "home.spread"), "id", id, "广告");
            ad.addProperty("clicks", num(ad, "clicks") + 1);
            return o("id", id, "click_type", r.s("click_type"), "clicks", num(ad, "clicks"));
        });
        s.on("POST", "appframe/v1/ad/publicity/list", LOGIN, r -> page(filter(s.dbArr("home.spread"),
                a -> !str(a, "show_client").equals("ios")), r.page(), r.limit(10)));
        s.on("POST", "appframe/v1/app/config/bottom-bar", PUB, r -> s.dbObj("home.bottom_bar"));
        s.on("POST", "activityapi/v1/coupon/newcomer/home", LOGIN, r -> couponSection(r.user));
        s.on("POST", "marketing/activity/new-user", LOGIN, r -> {
            JsonObject out = new JsonObject();
            for (JsonElement k : r.list("module_keys")) if (k.getAsString().equals("hp_new_user")) out.add("hp_new_user", newUserGifts(r.user));
            return out;
        });
    }

    /** A study task's (or sub-task's) state for the user: finished once every content in it was learned, noticed once its popup was shown. */
    private static boolean taskState(JsonObject user, JsonObject t) {
        boolean done = true;
        for (JsonElement c : arr(t, "content_ids")) done &= find(arr(user, "learn"), "content_id", c.getAsString()) != null;
        t.addProperty("finish_status", done ? 1 : 0);
        t.addProperty("is_noticed", contains(arr(user, "tasks_noticed"), str(t, "user_task_uuid")) ? 1 : 0);
        return done;
    }

    /** New-user gifts: only in a registered user's first days, without the tasks already shown. */
    private JsonArray newUserGifts(JsonObject u) {
        JsonArray out = new JsonArray();
        if (!newcomer(u)) return out;
        for (JsonElement g : s.dbArr("home.new_user_gifts")) {
            JsonObject gift = g.getAsJsonObject().deepCopy();
            gift.add("user_tasks", filter(arr(gift, "user_tasks"), t -> !contains(arr(u, "gift_tasks_shown"), str(t, "user_task_uuid"))));
            if (gift.getAsJsonArray("user_tasks").size() > 0) out.add(gift);
        }
        return out;
    }

    // ================= goods, coupons, cart (MarketAPI, HomeApi, FakeLiveAPI) =================

    private static List<JsonObject> sorted(JsonArray a, Comparator<JsonObject> c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        l.sort(c);
        return l;
    }

    private static long minPrice(JsonObject g, String field) {
        long m = Long.MAX_VALUE;
        for (JsonElement k : g.getAsJsonArray("sku_list")) m = Math.min(m, num(k.getAsJsonObject(), field));
        return m == Long.MAX_VALUE ? 0 : m;
    }

    private static long maxPrice(JsonObject g, String field) {
        long m = 0;
        for (JsonElement k : g.getAsJsonArray("sku_list")) m = Math.max(m, num(k.getAsJsonObject(), field));
        return m;
    }

    private static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement k : g.getAsJsonArray("sku_list")) n += num(k.getAsJsonObject(), "sale_stock");
        return n;
    }

    private static JsonObject defaultSku(JsonObject g) {
        for (JsonElement k : g.getAsJsonArray("sku_list")) if (num(k.getAsJsonObject(), "sale_stock") > 0) return k.getAsJsonObject();
        return g.getAsJsonArray("sku_list").get(0).getAsJsonObject();
    }

    private JsonObject needGoods(String spu) throws Fail {
        return need(s.db.getAsJsonArray("goods"), "spu_unionid", spu, "商品");
    }

    /** [goods, sku] of a SKU id. */
    private JsonObject[] needSku(String sku) throws Fail {
        for (JsonElement g : s.db.getAsJsonArray("goods")) {
            JsonObject k = find(g.getAsJsonObject().getAsJsonArray("sku_list"), "sku_unionid", sku);
            if (k != null) return new JsonObject[]{g.getAsJsonObject(), k};
        }
        throw new Fail(E_NOT_FOUND, "商品规格不存在: " + sku);
    }

    /** GoodsRecommendBean of one goods. */
    private JsonObject card(JsonObject g, JsonObject u) {
        JsonArray tags = new JsonArray(), promo = new JsonArray();
        for (JsonElement t : g.getAsJsonArray("tag")) tags.add(o("tag_key", t.getAsString(), "tag_name", t.getAsString(), "tag_pic", "", "tag_type", 1));
        for (JsonElement p : couponsFor(g)) promo.add(o("tag_key", str(p.getAsJsonObject(), "code"), "tag_name", str(p.getAsJsonObject(), "name"), "tag_pic", "", "tag_type", 4));
        long price = minPrice(g, "sale_price_cent");
        return o("head_picture", g.getAsJsonArray("head_picture").get(0), "original_price", minPrice(g, "line_price_cent"), "selling_price", price,
                "predict_price", price - bestDiscount(g, price, u), "spu_unionid", str(g, "spu_unionid"), "spu_name", str(g, "spu_name"), "desc", str(g, "desc"),
                "option_tag", str(g, "subject"), "tag", tags, "tag_promotion", promo, "video", g.getAsJsonArray("video"), "data_type", 0);
    }

    private JsonArray couponsFor(JsonObject g) {
        return filter(s.db.getAsJsonArray("promotions"), p -> !p.get("newcomer").getAsBoolean()
                && (p.getAsJsonArray("spus").size() == 0 || contains(p.getAsJsonArray("spus"), str(g, "spu_unionid"))));
    }

    private static long discount(JsonObject coupon, long total) {
        if (total < num(coupon, "rule_value")) return 0;
        long v = num(coupon, "action_value");
        return str(coupon, "action_type").equals("percent_discount") ? total * (100 - v) / 100 : Math.min(v, total);
    }

    /** The best discount among the coupons of the goods that the user holds unused and unexpired or can still take. */
    private long bestDiscount(JsonObject g, long price, JsonObject u) {
        long best = 0;
        for (JsonElement p : couponsFor(g))
            if (issuable(p.getAsJsonObject(), u) > 0 || u != null && filter(arr(u, "coupons"), c -> str(c, "promotion_id").equals(str(p.getAsJsonObject(), "promotion_id")) && num(c, "status") == 1 && lng(c, "expire_at") > now()).size() > 0)
                best = Math.max(best, discount(p.getAsJsonObject(), price));
        return best;
    }

    /** 0 none left, 1 can take, 2 taken and can take more, 3 taken up to the limit. */
    private int issuable(JsonObject p, JsonObject u) {
        if (num(p, "issued") >= num(p, "total_quantity")) return 0;
        int mine = u == null ? 0 : filter(arr(u, "coupons"), c -> str(c, "promotion_id").equals(str(p, "promotion_id"))).size();
        return mine == 0 ? 1 : mine < num(p, "per_shopper_limit") ? 2 : 3;
    }

    private JsonObject takeCoupon(JsonObject u, String id, String code, int channel) throws Fail {
        JsonObject p = need(s.db.getAsJsonArray("promotions"), "promotion_id", id, "优惠券");
        if (!code.isEmpty() && !code.equals(str(p, "code"))) throw new Fail(E_NOT_FOUND, "优惠码不正确");
        if (!contains(p.getAsJsonArray("issued_channels"), String.valueOf(channel))) throw new Fail(E_STATE, "该渠道不可领取此券");
        int st = issuable(p, u);
        if (st == 0) throw new Fail(E_STATE, "优惠券已领完");
        if (st == 3) throw new Fail(E_STATE, "已达领取上限");
        long t = now();
        long expire = str(p, "effective_type").equals("day_limit") ? t + num(p, "effective_day_limit") * 86400L : lng(p, "expire_at");
        JsonObject c = o("uuid", s.nextId("cp"), "mall_id", 1, "name", str(p, "name"), "user_id", num(u, "userid"), "promotion_id", num(p, "promotion_id"),
                "issued_type", 1, "issued_channel", channel, "issued_at", String.valueOf(t), "effective_at", String.valueOf(t), "expire_at", String.valueOf(expire), "status", 1);
        arr(u, "coupons").add(c);
        p.addProperty("issued", num(p, "issued") + 1);
        return c;
    }

    private JsonObject goodsDetail(JsonObject g, JsonObject u) {
        JsonObject main = drop(g, "activity_data", "teacher_choose", "extend_data", "crowd_label", "spu_tags", "subject", "tag", "services",
                "sales_volume", "spu_level", "grades", "desc");
        int stock = stock(g);
        main.addProperty("stock", stock);
        main.addProperty("sale_status", stock > 0 ? num(g, "sale_status") : 1);
        main.addProperty("sale_status_text", stock > 0 ? "立即购买" : "已售罄");
        main.addProperty("max_sku_sale_price", maxPrice(g, "sale_price_cent"));
        main.addProperty("min_sku_sale_price", minPrice(g, "sale_price_cent"));
        main.addProperty("max_sku_line_price", maxPrice(g, "line_price_cent"));
        main.addProperty("min_sku_line_price", minPrice(g, "line_price_cent"));
        for (JsonElement k : main.getAsJsonArray("sku_list")) {  // the price after the best coupon, as the goods card shows it
            long price = num(k.getAsJsonObject(), "sale_price_cent");
            k.getAsJsonObject().addProperty("promotion_price_cent", price - bestDiscount(g, price, u));
        }
        main.add("default_selected_sku", find(main.getAsJsonArray("sku_list"), "sku_unionid", str(defaultSku(g), "sku_unionid")).deepCopy());
        JsonObject extend = g.getAsJsonObject("extend_data").deepCopy();
        JsonArray discounts = new JsonArray();
        for (JsonElement b : filter(s.db.getAsJsonArray("base_promotions"), b -> contains(b.getAsJsonArray("spus"), str(g, "spu_unionid"))))
            discounts.add(o("group", num(b.getAsJsonObject(), "group"), "promotion_id", num(b.getAsJsonObject(), "id"), "tag", str(b.getAsJsonObject(), "name"),
                    "type", num(b.getAsJsonObject(), "type"), "receive_satatus", 0, "promotion_type", 3, "promotion_code", str(b.getAsJsonObject(), "code")));
        for (JsonElement p : couponsFor(g))
            discounts.add(o("group", 0, "promotion_id", num(p.getAsJsonObject(), "promotion_id"), "tag", str(p.getAsJsonObject(), "name"), "type", 0,
                    "receive_satatus", issuable(p.getAsJsonObject(), u) >= 2 ? 1 : 0, "promotion_type", 4, "promotion_code", str(p.getAsJsonObject(), "code")));
        extend.add("discount_list", discounts);
        return o("main_data", main, "activity_data", g.get("activity_data"), "teacher_choose", g.get("teacher_choose"), "extend_data", extend,
                "crowd_label", g.get("crowd_label"), "spu_tags", g.get("spu_tags"), "config", s.dbObj("cloud_config").get("goods_config"));
    }

    private JsonObject liveGoods(JsonObject g, boolean pictureList) {
        return o("spu_id", str(g, "spu_id"), "spu_unionid", str(g, "spu_unionid"), "spu_name", str(g, "spu_name"),
                "max_sku_sale_price", String.valueOf(maxPrice(g, "sale_price_cent")), "min_sku_sale_price", String.valueOf(minPrice(g, "sale_price_cent")),
                "max_sku_line_price", String.valueOf(maxPrice(g, "line_price_cent")), "min_sku_line_price", String.valueOf(minPrice(g, "line_price_cent")),
                "sale_status", String.valueOf(stock(g) > 0 ? num(g, "sale_status") : 1), "spu_status", str(g, "spu_status"), "stock", String.valueOf(stock(g)),
                "product_type", str(g, "product_type"), "status", "1", "smart_type", "0",
                "head_picture", pictureList ? g.get("head_picture") : g.getAsJsonArray("head_picture").get(0));
    }

    private void market() {
        Handler detail = r -> goodsDetail(needGoods(r.need("spu_unionid")), r.user);
        s.on("POST", "shopapi/v2/goods/detail", PUB, detail);
        s.on("POST", "promotion/v2/product/promotion/list", PUB, r -> {
            JsonObject g = needGoods(r.need("spu_unionid"));
            JsonArray base = new JsonArray(), coupons = new JsonArray();
            for (JsonElement b : filter(s.db.getAsJsonArray("base_promotions"), b -> contains(b.getAsJsonArray("spus"), str(g, "spu_unionid"))))
                base.add(drop(b.getAsJsonObject(), "spus"));
            for (JsonElement e : couponsFor(g)) {
                JsonObject p = e.getAsJsonObject();
                JsonObject coupon = pick(p, "promotion_id", "name", "action_type", "action_value", "rule_name", "rule_value", "effective_type", "effective_at",
                        "expire_at", "effective_day_limit", "per_shopper_limit");
                coupon.addProperty("issued_channel", 2);
                if (str(p, "action_type").equals("percent_discount")) coupon.addProperty("action_value", String.valueOf(num(p, "action_value") / 100.0));
                coupons.add(o("coupon", coupon, "promotion", o("id", num(p, "promotion_id"), "code", str(p, "code"), "name", str(p, "name"),
                        "per_shopper_limit", num(p, "per_shopper_limit")), "user_coupon_statistics", o("issuable_status", issuable(p, r.user),
                        "total_quantity", filter(arr(r.user == null ? new JsonObject() : r.user, "coupons"), c -> str(c, "promotion_id").equals(str(p, "promotion_id"))).size(),
                        "available_quantity", num(p, "total_quantity") - num(p, "issued"))));
            }
            return o("base_promotions", base, "coupon_promotions", coupons);
        });
        s.on("POST", "promotion/v1/coupon/accept", USER, r -> {
            JsonArray list = new JsonArray();
            list.add(takeCoupon(r.user, r.need("promotion_id"), r.s("promotion_code"), r.i("issued_channel", 2)));
            return o("coupons", list);
        });
        s.on("POST", "promotion/v1/coupon/accept/batch", USER, r -> {
            JsonArray ids = r.list("promotion_ids"), codes = r.list("promotion_codes"), got = new JsonArray();
            String last = "优惠券不存在";
            for (int i = 0; i < ids.size(); i++) {
                try {
                    got.add(takeCoupon(r.user, ids.get(i).getAsString(), i < codes.size() ? codes.get(i).getAsString() : "", r.i("issued_channel", 5)));
                } catch (Fail f) {
                    last = f.getMessage();
                }
            }
            if (got.size() == 0) throw new Fail(E_STATE, last);
            return o("coupons", got);
        });
        s.on("POST", "shopapi/v2/cart/add", USER, r -> {
            JsonArray items = r.list("sku_info");
            if (items.size() == 0) throw new Fail(E_PARAM, "缺少参数: sku_info");
            JsonArray cart = arr(r.user, "cart");
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject[] gs = needSku(str(it, "sku_unionid"));
                int n = Math.max(1, num(it, "goods_num"));
                JsonObject line = find(cart, "sku_unionid", str(it, "sku_unionid"));
                int have = line == null ? 0 : num(line, "goods_num");
                if (have + n > num(gs[1], "sale_stock")) throw new Fail(E_STATE, "库存不足");
                if (line == null) cart.add(o("id", Long.parseLong(s.nextId("")), "sku_unionid", str(it, "sku_unionid"),
                        "spu_unionid", str(gs[0], "spu_unionid"), "goods_num", n, "sale_stock", num(gs[1], "sale_stock"), "cart_goods_status", 1));
                else line.addProperty("goods_num", have + n);
            }
            return o("check_status", 1, "check_status_name", "加入购物车成功", "list", cart.deepCopy(), "promotion_info", null);
        });
        s.on("GET", "shopapi/v1/cart/quantity", LOGIN, r -> {
            int total = 0;
            for (JsonElement e : arr(r.user, "cart")) total += num(e.getAsJsonObject(), "goods_num");
            return o("cart_list_num", arr(r.user, "cart").size(), "goods_total_num", total);
        });
        s.on("POST", "shopapi/v2/goods/confirm", USER, r -> {
            JsonArray items = r.list("sku_info"), lines = new JsonArray();
            if (items.size() == 0) throw new Fail(E_PARAM, "缺少参数: sku_info");
            long total = 0;
            List<String> spus = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject[] gs = needSku(str(it, "sku_unionid"));
                int n = Math.max(1, num(it, "goods_num"));
                if (n > num(gs[1], "sale_stock")) throw new Fail(E_STATE, "库存不足: " + str(gs[0], "spu_name"));
                long price = num(gs[1], "sale_price_cent");
                total += price * n;
                spus.add(str(gs[0], "spu_unionid"));
                lines.add(o("sku_unionid", str(it, "sku_unionid"), "spu_unionid", str(gs[0], "spu_unionid"), "spu_name", str(gs[0], "spu_name"),
                        "goods_num", n, "sale_price_cent", price, "subtotal_cent", price * n));
            }
            long off = 0;
            String used = "";
            for (JsonElement id : r.list("coupon_promotionids")) {
                JsonObject mine = find(arr(r.user, "coupons"), "promotion_id", id.getAsString());
                JsonObject p = find(s.db.getAsJsonArray("promotions"), "promotion_id", id.getAsString());
                if (mine == null || p == null || num(mine, "status") != 1) continue;
                boolean fits = p.getAsJsonArray("spus").size() == 0;
                for (String spu : spus) fits |= contains(p.getAsJsonArray("spus"), spu);
                long d = fits ? discount(p, total) : 0;
                if (d > off) {
                    off = d;
                    used = id.getAsString();
                }
            }
            String token = s.nextId("order");
            return o("check_status", 1, "order_token", token, "sku_list", lines, "goods_total_price", total, "coupon_discount", off,
                    "coupon_promotion_id", used, "pay_price", total - off, "source_id", r.s("source_id"),
                    "confirm_url", str(s.dbObj("cloud_config"), "order_confirm_list") + "?order_token=" + token);
        });
        s.on("POST", "shopapi/v2/goods/search", PUB, r -> {
            String self = r.s("spu_unionid");
            JsonObject me = goodsOf(self);
            String name = r.s("spu_name");
            List<JsonObject> l = sorted(filter(s.db.getAsJsonArray("goods"), g -> !str(g, "spu_unionid").equals(self)),
                    Comparator.comparingInt((JsonObject g) -> (me != null && str(g, "category_two").equals(str(me, "category_two"))) ? 0 : 1)
                            .thenComparingInt(g -> !name.isEmpty() && str(g, "subject").length() > 0 && name.contains(str(g, "subject")) ? 0 : 1)
                            .thenComparingInt(g -> -num(g, "sales_volume")));
            JsonArray cards = new JsonArray();
            for (JsonObject g : l) cards.add(card(g, r.user));
            return page(cards, r.page(), r.limit(20));
        });
    }

    // ================= search (SearchApi) =================

    private static boolean matches(JsonObject g, String kw) {
        if (kw.isEmpty()) return true;
        String text = (str(g, "spu_name") + " " + str(g, "subject") + " " + str(g, "tag") + " " + str(g, "desc")).toLowerCase();
        for (String w : kw.toLowerCase().trim().split("\\s+")) if (!text.contains(w)) return false;
        return true;
    }

    /**
     * A category with the filter type of its level (the request's category_one..three), its children likewise; a first-level
     * one offers its children as its second-level filters (screen, and screenStr, the text the filter drawer reads).
     */
    private static void categoryType(JsonObject c) {
        c.addProperty("type", new String[]{"category_one", "category_two", "category_three"}[num(c, "level") - 1]);
        for (JsonElement k : arr(c, "children")) categoryType(k.getAsJsonObject());
        if (num(c, "level") == 1) {
            c.add("screen", list(o("name", str(c, "name"), "list", c.get("children"))));
            c.addProperty("screenStr", c.get("screen").toString());
        }
    }

    private void search() {
        s.on("POST", "srapi/search/suggest/term", PUB, r -> {
            String kw = r.need("key_word").toLowerCase();
            Set<String> out = new LinkedHashSet<>();
            for (JsonElement t : s.dbArr("search.terms")) if (t.getAsString().toLowerCase().contains(kw)) out.add(t.getAsString());
            for (JsonElement g : s.db.getAsJsonArray("goods")) if (str(g.getAsJsonObject(), "spu_name").toLowerCase().contains(kw)) out.add(str(g.getAsJsonObject(), "spu_name"));
            JsonArray list = new JsonArray();
            for (String t : out) if (list.size() < 10) list.add(t);
            return o("list", list);
        });
        s.on("POST", "srapi/search/index/screen", PUB, r -> {
            JsonObject f = s.dbObj("search.filter").deepCopy();
            for (JsonElement e : f.getAsJsonObject("service").getAsJsonArray("list")) e.getAsJsonObject().addProperty("type", "tag");
            for (JsonElement e : f.getAsJsonObject("category").getAsJsonArray("list")) categoryType(e.getAsJsonObject());
            return f;
        });
        s.on("POST", "srapi/search/recommend/term", PUB, r -> o("hp_search", s.dbArr("search.hot")));
        s.on("POST", "srapi/search/index/search", PUB, r -> {
            String kw = r.s("key_word");
            JsonObject base = r.json().has("base") && r.json().get("base").isJsonObject() ? r.json().getAsJsonObject("base") : new JsonObject();
            JsonObject price = base.has("price") && base.get("price").isJsonObject() ? base.getAsJsonObject("price") : new JsonObject();
            JsonObject cat = base.has("category") && base.get("category").isJsonObject() ? base.getAsJsonObject("category") : new JsonObject();
            int min = num(price, "min"), max = num(price, "max");  // cents
            JsonArray tags = r.list("tag");  // the chosen services (包邮 …)
            JsonArray hits = filter(s.db.getAsJsonArray("goods"), g -> {
                if (!matches(g, kw)) return false;
                long p = minPrice(g, "sale_price_cent");
                if (p < min || (max > 0 && p > max)) return false;
                for (JsonElement t : tags) if (!contains(g.getAsJsonArray("services"), t.getAsString())) return false;
                for (String level : new String[]{"category_one", "category_two", "category_three"})
                    if (cat.has(level) && cat.get(level).isJsonArray() && cat.getAsJsonArray(level).size() > 0 && !contains(cat.getAsJsonArray(level), str(g, level)))
                        return false;
                return true;
            });
            JsonObject sort = r.json().has("sort") && r.json().get("sort").isJsonObject() ? r.json().getAsJsonObject("sort") : new JsonObject();
            String byPrice = str(sort, "sales_volume"), byLevel = str(sort, "spu_level");
            Comparator<JsonObject> c = Comparator.comparingInt((JsonObject g) -> -num(g, "sales_volume"));
            if (byPrice.equals("asc")) c = Comparator.comparingLong((JsonObject g) -> minPrice(g, "sale_price_cent"));
            if (byPrice.equals("desc")) c = Comparator.comparingLong((JsonObject g) -> -minPrice(g, "sale_price_cent"));
            if (!byLevel.isEmpty()) c = Comparator.comparingDouble((JsonObject g) -> (byLevel.equals("asc") ? 1 : -1) * g.get("spu_level").getAsDouble());
            JsonArray cards = new JsonArray();
            for (JsonObject g : sorted(hits, c)) cards.add(card(g, r.user));
            return page(cards, r.page(), r.limit(20));
        });
    }

    // ================= fake live rooms (FakeLiveAPI) =================

    private JsonObject room(String id) throws Fail {
        return need(s.dbArr("live.rooms"), "id", id, "直播间");
    }

    private void live() {
        s.on("POST", "activityapi/v1/live/room/list", LOGIN, r -> {
            boolean weekFirst = r.i("is_week_first", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject room : sorted(s.dbArr("live.rooms"), Comparator.comparingInt((JsonObject m) -> weekFirst && m.get("week_first").getAsBoolean() ? 0 : 1)))
                list.add(drop(room, "goods", "act_id", "week_first"));
            JsonObject first = list.size() == 0 ? null : find(s.dbArr("live.rooms"), "id", str(list.get(0).getAsJsonObject(), "id"));
            return o("list", list, "activity_id", first == null ? "" : str(first, "act_id"));
        });
        s.on("POST", "activityapi/v1/live/comment/pull", LOGIN, r -> {
            String id = str(room(r.need("room_id")), "id");
            int last = r.i("last_comment_id", 0), max = last;
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(s.dbObj("live.comments"), id)) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "id") > last) {
                    list.add(pick(c, "user_id", "user_name", "comment"));
                    max = Math.max(max, num(c, "id"));
                }
            }
            return o("list", list, "last_comment_id", String.valueOf(max), "refresh_time", 5);
        });
        s.on("POST", "activityapi/v1/live/comment/sub", USER, r -> {
            String id = str(room(r.need("room_id")), "id"), text = r.need("comment");
            long nowMs = System.currentTimeMillis();
            if (num(r.user, "muted_until_s") > now())
                return o("send_type", "2", "send_message", "你已被禁言", "prohibition_duration", String.valueOf(num(r.user, "muted_until_s") - now()),
                        "prohibition_time", String.valueOf(num(r.user, "muted_until_s") * 1000L));
            for (JsonElement w : s.dbArr("live.banned_words"))
                if (text.contains(w.getAsString())) {
                    int secs = num(s.dbObj("live"), "mute_seconds");
                    r.user.addProperty("muted_until_s", now() + secs);
                    return o("send_type", "2", "send_message", "发言包含违规内容，已被禁言" + secs / 60 + "分钟", "prohibition_duration", String.valueOf(secs),
                            "prohibition_time", String.valueOf(nowMs + secs * 1000L));
                }
            JsonArray comments = arr(s.dbObj("live.comments"), id);
            int next = comments.size() == 0 ? 1 : num(comments.get(comments.size() - 1).getAsJsonObject(), "id") + 1;
            comments.add(o("id", next, "user_id", str(r.user, "userid"), "user_name", str(r.user, "nickname"), "comment", text));
            return o("send_type", "1", "send_message", "", "prohibition_duration", "0", "prohibition_time", "0");
        });
        s.on("POST", "activityapi/v1/live/goods/list", LOGIN, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement spu : room(r.need("room_id")).getAsJsonArray("goods")) {
                JsonObject g = goodsOf(spu.getAsString());
                if (g != null) list.add(liveGoods(g, false));
            }
            return o("list", list);
        });
        s.on("POST", "shopapi/v2/spu/detail/live", LOGIN, r -> liveGoods(needGoods(r.need("spu_unionid")), true));
        s.on("POST", "activityapi/v1/live/coupon/list", LOGIN, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.list("coupon_ids")) {
                JsonObject p = find(s.db.getAsJsonArray("promotions"), "promotion_id", id.getAsString());
                if (p == null) continue;
                int st = issuable(p, r.user);
                String eff = str(p, "effective_type").equals("day_limit") ? "领取后" + num(p, "effective_day_limit") + "天内有效" : "限时有效";
                out.add(o("coupon_amount", str(p, "action_type").equals("percent_discount") ? num(p, "action_value") / 100.0 : num(p, "action_value"),
                        "coupon_desc", str(p, "desc"), "coupon_effective", eff, "coupon_status", st == 1 ? 0 : st == 0 ? 2 : 1, "coupon_title", str(p, "name"),
                        "coupon_type", str(p, "action_type").equals("percent_discount") ? 1 : 2, "issued_channel", "5", "promotion_code", str(p, "code"),
                        "promotion_id", num(p, "promotion_id")));
            }
            return out;
        });
        s.on("POST", "activityapi/v1/activity/activity/info", LOGIN, r -> {
            JsonObject a = need(s.dbArr("live.activities"), "act_id", r.need("act_id"), "活动");
            boolean over = now() >= lng(a, "end");
            JsonObject out = pick(a, "wx_src_id", "program_path", "wx_env", "retention_pic", "activityId");
            out.addProperty("is_expired", over);
            out.addProperty("act_status", over ? 2 : now() >= lng(a, "start") ? 1 : 0);
            return out;
        });
    }

    // ================= discover (KDisCoverApi) =================

    private static JsonObject albumCard(JsonObject a) {
        return drop(a, "grade_id", "banner");
    }

    private void discover() {
        s.on("GET", "bookapi/v2/album/index", LOGIN, r -> {
            String grade = r.s("grade_id");  // a user with no grade (a tourist) sends none: every grade's albums
            JsonArray albums = filter(s.dbArr("discover.albums"), a -> grade.isEmpty() || str(a, "grade_id").equals(grade)), banner = new JsonArray(), subjects = new JsonArray();
            for (JsonElement a : albums) if (a.getAsJsonObject().get("banner").getAsBoolean()) banner.add(albumCard(a.getAsJsonObject()));
            for (JsonElement sub : s.dbArr("discover.subjects")) {
                JsonArray list = new JsonArray();
                for (JsonElement a : filter(albums, a -> str(a, "subject_id").equals(str(sub.getAsJsonObject(), "id")))) list.add(albumCard(a.getAsJsonObject()));
                if (list.size() > 0) subjects.add(o("id", num(sub.getAsJsonObject(), "id"), "name", str(sub.getAsJsonObject(), "name"), "list", list));
            }
            return o("banner", banner, "subject", subjects);
        });
        s.on("GET", "bookapi/v2/album/list", LOGIN, r -> {
            String grade = r.s("grade_id"), subject = r.need("subject_id");
            need(s.dbArr("discover.subjects"), "id", subject, "学科");
            JsonArray albums = filter(s.dbArr("discover.albums"), a -> (grade.isEmpty() || str(a, "grade_id").equals(grade)) && str(a, "subject_id").equals(subject)), out = new JsonArray();
            Set<String> cats = new LinkedHashSet<>();
            for (JsonElement a : albums) cats.add(str(a.getAsJsonObject(), "category_id"));
            for (String c : cats) {
                JsonArray list = new JsonArray();
                for (JsonElement a : filter(albums, a -> str(a, "category_id").equals(c))) list.add(albumCard(a.getAsJsonObject()));
                out.add(o("name", str(list.get(0).getAsJsonObject(), "category_name"), "id", Double.parseDouble(c), "list", list));
            }
            return o("list", out);
        });
        s.on("GET", "content-front/read/v2/feed/list", LOGIN, r -> {
            JsonArray feed = s.dbArr("discover.feed");
            return o("total", feed.size(), "list", page(feed, r.page(), r.limit(5)).get("list"));
        });
    }

    // ================= photo search, intelligent video, records (IntelligenceApi, IntelVideoApi, CameraAnswerRecordApi) =================

    private int pickIndex(String key, int n) {
        return n == 0 ? 0 : Math.floorMod(key.hashCode(), n);
    }

    /** The photo's image_url; one on this server's object store must have been uploaded there. */
    private String image(Req r) throws Fail {
        String url = r.need("image_url");
        if (url.startsWith(s.base + "oss/") && !s.uploads.containsKey(url.substring(s.base.length()))) throw new Fail(E_NOT_FOUND, "图片不存在: " + url);
        return url;
    }

    /** The text of the QR code or barcode in a photo (zxing), null when it shows none. */
    private static String readCode(byte[] photo) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            com.google.zxing.BinaryBitmap bits = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
            return new com.google.zxing.MultiFormatReader().decode(bits, java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, true)).getText();
        } catch (Exception e) {  // no picture, or no code in it
            return null;
        }
    }

    private JsonObject record(JsonObject u, int type, String image, JsonObject result) {
        JsonObject rec = o("id", s.nextId("rec"), "date", java.time.LocalDate.now().toString(), "record_type", type, "cover_url", image,
                "image_id", str(result, "image_id"), "video", result.has("video") ? result.get("video") : new JsonArray(), "h5", result.has("h5") ? result.get("h5") : new JsonArray());
        arr(u, "scan_records").add(rec);
        return rec;
    }

    private void intel() {
        s.on("POST", "performapi/v1/search/question/image", LOGIN, r -> {
            String image = image(r);
            JsonArray qs = s.dbArr("intel.questions");
            JsonObject q = qs.get(pickIndex(image, qs.size())).getAsJsonObject();
            JsonObject out = o("video", q.get("video"), "h5", q.get("h5"), "image_id", s.nextId("img"), "question_id", str(q, "question_id"), "type", "1");
            record(r.user, 1, image, out);
            return out;
        });
        s.on("POST", "performapi/v1/search/book/image", LOGIN, r -> {
            String image = image(r);
            JsonArray pages = s.dbArr("intel.textbook_pages");
            JsonObject out = o("h5_url", str(pages.get(pickIndex(image, pages.size())).getAsJsonObject(), "h5_url"), "image_id", s.nextId("img"));
            record(r.user, 2, image, o("image_id", str(out, "image_id"), "h5", list(o("video_url", str(out, "h5_url")))));
            return out;
        });
        s.on("POST", "performapi/v1/search/read/image", LOGIN, r -> {
            JsonArray books = filter(s.db.getAsJsonArray("books"), b -> str(b, "type").equals("book"));
            String book = str(books.get(pickIndex(image(r), books.size())).getAsJsonObject(), "unionid");
            return o("is_activated", contains(arr(r.user, "shelf"), book) ? 1 : 0, "unionid", book);
        });
        Handler status = r -> o("user_equit_type", 0, "is_auto_renew", 0, "remain_days", 0, "is_photo_search", 1, "is_photo_textbook", 1, "use_staus", 1, "is_experience", 0);
        s.on("GET", "basicapi/v1/user/service-status", LOGIN, status);
        s.on("POST", "basicsapi/v1/vip/detail", LOGIN, r -> {
            String type = r.s("type");
            JsonObject g = s.dbObj("intel.vip_guide");
            JsonArray rules = new JsonArray(), pages = new JsonArray();
            for (JsonElement e : filter(g.getAsJsonArray("guide_rule"), x -> type.isEmpty() || type.contains("guide_rule") || str(x, "type").equals(type))) rules.add(drop(e.getAsJsonObject(), "type"));
            for (JsonElement e : filter(g.getAsJsonArray("guide_page"), x -> type.isEmpty() || type.contains("guide_page") || str(x, "type").equals(type))) pages.add(drop(e.getAsJsonObject(), "type"));
            return o("guide_rule", rules, "guide_page", pages);
        });
        s.on("GET", "performapi/v1/search/video/get", LOGIN, r -> {
            JsonObject v = need(s.dbArr("intel.videos"), "video_id", r.need("video_id"), "视频");
            JsonObject out = drop(v, "url");
            out.addProperty("is_feedback", contains(arr(r.user, "feedback_resources"), str(v, "video_id")) ? "1" : "0");
            return out;
        });
        s.on("POST", "performapi/v1/search/video/upload", LOGIN, r -> {
            for (JsonElement e : r.list("extra"))
                if (e.isJsonObject()) need(s.dbArr("intel.videos"), "video_id", str(e.getAsJsonObject(), "video_id"), "视频");
            arr(r.user, "intel_watch").add(r.json().deepCopy());
            return o();
        });
        s.on("GET", "performapi/v1/feedback/options/list", LOGIN, r -> {
            String type = r.s("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(s.dbArr("intel.feedback_options"), x -> type.isEmpty() || str(x, "type").equals(type))) out.add(drop(e.getAsJsonObject(), "type"));
            return o("options", out);
        });
        s.on("POST", "performapi/v1/feedback/question/commit", LOGIN, r -> {
            r.need("score");
            for (JsonElement id : r.list("option")) need(s.dbArr("intel.feedback_options"), "option_id", id.getAsString(), "评价选项");
            String res = r.s("resource_id");
            if (!res.isEmpty() && !contains(arr(r.user, "feedback_resources"), res)) arr(r.user, "feedback_resources").add(res);
            arr(r.user, "feedback").add(r.json().deepCopy());
            return o();
        });
        s.on("GET", "performapi/v1/search/scan/record", LOGIN, r -> {
            JsonArray recs = arr(r.user, "scan_records"), desc = new JsonArray();
            for (int i = recs.size() - 1; i >= 0; i--) desc.add(recs.get(i));
            JsonObject p = page(desc, r.page(), r.limit(10));
            return o("record_list", p.get("list"), "page_info", p.get("page_info"), "h5_url", s.base + "web/scan-records");
        });
        s.on("POST", "performapi/v1/scan/record/del", LOGIN, r -> {
            JsonArray recs = arr(r.user, "scan_records");
            if (r.i("is_empty", 0) == 1) {
                int n = recs.size();
                r.user.add("scan_records", new JsonArray());
                return o("deleted", n);
            }
            JsonArray ids = r.list("ids");
            if (ids.size() == 0) throw new Fail(E_PARAM, "缺少参数: ids");
            for (JsonElement id : ids) need(recs, "id", id.getAsString(), "记录");
            r.user.add("scan_records", filter(recs, x -> !contains(ids, str(x, "id"))));
            return o("deleted", ids.size());
        });
        // camera uploads and results (BookCameraDetailViewModel)
        s.on("POST", "basicapi/v1/upload/image", LOGIN, r -> {
            if (r.raw.length == 0) throw new Fail(E_PARAM, "缺少图片");
            String name = "upload/" + s.nextId("img") + ".jpg";
            s.uploads.put(name, r.raw);
            return o("url", s.base + "media/" + name);
        });
        s.on("POST", "bookapi/v1/rewake/code", USER, r -> {  // the code that the photo's QR code or barcode holds
            String url = image(r), key = url.startsWith(s.base) ? url.substring(s.base.length()).replaceFirst("^media/", "") : "";
            String code = s.uploads.containsKey(key) ? readCode(s.uploads.get(key)) : null;
            if (code == null) throw new Fail(E_NOT_FOUND, "未识别到激活码");
            return o("code", s.enc(code), "password", s.enc(""));
        });
        s.on("POST", "performapi/v1/composition/submit", USER, r -> {
            JsonArray images = r.list("images", "image_urls");
            if (images.size() == 0 || images.size() > 4) throw new Fail(E_PARAM, "请上传1-4张作文图片");
            String id = s.nextId("zw");
            arr(r.user, "compositions").add(o("id", id, "title", r.s("title"), "grade_id", r.s("grade_id"), "images", images, "created_at", now()));
            return o("id", id, "h5Url", s.base + "web/composition-report-" + id);
        });
        s.on("GET", "performapi/v1/correct/record/list", LOGIN, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement c : arr(r.user, "compositions")) {
                JsonObject row = c.getAsJsonObject().deepCopy();
                row.addProperty("created_at", dateTime(lng(row, "created_at")));  // shown as given
                all.add(row);
            }
            JsonObject out = page(all, r.page(), r.limit(10));
            obj(out, "page_info").addProperty("total_correct_num", String.valueOf(all.size()));
            out.addProperty("timestamp", dateTime(now()));
            return out;
        });
        // course camera: essay counts and titles, 智能批改 photos
        s.on("GET", "performapi/v1/composition/config", LOGIN, r -> o("right_nums", Math.max(0, 5 - arr(r.user, "compositions").size()),
                "title_list", r.s("unionid").isEmpty() ? null : o("item", list(o("id", "t1", "title", "我的家乡"), o("id", "t2", "title", "难忘的一天")))));
        s.on("POST", "performapi/v1/correct/image", USER, r -> {
            String id = s.nextId("pg");
            arr(r.user, "corrections").add(o("id", id, "image_url", r.need("image_url"), "created_at", now()));
            return o("id", id, "h5Url", s.base + "web/correct-report-" + id);
        });
    }

    // ================= study shelf and course (ShelApi, course CourseAPI, course view models) =================

    private JsonObject book(String id) throws Fail {
        return need(s.db.getAsJsonArray("books"), "unionid", id, "图书");
    }

    private JsonObject bookRow(JsonObject b) {
        return drop(b, "type", "share");
    }

    private JsonObject resource(String id) throws Fail {
        JsonElement e = s.dbObj("resources").get(id);
        if (e == null) throw new Fail(E_NOT_FOUND, "资源不存在: " + id);
        return e.getAsJsonObject();
    }

    private JsonObject scanResult(JsonObject code) throws Fail {
        JsonObject out = scanRow(code);
        JsonArray list = new JsonArray();  // the videos of the column that the code names
        for (JsonElement c : filter(s.db.getAsJsonArray("scan_codes"), c -> str(c, "type").equals("GTVD") && str(c, "column_id").equals(str(code, "column_id"))))
            list.add(scanRow(c.getAsJsonObject()));
        out.add("list", list);
        out.addProperty("recommendation_url", s.base + "web/scan-recommend-" + str(code, "unionid"));
        return out;
    }

    private JsonObject scanRow(JsonObject code) throws Fail {
        JsonObject out = drop(code, "code");
        JsonElement res = s.dbObj("resources").get(str(code, "unionid"));
        String url = res != null ? str(res.getAsJsonObject(), "url") : s.base + "media/" + str(code, "unionid") + ".pdf";
        out.addProperty("resource_src", s.enc(url));
        out.addProperty("resource_vod_src", s.enc(url));
        out.addProperty("book_title", str(book(str(code, "book_grade_unionid")), "column_title"));
        JsonObject likes = obj(s.db, "likes");
        out.addProperty("like_cnt", String.valueOf(arr(likes, str(code, "unionid")).size()));
        out.addProperty("watch_cnt", String.valueOf(num(code, "watch_cnt")));
        out.addProperty("type_name", str(code, "type").equals("GTVD") ? "视频" : str(code, "type").equals("GTAD") ? "音频" : "资料");
        return out;
    }

    private void shelf() {
        s.on("GET", "bookapi/v1/bookrack/list", LOGIN, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement id : arr(r.user, "shelf")) {
                JsonObject b = find(s.db.getAsJsonArray("books"), "unionid", id.getAsString());
                if (b != null) rows.add(bookRow(b));
            }
            JsonObject p = page(rows, r.page(), r.limit(20));
            return o("book_unionid", rows.size() == 0 ? "" : str(rows.get(0).getAsJsonObject(), "unionid"), "show_listening_v2", 1,
                    "page_info", p.get("page_info"), "book_list", p.get("list"));
        });
        s.on("GET", "bookapi/v1/bookrack/deleted-list", LOGIN, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement id : arr(r.user, "deleted_books")) {
                JsonObject b = find(s.db.getAsJsonArray("books"), "unionid", id.getAsString());
                if (b != null) rows.add(bookRow(b));
            }
            JsonObject p = page(rows, r.page(), r.limit(20));
            return o("page_info", p.get("page_info"), "book_list", p.get("list"));
        });
        Handler detail = r -> bookRow(book(r.need("unionid", "book_unionid", "id")));
        s.on("GET", "bookapi/v1/bookrack/detail", LOGIN, detail);
        s.on("GET", "bookapi/v1/bookrack/zp-detail", LOGIN, detail);
        s.on("GET", "bookapi/v1/bookrack/jump-detail", LOGIN, r -> {
            JsonObject b = book(r.need("unionid", "book_unionid"));
            if (!contains(arr(r.user, "shelf"), str(b, "unionid"))) {
                arr(r.user, "shelf").add(str(b, "unionid"));
                remove(arr(r.user, "deleted_books"), str(b, "unionid"));
            }
            return bookRow(b);
        });
        s.on("POST", "bookapi/v1/bookrack/edit", LOGIN, r -> {
            JsonArray ids = r.list("book_unionid", "book_unionids");
            int op = r.i("operate", 1);
            if (ids.size() == 0) throw new Fail(E_PARAM, "缺少参数: book_unionid");
            JsonArray shelf = arr(r.user, "shelf"), deleted = arr(r.user, "deleted_books");
            for (JsonElement id : ids) {
                String b = str(book(id.getAsString()), "unionid");
                if (op == 1) {
                    if (!contains(shelf, b)) throw new Fail(E_STATE, "图书不在书架上: " + b);
                    remove(shelf, b);
                    if (!contains(deleted, b)) deleted.add(b);
                } else {
                    if (!contains(deleted, b)) throw new Fail(E_STATE, "图书未被删除: " + b);
                    remove(deleted, b);
                    if (!contains(shelf, b)) shelf.add(b);
                }
            }
            return o("shelf_num", shelf.size(), "deleted_num", deleted.size());
        });
        s.on("GET", "bookapi/v1/bookrack/banner", LOGIN, r -> o("list", settings().getAsJsonArray("banners_shelf")));
        s.on("GET", "bookapi/v2/encourage/level-ranking", LOGIN, r -> {
            JsonObject out = s.dbObj("ranking").deepCopy();
            out.addProperty("avatar", str(r.user, "avatarUrl"));
            out.addProperty("nickname", str(r.user, "nickname"));
            out.addProperty("level", num(r.user, "level"));
            return out;
        });
        s.on("GET", "bookapi/v1/bookrack/gift", LOGIN, r -> newcomer(r.user) ? obj(settings(), "shelf_gift") : o("url", "", "content", ""));
        s.on("GET", "basicapi/v1/user/service-check", LOGIN, r -> {
            String t = r.need("type");  // a user's own opened services first
            JsonObject own = r.user.has("service_check") ? r.user.getAsJsonObject("service_check") : new JsonObject();
            JsonElement c = own.has(t) ? own.get(t) : obj(settings(), "service_check").get(t);
            if (c == null) throw new Fail(E_NOT_FOUND, "服务不存在: " + r.s("type"));
            return c;
        });
        s.on("GET", "bookapi/v2/task/list", LOGIN, r -> {
            JsonArray out = new JsonArray(), done = arr(r.user, "tasks_rewarded");
            for (JsonElement t : s.db.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                if (contains(done, str(task, "task_user_id"))) task.addProperty("status", 3);
                out.add(task);
            }
            return o("lists", out, "task_center_url", s.base + "web/task-center");
        });
        s.on("POST", "bookapi/v2/task/reward", LOGIN, r -> {
            JsonObject t = need(s.db.getAsJsonArray("tasks"), "task_user_id", r.need("user_task_id", "task_user_id", "id"), "任务");
            if (contains(arr(r.user, "tasks_rewarded"), str(t, "task_user_id"))) throw new Fail(E_STATE, "奖励已领取");
            if (num(t, "status") != 2) throw new Fail(E_STATE, "任务未完成");
            arr(r.user, "tasks_rewarded").add(str(t, "task_user_id"));
            r.user.addProperty("gold", num(r.user, "gold") + num(t, "gold_num"));
            r.user.addProperty("exp", num(r.user, "exp") + num(t, "exp_num"));
            return o("encourage", o("gold_num", num(t, "gold_num"), "user_gold_num", num(r.user, "gold"), "exp_num", num(t, "exp_num"),
                    "user_exp_num", num(r.user, "exp"), "vip_day_num", 0, "vip_image", ""));
        });
        s.on("GET", "bookapi/v2/popover/list", LOGIN, r -> {
            JsonArray shown = arr(r.user, "popovers_shown"), ranks = new JsonArray();
            JsonObject out = o("vip_task", null, "level_upgrade", null, "rank_reward_list", ranks);
            for (JsonElement e : settings().getAsJsonArray("popovers")) {
                JsonObject p = e.getAsJsonObject();
                if (contains(shown, str(p, "id"))) continue;
                if (str(p, "type").equals("rank_reward")) ranks.add(p);
                else out.add(str(p, "type"), p);
            }
            return out;
        });
        s.on("POST", "bookapi/v2/popover/shown", LOGIN, r -> {
            JsonObject p = r.s("unique_id", "id").isEmpty() && r.i("type", 0) == 3 ? need(settings().getAsJsonArray("popovers"), "type", "vip_task", "弹窗")
                    : need(settings().getAsJsonArray("popovers"), "id", r.need("unique_id", "id"), "弹窗");
            if (!contains(arr(r.user, "popovers_shown"), str(p, "id"))) arr(r.user, "popovers_shown").add(str(p, "id"));
            return o();
        });
        // scan codes (course CourseAPI.getScanResultInfo, scan result presenter)
        s.on("GET", "bookapi/v1/scan/result", LOGIN, r -> {
            JsonObject byId = r.s("url").isEmpty() ? find(s.db.getAsJsonArray("scan_codes"), "unionid", r.need("unionid")) : null;
            if (byId != null) return scanResult(byId);
            String url = r.need("url");
            String code = url.contains("code=") ? url.substring(url.indexOf("code=") + 5).split("&")[0] : url.substring(url.lastIndexOf('/') + 1);
            JsonObject c = find(s.db.getAsJsonArray("scan_codes"), "code", code);
            if (c == null) throw new Fail(102601, "无法识别的二维码");
            c.addProperty("watch_cnt", num(c, "watch_cnt") + 1);
            return scanResult(c);
        });
        s.on("GET", "bookapi/v1/scan/like-status", LOGIN, r -> {
            JsonArray likes = arr(obj(s.db, "likes"), r.need("unionid"));
            return o("content_id", r.s("unionid"), "like_cnt", String.valueOf(likes.size()), "like_status", contains(likes, str(r.user, "userid")) ? "1" : "2");
        });
        s.on("GET", "bookapi/v1/raz/audio-list", LOGIN, r -> {
            JsonArray audios = new JsonArray();
            for (JsonElement c : filter(s.db.getAsJsonArray("scan_codes"), c -> str(c, "type").equals("GTAD"))) audios.add(scanResult(c.getAsJsonObject()));
            return o("title", "音频列表", "list", audios);
        });
        s.on("GET", "bookapi/v2/task/info", LOGIN, r -> {
            JsonObject t = need(s.db.getAsJsonArray("study_tasks"), "user_task_uuid", r.need("parent_uuid"), "任务").deepCopy();
            boolean all = taskState(r.user, t);
            JsonArray subs = new JsonArray();
            for (JsonElement e : arr(t, "sub_tasks")) {
                all &= taskState(r.user, e.getAsJsonObject());
                if (r.s("child_uuid").isEmpty() || r.s("child_uuid").equals(str(e.getAsJsonObject(), "user_task_uuid"))) subs.add(e);
            }
            t.add("sub_tasks", subs);
            t.addProperty("finish_status", all ? 1 : 0);
            return t;
        });
        s.on("POST", "bookapi/v2/task/popup-success", LOGIN, r -> {
            String uuid = r.need("user_task_uuid");
            boolean known = false;
            for (JsonElement t : s.db.getAsJsonArray("study_tasks"))
                known |= uuid.equals(str(t.getAsJsonObject(), "user_task_uuid")) || find(arr(t.getAsJsonObject(), "sub_tasks"), "user_task_uuid", uuid) != null;
            if (!known) throw new Fail(E_NOT_FOUND, "任务不存在: " + uuid);
            if (!contains(arr(r.user, "tasks_noticed"), uuid)) arr(r.user, "tasks_noticed").add(uuid);
            return o();
        });
        s.on("GET", "bookapi/v2/learning/plan-chat", LOGIN, r -> {
            JsonElement st = s.dbObj("study").get(r.need("unionid"));
            return st == null ? o("chat", new JsonArray()) : obj(st.getAsJsonObject(), "plan_chat");
        });
        s.on("GET", "bookapi/v2/learning/need-create-plan", LOGIN, r -> {
            JsonElement st = s.dbObj("study").get(r.need("unionid"));
            return st != null && num(st.getAsJsonObject(), "learning_plan_status") == 1 && arr(obj(st.getAsJsonObject(), "plan_chat"), "chat").size() == 0 ? 1 : 0;
        });
        s.on("POST", "bookapi/v1/scan/like", LOGIN, r -> {
            resource(r.need("unionid"));
            String id = r.s("unionid");
            JsonArray likes = arr(obj(s.db, "likes"), id);
            String me = str(r.user, "userid");
            if (r.i("status", contains(likes, me) ? 2 : 1) == 1) {
                if (!contains(likes, me)) likes.add(me);
            } else remove(likes, me);
            return o("like_cnt", String.valueOf(likes.size()), "like_status", contains(likes, me) ? "1" : "2");
        });
        // study content page (StudyContentDetailViewModel)
        s.on("GET", "bookapi/v1/bookrack/study-list", LOGIN, r -> {
            String id = str(book(r.need("unionid", "book_unionid")), "unionid");
            JsonElement st = s.dbObj("study").get(id);
            if (st == null) throw new Fail(E_NOT_FOUND, "暂无学习内容: " + id);
            return drop(st.getAsJsonObject(), "pdf");
        });
        s.on("GET", "bookapi/v1/bookrack/study-units", LOGIN, r -> {
            JsonElement st = s.dbObj("study").get(r.need("unionid", "book_unionid"));
            if (st == null) throw new Fail(E_NOT_FOUND, "暂无学习内容");
            JsonObject col = need(st.getAsJsonObject().getAsJsonArray("column_list"), "unionid", r.need("column_id", "lecture_id"), "单元");
            JsonObject units = obj(col, "units").deepCopy();
            for (JsonElement src : arr(units, "source_list"))
                for (JsonElement e : arr(src.getAsJsonObject(), "resource_list")) {
                    JsonElement res = s.dbObj("resources").get(str(e.getAsJsonObject(), "unionid"));
                    if (res != null) e.getAsJsonObject().addProperty("resource_src", s.enc(str(res.getAsJsonObject(), "url")));
                }
            return o("book_lecture_unionid", str(col, "unionid"), "goldValue", 5, "expValue", 10, "chapter_info", units);
        });
        s.on("GET", "bookapi/v1/bookrack/search-resource", LOGIN, r -> {
            JsonElement st = s.dbObj("study").get(r.need("unionid", "book_unionid"));
            if (st == null) throw new Fail(E_NOT_FOUND, "暂无学习内容");
            String pageNo = r.need("page_num", "page_no");
            JsonArray hits = new JsonArray();
            for (JsonElement col : st.getAsJsonObject().getAsJsonArray("column_list"))
                for (JsonElement c : filter(arr(obj(col.getAsJsonObject(), "units"), "source_list"), c -> str(c, "page_num").equals(pageNo))) hits.add(c);
            return hits;
        });
        // study materials (PdfStudyFirstViewModel)
        s.on("GET", "bookapi/v1/material/columns", LOGIN, r -> {
            JsonArray cols = new JsonArray();
            for (JsonElement id : r.s("unionid", "book_unionid").isEmpty() ? arr(r.user, "shelf") : list(new com.google.gson.JsonPrimitive(str(book(r.s("unionid", "book_unionid")), "unionid")))) {
                JsonElement st = s.dbObj("study").get(id.getAsString());
                if (st != null) cols.addAll(st.getAsJsonObject().getAsJsonArray("pdf"));
            }
            return o("list", cols, "big_column", cols);
        });
        s.on("GET", "bookapi/v1/material/download", LOGIN, r -> {
            String id = r.need("unionid");
            if (find(s.db.getAsJsonArray("scan_codes"), "unionid", id) == null && !s.dbObj("study").toString().contains("\"unionid\":\"" + id + "\""))
                throw new Fail(E_NOT_FOUND, "资料不存在: " + id);
            return o("url", s.base + "media/" + id + ".pdf");
        });
        // video player (BookVideoPlayerActivityPresenter, VideoAnthologyViewModel)
        s.on("GET", "sourceapi/v1/video/url", LOGIN, r -> {
            String fid = r.need("fid");
            for (java.util.Map.Entry<String, JsonElement> e : s.dbObj("resources").entrySet())
                if (fid.equals(str(e.getValue().getAsJsonObject(), "fid"))) return o("url", str(e.getValue().getAsJsonObject(), "url"));
            throw new Fail(E_NOT_FOUND, "视频不存在: " + fid);
        });
        s.on("GET", "bookapi/v1/video/anthology", LOGIN, r -> {
            String id = r.need("unionid");  // the unit (min column) the video is in
            for (java.util.Map.Entry<String, JsonElement> e : s.dbObj("study").entrySet())
                for (JsonElement col : arr(e.getValue().getAsJsonObject(), "column_list"))
                    if (str(col.getAsJsonObject(), "unionid").equals(id))
                        return o("source_list", filter(arr(obj(col.getAsJsonObject(), "units"), "source_list"), x -> str(x, "type").equals("GTVD")), "album_goods_url", s.base + "web/album-goods-" + id);
            throw new Fail(E_NOT_FOUND, "单元不存在: " + id);
        });
        s.on("GET", "bookapi/v2/encourage/coin-info", LOGIN, r -> o("gold_num", num(r.user, "gold"), "traceid", s.nextId("trace")));
        Handler learn = r -> {
            String content = r.need("content_id");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"book_grade_unionid", "book_lecture_unionid", "book_unit_unionid", "book_chapter_unionid", "column_id", "min_column_id",
                    "content_id", "content_type", "data_type", "start_time", "learn_time", "process", "traceid"})
                if (!r.s(k).isEmpty()) rec.addProperty(k, r.s(k));
            JsonElement res = s.dbObj("resources").get(content);
            rec.addProperty("title", res == null ? content : str(res.getAsJsonObject(), "title"));
            arr(r.user, "learn").add(rec);
            return o("learn_count", arr(r.user, "learn").size());
        };
        s.on("POST", "performapi/v1/learn/upload", LOGIN, learn);
        s.on("POST", "v1/learn/upload", LOGIN, learn);
        s.on("GET", "bookapi/v1/learning/track", LOGIN, r -> {
            JsonArray l = arr(r.user, "learn"), desc = new JsonArray();
            for (int i = l.size() - 1; i >= 0; i--) desc.add(l.get(i));
            return page(desc, r.page(), r.limit(20));
        });
        s.on("GET", "bookapi/v1/learning/watch-history", LOGIN, r -> {
            JsonArray l = filter(arr(r.user, "learn"), x -> str(x, "content_type").equals("GTVD")), desc = new JsonArray();
            int total = 0;
            for (int i = l.size() - 1; i >= 0; i--) {
                desc.add(l.get(i));
                total += num(l.get(i).getAsJsonObject(), "learn_time");
            }
            JsonObject out = page(desc, r.page(), r.limit(20));
            obj(out, "page_info").addProperty("total_learn_time", total / 60 + "分钟");  // shown as given
            out.addProperty("timestamp", dateTime(now()));
            return out;
        });
        s.on("GET", "bookapi/v1/learning/report/list", LOGIN, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(r.user, "shelf")) {
                JsonObject b = find(s.db.getAsJsonArray("books"), "unionid", id.getAsString());
                int n = filter(arr(r.user, "learn"), x -> id.getAsString().equals(str(x, "book_grade_unionid")) || id.getAsString().equals(str(x, "book_unionid"))).size();
                if (b != null && n > 0) out.add(o("unionid", id.getAsString(), "title", str(b, "column_title"), "learn_count", n, "url", s.base + "web/report-" + id.getAsString()));
            }
            return page(out, r.page(), r.limit(20));
        });
    }

    // ================= monkeybook (BookApi) =================

    private JsonObject hbz(String id) throws Fail {
        JsonElement e = s.dbObj("mk.hbz").get(id);
        if (e == null) throw new Fail(E_NOT_FOUND, "图书不存在: " + id);
        return e.getAsJsonObject();
    }

    private JsonObject lecture(String grade, String lecture) throws Fail {
        JsonElement e = s.dbObj("mk.lectures").get(lecture);
        if (e == null || !str(e.getAsJsonObject(), "book_grade_unionid").equals(grade)) throw new Fail(E_NOT_FOUND, "课程不存在: " + grade + "/" + lecture);
        return e.getAsJsonObject();
    }

    private static boolean forAge(JsonObject o, int age) {
        return age <= 0 || !o.has("age_min") || (num(o, "age_min") <= age && age <= num(o, "age_max"));
    }

    private static JsonArray unitRows(JsonArray units) {
        JsonArray out = new JsonArray();
        for (JsonElement u : units)
            out.add(o("unionid", str(u.getAsJsonObject(), "unionid"), "title", str(u.getAsJsonObject(), "title"), "count", u.getAsJsonObject().getAsJsonArray("tracks").size()));
        return out;
    }

    private String trackUrl(String track) {
        return s.base + "media/" + track + ".mp3";
    }

    /** A GTAD resource whose resource_src carries the AES-encrypted audio URL. */
    private JsonObject trackResource(JsonArray t, String tag) {
        return o("content_type", "GTAD", "title", t.get(1).getAsString(), "tag_title", tag, "resource_src", s.enc(trackUrl(t.get(0).getAsString())),
                "unionId", t.get(0).getAsString(), "media_duration", t.get(2).getAsInt());
    }

    private JsonObject unitBean(String gradeTitle, String lectureTitle, String columnImg, JsonArray children, JsonArray sources) {
        JsonObject img = s.dbObj("mk.unit_images");
        return o("book_grade_title", gradeTitle, "book_lecture_title", lectureTitle, "audio_bg_img", str(img, "audio_bg_img"),
                "audio_pag_img", str(img, "audio_pag_img"), "audio_slide_img", str(img, "audio_slide_img"), "audio_list_color", "#FFB300",
                "player_bg_img", str(img, "player_bg_img"), "column_img", columnImg, "start_at", "", "end_at", "",
                "chapter_info", o("column_img", columnImg, "title", lectureTitle, "source_list", new JsonArray(), "child", children), "source_list", sources);
    }

    private JsonObject hbzAudio(JsonObject a) {
        JsonObject out = drop(a, "tag");
        out.addProperty("audio_src", s.enc(trackUrl(str(a, "audio_unionid"))));
        return out;
    }

    /** A classroom resource by id (lecture resources, mk resources, shared resources) as a source-list item; null when unknown. */
    private JsonObject mkResource(String id) {
        for (java.util.Map.Entry<String, JsonElement> l : s.dbObj("mk.lectures").entrySet()) {
            JsonObject res = find(arr(l.getValue().getAsJsonObject(), "resources"), "unionId", id);
            if (res != null) return o("content_type", str(res, "resourceType"), "title", str(res, "title"), "tag_title", "", "resource_src", s.enc(str(res, "url")),
                    "unionId", id, "media_duration", 0);
        }
        JsonElement e = s.dbObj("mk.resources").get(id);
        if (e == null) e = s.dbObj("resources").get(id);
        if (e == null) return null;
        JsonObject res = e.getAsJsonObject();
        return o("content_type", str(res, "type"), "title", str(res, "title"), "tag_title", "", "resource_src", s.enc(str(res, "url")),
                "unionId", id, "media_duration", num(res, "duration"));
    }

    private void monkeybook() {
        Handler content = r -> {
            JsonElement c = s.dbObj("mk.content").get(r.need("unionid"));
            if (c == null) throw new Fail(E_NOT_FOUND, "图书不存在: " + r.s("unionid"));
            JsonObject out = c.getAsJsonObject().deepCopy();
            JsonElement mode = obj(r.user, "learn_modes").get(r.s("unionid"));
            if (mode != null) out.add("learn_mode", mode);
            return out;
        };
        s.on("GET", "bookapi/v1/bookrack/content-detail", LOGIN, content);
        s.on("GET", "bookapi/v1/bookrack/units", LOGIN, r -> {
            JsonObject lec = lecture(r.need("book_grade_unionid"), r.need("book_lecture_unionid"));
            JsonArray children = new JsonArray();
            for (JsonElement u : lec.getAsJsonArray("units")) {
                JsonArray res = new JsonArray();
                for (JsonElement t : u.getAsJsonObject().getAsJsonArray("tracks")) res.add(trackResource(t.getAsJsonArray(), str(u.getAsJsonObject(), "title")));
                children.add(o("title", str(u.getAsJsonObject(), "title"), "unionid", str(u.getAsJsonObject(), "unionid"),
                        "source_list", list(o("resource_list", res)), "child", new JsonArray()));
            }
            return unitBean(str(lec, "book_grade_title"), str(lec, "book_lecture_title"), str(lec, "column_img"), children, new JsonArray());
        });
        s.on("GET", "bookapi/v1/bookrack/lecture/detail", LOGIN, r -> {
            String grade = r.need("book_grade_unionid"), id = r.need("book_lecture_unionid");
            JsonObject lec = lecture(grade, id);
            JsonArray labels = new JsonArray();
            for (JsonElement l : arr(lec, "lectureLable")) labels.add(o("name", l.getAsString()));
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(lec, "resources")) {
                JsonObject res = e.getAsJsonObject().deepCopy();
                res.addProperty("levelUnionId", grade);
                res.addProperty("lectureUnionId", id);
                list.add(res);
            }
            boolean works = s.dbObj("mk.works").has(id) || obj(r.user, "works").has(id);
            return o("levelId", grade, "lectureId", id, "lectureTitle", str(lec, "book_lecture_title"), "lectureImg", str(lec, "lectureImg"),
                    "lectureLable", labels, "bookIsDisney", lec.has("disney") && lec.get("disney").getAsBoolean(), "isLearnWork", works ? "1" : "0",
                    "hiddenFragmentBackIcon", false, "resourceList", list);
        });
        s.on("GET", "bookapi/v1/bookrack/my-works", LOGIN, r -> {
            String id = r.need("book_lecture_unionid");
            JsonElement w = obj(r.user, "works").get(id);
            if (w == null) w = s.dbObj("mk.works").get(id);
            if (w == null) throw new Fail(E_NOT_FOUND, "暂无作品: " + id);
            return w;
        });
        s.on("GET", "bookapi/v1/bookrack/unit/chapters", LOGIN, r -> {
            JsonObject lec = lecture(r.need("book_grade_unionid"), r.need("book_lecture_unionid"));
            JsonObject unit = need(lec.getAsJsonArray("units"), "unionid", r.need("book_unit_unionid"), "单元");
            JsonArray list = new JsonArray();
            for (JsonElement t : unit.getAsJsonArray("tracks"))
                list.add(o("book_chapter_unionid", t.getAsJsonArray().get(0).getAsString(), "title", t.getAsJsonArray().get(1).getAsString()));
            return o("list", list);
        });
        Handler source = r -> {
            String src = r.s("source_unionid", "current_unionid");
            if (!src.isEmpty()) {
                JsonObject res = mkResource(src);
                if (res != null) return o("source_list", list(o("resource_list", list(res))), "current_unionid", src);
            }
            JsonObject lec = lecture(r.need("book_grade_unionid"), r.need("book_lecture_unionid"));
            JsonObject unit = need(lec.getAsJsonArray("units"), "unionid", r.need("book_unit_unionid"), "单元");
            String chapter = r.need("book_chapter_unionid");
            for (JsonElement t : unit.getAsJsonArray("tracks"))
                if (t.getAsJsonArray().get(0).getAsString().equals(chapter))
                    return o("source_list", list(o("resource_list", list(trackResource(t.getAsJsonArray(), str(unit, "title"))))));
            throw new Fail(E_NOT_FOUND, "章节不存在: " + chapter);
        };
        s.on("GET", "bookapi/v1/bookrack/source", LOGIN, source);
        s.on("GET", "bookapi/v1/bookrack/level-resource", LOGIN, source);
        s.on("GET", "bookapi/v1/bookrack/raz-content-detail", LOGIN, r -> {
            JsonObject c = (JsonObject) content.handle(r);
            JsonArray levels = new JsonArray();
            for (JsonElement col : c.getAsJsonArray("column_list"))
                levels.add(o("difficulty_id", str(col.getAsJsonObject(), "unionid"), "title", str(col.getAsJsonObject(), "title")));
            JsonObject plan = obj(obj(r.user, "weekly_plans"), r.s("unionid"));
            return o("unionid", r.s("unionid"), "difficulty_list", levels, "weekly_plan_info", o("expected_num", num(plan, "expected_num"),
                    "finished_num", filter(arr(r.user, "learn"), x -> str(x, "content_type").equals("GTAD")).size()));
        });
        s.on("GET", "bookapi/v1/bookrack/difficulty-units", LOGIN, r -> {
            JsonObject lec = lecture(r.need("unionid"), r.need("difficulty_id"));
            return o("list", unitRows(lec.getAsJsonArray("units")));
        });
        s.on("GET", "bookapi/v1/bookrack/search-units", LOGIN, r -> {
            String book = r.need("unionid"), kw = r.need("units_keywords").toLowerCase();
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : s.dbObj("mk.lectures").entrySet())
                if (str(e.getValue().getAsJsonObject(), "book_grade_unionid").equals(book))
                    out.addAll(filter(e.getValue().getAsJsonObject().getAsJsonArray("units"), u -> str(u, "title").toLowerCase().contains(kw)));
            return o("list", unitRows(out));
        });
        s.on("POST", "bookapi/v2/learning/weekly-plan/operate", LOGIN, r -> {
            String book = r.need("book_union_id");
            if (!s.dbObj("mk.content").has(book)) throw new Fail(E_NOT_FOUND, "图书不存在: " + book);
            int n = r.i("expected_num", 0);
            if (n <= 0) throw new Fail(E_PARAM, "计划数量需大于0");
            obj(obj(r.user, "weekly_plans"), book).addProperty("expected_num", n);
            return o("expected_num", n, "finished_num", filter(arr(r.user, "learn"), x -> str(x, "content_type").equals("GTAD")).size());
        });
        s.on("POST", "bookapi/v1/bookrack/set-learn-mode", LOGIN, r -> {
            String book = r.need("unionid");
            if (!s.dbObj("mk.content").has(book)) throw new Fail(E_NOT_FOUND, "图书不存在: " + book);
            obj(r.user, "learn_modes").addProperty(book, r.i("learn_mode", 1));
            return o();
        });
        // red-nose book (hbz)
        s.on("GET", "bookapi/v1/hbz/sub_book_detail", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            JsonObject out = pick(b, "title", "desc", "img", "color", "lecture_unionid", "playlist_unionid", "direct_to_playlist");
            out.addProperty("audio_cnt", String.valueOf(b.getAsJsonArray("audios").size()));
            return out;
        });
        s.on("GET", "bookapi/v1/hbz/book_content", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            int age = r.i("age", 0);
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> sec : b.getAsJsonObject("sections").entrySet()) {
                JsonArray diffs = new JsonArray();
                for (JsonElement d : filter(sec.getValue().getAsJsonObject().getAsJsonArray("difficulties"), d -> forAge(d, age))) {
                    JsonObject dd = pick(d.getAsJsonObject(), "difficulty", "difficulty_title", "difficulty_desc");
                    JsonArray layers = new JsonArray();
                    for (JsonElement l : filter(b.getAsJsonArray("layers"), l -> str(l, "section").equals(sec.getKey()) && str(l, "parent_unionid").isEmpty()
                            && str(l, "difficulty_id").equals(str(d.getAsJsonObject(), "difficulty_id"))))
                        layers.add(o("cover_image", str(l.getAsJsonObject(), "img"), "title", str(l.getAsJsonObject(), "title"), "subtitle", str(l.getAsJsonObject(), "subtitle"),
                                "difficulty", str(l.getAsJsonObject(), "difficulty"), "total_play", num(l.getAsJsonObject(), "total_play"), "unionid", str(l.getAsJsonObject(), "unionid"),
                                "data_type", str(l.getAsJsonObject(), "data_type"), "playlist_unionid", str(l.getAsJsonObject(), "playlist_unionid")));
                    dd.add("layer_list", layers);
                    diffs.add(dd);
                }
                out.add(sec.getKey(), o("section", sec.getKey(), "section_title", str(sec.getValue().getAsJsonObject(), "section_title"), "difficulty_list", diffs));
            }
            JsonArray rec = new JsonArray();
            for (JsonElement e : filter(b.getAsJsonArray("recommend"), x -> forAge(x, age))) rec.add(drop(e.getAsJsonObject(), "age_min", "age_max"));
            out.add("recommend", rec);
            return out;
        });
        s.on("GET", "bookapi/v1/hbz/section/difficulty", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            JsonObject sections = b.getAsJsonObject("sections");
            if (!r.s("section").isEmpty() && !sections.has(r.s("section"))) throw new Fail(E_NOT_FOUND, "栏目不存在: " + r.s("section"));
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> sec : sections.entrySet()) {
                if (!r.s("section").isEmpty() && !sec.getKey().equals(r.s("section"))) continue;
                for (JsonElement d : filter(sec.getValue().getAsJsonObject().getAsJsonArray("difficulties"), d -> forAge(d, r.i("age", 0))))
                    out.add(o("book_unionid", r.s("book_unionid"), "difficulty", str(d.getAsJsonObject(), "difficulty"), "difficulty_id", str(d.getAsJsonObject(), "difficulty_id"),
                            "section", sec.getKey()));
            }
            return o("section", out);
        });
        s.on("GET", "bookapi/v1/hbz/layer", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            String parent = r.s("parent_unionid"), section = r.s("section"), diff = r.s("difficulty_id");
            JsonObject parentLayer = parent.isEmpty() ? null : need(b.getAsJsonArray("layers"), "unionid", parent, "目录");
            boolean listing = !section.isEmpty() && !b.getAsJsonObject("sections").has(section); // a listing tag (e.g. popular) spans the sections
            JsonArray layers = new JsonArray();
            for (JsonElement e : filter(b.getAsJsonArray("layers"), l -> str(l, "parent_unionid").equals(parent)
                    && (section.isEmpty() || listing || str(l, "section").equals(section)) && (listing || diff.isEmpty() || str(l, "difficulty_id").equals(diff)))) {
                JsonObject l = e.getAsJsonObject();
                layers.add(o("book_unionid", r.s("book_unionid"), "unionid", str(l, "unionid"), "section", str(l, "section"), "difficulty", str(l, "difficulty"),
                        "difficulty_id", num(l, "difficulty_id"), "title", str(l, "title"), "desc", str(l, "desc"), "img", str(l, "img"),
                        "children", o("mount_type", num(l, "mount_type"), "playlist_unionid", str(l, "playlist_unionid"), "play_count", num(l, "total_play"), "unionid", str(l, "unionid"))));
            }
            JsonArray audios = new JsonArray();
            if (parentLayer != null) for (JsonElement a : filter(b.getAsJsonArray("audios"), a -> str(a, "layer_unionid").equals(parent)))
                audios.add(pick(hbzAudio(a.getAsJsonObject()), "audio_unionid", "audio_cover", "audio_title", "audio_duration", "layer_unionid", "audio_src", "playlist_unionid"));
            return o("layer_list", page(layers, r.page(), r.limit(10)).get("list"), "audio_list", page(audios, r.page(), r.limit(10)).get("list"),
                    "parent_title", parentLayer == null ? "" : str(parentLayer, "title"), "parent_unionid", parent);
        });
        s.on("GET", "bookapi/v1/hbz/playlist", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            String tag = r.s("tag");
            JsonArray out = new JsonArray();
            for (JsonElement p : filter(b.getAsJsonArray("playlists"), p -> tag.isEmpty() || str(p, "tag").equals(tag))) {
                JsonObject pl = drop(p.getAsJsonObject(), "tag");
                pl.addProperty("unionid", str(pl, "playlist_unionid"));
                out.add(pl);
            }
            return o("playlist_list", page(out, r.page(), r.limit(10)).get("list"));
        });
        s.on("GET", "bookapi/v1/hbz/audio", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            String layer = r.s("layer_unionid"), tag = r.s("tag");
            JsonArray out = new JsonArray();
            for (JsonElement a : filter(b.getAsJsonArray("audios"), a -> (layer.isEmpty() || str(a, "layer_unionid").equals(layer) || str(a, "playlist_unionid").equals(layer))
                    && (tag.isEmpty() || str(a, "tag").equals(tag)))) out.add(hbzAudio(a.getAsJsonObject()));
            return o("audio_list", page(out, r.page(), r.limit(10)).get("list"), "start_at", "", "end_at", "");
        });
        s.on("GET", "bookapi/v1/hbz/units", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            String layer = r.s("layer_unionid"), playlist = r.s("playlist_unionid");
            if (layer.isEmpty() && playlist.isEmpty()) throw new Fail(E_PARAM, "缺少参数: layer_unionid");
            JsonArray res = new JsonArray();
            for (JsonElement e : filter(b.getAsJsonArray("audios"), a -> (!layer.isEmpty() && str(a, "layer_unionid").equals(layer))
                    || (layer.isEmpty() && str(a, "playlist_unionid").equals(playlist)))) {
                JsonObject a = e.getAsJsonObject();
                res.add(trackResource(strings(str(a, "audio_unionid"), str(a, "audio_title"), str(a, "audio_duration")).deepCopy(), str(b, "title")));
            }
            JsonArray sources = new JsonArray();
            sources.add(o("resource_list", res));
            String title = layer.isEmpty() ? str(find(b.getAsJsonArray("playlists"), "playlist_unionid", playlist), "playlist_title") : str(find(b.getAsJsonArray("layers"), "unionid", layer), "title");
            return unitBean(str(b, "title"), title, str(b, "img"), new JsonArray(), sources);
        });
        s.on("GET", "bookapi/v1/hbz/search", LOGIN, r -> {
            String kw = r.need("keyword").toLowerCase();
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : s.dbObj("mk.hbz").entrySet()) {
                JsonObject b = e.getValue().getAsJsonObject();
                for (JsonElement l : filter(b.getAsJsonArray("layers"), l -> str(l, "title").toLowerCase().contains(kw)))
                    out.add(o("title", str(l.getAsJsonObject(), "title"), "album_name", str(b, "title"), "age_range", str(l.getAsJsonObject(), "subtitle"),
                            "play_count", num(l.getAsJsonObject(), "total_play"), "type", 1, "book_unionid", e.getKey(),
                            "layer_unionid", str(l.getAsJsonObject(), "unionid"), "playlist_unionid", str(l.getAsJsonObject(), "playlist_unionid")));
                for (JsonElement a : filter(b.getAsJsonArray("audios"), a -> str(a, "audio_title").toLowerCase().contains(kw)))
                    out.add(o("title", str(a.getAsJsonObject(), "audio_title"), "album_name", str(b, "title"), "age_range", "", "play_count", 0, "type", 0,
                            "book_unionid", e.getKey(), "layer_unionid", str(a.getAsJsonObject(), "layer_unionid"), "playlist_unionid", str(a.getAsJsonObject(), "playlist_unionid"),
                            "audio_index", filter(b.getAsJsonArray("audios"), x -> str(x, "layer_unionid").equals(str(a.getAsJsonObject(), "layer_unionid"))).asList().indexOf(a)));
            }
            return o("list", page(out, r.page(), r.limit(20)).get("list"));
        });
        s.on("GET", "bookapi/v1/voice/speech-recognition", LOGIN, r -> o("rate", r.user.has("speech_rate") ? num(r.user, "speech_rate") : 60));
        s.on("POST", "bookapi/v1/voice/speech-recognition", LOGIN, r -> {
            int rate = r.i("rate", -1);
            if (rate < 0 || rate > 100) throw new Fail(E_PARAM, "识别率需在0~100之间");
            r.user.addProperty("speech_rate", rate);
            return o("rate", rate);
        });
        s.on("POST", "bookapi/v1/hbz/play_report", LOGIN, r -> {
            JsonObject b = hbz(r.need("book_unionid"));
            JsonObject a = need(b.getAsJsonArray("audios"), "audio_unionid", r.need("audio_unionid"), "音频");
            JsonObject l = find(b.getAsJsonArray("layers"), "unionid", str(a, "layer_unionid"));
            if (l != null && r.i("type", 1) == 1) l.addProperty("total_play", num(l, "total_play") + 1);
            arr(r.user, "learn").add(o("content_id", str(a, "audio_unionid"), "content_type", "GTAD", "title", str(a, "audio_title"), "book_unionid", str(b, "title"),
                    "learn_time", String.valueOf(r.i("play_duration", 0)), "start_time", String.valueOf(now())));
            return "ok";
        });
        s.on("POST", "bookapi/v1/bookrack/audioinfo", LOGIN, r -> {
            JsonObject lec = lecture(r.need("book_grade_unionid"), r.need("book_lecture_unionid"));
            String src = r.need("book_source_unionid");
            for (JsonElement u : lec.getAsJsonArray("units"))
                for (JsonElement t : u.getAsJsonObject().getAsJsonArray("tracks"))
                    if (t.getAsJsonArray().get(0).getAsString().equals(src))
                        return o("audio_title", t.getAsJsonArray().get(1).getAsString(), "audio_img", str(lec, "lectureImg"), "audio_src", s.enc(trackUrl(src)),
                                "audio_duration", t.getAsJsonArray().get(2).getAsInt(), "audio_srt", strings(s.httpsBase + "static/srt-" + src));
            throw new Fail(E_NOT_FOUND, "音频不存在: " + src);
        });
        s.on("GET", "bookapi/v1/voice/config", LOGIN, r -> s.dbObj("mk.voice_config"));
        s.on("POST", "bookapi/v1/voice/report", LOGIN, r -> {
            r.need("courseware_union_id");
            arr(r.user, "voice_reports").add(o("courseware_union_id", r.s("courseware_union_id"), "score", r.s("report_score"), "star", r.s("report_star")));
            return o();
        });
        s.on("GET", "bookapi/v2/cocos/component/list", LOGIN, r -> {
            String env = r.s("env");
            JsonArray list = filter(s.dbArr("mk.cocos_components"), c -> env.isEmpty() || str(c, "env").equals(env));
            return o("list", list, "version", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "version"));
        });
        s.on("GET", "bookapi/v2/learning/attention/list", LOGIN, r -> {
            JsonElement a = s.dbObj("mk.attention").get(r.need("book_unionid"));
            if (a == null) throw new Fail(E_NOT_FOUND, "暂无专注力训练: " + r.s("book_unionid"));
            return a;
        });
        s.on("POST", "bookapi/v2/raz-testing/level-list", LOGIN, r -> {
            JsonElement a = s.dbObj("mk.raz_levels").get(r.need("book_union_id"));
            if (a == null) throw new Fail(E_NOT_FOUND, "暂无分级测评: " + r.s("book_union_id"));
            return a;
        });
        s.on("GET", "bookapi/v2/book/course-info", LOGIN, r -> {
            JsonElement c = s.dbObj("mk.course_info").get(r.need("book_union_id"));
            if (c == null) throw new Fail(E_NOT_FOUND, "课程不存在: " + r.s("book_union_id"));
            JsonObject out = c.getAsJsonObject().deepCopy();
            out.addProperty("is_buy", 0);
            return out;
        });
        s.on("GET", "bookapi/v1/scan/dot", LOGIN, r -> {
            String id = r.need("unionid");
            JsonElement d = s.dbObj("mk.dots").get(id);
            if (d != null) return d;
            resource(id);
            return o("interact_list", new JsonArray());
        });
        s.on("POST", "bookapi/v1/scan/dot/answer", LOGIN, r -> {
            String id = r.need("unionid");
            JsonObject a = r.json().deepCopy();
            a.addProperty("time", now());
            arr(r.user, "dot_answers").add(a);
            return o("unionid", id, "count", arr(r.user, "dot_answers").size());
        });
        s.on("POST", "bookapi/v1/scan/dot/interact", LOGIN, r -> {
            JsonObject a = r.json().deepCopy();
            a.addProperty("time", now());
            arr(r.user, "interact_records").add(a);
            return o("content_union_id", str(a, "content_union_id"), "count", arr(r.user, "interact_records").size());
        });
        s.on("GET", "bookapi/v2/encourage/user-encourage-info", LOGIN, r -> o("gold_num", num(r.user, "gold"), "exp_num", num(r.user, "exp"), "level", num(r.user, "level")));
        Handler scene = r -> {
            String key = r.s("content_union_id", "task_id", "unionid", "scene_id");
            if (key.isEmpty()) throw new Fail(E_PARAM, "缺少参数: content_union_id");
            boolean first = !contains(arr(r.user, "rewarded_scenes"), key);
            int gold = first ? 5 : 0, exp = first ? 10 : 0;
            if (first) {
                arr(r.user, "rewarded_scenes").add(key);
                r.user.addProperty("gold", num(r.user, "gold") + gold);
                r.user.addProperty("exp", num(r.user, "exp") + exp);
            }
            return o("gold_num", gold, "exp_num", exp, "total_gold", num(r.user, "gold"), "total_exp", num(r.user, "exp"), "card_list", new JsonArray(),
                    "label", first ? list(new com.google.gson.JsonPrimitive("完成学习")) : new JsonArray(), "learn_id", 1, "video_prompt_status", 0,
                    "Config", list(o("Type", 4, "IsShow", false, "Switch", false)));
        };
        s.on("GET", "bookapi/v2/encourage/encourage-scene-info", LOGIN, scene);
        s.on("GET", "bookapi/v2/encourage/encourage-raz-scene", LOGIN, scene);
        s.on("POST", "bookapi/v2/finger-page/recognition", LOGIN, r -> {
            r.need("image_url");
            List<String> ids = new ArrayList<>(s.dbObj("resources").keySet());
            String id = ids.get(pickIndex(r.s("image_url") + r.s("pre_x") + r.s("pre_y"), ids.size()));
            JsonObject res = resource(id);
            return o("unionid", id, "title", str(res, "title"), "content_type", str(res, "type"), "resource_src", s.enc(str(res, "url")));
        });
        s.on("POST", "v1/wordapp/list", LOGIN, r -> {
            String book = r.s("book_unionid", "book_union_id", "unionid"), unit = r.s("unit", "book_unit_unionid");
            int status = r.i("learning_status", r.i("learningStatus", 0));
            JsonArray learned = arr(r.user, "learned_words"), out = new JsonArray();
            for (JsonElement e : filter(s.dbArr("mk.words"), w -> (book.isEmpty() || str(w, "book_unionid").equals(book)) && (unit.isEmpty() || str(w, "unit").equals(unit))
                    && (status == 0 || (status == 1) == contains(learned, str(w, "id"))))) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("learning_status", contains(learned, str(w, "id")) ? 1 : 2);
                out.add(w);
            }
            return o("list", out, "total", out.size(), "learned_num", learned.size());
        });
        s.on("POST", "v1/wordapp/report", LOGIN, r -> {
            String key = r.need("id", "word_id", "word");
            JsonObject w = find(s.dbArr("mk.words"), "id", key);
            if (w == null) w = need(s.dbArr("mk.words"), "word", key, "单词");
            if (!contains(arr(r.user, "learned_words"), str(w, "id"))) arr(r.user, "learned_words").add(str(w, "id"));
            return "ok";
        });
        s.on("GET", "sourceapi/v1/dispatch/aliyun-show-video", LOGIN, r -> {
            String fid = r.need("fid");
            for (java.util.Map.Entry<String, JsonElement> e : s.dbObj("resources").entrySet())
                if (fid.equals(str(e.getValue().getAsJsonObject(), "fid")))
                    return o("fid", fid, "url", str(e.getValue().getAsJsonObject(), "url"), "expire_time", now() + 3600);
            throw new Fail(E_NOT_FOUND, "视频不存在: " + fid);
        });
    }

    // ================= reading pen (HwApi): firmware and content packages =================

    private static JsonObject penFiles(Req r) {
        JsonObject have = new JsonObject();
        for (JsonElement e : r.list("files", "items")) {
            if (!e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "file_name").isEmpty() ? str(f, "name") : str(f, "file_name");
            have.addProperty(name, num(f, "file_size") > 0 ? num(f, "file_size") : num(f, "size"));
        }
        return have;
    }

    /** The pen API names its SDK in the sdk-name header. */
    private static void penSdk(Req r) throws Fail {
        String sdk = r.headers.getFirst("sdk-name");
        if (sdk == null || sdk.isEmpty()) throw new Fail(E_PARAM, "缺少 sdk-name");
    }

    private JsonObject penPackage(JsonObject p, JsonObject have) {
        JsonArray files = new JsonArray();
        long total = 0, missingSize = 0;
        int missing = 0;
        for (JsonElement e : p.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            // a reported size of 0 means the pen did not say: the name alone counts
            boolean ok = have.has(str(f, "file_name")) && (have.get(str(f, "file_name")).getAsLong() <= 0 || have.get(str(f, "file_name")).getAsLong() == num(f, "file_size"));
            total += num(f, "file_size");
            if (!ok) {
                missing++;
                missingSize += num(f, "file_size");
            }
            files.add(o("file_name", str(f, "file_name"), "file_size", num(f, "file_size"), "download_url", s.httpsBase + "media/pen/" + str(f, "file_name"), "need_download", !ok));
        }
        int status = missing == 0 ? 0 : missing == files.size() ? 1 : 2;
        return o("package_id", str(p, "package_id"), "package_name", str(p, "package_name"), "cover_url", str(p, "cover_url"), "total_size", total,
                "package_size", total, "file_count", files.size(), "missing_total_size", missingSize, "missing_file_count", missing, "status", status, "files", files);
    }

    private void pen() {
        s.onHw("bookapi/v1/pen/firmware/version", r -> {
            penSdk(r);
            JsonObject fw = s.dbObj("pen.firmware").deepCopy();
            String current = r.need("currentVersionName");
            fw.addProperty("need_update", compareVersions(str(fw, "latest_version_name"), current) > 0);
            return fw;
        });
        s.onHw("bookapi/v1/pen/package/status", r -> {
            penSdk(r);
            JsonObject have = penFiles(r);
            JsonArray cats = new JsonArray();
            for (JsonElement c : s.dbArr("pen.categories")) {
                JsonArray pkgs = new JsonArray();
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packages")) pkgs.add(penPackage(p.getAsJsonObject(), have));
                cats.add(o("category_id", num(c.getAsJsonObject(), "category_id"), "category_name", str(c.getAsJsonObject(), "category_name"), "packages", pkgs));
            }
            return o("categories", cats);
        });
        s.onHw("bookapi/v1/pen/package/delete", r -> {
            penSdk(r);
            JsonObject have = penFiles(r);
            JsonArray on = new JsonArray();
            for (JsonElement c : s.dbArr("pen.categories"))
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packages")) {
                    JsonObject pkg = penPackage(p.getAsJsonObject(), have);
                    if (num(pkg, "status") != 1) on.add(pkg);
                }
            return o("packages", on);
        });
    }
}
