// Stands in for the PubNub network (origin pubsub.pubnub.com) as the com.pubnub:pubnub 3.7.10 client calls it:
// time, v2 subscribe long-poll, publish, presence leave/heartbeat. Messages are kept per channel with time tokens.
package com.daltetra.citymatchday.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class PubNubHub {
    /**
     * Holds a subscribe for 10 s at most; PubNub holds one for about 280 s.
     */
    private static final long HOLD_MS = 10_000;
    private final List<Object[]> messages = new ArrayList<>(); // {Long token, String channel, String json}
    private long lastToken = System.currentTimeMillis() * 10_000;
    private boolean closed;

    synchronized long publish(String channel, String json) {
        JsonParser.parseString(json); // refuse what is not JSON
        lastToken = Math.max(System.currentTimeMillis() * 10_000, lastToken + 1);
        messages.add(new Object[]{lastToken, channel, json});
        notifyAll();
        return lastToken;
    }

    synchronized String time() {
        return "[" + lastToken + "]";
    }

    /** Answers a v2 subscribe: the messages on these channels after token tt, waiting up to HOLD_MS for one. */
    synchronized String subscribe(String subKey, List<String> channels, String tt) throws InterruptedException {
        long since = tt == null || tt.isEmpty() || tt.equals("0") ? -1 : Long.parseLong(tt);
        long end = System.currentTimeMillis() + HOLD_MS;
        JsonArray m = new JsonArray();
        long t = lastToken;
        while (since >= 0 && !closed) {
            for (Object[] msg : messages) {
                long token = (Long) msg[0];
                // Every newer message goes out in one answer; PubNub sends at most 100 per
                // response.
                if (token > since && channels.contains((String) msg[1])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("a", "1");
                    o.addProperty("f", 0);
                    JsonObject p = new JsonObject();
                    p.addProperty("t", String.valueOf(token));
                    p.addProperty("r", 1);
                    o.add("p", p);
                    o.addProperty("k", subKey);
                    o.addProperty("c", (String) msg[1]);
                    o.add("d", JsonParser.parseString((String) msg[2]));
                    o.addProperty("b", (String) msg[1]);
                    m.add(o);
                    t = token;
                }
            }
            long left = end - System.currentTimeMillis();
            if (m.size() > 0 || left <= 0) break;
            wait(left);
        }
        JsonObject tok = new JsonObject();
        tok.addProperty("t", String.valueOf(m.size() > 0 ? t : lastToken));
        tok.addProperty("r", 1);
        JsonObject r = new JsonObject();
        r.add("t", tok);
        r.add("m", m);
        return r.toString();
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }
}
