/*
 * Runs one of three coroutine bodies chosen by variant. invoke builds a fresh instance through
 * create and runs its invokeSuspend with Unit. Variant 0 shows a snackbar about a list of song
 * ids, variant 1 attaches a completion handler to a Task using the coroutine scope, and any other
 * variant reloads sections from the database, refills their songs from a map and combines them.
 * The fields first, second and third hold that variant's arguments. L$0 holds the target, or, for
 * variant 1, the scope passed to create.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.models.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import androidx.room.util.DBUtil;

public final class SongActionCoroutine extends SuspendLambdaBase implements Continuation {
   public final int variant;
   /**
    * Set by the constructor for variants 0 and 2; for variant 1 it is filled in create with the
    * scope value.
    */
   public Object L$0;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Always builds variant 1 and leaves L$0 unset until create supplies the scope.
    */
   public SongActionCoroutine(Task task, ResultHandler resultHandler, Activity activity, Continuation2 completion) {
      super(2, completion);
      this.variant = 1;
      this.first = task;
      this.second = resultHandler;
      this.third = activity;
   }

   public SongActionCoroutine(Object target, Object first, Object second, Object third, Continuation2 completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.L$0 = target;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      // Copies the fields into a new instance, so each invoke runs on its own object. Only variant
      // 1 keeps value, storing it in L$0; the other variants ignore it.
      switch (this.variant) {
         case 0: {
            return new SongActionCoroutine((ArrayList)this.L$0, (MainNavigator) this.first, (Context)this.second, (MainActivity)this.third, completion, 0);
         }
         case 1: {
            SongActionCoroutine coroutine = new SongActionCoroutine((Task) this.first, (ResultHandler) this.second, (Activity) this.third, completion);
            coroutine.L$0 = value;
            return coroutine;
         }
         default: {
            return new SongActionCoroutine((SongRepository)this.L$0, (String) this.first, (Map) this.second, (String) this.third, completion, 2);
         }
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // All three branches do the same thing: cast p1 to a CoroutineScope, create a copy and run
      // it with Unit.
      switch (this.variant) {
         case 0: {
            return ((SongActionCoroutine)this.create((Object) (CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            return ((SongActionCoroutine)this.create((Object) (CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
         }
         default: {
            return ((SongActionCoroutine)this.create((Object) (CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.variant) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineLauncher.throwOnFailure($result);
            ArrayList songIds = (ArrayList)this.L$0;
            SnackbarContent content;
            // A single id gets a song-specific snackbar. Any other count, including zero, gets a
            // message formatted with the count; for example, 3 ids pass 3 as the format argument.
            // Checking for exactly one first keeps CollectionsKt.first from running on an empty
            // list.
            if (songIds.size() == 1) {
               MainNavigator navigator = (MainNavigator) this.first;
               int songId = ((Number) CollectionsKt.first(songIds)).intValue();
               content = new SingleSongSnackbar(navigator, songId);
            } else {
               Context context = (Context)this.second;
               Object[] args = new Object[]{new Integer(songIds.size())};
               String message = context.getString(NPFog.d(R.string.yq), args);
               content = new SnackbarData(null, message, 0, 5);
            }

            MainActivity activity = (MainActivity)this.third;
            return activity.showSnackbar(content);
         }
         case 1: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineLauncher.throwOnFailure($result);
            // The scope stored by create, handed to the completion handler together with the
            // result handler and activity.
            CoroutineScope scope = (CoroutineScope)this.L$0;
            Task task = (Task) this.first;
            ResultHandler resultHandler = (ResultHandler) this.second;
            Activity activity = (Activity) this.third;
            // The task is returned right away; the handler runs when the task completes.
            task.addListener(new TaskCompletionHandler(scope, resultHandler, activity));
            return task;
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineLauncher.throwOnFailure($result);
            SongRepository repository = (SongRepository)this.L$0;
            SongDao songDao = repository.songDao;
            String query = (String) this.first;
            // Sections matching the query are read synchronously through Room's
            // DBUtil.performBlocking on the song database.
            List sections = (List) DBUtil.performBlocking(songDao.database, true, false, new ProgressChangeListener(query, 3));
            Map songsById = (Map) this.second;
            PairDao pairDao = repository.pairDao;
            Iterator sectionIterator = sections.iterator();

            // Refill every section with the songs whose ids are stored for it
            while(sectionIterator.hasNext()) {
               SongSection section = (SongSection) sectionIterator.next();
               int id = section.id;
               ArrayList songIdList = section.songs;
               List ids = pairDao.songIds(id);
               // Each section's songs list is cleared and refilled in place, in the order pairDao
               // returns the ids.
               songIdList.clear();
               Iterable idIterable = (Iterable)ids;
               ArrayList found = new ArrayList();
               Iterator idIterator = idIterable.iterator();

               while(idIterator.hasNext()) {
                  String songKey = (String) idIterator.next();
                  // Ids missing from songsById are skipped. For example, stored ids a, b, c with
                  // only a and c in the map give songs [a, c]; a section can end up with no songs.
                  Song song = (Song)songsById.get(songKey);
                  if (song != null) {
                     found.add(song);
                  }
               }

               songIdList.addAll(found);
            }

            String label = (String)this.third;
            // The refilled sections go to combineSections together with an updater built from the
            // repository, the query and the label.
            SectionUpdater updater = new SectionUpdater(repository, query, label, 4);
            SeparatorFunction separator = new SeparatorFunction(2);
            return SongRepository.combineSections(sections, updater, new SongComparator(7), separator);
         }
      }
   }
}
