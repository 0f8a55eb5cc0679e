package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.player.PlayerSheet;

/**
 * View binding of fragment_player_sheet: the main player and the mini player (over its glow),
 * and the player sheet the layout is shown in (the activity's, which carries the behavior).
 */
public final class FragmentPlayerSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final FrameLayout miniPlayerGlow;

  private FragmentPlayerSheetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout miniPlayerGlow) {
    this.rootView = rootView;
    this.sheetContainer = rootView;
    this.miniPlayerGlow = miniPlayerGlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The sheet this layout sits in, once it is attached. */
  @NonNull
  public PlayerSheet getPlayerSheet() {
    ViewParent parent = rootView.getParent();
    while (!(parent instanceof PlayerSheet)) {
      parent = parent.getParent();
    }
    return (PlayerSheet) parent;
  }

  @NonNull
  public static FragmentPlayerSheetBinding bind(@NonNull View rootView) {
    int id = R.id.mini_player_glow;
    FrameLayout glow = ViewBindings.findChildViewById(rootView, id);
    if (glow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentPlayerSheetBinding((FrameLayout) rootView, glow);
  }
}
