package com.dordarex.duanxinfu.cache;

import java.util.HashMap;
import java.util.Map;

 /**
  * Groups b_2 sessions by host so that every session for one host can be closed with a single
  * call.
  */
 public class SessionRegistry {
    private static SessionRegistry instance;

    private SessionRegistry() {}

    /**
     * Lazily built and not synchronized, so threads calling this for the first time at once could
     * each build their own registry. The HashMap below is not synchronized either.
     */
    public static SessionRegistry getInstance() {
        if(instance == null) instance = new SessionRegistry();

        return instance;
    }

    private Map<String,b.a.b.a_2> sessions = new HashMap<>();

    /**
     * The first session for a host makes a new a_2 group, and later sessions for that host join
     * it. Registering the same session twice passes it to the group again.
     */
    public void register(String host, b.a.b.b_2 session) {
        if(sessions.keySet().contains(host)) sessions.get(host).a(session);
        else {
            b.a.b.a_2 subscriptions = new b.a.b.a_2();
            subscriptions.a(session);

            sessions.put(host,subscriptions);
        }
    }

    /**
     * Does nothing for an unknown host. Otherwise it calls a() on the host's group and then drops
     * the entry, so the next register for that host starts a new group.
     */
    public void close(String host) {
        if(!sessions.keySet().contains(host)) return;

        sessions.get(host).a();
        sessions.remove(host);
    }
}
