package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;

// Binding for layout media_item_menu: the item menu's header (cover, title, subtitle) and its
// list. The owner and view model are the layout's variables; the layout binds no expressions to
// them, so notifyBound has nothing left to run.
public final class MediaItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  @Nullable
  private Object viewModel;

  private MediaItemMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ShapeableImageView cover, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  public void setViewModel(@Nullable Object viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public Object getViewModel() {
    return viewModel;
  }

  public void notifyBound() {
  }

  @NonNull
  public static MediaItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemMenuBinding bind(@NonNull View rootView) {
    int id = R.id.header;
    LinearLayout header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover != null) {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = R.id.subtitle;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              return new MediaItemMenuBinding((LinearLayout) rootView, header, cover, title, subtitle, list);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
