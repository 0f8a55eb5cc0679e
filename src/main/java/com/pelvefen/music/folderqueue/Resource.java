package com.pelvefen.music.folderqueue;

/** What a LiveUseCase publishes: Loading, Empty, Success with its data, or Error with the failure. */
public abstract class Resource<T> {
    private Resource() {
    }

    public static final class Loading extends Resource {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Empty extends Resource {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    public static final class Success<T> extends Resource<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return data;
        }
    }

    public static final class Error extends Resource {
        private final Throwable data;

        public Error(Throwable data) {
            this.data = data;
        }

        public final Throwable getData() {
            return data;
        }
    }
}
