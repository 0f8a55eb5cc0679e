/*
 * A closed family of result states. Some are singleton states with no data, such as Loading,
 * Success and Empty. Others carry a message, an int code or strings. Callers tell them apart by
 * type and read data through getters; no setter changes a value after construction.
 */
package com.pelvefen.music.mediaid;

public abstract class Result {

    /**
     * Private, so only the nested classes here can extend Result.
     */
    private Result() {}

    public static final class Loading extends Result {
        /**
         * Shared single instance; the constructor is private, so comparing by identity against
         * INSTANCE is enough.
         */
        public static final Result.Loading INSTANCE = new Result.Loading();

        private Loading() {
            super();
        }
    }

    public static final class Success extends Result {
        public static final Result.Success INSTANCE = new Result.Success();

        private Success() {
            super();
        }
    }

    public static final class Error extends Result {
        private String message;

        /**
         * No null check is made; the message is stored as given.
         */
        public Error(String message) {
            super();
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }
    }

    /**
     * Carries a single int, so unlike the code in Detailed it cannot be null.
     */
    public static final class Code extends Result {
        private int value;

        public Code(int value) {
            super();
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Holds two strings and an optional code. The code is a boxed Integer, so null is accepted for
     * it.
     */
    public static final class Detailed extends Result {
        private String first;
        private String second;
        private Integer code;

        public Detailed(String first, String second, Integer code) {
            super();
            this.first = first;
            this.second = second;
            this.code = code;
        }

        public final String getFirst() {
            return first;
        }

        public final Integer getCode() {
            return code;
        }

        public final String getSecond() {
            return second;
        }
    }

    public static final class Empty extends Result {
        public static final Result.Empty INSTANCE = new Result.Empty();

        private Empty() {
            super();
        }
    }

    public static final class Pending extends Result {
        public static final Result.Pending INSTANCE = new Result.Pending();

        private Pending() {
            super();
        }
    }

    /**
     * Because no time is kept, Timed instances differ only by identity.
     */
    public static final class Timed extends Result {
        // The time value is accepted but not kept.
        public Timed(long timeMillis) {
            super();
        }
    }

    public static final class Cancelled extends Result {
        public static final Result.Cancelled INSTANCE = new Result.Cancelled();

        private Cancelled() {
            super();
        }
    }

    public static final class Idle extends Result {
        public static final Result.Idle INSTANCE = new Result.Idle();

        private Idle() {
            super();
        }
    }

    /**
     * Same two strings as Detailed, without the code.
     */
    public static final class Pair extends Result {
        private String first;
        private String second;

        public Pair(String first, String second) {
            super();
            this.first = first;
            this.second = second;
        }

        public final String getFirst() {
            return first;
        }

        public final String getSecond() {
            return second;
        }
    }

    public static final class Ready extends Result {
        public static final Result.Ready INSTANCE = new Result.Ready();

        private Ready() {
            super();
        }
    }
}
