/*
 * Provides callbacks for the cut-off settings screen, with the case number chosen at construction.
 * Case 0 turns a folder URI into a display name or "Not set", and case 1 opens the fragment's
 * picker launcher. Cases 2 and 4 map a CutOff to its title string. Case 3 and the default case
 * build an option picker sheet listing every CutOff entry. Each branch writes its result back into
 * arg, which is returned after the switch, so label cases return a String and action cases return
 * Unit.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.pelvefen.music.models.CutOff;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.core.os.BundleKt;

public final class CutOffPickerHandler implements Function1 {
   public final CutOffFragment fragment;
   public final int caseId;

   public CutOffPickerHandler(CutOffFragment fragment, int caseId) {
      super();
      this.caseId = caseId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      // "Not set" is both the fallback output and an input sentinel, so a stored value equal to it
      // is never parsed as a URI.
      String notSet = "Not set";
      int caseId = this.caseId;
      CutOffFragment fragment = this.fragment;
      FragmentManager fragmentManager;
      String title;
      String activeKey;
      Iterable entries;
      Collection items;
      Iterator iterator;
      OptionPickerBottomSheet sheet;
      switch(caseId) {
      case 0:
         String uriString = (String)arg;
         if(uriString != null && uriString.length() != 0 && !uriString.equals(notSet)) {
            DocumentFile folder = DocumentFile.fromTreeUri(fragment.requireContext(), Uri.parse(uriString));
            // arg is preset to "Not set" so that a null folder or a null name still yields it. An
            // empty name, however, is returned as is.
            arg = notSet;
            if(folder != null) {
               String name = MediaUtils.getDisplayName(folder, fragment.requireContext());
               if(name != null) {
                  arg = name.toString();
               }
            }
         } else {
            arg = notSet;
         }
         break;
      case 1:
         ActivityResultLauncher launcher = fragment.launcher;
         if(launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("launcher");
            throw null;
         }

         launcher.launch((Object)null);
         arg = Unit.INSTANCE;
         break;
      case 2:
         arg = fragment.getString(((CutOff)arg).getTitleRes());
         break;
      case 3:
         fragmentManager = fragment.getParentFragmentManager();
         title = fragment.getString(NPFog.d(2132018673));
         // The active key is the storage key of the stored cut-off, the same key used for that
         // entry's option below.
         activeKey = AppServices.getSettings().lastAddedCutoffPref.read().getStorageKey();
         entries = CutOff.getEntries();
         items = (Collection)(new ArrayList(CollectionUtils.collectionSizeOrDefault(entries, 10)));
         iterator = entries.iterator();

         while(iterator.hasNext()) {
            CutOff cutOff = (CutOff)iterator.next();
            // One option is added per CutOff in entry order, keyed by its storage key and labelled
            // with its title string.
            items.add(new OptionPickerItem(cutOff.getStorageKey(), fragment.getString(cutOff.getTitleRes()), null));
         }

         sheet = new OptionPickerBottomSheet();
         sheet.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("request_key", "last_added_cutoff_picker"), new Pair("title", title), new Pair("active_key", activeKey), new Pair("options", new ArrayList(items))}));
         sheet.show(fragmentManager, "OptionPickerBottomSheet");
         arg = Unit.INSTANCE;
         break;
      case 4:
         arg = fragment.getString(((CutOff)arg).getTitleRes());
         break;
      // The default branch covers case 5 and any other value. It matches case 3 except that it
      // reads the recently-played preference and uses its own request key.
      default:
         fragmentManager = fragment.getParentFragmentManager();
         title = fragment.getString(NPFog.d(2132019020));
         activeKey = AppServices.getSettings().recentlyPlayedCutoffPref.read().getStorageKey();
         entries = CutOff.getEntries();
         items = (Collection)(new ArrayList(CollectionUtils.collectionSizeOrDefault(entries, 10)));
         iterator = entries.iterator();

         while(iterator.hasNext()) {
            CutOff cutOff = (CutOff)iterator.next();
            items.add(new OptionPickerItem(cutOff.getStorageKey(), fragment.getString(cutOff.getTitleRes()), null));
         }

         sheet = new OptionPickerBottomSheet();
         sheet.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("request_key", "recently_played_cutoff_picker"), new Pair("title", title), new Pair("active_key", activeKey), new Pair("options", new ArrayList(items))}));
         sheet.show(fragmentManager, "OptionPickerBottomSheet");
         arg = Unit.INSTANCE;
      }

      return arg;
   }
}
