package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.ViewStubProxy;

import com.pelvefen.music.R;

/**
 * Binds activity_main (R.layout.a2). It has no variables, so its only dirty bit is 0x1, which is
 * set by invalidateAll. The player sheet is bound from its own root, and the drawer stub is
 * wrapped in a ViewStubProxy that this binding contains.
 */
public class ActivityMainBinding extends MainScreenViews {

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The root takes slot 0 through its layout tag; the views below take slots 1 to 8.
    sViewsWithIds.put(R.id.main_content, 1);
    sViewsWithIds.put(R.id.artwork, 2);
    sViewsWithIds.put(R.id.nav_host_fragment, 3);
    sViewsWithIds.put(R.id.sheet, 4);
    sViewsWithIds.put(R.id.bottom_navigation, 5);
    sViewsWithIds.put(R.id.drawer_content, 6);
    sViewsWithIds.put(R.id.drawer_stub, 7);
    sViewsWithIds.put(R.id.play_button, 8);
  }

  public ActivityMainBinding(@NonNull View root) {
    this(null, root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , LayoutPlayerSheetBinding.bind((View) bindings[4])
        , (com.pelvefen.music.widget.OtoBottomNavigationView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , new ViewStubProxy((ViewStub) bindings[7])
        , (com.pelvefen.music.widget.PlayButtonParent) bindings[8]
        );
    this.drawerLayout.setTag(null);
    this.drawerStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityMainBinding(inflater.inflate(R.layout.a2, null, false));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
