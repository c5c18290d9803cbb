/*
 * Stand-in for the app's own HTTP server, which cannot be had here (README, "Stand-ins").
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own HTTP server, which cannot be had here: a small working replacement
 * on an in-memory Store seeded from stubs/backend/data. It answers every endpoint of
 * APIThread/APIInterface that the app calls, with the codes the app tells apart (200; 202 for a
 * member whose membership is missing; 401, in the body, for a wrong or missing token), and the
 * two other hosts the app talks to, under /gym/ (the gym host's password reset) and /vimeo/ (the
 * video host's player config). Streams are a generated tone (WAV) and images are
 * generated placeholders (Media). It listens on 127.0.0.1 at the port it is given.
 */
public final class BackendServer {

    /** The calls a guest may make with the guest token. */
    private static final Set<String> GUEST_CALLS = new HashSet<>(Arrays.asList("GET /api/category/GetCategoryList",
            "GET /api/video/GetCategoryVideoList", "GET /api/equipment/GetEquipmentList",
            "GET /api/video/GetFilterVideoList", "POST /api/getreview/GetUserreviews", "POST /api/review/UserReview"));
    private static final DateTimeFormatter REVIEW_DATE = DateTimeFormatter.ofPattern("MMM-dd-yyyy", Locale.US);

    private final HttpServer http;
    private final String base;
    private volatile Store store;

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** Back to the seed data: every change and every issued token is dropped. */
    public void reset() throws IOException {
        store = new Store();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(exchange, path.substring("/media/".length()));
                return;
            }
            JsonObject body = new JsonObject();
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) body = JsonParser.parseString(text).getAsJsonObject();
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Integer caller = auth != null && auth.startsWith("Bearer ") ? store.caller(auth.substring(7)) : null;
            JsonElement answer;
            synchronized (store) {
                answer = route(exchange.getRequestMethod() + " " + path, body, query, caller);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", envelope(404, "Not found: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String call, JsonObject body, Map<String, String> query, Integer caller) {
        switch (call) {
            case "POST /api/Login/LoginUser":
                return login(body);
            case "POST /api/user/Signup":
                return signup(body);
            case "GET /api/user/GetUserProfile":
                return profile(Integer.parseInt(query.getOrDefault("MemberID", "0")));
            case "GET /api/user/GetUserType":
                return userType(query.getOrDefault("Email", ""));
            case "GET /api/user/ForgetPassword":
                return forgetPassword(query.getOrDefault("Email", ""));
            case "POST /gym/portal/api/v1/email/resetpassword":
                return gymReset(body);
            case "POST /api/TTFBoxing/UserList":
                return userList();
            case "POST /api/Notification/UserNotification":
                return callNotification(body);
            case "POST /api/VideoCall/AccessToken":
                return accessToken(body);
            default:
                break;
        }
        if (call.startsWith("GET /vimeo/config/")) return playerConfig(call.substring("GET /vimeo/config/".length()));

        // Everything below needs a valid token; the guest token reaches only the guest's calls.
        if (caller == null || (caller == 0 && !GUEST_CALLS.contains(call))) {
            return envelope(401, "Your session has expired. Please log in again.");
        }
        switch (call) {
            case "GET /api/category/GetCategoryList":
                return imageRows(store.categories, "CategoryID", "category", "CategoryList", "Categories found.");
            case "GET /api/video/GetCategoryVideoList":
            case "GET /api/video/GetCategoryVideoFavoriteList":
            case "GET /api/video/GetFilterVideoList":
                return videoList(query);
            case "GET /api/favorite/GetFavoriteVideoList":
                return favouriteList(Integer.parseInt(query.getOrDefault("MemberID", "0")));
            case "GET /api/equipment/GetEquipmentList":
                return imageRows(store.equipment, "ID", "equipment", "Records", "Equipment found.");
            case "GET /api/notification/GetAlarmTitle":
                return alarmTitles(caller);
            case "POST /api/favorite/AddFavorite":
            case "POST /api/favorite/DeleteFavoriteByUserIDVideoID":
                return favourite(body, call.endsWith("AddFavorite"));
            case "POST /api/membership/add":
            case "POST /api/membership/delete":
                return membership(body, call.endsWith("add"));
            case "POST /api/phoneNumber/UserPhoneNumber":
                return phoneNumber(body);
            case "POST /api/review/UserReview":
                return takeReview(body);
            case "POST /api/getreview/GetUserreviews":
                return reviews(body);
            default:
                return null;
        }
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private String photoUrl(JsonObject member) {
        return base + "/media/member/" + Store.number(member, "ID") + ".jpg";
    }

    private JsonElement login(JsonObject body) {
        JsonObject member = store.memberByEmail(Store.text(body, "UserName"));
        if (member == null || !Store.text(member, "Password").equals(Store.text(body, "Password"))) {
            return envelope(400, "Invalid email or password.");
        }
        member.addProperty("DeviceId", Store.text(body, "DeviceId"));
        int id = Store.number(member, "ID");
        JsonObject info = new JsonObject();
        info.addProperty("Token", store.issueToken(id));
        boolean missingMembership = !Store.flag(member, "IsGymmasterMember") && !Store.flag(member, "Membership");
        JsonObject answer = envelope(missingMembership ? 202 : 200,
                missingMembership ? "Your membership has ended." : "Login successful.");
        info.addProperty("Memberid", id);
        for (String key : new String[]{"Email", "Firstname", "Surname", "Gender", "Joindate", "PhoneNumber", "DateofBirth"}) {
            info.addProperty(key, Store.text(member, key));
        }
        info.addProperty("Memberphoto", photoUrl(member));
        info.addProperty("IsGymmasterMember", Store.flag(member, "IsGymmasterMember"));
        answer.add("LoginInfo", info);
        return answer;
    }

    private JsonElement signup(JsonObject body) {
        int id = Store.number(body, "ID");
        String email = Store.text(body, "Email").trim();
        JsonObject owner = store.memberByEmail(email);
        JsonObject member;
        if (id == 0) {
            for (String key : new String[]{"FirstName", "LastName", "Email", "Password"}) {
                if (Store.text(body, key).trim().isEmpty()) return envelope(400, key + " is required.");
            }
            if (owner != null) return envelope(409, "This email is already registered.");
            member = new JsonObject();
            int next = 101;
            for (JsonObject other : store.members) next = Math.max(next, Store.number(other, "ID") + 1);
            member.addProperty("ID", next);
            member.addProperty("Joindate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            member.addProperty("IsGymmasterMember", false);
            member.addProperty("Membership", true);
            member.add("Favorites", new JsonArray());
            store.members.add(member);
        } else {
            member = store.member(id);
            if (member == null) return envelope(404, "No member with this ID.");
            if (owner != null && owner != member) return envelope(409, "This email is already registered.");
        }
        member.addProperty("Firstname", Store.text(body, "FirstName"));
        member.addProperty("Surname", Store.text(body, "LastName"));
        member.addProperty("Email", email);
        member.addProperty("DateofBirth", Store.text(body, "DOB"));
        member.addProperty("PhoneNumber", Store.text(body, "PhoneNumber"));
        if (!Store.text(body, "Gender").isEmpty() || id == 0) member.addProperty("Gender", Store.text(body, "Gender"));
        if (!Store.text(body, "Password").isEmpty()) member.addProperty("Password", Store.text(body, "Password"));
        String picture = Store.text(body, "UserProfiePic");
        if (!picture.isEmpty()) store.photos.put(Store.number(member, "ID"), Base64.getMimeDecoder().decode(picture));
        return envelope(200, id == 0 ? "Registration successful." : "Profile updated successfully.");
    }

    private JsonElement profile(int memberId) {
        JsonObject member = store.member(memberId);
        if (member == null) return envelope(404, "No member with this ID.");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"Firstname", "Surname", "DateofBirth", "PhoneNumber"}) {
            data.addProperty(key, Store.text(member, key));
        }
        data.addProperty("Memberphoto", photoUrl(member));
        JsonObject answer = envelope(200, "Profile found.");
        answer.add("ProfileData", data);
        return answer;
    }

    private JsonElement userType(String email) {
        JsonObject member = store.memberByEmail(email);
        if (member == null) return envelope(404, "No account found with this email.");
        JsonObject answer = envelope(200, "Account found.");
        answer.addProperty("IsGymMember", Store.flag(member, "IsGymmasterMember"));
        return answer;
    }

    private JsonElement forgetPassword(String email) {
        JsonObject member = store.memberByEmail(email);
        if (member == null) return envelope(404, "No account found with this email.");
        // In this stub no mail goes out: the member's email is only added to the store's password
        // resets, though the answer says a link has been sent.
        store.passwordResets.add(Store.text(member, "Email"));
        return envelope(200, "A password reset link has been sent.");
    }

    private JsonElement gymReset(JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonObject member = store.memberByEmail(Store.text(body, "email"));
        if (!Store.text(store.settings, "gymApiKey").equals(Store.text(body, "api_key"))) {
            answer.addProperty("result", "Invalid API key.");
        } else if (member == null || !Store.flag(member, "IsGymmasterMember")) {
            answer.addProperty("result", "No gym member with this email.");
        } else {
            // Here too the gym host's reset sends nothing; a success only adds the member's email
            // to the store's password resets.
            store.passwordResets.add(Store.text(member, "Email"));
            answer.addProperty("result", "success");
        }
        return answer;
    }

    private JsonElement userList() {
        JsonArray users = new JsonArray();
        for (JsonObject member : store.members) {
            JsonObject user = new JsonObject();
            user.addProperty("MemberID", Store.number(member, "ID"));
            user.addProperty("UserName", Store.text(member, "Firstname") + " " + Store.text(member, "Surname"));
            user.addProperty("Profile_Photo", photoUrl(member));
            user.addProperty("PhoneNumber", Store.text(member, "PhoneNumber"));
            users.add(user);
        }
        JsonObject answer = envelope(200, "Users found.");
        answer.add("userlist", users);
        return answer;
    }

    /** Records the push each invited member's device would get: the invitation as Info. */
    private JsonElement callNotification(JsonObject body) {
        JsonObject video = store.video(Store.number(body, "VideoID"));
        JsonObject invitation = new JsonObject();
        invitation.addProperty("RoomName", Store.text(body, "Room"));
        JsonArray videos = new JsonArray();
        if (video != null) videos.add(videoRow(video, 0));
        invitation.add("Video_Info", videos);
        int sent = 0;
        for (String id : Store.text(body, "MemberIDs").split(",")) {
            JsonObject member = id.isBlank() ? null : store.member(Integer.parseInt(id.trim()));
            if (member == null) continue;
            JsonObject push = new JsonObject();
            push.addProperty("To", Store.text(member, "DeviceId"));
            push.addProperty("MemberID", Store.number(member, "ID"));
            push.addProperty("Title", "TTF Video call");
            push.addProperty("Body", Store.text(body, "UserName") + " invites you to a group workout.");
            push.addProperty("Sound", "default");
            push.addProperty("Info", invitation.toString());
            store.pushes.add(push);
            sent++;
        }
        return sent == 0 ? envelope(400, "No member to invite.") : envelope(200, "Invitation sent.");
    }

    /** A call token: its payload names the identity and the room it may join. */
    private JsonElement accessToken(JsonObject body) {
        JsonObject grant = new JsonObject();
        grant.addProperty("identity", Store.text(body, "UserIdentity"));
        grant.addProperty("room", Store.text(body, "UserRoom"));
        JsonObject answer = envelope(200, "Token issued.");
        // Unlike a Twilio access token, which is a signed JWT of header, payload and signature,
        // this token is only the unpadded base64url of the JSON grant, with no signature and no
        // expiry.
        answer.addProperty("Token", Base64.getUrlEncoder().withoutPadding().encodeToString(grant.toString().getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    private JsonElement playerConfig(String hostId) {
        JsonObject video = store.videoByHostId(hostId);
        if (video == null) return null;
        JsonObject config = new JsonObject();
        config.addProperty("id", hostId);
        config.addProperty("title", Store.text(video, "VideoName"));
        JsonArray streams = new JsonArray();
        for (String quality : new String[]{"720p", "360p"}) {
            JsonObject stream = new JsonObject();
            stream.addProperty("quality", quality);
            stream.addProperty("url", base + "/media/stream/" + hostId + "-" + quality + ".wav");
            streams.add(stream);
        }
        config.add("streams", streams);
        return config;
    }

    /** Seed rows, each with the URL of its placeholder image, under listKey. */
    private JsonElement imageRows(List<JsonObject> seeds, String idKey, String image, String listKey, String message) {
        JsonArray list = new JsonArray();
        for (JsonObject seed : seeds) {
            JsonObject row = seed.deepCopy();
            row.addProperty("ImagePath", base + "/media/image/" + image + "-" + Store.number(seed, idKey) + ".png");
            list.add(row);
        }
        JsonObject answer = envelope(200, message);
        answer.add(listKey, list);
        return answer;
    }

    private JsonObject videoRow(JsonObject video, int memberId) {
        JsonObject row = video.deepCopy();
        String hostId = Store.text(video, "HostID");
        row.addProperty("VideoPath", base + "/vimeo/" + hostId);
        row.addProperty("ThumbnailPath", base + "/media/image/video-" + hostId + ".png");
        for (JsonObject category : store.categories) {
            if (Store.number(category, "CategoryID") == Store.number(video, "CategoryID")) {
                row.addProperty("CategoryName", Store.text(category, "CategoryName"));
            }
        }
        StringBuilder names = new StringBuilder();
        for (String id : Store.text(video, "EquipmentIDs").split(",")) {
            for (JsonObject item : store.equipment) {
                if (String.valueOf(Store.number(item, "ID")).equals(id.trim())) {
                    names.append(names.length() == 0 ? "" : ", ").append(Store.text(item, "EquipmentName"));
                }
            }
        }
        row.addProperty("EquipmentName", names.toString());
        row.add("FavoriteID", store.isFavourite(memberId, Store.number(video, "VideoID")) ? JsonParser.parseString("\"1\"") : JsonNull.INSTANCE);
        return row;
    }

    private static JsonObject videoEnvelope(JsonArray list) {
        JsonObject answer = envelope(200, list.size() + " videos found.");
        answer.add("Video_List", list);
        return answer;
    }

    /** A category's videos, narrowed by the sample flag, the level and lift flags and equipment. */
    private JsonElement videoList(Map<String, String> query) {
        int memberId = Integer.parseInt(query.getOrDefault("MemberID", "0"));
        int categoryId = Integer.parseInt(query.getOrDefault("CategoryID", "0"));
        boolean sampleOnly = query.getOrDefault("IsSample", "0").matches("1|true");
        Set<String> equipmentIds = new HashSet<>();
        for (String id : query.getOrDefault("EquipmentID", "").split(",")) {
            if (!id.isBlank()) equipmentIds.add(id.trim());
        }
        JsonArray list = new JsonArray();
        for (JsonObject video : store.videos) {
            if (Store.number(video, "CategoryID") != categoryId) continue;
            if (sampleOnly && !Store.flag(video, "IsSample")) continue;
            if ("true".equals(query.get("Simple")) && !"Simple".equals(Store.text(video, "Level"))) continue;
            if ("true".equals(query.get("Advanced")) && !"Advanced".equals(Store.text(video, "Level"))) continue;
            if ("true".equals(query.get("Lifts")) && !Store.flag(video, "IsLift")) continue;
            if (!equipmentIds.isEmpty()) {
                Set<String> uses = new HashSet<>(Arrays.asList(Store.text(video, "EquipmentIDs").split(",")));
                uses.retainAll(equipmentIds);
                if (uses.isEmpty()) continue;
            }
            list.add(videoRow(video, memberId));
        }
        return videoEnvelope(list);
    }

    /** The member's favourites, most recently added last. */
    private JsonElement favouriteList(int memberId) {
        JsonArray list = new JsonArray();
        JsonObject member = store.member(memberId);
        if (member != null) {
            for (JsonElement id : member.getAsJsonArray("Favorites")) list.add(videoRow(store.video(id.getAsInt()), memberId));
        }
        return videoEnvelope(list);
    }

    private JsonElement alarmTitles(int memberId) {
        JsonObject member = store.member(memberId);
        if (!Store.flag(member, "IsGymmasterMember") && !Store.flag(member, "Membership")) {
            return envelope(202, "Your membership has ended.");
        }
        JsonArray titles = new JsonArray();
        for (String title : store.alarmTitles) {
            JsonObject row = new JsonObject();
            row.addProperty("NotificationText", title);
            titles.add(row);
        }
        JsonObject answer = envelope(200, "Titles found.");
        answer.add("Video_List", titles);
        return answer;
    }

    private JsonElement favourite(JsonObject body, boolean add) {
        JsonObject member = store.member(Store.number(body, "memberID"));
        if (member == null || store.video(Store.number(body, "videoID")) == null) {
            return envelope(404, "No such member or video.");
        }
        store.setFavourite(member, Store.number(body, "videoID"), add);
        return envelope(200, add ? "Added to favourites." : "Removed from favourites.");
    }

    private JsonElement membership(JsonObject body, boolean add) {
        JsonObject member = store.member(Store.number(body, "MemberID"));
        if (member == null) return envelope(404, "No member with this ID.");
        member.addProperty("Membership", add);
        member.addProperty("SubscriptionProductIdentifier", Store.text(body, "SubscriptionProductIdentifier"));
        if (add) member.addProperty("ExpireDate", Store.text(body, "ExpireDate"));
        return envelope(200, add ? "Membership added." : "Membership cancelled.");
    }

    private JsonElement phoneNumber(JsonObject body) {
        JsonObject member = store.member(Store.number(body, "MemberID"));
        if (member == null) return envelope(404, "No member with this ID.");
        member.addProperty("PhoneNumber", Store.text(body, "PhoneNumber"));
        return envelope(200, "Phone number saved.");
    }

    private JsonElement takeReview(JsonObject body) {
        if (store.video(Store.number(body, "VideoID")) == null) return envelope(404, "No such video.");
        JsonObject review = new JsonObject();
        for (String key : new String[]{"MemberID", "CategoryID", "VideoID", "TestQueryID", "PopupID"}) {
            review.addProperty(key, Store.number(body, key));
        }
        review.addProperty("PopupValue", body.has("PopValue") ? body.get("PopValue").getAsDouble() : 0);
        review.addProperty("Date", LocalDate.now().toString());
        store.reviews.add(review);
        return envelope(200, "Thank you for your answer.");
    }

    /** The member's answers for one video whose date lies in [FromDate, ToDate], oldest first. */
    private JsonElement reviews(JsonObject body) {
        LocalDate from = LocalDate.parse(Store.text(body, "FromDate"));
        LocalDate to = LocalDate.parse(Store.text(body, "ToDate"));
        JsonArray records = new JsonArray();
        store.reviews.stream()
                .filter(r -> Store.number(r, "MemberID") == Store.number(body, "MemberID")
                        && Store.number(r, "VideoID") == Store.number(body, "VideoID"))
                .filter(r -> !LocalDate.parse(Store.text(r, "Date")).isBefore(from) && !LocalDate.parse(Store.text(r, "Date")).isAfter(to))
                .sorted((a, b) -> Store.text(a, "Date").compareTo(Store.text(b, "Date")))
                .forEach(r -> {
                    JsonObject record = new JsonObject();
                    record.addProperty("PopupID", Store.number(r, "PopupID"));
                    record.add("PopupValue", r.get("PopupValue"));
                    record.addProperty("Date", LocalDate.parse(Store.text(r, "Date")).format(REVIEW_DATE));
                    records.add(record);
                });
        JsonObject answer = envelope(200, records.size() + " answers found.");
        answer.add("lstRecords", records);
        return answer;
    }

    private void media(HttpExchange exchange, String name) throws IOException {
        if (name.startsWith("stream/")) {
            send(exchange, 200, "audio/wav", Media.tone(Store.number(store.settings, "streamSeconds")));
        } else if (name.startsWith("member/")) {
            byte[] photo = store.photos.get(Integer.parseInt(name.replaceAll("\\D", "")));
            send(exchange, 200, photo != null ? "image/jpeg" : "image/png", photo != null ? photo : Media.placeholder(name));
        } else {
            send(exchange, 200, "image/png", Media.placeholder(name));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                values.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
