package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.player.PlayerSheet;

/**
 * View binding of layout_player_sheet: the sheet container that carries the bottom-sheet behavior,
 * and the fragment container inside it.
 */
public final class LayoutPlayerSheetBinding implements ViewBinding {
  @NonNull
  private final PlayerSheet rootView;

  @NonNull
  public final PlayerSheet container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private LayoutPlayerSheetBinding(@NonNull PlayerSheet rootView, @NonNull PlayerSheet container,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public PlayerSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSheetBinding bind(@NonNull View rootView) {
    int id = R.id.player_sheet_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutPlayerSheetBinding((PlayerSheet) rootView, (PlayerSheet) rootView, fragmentContainer);
  }
}
