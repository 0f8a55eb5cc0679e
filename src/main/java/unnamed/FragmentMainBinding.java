package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.CustomViewStub;
import com.pelvefen.music.widget.EmptyStateView;
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar;

/**
 * Binds fragment_main (R.layout.c0): the app bar with the search bar, title and header carousel,
 * the container of the tab pages, and the stubs inflated on demand (loading indicator, speed
 * dial, search view). Slots 0 to 6 come from binding tags, 7 to 14 from ids.
 */
public class FragmentMainBinding extends BindingHolder {
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.loading_stub, 6);
    viewsWithIds.put(R.id.app_bar_layout, 7);
    viewsWithIds.put(R.id.search_bar_container, 8);
    viewsWithIds.put(R.id.search_bar, 9);
    viewsWithIds.put(R.id.title_text, 10);
    viewsWithIds.put(R.id.header_carousel_stub, 11);
    viewsWithIds.put(R.id.speed_dial_overlay, 12);
    viewsWithIds.put(R.id.speed_dial_stub, 13);
    viewsWithIds.put(R.id.search_view_stub, 14);
  }

  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final FragmentContainerView mainPages;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final Space space;
  @NonNull
  public final EmptyStateView emptyState;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ViewStubProxy loadingStub;
  @NonNull
  public final View insetView;
  @NonNull
  public final ExpandableSearchBar searchBar;
  @NonNull
  public final CustomViewStub customViewStub;
  @NonNull
  public final ViewStubProxy headerCarousel;
  @NonNull
  public final ViewStubProxy searchViewStub;
  @NonNull
  public final ViewStubProxy speedDialStub;

  public long dirtyFlags = -1L;

  public FragmentMainBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
      FragmentContainerView mainPages, CoordinatorLayout coordinatorLayout, Space space,
      EmptyStateView emptyState, TextView titleText, ViewStubProxy loadingStub, View insetView,
      ExpandableSearchBar searchBar, CustomViewStub customViewStub, ViewStubProxy headerCarousel,
      ViewStubProxy searchViewStub, ViewStubProxy speedDialStub) {
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.mainPages = mainPages;
    this.coordinatorLayout = coordinatorLayout;
    this.space = space;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.loadingStub = loadingStub;
    this.insetView = insetView;
    this.searchBar = searchBar;
    this.customViewStub = customViewStub;
    this.headerCarousel = headerCarousel;
    this.searchViewStub = searchViewStub;
    this.speedDialStub = speedDialStub;
  }

  /**
   * Maps an inflated fragment_main, the same way DataBinderMapperImpl does for its layout id.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    Object[] os = mapBindings(null, view, 15, null, viewsWithIds);
    FragmentMainBinding binding = new FragmentMainBinding(null, view, (AppBarLayout) os[7],
        (FragmentContainerView) os[5], (CoordinatorLayout) os[0], (Space) os[1],
        (EmptyStateView) os[4], (TextView) os[10], new ViewStubProxy((ViewStub) os[6]),
        (View) os[3], (ExpandableSearchBar) os[9], (CustomViewStub) os[2],
        new ViewStubProxy((ViewStub) os[11]), new ViewStubProxy((ViewStub) os[14]),
        new ViewStubProxy((ViewStub) os[13]));
    binding.coordinatorLayout.setTag(null);
    binding.space.setTag(null);
    binding.insetView.setTag(null);
    binding.customViewStub.setTag(null);
    binding.emptyState.setTag(null);
    binding.mainPages.setTag(null);
    binding.loadingStub.setContainingBinding(binding);
    binding.headerCarousel.setContainingBinding(binding);
    binding.searchViewStub.setContainingBinding(binding);
    binding.speedDialStub.setContainingBinding(binding);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
