/*
 * Turns an inflated layout's root view, or views, into the matching data binding object. A layout
 * resource id is first translated through layoutIds into a local number from 1 to 95, which picks
 * a case in getDataBinder. That case compares the root's tag string with the layout's expected
 * tags, chooses the portrait or landscape binding class where a layout has both, and builds it,
 * throwing IllegalArgumentException when the tag matches neither. getLayoutId goes the other way,
 * from a root tag back to a resource id through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variables through InnerBrLookup. All three static tables are filled in static
 * initializers, and this class only reads them afterwards.
 */
package com.pelvefen.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelvefen.music.fabmenu.SpeedDialOverlayLayout;
import com.pelvefen.music.fragments.player.QueueSheet;
import com.pelvefen.music.recommendation.ui.SmartPlaylistTileView;
import com.pelvefen.music.widget.ColoredIcon;
import com.pelvefen.music.widget.CustomViewStub;
import com.pelvefen.music.widget.EmptyStateView;
import com.pelvefen.music.widget.FadeInFadeOutTextView;
import com.pelvefen.music.widget.FadingEdgeRecyclerView;
import com.pelvefen.music.widget.MaxSizeFrameLayout;
import com.pelvefen.music.widget.MediaSeekBar;
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar;
import com.pelvefen.music.widget.fastscroll.FastScrollRecyclerView;
import com.pelvefen.music.widget.player.PlayerArtLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragmentAboutBinding;
import unnamed.CamMath;
import unnamed.ItemAlbumDetailArtistBinding;
import unnamed.ItemAlbumCoverBinding;
import unnamed.FragmentAlbumDetailBinding;
import unnamed.FragmentAlbumDetailLandBinding;
import unnamed.BottomSheetMenuHeaderBinding;
import unnamed.BottomSheetMenuItemBinding;
import unnamed.ItemDiscSeperatorBinding;
import unnamed.DialogDuplicateSongBinding;
import unnamed.LayoutEmptyStateBinding;
import unnamed.LayoutEmptyStateLandBinding;
import unnamed.DialogCreatePlaylistBinding;
import unnamed.FragmentEqualizerBinding;
import unnamed.FragmentEqualizerLandBinding;
import unnamed.HomeStatsCardBinding;
import unnamed.ItemGridBinding;
import unnamed.HomeListItemBinding;
import unnamed.DialogMenuBinding;
import unnamed.ItemMiniPlayerBinding;
import unnamed.ItemMoreAlbumsBinding;
import unnamed.FragmentQueueBinding;
import unnamed.FragmentPlayerBottomControlsBinding;
import unnamed.FragmentPlayerBottomControlsMd3Binding;
import unnamed.ItemPlaylistListHeaderBinding;
import unnamed.ItemListBinding;
import unnamed.DialogReplaygainPreampBinding;
import unnamed.LayoutPreferenceWithSliderBinding;
import unnamed.ViewstubContextualToolbar2Binding;
import unnamed.ViewstubSpeedialBinding;
import unnamed.ItemTopAlbumCarouselBinding;
import unnamed.ItemTrack2Binding;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.BindingHolder;
import unnamed.ItemMaterialYouThemeTileBinding;
import unnamed.MaterialYouThemePageBinding;
import unnamed.FragmentListBinding;
import unnamed.FragmentListeningStatsBinding;
import unnamed.ActivityMainBinding;
import unnamed.FragmentMainBinding;
import unnamed.ItemSortHeaderBinding;
import unnamed.ItemSeeAllHeaderBinding;
import unnamed.DialogSelectArtistBinding;
import unnamed.ItemSelectArtistBinding;
import unnamed.DialogSelectGridCountBinding;
import unnamed.DialogGetSongArtistNameBinding;
import unnamed.FragmentMainSettingsBinding;
import unnamed.ShortcutsRowBinding;
import unnamed.DialogSimpleYesNoBinding;
import unnamed.SmartPlaylistTileItemBinding;
import unnamed.DialogDeleteSongsBinding;
import unnamed.FragmentDetailBinding;
import unnamed.FragmentDetailLandBinding;
import unnamed.DialogNowPlayingThemeBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.DialogDeletePlaylistBinding;
import unnamed.LayoutLinksBinding;
import unnamed.FragmentMiniPlayerBinding;
import unnamed.FragmentPlayerBinding;
import unnamed.FragmentPlayerLandBinding;
import unnamed.FragmentPlayerControlsBinding;
import unnamed.FragmentPlayerEditorialBinding;
import unnamed.FragmentPlayerEditorialLandBinding;
import unnamed.FragmentPlayerExpressiveBinding;
import unnamed.FragmentPlayerMd3Binding;
import unnamed.FragmentPlayerMd3LandBinding;
import unnamed.FragmentPlayerMd4Binding;
import unnamed.FragmentSubSettingsBinding;
import unnamed.FragmentSubsettingsListBinding;
import unnamed.ItemExpandableTextBinding;
import unnamed.DialogExternalPlaylistBinding;
import unnamed.HomeFavoriteItemBinding;
import unnamed.FragmentFoldersBinding;
import unnamed.SearchChipLayoutBinding;
import unnamed.FragmentSearchBinding;
import unnamed.HomeRecentSongsItemBinding;
import unnamed.DialogScanMediaBinding;
import unnamed.ViewUpdatedSongsInfoBinding;
import unnamed.LayoutPlayerVolumeBinding;
import unnamed.LayoutVolumeBarBinding;
import unnamed.FragmentLibraryBaseBinding;
import unnamed.DialogImportingPlaylistBinding;
import unnamed.IncludeEditTagsListBinding;
import unnamed.IncludeLayoutButtonsOutlinedBinding;
import unnamed.IncludeLyricsEditBarBinding;
import unnamed.IncludeTagEditorCoverBinding;
import unnamed.ItemFileBinding;
import unnamed.ItemLicenseBinding;
import unnamed.ItemLyricPlayerBinding;
import unnamed.ItemNowPlayingThemeBinding;
import unnamed.ItemSearchSectionHeaderBinding;
import unnamed.ItemSelectGenreBinding;
import unnamed.LayoutBreadcrumbBinding;
import unnamed.LayoutContextualToolbar2Binding;
import unnamed.LayoutEditImageBinding;
import unnamed.LayoutEqAutoeqCardBinding;
import unnamed.LayoutEqExtrasBinding;
import unnamed.LayoutEqSurfaceBinding;
import unnamed.LayoutEqTitleBlockBinding;
import unnamed.LayoutEqualizerToolbarBinding;
import unnamed.LayoutExpandableSearchViewBinding;
import unnamed.LayoutNavigationFooterBinding;
import unnamed.LayoutNoLyricsFoundBinding;
import unnamed.LayoutNowPlayingHeaderBinding;
import unnamed.LayoutPlaybackControlsMd3Binding;
import unnamed.FragmentEditTagsBinding;
import unnamed.FragmentEditTagsLandBinding;
import unnamed.ItemSupportBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Extends the data binding library's DataBinderMapper. The framework asks it for a binding by
 * layout id and root view, and gets a ViewDataBinding back, or null when the id is not one of the
 * 95 resource ids listed in layoutIds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local ids used in the switches below.
  public static final SparseIntArray layoutIds;

  static {
    // Sized for exactly the 95 entries below. The local ids run from 1 to 95 in the same order as
    // the put calls. Each one must equal the case label in getDataBinder that builds that layout's
    // binding. A layout added here without a matching case falls past the end of the switch and
    // gets null instead of a binding.
    SparseIntArray tempLayoutIds = new SparseIntArray(95);
    // R.layout.a2 is the resource that InnerLayoutIdLookup pairs with the tag
    // layout/activity_main_0, so local id 1 leads to the activity_main case.
    tempLayoutIds.put(R.layout.a2, 1);
    tempLayoutIds.put(R.layout.a4, 2);
    tempLayoutIds.put(R.layout.a5, 3);
    tempLayoutIds.put(R.layout.aw, 4);
    tempLayoutIds.put(R.layout.ax, 5);
    tempLayoutIds.put(R.layout.ay, 6);
    tempLayoutIds.put(R.layout.b0, 7);
    tempLayoutIds.put(R.layout.b1, 8);
    tempLayoutIds.put(R.layout.b2, 9);
    // Local ids stay consecutive even where the resource names skip, for example b2 to b5 here. A
    // case label therefore cannot be worked out from a resource name; it has to be read from this
    // table.
    tempLayoutIds.put(R.layout.b5, 10);
    tempLayoutIds.put(R.layout.b6, 11);
    tempLayoutIds.put(R.layout.b9, 12);
    tempLayoutIds.put(R.layout.ba, 13);
    tempLayoutIds.put(R.layout.bb, 14);
    tempLayoutIds.put(R.layout.bc, 15);
    tempLayoutIds.put(R.layout.bd, 16);
    tempLayoutIds.put(R.layout.bf, 17);
    tempLayoutIds.put(R.layout.bq, 18);
    // R.layout.br gets the single local id 19, although InnerLayoutIdLookup maps both the layout
    // and the layout-land tag of fragment_album_detail to it. Case 19 tells the two orientations
    // apart by tag alone.
    tempLayoutIds.put(R.layout.br, 19);
    tempLayoutIds.put(R.layout.bs, 20);
    tempLayoutIds.put(R.layout.bu, 21);
    tempLayoutIds.put(R.layout.bv, 22);
    tempLayoutIds.put(R.layout.bw, 23);
    tempLayoutIds.put(R.layout.bx, 24);
    tempLayoutIds.put(R.layout.by, 25);
    tempLayoutIds.put(R.layout.bz, 26);
    tempLayoutIds.put(R.layout.c0, 27);
    tempLayoutIds.put(R.layout.c1, 28);
    tempLayoutIds.put(R.layout.c2, 29);
    tempLayoutIds.put(R.layout.c3, 30);
    tempLayoutIds.put(R.layout.c4, 31);
    tempLayoutIds.put(R.layout.c5, 32);
    tempLayoutIds.put(R.layout.c6, 33);
    tempLayoutIds.put(R.layout.c7, 34);
    tempLayoutIds.put(R.layout.c8, 35);
    tempLayoutIds.put(R.layout.c9, 36);
    // R.layout.c_ keeps its underscore as it stands. It maps to local id 37, the
    // fragment_player_md4 case.
    tempLayoutIds.put(R.layout.c_, 37);
    tempLayoutIds.put(R.layout.ca, 38);
    tempLayoutIds.put(R.layout.cc, 39);
    tempLayoutIds.put(R.layout.cd, 40);
    tempLayoutIds.put(R.layout.ce, 41);
    tempLayoutIds.put(R.layout.cf, 42);
    tempLayoutIds.put(R.layout.cg, 43);
    tempLayoutIds.put(R.layout.ch, 44);
    tempLayoutIds.put(R.layout.ci, 45);
    tempLayoutIds.put(R.layout.cm, 46);
    tempLayoutIds.put(R.layout.cn, 47);
    tempLayoutIds.put(R.layout.co, 48);
    tempLayoutIds.put(R.layout.cp, 49);
    tempLayoutIds.put(R.layout.cr, 50);
    tempLayoutIds.put(R.layout.cs, 51);
    tempLayoutIds.put(R.layout.d5, 52);
    tempLayoutIds.put(R.layout.d7, 53);
    tempLayoutIds.put(R.layout.d8, 54);
    tempLayoutIds.put(R.layout.d_, 55);
    tempLayoutIds.put(R.layout.db, 56);
    tempLayoutIds.put(R.layout.dc, 57);
    tempLayoutIds.put(R.layout.dd, 58);
    tempLayoutIds.put(R.layout.df, 59);
    tempLayoutIds.put(R.layout.dj, 60);
    tempLayoutIds.put(R.layout.dk, 61);
    tempLayoutIds.put(R.layout.dl, 62);
    tempLayoutIds.put(R.layout.dn, 63);
    tempLayoutIds.put(R.layout.e0, 64);
    tempLayoutIds.put(R.layout.e2, 65);
    tempLayoutIds.put(R.layout.e3, 66);
    tempLayoutIds.put(R.layout.e4, 67);
    tempLayoutIds.put(R.layout.ea, 68);
    tempLayoutIds.put(R.layout.ed, 69);
    tempLayoutIds.put(R.layout.ef, 70);
    tempLayoutIds.put(R.layout.eg, 71);
    tempLayoutIds.put(R.layout.ej, 72);
    tempLayoutIds.put(R.layout.em, 73);
    tempLayoutIds.put(R.layout.ep, 74);
    tempLayoutIds.put(R.layout.eq, 75);
    tempLayoutIds.put(R.layout.er, 76);
    tempLayoutIds.put(R.layout.es, 77);
    tempLayoutIds.put(R.layout.et, 78);
    tempLayoutIds.put(R.layout.eu, 79);
    tempLayoutIds.put(R.layout.ev, 80);
    tempLayoutIds.put(R.layout.ew, 81);
    tempLayoutIds.put(R.layout.ex, 82);
    tempLayoutIds.put(R.layout.ez, 83);
    tempLayoutIds.put(R.layout.f0, 84);
    tempLayoutIds.put(R.layout.f3, 85);
    tempLayoutIds.put(R.layout.f5, 86);
    tempLayoutIds.put(R.layout.f6, 87);
    tempLayoutIds.put(R.layout.f9, 88);
    tempLayoutIds.put(R.layout.fu, 89);
    tempLayoutIds.put(R.layout.hp, 90);
    tempLayoutIds.put(R.layout.ht, 91);
    tempLayoutIds.put(R.layout.hu, 92);
    tempLayoutIds.put(R.layout.ih, 93);
    tempLayoutIds.put(R.layout.ii, 94);
    tempLayoutIds.put(R.layout.im, 95);
    // The public final field is assigned only after all 95 puts, so the lookups in getDataBinder
    // read a fully filled table.
    layoutIds = tempLayoutIds;
  }

  /**
   * Returns a new one-element list on every call, holding a fresh mapper from the data binding
   * library's baseAdapters package. Through it the framework can also consult that library mapper
   * for layouts and BR ids that this class does not list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. layoutIds.get returns 0 for an id that is
   * not in the table, which fails the greater-than-zero test and ends in a null return. Otherwise
   * the root's plain tag must be non-null, and inside the chosen case it must equal one of that
   * layout's expected strings. Example: R.layout.br gives local id 19. A tag of
   * layout-land/fragment_album_detail_0 then yields FragmentAlbumDetailLandBinding,
   * layout/fragment_album_detail_0 yields FragmentAlbumDetailBinding, and any other string throws
   * IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // This is the plain tag that getTag returns, not a keyed one. The cases compare it with
      // equals, so it must be a String that matches exactly, such as layout/item_grid_0.
      final Object tag = view.getTag();
      if (tag == null) {
        // A null tag fails before the switch. Even a layout id that is in the table then ends in a
        // RuntimeException rather than a null return.
        throw new RuntimeException("view must have a tag");
      }
      // Cases take three shapes. Most hand the root alone to a binding constructor. Cases 75 and
      // 87 wrap the root in a one-element array. Cases 24, 27, 29, 30, 33, 38, 43, 44, 88, 91, 92
      // and 93 collect the child views into an array of slots, pass chosen slots to the
      // constructor and finish the wiring inline.
      switch (localizedLayoutId) {
        case  1: {
          // For a direct case the whole check is one exact string match. The trailing _0 belongs
          // to the tag and must be present for the match to succeed.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(view);
          }
          // A wrong tag throws rather than returning null. A known layout id with an unexpected
          // tag is therefore treated as an error, while an unknown layout id is not. The received
          // tag is passed to CamMath.format together with the message prefix.
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for activity_main is invalid. Received: "));  }
        case  2: {
          if ("layout/bottom_sheet_menu_header_0".equals(tag)) {
            return new BottomSheetMenuHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for bottom_sheet_menu_header is invalid. Received: "));  }
        case  3: {
          if ("layout/bottom_sheet_menu_item_0".equals(tag)) {
            return new BottomSheetMenuItemBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for bottom_sheet_menu_item is invalid. Received: "));  }
        case  4: {
          if ("layout/dialog_create_playlist_0".equals(tag)) {
            return new DialogCreatePlaylistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_create_playlist is invalid. Received: "));  }
        case  5: {
          if ("layout/dialog_delete_playlist_0".equals(tag)) {
            return new DialogDeletePlaylistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_delete_playlist is invalid. Received: "));  }
        case  6: {
          if ("layout/dialog_delete_songs_0".equals(tag)) {
            return new DialogDeleteSongsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_delete_songs is invalid. Received: "));  }
        case  7: {
          if ("layout/dialog_duplicate_song_0".equals(tag)) {
            return new DialogDuplicateSongBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_duplicate_song is invalid. Received: "));  }
        case  8: {
          if ("layout/dialog_external_playlist_0".equals(tag)) {
            return new DialogExternalPlaylistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_external_playlist is invalid. Received: "));  }
        case  9: {
          if ("layout/dialog_get_song_artist_name_0".equals(tag)) {
            return new DialogGetSongArtistNameBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_get_song_artist_name is invalid. Received: "));  }
        case  10: {
          if ("layout/dialog_importing_playlist_0".equals(tag)) {
            return new DialogImportingPlaylistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_importing_playlist is invalid. Received: "));  }
        case  11: {
          if ("layout/dialog_menu_0".equals(tag)) {
            return new DialogMenuBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_menu is invalid. Received: "));  }
        case  12: {
          if ("layout/dialog_now_playing_theme_0".equals(tag)) {
            return new DialogNowPlayingThemeBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_now_playing_theme is invalid. Received: "));  }
        case  13: {
          if ("layout/dialog_replaygain_preamp_0".equals(tag)) {
            return new DialogReplaygainPreampBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_replaygain_preamp is invalid. Received: "));  }
        case  14: {
          if ("layout/dialog_scan_media_0".equals(tag)) {
            return new DialogScanMediaBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_scan_media is invalid. Received: "));  }
        case  15: {
          if ("layout/dialog_select_artist_0".equals(tag)) {
            return new DialogSelectArtistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_select_artist is invalid. Received: "));  }
        case  16: {
          if ("layout/dialog_select_grid_count_0".equals(tag)) {
            return new DialogSelectGridCountBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_select_grid_count is invalid. Received: "));  }
        case  17: {
          if ("layout/dialog_simple_yes_no_0".equals(tag)) {
            return new DialogSimpleYesNoBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for dialog_simple_yes_no is invalid. Received: "));  }
        case  18: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_about is invalid. Received: "));  }
        case  19: {
          // The landscape tag is tested first, but the two strings differ in their prefix, so the
          // order of these tests does not change which binding is built.
          if ("layout-land/fragment_album_detail_0".equals(tag)) {
            return new FragmentAlbumDetailLandBinding(view);
          }
          if ("layout/fragment_album_detail_0".equals(tag)) {
            return new FragmentAlbumDetailBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_album_detail is invalid. Received: "));  }
        case  20: {
          // Same two-tag pattern as case 19, here for fragment_detail over the single resource
          // R.layout.bs.
          if ("layout-land/fragment_detail_0".equals(tag)) {
            return new FragmentDetailLandBinding(view);
          }
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_detail is invalid. Received: "));  }
        case  21: {
          if ("layout-land/fragment_edit_tags_0".equals(tag)) {
            return new FragmentEditTagsLandBinding(view);
          }
          if ("layout/fragment_edit_tags_0".equals(tag)) {
            return new FragmentEditTagsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_edit_tags is invalid. Received: "));  }
        case  22: {
          // fragment_equalizer likewise shares R.layout.bv between its two tags, and the
          // layout-land string decides the landscape class.
          if ("layout-land/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerLandBinding(view);
          }
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_equalizer is invalid. Received: "));  }
        case  23: {
          if ("layout/fragment_folders_0".equals(tag)) {
            return new FragmentFoldersBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_folders is invalid. Received: "));  }
        case  24: {
          if ("layout/fragment_library_base_0".equals(tag)) {
            // mapBindings is asked for one slot, with no includes table and no viewsWithIds table.
            // Slot 0 is cast to FastScrollRecyclerView, so this layout's root must be that type or
            // the cast throws ClassCastException.
            FastScrollRecyclerView view1 = (FastScrollRecyclerView) BindingHolder.mapBindings(view, 1, null, null)[0];
            FragmentLibraryBaseBinding binding = new FragmentLibraryBaseBinding(null, view, view1);
            // -1L sets all 64 bits of dirtyFlags, so every flag starts set before invalidateAll
            // runs.
            binding.dirtyFlags = -1L;
            // Here the recyclerView field holds the slot 0 root, so this clears the root's plain
            // tag. setRootTag then attaches the binding to that same view.
            binding.recyclerView.setTag(null);
            binding.setRootTag(view);
            // invalidateAll comes last, after every view, tag and link is in place, so the refresh
            // it requests sees a finished binding. The same closing order of dirtyFlags, tag
            // clearing, setRootTag and invalidateAll recurs in each inline case below.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_library_base is invalid. Received: "));  }
        case  25: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_list is invalid. Received: "));  }
        case  26: {
          if ("layout/fragment_listening_stats_0".equals(tag)) {
            return new FragmentListeningStatsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_listening_stats is invalid. Received: "));  }
        case  27: {
          if ("layout/fragment_main_0".equals(tag)) {
            Object o = FragmentMainBinding.viewsWithIds;
            // Asks for 15 slots using FragmentMainBinding.viewsWithIds. The casts below fix the
            // type expected at each slot: the CoordinatorLayout root at 0, plain ViewStubs at 6,
            // 11, 13 and 14, and a CustomViewStub at 2. A view of another type at any of these
            // slots throws ClassCastException.
            Object[] os = BindingHolder.mapBindings(view, 15, null, FragmentMainBinding.viewsWithIds);
            AppBarLayout layout = (AppBarLayout) os[7];
            FragmentContainerView view1 = (FragmentContainerView) os[5];
            FrameLayout layout1 = (FrameLayout) os[8];
            CoordinatorLayout layout2 = (CoordinatorLayout) os[0];
            Space space = (Space) os[1];
            EmptyStateView view2 = (EmptyStateView) os[4];
            SpeedDialOverlayLayout layout3 = (SpeedDialOverlayLayout) os[12];
            TextView view3 = (TextView) os[10];
            ViewStub stub = (ViewStub) os[6];
            // ViewStubs are passed to the binding wrapped in ViewStubProxy rather than as bare
            // stubs. This case wraps four of them.
            ViewStubProxy stubProxy1 = new ViewStubProxy(stub);
            View view4 = (View) os[3];
            ExpandableSearchBar bar = (ExpandableSearchBar) os[9];
            // The CustomViewStub from slot 2 goes to the constructor as it is, without a
            // ViewStubProxy. Later it only has its tag cleared and is not linked to the binding.
            CustomViewStub stub1 = (CustomViewStub) os[2];
            ViewStub stub2 = (ViewStub) os[11];
            ViewStubProxy stubProxy2 = new ViewStubProxy(stub2);
            ViewStub stub3 = (ViewStub) os[14];
            ViewStubProxy stubProxy3 = new ViewStubProxy(stub3);
            ViewStub stub4 = (ViewStub) os[13];
            ViewStubProxy stubProxy4 = new ViewStubProxy(stub4);
            // Argument order differs from slot order. stubProxy1 to stubProxy4 wrap slots 6, 11,
            // 14 and 13 in that order, so swapping two of them here would hand the binding the
            // wrong stubs.
            FragmentMainBinding binding = new FragmentMainBinding(null, view, layout, view1, layout2, space, view2, view3,
                stubProxy1, view4, bar, stub1, stubProxy2, stubProxy3, stubProxy4);
            binding.dirtyFlags = -1L;
            // These views are now held in binding fields, so their tags are cleared before
            // setRootTag places the binding on the root.
            binding.coordinatorLayout.setTag(null);
            binding.space.setTag(null);
            // All four proxies are linked back to this binding before setRootTag and
            // invalidateAll, so a stub that inflates later knows which binding contains it.
            binding.loadingStub.setContainingBinding(binding);
            binding.insetView.setTag(null);
            binding.customViewStub.setTag(null);
            binding.headerCarousel.setContainingBinding(binding);
            binding.searchViewStub.setContainingBinding(binding);
            binding.speedDialStub.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_main is invalid. Received: "));  }
        case  28: {
          if ("layout/fragment_main_settings_0".equals(tag)) {
            return new FragmentMainSettingsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_main_settings is invalid. Received: "));  }
        case  29: {
          if ("layout/fragment_mini_player_0".equals(tag)) {
            Object o = FragmentMiniPlayerBinding.viewsWithIds;
            // Six slots, with the ConstraintLayout root at 0 and a ViewPager2 at 1. Only
            // rootLayout has its tag cleared afterwards.
            Object[] os = BindingHolder.mapBindings(view, 6, null, FragmentMiniPlayerBinding.viewsWithIds);
            AppCompatImageView view1 = (AppCompatImageView) os[4];
            AppCompatImageView view2 = (AppCompatImageView) os[3];
            ConstraintLayout layout = (ConstraintLayout) os[0];
            LinearProgressIndicator indicator = (LinearProgressIndicator) os[5];
            AppCompatImageView view3 = (AppCompatImageView) os[2];
            ViewPager2 pager = (ViewPager2) os[1];
            // The six view arguments come from slots 4, 3, 0, 5, 2 and 1 in turn, following the
            // constructor's order and not the slot order.
            FragmentMiniPlayerBinding binding = new FragmentMiniPlayerBinding(null, view, view1, view2, layout, indicator,
                view3, pager);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_mini_player is invalid. Received: "));  }
        case  30: {
          // Only the portrait fragment_player is assembled inline. The landscape variant is built
          // by its own constructor from the root alone.
          if ("layout-land/fragment_player_0".equals(tag)) {
            return new FragmentPlayerLandBinding(view);
          }
          if ("layout/fragment_player_0".equals(tag)) {
            Object o = FragmentPlayerBinding.viewsWithIds;
            // Ten slots with the FrameLayout root at 0. The three ViewStubs at slots 3, 7 and 1
            // are each wrapped in a ViewStubProxy.
            Object[] os = BindingHolder.mapBindings(view, 10, null, FragmentPlayerBinding.viewsWithIds);
            ViewPager2 pager = (ViewPager2) os[6];
            ViewPager2 pager1 = (ViewPager2) os[2];
            FragmentContainerView view1 = (FragmentContainerView) os[9];
            LinearLayout layout = (LinearLayout) os[4];
            PlayerArtLayout layout1 = (PlayerArtLayout) os[5];
            FrameLayout layout2 = (FrameLayout) os[0];
            FragmentContainerView view2 = (FragmentContainerView) os[8];
            ViewStub stub = (ViewStub) os[3];
            ViewStubProxy stubProxy1 = new ViewStubProxy(stub);
            ViewStub stub1 = (ViewStub) os[7];
            ViewStubProxy stubProxy2 = new ViewStubProxy(stub1);
            ViewStub stub2 = (ViewStub) os[1];
            ViewStubProxy stubProxy3 = new ViewStubProxy(stub2);
            // The three proxies enter the constructor in the order of slots 3, 7 and 1. This
            // matches the fields stubProxy3, stubProxy7 and stubProxy1 that are linked below.
            FragmentPlayerBinding binding = new FragmentPlayerBinding(null, view, view1, null, null, null, layout2, null,
                stubProxy1, stubProxy2, stubProxy3);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // As in fragment_main, each proxy is linked back to this binding before setRootTag and
            // invalidateAll.
            binding.stubProxy3.setContainingBinding(binding);
            binding.stubProxy7.setContainingBinding(binding);
            binding.stubProxy1.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player is invalid. Received: "));  }
        case  31: {
          if ("layout/fragment_player_bottom_controls_0".equals(tag)) {
            return new FragmentPlayerBottomControlsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_bottom_controls is invalid. Received: "));  }
        case  32: {
          if ("layout/fragment_player_bottom_controls_md3_0".equals(tag)) {
            return new FragmentPlayerBottomControlsMd3Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_bottom_controls_md3 is invalid. Received: "));  }
        case  33: {
          if ("layout/fragment_player_controls_0".equals(tag)) {
            Object o = FragmentPlayerControlsBinding.includes;
            // This layout contains an included layout, so mapBindings gets both the includes table
            // and viewsWithIds across 18 slots. Slot 2 then holds a LayoutPlayerVolumeBinding
            // rather than a view, and slot 0 holds the ConstraintLayout root.
            Object[] os = BindingHolder.mapBindings(view, 18, FragmentPlayerControlsBinding.includes,
                FragmentPlayerControlsBinding.viewsWithIds);
            Guideline guideline = (Guideline) os[17];
            Guideline guideline1 = (Guideline) os[16];
            LayoutPlayerVolumeBinding volumeBinding = (LayoutPlayerVolumeBinding) os[2];
            LinearLayout layout = (LinearLayout) os[9];
            FloatingActionButton button = (FloatingActionButton) os[12];
            TextView view1 = (TextView) os[5];
            ConstraintLayout layout1 = (ConstraintLayout) os[0];
            ImageButton button1 = (ImageButton) os[13];
            ImageButton button2 = (ImageButton) os[11];
            MediaSeekBar bar = (MediaSeekBar) os[4];
            TextView view2 = (TextView) os[6];
            ImageButton button3 = (ImageButton) os[10];
            FrameLayout layout2 = (FrameLayout) os[3];
            ImageButton button4 = (ImageButton) os[14];
            TextView view3 = (TextView) os[15];
            FadeInFadeOutTextView view4 = (FadeInFadeOutTextView) os[8];
            FadeInFadeOutTextView view5 = (FadeInFadeOutTextView) os[1];
            LinearLayout layout3 = (LinearLayout) os[7];
            // The included binding from slot 2 comes first, then views from slots 9, 12, 0 and 4
            // and onward in constructor order. The constructor receives 13 of the 17 views.
            FragmentPlayerControlsBinding binding = new FragmentPlayerControlsBinding(null, view, volumeBinding, layout,
                button, layout1, bar, button3, layout2, button4, view3, view4, view5, layout3);
            binding.dirtyFlags = -1L;
            // The include is read back as a BindingHolder so that its containingBinding field can
            // be set. The null check lets the binding build even when slot 2 held no included
            // binding, and in that case no link is made.
            BindingHolder included = binding.volumeBinding;
            if (included != null) {
              included.containingBinding = binding;
            }
            binding.rootLayout.setTag(null);
            // Besides the root, only one of the two FadeInFadeOutTextView fields has its tag
            // cleared here.
            binding.fadeTextView1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_controls is invalid. Received: "));  }
        case  34: {
          // fragment_player_editorial shares R.layout.c7 between its two tags, with the landscape
          // tag tested first.
          if ("layout-land/fragment_player_editorial_0".equals(tag)) {
            return new FragmentPlayerEditorialLandBinding(view);
          }
          if ("layout/fragment_player_editorial_0".equals(tag)) {
            return new FragmentPlayerEditorialBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_editorial is invalid. Received: "));  }
        case  35: {
          if ("layout/fragment_player_expressive_0".equals(tag)) {
            return new FragmentPlayerExpressiveBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_expressive is invalid. Received: "));  }
        case  36: {
          // For fragment_player_md3 the portrait tag is tested first. Since the two strings
          // differ, the order does not change the result.
          if ("layout/fragment_player_md3_0".equals(tag)) {
            return new FragmentPlayerMd3Binding(view);
          }
          if ("layout-land/fragment_player_md3_0".equals(tag)) {
            return new FragmentPlayerMd3LandBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_md3 is invalid. Received: "));  }
        case  37: {
          if ("layout/fragment_player_md4_0".equals(tag)) {
            return new FragmentPlayerMd4Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_player_md4 is invalid. Received: "));  }
        case  38: {
          if ("layout/fragment_queue_0".equals(tag)) {
            Object o = FragmentQueueBinding.viewsWithIds;
            // Six slots, with the QueueSheet root at 0 and a MaterialDivider, an ImageView and a
            // TextView at slots 3, 1 and 2.
            Object[] os = BindingHolder.mapBindings(view, 6, null, FragmentQueueBinding.viewsWithIds);
            FloatingActionButton button = (FloatingActionButton) os[5];
            MaterialDivider divider = (MaterialDivider) os[3];
            ImageView view1 = (ImageView) os[1];
            FadingEdgeRecyclerView view2 = (FadingEdgeRecyclerView) os[4];
            QueueSheet sheet = (QueueSheet) os[0];
            TextView view3 = (TextView) os[2];
            // Only three views reach the constructor: the FloatingActionButton from slot 5, the
            // FadingEdgeRecyclerView from slot 4 and the sheet from slot 0.
            FragmentQueueBinding binding = new FragmentQueueBinding(null, view, button, view2, sheet);
            binding.dirtyFlags = -1L;
            // queueSheet is the slot 0 root, so this clears the root's plain tag before setRootTag
            // attaches the binding to it.
            binding.queueSheet.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_queue is invalid. Received: "));  }
        case  39: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_search is invalid. Received: "));  }
        case  40: {
          if ("layout/fragment_sub_settings_0".equals(tag)) {
            return new FragmentSubSettingsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_sub_settings is invalid. Received: "));  }
        case  41: {
          if ("layout/fragment_subsettings_list_0".equals(tag)) {
            return new FragmentSubsettingsListBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for fragment_subsettings_list is invalid. Received: "));  }
        case  42: {
          if ("layout/home_favorite_item_0".equals(tag)) {
            return new HomeFavoriteItemBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for home_favorite_item is invalid. Received: "));  }
        case  43: {
          if ("layout/home_list_item_0".equals(tag)) {
            Object o = HomeListItemBinding.viewsWithIds;
            // Five slots, with a ConstraintLayout root at 0 and a Barrier at 3.
            Object[] os = BindingHolder.mapBindings(view, 5, null, HomeListItemBinding.viewsWithIds);
            Barrier barrier = (Barrier) os[3];
            RecyclerView view1 = (RecyclerView) os[4];
            TextView view2 = (TextView) os[2];
            TextView view3 = (TextView) os[1];
            // The RecyclerView from slot 4 and the TextViews from slots 2 and 1 go to the
            // constructor, in that order.
            HomeListItemBinding binding = new HomeListItemBinding(null, view, view1, view2, view3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) os[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for home_list_item is invalid. Received: "));  }
        case  44: {
          if ("layout/home_recent_songs_item_0".equals(tag)) {
            Object o = HomeRecentSongsItemBinding.viewsWithIds;
            Object[] os = BindingHolder.mapBindings(view, 5, null, HomeRecentSongsItemBinding.viewsWithIds);
            MaterialCardView view1 = (MaterialCardView) os[4];
            ShapeableImageView view2 = (ShapeableImageView) os[1];
            TextView view3 = (TextView) os[3];
            TextView view4 = (TextView) os[2];
            // The constructor takes the MaterialCardView from slot 4, the ShapeableImageView from
            // slot 1 and the TextViews from slots 3 and 2, in that order.
            HomeRecentSongsItemBinding binding = new HomeRecentSongsItemBinding(null, view, view1, view2, view3, view4);
            binding.dirtyFlags = -1L;
            binding.coverImage.setTag(null);
            ((MaxSizeFrameLayout) os[0]).setTag(null);
            binding.textView3.setTag(null);
            binding.textView2.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for home_recent_songs_item is invalid. Received: "));  }
        case  45: {
          if ("layout/home_stats_card_0".equals(tag)) {
            return new HomeStatsCardBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for home_stats_card is invalid. Received: "));  }
        case  46: {
          if ("layout/include_edit_tags_list_0".equals(tag)) {
            return new IncludeEditTagsListBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for include_edit_tags_list is invalid. Received: "));  }
        case  47: {
          if ("layout/include_layout_buttons_outlined_0".equals(tag)) {
            return new IncludeLayoutButtonsOutlinedBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for include_layout_buttons_outlined is invalid. Received: "));  }
        case  48: {
          if ("layout/include_lyrics_edit_bar_0".equals(tag)) {
            return new IncludeLyricsEditBarBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for include_lyrics_edit_bar is invalid. Received: "));  }
        case  49: {
          if ("layout/include_tag_editor_cover_0".equals(tag)) {
            return new IncludeTagEditorCoverBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for include_tag_editor_cover is invalid. Received: "));  }
        case  50: {
          if ("layout/item_album_cover_0".equals(tag)) {
            return new ItemAlbumCoverBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_album_cover is invalid. Received: "));  }
        case  51: {
          if ("layout/item_album_detail_artist_0".equals(tag)) {
            return new ItemAlbumDetailArtistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_album_detail_artist is invalid. Received: "));  }
        // The tag spells seperator exactly as the string in InnerLayoutIdLookup does. Matching is
        // literal, so the two spellings must stay identical.
        case  52: {
          if ("layout/item_disc_seperator_0".equals(tag)) {
            return new ItemDiscSeperatorBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_disc_seperator is invalid. Received: "));  }
        case  53: {
          if ("layout/item_expandable_text_0".equals(tag)) {
            return new ItemExpandableTextBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_expandable_text is invalid. Received: "));  }
        case  54: {
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_file is invalid. Received: "));  }
        case  55: {
          if ("layout/item_grid_0".equals(tag)) {
            return new ItemGridBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_grid is invalid. Received: "));  }
        case  56: {
          if ("layout/item_license_0".equals(tag)) {
            return new ItemLicenseBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_license is invalid. Received: "));  }
        case  57: {
          if ("layout/item_list_0".equals(tag)) {
            return new ItemListBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_list is invalid. Received: "));  }
        case  58: {
          if ("layout/item_lyric_player_0".equals(tag)) {
            return new ItemLyricPlayerBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_lyric_player is invalid. Received: "));  }
        case  59: {
          if ("layout/item_material_you_theme_tile_0".equals(tag)) {
            return new ItemMaterialYouThemeTileBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_material_you_theme_tile is invalid. Received: "));  }
        case  60: {
          if ("layout/item_mini_player_0".equals(tag)) {
            return new ItemMiniPlayerBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_mini_player is invalid. Received: "));  }
        case  61: {
          if ("layout/item_more_albums_0".equals(tag)) {
            return new ItemMoreAlbumsBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_more_albums is invalid. Received: "));  }
        case  62: {
          if ("layout/item_now_playing_theme_0".equals(tag)) {
            return new ItemNowPlayingThemeBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_now_playing_theme is invalid. Received: "));  }
        case  63: {
          if ("layout/item_playlist_list_header_0".equals(tag)) {
            return new ItemPlaylistListHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_playlist_list_header is invalid. Received: "));  }
        case  64: {
          if ("layout/item_search_section_header_0".equals(tag)) {
            return new ItemSearchSectionHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_search_section_header is invalid. Received: "));  }
        case  65: {
          if ("layout/item_see_all_header_0".equals(tag)) {
            return new ItemSeeAllHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_see_all_header is invalid. Received: "));  }
        case  66: {
          if ("layout/item_select_artist_0".equals(tag)) {
            return new ItemSelectArtistBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_select_artist is invalid. Received: "));  }
        case  67: {
          if ("layout/item_select_genre_0".equals(tag)) {
            return new ItemSelectGenreBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_select_genre is invalid. Received: "));  }
        case  68: {
          if ("layout/item_sort_header_0".equals(tag)) {
            return new ItemSortHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_sort_header is invalid. Received: "));  }
        case  69: {
          if ("layout/item_support_0".equals(tag)) {
            return new ItemSupportBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_support is invalid. Received: "));  }
        case  70: {
          if ("layout/item_top_album_carousel_0".equals(tag)) {
            return new ItemTopAlbumCarouselBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_top_album_carousel is invalid. Received: "));  }
        case  71: {
          // The tag for item_track_2 ends in _2_0: the _0 suffix follows the whole layout name,
          // including its own digit.
          if ("layout/item_track_2_0".equals(tag)) {
            return new ItemTrack2Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for item_track_2 is invalid. Received: "));  }
        case  72: {
          if ("layout/layout_breadcrumb_0".equals(tag)) {
            return new LayoutBreadcrumbBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_breadcrumb is invalid. Received: "));  }
        case  73: {
          // layout_contextual_toolbar_2 and viewstub_contextual_toolbar_2 are separate layouts
          // with separate resource ids and local ids, 73 and 94.
          if ("layout/layout_contextual_toolbar_2_0".equals(tag)) {
            return new LayoutContextualToolbar2Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_contextual_toolbar_2 is invalid. Received: "));  }
        case  74: {
          if ("layout/layout_edit_image_0".equals(tag)) {
            return new LayoutEditImageBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_edit_image is invalid. Received: "));  }
        case  75: {
          if ("layout/layout_empty_state_0".equals(tag)) {
            Object o = LayoutEmptyStateBinding.viewsWithIds;
            // This layout is built from a view array even when it arrives as one view. The root is
            // wrapped in a one-element array and passed to the same constructor that the View[]
            // overload calls.
            View[] views = {view};
            return new LayoutEmptyStateBinding(views);
          }
          // The landscape tag selects a different binding class over the same resource,
          // R.layout.eq, and the root is wrapped the same way.
          if ("layout-land/layout_empty_state_0".equals(tag)) {
            Object o = LayoutEmptyStateLandBinding.viewsWithIds;
            View[] views = {view};
            return new LayoutEmptyStateLandBinding(views);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_empty_state is invalid. Received: "));  }
        case  76: {
          if ("layout/layout_eq_autoeq_card_0".equals(tag)) {
            return new LayoutEqAutoeqCardBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_eq_autoeq_card is invalid. Received: "));  }
        case  77: {
          if ("layout/layout_eq_extras_0".equals(tag)) {
            return new LayoutEqExtrasBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_eq_extras is invalid. Received: "));  }
        case  78: {
          if ("layout/layout_eq_surface_0".equals(tag)) {
            return new LayoutEqSurfaceBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_eq_surface is invalid. Received: "));  }
        case  79: {
          if ("layout/layout_eq_title_block_0".equals(tag)) {
            return new LayoutEqTitleBlockBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_eq_title_block is invalid. Received: "));  }
        case  80: {
          if ("layout/layout_equalizer_toolbar_0".equals(tag)) {
            return new LayoutEqualizerToolbarBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_equalizer_toolbar is invalid. Received: "));  }
        case  81: {
          if ("layout/layout_expandable_search_view_0".equals(tag)) {
            return new LayoutExpandableSearchViewBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_expandable_search_view is invalid. Received: "));  }
        case  82: {
          if ("layout/layout_links_0".equals(tag)) {
            return new LayoutLinksBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_links is invalid. Received: "));  }
        case  83: {
          if ("layout/layout_navigation_footer_0".equals(tag)) {
            return new LayoutNavigationFooterBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_navigation_footer is invalid. Received: "));  }
        case  84: {
          if ("layout/layout_no_lyrics_found_0".equals(tag)) {
            return new LayoutNoLyricsFoundBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_no_lyrics_found is invalid. Received: "));  }
        case  85: {
          if ("layout/layout_now_playing_header_0".equals(tag)) {
            return new LayoutNowPlayingHeaderBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_now_playing_header is invalid. Received: "));  }
        case  86: {
          if ("layout/layout_playback_controls_md3_0".equals(tag)) {
            return new LayoutPlaybackControlsMd3Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_playback_controls_md3 is invalid. Received: "));  }
        case  87: {
          if ("layout/layout_preference_with_slider_0".equals(tag)) {
            Object o = LayoutPreferenceWithSliderBinding.viewsWithIds;
            // As in case 75, the single root is wrapped in a one-element array so that the array
            // constructor can be used.
            View[] views = {view};
            return new LayoutPreferenceWithSliderBinding(views);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_preference_with_slider is invalid. Received: "));  }
        case  88: {
          if ("layout/layout_volume_bar_0".equals(tag)) {
            Object o = LayoutVolumeBarBinding.viewsWithIds;
            // Four slots: the LinearLayout root at 0, ImageViews at 1 and 3, and the
            // AppCompatSeekBar at 2. All four are passed to the constructor.
            Object[] os = BindingHolder.mapBindings(view, 4, null, LayoutVolumeBarBinding.viewsWithIds);
            ImageView view1 = (ImageView) os[1];
            AppCompatSeekBar bar = (AppCompatSeekBar) os[2];
            LinearLayout layout = (LinearLayout) os[0];
            ImageView view2 = (ImageView) os[3];
            LayoutVolumeBarBinding binding = new LayoutVolumeBarBinding(null, view, view1, bar, layout, view2);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Stores the binding under the keyed tag R.id.dataBinding directly on the root view
            // instead of calling setRootTag. A keyed tag is separate from the plain tag that
            // getTag returns.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_volume_bar is invalid. Received: "));  }
        case  89: {
          if ("layout/material_you_theme_page_0".equals(tag)) {
            return new MaterialYouThemePageBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for material_you_theme_page is invalid. Received: "));  }
        case  90: {
          if ("layout/search_chip_layout_0".equals(tag)) {
            return new SearchChipLayoutBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for search_chip_layout is invalid. Received: "));  }
        case  91: {
          if ("layout/shortcuts_row_0".equals(tag)) {
            Object o = ShortcutsRowBinding.viewsWithIds;
            // Nine slots: a LinearLayout root at 0, then four pairs of LinearLayout and
            // ColoredIcon at 1 to 8. Only the icons from slots 4, 2, 6 and 8 go to the
            // constructor.
            Object[] os = BindingHolder.mapBindings(view, 9, null, ShortcutsRowBinding.viewsWithIds);
            ColoredIcon icon = (ColoredIcon) os[4];
            ColoredIcon icon1 = (ColoredIcon) os[2];
            LinearLayout layout = (LinearLayout) os[1];
            LinearLayout layout1 = (LinearLayout) os[3];
            ColoredIcon icon2 = (ColoredIcon) os[6];
            LinearLayout layout2 = (LinearLayout) os[5];
            ColoredIcon icon3 = (ColoredIcon) os[8];
            LinearLayout layout3 = (LinearLayout) os[7];
            ShortcutsRowBinding binding = new ShortcutsRowBinding(null, view, icon, icon1, icon2, icon3);
            binding.dirtyFlags = -1L;
            ((LinearLayout) os[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for shortcuts_row is invalid. Received: "));  }
        case  92: {
          if ("layout/smart_playlist_tile_item_0".equals(tag)) {
            Object o = SmartPlaylistTileItemBinding.viewsWithIds;
            // Two slots: the MaterialCardView root at 0 and the SmartPlaylistTileView at 1, both
            // handed to the constructor.
            Object[] os = BindingHolder.mapBindings(view, 2, null, SmartPlaylistTileItemBinding.viewsWithIds);
            MaterialCardView view1 = (MaterialCardView) os[0];
            SmartPlaylistTileView view2 = (SmartPlaylistTileView) os[1];
            SmartPlaylistTileItemBinding binding = new SmartPlaylistTileItemBinding(null, view, view1, view2);
            binding.dirtyFlags = -1L;
            binding.cardView.setTag(null);
            // As in layout_volume_bar, the binding goes into the keyed R.id.dataBinding tag
            // directly rather than through setRootTag.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for smart_playlist_tile_item is invalid. Received: "));  }
        case  93: {
          if ("layout/view_updated_songs_info_0".equals(tag)) {
            Object o = ViewUpdatedSongsInfoBinding.viewsWithIds;
            // Two slots: a LinearLayout root at 0 and one TextView at 1, both handed to the
            // constructor.
            Object[] os = BindingHolder.mapBindings(view, 2, null, ViewUpdatedSongsInfoBinding.viewsWithIds);
            LinearLayout layout = (LinearLayout) os[0];
            TextView view1 = (TextView) os[1];
            ViewUpdatedSongsInfoBinding binding = new ViewUpdatedSongsInfoBinding(null, view, layout, view1);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for view_updated_songs_info is invalid. Received: "));  }
        case  94: {
          if ("layout/viewstub_contextual_toolbar_2_0".equals(tag)) {
            return new ViewstubContextualToolbar2Binding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for viewstub_contextual_toolbar_2 is invalid. Received: "));  }
        case  95: {
          // Local id 95, from R.layout.im, is the highest local id and the last case.
          if ("layout/viewstub_speedial_0".equals(tag)) {
            return new ViewstubSpeedialBinding(view);
          }
          throw new IllegalArgumentException(CamMath.format(tag,"The tag for viewstub_speedial is invalid. Received: "));  }
      }
    }
    // Reached only when layoutId is missing from layoutIds, because each of the 95 cases ends in
    // either a return or a throw.
    return null;
  }

  /**
   * Overload for layouts whose binding takes several root views. It handles only local ids 75 and
   * 87. Every other known id falls past the switch and returns null, as does an empty array or an
   * id missing from layoutIds. The tag is read from views[0] alone, so the first root decides the
   * binding class.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first, so views[0] is never read from an empty array.
    if (views.length != 0) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if (tag == null) {
          // As in the single-view overload, a null tag on the first root throws even for a layout
          // that this switch does not handle, because the check runs before the switch.
          throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
          case  75: {
            if ("layout/layout_empty_state_0".equals(tag)) {
              // The whole array, not just views[0], goes to the constructor, so every root view
              // reaches the binding.
              return new LayoutEmptyStateBinding(views);
            }
            if ("layout-land/layout_empty_state_0".equals(tag)) {
              return new LayoutEmptyStateLandBinding(views);
            }
            throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_empty_state is invalid. Received: "));  }
          case  87: {
            if ("layout/layout_preference_with_slider_0".equals(tag)) {
              return new LayoutPreferenceWithSliderBinding(views);
            }
            throw new IllegalArgumentException(CamMath.format(tag,"The tag for layout_preference_with_slider is invalid. Received: "));  }
        }
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to a layout resource id, returning 0 for a null tag or an unknown
   * one. Example: layout/fragment_queue_0 gives R.layout.ca, while layout-land/fragment_player_0
   * and layout/fragment_player_0 both give R.layout.c3.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case sensitive. A tag without its _0 suffix or its layout/ or
    // layout-land/ prefix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id. An id that is not one of the three keys in
   * InnerBrLookup gives null, because SparseArray.get returns null for an absent key. Example:
   * BR.viewModel gives viewModel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // Root tags of the layouts above, for DataBindingUtil.bind(View).
  private static class InnerLayoutIdLookup {
    /**
     * Holds 103 tags over 95 distinct resource ids, sized to match. Each of the eight layouts that
     * has both a layout and a layout-land tag maps both tags to one id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Each tag here must be the exact string that its case in getDataBinder compares against,
      // and each resource id must also be a key in layoutIds. Otherwise getLayoutId returns an id
      // for which getDataBinder finds no binding.
      sKeys.put("layout/activity_main_0", R.layout.a2);
      sKeys.put("layout/bottom_sheet_menu_header_0", R.layout.a4);
      sKeys.put("layout/bottom_sheet_menu_item_0", R.layout.a5);
      sKeys.put("layout/dialog_create_playlist_0", R.layout.aw);
      sKeys.put("layout/dialog_delete_playlist_0", R.layout.ax);
      sKeys.put("layout/dialog_delete_songs_0", R.layout.ay);
      sKeys.put("layout/dialog_duplicate_song_0", R.layout.b0);
      sKeys.put("layout/dialog_external_playlist_0", R.layout.b1);
      sKeys.put("layout/dialog_get_song_artist_name_0", R.layout.b2);
      sKeys.put("layout/dialog_importing_playlist_0", R.layout.b5);
      sKeys.put("layout/dialog_menu_0", R.layout.b6);
      sKeys.put("layout/dialog_now_playing_theme_0", R.layout.b9);
      sKeys.put("layout/dialog_replaygain_preamp_0", R.layout.ba);
      sKeys.put("layout/dialog_scan_media_0", R.layout.bb);
      sKeys.put("layout/dialog_select_artist_0", R.layout.bc);
      sKeys.put("layout/dialog_select_grid_count_0", R.layout.bd);
      sKeys.put("layout/dialog_simple_yes_no_0", R.layout.bf);
      sKeys.put("layout/fragment_about_0", R.layout.bq);
      // Both fragment_album_detail tags point to R.layout.br. getLayoutId cannot tell the
      // orientations apart; getDataBinder does so later from the tag.
      sKeys.put("layout-land/fragment_album_detail_0", R.layout.br);
      sKeys.put("layout/fragment_album_detail_0", R.layout.br);
      sKeys.put("layout-land/fragment_detail_0", R.layout.bs);
      sKeys.put("layout/fragment_detail_0", R.layout.bs);
      sKeys.put("layout-land/fragment_edit_tags_0", R.layout.bu);
      sKeys.put("layout/fragment_edit_tags_0", R.layout.bu);
      sKeys.put("layout-land/fragment_equalizer_0", R.layout.bv);
      sKeys.put("layout/fragment_equalizer_0", R.layout.bv);
      sKeys.put("layout/fragment_folders_0", R.layout.bw);
      sKeys.put("layout/fragment_library_base_0", R.layout.bx);
      sKeys.put("layout/fragment_list_0", R.layout.by);
      sKeys.put("layout/fragment_listening_stats_0", R.layout.bz);
      sKeys.put("layout/fragment_main_0", R.layout.c0);
      sKeys.put("layout/fragment_main_settings_0", R.layout.c1);
      sKeys.put("layout/fragment_mini_player_0", R.layout.c2);
      sKeys.put("layout-land/fragment_player_0", R.layout.c3);
      sKeys.put("layout/fragment_player_0", R.layout.c3);
      sKeys.put("layout/fragment_player_bottom_controls_0", R.layout.c4);
      sKeys.put("layout/fragment_player_bottom_controls_md3_0", R.layout.c5);
      sKeys.put("layout/fragment_player_controls_0", R.layout.c6);
      sKeys.put("layout-land/fragment_player_editorial_0", R.layout.c7);
      sKeys.put("layout/fragment_player_editorial_0", R.layout.c7);
      sKeys.put("layout/fragment_player_expressive_0", R.layout.c8);
      sKeys.put("layout/fragment_player_md3_0", R.layout.c9);
      sKeys.put("layout-land/fragment_player_md3_0", R.layout.c9);
      sKeys.put("layout/fragment_player_md4_0", R.layout.c_);
      sKeys.put("layout/fragment_queue_0", R.layout.ca);
      sKeys.put("layout/fragment_search_0", R.layout.cc);
      sKeys.put("layout/fragment_sub_settings_0", R.layout.cd);
      sKeys.put("layout/fragment_subsettings_list_0", R.layout.ce);
      sKeys.put("layout/home_favorite_item_0", R.layout.cf);
      sKeys.put("layout/home_list_item_0", R.layout.cg);
      sKeys.put("layout/home_recent_songs_item_0", R.layout.ch);
      sKeys.put("layout/home_stats_card_0", R.layout.ci);
      sKeys.put("layout/include_edit_tags_list_0", R.layout.cm);
      sKeys.put("layout/include_layout_buttons_outlined_0", R.layout.cn);
      sKeys.put("layout/include_lyrics_edit_bar_0", R.layout.co);
      sKeys.put("layout/include_tag_editor_cover_0", R.layout.cp);
      sKeys.put("layout/item_album_cover_0", R.layout.cr);
      sKeys.put("layout/item_album_detail_artist_0", R.layout.cs);
      sKeys.put("layout/item_disc_seperator_0", R.layout.d5);
      sKeys.put("layout/item_expandable_text_0", R.layout.d7);
      sKeys.put("layout/item_file_0", R.layout.d8);
      sKeys.put("layout/item_grid_0", R.layout.d_);
      sKeys.put("layout/item_license_0", R.layout.db);
      sKeys.put("layout/item_list_0", R.layout.dc);
      sKeys.put("layout/item_lyric_player_0", R.layout.dd);
      sKeys.put("layout/item_material_you_theme_tile_0", R.layout.df);
      sKeys.put("layout/item_mini_player_0", R.layout.dj);
      sKeys.put("layout/item_more_albums_0", R.layout.dk);
      sKeys.put("layout/item_now_playing_theme_0", R.layout.dl);
      sKeys.put("layout/item_playlist_list_header_0", R.layout.dn);
      sKeys.put("layout/item_search_section_header_0", R.layout.e0);
      sKeys.put("layout/item_see_all_header_0", R.layout.e2);
      sKeys.put("layout/item_select_artist_0", R.layout.e3);
      sKeys.put("layout/item_select_genre_0", R.layout.e4);
      sKeys.put("layout/item_sort_header_0", R.layout.ea);
      sKeys.put("layout/item_support_0", R.layout.ed);
      sKeys.put("layout/item_top_album_carousel_0", R.layout.ef);
      sKeys.put("layout/item_track_2_0", R.layout.eg);
      sKeys.put("layout/layout_breadcrumb_0", R.layout.ej);
      sKeys.put("layout/layout_contextual_toolbar_2_0", R.layout.em);
      sKeys.put("layout/layout_edit_image_0", R.layout.ep);
      // layout_empty_state pairs its two tags on R.layout.eq, the layout whose binding accepts a
      // view array.
      sKeys.put("layout/layout_empty_state_0", R.layout.eq);
      sKeys.put("layout-land/layout_empty_state_0", R.layout.eq);
      sKeys.put("layout/layout_eq_autoeq_card_0", R.layout.er);
      sKeys.put("layout/layout_eq_extras_0", R.layout.es);
      sKeys.put("layout/layout_eq_surface_0", R.layout.et);
      sKeys.put("layout/layout_eq_title_block_0", R.layout.eu);
      sKeys.put("layout/layout_equalizer_toolbar_0", R.layout.ev);
      sKeys.put("layout/layout_expandable_search_view_0", R.layout.ew);
      sKeys.put("layout/layout_links_0", R.layout.ex);
      sKeys.put("layout/layout_navigation_footer_0", R.layout.ez);
      sKeys.put("layout/layout_no_lyrics_found_0", R.layout.f0);
      sKeys.put("layout/layout_now_playing_header_0", R.layout.f3);
      sKeys.put("layout/layout_playback_controls_md3_0", R.layout.f5);
      sKeys.put("layout/layout_preference_with_slider_0", R.layout.f6);
      sKeys.put("layout/layout_volume_bar_0", R.layout.f9);
      sKeys.put("layout/material_you_theme_page_0", R.layout.fu);
      sKeys.put("layout/search_chip_layout_0", R.layout.hp);
      sKeys.put("layout/shortcuts_row_0", R.layout.ht);
      sKeys.put("layout/smart_playlist_tile_item_0", R.layout.hu);
      sKeys.put("layout/view_updated_songs_info_0", R.layout.ih);
      sKeys.put("layout/viewstub_contextual_toolbar_2_0", R.layout.ii);
      sKeys.put("layout/viewstub_speedial_0", R.layout.im);
    }
  }

  // Names of the binding variables, by BR id.
  private static class InnerBrLookup {
    /**
     * Sized for its three entries. Each key is a BR field and each value is that field's own name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // _all is stored like the other two, so convertBrIdToString(BR._all) returns _all.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.searchInfo, "searchInfo");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
