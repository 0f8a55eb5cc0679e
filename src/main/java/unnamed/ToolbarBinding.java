package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.AnimatedCollageView;

/**
 * Binds fragment_detail (R.layout.bs), the detail screens' layout: the app bar with its toolbar,
 * title and selection-bar stub, the artwork under it, the collage behind and the list.
 */
public class ToolbarBinding implements ViewBinding {
  /** The stub the selection bar is inflated from, over the toolbar. */
  public static final class StubHolder {
    @NonNull
    public final ViewStub stub;

    StubHolder(@NonNull ViewStub stub) {
      this.stub = stub;
    }
  }

  @NonNull
  private final View root;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final StubHolder stubHolder;

  @Nullable
  public final AnimatedCollageView collage;

  @Nullable
  public final ImageView artworkView;

  @NonNull
  public final RecyclerView songsList;

  /** The playlist page's views (PlaylistDetailFragment): the list with its fast scroller, the box around it, the empty state and the loading indicator. */
  public final com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView list;
  public final View content;
  public final com.pelvefen.music.widget.EmptyStateView emptyState;
  public final View loading;
  public final View progress;

  public ToolbarBinding(@NonNull View root) {
    this.root = root;
    this.appBar = root.findViewById(R.id.detail_app_bar);
    this.toolbar = root.findViewById(R.id.detail_toolbar);
    this.title = root.findViewById(R.id.detail_title);
    this.stubHolder = new StubHolder((ViewStub) root.findViewById(R.id.detail_selection_stub));
    this.collage = root.findViewById(R.id.detail_collage);
    this.artworkView = root.findViewById(R.id.detail_artwork);
    this.songsList = root.findViewById(R.id.detail_songs_list);
    this.list = root.findViewById(R.id.detail_songs_list);
    this.content = root.findViewById(R.id.detail_content);
    this.emptyState = root.findViewById(R.id.detail_empty_state);
    this.loading = root.findViewById(R.id.detail_loading);
    this.progress = root.findViewById(R.id.detail_progress);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ToolbarBinding(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View root) {
    return new ToolbarBinding(root);
  }
}
