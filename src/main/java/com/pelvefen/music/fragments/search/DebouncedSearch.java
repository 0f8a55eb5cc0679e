/*
 * Debounces text typed into an EditText and hands the latest query to a callback on the main
 * thread. attach registers a text watcher. Each edit cancels the pending delivery and posts a new
 * one that holds the current text, so only text left unchanged for 150 ms is delivered.
 */
package com.pelvefen.music.fragments.search;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class DebouncedSearch {

    public static final Companion companion = new Companion();
    private final java.lang.ref.WeakReference<EditText> editTextRef;
    private final TextWatcher textWatcher;
    private final android.os.Handler handler;
    private ResultCallback resultCallback;
    private Runnable pendingRunnable;
    private int delayMillis;

    private DebouncedSearch(final EditText editText) {
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count
            ) {
            }

            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after
            ) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Cancels the earlier delivery: typing a at 0 ms and ab at 100 ms drops a and
                // delivers ab at 250 ms.
                DebouncedSearch.this.handler.removeCallbacks(DebouncedSearch.this.pendingRunnable);
                // Captures the callback set at this moment, so a later setResultCallback does not
                // change deliveries already posted, and edits made while it is null deliver
                // nothing.
                DebouncedSearch.this.pendingRunnable = new SearchRunnable(s.toString(), DebouncedSearch.this.resultCallback);
                DebouncedSearch.this.handler.postDelayed(DebouncedSearch.this.pendingRunnable, DebouncedSearch.this.delayMillis);
            }
        };
        this.handler = new Handler(Looper.getMainLooper());
        // A placeholder with no callback that gives the first removeCallbacks a target; running it
        // would do nothing.
        this.pendingRunnable = new SearchRunnable("", null);
        this.delayMillis = 150;
        // The view is read only here, to add the watcher; the watcher is not removed anywhere in
        // this class.
        this.editTextRef = new java.lang.ref.WeakReference<>(editText);
        EditText view = this.editTextRef.get();
        if (view != null) {
            view.addTextChangedListener(this.textWatcher);
        }
    }

    public final void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    private static final class SearchRunnable implements Runnable {
        private final String query;
        private final ResultCallback callback;

        public SearchRunnable(
                final String query,
                final ResultCallback callback
        ) {
            this.query = query;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onResult(query);
            }
        }
    }

    public interface ResultCallback {
        void onResult(String query);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only way to create an instance, because the constructor is private.
         */
        public final DebouncedSearch attach(EditText editText) {
            return new DebouncedSearch(editText);
        }
    }
}
