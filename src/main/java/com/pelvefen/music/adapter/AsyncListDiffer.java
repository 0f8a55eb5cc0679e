/*
 * Keeps a current list and reports the changes between successive lists to a ListUpdateCallback.
 * submitList handles the null and first-list cases at once on the calling thread. Otherwise it
 * runs DiffUtil on the config's background executor and hands the result to the main-thread
 * executor, where latchList swaps the list, dispatches the updates and tells each ListListener.
 * Every path that changes mList also sets mReadOnlyList. replaceList swaps the list without update
 * events, and because it raises the generation, a diff still in flight is discarded.
 */
package com.pelvefen.music.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

@SuppressLint("RestrictedApi")
public class AsyncListDiffer<T> {
    private final List<ListListener<T>> mListeners = new CopyOnWriteArrayList();
    private List<T> mReadOnlyList;
    /**
     * The list last latched. It is null before the first list and after a null or empty
     * replacement, and submissions compare against it by identity.
     */
    private List<T> mList;
    private static final Executor MAIN_THREAD_EXECUTOR;
    private Executor mMainThreadExecutor;
    final AsyncDifferConfig<T> mConfig;
    /**
     * Each submitList and replaceList raises this count. A background diff is applied only if its count is still
     * the latest, so results for superseded lists are dropped.
     */
    int mMaxScheduledGeneration;
    private final ListUpdateCallback mUpdateCallback;

    /**
     * Gives each listener the previous and new read-only lists, and runs commitCallback only after
     * all of them have seen the change.
     */
    private void notifyListeners(List<T> previousList, Runnable commitCallback) {
        Iterator i = this.mListeners.iterator();

        while (i.hasNext()) {
            ListListener<T> listener = (ListListener) i.next();
            listener.onCurrentListChanged(previousList, this.mReadOnlyList);
        }

        if (commitCallback != null) {
            commitCallback.run();
        }

    }

    /**
     * The list is assigned before the updates are dispatched, so a callback that reads
     * getCurrentList already sees newList.
     */
    void latchList(List<T> newList, DiffUtil.DiffResult diffResult, Runnable commitCallback) {
        List<T> previousList = this.mReadOnlyList;
        this.mList = newList;
        this.mReadOnlyList = Collections.unmodifiableList(newList);
        diffResult.dispatchUpdatesTo(this.mUpdateCallback);
        this.notifyListeners(previousList, commitCallback);
    }

    // Swaps the backing list without dispatching any adapter updates.
    public void replaceList(List<T> newList) {
        ++this.mMaxScheduledGeneration;
        // This is an identity check. The same instance returns with no change, but the generation
        // was already raised, so a pending diff result is dropped.
        if (newList == this.mList) {
            Log.d("SAME LIST BRO", "FUCK");
            return;
        } else if (newList != null && !newList.isEmpty()) {
            this.mList = newList;
            this.mReadOnlyList = Collections.unmodifiableList(newList);
        } else {
            // Null and empty input both leave the state a fresh differ has: mList null and an
            // empty read-only view.
            this.mList = null;
            this.mReadOnlyList = Collections.emptyList();
        }
    }

    public void submitList(List<T> newList, Runnable commitCallback) {
        // Each call takes its own ticket. If A and then B are submitted, they get 1 and 2, so when
        // A's diff arrives its check fails and only B is latched.
        int runGeneration = ++this.mMaxScheduledGeneration;//increment it
        Log.d("INSIDE SUBMIT", "HI");
        // The list is captured here so the background diff compares against the list current at
        // submission, not whatever mList holds when the task runs.
        List<T> oldList = this.mList;
        List<T> previousList;
        // For the same instance nothing is diffed, and commitCallback runs right away on the
        // calling thread.
        if (newList == this.mList) {
            Log.d("INSIDE SUBMIT", "INSIDE NEW LIST");
            if (commitCallback != null) {
                commitCallback.run();
            }
        } else {
            previousList = this.mReadOnlyList;
            if (newList == null) {
                Log.d("INSIDE SUBMIT", "INSIDE NEW LIST == nulll");
                // This is reached only with a non-null mList, because a null newList against a
                // null mList takes the identity branch above.
                int countRemoved = this.mList.size();
                this.mList = null;
                this.mReadOnlyList = Collections.emptyList();
                this.mUpdateCallback.onRemoved(0, countRemoved);
                this.notifyListeners(previousList, commitCallback);
            } else if (this.mList == null) {
                Log.d("INSIDE SUBMIT", "INSIDE m LIST == nulll");
                // With no previous list, the whole of newList is reported as one insert at 0,
                // without diffing.
                this.mList = newList;
                this.mReadOnlyList = Collections.unmodifiableList(newList);
                this.mUpdateCallback.onInserted(0, newList.size());
                this.notifyListeners(previousList, commitCallback);
            } else {
                // Diff on the background executor, then apply only if no newer list was submitted meanwhile.
                this.mConfig.getBackgroundThreadExecutor().execute(() -> {
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback(this, oldList, newList));
                    this.mMainThreadExecutor.execute(() -> {
                        if (this.mMaxScheduledGeneration == runGeneration) {
                            this.latchList(newList, result, commitCallback);
                        }
                    });
                });
            }
        }
    }

    /**
     * Same as submitList with no commit callback.
     */
    public void submitList(List<T> newList) {
        this.submitList(newList, (Runnable) null);
    }

    public List<T> getCurrentList() {
        return this.mReadOnlyList;
    }

    public AsyncListDiffer(ListUpdateCallback listUpdateCallback, AsyncDifferConfig<T> config) {
        this.mReadOnlyList = Collections.emptyList();
        this.mUpdateCallback = listUpdateCallback;
        this.mConfig = config;
        // When the config's getMainThreadExecutor() returns null, results are applied through the
        // main looper.
        this.mMainThreadExecutor = config.getMainThreadExecutor() != null ? config.getMainThreadExecutor() : MAIN_THREAD_EXECUTOR;
    }

    static {
        // There is one shared fallback executor for all differs, bound to the main looper.
        MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
    }

    private static class MainThreadExecutor implements Executor {
        final Handler mHandler = new Handler(Looper.getMainLooper());

        MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // post always queues the task, so a result is applied on a later looper turn even when
            // execute is called on the main thread.
            this.mHandler.post(command);
        }
    }

    /**
     * Called after each latch with the old and new read-only lists.
     */
    public interface ListListener<T> {
        void onCurrentListChanged(List<T> previousList, List<T> currentList);
    }
}
