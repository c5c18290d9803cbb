/*
 * Stand-in for the app's own HTTP server, which cannot be had here (README, "Stand-ins").
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see BackendServer): the server's data, held in memory and seeded
 * from the JSON files in stubs/backend/data. Every change the app makes through the API lands
 * here, where tests can read it back.
 */
public final class Store {

    final JsonObject settings;
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> equipment = new ArrayList<>();
    final List<String> alarmTitles = new ArrayList<>();
    /** Each with MemberID, CategoryID, VideoID, TestQueryID, PopupID, PopupValue and Date. */
    final List<JsonObject> reviews = new ArrayList<>();
    /** Push messages the server sent: To (device id), MemberID, Title, Body, Sound, Info. */
    final List<JsonObject> pushes = new ArrayList<>();
    /** Emails a password-reset link went to, on this server or on the gym host. */
    final List<String> passwordResets = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, byte[]> photos = new HashMap<>();

    Store() throws IOException {
        settings = read("settings.json").getAsJsonObject();
        addAll(members, read("members.json"));
        addAll(categories, read("categories.json"));
        addAll(videos, read("videos.json"));
        addAll(equipment, read("equipment.json"));
        for (JsonElement title : read("alarm_titles.json").getAsJsonArray()) {
            alarmTitles.add(title.getAsString());
        }
        for (JsonElement seed : read("reviews.json").getAsJsonArray()) {
            JsonObject review = seed.getAsJsonObject().deepCopy();
            review.addProperty("Date", LocalDate.now().minusDays(review.remove("DaysAgo").getAsInt()).toString());
            reviews.add(review);
        }
    }

    private static JsonElement read(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IOException("missing seed file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static void addAll(List<JsonObject> list, JsonElement array) {
        for (JsonElement element : array.getAsJsonArray()) list.add(element.getAsJsonObject());
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static boolean flag(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** The member with this id, or null. */
    public synchronized JsonObject member(int id) {
        for (JsonObject member : members) {
            if (number(member, "ID") == id) return member;
        }
        return null;
    }

    public synchronized JsonObject memberByEmail(String email) {
        for (JsonObject member : members) {
            if (text(member, "Email").equalsIgnoreCase(email.trim())) return member;
        }
        return null;
    }

    synchronized JsonObject video(int id) {
        for (JsonObject video : videos) {
            if (number(video, "VideoID") == id) return video;
        }
        return null;
    }

    synchronized JsonObject videoByHostId(String hostId) {
        for (JsonObject video : videos) {
            if (text(video, "HostID").equals(hostId)) return video;
        }
        return null;
    }

    synchronized String issueToken(int memberId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, memberId);
        return token;
    }

    /** Member id of a valid token, 0 for the guest token, null for anything else. */
    synchronized Integer caller(String token) {
        if (token == null) return null;
        if (token.equals(text(settings, "guestToken"))) return 0;
        return tokens.get(token);
    }

    public synchronized boolean isFavourite(int memberId, int videoId) {
        JsonObject member = member(memberId);
        return member != null && member.getAsJsonArray("Favorites").contains(new JsonPrimitive(videoId));
    }

    synchronized void setFavourite(JsonObject member, int videoId, boolean favourite) {
        JsonArray favourites = member.getAsJsonArray("Favorites");
        for (int i = favourites.size() - 1; i >= 0; i--) {
            if (favourites.get(i).getAsInt() == videoId) favourites.remove(i);
        }
        if (favourite) favourites.add(videoId);
    }

    public synchronized int memberCount() {
        return members.size();
    }

    public synchronized boolean hasPhoto(int memberId) {
        return photos.containsKey(memberId);
    }

    public synchronized List<JsonObject> reviews() {
        return new ArrayList<>(reviews);
    }

    public synchronized List<JsonObject> pushes() {
        return new ArrayList<>(pushes);
    }

    public synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }
}
