/*
 * Wraps a subclass's perform in a Resource: execute returns Success holding the result, or Error
 * carrying any Exception thrown.
 */
package com.pelvefen.music.async;

public abstract class UseCase<P, R>
{
    public final Resource<R> execute(P parameters) {
        try {
            return new Resource.Success<R>(this.perform((P)parameters));
        }
        catch (Exception ex) {
            return (Resource) new Resource.Error(ex);
        }
    }

    public abstract R perform(P parameters) throws RuntimeException;

    public UseCase() {
        super();
        // Reads the shared background executor instance; the value is not stored.
        com.pelvefen.music.Result executor = com.pelvefen.music.Result.BackgroundExecutor;
    }
}
