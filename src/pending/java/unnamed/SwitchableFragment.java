/*
 * Chooses a layout and a set of injected presenters from the variant given to the constructor, and
 * holds the Hilt fragment component. Both onAttach overloads wrap the host context once and then
 * inject. Variant 0 goes through inject, which fills an AlbumDetailFragment's album and
 * artists-list presenters, while any other value fills a FoldersFragment's presenter inline.
 * generatedComponent, getContext, the layout inflater and the ViewModel factory do the same work
 * in each branch. The wrapper, the component manager and the injected flag are shared by both
 * paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment;
import com.pelvefen.music.fragments.folders.FoldersFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class  SwitchableFragment extends MainContentFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * True when the context-fix flag is disabled; getContext then keeps handing back the wrapper
   * after the host context is gone.
   */
  public boolean contextInitialized = false;

  public final Object componentLock = new Object();

  /**
   * Volatile for the double-checked creation in generatedComponent, so a thread that skips the
   * lock still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Shared by inject and the folders branch, so whichever path runs first on an attach blocks a
   * second injection.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component context wrapper around the base context.
   */
  public void initFallbackContextLegacy() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Same steps as initFallbackContextLegacy. Variant 0 calls that method and other variants call
   * this one, so both write the same fields.
   */
  public void initFallbackContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Both branches build and return the same component; only the target of the later cast during
    // injection differs.
    switch(variant){
      case 0:{
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager = new FragmentComponentManager(this);
            }
          }
        }
        return componentManager.generatedComponent();
      }
      default:{
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager = new FragmentComponentManager(this);
            }
          }
        }
        return componentManager.generatedComponent();
      }
    }
  }

  @Override
  public final Context getContext() {
    switch(variant){
      case 0:{
        // Null only before a host context exists, when the fix flag left contextInitialized false.
        if (super.getContext() == null && !contextInitialized) {
          return null;
        }
        initFallbackContextLegacy();
        return componentContext;
      }
      default:{
        if (super.getContext() == null && !contextInitialized) {
          return null;
        }
        initFallbackContext();
        return componentContext;
      }
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch(variant){
      case 0:return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      default:return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    switch(variant){
      case 0:{
        // Cloning with a component wrapper lets views inflated by this fragment resolve against
        // its Hilt context.
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
      }

      default:{
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
      }
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    switch(variant){
      case 0:{
        super.onAttach(context);
        initFallbackContextLegacy();
        inject();
        break;
      }
      default:{
        super.onAttach(context);
        initFallbackContext();
        // Same once-only guard as inject, but here the fragment is cast to a FoldersFragment. A
        // subclass built with a non-zero variant must be one, or the cast throws.
        if (!injected) {
          injected = true;
          FoldersComponent foldersComponent = (FoldersComponent) generatedComponent();
          FoldersFragment injectedFoldersFragment = (FoldersFragment) this;
          AppComponent appComponent = (AppComponent) foldersComponent;
          injectedFoldersFragment.presenter = (ParcelablePresenter) appComponent.parcelablePresenterProvider.get();
        }
        break;
      }
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    switch(variant){
      case 0:{
        super.onAttach(activity);
        // Attaching to a different activity than the one the cached wrapper holds fails here
        // instead of injecting into a stale context.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initFallbackContextLegacy();
        inject();
        break;
      }
      default:{
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initFallbackContext();
        if (!injected) {
          injected = true;
          FoldersComponent foldersComponent = (FoldersComponent) generatedComponent();
          FoldersFragment injectedFoldersFragment = (FoldersFragment) this;
          AppComponent appComponent = (AppComponent) foldersComponent;
          injectedFoldersFragment.presenter = (ParcelablePresenter) appComponent.parcelablePresenterProvider.get();
        }
        break;
      }
    }
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // Reached only from the variant 0 branches. The fragment must be an AlbumDetailFragment, and
    // both presenters come from their providers.
    AlbumDetailComponent albumDetailComponent = (AlbumDetailComponent) generatedComponent();
    AlbumDetailFragment injectedAlbumDetailFragment = (AlbumDetailFragment) this;
    AppComponent appComponent = (AppComponent) albumDetailComponent;
    injectedAlbumDetailFragment.presenter = (AlbumPresenter) appComponent.albumPresenterProvider.get();
    injectedAlbumDetailFragment.artistsListPresenter = (ArtistsListPresenter) appComponent.artistsListSubcomponent.artistsListPresenterProvider.get();
  }

  // 0 injects the album detail fields, any other value the folders fields
  public final int variant;

  public  SwitchableFragment(int variant) {
    // The layout is chosen before variant is stored: 1 gives bw, and 0, 2 or any other value give
    // br, so variant 2 pairs layout br with folders injection.
    super(variant == 1 ? R.layout.bw : R.layout.br);
    this.variant = variant;
  }
}
