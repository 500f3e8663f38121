package com.dordarex.duanxinfu.cache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

 /**
  * Groups Disposable sessions by host so that every session for one host can be closed with a single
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

    private Map<String,CompositeDisposable> sessions = new HashMap<>();

    /**
     * The first session for a host makes a new CompositeDisposable group, and later sessions for that host join
     * it. Registering the same session twice passes it to the group again.
     */
    public void register(String host, Disposable session) {
        if(sessions.keySet().contains(host)) sessions.get(host).add(session);
        else {
            CompositeDisposable subscriptions = new CompositeDisposable();
            subscriptions.add(session);

            sessions.put(host,subscriptions);
        }
    }

    /**
     * Does nothing for an unknown host. Otherwise it calls dispose() on the host's group and then drops
     * the entry, so the next register for that host starts a new group.
     */
    public void close(String host) {
        if(!sessions.keySet().contains(host)) return;

        sessions.get(host).dispose();
        sessions.remove(host);
    }
}
