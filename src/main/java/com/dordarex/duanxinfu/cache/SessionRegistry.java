package com.dordarex.duanxinfu.cache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

 /**
  * Groups Disposable sessions by key so that every session under one key can be closed with a single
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
     * The first session for a key makes a new CompositeDisposable group, and later sessions for that key join
     * it. Registering the same session twice passes it to the group again.
     */
    public void register(String key, Disposable session) {
        if(sessions.keySet().contains(key)) sessions.get(key).add(session);
        else {
            CompositeDisposable subscriptions = new CompositeDisposable();
            subscriptions.add(session);

            sessions.put(key,subscriptions);
        }
    }

    /**
     * Does nothing for an unknown key. Otherwise it calls dispose() on the key's group and then drops
     * the entry, so the next register for that key starts a new group.
     */
    public void close(String key) {
        if(!sessions.keySet().contains(key)) return;

        sessions.get(key).dispose();
        sessions.remove(key);
    }
}
