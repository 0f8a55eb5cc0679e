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

// Binding for layout dialog_home_category: the shown and available category lists and the count.
public final class HomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView capacityCounter;

  @NonNull
  public final TextView eyebrowAvailable;

  @NonNull
  public final RecyclerView listAvailable;

  @NonNull
  public final RecyclerView listShown;

  private HomeCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView capacityCounter, @NonNull TextView eyebrowAvailable, @NonNull RecyclerView listAvailable, @NonNull RecyclerView listShown) {
    this.rootView = rootView;
    this.capacityCounter = capacityCounter;
    this.eyebrowAvailable = eyebrowAvailable;
    this.listAvailable = listAvailable;
    this.listShown = listShown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryBinding bind(@NonNull View rootView) {
    int id = R.id.capacity_counter;
    TextView capacityCounter = ViewBindings.findChildViewById(rootView, id);
    if (capacityCounter != null) {
      id = R.id.eyebrow_available;
      TextView eyebrowAvailable = ViewBindings.findChildViewById(rootView, id);
      if (eyebrowAvailable != null) {
        id = R.id.list_available;
        RecyclerView listAvailable = ViewBindings.findChildViewById(rootView, id);
        if (listAvailable != null) {
          id = R.id.list_shown;
          RecyclerView listShown = ViewBindings.findChildViewById(rootView, id);
          if (listShown != null) {
            return new HomeCategoryBinding((LinearLayout) rootView, capacityCounter, eyebrowAvailable, listAvailable, listShown);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
