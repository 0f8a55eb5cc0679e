/*
 * Receives one value per invoke call and turns it into drawer updates on the shared
 * DrawerMenuController host, branching on the kind chosen at construction. A list sets badge
 * counts either on the library and folders entries or on the playing-queue entry. A Boolean shows
 * or hides a hide-button view, inflating it from a ViewStub the first time it has to be shown.
 * Every branch returns Unit.INSTANCE, as a Kotlin Function1 returning Unit must.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.pelvefen.music.R;

import java.util.Iterator;
import java.util.List;

import app.codec.NPFog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class LibraryStateCallback
    implements Function1 {

    // 0: library list, 1: playing queue, otherwise: hide-button visibility
    public final int kind;
    /**
     * Controller whose item views, drawer view and drawerBinding the branches read or update.
     */
    public final DrawerMenuController host;

    public LibraryStateCallback(DrawerMenuController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The param type depends on kind: a List for 0 and 1, a Boolean otherwise; a mismatched value
     * fails at the cast.
     */
    @Override
    public final Object invoke(Object param) {
        switch (kind) {
        case 0:
            var title = (List) param;
            
            var launcherTitle = host.getItemViews();
            var titlecell = launcherTitle.get(R.id.library);
            // The library badge shows the full list size; the badge is skipped when getItemViews
            // holds no view for that id.
            if (titlecell != null) host.setBadgeCount(titlecell, title.size());
            
            var source = CollectionsKt.asSequence((Iterable) title);
            
            Sequence items = SequencesKt.map(source, new ItemMapper(17));
            var predicate = new ItemPredicate(7);
            
            // Counts only the mapped elements that pass the predicate, so with 5 items of which 3
            // pass, the library badge reads 5 and the folders badge 3.
            Iterator iterator = SequencesKt.filter(items, predicate).iterator();
            int count = 0;
            while (iterator.hasNext()) {
               iterator.next();
               ++count;
               // An int that wraps past Integer.MAX_VALUE turns negative; throwCountOverflow
               // throws, so the throw null after it is never reached.
               if (count < 0) {
                  CollectionsKt.throwCountOverflow();
                  throw null;
               }
            }
            
            var launcherFolder = host.getItemViews();
            var folderCell = launcherFolder.get(R.id.folders);
            if (folderCell != null) host.setBadgeCount(folderCell, count);
            
            return Unit.INSTANCE;
         case 1:
            var cell = (List) param;
            
            var bindings = host.getItemViews();
            var queueCell = bindings.get(R.id.playing_queue);
            if (queueCell != null) host.setBadgeCount(queueCell, cell.size());
            
            return Unit.INSTANCE;
         default:
            
            // True means hide: an existing view becomes GONE, and a missing one is left
            // uninflated.
            var hideCheck = (Boolean) param;
            
            var drawerView = host.getDrawerView();
            
            if (drawerView != null) {
                drawerView.setVisibility( !hideCheck ? View.VISIBLE : View.GONE);
               } else if (!hideCheck) {
                  
                  // The stub is inflated only when no drawer view exists yet and the button must
                  // show; storing it through setDrawerView makes later calls take the visibility
                  // branch instead.
                  var drawerBinding = host.drawerBinding;
                  if (drawerBinding == null) {
                     // Throws when drawerBinding was never set, so this branch needs the binding
                     // initialized first.
                     Intrinsics.throwUninitializedPropertyAccessException("drawerBinding");
                     throw null;
                  }
                  
                  var launcherHost = drawerBinding.container;
                  
                  var container = (ViewStub) launcherHost.findViewById(NPFog.d(R.id.hide_button));
                  if (container != null) {
                     var stub = container.inflate();
                     host.setDrawerView(stub);
                     
                     // One listener instance serves both the inflated view and its preview
                     // container, so a tap on either goes through the same handler.
                     var clickListener = new DrawerClickListener(0, host);
                     stub.setOnClickListener(clickListener);
                     
                     var previewContainer = stub.findViewById(NPFog.d(R.id.preview_container));
                     if (previewContainer != null) {
                        previewContainer.setOnClickListener(clickListener);
                     }
                  }
            }
            
            return Unit.INSTANCE;
      }
    }
}
