/*
 * Adapts three two-argument operations to Function2, chosen by kind. Kinds 0 and 1 pass two
 * integers to a ChipGroupItem's title function and show the result in a TextView, and kind 1 also
 * forwards the same pair to the item's callback. Kind 2 acts as a fold step over songs, scoring
 * each file name against a query and filter.
 */
package unnamed;

import android.widget.TextView;

import com.pelvefen.music.models.Song;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SongFunctionAdapter implements Function2 {
   public final Object first;
   public final Object second;
   public final int kind;

   public SongFunctionAdapter(TextView view, ChipGroupItem item, int kind) {
      this.kind = kind;
      this.first = view;
      this.second = item;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.kind) {
         case 0: {
            TextView view = (TextView)this.first;
            ChipGroupItem item = (ChipGroupItem)this.second;
            int firstValue = ((Integer)arg1).intValue();
            int secondValue = ((Integer)arg2).intValue();
            view.setText((CharSequence)item.title.invoke(firstValue, secondValue));
            return Unit.INSTANCE;
         }
         case 1: {
            TextView view = (TextView)this.first;
            ChipGroupItem item = (ChipGroupItem)this.second;
            int firstValue = ((Integer)arg1).intValue();
            int secondValue = ((Integer)arg2).intValue();
            view.setText((CharSequence)item.title.invoke(firstValue, secondValue));
            item.callback.invoke(firstValue, secondValue);
            return Unit.INSTANCE;
         }
         default: {
            String query = (String)this.first;
            String filter = (String)this.second;
            Song song = (Song)arg1;
            int best = ((Integer)arg2).intValue();
            String path = song.getPath();
            // Scores only the file name, so "/music/a.mp3" is compared as "a.mp3" and a path with
            // no slash is used whole; returning the larger of best and score lets a fold keep the
            // highest score.
            int score = SongSorter.compare(StringsKt.substringAfterLast(path, '/', path), query, filter, SortOrder.DEFAULT);
            return Integer.valueOf(Math.max(best, score));
         }
      }
   }

   /**
    * Stores the query in `first` and the filter in `second`, matching the casts in the default
    * branch.
    */
   public SongFunctionAdapter(SongSorter sorter, String query, String filter) {
      this.kind = 2;
      this.first = query;
      this.second = filter;
   }
}
