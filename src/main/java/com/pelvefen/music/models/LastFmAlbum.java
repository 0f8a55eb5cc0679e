/*
 * Gson data classes for an album response: a wrapper holding one Album, which carries images,
 * counts, tags and a wiki. Every field is marked @Expose, so it is read and written when Gson is
 * built to honour only exposed fields. Listener and play counts are kept as strings, not numbers.
 */
package com.pelvefen.music.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LastFmAlbum {

    /**
     * Null until deserialization fills it, and stays null if the response has no album object.
     */
    @Expose
    private Album album = null;

    public final Album getAlbum() {
        return this.album;
    }

    public final void setAlbum(Album album) {
        this.album = album;
    }

    public static final class Album {
        @Expose
        private List<Image> image = new ArrayList();
        @Expose
        private String listeners = null;
        @Expose
        private String name = null;
        @Expose
        private String playcount = null;
        @Expose
        private Tags tags = null;
        @Expose
        private Wiki wiki = null;

        public final List<Image> getImage() {
            return this.image;
        }

        public final String getListeners() {
            return this.listeners;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPlaycount() {
            return this.playcount;
        }

        public final Tags getTags() {
            return this.tags;
        }

        public final Wiki getWiki() {
            return this.wiki;
        }

        public final void setImage(List<Image> image) {
            Intrinsics.checkParameterIsNotNull(image, "<set-?>");
            this.image = image;
        }

        public final void setListeners(String listeners) {
            this.listeners = listeners;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPlaycount(String playcount) {
            this.playcount = playcount;
        }

        public final void setWiki(Wiki wiki) {
            this.wiki = wiki;
        }

        /**
         * Holds the list found under the album's tags key; Album has no setter for it, so only
         * deserialization fills it.
         */
        public final class Tags {
            @Expose
            private List<Tag> tag = null;

            public final List<Tag> getTag() {
                return this.tag;
            }
        }

        /**
         * One tag with its name and url, both left null unless present in the JSON.
         */
        public final class Tag {
            @Expose
            private String name = null;
            @Expose
            private String url = null;

            public final String getName() {
                return this.name;
            }

            public final String getUrl() {
                return this.url;
            }
        }

        /**
         * The album's wiki text: content and published are kept as plain strings, with no date
         * parsing applied to published.
         */
        public final class Wiki {
            @Expose
            private String content = null;
            @Expose
            private String published = null;

            public final String getContent() {
                return this.content;
            }

            public final String getPublished() {
                return this.published;
            }

            public final void setContent(String content) {
                this.content = content;
            }

            public final void setPublished(String published) {
                this.published = published;
            }
        }

        /**
         * Static nested, unlike Tags, Tag and Wiki, so an Image can be created without an
         * enclosing Album instance.
         */
        public static final class Image {
            @Expose
            private String size = null;
            /**
             * The JSON key #text is not a legal Java name, so SerializedName maps it onto text.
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
    }
}
