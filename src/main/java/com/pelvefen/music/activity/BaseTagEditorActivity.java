/*
 * Saves edited tag fields and artwork choices for a list of songs through a tag editor view model,
 * checking storage access first. A single song goes straight to a permission check. Several songs
 * go to the view model for bulk confirmation, whose Success result comes back through the observer
 * registered in onCreate and enters the same check. Missing access triggers a request, and
 * onActivityResult resumes the save. Subclasses must set field values before saving, or nothing is
 * sent.
 */
package com.pelvefen.music.activity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.pelvefen.music.async.Resource;
import com.pelvefen.music.base.permissions.TagEditorViewModel;
import unnamed.BaseActivity;
import com.pelvefen.music.insets.StorageHelper;
import com.pelvefen.music.models.Song;

import java.util.EnumMap;
import java.util.List;

import org.jaudiotagger.tag.FieldKey;

public abstract class BaseTagEditorActivity extends BaseActivity {

    // counts the save results received from the view model
    private int updateCount;

    /**
     * Artwork choices passed unchanged to saveTags along with the field values.
     */
    private Uri artworkUri;
    private boolean removeArtwork;
    /**
     * Null until setFieldValues is called; the getter throws on null, while saveFieldValues
     * silently skips.
     */
    protected EnumMap<FieldKey, String> fieldValues;

    public abstract void showSaveResult(boolean success);
    public abstract TagEditorViewModel getTagEditorViewModel();

    protected abstract List<Song> getSongs();


    protected final void saveSongs() {
        // Exactly one song is checked directly; zero or several songs take the bulk confirmation
        // path.
        if (getSongs().size() == 1) {

            Song song = getSongs().get(0);
            checkPermissionAndSave(StorageHelper.StoragePermissions.requiresPermission(song));
        }
        else {
            getTagEditorViewModel().confirmBulkSave(getSongs());
        }
    }

    private void checkPermissionAndSave(boolean performSAFCheck) {
        //if there is no SAF access needed then save the field values
        if (!performSAFCheck || StorageHelper.StoragePermissions.hasPermission(this)) {
            saveFieldValues();
        }
        else {
            // Otherwise the user is told and access is requested; the save resumes only in
            // onActivityResult.
            Toast.makeText(this, "Oto Music needs access to storage where the media is present.", Toast.LENGTH_SHORT).show();
            StorageHelper.StoragePermissions.requestPermission(this);
        }
    }

    protected final Uri getArtworkUri() {
        return artworkUri;
    }

    protected final void setRemoveArtwork(boolean removeArtwork) {
        this.removeArtwork = removeArtwork;
    }

    protected final void setArtworkUri(Uri artworkUri) {
        this.artworkUri = artworkUri;
    }

    protected final EnumMap<FieldKey, String> getFieldValues() {
        EnumMap<FieldKey, String> enumMap = this.fieldValues;
        if (enumMap != null) {
            return enumMap;
        }
        // The intrinsic call throws, so the throw after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("fieldKeyValueMap");
        throw null;
    }

    protected final void setFieldValues(EnumMap<FieldKey, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.fieldValues = map;
    }

    private void saveFieldValues() {
        if (fieldValues != null) {
            getTagEditorViewModel().saveTags(getSongs(), fieldValues, artworkUri, removeArtwork);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 43 with non-null data persists the granted access and
        // then saves.
        if (resultCode == Activity.RESULT_OK && requestCode == 43) {
            if (data != null) {
                    StorageHelper.StoragePermissions.persistUriPermission(this, data);
                    saveFieldValues();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TagEditorViewModel viewModel = getTagEditorViewModel();
        viewModel.getSaveResult().observe(this, new Observer<Resource<Boolean>>() {
                @Override
                public final void onChanged(Resource<Boolean> resource) {
                    // Every emission is counted whatever its state; states other than Loading and
                    // Success are only counted.
                    updateCount++;
                    if (resource instanceof Resource.Loading) {
                       showSaveResult(true);
                    }else if (resource instanceof Resource.Success) {
                            // Success carries whether a storage check is needed, so bulk saves
                            // pass the same permission gate as single ones.
                            checkPermissionAndSave((Boolean) ((Resource.Success) resource).getData());
                        }
                }
        });
    }


}
