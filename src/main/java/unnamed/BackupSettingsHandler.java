/*
 * Serves as a single callback class for the backup settings screen, with the case number fixed at
 * construction choosing what invoke does. The action cases open the system pickers held as
 * launchers on the fragment, save the backup frequency, or turn periodic backups on and off. The
 * label cases turn a day count or a folder URI into display text and return it as a String instead
 * of Unit. Scheduling always goes through WorkManager unique work named "periodic_backup", so
 * enabling, changing the frequency and disabling all act on the same single job.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.pelvefen.music.R;
import com.pelvefen.music.backup.PeriodicBackupWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Constraints;
import androidx.documentfile.provider.DocumentFile;
import androidx.core.os.BundleKt;
import kotlin.text.StringsKt;

/**
 * Each instance is one callback bound to a fragment and a fixed case number, so the fragment can
 * hand out several small lambdas that share this dispatch code.
 */
public final class BackupSettingsHandler implements Function1 {
   public final BackupSettingsFragment fragment;
   /**
    * Cases 0 to 6 each have their own branch, and any other value falls to the default branch,
    * which opens the change-folder picker.
    */
   public final int caseId;

   public BackupSettingsHandler(BackupSettingsFragment fragment, int caseId) {
      super();
      this.caseId = caseId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      int caseId = this.caseId;
      // This is the lower bound for the work interval, so a stored frequency of 0 or below still
      // schedules work every 1 day.
      int minDays = 1;
      Unit result = Unit.INSTANCE;
      String displayName = null;
      BackupSettingsFragment fragment = this.fragment;
      switch(caseId) {
      case 0: {
         ActivityResultLauncher launcher = fragment.createBackupLauncher;
         // The launchers are late-initialised fields on the fragment, so invoking a launcher case
         // before the fragment has registered them throws UninitializedPropertyAccessException.
         if(launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createBackupLauncher");
            throw null;
         }

         // Locale.US keeps the digits ASCII on every device, and the time to the second makes two
         // backups created a second apart get different suggested names.
         String timestamp = (new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)).format(new Date());
         launcher.launch("OtoMusic-Backup-" + timestamp + ".otobak");
         return result;
      }
      case 1: {
         String value = (String)arg;
         // Input that is not an integer, such as an empty string, leaves both the preference and
         // the schedule untouched.
         Integer days = StringsKt.toIntOrNull(value);
         if(days != null) {
            int dayCount = days;
            IntPreference frequencyPref = AppServices.getSettings().backupFrequencyPref;
            KProperty property = AppSettings.delegatedProperties[44];
            // The frequency is saved even while backups are disabled, and case 3 reads it back
            // when backups are later enabled.
            frequencyPref.write(days);
            if(AppServices.getSettings().isBackupEnabled()) {
               Context context = fragment.requireContext();
               NetworkType networkType = NetworkType.NOT_REQUIRED;
               Set contentUriTriggers = CollectionsKt.toSet(new LinkedHashSet());
               // The constraints require no network and no content URI triggers, and set only the
               // battery-not-low flag.
               Constraints constraints = new Constraints(networkType, false, false, true, false, -1L, -1L, contentUriTriggers);
               // For example, "7" gives a 7-day interval, while "0" is raised to minDays and gives
               // 1 day.
               long interval = dayCount >= 1 ? dayCount : minDays;
               TimeUnit timeUnit = TimeUnit.DAYS;
               PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(PeriodicBackupWorker.class, interval, timeUnit);
               builder.setConstraints(constraints);
               builder.addTag("periodic_backup");
               PeriodicWorkRequest request = builder.build();
               // The UPDATE policy changes the existing "periodic_backup" job in place, so a new
               // frequency does not enqueue a second job.
               WorkManager.getInstance(context).enqueueUniquePeriodicWork("periodic_backup", ExistingPeriodicWorkPolicy.UPDATE, request);
            }
         }
         return result;
      }
      case 2: {
         ActivityResultLauncher launcher = fragment.restoreLauncher;
         if(launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restoreLauncher");
            throw null;
         }

         launcher.launch(new String[]{"*/*"});
         return result;
      }
      case 3: {
         // The argument is the new checked state of the enable switch.
         boolean enabled = (Boolean)arg;
         Context context = fragment.requireContext();
         if(enabled) {
            AppServices.getSettings().setBackupEnabled(true);
            if(!StringUtils.isNullOrEmpty(AppServices.getSettings().getBackupUri2())) {
               // A backup folder is already chosen, so schedule right away
               int frequency = AppServices.getSettings().getBackupFrequency();
               NetworkType networkType = NetworkType.NOT_REQUIRED;
               Set contentUriTriggers = CollectionsKt.toSet(new LinkedHashSet());
               Constraints constraints = new Constraints(networkType, false, false, true, false, -1L, -1L, contentUriTriggers);
               long interval = frequency >= 1 ? frequency : minDays;
               TimeUnit timeUnit = TimeUnit.DAYS;
               PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(PeriodicBackupWorker.class, interval, timeUnit);
               builder.setConstraints(constraints);
               builder.addTag("periodic_backup");
               PeriodicWorkRequest request = builder.build();
               WorkManager.getInstance(context).enqueueUniquePeriodicWork("periodic_backup", ExistingPeriodicWorkPolicy.UPDATE, request);
            } else {
               // With no folder saved, the enabled flag is set before the folder picker opens. If
               // no activity can handle the picker, the flag is set back to false and a toast is
               // shown, so the setting is not left on without a folder.
               ActivityResultLauncher launcher = fragment.enableFolderLauncher;
               if(launcher == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("enableFolderLauncher");
                  throw null;
               }

               try {
                  launcher.launch((Object)null);
               } catch (ActivityNotFoundException e) {
                  AppServices.getSettings().setBackupEnabled(false);
                  fragment.showToast(R.string.d4);
               }
            }
         } else {
            // Turning backups off cancels the job by the same unique name used to schedule it, and
            // leaves the saved folder and frequency in place.
            AppServices.getSettings().setBackupEnabled(false);
            WorkManager scheduler = WorkManager.getInstance(context);
            scheduler.cancelUniqueWork("periodic_backup");
         }
         return result;
      }
      case 4: {
         // Only 7 and 30 have their own labels. Every other value, including 1, gets the same
         // string that case 5 uses for its "1" option.
         int days = (Integer)arg;
         if(days != 7) {
            if(days != 30) {
               return fragment.getString(R.string.cv);
            } else {
               return fragment.getString(R.string.cw);
            }
         } else {
            return fragment.getString(R.string.cx);
         }
      }
      case 5: {
         FragmentManager fragmentManager = fragment.getParentFragmentManager();
         String title = fragment.getString(NPFog.d(2132018305));
         // The stored frequency as text matches one of the option keys "1", "7" or "30". Any other
         // stored value matches none of them.
         String activeKey = String.valueOf(AppServices.getSettings().getBackupFrequency());
         List options = ArraysKt.asList(new OptionPickerItem[]{new OptionPickerItem("1", fragment.getString(R.string.cv), null), new OptionPickerItem("7", fragment.getString(R.string.cx), null), new OptionPickerItem("30", fragment.getString(R.string.cw), null)});
         OptionPickerBottomSheet sheet = new OptionPickerBottomSheet();
         // The option list is copied into an ArrayList so it can be put in the Bundle. The request
         // key here differs from the keys used by the cut-off and metadata pickers.
         sheet.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("request_key", "backup_frequency_picker"), new Pair("title", title), new Pair("active_key", activeKey), new Pair("options", new ArrayList((Collection)options))}));
         sheet.show(fragmentManager, "OptionPickerBottomSheet");
         return result;
      }
      case 6: {
         String uriString = (String)arg;
         // A null or empty URI means no folder has been chosen, so a string resource is returned
         // instead.
         if(StringUtils.isNullOrEmpty(uriString)) {
            uriString = fragment.getString(NPFog.d(2132018312));
         } else {
            // If the tree URI resolves to a folder whose display name is, say, "Backups", that
            // name is returned. A null folder, a null name or an empty name all leave the raw URI
            // string.
            DocumentFile folder = DocumentFile.fromTreeUri(fragment.requireContext(), Uri.parse(uriString));
            if(folder != null) {
               String name = MediaUtils.getDisplayName(folder, fragment.requireContext());
               if(name != null) {
                  if(!StringUtils.isNullOrEmpty(name)) {
                     displayName = name;
                  }

                  // Fall back to the raw URI when the folder has no usable name
                  if(displayName != null) {
                     uriString = displayName;
                  }
               }
            }
         }
         return uriString;
      }
      default: {
         // Unlike case 3, a failed launch here only shows the toast and does not change the
         // enabled flag.
         ActivityResultLauncher launcher = fragment.changeFolderLauncher;
         if(launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeFolderLauncher");
            throw null;
         }

         try {
            launcher.launch((Object)null);
         } catch (ActivityNotFoundException e) {
            fragment.showToast(R.string.d4);
         }
         return result;
      }
      }
   }
}
