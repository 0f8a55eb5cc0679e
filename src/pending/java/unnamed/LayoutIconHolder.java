/*
 * Builds and manages the row of views at the end of a TextInputLayout: a suffix text, an end icon
 * inside its own frame, and errorIconView after it. The constructor reads styled attributes by
 * index and applies them. setEndIconMode then swaps the EndIconDelegate that supplies the end
 * icon's drawable, description, listeners and checkable state. Delegates are created lazily per
 * mode and cached in endIconState. updateVisibility keeps the frame and the whole row consistent,
 * and every icon and suffix change runs through it, with most changes ending in
 * textInputLayout.a̒().
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.R;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.codec.NPFog;
import androidx.appcompat.widget.TintTypedArray;
import com.google.android.material.internal.ViewUtils;
import androidx.appcompat.content.res.AppCompatResources;

public final class LayoutIconHolder extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final FrameLayout endIconFrame;
    public final CheckableImageButton errorIconView;
    public final CheckableImageButton endIconView;
    public final AppCompatTextView suffixTextView;
    /**
     * Iterated by setEndIconMode on each mode change, while nothing in this class adds to it.
     */
    public final LinkedHashSet endIconChangedListeners;
    /**
     * The current end icon mode, using the same keys as getEndIconDelegate. It starts at 0, so
     * asking for mode 0 again returns early.
     */
    public int endIconMode;
    /**
     * Holds the per-mode delegate cache, its owner, and the icon resource ids read from attributes
     * 28 and 53.
     */
    public final EndIconState endIconState;
    public EditText editText;
    public final AccessibilityManager accessibilityManager;
    /**
     * Kept so the previous delegate's listener can be removed from the AccessibilityManager when
     * the mode changes.
     */
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;
    public final EditTextWatcher editTextWatcher;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ColorStateList endIconTintList;
    public PorterDuff.Mode endIconTintMode;
    /**
     * Starts at 0, and the constructor applies a size only when it differs from this value.
     */
    public int endIconSize;
    public ImageView.ScaleType scaleType;
    public boolean suffixHidden;
    /**
     * The suffix shows only when this is non-null and suffixHidden is false.
     */
    public CharSequence suffixText;
    public View.OnLongClickListener startIconLongClickListener;
    public View.OnLongClickListener endIconLongClickListener;


    public LayoutIconHolder(TextInputLayout textInputLayout, TintTypedArray typedArrayHolder) {
        super(textInputLayout.getContext());
        // Set before anything else, so the later setEndIconMode call compares against 0.
        this.endIconMode = 0;
        this.endIconChangedListeners = new LinkedHashSet<>();
        this.editTextWatcher = new EditTextWatcher(this); 
        final TextInputLayoutListener textInputLayoutListener = new TextInputLayoutListener(this);
        this.accessibilityManager = (AccessibilityManager)
                this.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        this.textInputLayout = textInputLayout;
        // The row starts GONE, and updateVisibility shows it once an icon or the suffix becomes
        // visible.
        this.setVisibility(8);
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.END));

        // Create the endIcon container FrameLayout
        this.endIconFrame = new FrameLayout(this.getContext());
        this.endIconFrame.setVisibility(8);
        this.endIconFrame.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());

        // errorIconView sits directly in this row while the end icon goes into endIconFrame, so
        // the frame can be hidden on its own.
        this.errorIconView = this.createIconButton(this, layoutInflater, R.id.text_input_error_icon);
        this.endIconView = this.createIconButton(this.endIconFrame, layoutInflater, R.id.text_input_end_icon);

        final EndIconState endIconState = new EndIconState();
        endIconState.delegates = new SparseArray<>();
        endIconState.holder = this;
        TypedArray typedArray = (TypedArray) typedArrayHolder.getWrappedTypeArray();
        // A non-zero iconResId later overrides every delegate's own icon in setEndIconMode, while
        // customIconResId is used only by mode 1.
        endIconState.iconResId = typedArray.getResourceId(28, 0);
        endIconState.customIconResId = typedArray.getResourceId(53, 0);
        this.endIconState = endIconState;
        // Create the suffix TextView
        this.suffixTextView = new AppCompatTextView(this.getContext(), null);
        // Attributes 38, 39 and 37 configure errorIconView through the start-icon fields. The tint
        // list and mode are read before the drawable so that setStartIconDrawable can apply them.
        if (typedArray.hasValue(38)) {
            this.startIconTintList = DefaultCoroutineContext.resolveColorStateList(this.getContext(), typedArrayHolder, 38);
        }

        if (typedArray.hasValue(39)) {
            this.startIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(39, -1), null);
        }

        if (typedArray.hasValue(37)) {
            this.setStartIconDrawable(typedArrayHolder.getDrawable(37));
        }

        this.errorIconView.setContentDescription(this.getResources().getText(R.string.gw));
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, and with the following calls errorIconView becomes
        // not clickable, pressable, checkable or focusable.
        this.errorIconView.setImportantForAccessibility(2);
        this.errorIconView.setClickable(false);
        this.errorIconView.setPressable(false);
        this.errorIconView.setCheckable(false);
        this.errorIconView.setFocusable(false);
        // Attributes 32 and 33 set the end icon tint only when attribute 54 is absent; when 54 is
        // present, 55 and 56 are read instead below.
        if (!typedArray.hasValue(54)) {
            if (typedArray.hasValue(32)) {
                this.endIconTintList = DefaultCoroutineContext.resolveColorStateList(this.getContext(), typedArrayHolder, 32);
            }

            if (typedArray.hasValue(33)) {
                this.endIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(33, -1), null);
            }
        }

        // The mode comes from integer attribute 30 when present; otherwise boolean attribute 54
        // maps true to 1 and false to 0. Mode 0 equals the initial value, so it returns early and
        // the end icon stays hidden.
        if (typedArray.hasValue(30)) {
            this.setEndIconMode(typedArray.getInt(30, 0));
            if (typedArray.hasValue(27)) {
                final CharSequence text = typedArray.getText(27);
                if (this.endIconView.getContentDescription() != text) {
                    this.endIconView.setContentDescription(text);
                }
            }
            // Defaults to true when attribute 26 is absent. It runs after setEndIconMode, so it
            // overrides the delegate's isCheckable().
            this.endIconView.setCheckable(typedArray.getBoolean(26, true));
        } else if (typedArray.hasValue(54)) {
            if (typedArray.hasValue(55)) {
                this.endIconTintList = DefaultCoroutineContext.resolveColorStateList(this.getContext(), typedArrayHolder, 55);
            }

            if (typedArray.hasValue(56)) {
                this.endIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(56, -1), null);
            }

            this.setEndIconMode(typedArray.getBoolean(54, false) ? 1 : 0);
            final CharSequence text2 = typedArray.getText(52);
            if (this.endIconView.getContentDescription() != text2) {
                this.endIconView.setContentDescription(text2);
            }
        }

        // Falls back to a dimension resource, and a negative value throws. Both buttons get the
        // size as their minimum width and height, so a size of 0 leaves their inflated minimums
        // unchanged.
        final int dimensionPixelSize = typedArray.getDimensionPixelSize(29, this.getResources().getDimensionPixelSize(R.dimen.ajs));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("endIconSize cannot be less than 0");
        }

        if (dimensionPixelSize != this.endIconSize) {
            this.endIconSize = dimensionPixelSize;
            this.endIconView.setMinimumWidth(dimensionPixelSize);
            this.endIconView.setMinimumHeight(dimensionPixelSize);
            this.errorIconView.setMinimumWidth(dimensionPixelSize);
            this.errorIconView.setMinimumHeight(dimensionPixelSize);
        }

        if (typedArray.hasValue(31)) {
            // One scale type applies to both icon buttons.
            this.scaleType = AppUtils2.toScaleType(typedArray.getInt(31, -1));
            this.endIconView.setScaleType(this.scaleType);
            this.errorIconView.setScaleType(this.scaleType);
        }
        this.suffixTextView.setVisibility(View.GONE);
        this.suffixTextView.setId(R.id.textinput_suffix_text);
        final LayoutParams llp = new LayoutParams(-2, -2, 80.0F);
        this.suffixTextView.setLayoutParams(llp);
        // 1 is ACCESSIBILITY_LIVE_REGION_POLITE, so changes to the suffix are announced without
        // interrupting speech.
        this.suffixTextView.setAccessibilityLiveRegion(1);
        this.suffixTextView.setTextAppearance(typedArray.getResourceId(73, 0));
        if (typedArray.hasValue(74)) {
            this.suffixTextView.setTextColor(typedArrayHolder.getColorStateList(74));
        }

        final CharSequence text3 = typedArray.getText(72);
        // Empty text is stored as null, so the visibility rules hide the suffix instead of showing
        // an empty view.
        this.suffixText = TextUtils.isEmpty(text3) ? null : text3;
        this.suffixTextView.setText(text3);
        this.updateSuffixTextVisibility();
        // Children are added as suffix, end icon frame, then error icon, which is their
        // start-to-end order in this horizontal row.
        this.endIconFrame.addView(this.endIconView);
        this.addView(this.suffixTextView);
        this.addView(this.endIconFrame);
        this.addView(this.errorIconView);
        // Adds the listener to textInputLayout.a̹, and when textInputLayout.ȧ is already non-null,
        // onEditTextAttached is also called immediately.
        textInputLayout.a̹.add(textInputLayoutListener);
        if (textInputLayout.ȧ != null) {
            textInputLayoutListener.onEditTextAttached(textInputLayout);
        }

        this.addOnAttachStateChangeListener(new AttachStateListener(1, this));
    }

    /**
     * Inflates one CheckableImageButton against viewGroup without attaching it and gives it the id
     * n. In right-to-left layouts its start margin is cleared, so its layout params must be
     * MarginLayoutParams or the cast fails.
     */
    public final CheckableImageButton createIconButton(final ViewGroup viewGroup, final LayoutInflater layoutInflater, final int n) {
        final CheckableImageButton checkableImageButton = (CheckableImageButton) layoutInflater.inflate(NPFog.d(2131559480), viewGroup, false);
        checkableImageButton.setId(n);
        if (DefaultCoroutineContext.isLayoutRtl(this.getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginStart(0);
        }

        return checkableImageButton;
    }

    /**
     * Returns the cached delegate for the current mode, creating and caching it on first use.
     * Modes 0 and -1 both use NoneEndIconDelegate with different second arguments, and any mode
     * outside -1 to 3 throws IllegalArgumentException. Because it reads endIconMode, calling it
     * before that field changes yields the outgoing delegate.
     */
    public final EndIconDelegate getEndIconDelegate() {
        final int endIconMode = this.endIconMode;
        final EndIconState endIconState = this.endIconState;
        final SparseArray delegates = (SparseArray) endIconState.delegates;
        EndIconDelegate delegate = (EndIconDelegate) delegates.get(endIconMode);
        if (delegate == null) {
            final LayoutIconHolder layoutIconHolder = (LayoutIconHolder) endIconState.holder;
            switch (endIconMode) {
                case 0:
                    delegate = new NoneEndIconDelegate(layoutIconHolder, 1);
                    break;
                case 1:
                    delegate = new CustomEndIconDelegate(layoutIconHolder, endIconState.customIconResId);
                    break;
                case 2:
                    delegate = new DropdownEndIconDelegate(layoutIconHolder);
                    break;
                case 3:
                    delegate = new PasswordEndIconDelegate(layoutIconHolder);
                    break;
                case -1:
                    delegate = new NoneEndIconDelegate(layoutIconHolder, 0);
                    break;
                default:
                    throw new IllegalArgumentException(MessageFormatter.format(endIconMode, "Invalid end icon mode: "));
            }
            delegates.append(endIconMode, delegate);
        }
        return delegate;
    }

    /**
     * Adds this row's end padding and the suffix's end padding, plus the end icon's measured width
     * and start margin when either icon is visible. For example, padding 8, width 48, margin 4 and
     * suffix padding 0 give 60, while with no icon visible the result is 8. endIconView's width is
     * used even when only errorIconView is visible.
     */
    public final int getTotalEndWidth() {
        int n;
        if (this.isEndIconVisible() || this.isStartIconVisible()) {
            final CheckableImageButton endIconView = this.endIconView;
            n = endIconView.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams)
                    endIconView.getLayoutParams()).getMarginStart();
        } else {
            n = 0;
        }
        return this.getPaddingEnd() + n + this.suffixTextView.getPaddingEnd();
    }

    /**
     * Both endIconView and its frame must be VISIBLE, and updateVisibility hides the frame while
     * errorIconView is showing.
     */
    public final boolean isEndIconVisible() {
        return this.endIconFrame.getVisibility() == 0 && this.endIconView.getVisibility() == 0;
    }

    public final boolean isStartIconVisible() {
        return this.errorIconView.getVisibility() == 0;
    }

    /**
     * Brings endIconView in line with the delegate. When the icon is checkable, the value read
     * from endIconView.ă is compared with getExpectedChecked(), and setChecked flips it when they
     * differ. For a PasswordEndIconDelegate, activated is flipped to match passwordVisible. The
     * tint is reapplied when b is true or either state changed.
     */
    public final void refreshIconState(final boolean b) {
        final EndIconDelegate endIconDelegate = this.getEndIconDelegate();
        final boolean checkable = endIconDelegate.isCheckable();
        final CheckableImageButton endIconView = this.endIconView;
        boolean b2 = false;
        if (checkable) {
            final boolean checked = endIconView.ă;
            final boolean expectedChecked = endIconDelegate.getExpectedChecked();
            if (checked != expectedChecked) {
                endIconView.setChecked(!checked);
                b2 = true;
            }
        }
        boolean b4 = b2;
        if (endIconDelegate instanceof PasswordEndIconDelegate) {
            final boolean activated = endIconView.isActivated();
            final boolean passwordVisible = ((PasswordEndIconDelegate) endIconDelegate).passwordVisible;
            if (activated != passwordVisible) {
                endIconView.setActivated(!activated);
                b4 = true;
            }
        }
        if (b || b4) {
            AppUtils2.updateIconTint(this.textInputLayout, endIconView, this.endIconTintList);
        }
    }

    public final void setEndIconMode(final int endIconMode) {
        if (this.endIconMode == endIconMode) {
            return;
        }
        // Fetched before endIconMode changes, so this is the outgoing delegate. Its
        // touch-exploration listener is removed before it is torn down.
        final EndIconDelegate endIconDelegate = this.getEndIconDelegate();
        final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = this.touchExplorationListener;
        final AccessibilityManager accessibilityManager = this.accessibilityManager;
        if (touchExplorationListener != null && accessibilityManager != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
        }
        this.touchExplorationListener = null;
        endIconDelegate.tearDown();
        this.endIconMode = endIconMode;
        final Iterator iterator = this.endIconChangedListeners.iterator();
        if (iterator.hasNext()) {
            throw MessageFormatter.createException(iterator);
        }
        // Only mode 0 hides the end icon, so mode -1 still shows it.
        this.setEndIconVisible(endIconMode != 0);
        final EndIconDelegate endIconDelegate2 = this.getEndIconDelegate();
        int iconResId;
        // The attribute icon wins over the delegate's icon when non-zero. If both are 0, the
        // button gets no drawable and the first tint step is skipped.
        if ((iconResId = this.endIconState.iconResId) == 0) {
            iconResId = endIconDelegate2.getIconResId();
        }
        Drawable drawable;
        if (iconResId != 0) {
            drawable = AppCompatResources.getDrawable(this.getContext(), iconResId);
        } else {
            drawable = null;
        }
        final CheckableImageButton endIconView = this.endIconView;
        endIconView.setImageDrawable(drawable);
        final TextInputLayout textInputLayout = this.textInputLayout;
        if (drawable != null) {
            AppUtils2.applyIconTint(textInputLayout, endIconView, this.endIconTintList, this.endIconTintMode);
            AppUtils2.updateIconTint(textInputLayout, endIconView, this.endIconTintList);
        }
        final int contentDescriptionResId = endIconDelegate2.getContentDescriptionResId();
        CharSequence contentDescription = null;
        if (contentDescriptionResId != 0) {
            contentDescription = this.getResources().getText(contentDescriptionResId);
        }
        if (endIconView.getContentDescription() != contentDescription) {
            endIconView.setContentDescription(contentDescription);
        }
        endIconView.setCheckable(endIconDelegate2.isCheckable());
        // Throws when the new delegate cannot work with the layout's current box background mode.
        // By this point the old delegate is already torn down and the new mode is stored.
        if (!endIconDelegate2.isBoxModeSupported(textInputLayout.getBoxBackgroundMode())) {
            final StringBuilder append = new StringBuilder("The current box background mode ");
            append.append(textInputLayout.getBoxBackgroundMode());
            append.append(" is not supported by the end icon mode ");
            append.append(endIconMode);
            throw new IllegalStateException(append.toString());
        }
        endIconDelegate2.setUp();
        this.touchExplorationListener = endIconDelegate2.createTouchExplorationListener();
        // The new touch-exploration listener is registered right away only if the view is attached
        // to a window.
        if (this.touchExplorationListener != null && accessibilityManager != null) {
            if (this.isAttachedToWindow()) {
                accessibilityManager.addTouchExplorationStateChangeListener(this.touchExplorationListener);
            }
        }
        final View.OnClickListener onClickListener = endIconDelegate2.getOnClickListener();
        final View.OnLongClickListener endIconLongClickListener = this.endIconLongClickListener;
        endIconView.setOnClickListener(onClickListener);
        AppUtils2.setIconLongClickListener(endIconView, endIconLongClickListener);
        final EditText editText = this.editText;
        // With no EditText yet, the new delegate is not linked to one here.
        if (editText != null) {
            endIconDelegate2.setEditText(editText);
            this.setFocusChangeListeners(endIconDelegate2);
        }
        // The tint is applied again after setUp and the listeners. refreshIconState(true) then
        // syncs the checked and activated states and forces a final tint update.
        AppUtils2.applyIconTint(textInputLayout, endIconView, this.endIconTintList, this.endIconTintMode);
        this.refreshIconState(true);
    }

    /**
     * Does nothing when the state already matches. Otherwise it toggles endIconView between
     * VISIBLE and GONE, then recomputes the row's visibility and the suffix padding and calls
     * textInputLayout.a̒().
     */
    public final void setEndIconVisible(final boolean b) {
        if (this.isEndIconVisible() != b) {
            int visibility;
            if (b) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            this.endIconView.setVisibility(visibility);
            this.updateVisibility();
            this.updateSuffixTextPadding();
            this.textInputLayout.a̒();
        }
    }

    /**
     * Sets errorIconView's drawable and reruns its visibility rule, which requires a non-null
     * drawable. It then applies the start-icon tint list and mode.
     */
    public final void setStartIconDrawable(final Drawable imageDrawable) {
        final CheckableImageButton errorIconView = this.errorIconView;
        errorIconView.setImageDrawable(imageDrawable);
        this.updateErrorIconVisibility();
        AppUtils2.applyIconTint(this.textInputLayout, errorIconView, this.startIconTintList, this.startIconTintMode);
    }

    /**
     * Installs only the delegate's non-null focus listeners, so a null leaves the existing
     * listener on that view unchanged.
     */
    public final void setFocusChangeListeners(final EndIconDelegate endIconDelegate) {
        final EditText editText = this.editText;
        if (editText == null) {
            return;
        }
        if (endIconDelegate.getEditTextFocusListener() != null) {
            editText.setOnFocusChangeListener(endIconDelegate.getEditTextFocusListener());
        }
        if (endIconDelegate.getIconFocusListener() != null) {
            this.endIconView.setOnFocusChangeListener(endIconDelegate.getIconFocusListener());
        }
    }

    /**
     * The frame shows only when endIconView is VISIBLE and errorIconView is not, so the error icon
     * takes the end icon's place. The whole row is VISIBLE when either icon shows or the suffix
     * qualifies. For example, no icons but a non-hidden suffixText keeps the row visible, while no
     * icons and no suffix make it GONE.
     */
    public final void updateVisibility() {
        int visibility;
        if (this.endIconView.getVisibility() == 0 && !this.isStartIconVisible()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        this.endIconFrame.setVisibility(visibility);
        int visibility2;
        if (this.suffixText != null && !this.suffixHidden) {
            visibility2 = 0;
        } else {
            visibility2 = 8;
        }
        int visibility3;
        if (!this.isEndIconVisible() && !this.isStartIconVisible()) {
            if (visibility2 != 0) {
                visibility3 = 8;
            } else {
                visibility3 = 0;
            }
        } else {
            visibility3 = 0;
        }
        this.setVisibility(visibility3);
    }

    public final void updateErrorIconVisibility() {
        int visibility;
        final CheckableImageButton errorIconView = this.errorIconView;
        final TextInputLayout textInputLayout = this.textInputLayout;
        // errorIconView shows only when it has a drawable and both textInputLayout.a̍.a̐ and
        // textInputLayout.a̎() are true.
        if (errorIconView.getDrawable() != null && textInputLayout.a̍.a̐ && textInputLayout.a̎()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        errorIconView.setVisibility(visibility);
        this.updateVisibility();
        this.updateSuffixTextPadding();
        // textInputLayout.a̒() is called from here only in mode 0.
        if (this.endIconMode != 0) {
            return;
        }
        textInputLayout.a̒();
    }

    public final void updateSuffixTextPadding() {
        final TextInputLayout textInputLayout = this.textInputLayout;
        // Reads all of its padding values from textInputLayout.ȧ, so without it the suffix padding
        // is left as it was.
        if (textInputLayout.ȧ == null) {
            return;
        }
        int n;
        // When an icon follows the suffix, the suffix gets no end padding; otherwise it takes ȧ's
        // end padding. Its top and bottom padding are copied from ȧ, and its start padding comes
        // from a dimension resource.
        if (this.isEndIconVisible() || this.isStartIconVisible()) {
            n = 0;
        } else {
            n = textInputLayout.ȧ.getPaddingEnd();
        }
        final int dimensionPixelSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.afx);
        final int paddingTop = textInputLayout.ȧ.getPaddingTop();
        final int paddingBottom = textInputLayout.ȧ.getPaddingBottom();
        this.suffixTextView.setPaddingRelative(dimensionPixelSize, paddingTop, n, paddingBottom);
    }

    public final void updateSuffixTextVisibility() {
        final AppCompatTextView suffixTextView = this.suffixTextView;
        final int visibility = suffixTextView.getVisibility();
        int visibility2;
        if (this.suffixText != null && !this.suffixHidden) {
            visibility2 = 0;
        } else {
            visibility2 = 8;
        }
        // The delegate is told only when the visibility actually changes. updateVisibility reads
        // suffixText and suffixHidden rather than the view, so calling it before setVisibility
        // still sees the new state.
        if (visibility != visibility2) {
            final boolean b = visibility2 == 0;
            this.getEndIconDelegate().setSuffixVisible(b);
        }
        this.updateVisibility();
        suffixTextView.setVisibility(visibility2);
        this.textInputLayout.a̒();
    }
}
