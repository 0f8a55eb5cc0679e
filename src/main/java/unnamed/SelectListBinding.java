package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelvefen.music.R;

// Binding for layout select_list_dialog: a pick list and the "always the first one" check box.
// The artist and genre pickers name the two views in their own words, so each is held under
// both names.
public final class SelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialCheckBox alwaysGoToFirstArtist;

  private SelectListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.list = list;
    this.recyclerView = list;
    this.checkBox = checkBox;
    this.alwaysGoToFirstArtist = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListBinding bind(@NonNull View rootView) {
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      id = R.id.check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox != null) {
        return new SelectListBinding((LinearLayout) rootView, list, checkBox);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
