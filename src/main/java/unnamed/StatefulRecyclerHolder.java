/*
 * Base holder for rows that contain a nested RecyclerView; it keeps that list's layout manager so
 * its scroll state can be saved into the StateStore attached to the holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.R;
import com.pelvefen.music.models.StateStore;

import app.codec.NPFog;

public abstract class StatefulRecyclerHolder extends BaseViewHolder implements StatefulHolder {
  public final RecyclerView.LayoutManager layoutManager;
  public StateStore stateStore;

  public StatefulRecyclerHolder(View itemView) {
    super(itemView);
    var recyclerView = (RecyclerView) itemView.findViewById(NPFog.d(R.id.recycler_view));

    // ScrollListener(3, this) links scrolling of the inner list back to this holder.
    recyclerView.addOnScrollListener(
        new ScrollListener(3, this)
    );

    layoutManager = recyclerView.getLayoutManager();
  }

  @Override
  public final void saveLayoutState() {
    // Saves only while the holder has an adapter position (-1 means none) and a store is attached;
    // a missing layout manager stores null.
    if (getAdapterPosition() != -1 && stateStore != null) {
      stateStore.setParcelable(layoutManager != null ? layoutManager.onSaveInstanceState() : null);
    }
  }
}
