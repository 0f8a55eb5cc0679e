package com.google.android.gms.common.internal;

import java.util.Set;
import unnamed.FailureListenerHolder;

/**
 * The Play services client a TypedHolder of type 11 reports connection results to (the part of
 * BaseGmsClient the app's copy of its progress callback reaches): ä fetches the remote service
 * for the scopes in a̘, and ȁ holds the listener told of a failed connection, if any.
 */
public abstract class au300 {
    public Set a̘;
    public FailureListenerHolder ȁ;

    public abstract void ä(Object accountAccessor, Set scopes);
}
