/*
 * Shows a dialog that loads one song's tags into bound edit fields, lets the user change them, and
 * writes them back through a TagEditorViewModel. Companion.show puts the Song in the arguments,
 * onCreateDialog inflates the binding and wires the cancel, save and divider listeners, and
 * onCreateView reads the song, gets the view model and observes both the load result and the save
 * result. A save click runs collectFieldValues, which fills fieldKeyValueMap from the fields and
 * then calls checkPermissionThenSave. That either saves at once or asks for storage access, in
 * which case onActivityResult finishes the save. binding must be set by onCreateDialog before any
 * listener or observer reads it, and song and viewModel must be set by onCreateView before a save.
 */
package com.pelvefen.music.dialogs.tageditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.EventObserver;
import com.pelvefen.music.base.permissions.TagEditorViewModel;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.Tag;
import com.pelvefen.music.databinding.SongTagEditorBinding;
import com.pelvefen.music.util.StoragePermissionHelper;
import com.pelvefen.music.util.ViewAnimationsKt;
import com.pelvefen.music.util.ViewUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaudiotagger.tag.FieldKey;

public class SongTagEditorDialog extends BaseDialogFragment {

    /**
     * Single shared holder for the show entry point, so callers never build the dialog or its
     * arguments by hand.
     */
    public static final SongTagEditorDialog.Companion companion = new SongTagEditorDialog.Companion((DefaultConstructorMarker)null);
    /**
     * Set in onCreateView; both saveTags and the save-result observer depend on it.
     */
    private TagEditorViewModel viewModel;
    /**
     * Set in onCreateDialog and read through getBinding by every listener and observer; any read
     * before that throws.
     */
    private SongTagEditorBinding binding;
    /**
     * Replaced with a fresh map on every save click, so it only ever holds the values of the
     * latest click.
     */
    private EnumMap<FieldKey, String> fieldKeyValueMap;
    /**
     * Taken from the "song" argument in onCreateView; it is the only song the dialog loads or
     * saves.
     */
    private Song song;
    private HashMap viewCache;
    
    /**
     * Wraps the single song in a one-element list because viewModel.saveTags takes a list of songs
     * plus one map of field values. Each of the three fields throws if unset. It is reached either
     * from checkPermissionThenSave or, after access is granted, from onActivityResult.
     */
    private final void saveTags() {
        TagEditorViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        Song currentSong = this.song;
        if (currentSong == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }

        List tagList = CollectionsKt.listOf(currentSong);
        EnumMap<FieldKey, String> values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        viewModel.saveTags(tagList, values);
    }

    /**
     * Saves immediately when the song needs no storage permission or the permission is already
     * held. Otherwise it shows a short toast, starts the permission request and returns without
     * saving; the save then happens only if onActivityResult receives a matching successful
     * result.
     */
    private final void checkPermissionThenSave() {
        StoragePermissionHelper helper = StoragePermissionHelper.INSTANCE;
        Song currentSong = this.song;
        if (currentSong == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }

        if (helper.needsStoragePermission(currentSong)) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            if (!helper.hasStoragePermission(context)) {
                Toast.makeText(this.requireContext(), "Oto Music needs access to storage.", Toast.LENGTH_SHORT).show();
                StoragePermissionHelper.INSTANCE.requestStoragePermission(this);
                return;
            }
        }

        this.saveTags();
   
    }

    /**
     * Static accessor that lets the anonymous listeners and observers reach the private binding;
     * it throws if onCreateDialog has not yet assigned it.
     */
    public static final SongTagEditorBinding getBinding(SongTagEditorDialog dialog) {
        SongTagEditorBinding currentBinding = dialog.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    /**
     * Static bridge so the save click listener can reach the private collectFieldValues.
     */
    public static final void collectFieldValuesFrom(SongTagEditorDialog dialog) {
        dialog.collectFieldValues();
    }

    /**
     * Each call starts a new EnumMap, so values from an earlier click cannot carry over. An empty
     * field still puts its key with an empty string, so once this finishes the map holds all nine
     * keys. The EnumMap keeps them in FieldKey declaration order.
     */
    private final void collectFieldValues() {
        this.fieldKeyValueMap = new EnumMap<>(FieldKey.class);
        Map<FieldKey, String> values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        SongTagEditorBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FieldKey key = FieldKey.TITLE;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etTitle, "binding.etTitle");
        values.put(key, String.valueOf(currentBinding.etTitle.getText()));
        // The map and the binding are re-read and re-checked before every put. Neither changes
        // during this method, so the repeated checks only guard against an unset field.
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.ALBUM;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etAlbum, "binding.etAlbum");
        values.put(key, String.valueOf(currentBinding.etAlbum.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.ARTIST;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etArtist, "binding.etArtist");
        values.put(key, String.valueOf(currentBinding.etArtist.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.GENRE;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etGenre, "binding.etGenre");
        values.put(key, String.valueOf(currentBinding.etGenre.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.YEAR;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etYear, "binding.etYear");
        values.put(key, String.valueOf(currentBinding.etYear.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.TRACK;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etTrackNumber, "binding.etTrackNumber");
        values.put(key, String.valueOf(currentBinding.etTrackNumber.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.DISC_NO;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etDiscNumber, "binding.etDiscNumber");
        values.put(key, String.valueOf(currentBinding.etDiscNumber.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.ALBUM_ARTIST;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etAlbumArtist, "binding.etAlbumArtist");
        values.put(key, String.valueOf(currentBinding.etAlbumArtist.getText()));
        values = this.fieldKeyValueMap;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        }

        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        key = FieldKey.LYRICS;
        Intrinsics.checkNotNullExpressionValue(currentBinding.etLyrics, "binding.etLyrics");
        values.put(key, String.valueOf(currentBinding.etLyrics.getText()));
        // Saving starts only after all nine values are in the map, so saveTags never sees a partly
        // filled map.
        this.checkPermissionThenSave();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Inflated without a parent; its root becomes the dialog's content view further down.
        SongTagEditorBinding inflatedBinding = SongTagEditorBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "SongTagEditorBinding.inf\u2026utInflater.from(context))");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Cancel dismisses without collecting or saving anything.
        inflatedBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SongTagEditorDialog.this.dismiss();
            }
        });
        SongTagEditorBinding saveBinding = this.binding;
        if (saveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The click collects the field values and may start the save before setCancelable(false)
        // runs. From then on back and outside touches no longer close the dialog; only the cancel
        // button or the save-success handler dismisses it.
        saveBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SongTagEditorDialog.collectFieldValuesFrom(SongTagEditorDialog.this);
                SongTagEditorDialog.this.setCancelable(false);
            }
        });
        SongTagEditorBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ScrollView scrollView = scrollBinding.scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
        // Dividers are shown only while content is hidden past the top or bottom edge.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                View content = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).scrollView.getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(content, "binding.scrollView.getChildAt(0)");
                int bottom = content.getBottom();
                ScrollView heightView = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).scrollView;
                Intrinsics.checkNotNullExpressionValue(heightView, "binding.scrollView");
                int height = heightView.getHeight();
                ScrollView offsetView = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).scrollView;
                Intrinsics.checkNotNullExpressionValue(offsetView, "binding.scrollView");
                // Content is at the end when its bottom equals the visible height plus the scroll
                // offset. For example, with a content bottom of 1200 and a height of 800, scrollY
                // 400 gives 1200 == 1200, so the bottom divider hides; at scrollY 300, 1100 !=
                // 1200, so it shows. The dividers change only when a scroll event fires, not when
                // the dialog first opens.
                if (bottom == height + offsetView.getScrollY()) {
                    View bottomDivider = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).bottomDivider;
                    Intrinsics.checkNotNullExpressionValue(bottomDivider, "binding.bottomDivider");
                    ViewUtils.hide(bottomDivider);
                } else {
                    View bottomDivider = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).bottomDivider;
                    Intrinsics.checkNotNullExpressionValue(bottomDivider, "binding.bottomDivider");
                    ViewUtils.show(bottomDivider);
                }

                View topDivider = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).topDivider;
                Intrinsics.checkNotNullExpressionValue(topDivider, "binding.topDivider");
                ScrollView positionView = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).scrollView;
                Intrinsics.checkNotNullExpressionValue(positionView, "binding.scrollView");
                // The top divider is visible for any scrollY other than 0, that is whenever the
                // content has moved up by at least one pixel.
                ViewUtils.setVisible(topDivider, positionView.getScrollY() != 0);
            }
        });
        // Uses the base builder from BaseDialogFragment and sets the inflated root as the dialog's
        // only view.
        AlertDialog.Builder builder = this.createBaseBuilder();
        SongTagEditorBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        AlertDialog dialog = builder.setView(rootBinding.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setView(binding.root).create()");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The "song" argument is required; if it is missing, checkNotNull throws, so the dialog
        // should be opened through Companion.show.
        Parcelable songArgument = this.requireArguments().getParcelable("song");
        Intrinsics.checkNotNull(songArgument);
        this.song = (Song)songArgument;
        Song currentSong = this.song;
        if (currentSong == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }

        // An empty path calls dismiss(), but the method does not return there; the view model is
        // still fetched and loadTags is still called with the same song.
        if ((currentSong.getPath()).length() == 0) {
            this.dismiss();
        }

        // ViewModelProvider(this) scopes the model to this fragment, so the load and save
        // observers below share one instance.
        ViewModel model = (new ViewModelProvider(this)).get(TagEditorViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026torViewModel::class.java)");
        this.viewModel = (TagEditorViewModel)model;
        TagEditorViewModel loadModel = this.viewModel;
        if (loadModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        Song songToLoad = this.song;
        if (songToLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("song");
        }

        // The fragment is the lifecycle owner, so updates stop when it is destroyed. On Success
        // the Tag is set on the binding and executePendingBindings pushes it into the fields at
        // once rather than on the next frame. A Loading result fades the progress bar; any other
        // Resource type is ignored here.
        loadModel.loadTags(songToLoad).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((Resource<Tag>)o);
            }

            public final void onChanged(Resource<Tag> it) {
                if (it instanceof Resource.Success) {
                    SongTagEditorDialog.getBinding(SongTagEditorDialog.this).setTag((Tag)((Resource.Success)it).getData());
                    SongTagEditorDialog.getBinding(SongTagEditorDialog.this).executePendingBindings();
                } else if (it instanceof Resource.Loading) {
                    ProgressBar progress = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    ViewAnimationsKt.fadeOut$default(progress, 0L, 0, 0L, 7, null);
                }

            }
        });
        TagEditorViewModel saveModel = this.viewModel;
        if (saveModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Handles save results: Loading fades the progress bar in, and Success fades it out and
        // dismisses the dialog. There is no other branch, so any other result leaves the dialog
        // open and still uncancelable.
        final class SaveResultCallback extends Lambda<Unit> implements Function1<Resource<? extends Unit>, Unit> {
            SaveResultCallback() {
                super(1);
            }

            public final void onResult(Resource<? extends Unit> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof Resource.Loading) {
                    ProgressBar progress = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    ViewAnimationsKt.fadeIn$default(progress, 0L, 0L, 3, null);
                } else if (it instanceof Resource.Success) {
                    ProgressBar progress = SongTagEditorDialog.getBinding(SongTagEditorDialog.this).progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    ViewAnimationsKt.fadeOut$default(progress, 0L, 0, 0L, 7, null);
                    SongTagEditorDialog.this.dismiss();
                }

            }

            @Override
            public Unit invoke(Resource<? extends Unit> it) {
                onResult(it);
                return Unit.INSTANCE;
            }
        }

        // The callback is wrapped in an EventObserver and bound to the fragment's lifecycle, like
        // the load observer.
        EventObserver saveObserver = new EventObserver<>(new SaveResultCallback());
        saveModel.getSaveResult().observe(this, saveObserver);
        // Returns the superclass view; the visible content comes from the binding root set on the
        // dialog in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 43 and non-null data persists the granted access
        // and saves. Any other result leaves the tags unsaved.
        if (resultCode == Activity.RESULT_OK && requestCode == 43 && data != null) {
            StoragePermissionHelper helper = StoragePermissionHelper.INSTANCE;
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Access from the returned intent is persisted before saveTags runs, so the write
            // happens with the granted access in place.
            helper.takePersistablePermission(context, data);
            this.saveTags();
        }
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created, so a null cache is skipped instead of cleared.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the cache is emptied once the view is gone.
        this.clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a new dialog on each call and stores the song under "song", the key onCreateView
         * reads back. song is not checked here; a null one fails later at checkNotNull in
         * onCreateView. The dialog is added with the tag "TAG_EDITOR" through the activity's
         * support fragment manager.
         */
        public final void show(FragmentActivity activity, Song song) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            SongTagEditorDialog dialog = new SongTagEditorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("song", song);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "TAG_EDITOR");
        }
    }
}
