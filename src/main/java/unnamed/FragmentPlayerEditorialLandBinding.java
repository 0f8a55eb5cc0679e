package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout-land/fragment_player_editorial (R.layout.c7): the editorial now-playing screen in landscape
 */
public class FragmentPlayerEditorialLandBinding extends FragmentEditorialPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.base_layer, 1);
        viewsWithIds.put(R.id.content, 2);
        viewsWithIds.put(R.id.artwork_container, 3);
        viewsWithIds.put(R.id.pager, 4);
        viewsWithIds.put(R.id.album_art, 5);
        viewsWithIds.put(R.id.mist_view, 6);
        viewsWithIds.put(R.id.overlay, 7);
        viewsWithIds.put(R.id.overlay_bottom, 8);
        viewsWithIds.put(R.id.overlay_view, 9);
        viewsWithIds.put(R.id.shadow_one, 10);
        viewsWithIds.put(R.id.shadow_two, 11);
        viewsWithIds.put(R.id.player_card, 12);
        viewsWithIds.put(R.id.info_card, 13);
        viewsWithIds.put(R.id.title_text, 14);
        viewsWithIds.put(R.id.subtitle_text, 15);
        viewsWithIds.put(R.id.controls_container, 16);
        viewsWithIds.put(R.id.controls_bar, 17);
        viewsWithIds.put(R.id.time_start, 18);
        viewsWithIds.put(R.id.seek_thumb, 19);
        viewsWithIds.put(R.id.slider, 20);
        viewsWithIds.put(R.id.time_end, 21);
        viewsWithIds.put(R.id.prev_button, 22);
        viewsWithIds.put(R.id.play_pause_button, 23);
        viewsWithIds.put(R.id.next_button, 24);
        viewsWithIds.put(R.id.shuffle_button, 25);
        viewsWithIds.put(R.id.repeat_button, 26);
        viewsWithIds.put(R.id.favorite_toggle, 27);
        viewsWithIds.put(R.id.overflow_button, 28);
        viewsWithIds.put(R.id.left_action_button, 29);
        viewsWithIds.put(R.id.right_action_button, 30);
        viewsWithIds.put(R.id.shadow_button_a, 31);
        viewsWithIds.put(R.id.shadow_button_b, 32);
        viewsWithIds.put(R.id.shadow_button_c, 33);
        viewsWithIds.put(R.id.shadow_button_d, 34);
        viewsWithIds.put(R.id.shadow_button_e, 35);
        viewsWithIds.put(R.id.shadow_button_f, 36);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentPlayerEditorialLandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 37, sIncludes, viewsWithIds));
    }

    private FragmentPlayerEditorialLandBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0,
                (com.google.android.material.imageview.ShapeableImageView) bindings[5],
                (android.widget.FrameLayout) bindings[3], (android.view.View) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.LinearLayout) bindings[17],
                (com.google.android.material.card.MaterialCardView) bindings[16],
                (com.google.android.material.button.MaterialButton) bindings[27],
                (com.google.android.material.card.MaterialCardView) bindings[13],
                (com.google.android.material.button.MaterialButton) bindings[29],
                (android.view.View) bindings[6],
                (com.google.android.material.button.MaterialButton) bindings[24],
                (com.google.android.material.button.MaterialButton) bindings[28],
                (android.view.View) bindings[7], (android.view.View) bindings[8],
                (android.view.View) bindings[9], (androidx.viewpager2.widget.ViewPager2) bindings[4],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23],
                (com.google.android.material.card.MaterialCardView) bindings[12],
                (com.google.android.material.button.MaterialButton) bindings[22],
                (com.google.android.material.button.MaterialButton) bindings[26],
                (com.google.android.material.button.MaterialButton) bindings[30],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.pelvefen.music.widget.MediaSeekBar) bindings[19],
                (com.google.android.material.button.MaterialButton) bindings[31],
                (com.google.android.material.button.MaterialButton) bindings[32],
                (com.google.android.material.button.MaterialButton) bindings[33],
                (com.google.android.material.button.MaterialButton) bindings[34],
                (com.google.android.material.button.MaterialButton) bindings[35],
                (com.google.android.material.button.MaterialButton) bindings[36],
                (com.pelvefen.music.widget.ShadowView) bindings[10],
                (com.pelvefen.music.widget.ShadowView) bindings[11],
                (com.google.android.material.button.MaterialButton) bindings[25],
                (com.google.android.material.slider.Slider) bindings[20],
                (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[14]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentPlayerEditorialLandBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.imageview.ShapeableImageView albumArt,
                android.widget.FrameLayout artworkContainer, android.view.View baseLayer,
                androidx.constraintlayout.widget.ConstraintLayout content,
                android.widget.LinearLayout controlsBar,
                com.google.android.material.card.MaterialCardView controlsContainer,
                com.google.android.material.button.MaterialButton favoriteToggle,
                com.google.android.material.card.MaterialCardView infoCard,
                com.google.android.material.button.MaterialButton leftActionButton,
                android.view.View mistView, com.google.android.material.button.MaterialButton nextButton,
                com.google.android.material.button.MaterialButton overflowButton, android.view.View overlay,
                android.view.View overlayBottom, android.view.View overlayView,
                androidx.viewpager2.widget.ViewPager2 pager,
                com.google.android.material.floatingactionbutton.FloatingActionButton playPauseButton,
                com.google.android.material.card.MaterialCardView playerCard,
                com.google.android.material.button.MaterialButton prevButton,
                com.google.android.material.button.MaterialButton repeatButton,
                com.google.android.material.button.MaterialButton rightActionButton,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                com.pelvefen.music.widget.MediaSeekBar seekThumb,
                com.google.android.material.button.MaterialButton shadowButtonA,
                com.google.android.material.button.MaterialButton shadowButtonB,
                com.google.android.material.button.MaterialButton shadowButtonC,
                com.google.android.material.button.MaterialButton shadowButtonD,
                com.google.android.material.button.MaterialButton shadowButtonE,
                com.google.android.material.button.MaterialButton shadowButtonF,
                com.pelvefen.music.widget.ShadowView shadowOne,
                com.pelvefen.music.widget.ShadowView shadowTwo,
                com.google.android.material.button.MaterialButton shuffleButton,
                com.google.android.material.slider.Slider slider, android.widget.TextView subtitleText,
                android.widget.TextView timeEnd, android.widget.TextView timeStart,
                android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount, albumArt, artworkContainer, baseLayer, content,
                controlsBar, controlsContainer, favoriteToggle, infoCard, leftActionButton, mistView,
                nextButton, overflowButton, overlay, overlayBottom, overlayView, pager, playPauseButton,
                playerCard, prevButton, repeatButton, rightActionButton, rootLayout, seekThumb, shadowButtonA,
                shadowButtonB, shadowButtonC, shadowButtonD, shadowButtonE, shadowButtonF, shadowOne,
                shadowTwo, shuffleButton, slider, subtitleText, timeEnd, timeStart, titleText);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
