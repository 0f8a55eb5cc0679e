/*
 * Models the outcome of a scan as a small closed set of cases. Done, Empty and Loading are
 * stateless singletons, recognised by identity against their INSTANCE fields. Error carries an
 * exception and Success carries a payload, and both compare by that payload. Callers tell the
 * cases apart with identity checks or instanceof, and the shared toString names whichever
 * singleton it is handed.
 */
package com.pelvefen.music.activities.folders.items;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ScanResult<R> {
    private ScanResult() {
    }

    /**
     * Every subclass passes null here. The marker argument is ignored and only routes to the
     * private no-arg constructor.
     */
    public ScanResult(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        // Error and Success override toString, so this branch chain in practice names Done,
        // Loading or Empty. Any other subclass ends in NoWhenBranchMatchedException.
        String simpleName = null;
        if (Intrinsics.areEqual(this, Done.INSTANCE)) {
            simpleName = "Done";
        } else if (this instanceof Error) {
            simpleName = "Error[exception=" + ((Error) this).getException() + ']';
        } else if (Intrinsics.areEqual(this, Loading.INSTANCE)) {
            return "Loading";
        } else if (Intrinsics.areEqual(this, Empty.INSTANCE)) {
            return "Empty";
        } else if (this instanceof Success) {
            simpleName = "Success[data=" + ((Success<?>) this).getData() + ']';
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return simpleName;
    }

    /**
     * Done has no state, so the single INSTANCE stands for every Done. The private constructor
     * makes the inherited identity equality sufficient.
     */
    public static final class Done extends ScanResult {
        public static final Done INSTANCE = new Done();

        private Done() {
            super(null);
        }
    }

    /**
     * Two Errors are equal only when Intrinsics.areEqual holds for their exceptions. Exception
     * keeps Object's equals, so unless a subclass overrides it, this means the very same exception
     * object.
     */
    public static final class Error extends ScanResult {
        @NotNull
        private final Exception exception;

        public Error(@NotNull Exception exception) {
            super(null);
            this.exception = exception;
        }

        @NotNull
        public final Exception getException() {
            return this.exception;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Error) {
                    Error that = (Error) other;
                    return Intrinsics.areEqual(this.exception, that.exception);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // NotNull is not enforced at runtime, so a null exception still hashes to 0 instead of
            // failing.
            return this.exception != null ? this.exception.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            return "Error(exception=" + this.exception + ')';
        }
    }

    public static final class Empty extends ScanResult {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Loading extends ScanResult {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    /**
     * Success compares by its data through null-safe Intrinsics.areEqual, so two Successes holding
     * null are equal. hashCode maps null to 0 to stay consistent with that.
     */
    public static final class Success<T> extends ScanResult<T> {
        private final T data;

        public Success(@Nullable T data) {
            super(null);
            this.data = data;
        }

        @Nullable
        public final T getData() {
            return this.data;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Success) {
                    Success that = (Success) other;
                    return Intrinsics.areEqual(this.data, that.data);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.data != null ? this.data.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            return "ScannedPath(data=" + this.data + ')';
        }
    }
}
