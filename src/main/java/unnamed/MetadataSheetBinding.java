package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout sheet_metadata_source: the metadata sheet's list of sources, its merge cards
// and the text shown while there is no source.
public final class MetadataSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerMerge;

  @NonNull
  public final TextView emptyText;

  private MetadataSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerMerge, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.recyclerMerge = recyclerMerge;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_metadata_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataSheetBinding bind(@NonNull View rootView) {
    int id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler != null) {
      id = R.id.recycler_merge;
      RecyclerView recyclerMerge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMerge != null) {
        id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
          return new MetadataSheetBinding((LinearLayout) rootView, recycler, recyclerMerge, emptyText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
