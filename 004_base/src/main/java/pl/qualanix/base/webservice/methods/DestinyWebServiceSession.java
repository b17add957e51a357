/*
 * Keeps an in-memory table of web-service sessions keyed by random positive long ids.
 * registerSession gives an object a fresh id and stores it. getSession and touchSession update
 * lastUsed. initCleaner starts a thread that, every 20 seconds, removes sessions with a positive
 * expire that have been idle for more than 5 minutes. Every access to the table synchronizes on
 * the map itself.
 */
package pl.qualanix.base.webservice.methods;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class DestinyWebServiceSession {

    private static final SecureRandom sessionGen = new SecureRandom();
    private static Map<Long, DestinyWebServiceSessionObj> sessions = new HashMap<Long, DestinyWebServiceSessionObj>();

    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so ids are never negative, and the loop
     * draws again until it finds an unused id. Here it is called only from registerSession while
     * the map lock is held, so the check and the put below happen under one lock.
     */
    private static synchronized Long getSessionGen() {
        Long idSession;
        do {
            idSession = sessionGen.nextLong() & Long.MAX_VALUE;
        } while (sessions.containsKey(idSession));
        return idSession;
    }

    public static DestinyWebServiceSessionObj getSession(Long idSession) {
        synchronized (sessions) {

            // Fetching a session counts as using it, so each successful lookup pushes back its
            // expiry.
            if(sessions.containsKey(idSession)) {
                DestinyWebServiceSessionObj session = sessions.get(idSession);
                session.lastUsed = DateTime.now();
                return session;
            }

            return null;
        }
    }

    public static void registerSession(DestinyWebServiceSessionObj sessionObj) {
        synchronized (sessions) {
            Long newIdSession = getSessionGen();
            sessionObj.idSession = newIdSession;
            sessions.put(newIdSession, sessionObj);
        }
    }

    /**
     * An unknown id is ignored without any error.
     */
    public static void touchSession(long idSession) {
        synchronized (sessions) {
            if(sessions.containsKey(idSession)) {
                sessions.get(idSession).lastUsed = DateTime.now();
            }
        }
    }

    public static void initCleaner() {

        Thread t = new Thread() {
            @Override
            public void run() {
                while(true) {

                    synchronized (sessions) {

                        Iterator<DestinyWebServiceSessionObj> sessionsIterator = sessions.values().iterator();

                        while(sessionsIterator.hasNext()) {

                            DestinyWebServiceSessionObj session = sessionsIterator.next();

                            // Sessions with expire 0 or less are never removed. Any positive
                            // expire gets the same fixed 5-minute idle limit, and minutesBetween
                            // counts whole minutes: a session idle for 5 minutes 59 seconds is
                            // kept, while one idle for 6 minutes is removed.
                            if(session.expire > 0) {
                                Minutes minutesSinceLastUsed = Minutes.minutesBetween(session.lastUsed, DateTime.now());
                                if(minutesSinceLastUsed.getMinutes() > 5) {
                                    // Removing through the iterator lets entries be dropped while
                                    // the map's values are being iterated.
                                    sessionsIterator.remove();
                                }
                            }
                        }
                    }

                    try {
                        // The lock is released before sleeping, so other session calls can run
                        // during the wait.
                        Thread.sleep(20 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt only prints a stack trace and the loop goes on, so this
                        // thread never ends.
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();

    }

    /**
     * Builds a new error result on each call, with message SESSION_EXPIRED. Its body carries
     * result_code 1 and its HTTP status stays 200.
     */
    public static DestinyWebServiceResult getSessionExpiredResult() {

        DestinyWebServiceResult result = new DestinyWebServiceResult();

        result.setMessage("SESSION_EXPIRED").setError(true);

        return result;
    }

}
