/*
 * Generic single-method callback that hands a result of type T to its receiver.
 */
package com.pelvefen.music.fragments.base;

public interface ResultCallback<T> {
    public void onResult(T data);

}
