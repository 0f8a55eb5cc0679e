package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView;

/** Binds fragment_list (R.layout.by), the list screens' layout: the app bar, its toolbar and the list. */
public class ListToolbarBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  public ListToolbarBinding(@NonNull View root) {
    this.root = root;
    this.appBar = root.findViewById(R.id.list_app_bar);
    this.toolbar = root.findViewById(R.id.list_toolbar);
    this.recyclerView = root.findViewById(R.id.list_recycler_view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ListToolbarBinding(root);
  }

  @NonNull
  public static ListToolbarBinding bind(@NonNull View root) {
    return new ListToolbarBinding(root);
  }
}
