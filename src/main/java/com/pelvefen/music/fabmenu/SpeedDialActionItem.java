/*
 * Describes one action button of a speed-dial menu as an immutable value: an id, an icon and label
 * given directly or as resource ids, several colors, an enabled flag and an optional theme. Items
 * are made through Builder, which can also start from an existing item to copy and change it, and
 * they travel through a Parcel. The label and icon are resolved against a Context only when asked
 * for, and createView builds a FabWithLabelView bound to the item. Integer.MIN_VALUE marks "not
 * set" for resource ids and most colors.
 */
package com.pelvefen.music.fabmenu;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;

public class SpeedDialActionItem implements Parcelable {

    /**
     * The Builder leaves Integer.MIN_VALUE in each int here except labelColor, which starts at -1,
     * so readers compare against MIN_VALUE to tell unset from set.
     */
    private final int backgroundColor;
    private final int contentColor;
    private final boolean enabled;
    /**
     * Held by reference and never written to a Parcel, so an item rebuilt from a Parcel has a null
     * icon and getIcon falls back to iconResId.
     */
    private final Drawable icon;
    private final int iconResId;
    private final int id;
    private final int labelColor;
    private final int labelResId;
    private final int rippleColor;
    private final int themeResId;
    private final int touchColor;
    private final String label;
    public static final Creator<SpeedDialActionItem> CREATOR = new Creator<SpeedDialActionItem>() {
        public SpeedDialActionItem[] newArray(int size) {
            return new SpeedDialActionItem[size];
        }

        public SpeedDialActionItem createFromParcel(Parcel source) {
            return new SpeedDialActionItem(source);
        }
    };

    /**
     * id and iconResId are fixed at construction; the rest stay at their defaults until a setter
     * runs. build copies the current values, so one builder can produce several items.
     */
    public static class Builder {
        private int backgroundColor = Integer.MIN_VALUE;
        private int contentColor = Integer.MIN_VALUE;
        private boolean enabled = true;
        private Drawable icon;
        private final int iconResId;
        private final int id;
        private int labelColor = -1;
        private int labelResId = Integer.MIN_VALUE;
        private String label;
        private int rippleColor = Integer.MIN_VALUE;
        private int themeResId = Integer.MIN_VALUE;
        private int touchColor = Integer.MIN_VALUE;

        public Builder(int actionId, int iconResId) {
            this.id = actionId;
            this.iconResId = iconResId;
            this.icon = null;
        }

        /**
         * Copies every field, including the icon reference, so a few values can be changed and a
         * new item built while the original stays as it was.
         */
        public Builder(SpeedDialActionItem actionItem) {
            this.id = actionItem.id;
            this.label = actionItem.label;
            this.labelResId = actionItem.labelResId;
            this.iconResId = actionItem.iconResId;
            this.icon = actionItem.icon;
            this.backgroundColor = actionItem.backgroundColor;
            this.rippleColor = actionItem.rippleColor;
            this.touchColor = actionItem.touchColor;
            this.contentColor = actionItem.contentColor;
            this.enabled = actionItem.enabled;
            this.labelColor = actionItem.labelColor;
            this.themeResId = actionItem.themeResId;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SpeedDialActionItem build() {
            return new SpeedDialActionItem(this);
        }

        public Builder setTouchColor(int touchColor) {
            this.touchColor = touchColor;
            return this;
        }

        public Builder setLabelResId(int labelResId) {
            this.labelResId = labelResId;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setRippleColor(int rippleColor) {
            this.rippleColor = rippleColor;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. enabled comes back from one byte, nonzero meaning true.
     */
    protected SpeedDialActionItem(Parcel in) {
        this.id = in.readInt();
        this.label = in.readString();
        this.labelResId = in.readInt();
        this.iconResId = in.readInt();
        this.icon = null;
        this.backgroundColor = in.readInt();
        this.rippleColor = in.readInt();
        this.touchColor = in.readInt();
        this.contentColor = in.readInt();
        this.enabled = in.readByte() != 0;
        this.labelColor = in.readInt();
        this.themeResId = in.readInt();
    }

    /**
     * Writes eleven values and skips icon, so a Drawable does not survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeInt(this.labelResId);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.rippleColor);
        dest.writeInt(this.touchColor);
        dest.writeInt(this.contentColor);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.labelColor);
        dest.writeInt(this.themeResId);
    }

    private SpeedDialActionItem(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.labelResId = builder.labelResId;
        this.backgroundColor = builder.backgroundColor;
        this.iconResId = builder.iconResId;
        this.icon = builder.icon;
        this.rippleColor = builder.rippleColor;
        this.touchColor = builder.touchColor;
        this.contentColor = builder.contentColor;
        this.enabled = builder.enabled;
        this.labelColor = builder.labelColor;
        this.themeResId = builder.themeResId;
    }

    /**
     * A literal label wins over labelResId: with label "Share" and a resource id both set, "Share"
     * is returned without touching resources. null comes back only when both are unset.
     */
    public String getLabel(Context context) {
        if (this.label != null) {
            return this.label;
        }
        if (this.labelResId != Integer.MIN_VALUE) {
            return context.getString(this.labelResId);
        }
        return null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Without a theme the view is made on the given context; otherwise the context is wrapped in a
     * ContextThemeWrapper and the theme id is also passed to the view. The view is bound to this
     * item before it is returned.
     */
    public FabWithLabelView createView(Context context) {
        int themeResId = getThemeResId();
        FabWithLabelView actionView = themeResId == Integer.MIN_VALUE ? new FabWithLabelView(context) : new FabWithLabelView(new ContextThemeWrapper(context, themeResId), null, themeResId);
        actionView.setSpeedDialActionItem(this);
        return actionView;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getRippleColor() {
        return this.rippleColor;
    }

    public int getLabelColor() {
        return this.labelColor;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Same order as getLabel: a held Drawable wins, then iconResId is loaded through
     * AppCompatResources on every call, else null.
     */
    public Drawable getIcon(Context context) {
        if (this.icon != null) {
            return this.icon;
        }
        if (this.iconResId != Integer.MIN_VALUE) {
            return AppCompatResources.getDrawable(context, this.iconResId);
        }
        return null;
    }

    public int getThemeResId() {
        return this.themeResId;
    }

    public int getTouchColor() {
        return this.touchColor;
    }

    public int getContentColor() {
        return this.contentColor;
    }
}
