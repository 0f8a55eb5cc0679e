package com.google.android.gms.common.internal;

import java.util.Set;
import unnamed.FailureListenerHolder;

/**
 * The Play services client a TypedHolder of type 11 reports connection results to (the part of
 * BaseGmsClient the app's copy of its progress callback reaches): getRemoteService fetches the
 * remote service for the given scopes (TypedHolder passes the scopes field), and failureListener
 * holds the listener told of a failed connection, if any.
 */
public abstract class ServiceBindingClient {
    public Set scopes;
    public FailureListenerHolder failureListener;

    public abstract void getRemoteService(Object accountAccessor, Set scopes);
}
