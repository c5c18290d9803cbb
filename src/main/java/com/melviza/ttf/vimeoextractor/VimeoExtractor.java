/*
 * Resolves a video id into its stream URLs by fetching a JSON config from the server in
 * Constants.VIDEO_URL and mapping each stream's quality to its URL. fetchVideoWithIdentifier
 * queues the request on one shared OkHttp client and returns at once. The answer is parsed on
 * OkHttp's callback thread and passed to the listener's onSuccess, while any network, status or
 * parsing problem goes to onFailure.
 */
package com.melviza.ttf.vimeoextractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melviza.ttf.Utility.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a video's player config from the video host and reports its progressive streams.
 */
public class VimeoExtractor {

    /**
     * One instance, created on first use; getInstance is synchronized so two threads cannot both
     * create it.
     */
    private static VimeoExtractor sInstance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized VimeoExtractor getInstance() {
        if (sInstance == null) sInstance = new VimeoExtractor();
        return sInstance;
    }

    /**
     * Fetches the config of the video with this id. Callers pass no referrer.
     */
    public void fetchVideoWithIdentifier(String identifier, String referrer, final OnVimeoExtractionListener listener) {
        Request request = new Request.Builder().url(Constants.VIDEO_URL + "config/" + identifier).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    // A non-success status becomes an exception so it reaches onFailure through
                    // the catch below; a 404 gives Video not found (404).
                    if (!answer.isSuccessful()) throw new IOException("Video not found (" + answer.code() + ")");
                    JsonObject config = JsonParser.parseString(answer.body().string()).getAsJsonObject();
                    Map<String, String> streams = new HashMap<>();
                    for (JsonElement stream : config.getAsJsonArray("streams")) {
                        JsonObject file = stream.getAsJsonObject();
                        // A stream without quality or url throws and fails the whole fetch; a
                        // repeated quality keeps the last URL.
                        streams.put(file.get("quality").getAsString(), file.get("url").getAsString());
                    }
                    listener.onSuccess(new VimeoVideo(streams));
                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }
        });
    }
}
