/*
 * Links a tag editor screen to a TagEditorViewModel: it collects edited tag values, gets write
 * permission, starts the background tag write and reports progress through the TagEditorHost. The
 * constructor observes two view model streams. permissionResult decides whether to write or show a
 * denial. writeResult drives the loading state, shows a notice on failure and clears the pending
 * cover on success. setField must be called before writeTags, because writeTags reads the
 * collected fields when it is called. onFileResult handles results from a storage location picker
 * and a cover image picker.
 */
package com.pelvefen.music.fragments.lyrics;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jaudiotagger.tag.FieldKey;

import unnamed.AppPreferences;
import unnamed.BackgroundExecutor;
import unnamed.CollectionUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.internal.Lambda;
import unnamed.LegacyWriteChecker;
import unnamed.LegacyWriteTask;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.NoOpResultCallback;
import unnamed.Notice;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ObserverAdapter;
import unnamed.Resource;
import unnamed.ResultCallbackAdapter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import kotlin.jvm.functions.Function1;
import unnamed.SongUris;
import unnamed.StorageAccess;
import unnamed.TagEditorViewModel;
import unnamed.TagWriteTask;
import unnamed.TagWriter;
import kotlin.Unit;

public final class TagEditorAdapter implements DefaultLifecycleObserver {
    public final TagEditorViewModel viewModel;
    public final Context context;
    public final TagEditorHost host;
    public final MainActivity activity;
    /**
     * One value per tag field, so a repeated setField for the same key replaces the earlier value;
     * the map is sent with every write and is not cleared after success.
     */
    public HashMap<FieldKey, String> tagFields;
    /**
     * Used by requestWriteAccess on Android 11 and later; it is registered in the constructor, so
     * the adapter must be built before the fragment is created.
     */
    public ActivityResultLauncher<IntentSenderRequest> writeLauncher;
    /**
     * Cover image picked for the next write, or null for no new cover; cleared after a successful
     * write.
     */
    public Uri pendingUri;
    /**
     * Passed as-is in each write request; the success handler resets it to false.
     */
    public boolean hasPendingWrite;

    public interface TagEditorHost {
        List<Song> getSongs();
        void setLoading(boolean loading);
        void resetState();
        void showPermissionDenied();
        void setCoverUri(Uri uri);
    }

    public TagEditorAdapter(TagEditorViewModel viewModel, LifecycleOwner lifecycleOwner, Context context, TagEditorHost host, MainActivity activity, Fragment fragment) {
        this.viewModel = viewModel;
        this.context = context;
        this.host = host;
        this.activity = activity;
        this.tagFields = new HashMap<>();

        final class PermissionResultHandler extends Lambda implements Function1 {
            public PermissionResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                Resource event = (Resource) value;
                // Only a Success result is acted on; any other state of this stream is ignored.
                if (event instanceof Resource.Success) {
                    // A false result writes at once. A true one writes only if StorageAccess
                    // reports access; otherwise it shows a short toast and asks the host to show
                    // the denial.
                    if (!(Boolean) ((Resource.Success) event).data) {
                        TagEditorAdapter.this.writeTags();
                    } else if (StorageAccess.INSTANCE.hasAccess(TagEditorAdapter.this.context)) {
                        TagEditorAdapter.this.writeTags();
                    } else {
                        Toast.makeText(TagEditorAdapter.this.context, R.string.pw, Toast.LENGTH_SHORT).show();
                        TagEditorAdapter.this.host.showPermissionDenied();
                    }
                }
                return Unit.INSTANCE;
            }
        }

        viewModel.permissionResult.observe(lifecycleOwner, new ObserverAdapter<>(new PermissionResultHandler()));

        this.writeLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ResultCallbackAdapter(this, 6));

        final class WriteResultHandler extends Lambda implements Function1 {
            public WriteResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                Resource event = (Resource) value;
                if (event instanceof Resource.Loading) {
                    TagEditorAdapter.this.host.setLoading(true);
                } else if (event instanceof Resource.Failure) {
                    // Failure shows the error message and clears loading but keeps the pending
                    // cover, so a later writeTags sends it again.
                    TagEditorAdapter.this.activity.showNotice(new Notice.Message(null, ((Resource.Failure) event).error.getMessage(), 0, 1));
                    TagEditorAdapter.this.host.setLoading(false);
                } else if (event instanceof Resource.Success) {
                    // Success resets the host and clears the cover and flag, so the next write
                    // does not resend the same cover.
                    TagEditorAdapter.this.host.resetState();
                    TagEditorAdapter.this.host.setLoading(false);
                    TagEditorAdapter.this.pendingUri = null;
                    TagEditorAdapter.this.hasPendingWrite = false;
                }
                return Unit.INSTANCE;
            }
        }

        viewModel.writeResult.observe(lifecycleOwner, new ObserverAdapter<>(new WriteResultHandler()));
    }

    public final void setField(FieldKey field, String value) {
        this.tagFields.put(field, value);
    }

    /**
     * Builds a request from the host's songs, the field map (no copy is made here), the pending
     * cover and the flag. It marks the writer Loading before queueing the background task, so
     * observers see Loading first.
     */
    public final void writeTags() {
        TagEditorViewModel vm = this.viewModel;
        List songs = this.host.getSongs();
        HashMap fields = this.tagFields;
        Uri coverUri = this.pendingUri;
        TagWriter writer = vm.tagWriter;
        TagWriter.Request request = new TagWriter.Request(songs, fields, coverUri, this.hasPendingWrite);
        // LiveData setValue must run on the main thread, so writeTags must be called from it.
        writer.state.setValue(Resource.Loading.INSTANCE);
        BackgroundExecutor.INSTANCE.execute(new TagWriteTask(request, writer));
    }

    public final void requestWriteAccess() {
        ActivityResultLauncher writeLauncher;
        // Android 11 and later: one MediaStore write request covering every song, answered through
        // writeLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver resolver = this.activity.getContentResolver();
            List songs = this.host.getSongs();
            // Each song id is turned into its content Uri, in list order, for the write request.
            List urisList = new ArrayList(CollectionUtils.sizeOrDefault(songs));
            Iterator iterator = songs.iterator();
            while (iterator.hasNext()) {
                urisList.add(SongUris.INSTANCE.fromId(((Song) iterator.next()).getId()));
            }
            List uris = urisList;
            PendingIntent pendingIntent = MediaStore.createWriteRequest(resolver, uris);
            writeLauncher = this.writeLauncher;
            IntentSender intentSender = pendingIntent.getIntentSender();
            writeLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
        } else {
            TagEditorViewModel vm2 = this.viewModel;
            List songs2 = this.host.getSongs();
            LegacyWriteChecker checker = vm2.legacyWriteChecker;
            // Earlier versions: the legacy checker is marked Loading and the LegacyWriteTask then
            // runs on the background executor.
            checker.state.setValue(Resource.Loading.INSTANCE);
            BackgroundExecutor.INSTANCE.execute(new LegacyWriteTask(songs2, checker));
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        String key = "key";
        NoOpResultCallback callback = NoOpResultCallback.INSTANCE;
        // Registered against the owner, so the registry drops this entry when that owner is
        // destroyed; the returned launcher is not kept and the callback does nothing.
        this.activity.getActivityResultRegistry().register(key, owner, new ActivityResultContracts.StartIntentSenderForResult(), callback);
    }

    public final void onFileResult(int requestCode, int resultCode, Intent data) {
        Context ctx;
        // -1 is Activity.RESULT_OK; a cancelled or failed result is ignored for every request
        // code.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 43:
                // Persist access to the picked location, then retry the write.
                ctx = this.context;
                Intent intent = data;
                if (intent == null) {
                    return;
                } else {
                    Uri uri = intent.getData();
                    ContentResolver resolver = ctx.getContentResolver();
                    // Throws if the result carries no Uri, before any permission is taken.
                    Intrinsics.checkNotNull(uri);
                    // 3 combines the read (1) and write (2) Uri grant flags, so the folder stays
                    // readable and writable.
                    resolver.takePersistableUriPermission(uri, 3);
                    // The Uri is saved as a string in preferences so the granted location is
                    // remembered beyond this screen.
                    AppPreferences.Companion.get(ctx).setStorageUri(uri.toString());
                    this.writeTags();
                }
                break;
            case 151:
                // A picked cover is only stored and shown here; it is written by the next
                // writeTags call.
                if (data != null) {
                    Uri cover = data.getData();
                    if (cover != null) {
                        this.pendingUri = cover;
                        this.host.setCoverUri(cover);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }
}
