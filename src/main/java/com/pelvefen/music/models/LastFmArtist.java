/*
 * Gson data classes for an artist response: a wrapper holding an Artist and a top-level message
 * string, with the Artist carrying its biography, images and stats. All fields are marked @Expose
 * and start null except the image list. Listener and play counts stay strings.
 */
package com.pelvefen.music.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LastFmArtist {

    @Expose
    private Artist artist = null;
    /**
     * Sits beside artist at the top level of the same response object, and stays null when that
     * key is absent.
     */
    @Expose
    private String message = null;

    public final Artist getArtist() {
        return this.artist;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setArtist(Artist artist) {
        this.artist = artist;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public static final class Artist {
        @Expose
        private Bio bio = null;
        /**
         * Empty by default, so callers get a non-null list when the JSON has no image key;
         * setImage also rejects null.
         */
        @Expose
        private List<Image> image = new ArrayList();
        @Expose
        private Stats stats = null;

        public final Bio getBio() {
            return this.bio;
        }

        public final List<Image> getImage() {
            return this.image;
        }

        public final Stats getStats() {
            return this.stats;
        }

        public final void setBio(Bio bio) {
            this.bio = bio;
        }

        public final void setImage(List<Image> image) {
            Intrinsics.checkParameterIsNotNull(image, "<set-?>");
            this.image = image;
        }

        public final void setStats(Stats stats) {
            this.stats = stats;
        }

        /**
         * An inner class, unlike Image and Stats, so creating one needs an Artist instance; it
         * carries only the biography content string.
         */
        public final class Bio {
            @Expose
            private String content = null;

            public final String getContent() {
                return this.content;
            }

            public final void setContent(String content) {
                this.content = content;
            }
        }

        public static final class Image {
            @Expose
            private String size = null;
            /**
             * Maps the JSON key #text, which cannot be a Java field name, onto text.
             */
            @SerializedName("#text")
            @Expose
            private String text = null;

            public final String getSize() {
                return this.size;
            }

            public final String getText() {
                return this.text;
            }

            public final void setSize(String size) {
                this.size = size;
            }

            public final void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Both counts are kept as the raw strings from the response, so callers must parse them
         * before doing arithmetic.
         */
        public static final class Stats {
            @Expose
            private String listeners = null;
            @Expose
            private String playcount = null;

            public final String getListeners() {
                return this.listeners;
            }

            public final String getPlaycount() {
                return this.playcount;
            }

            public final void setListeners(String listeners) {
                this.listeners = listeners;
            }

            public final void setPlaycount(String playcount) {
                this.playcount = playcount;
            }
        }
    }
}
