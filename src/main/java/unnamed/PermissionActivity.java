/*
 * Base activity that applies the chosen colour theme while it is created, records whether every
 * permission from PermissionRules is held, and asks for any missing ones once creation has
 * finished. The cached grant state in permissionsGranted is refreshed after a request result and
 * again in onResume. onPermissionsChanged is the hook subclasses override to react to that state.
 * handle, also left to subclasses, shows the snackbar when a denial needs explaining. onDestroy
 * cancels and clears the job field if it is set.
 */
package unnamed;

import Ly5.n;

import android.os.Bundle;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.snackbar.Snackbar;

import com.pelvefen.music.activities.base.MusicServiceViewModel;
import com.pelvefen.music.toasts.SnackbarMessage;

import java.util.Iterator;
import java.util.NoSuchElementException;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

public abstract class PermissionActivity extends BaseActivity {

    public final String[] permissions;
    /**
     * Lazily supplies the MusicServiceViewModel, with three ActivityProducer instances, told apart
     * by their second argument, giving ViewModelLazy its store, factory and extras.
     */
    public final ViewModelLazy viewModel$delegate;
    public SettingsProvider settingsProvider;
    public AppSettings preferences;
    public Job job;
    /**
     * Last observed grant state; onResume compares against it so that onPermissionsChanged fires
     * only when the state actually changes.
     */
    public boolean permissionsGranted;

    public PermissionActivity() {
        super();
        this.permissions = PermissionRules.requiredPermissions();
        ActivityProducer factoryProducer = new ActivityProducer(this, 0);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MusicServiceViewModel.class), new ActivityProducer(this, 1), factoryProducer, new ActivityProducer(this, 2));
    }

    /**
     * Returns true only if every listed permission checks as granted (PERMISSION_GRANTED is 0),
     * and an empty list yields true.
     */
    public final boolean hasPermissions() {
        boolean missing = false;
        for (String permission : this.permissions) {
            if (checkSelfPermission(permission) != 0) {
                missing = true;
                break;
            }
        }
        return !missing;
    }

    public final void initOnCreate(Bundle bundle) {
        // The system's dynamic colours, when chosen, or else the chosen palette's go over the
        // manifest's theme before any view is made.
        int overlay = AppSettings.getInstance(this).materialYouThemeSetting.get().getOverlay();
        if (AppSettings.getInstance(this).useSystemMaterialYouSetting.get()) {
            DynamicColors.applyToActivityIfAvailable(this);
        } else if (overlay != 0) {
            UiCompatUtils.Companion.applyThemeOverlay(this, overlay);
        }
        super.onCreate(bundle);
        // Stream 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys adjust media volume
        // while this activity is in front.
        setVolumeControlStream(3);
        this.permissionsGranted = hasPermissions();
    }

    public void onPermissionsChanged(boolean permissionsGranted) {
    }

    /**
     * Subclasses show the given message and return the snackbar they built for it.
     */
    public abstract Snackbar handle(SnackbarMessage action);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initOnCreate(savedInstanceState);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PermissionCoroutine(this, null, 1), 3);
        EqualizerState.getCurrent().observe(this, new SettingsObserver(new BindingFactory(0, this), 0));
    }

    @Override
    public void onDestroy() {
        Job orbitJob = this.job;
        if (orbitJob != null) {
            // Stops the work held in job before the activity is torn down, and the field is then
            // nulled so no reference to it lingers.
            orbitJob.cancel(null);
        }
        this.job = null;
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!hasPermissions()) {
            // Request code 100 ties the answer back to onRequestPermissionsResult, which ignores
            // results carrying any other code.
            requestPermissions(this.permissions, 100);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the grant results by index alongside the permission names. On a denial, if the
        // system would show a rationale for writing external storage, the storage snackbar is
        // shown. Otherwise the denied permission's rule is looked up, and a required one brings up
        // the permissions-denied snackbar. Either case returns early without marking permissions
        // as granted. A denied optional permission is passed over: with results [0, -1] where the
        // second rule is not required, the loop completes and permissionsGranted becomes true.
        if (requestCode == 100) {
            int index = 0;
            for (int grantResult : grantResults) {
                int nextIndex = index + 1;
                if (grantResult != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        handle(new SnackbarMessage.ExternalStorageDeniedMessage(this, new PermissionCallback(this, 0)));
                        return;
                    } else {
                        String permission = permissions[index];
                        Iterator it = ((Iterable) PermissionRules.permissionRules).iterator();
                        PermissionRule attributeKey = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            PermissionRule next = (PermissionRule) it.next();
                            if (Intrinsics.areEqual(next.permission, permission)) {
                                attributeKey = next;
                                break;
                            }
                        }
                        if (attributeKey == null) {
                            // Every requested name is expected to have a rule in permissionRules,
                            // and a name with no matching rule throws here rather than being
                            // skipped.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        if (attributeKey.required) {
                            handle(new SnackbarMessage.PermissionsDeniedMessage(this, new PermissionCallback(this, 1)));
                            return;
                        }
                    }
                }
                index = nextIndex;
            }
            this.permissionsGranted = true;
            // Called with true every time the loop completes, even if permissionsGranted already
            // held true before the request.
            onPermissionsChanged(true);
        }
    }

    @Override
    public void onResume() {
        n.p7(this);
        super.onResume();
        // Catches grants or revocations made in the system settings while the activity was paused.
        boolean permissions = hasPermissions();
        if (permissions != this.permissionsGranted) {
            this.permissionsGranted = permissions;
            onPermissionsChanged(permissions);
        }
    }

    /** Runs a navigation request on the UI thread. */
    public final void runNavigation(NavigationRequest request) {
        runOnUiThread(request);
    }
}
