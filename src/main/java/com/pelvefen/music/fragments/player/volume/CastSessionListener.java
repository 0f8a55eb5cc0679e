/*
 * Extends the Cast session listener with a nested holder of static bodies, one for each session
 * callback, each taking the listener and that callback's own arguments. An implementer can forward
 * any callback it does not handle to the matching static method.
 */
package com.pelvefen.music.fragments.player.volume;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public interface CastSessionListener<T extends Session> extends SessionManagerListener<T> {

    /**
     * Every method here ignores its arguments and returns at once, so delegating to one simply
     * drops that event.
     */
    final class DefaultImpls {

        public static <T extends Session> void onSessionStarted(CastSessionListener<T> listener, T session) {
        }

        public static <T extends Session> void onSessionResumed(CastSessionListener<T> listener, T session, boolean wasSuspended) {
        }

        public static <T extends Session> void onSessionEnded(CastSessionListener<T> listener, T session) {
        }

        public static <T extends Session> void onSessionStartFailed(CastSessionListener<T> listener, T session, int errorCode) {
        }

        public static <T extends Session> void onSessionResumeFailed(CastSessionListener<T> listener, T session, int errorCode) {
        }

        public static <T extends Session> void onSessionSuspended(CastSessionListener<T> listener, T session, int reason) {
        }

        public static <T extends Session> void onSessionError(CastSessionListener<T> listener, T session, String errorMsg) {
        }
    }
}
