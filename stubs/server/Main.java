// Stands in for the app's backend (REST under /api/v1/ and the realtime socket), which can't be had: a small
// working server on okhttp's mockwebserver3 that keeps every row in memory and binds to 127.0.0.1 only.
package server;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Main extends Dispatcher {
    static final Map<String, String> SMS = new ConcurrentHashMap<>(), CAPTCHAS = new ConcurrentHashMap<>();
    static final Map<String, Main> RUNNING = new ConcurrentHashMap<>();
    static final SecureRandom RND = new SecureRandom();
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    static final String[] PROFILE = {"avatar", "nickname", "gender", "birthday", "birth_year"};
    static final Map<String, String> TABLES = new LinkedHashMap<>();
    static {
        for (String s : "alarms anniversaries events checkins diaries interactions period-records photos quiz-answers savings-goals savings-records schedules time-capsules".split(" "))
            TABLES.put(s, s.equals("events") ? "couple_events" : s.replace('-', '_'));
    }

    static final class Err extends RuntimeException {
        final int status; final String code;
        Err(int status, String code, String message) { super(message, null, false, false); this.status = status; this.code = code; }
    }
    static final class User {
        String id, phone, refCode, referredBy, pushToken, aiDay; Boolean preview; int badge, aiLeft;
        final JSONObject prof = new JSONObject(); final Map<String, String> devices = new LinkedHashMap<>();
    }
    static final class Sess { String user, device, access, refresh; long accessExp, refreshExp; boolean dead; }
    static final class Couple {
        String id, code, codeAt, date, seed, u1, u2, fingerprint, escrow, claimedBy; int h1, h2; long seq;
        final Map<String, String> envelopes = new LinkedHashMap<>(), seen = new LinkedHashMap<>();
    }
    static final class Row { String couple; long seq; JSONObject o; }
    static final class Obj { String user, type; byte[] data; boolean committed; }
    static final class Sms { String code; long sent, exp; int tries; }
    static final class Ticket { String key, type, user; long exp; }

    final MockWebServer web = new MockWebServer();
    String base;
    long seq;
    final KeyPair escrowKeys = genKey();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final Map<String, Sess> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, Sms> codes = new HashMap<>();
    final Map<String, List<Long>> sends = new HashMap<>();
    final Map<String, Long> captchaExp = new HashMap<>();
    final Map<String, Couple> couples = new LinkedHashMap<>();
    final Map<String, LinkedHashMap<String, Row>> rows = new HashMap<>();
    final Map<String, Obj> objects = new HashMap<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    final Map<String, JSONObject> shares = new LinkedHashMap<>(), orders = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    // The version app/android-version reports; a newer one (-Dserver.latestVersion=1.3.0) is an update for the app.
    String latestVersion = System.getProperty("server.latestVersion", "1.2.14");
    final List<String> events = new ArrayList<>();
    final Map<String, Long> pageViews = new TreeMap<>();
    final Map<WebSocket, Sess> live = new HashMap<>();

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) and returns its base URL. */
    public static String start(int port) throws Exception {
        Main m = new Main();
        m.web.setDispatcher(m);
        m.web.start(InetAddress.getByName("127.0.0.1"), port);
        m.base = "http://127.0.0.1:" + m.web.getPort();
        RUNNING.put(m.base, m);
        return m.base;
    }

    public static void stop(String base) { Main m = RUNNING.remove(base); if (m != null) m.web.close(); }

    /** The last SMS code sent to this phone, for tests. */
    public static String smsCode(String phone) { return SMS.get(phone); }

    /** The answer of a captcha, for tests. */
    public static String captchaText(String captchaId) { return CAPTCHAS.get(captchaId); }

    static volatile String lastCaptcha;

    /** The answer of the captcha handed out last, for tests and the start. */
    public static String captchaText() { return lastCaptcha == null ? null : CAPTCHAS.get(lastCaptcha); }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }

    @Override
    public MockResponse dispatch(RecordedRequest rq) throws InterruptedException {
        while (web.takeRequest(0, TimeUnit.NANOSECONDS) != null) { }
        HttpUrl url = rq.getUrl();
        String path = url.encodedPath(), method = rq.getMethod();
        byte[] body = rq.getBody() == null ? new byte[0] : rq.getBody().toByteArray();
        System.out.println("[server] " + method + " " + path);
        try {
            if (path.equals("/api/v1/realtime")) return new MockResponse.Builder().webSocketUpgrade(new Realtime()).build();
            synchronized (this) {
                if (path.startsWith("/files/")) return blob(method, path.substring(7), body, rq.getHeaders().get("Content-Type"));
                if (!path.startsWith("/api/v1/")) throw new Err(404, "not_found", "接口不存在");
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                return reply(200, api(method, path.substring(8), url, json, rq.getHeaders().get("x-device-id"), rq.getHeaders().get("Authorization")));
            }
        } catch (Err e) {
            return error(e.status, e.code, e.getMessage());
        } catch (JSONException | ClassCastException | NumberFormatException | java.time.DateTimeException e) {
            return error(400, "invalid_body", "请求格式不对");
        } catch (Exception e) {
            e.printStackTrace();
            return error(500, "server_error", "服务器开小差了");
        }
    }

    static MockResponse error(int status, String code, String message) {
        return reply(status, "{\"code\":" + JSONObject.quote(code) + ",\"message\":" + JSONObject.quote(message) + "}");
    }

    static MockResponse reply(int status, Object json) {
        return new MockResponse.Builder().code(status).setHeader("Content-Type", "application/json; charset=utf-8").body(String.valueOf(json)).build();
    }

    // ---- REST ----

    Object api(String m, String path, HttpUrl url, JSONObject b, String device, String auth) throws Exception {
        String[] s = path.split("/");
        switch (path) {
            case "auth/captcha": return captcha(false);
            case "auth/captcha/audio": return captcha(true);
            case "auth/sms/send": if (m.equals("POST")) return sendSms(b); break;
            case "auth/sms/verify": if (m.equals("POST")) return verify(b, device); break;
            case "auth/refresh": if (m.equals("POST")) return refresh(b); break;
            case "auth/logout":
                if (m.equals("POST")) {
                    Sess se = byRefresh.get(b.optString("refreshToken"));
                    if (se != null) {
                        kill(se);
                        User u = users.get(se.user);
                        if (u != null && str(b, "pushToken") != null && str(b, "pushToken").equals(u.pushToken)) u.pushToken = null;
                    }
                    return new JSONObject();
                }
                break;
        }
        if (m.equals("GET") && s.length == 2 && s[0].equals("share-pages") && shares.containsKey(s[1])) {
            JSONObject p = shares.get(s[1]);
            if (Instant.parse(p.getString("expires_at")).isBefore(Instant.now())) throw new Err(410, "share_expired", "分享已过期");
            return new JSONObject(p, new String[]{"id", "kind", "title", "payload", "created_at", "expires_at"});
        }
        Sess se = session(auth);
        User me = users.get(se.user);
        Couple c = coupleOf(me.id);
        switch (m + " " + path) {
            case "POST auth/phone/change": return changePhone(b, se, me);
            case "POST account/delete": {
                take("delete", me.phone, str(b, "code"));
                if (c != null) dissolve(c, se);
                for (Sess x : new ArrayList<>(byAccess.values())) if (x.user.equals(me.id)) kill(x);
                objects.values().removeIf(o -> o.user.equals(me.id));
                phones.remove(me.phone);
                users.remove(me.id);
                return new JSONObject();
            }
            case "GET couple": return coupleJson(need(c, false));
            case "POST couple": {
                String date = LocalDate.parse(b.getString("togetherDate")).toString();
                if (c != null && c.u2 != null) throw new Err(409, "already_paired", "你已经配对了");
                if (c == null) {
                    c = new Couple();
                    c.id = uuid(); c.u1 = me.id; c.seed = b64(random(32));
                    newCode(c);
                    couples.put(c.id, c);
                }
                c.date = date;
                return coupleJson(bump(c));
            }
            case "POST couple/join": {
                String code = b.getString("code").trim().toUpperCase(Locale.ROOT);
                Couple j = null;
                for (Couple x : couples.values()) if (x.code.equals(code) && x.u2 == null && !x.u1.equals(me.id)) j = x;
                if (j == null) throw new Err(404, "invalid_code", "配对码不存在或已失效");
                if (c != null && c.u2 != null) throw new Err(409, "already_paired", "你已经配对了");
                if (c != null) couples.remove(c.id);
                j.u2 = me.id;
                newCode(j);
                push(bump(j), "couples", "update", j.id, coupleJson(j), se);
                return coupleJson(j);
            }
            case "POST couple/rotate-code": {
                newCode(need(c, false));
                push(bump(c), "couples", "update", c.id, coupleJson(c), se);
                return new JSONObject().put("code", c.code).put("pairing_code", c.code).put("pairing_code_created_at", c.codeAt);
            }
            case "POST couple/leave": dissolve(need(c, false), se); return new JSONObject();
            case "PATCH couple/profile": {
                for (String k : keys(b)) {
                    if (k.equals("togetherDate")) need(c, false).date = LocalDate.parse(b.getString(k)).toString();
                    else if (k.equals("birthYear")) me.prof.put("birth_year", b.isNull(k) ? null : b.getInt(k));
                    else if (Arrays.asList(PROFILE).contains(k)) me.prof.put(k, b.isNull(k) ? null : b.getString(k));
                    else throw new Err(400, "invalid_field", "不支持的字段：" + k);
                }
                if (c != null) push(bump(c), "couples", "update", c.id, coupleJson(c), se);
                return new JSONObject();
            }
            case "POST interactions/read": {
                JSONArray ids = b.getJSONArray("ids");
                if (ids.length() > 200) throw new Err(400, "too_many_ids", "一次最多 200 条");
                LinkedHashMap<String, Row> tab = tab("interactions");
                for (int i = 0; i < ids.length(); i++) {
                    Row r = tab.get(ids.getString(i));
                    if (r == null || c == null || !r.couple.equals(c.id) || r.o.has("deleted_at") || me.id.equals(str(r.o, "sender_id"))) continue;
                    touch(r.o.put("is_read", true), r);
                    push(c, "interactions", "update", r.o.getString("id"), r.o, se);
                }
                return new JSONObject();
            }
            case "POST interactions/hearts": {
                need(c, true);
                if (me.id.equals(c.u1)) c.h1++; else c.h2++;
                push(bump(c), "couples", "update", c.id, coupleJson(c), se);
                return new JSONObject();
            }
            case "GET sync": return sync(url, c);
            case "GET whisper/presence": {
                JSONArray a = new JSONArray();
                if (c != null) for (String u : c.seen.keySet()) a.put(presence(c, u));
                return a;
            }
            case "PUT whisper/presence": {
                need(c, false).seen.put(me.id, now());
                push(c, "whisper_presence", "update", me.id, presence(c, me.id), se);
                return new JSONObject();
            }
            case "POST files/presign": return presign(b, me, c);
            case "POST files/commit": {
                Obj o = object(b.getString("objectKey"), me, c);
                if (o.data == null) throw new Err(404, "object_not_found", "文件还没上传");
                o.committed = true;
                return new JSONObject();
            }
            case "POST files/download-url": {
                String key = fileKey(b);
                Obj o = object(key, me, c);
                if (!o.committed) throw new Err(404, "object_not_found", "对象不存在");
                long exp = System.currentTimeMillis() + 300_000;
                return new JSONObject().put("url", base + "/files/dl/" + ticket(key, null, me.id, exp)).put("expiresAt", Instant.ofEpochMilli(exp).toString());
            }
            case "POST files/delete": {
                String key = fileKey(b);
                if (objects.containsKey(key)) { object(key, me, c); objects.remove(key); }
                return new JSONObject();
            }
            case "GET keys/state": return keyState(me, se, c);
            case "POST keys/device": {
                String pub = b.getString("publicKey");
                ecKey(pub);
                if (!pub.equals(me.devices.put(se.device, pub)) && c != null) c.envelopes.remove(me.id + "|" + se.device);
                return new JSONObject();
            }
            case "POST keys/claim": {
                need(c, false);
                String dev = me.id + "|" + se.device;
                if (c.claimedBy == null && c.envelopes.isEmpty() && c.escrow == null && c.fingerprint == null) c.claimedBy = dev;
                return new JSONObject().put("claimed", dev.equals(c.claimedBy));
            }
            case "POST keys/envelopes": {
                need(c, false);
                JSONArray a = b.getJSONArray("envelopes");
                int saved = 0;
                for (int i = 0; i < a.length(); i++) {
                    JSONObject e = a.getJSONObject(i);
                    String uid = e.getString("recipientUserId").toLowerCase(Locale.ROOT), dev = e.getString("recipientDeviceId");
                    User r = users.get(uid);
                    if (r == null || !(uid.equals(c.u1) || uid.equals(c.u2)) || !r.devices.containsKey(dev)) continue;
                    c.envelopes.put(uid + "|" + dev, e.getString("wrappedKey"));
                    saved++;
                }
                return new JSONObject().put("saved", saved);
            }
            case "POST keys/restore": {
                need(c, false);
                String pub = me.devices.get(se.device);
                if (c.escrow == null || pub == null) throw new Err(404, "no_escrow", "没有可恢复的密钥");
                c.envelopes.put(me.id + "|" + se.device, wrap(pub, unwrap(c.escrow)));
                return new JSONObject();
            }
            case "POST keys/fingerprint": {
                String fp = b.getString("fingerprint");
                if (need(c, false).fingerprint != null && !c.fingerprint.equals(fp)) throw new Err(409, "fingerprint_mismatch", "密钥指纹不一致");
                c.fingerprint = fp;
                return new JSONObject();
            }
            case "POST keys/escrow": {
                need(c, false);
                String w = b.getString("wrappedKey");
                byte[] dek = unwrap(w);
                if (c.fingerprint != null && !c.fingerprint.equals(fingerprint(dek))) throw new Err(409, "fingerprint_mismatch", "密钥指纹不一致");
                if (c.escrow == null) c.escrow = w;
                return new JSONObject();
            }
            case "POST push/token": me.pushToken = b.getString("token"); return new JSONObject();
            case "POST push/badge": me.badge = b.getInt("count"); return new JSONObject();
            case "GET notification-prefs": return new JSONObject().put("whisper_preview", me.preview);
            case "PUT notification-prefs": me.preview = b.getBoolean("whisperPreview"); return new JSONObject();
            // Every purchase claim is refused with 403 store_unavailable; as its message says,
            // this server checks no app-store purchase, so no membership is ever granted here.
            case "POST membership/claim": throw new Err(403, "store_unavailable", "此服务器不校验应用商店购买");
            // Orders only ever hold the status NOTPAY, which no code here changes. The pay params
            // carry an empty appid, partnerid and sign, unlike a WeChat Pay app request, which
            // needs a real app id, merchant id and signature to start a payment.
            case "POST wxpay/orders": {
                String plan = b.getString("plan"), no = "LA" + System.currentTimeMillis() + digits(6);
                orders.put(no, new JSONObject().put("user", me.id).put("status", "NOTPAY").put("plan", plan));
                JSONObject pay = new JSONObject().put("appid", "").put("partnerid", "").put("prepayid", "wx" + uuid().replace("-", ""))
                        .put("package", "Sign=WXPay").put("noncestr", random(CODE_CHARS, 16)).put("timestamp", String.valueOf(Instant.now().getEpochSecond())).put("sign", "");
                return new JSONObject().put("out_trade_no", no).put("pay_params", pay).put("order_no", no).put("params", pay);
            }
            case "GET share-pages": {
                JSONArray a = new JSONArray();
                for (JSONObject p : shares.values()) if (p.getString("user").equals(me.id)) a.put(new JSONObject(p, new String[]{"id", "kind", "title", "created_at", "expires_at"}));
                return new JSONObject().put("items", a);
            }
            case "POST share-pages": {
                String id = random(CODE_CHARS.toLowerCase(Locale.ROOT), 10);
                JSONObject payload = b.getJSONObject("payload");
                shares.put(id, new JSONObject().put("id", id).put("user", me.id).put("kind", b.getString("kind")).put("title", str(payload, "title"))
                        .put("payload", payload).put("created_at", now()).put("expires_at", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MILLIS).toString()));
                return new JSONObject().put("id", id);
            }
            case "GET ai/config": return new JSONObject().put("enabled", true).put("filingNo", "");
            case "POST ai/chat": return aiChat(b, me);
            case "GET campaigns/active": return campaigns(me, c);
            case "POST referral/apply": {
                String code = b.getString("code").trim().toUpperCase(Locale.ROOT);
                User owner = null;
                for (User u : users.values()) if (u.refCode.equals(code)) owner = u;
                if (owner == null) throw new Err(404, "referral_not_found", "邀请码不存在");
                if (owner == me) throw new Err(400, "referral_self", "不能填写自己的邀请码");
                if (me.referredBy != null) throw new Err(409, "referral_already_applied", "已经填写过邀请码");
                me.referredBy = owner.id;
                return new JSONObject().put("applied", true);
            }
            case "POST feedback": {
                if (b.optString("content").trim().isEmpty()) throw new Err(400, "empty_content", "请填写反馈内容");
                feedback.add(b.put("user", me.id).put("created_at", now()));
                System.out.println("[server] feedback from " + me.id + ": " + b.optString("category") + " / " + b.optString("content"));
                return new JSONObject();
            }
            case "POST usage/page-views": {
                JSONArray a = b.has("events") ? b.getJSONArray("events") : b.optJSONArray("pages");
                for (int i = 0; a != null && i < a.length(); i++) {
                    JSONObject e = a.getJSONObject(i);
                    pageViews.merge(e.has("page") ? e.getString("page") : e.getString("key"), e.has("count") ? e.getLong("count") : e.optLong("seconds"), Long::sum);
                }
                return new JSONObject();
            }
            case "GET app/android-version":
                return new JSONObject().put("platform", "android").put("latestVersion", latestVersion).put("minSupportedVersion", "1.0.0").put("notes", "");
        }
        String t = TABLES.get(s[0]);
        if (t != null && s.length <= 2) return table(m, t, s.length == 2 ? s[1] : null, url, b, se, c);
        if (s.length == 2 && s[0].equals("share-pages") && m.equals("DELETE")) {
            JSONObject p = shares.get(s[1]);
            if (p != null && p.getString("user").equals(me.id)) shares.remove(s[1]);
            return new JSONObject();
        }
        if (s.length == 3 && s[0].equals("wxpay") && s[1].equals("orders") && m.equals("GET")) {
            JSONObject o = orders.get(s[2]);
            if (o == null || !o.getString("user").equals(me.id)) throw new Err(404, "order_not_found", "订单不存在");
            return new JSONObject().put("status", o.getString("status")).put("plan", o.getString("plan"));
        }
        if (s.length == 3 && s[0].equals("campaigns") && m.equals("POST")) {
            JSONObject snap = campaigns(me, c);
            if (!snap.getJSONObject("campaign").getString("id").equals(s[1])) throw new Err(404, "campaign_not_found", "活动不存在或已结束");
            if (s[2].equals("sync")) return snap;
            if (s[2].equals("events")) {
                JSONArray a = b.getJSONArray("events");
                for (int i = 0; i < a.length(); i++) events.add(s[1] + " " + a.getJSONObject(i).getString("kind") + " " + me.id);
                return new JSONObject();
            }
        }
        throw new Err(404, "not_found", "接口不存在");
    }

    // ---- auth ----

    JSONObject captcha(boolean audio) throws Exception {
        captchaExp.entrySet().removeIf(e -> e.getValue() < System.currentTimeMillis() && CAPTCHAS.remove(e.getKey()) != null);
        String id = uuid(), text = audio ? random("123456789", 4) : random(CODE_CHARS, 4);
        CAPTCHAS.put(id, text);
        lastCaptcha = id;
        captchaExp.put(id, System.currentTimeMillis() + 300_000);
        if (!audio) return new JSONObject().put("captchaId", id).put("svg", svg(text));
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (char ch : text.toCharArray()) {
            for (int i = 0; i < ch - '0'; i++) { tone(pcm, 120, 880); tone(pcm, 130, 0); }
            tone(pcm, 700, 0);
        }
        return new JSONObject().put("captchaId", id).put("audio", b64(wav(pcm.toByteArray())))
                .put("instructions", "共四组提示音，请数出每组响了几下，按顺序输入这四个数字").put("durationMs", pcm.size() / 8);
    }

    JSONObject sendSms(JSONObject b) throws Exception {
        String phone = b.getString("phone").trim(), scene = b.getString("scene");
        if (!phone.matches("\\+?\\d{5,20}")) throw new Err(400, "invalid_phone", "手机号格式不对");
        if (!Arrays.asList("auth", "change", "delete").contains(scene)) throw new Err(400, "invalid_scene", "未知的验证码用途");
        long now = System.currentTimeMillis();
        List<Long> log = sends.computeIfAbsent(phone, k -> new ArrayList<>());
        log.removeIf(x -> x < now - 3_600_000);
        if (!log.isEmpty() && now - log.get(log.size() - 1) < 60_000)
            throw new Err(429, "sms_too_frequent", "发送太频繁，请 " + ((60_000 - (now - log.get(log.size() - 1))) / 1000 + 1) + " 秒后再试");
        String cid = str(b, "captchaId");
        if (cid != null) {
            Long exp = captchaExp.remove(cid);
            String answer = CAPTCHAS.remove(cid);
            if (exp == null || exp < now) throw new Err(400, "captcha_expired", "图形验证码已过期，请刷新");
            if (!answer.equalsIgnoreCase(String.valueOf(str(b, "captchaText")).trim())) throw new Err(400, "captcha_invalid", "图形验证码不对");
        } else if (log.size() >= 3) throw new Err(400, "captcha_required", "请先完成图形验证");
        log.add(now);
        Sms sms = new Sms();
        sms.code = digits(6); sms.sent = now; sms.exp = now + 300_000;
        codes.put(scene + "|" + phone, sms);
        SMS.put(phone, sms.code);
        // The code is only printed and kept in SMS for smsCode(); no text message is sent, unlike
        // a real SMS login flow, which delivers the code to the phone.
        System.out.println("[server] SMS to " + phone + " (" + scene + "): " + sms.code);
        return new JSONObject().put("ttl", 60);
    }

    void take(String scene, String phone, String code) {
        Sms sms = codes.get(scene + "|" + phone);
        if (sms == null || sms.exp < System.currentTimeMillis()) throw new Err(400, "sms_code_expired", "验证码已过期，请重新获取");
        if (!sms.code.equals(code)) {
            if (++sms.tries >= 5) codes.remove(scene + "|" + phone);
            throw new Err(400, "sms_code_invalid", "验证码不对");
        }
        codes.remove(scene + "|" + phone);
    }

    JSONObject verify(JSONObject b, String device) throws Exception {
        String phone = b.getString("phone").trim();
        take("auth", phone, b.getString("code").trim());
        boolean isNew = !phones.containsKey(phone);
        if (isNew) {
            User u = new User();
            u.id = uuid(); u.phone = phone; u.refCode = random(CODE_CHARS, 6);
            users.put(u.id, u);
            phones.put(phone, u.id);
        }
        Sess se = new Sess();
        se.user = phones.get(phone);
        se.device = device == null ? "unknown" : device;
        return auth(issue(se)).put("isNewUser", isNew);
    }

    Sess issue(Sess se) { // an access token given out stays good until it expires, as a signed token would
        byRefresh.remove(se.refresh);
        se.access = "at_" + b64url(random(24));
        se.refresh = "rt_" + b64url(random(32));
        se.accessExp = System.currentTimeMillis() + 7_200_000;
        se.refreshExp = System.currentTimeMillis() + 30L * 86_400_000;
        byAccess.put(se.access, se);
        byRefresh.put(se.refresh, se);
        return se;
    }

    JSONObject auth(Sess se) throws Exception {
        User u = users.get(se.user);
        JSONObject user = new JSONObject().put("id", u.id).put("phone", u.phone).put("nickname", u.prof.opt("nickname")).put("avatar", u.prof.opt("avatar"));
        return new JSONObject().put("accessToken", se.access).put("refreshToken", se.refresh).put("expiresIn", 7200).put("user", user);
    }

    JSONObject refresh(JSONObject b) throws Exception {
        Sess se = byRefresh.get(b.optString("refreshToken"));
        if (se == null || se.refreshExp < System.currentTimeMillis()) throw new Err(401, "refresh_invalid", "登录已过期，请重新登录");
        issue(se);
        return new JSONObject().put("accessToken", se.access).put("refreshToken", se.refresh).put("user", new JSONObject().put("id", se.user));
    }

    JSONObject changePhone(JSONObject b, Sess se, User me) throws Exception {
        String phone = b.getString("newPhone").trim();
        if (phones.containsKey(phone)) throw new Err(409, "phone_taken", "这个手机号已注册");
        take("change", me.phone, b.getString("oldCode").trim());
        if (codes.containsKey("auth|" + phone) && !codes.containsKey("change|" + phone)) take("auth", phone, b.getString("code").trim());
        else take("change", phone, b.getString("code").trim());
        phones.remove(me.phone);
        phones.put(phone, me.id);
        me.phone = phone;
        return auth(issue(se));
    }

    Sess session(String header) {
        Sess se = header != null && header.startsWith("Bearer ") ? byAccess.get(header.substring(7)) : null;
        if (se == null || se.accessExp < System.currentTimeMillis() || !users.containsKey(se.user)) throw new Err(401, "unauthorized", "请先登录");
        return se;
    }

    void kill(Sess se) {
        se.dead = true;
        byAccess.values().removeIf(x -> x == se);
        byRefresh.remove(se.refresh);
        live.entrySet().removeIf(e -> { if (e.getValue() == se) e.getKey().close(1000, "logout"); return e.getValue() == se; });
    }

    // ---- couple ----

    Couple coupleOf(String uid) {
        for (Couple c : couples.values()) if (uid.equals(c.u1) || uid.equals(c.u2)) return c;
        return null;
    }

    static Couple need(Couple c, boolean paired) {
        if (c == null || paired && c.u2 == null) throw new Err(404, "not_paired", "还没有配对");
        return c;
    }

    void newCode(Couple c) {
        do c.code = random(CODE_CHARS, 6); while (codeTaken(c));
        c.codeAt = now();
    }

    boolean codeTaken(Couple c) {
        for (Couple x : couples.values()) if (x != c && x.code.equals(c.code)) return true;
        return false;
    }

    Couple bump(Couple c) { c.seq = ++seq; return c; }

    JSONObject coupleJson(Couple c) throws Exception {
        JSONObject o = new JSONObject().put("id", c.id).put("pairing_code", c.code).put("pairing_code_created_at", c.codeAt).put("user1_id", c.u1)
                .put("user2_id", c.u2).put("together_date", c.date).put("e2e_seed", c.seed).put("user1_hearts", c.h1).put("user2_hearts", c.h2);
        for (int i = 1; i <= 2; i++) {
            User u = users.get(i == 1 ? c.u1 : String.valueOf(c.u2));
            if (u != null) for (String f : PROFILE) if (!u.prof.isNull(f)) o.put("user" + i + "_" + f, u.prof.get(f));
        }
        return o;
    }

    void dissolve(Couple c, Sess se) throws Exception {
        push(c, "couples", "delete", c.id, null, se);
        couples.remove(c.id);
        for (LinkedHashMap<String, Row> t : rows.values()) t.values().removeIf(r -> r.couple.equals(c.id));
    }

    JSONObject presence(Couple c, String uid) throws Exception {
        return new JSONObject().put("couple_id", c.id).put("user_id", uid).put("seen_at", c.seen.get(uid));
    }

    // ---- synced tables ----

    LinkedHashMap<String, Row> tab(String table) { return rows.computeIfAbsent(table, k -> new LinkedHashMap<>()); }

    void touch(JSONObject o, Row r) throws Exception { r.seq = ++seq; o.put("updated_at", now()); }

    Object table(String m, String t, String id, HttpUrl url, JSONObject b, Sess se, Couple c) throws Exception {
        LinkedHashMap<String, Row> tab = tab(t);
        if (id == null && m.equals("GET")) {
            List<Row> mine = new ArrayList<>();
            if (c != null) for (Row r : tab.values()) if (r.couple.equals(c.id) && !r.o.has("deleted_at")) mine.add(r);
            Collections.reverse(mine);
            int limit = Math.min(num(url, "limit", 1000), 1000), offset = num(url, "offset", 0);
            JSONArray a = new JSONArray();
            for (int i = offset; i < mine.size() && i < offset + limit; i++) a.put(mine.get(i).o);
            return a;
        }
        need(c, false);
        if (id == null && m.equals("POST")) id = b.optString("id").isEmpty() ? uuid() : b.getString("id");
        Row r = tab.get(id);
        if (r != null && !r.couple.equals(c.id)) throw new Err(409, "id_conflict", "记录 id 冲突");
        if (m.equals("DELETE")) {
            if (r != null && !r.o.has("deleted_at")) {
                touch(r.o.put("deleted_at", now()), r);
                push(c, t, "delete", id, null, se);
            }
            return new JSONObject();
        }
        if (r != null && r.o.has("deleted_at")) throw new Err(410, "deleted", "记录已删除");
        String op = r == null ? "insert" : "update";
        if (m.equals("PATCH") && r == null) throw new Err(404, "not_found", "记录不存在");
        if (!m.equals("PATCH") && !m.equals("POST")) throw new Err(405, "method_not_allowed", "不支持的请求");
        if (r == null) {
            r = new Row();
            r.couple = c.id;
            r.o = new JSONObject().put("id", id).put("created_at", now());
            tab.put(id, r);
        }
        for (String k : keys(b)) if (!k.equals("id") && !k.equals("couple_id")) r.o.put(k, b.get(k));
        r.o.put("couple_id", c.id);
        // A message's sender defaults to who posts it.
        if (t.equals("interactions") && op.equals("insert") && !r.o.has("sender_id")) r.o.put("sender_id", se.user);
        // An alarm's author is who made it, its receipt who acknowledged it.
        if (t.equals("alarms") && op.equals("insert")) {
            r.o.put("author_id", se.user);
            // The table's column defaults, for the fields a body leaves out (the app omits its own defaults).
            Object[][] defaults = {{"target", "partner"}, {"ringtone", "chime"}, {"category", "other"}, {"snooze_minutes", 10}, {"greet", false}};
            for (Object[] d : defaults) if (!r.o.has((String) d[0])) r.o.put((String) d[0], d[1]);
        }
        if (t.equals("alarms") && b.has("acked_at")) r.o.put("acked_by", se.user);
        touch(r.o, r);
        push(c, t, op, id, r.o, se);
        return r.o;
    }

    JSONObject sync(HttpUrl url, Couple c) throws Exception {
        int limit = Math.max(1, Math.min(num(url, "limit", 1000), 1000));
        String since = url.queryParameter("since");
        long from = since == null ? 0 : Long.parseLong(since), cut = Long.MAX_VALUE;
        Map<String, List<Row>> pick = new TreeMap<>();
        if (c != null) {
            for (Map.Entry<String, LinkedHashMap<String, Row>> e : rows.entrySet()) {
                List<Row> l = new ArrayList<>();
                for (Row r : e.getValue().values()) if (r.couple.equals(c.id) && r.seq > from) l.add(r);
                l.sort(Comparator.comparingLong(r -> r.seq));
                if (l.size() > limit) cut = Math.min(cut, l.get(limit - 1).seq);
                pick.put(e.getKey(), l);
            }
        }
        JSONObject changes = new JSONObject();
        for (Map.Entry<String, List<Row>> e : pick.entrySet()) {
            JSONArray a = new JSONArray();
            for (Row r : e.getValue()) if (r.seq <= cut) a.put(r.o);
            if (a.length() > 0) changes.put(e.getKey(), a);
        }
        if (c != null && c.seq > from && c.seq <= cut) changes.put("couples", new JSONArray().put(coupleJson(c)));
        return new JSONObject().put("changes", changes).put("cursor", String.valueOf(cut == Long.MAX_VALUE ? seq : cut));
    }

    // ---- files ----

    JSONObject presign(JSONObject b, User me, Couple c) throws Exception {
        String kind = b.getString("kind"), type = b.getString("contentType"), name = str(b, "filename");
        if (!kind.matches("[a-z][a-z0-9_-]{0,31}")) throw new Err(400, "invalid_kind", "未知的文件类型");
        // A path under the caller's couple (or own) id, as the album asks for it ("<id>/<file>"), is kept under its kind.
        String owner = name == null ? null : name.substring(0, Math.max(name.indexOf('/'), 0));
        String given = (owner != null && (owner.equals(me.id) || c != null && owner.equals(c.id))) ? name : null;
        String sub = type.substring(type.indexOf('/') + 1).replaceAll("[^a-z0-9]", "");
        name = name == null ? uuid() + "." + (sub.equals("jpeg") ? "jpg" : sub.isEmpty() ? "bin" : sub)
                : name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) throw new Err(400, "invalid_filename", "文件名不对");
        String key = kind + "/" + (given != null && given.equals(owner + "/" + name) ? given : (c != null ? c.id : me.id) + "/" + name);
        if (objects.containsKey(key)) object(key, me, c);
        return new JSONObject().put("uploadUrl", base + "/files/up/" + ticket(key, type, me.id, System.currentTimeMillis() + 900_000)).put("objectKey", key);
    }

    /** A file named by its kind and its key within the kind ("whisper" + "couple/whisper-x.jpg"), or by its whole key. */
    static String fileKey(JSONObject b) throws Exception {
        String key = b.getString("objectKey"), kind = str(b, "kind");
        return kind == null || key.startsWith(kind + "/") ? key : kind + "/" + key;
    }

    String ticket(String key, String type, String user, long exp) {
        tickets.values().removeIf(x -> x.exp < System.currentTimeMillis());
        Ticket tk = new Ticket();
        tk.key = key; tk.type = type; tk.user = user; tk.exp = exp;
        String token = b64url(random(24));
        tickets.put(token, tk);
        return token;
    }

    Obj object(String key, User me, Couple c) {
        Obj o = objects.get(key);
        if (o == null) throw new Err(404, "object_not_found", "对象不存在");
        if (!o.user.equals(me.id) && (c == null || !(o.user.equals(c.u1) || o.user.equals(c.u2)))) throw new Err(403, "forbidden", "无权访问这个文件");
        return o;
    }

    MockResponse blob(String m, String path, byte[] body, String contentType) throws Exception {
        String[] s = path.split("/");
        Ticket tk = s.length == 2 ? tickets.get(s[1]) : null;
        if (s.length == 2 && s[0].equals("up") && m.equals("PUT")) {
            if (tk == null || tk.exp < System.currentTimeMillis() || tk.type == null) throw new Err(403, "upload_failed", "上传链接无效或已过期");
            tickets.remove(s[1]);
            Obj o = new Obj();
            o.user = tk.user; o.type = contentType != null ? contentType : tk.type; o.data = body;
            objects.put(tk.key, o);
            return reply(200, new JSONObject());
        }
        if (s.length == 2 && s[0].equals("dl") && m.equals("GET")) {
            if (tk == null || tk.exp < System.currentTimeMillis() || tk.type != null) throw new Err(410, "url_expired", "下载链接已过期");
            Obj o = objects.get(tk.key);
            if (o == null || !o.committed) throw new Err(404, "object_not_found", "对象不存在");
            return new MockResponse.Builder().code(200).setHeader("Content-Type", o.type).body(new Buffer().write(o.data)).build();
        }
        throw new Err(404, "not_found", "接口不存在");
    }

    // ---- E2E keys ----

    JSONObject keyState(User me, Sess se, Couple c) throws Exception {
        JSONObject o = new JSONObject().put("escrowPublicKey", raw(escrowKeys.getPublic()));
        if (c == null) return o;
        JSONArray devices = new JSONArray(), enveloped = new JSONArray();
        for (String uid : new String[]{c.u1, c.u2}) {
            User u = uid == null ? null : users.get(uid);
            if (u != null) for (Map.Entry<String, String> d : u.devices.entrySet()) devices.put(new JSONObject().put("userId", u.id).put("deviceId", d.getKey()).put("publicKey", d.getValue()));
        }
        for (String k : c.envelopes.keySet()) {
            String[] p = k.split("\\|", 2);
            enveloped.put(new JSONObject().put("userId", p[0]).put("deviceId", p[1]));
        }
        return o.put("coupleId", c.id).put("devices", devices).put("myEnvelope", c.envelopes.get(me.id + "|" + se.device)).put("envelopedDevices", enveloped)
                .put("fingerprint", c.fingerprint).put("v4Ready", c.u2 != null).put("hasEscrow", c.escrow != null);
    }

    static KeyPair genKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"), RND);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    static String raw(PublicKey k) { byte[] e = k.getEncoded(); return b64(Arrays.copyOfRange(e, e.length - 65, e.length)); }

    PublicKey ecKey(String rawB64) {
        try {
            byte[] raw = Base64.getDecoder().decode(rawB64), spki = Arrays.copyOf(escrowKeys.getPublic().getEncoded(), 26 + 65);
            if (raw.length != 65 || raw[0] != 4) throw new Err(400, "invalid_public_key", "公钥格式不对");
            System.arraycopy(raw, 0, spki, 26, 65);
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(spki));
        } catch (GeneralSecurityException | IllegalArgumentException e) { throw new Err(400, "invalid_public_key", "公钥格式不对"); }
    }

    static byte[] wrapKey(PrivateKey mine, PublicKey theirs) throws GeneralSecurityException {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(mine);
        ka.doPhase(theirs, true);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("lianai.e2e.envelope.v1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] prk = mac.doFinal(ka.generateSecret());
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        mac.update("dek-wrap".getBytes(StandardCharsets.UTF_8));
        return mac.doFinal(new byte[]{1});
    }

    byte[] unwrap(String envelope) {
        try {
            JSONObject e = new JSONObject(envelope);
            byte[] ct = Base64.getDecoder().decode(e.getString("ct"));
            Cipher ci = Cipher.getInstance("AES/GCM/NoPadding");
            ci.init(Cipher.DECRYPT_MODE, new SecretKeySpec(wrapKey(escrowKeys.getPrivate(), ecKey(e.getString("epk"))), "AES"), new GCMParameterSpec(128, ct, 0, 12));
            byte[] dek = ci.doFinal(ct, 12, ct.length - 12);
            if (dek.length != 32 || e.optInt("v", 1) != 1) throw new GeneralSecurityException("bad dek");
            return dek;
        } catch (GeneralSecurityException | IllegalArgumentException | JSONException ex) { throw new Err(400, "invalid_escrow", "托管密钥无法解开"); }
    }

    String wrap(String pub, byte[] dek) throws Exception {
        KeyPair eph = genKey();
        byte[] iv = random(12);
        Cipher ci = Cipher.getInstance("AES/GCM/NoPadding");
        ci.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(wrapKey(eph.getPrivate(), ecKey(pub)), "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = ci.doFinal(dek), out = Arrays.copyOf(iv, 12 + ct.length);
        System.arraycopy(ct, 0, out, 12, ct.length);
        return new JSONObject().put("v", 1).put("epk", raw(eph.getPublic())).put("ct", b64(out)).toString();
    }

    static String fingerprint(byte[] dek) throws GeneralSecurityException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update("lianai.e2e.fingerprint.v1".getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : md.digest(dek)) sb.append(String.format(Locale.ROOT, "%02x", x & 0xff));
        return sb.toString();
    }

    // ---- AI, campaigns ----

    JSONObject aiChat(JSONObject b, User me) throws Exception {
        String today = LocalDate.now().toString(), last = "";
        if (!today.equals(me.aiDay)) { me.aiDay = today; me.aiLeft = 20; }
        if (me.aiLeft <= 0) throw new Err(429, "ai_quota_exceeded", "今天的提问次数用完了，明天再来吧");
        JSONArray msgs = b.getJSONArray("messages");
        for (int i = 0; i < msgs.length(); i++) if ("user".equals(msgs.getJSONObject(i).optString("role"))) last = msgs.getJSONObject(i).optString("content").trim();
        if (last.isEmpty()) throw new Err(400, "empty_message", "说点什么吧");
        me.aiLeft--;
        String quote = last.length() > 60 ? last.substring(0, 60) + "…" : last;
        // No AI model is called. The reply only quotes the last user message, cut to 60 characters
        // plus an ellipsis, with its length and the message count, while the daily quota still
        // counts down. For example, a first request of the day with one user message " hi " quotes
        // "hi", reports 2 characters and message 1, and leaves remaining at 19.
        return new JSONObject().put("reply", "（这台服务器没有接入 AI 模型，无法给出建议。）你刚才说的是：「" + quote + "」，共 " + last.length()
                + " 个字，这是本次对话的第 " + msgs.length() + " 条消息。").put("remaining", me.aiLeft);
    }

    /** The active campaign of stubs/server/campaign.json, its tasks' progress counted from the couple's rows, its popup until the user has seen it; rewards are never granted here. */
    JSONObject campaigns(User me, Couple c) throws Exception {
        JSONObject snap = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/campaign.json")), StandardCharsets.UTF_8));
        JSONArray tasks = snap.getJSONObject("campaign").getJSONArray("tasks");
        JSONObject progress = new JSONObject();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            Set<String> hits = new HashSet<>();
            if (t.getString("type").equals("invite")) {
                for (User u : users.values()) {
                    Couple f = coupleOf(u.id);
                    if (f != null && f != c && c != null && (c.u1.equals(u.referredBy) || c.u2 != null && c.u2.equals(u.referredBy)) && !days(f, "checkins").isEmpty()) hits.add(f.id);
                }
            } else if (c != null && t.getString("type").equals("checkin")) hits = days(c, "checkins");
            else if (c != null) for (Row r : tab("time_capsules").values())
                if (r.couple.equals(c.id) && !r.o.has("deleted_at") && !LocalDate.parse(r.o.getString("unlock_date").substring(0, 10))
                        .isBefore(LocalDate.parse(r.o.getString("created_at").substring(0, 10)).plusDays(t.optInt("days", 30)))) hits.add(r.o.getString("id"));
            progress.put(t.getString("key"), hits.size());
        }
        JSONObject ref = new JSONObject().put("code", me.refCode).put("applied", me.referredBy != null);
        // the popup is served until the user's impression of it comes back
        String id = snap.getJSONObject("campaign").getString("id");
        if (events.contains(id + " popup_impression " + me.id)) snap.getJSONObject("popup").put("enabled", false);
        return snap.put("progress", progress).put("rewards", new JSONArray()).put("referral", ref);
    }

    /** The distinct dates of a couple's live rows in a table. */
    Set<String> days(Couple c, String table) throws Exception {
        Set<String> d = new HashSet<>();
        for (Row r : tab(table).values()) if (r.couple.equals(c.id) && !r.o.has("deleted_at")) d.add(r.o.optString("date"));
        return d;
    }

    /** Whether the user's realtime socket is signed in, for tests. */
    public static boolean online(String base, String user) { Main m = RUNNING.get(base); synchronized (m) { return m.live.values().stream().anyMatch(x -> x.user.equals(user)); } }

    /** The campaign events the app posted (kind per line, with the user), for tests. */
    public static List<String> campaignEvents(String base) { return RUNNING.get(base).events; }

    // ---- realtime socket ----

    final class Realtime extends WebSocketListener {
        @Override public void onMessage(WebSocket ws, String text) {
            synchronized (Main.this) {
                try { onText(ws, new JSONObject(text)); } catch (Exception e) { ws.close(1003, "bad message"); }
            }
        }

        void onText(WebSocket ws, JSONObject j) throws Exception {
            String type = j.optString("type");
            if (type.equals("auth")) {
                Sess se = byAccess.get(j.optString("token"));
                if (se == null || se.accessExp < System.currentTimeMillis()) { ws.close(4001, "unauthorized"); return; }
                live.put(ws, se);
                ws.send("{\"type\":\"ready\"}");
                return;
            }
            Sess se = live.get(ws);
            if (se == null) { ws.close(4001, "unauthorized"); return; }
            if (type.equals("ping")) ws.send("{\"type\":\"pong\"}");
            else if (type.equals("typing")) {
                Couple c = coupleOf(se.user);
                String msg = new JSONObject().put("type", "typing").put("userId", se.user).put("value", j.optBoolean("value")).toString();
                if (c != null) live.forEach((w, x) -> { if (!x.user.equals(se.user) && (x.user.equals(c.u1) || x.user.equals(c.u2))) w.send(msg); });
            }
        }
        @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }
        @Override public void onClosed(WebSocket ws, int code, String reason) { synchronized (Main.this) { live.remove(ws); } }
        @Override public void onFailure(WebSocket ws, Throwable t, Response r) { synchronized (Main.this) { live.remove(ws); } }
    }

    void push(Couple c, String table, String op, String id, JSONObject row, Sess from) throws Exception {
        JSONObject e = new JSONObject().put("type", "change").put("table", table).put("op", op).put("id", id);
        if (row != null) e.put("row", row);
        String msg = e.toString();
        live.forEach((w, x) -> { if (x != from && !x.dead && (x.user.equals(c.u1) || x.user.equals(c.u2))) w.send(msg); });
    }

    // ---- helpers ----

    static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }
    static String uuid() { return UUID.randomUUID().toString(); }
    static byte[] random(int n) { byte[] b = new byte[n]; RND.nextBytes(b); return b; }
    static String digits(int n) { return random("0123456789", n); }
    static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }
    static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    static String str(JSONObject o, String k) { return o.isNull(k) ? null : String.valueOf(o.opt(k)); }
    static int num(HttpUrl u, String k, int d) { String v = u.queryParameter(k); return v == null ? d : Math.max(0, Integer.parseInt(v)); }

    static String random(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(RND.nextInt(alphabet.length())));
        return sb.toString();
    }

    static List<String> keys(JSONObject o) {
        List<String> l = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) l.add(it.next());
        return l;
    }

    static String svg(String text) {
        StringBuilder sb = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\" viewBox=\"0 0 120 40\"><rect width=\"120\" height=\"40\" fill=\"#f4f1ec\"/>");
        for (int i = 0; i < 4; i++)
            sb.append(String.format(Locale.ROOT, "<path d=\"M%d %d Q%d %d %d %d\" stroke=\"#%06x\" fill=\"none\"/>", RND.nextInt(20), RND.nextInt(40),
                    40 + RND.nextInt(40), RND.nextInt(40), 100 + RND.nextInt(20), RND.nextInt(40), RND.nextInt(0xaaaaaa)));
        for (int i = 0; i < text.length(); i++)
            sb.append(String.format(Locale.ROOT, "<text x=\"%d\" y=\"%d\" font-size=\"26\" font-family=\"monospace\" fill=\"#%06x\" transform=\"rotate(%d %d 20)\">%c</text>",
                    10 + i * 27, 28 + RND.nextInt(6), RND.nextInt(0x777777), RND.nextInt(41) - 20, 18 + i * 27, text.charAt(i)));
        return sb.append("</svg>").toString();
    }

    static void tone(ByteArrayOutputStream out, int ms, int hz) {
        for (int i = 0; i < ms * 8; i++) out.write(hz == 0 ? 128 : (int) (128 + 90 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
    }

    static byte[] wav(byte[] pcm) {
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(pcm.length).put(pcm);
        return h.array();
    }
}
