package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.OtoBottomNavigationView;
import com.pelvefen.music.widget.PlayButtonParent;

/**
 * Views of the main activity layout (activity_main): the drawer, the content under it with the
 * navigation host, the player sheet and the bottom navigation. ActivityMainBinding maps them.
 */
public abstract class MainScreenViews extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ShapeableImageView artwork;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LayoutPlayerSheetBinding sheet;

  @NonNull
  public final OtoBottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout drawerContent;

  @NonNull
  public final ViewStubProxy drawerStub;

  /** The action button of the screen shown (play, or save in the tag editor). */
  @NonNull
  public final PlayButtonParent playButton;

  protected MainScreenViews(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, CoordinatorLayout mainContent, ShapeableImageView artwork,
      FragmentContainerView navHostFragment, LayoutPlayerSheetBinding sheet,
      OtoBottomNavigationView bottomNavigation, FrameLayout drawerContent, ViewStubProxy drawerStub,
      PlayButtonParent playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.artwork = artwork;
    this.navHostFragment = navHostFragment;
    this.sheet = sheet;
    this.bottomNavigation = bottomNavigation;
    this.drawerContent = drawerContent;
    this.drawerStub = drawerStub;
    this.playButton = playButton;
  }
}
