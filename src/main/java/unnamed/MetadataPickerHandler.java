/*
 * Provides callbacks for the metadata download setting. Case 0 maps a MetadataDownloadOptions
 * value to its title string. Any other case opens an option picker with one item per
 * MetadataDownloadOptions entry, marks the stored preference's storage key as active, and returns
 * Unit.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvefen.music.R;
import com.pelvefen.music.models.MetadataDownloadOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class MetadataPickerHandler implements Function1 {
   public final MetadataDownloadFragment fragment;
   public final int caseId;

   public MetadataPickerHandler(MetadataDownloadFragment fragment, int caseId) {
      super();
      this.caseId = caseId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      int caseId = this.caseId;
      Fragment fragment = this.fragment;
      if(caseId != 0) {
         FragmentManager fragmentManager = fragment.getParentFragmentManager();
         // The title resource id is passed through NPFog.d before getString, as in the other
         // pickers.
         String title = fragment.getString(NPFog.d(R.string.zx));
         String activeKey = AppServices.getSettings().metadataDownloadPref.read().getStorageKey();
         Iterable entries = MetadataDownloadOptions.getEntries();
         Collection items = (Collection)(new ArrayList(CollectionUtils.collectionSizeOrDefault(entries, 10)));
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            MetadataDownloadOptions option = (MetadataDownloadOptions)iterator.next();
            // Each option's key is its storage key, which is the same form as the active key read
            // above.
            items.add(new OptionPickerItem(option.getStorageKey(), fragment.getString(option.getTitleRes()), null));
         }

         List itemList = (List)items;
         OptionPickerBottomSheet sheet = new OptionPickerBottomSheet();
         // Results from this sheet carry the request key "auto_download_metadata_picker".
         sheet.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("request_key", "auto_download_metadata_picker"), new Pair("title", title), new Pair("active_key", activeKey), new Pair("options", new ArrayList(itemList))}));
         sheet.show(fragmentManager, "OptionPickerBottomSheet");
         arg = Unit.INSTANCE;
      } else {
         MetadataDownloadOptions option = (MetadataDownloadOptions)arg;
         arg = fragment.getString(option.getTitleRes());
      }

      return arg;
   }
}
