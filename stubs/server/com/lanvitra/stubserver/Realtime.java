// Stand-in for the real-time publish/subscribe service: clients, channel subscriptions and
// message queues answered by long polls (wire protocol: /work/team/PROTOCOLS.md section 2).
package com.lanvitra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class Realtime {
    /** A client that has not polled for this long is dropped (its next poll gets 404). */
    static final long IDLE_MILLIS = TimeUnit.MINUTES.toMillis(2);

    static final class Client {
        final String id;
        final String userId;
        final Set<String> channels = ConcurrentHashMap.newKeySet();
        final LinkedBlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();
        volatile long lastSeen = System.currentTimeMillis();

        Client(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final Map<String, Client> mClients = new ConcurrentHashMap<>();

    /** The user id comes from the client's metadata JSON ({"UserID":…}); it limits the alert channels. */
    String connect(String metaJson) {
        reap();
        String userId = null;
        try {
            JsonObject meta = JsonParser.parseString(metaJson == null ? "{}" : metaJson).getAsJsonObject();
            if (meta.has("UserID") && !meta.get("UserID").isJsonNull()) userId = meta.get("UserID").getAsString();
        } catch (RuntimeException ignored) {
            // no usable metadata: quote channels only
        }
        Client c = new Client(UUID.randomUUID().toString(), userId);
        mClients.put(c.id, c);
        return c.id;
    }

    Client client(String id) {
        Client c = id == null ? null : mClients.get(id);
        if (c != null) c.lastSeen = System.currentTimeMillis();
        return c;
    }

    /** A user's alert channels (/MS/<userId>…) are open only to a client connected as that user. */
    static boolean mayListen(Client c, String channel) {
        if (!channel.startsWith("/MS/")) return channel.length() > 1;
        String owner = channel.substring(4).split("/")[0];
        return owner.equals(c.userId);
    }

    boolean subscribe(Client c, List<String> channels) {
        for (String ch : channels) {
            if (!mayListen(c, ch)) return false;
        }
        c.channels.addAll(channels);
        return true;
    }

    void unsubscribe(Client c, List<String> channels) {
        c.channels.removeAll(channels);
    }

    boolean listens(String channel) {
        reap();
        for (Client c : mClients.values()) {
            if (c.channels.contains(channel)) return true;
        }
        return false;
    }

    /** Waits up to `waitMillis` for a message, then returns all that are queued. */
    JsonArray poll(Client c, long waitMillis) throws InterruptedException {
        JsonArray out = new JsonArray();
        JsonObject first = c.queue.poll(waitMillis, TimeUnit.MILLISECONDS);
        if (first != null) {
            out.add(first);
            for (JsonObject m; (m = c.queue.poll()) != null; ) out.add(m);
        }
        c.lastSeen = System.currentTimeMillis();
        return out;
    }

    void disconnect(String id) {
        if (id != null) mClients.remove(id);
    }

    void publish(String channel, JsonElement data) {
        reap();
        for (Client c : mClients.values()) {
            if (c.channels.contains(channel)) {
                JsonObject m = new JsonObject();
                m.addProperty("channel", channel);
                m.add("data", data);
                c.queue.add(m);
            }
        }
    }

    private void reap() {
        long now = System.currentTimeMillis();
        mClients.values().removeIf(c -> now - c.lastSeen > IDLE_MILLIS);
    }
}
