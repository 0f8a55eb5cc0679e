/*
 * Chooses and constructs the data-binding object for a layout of this module from two inputs: a
 * layout id and the tag found on the inflated root view. A request first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns the layout id into a small number. The root's tag is then
 * read, and one of two switch methods compares it with fixed strings before calling a binding
 * constructor. A second getDataBinder overload serves the two layouts whose bindings take an array
 * of roots. getLayoutId works in the other direction, from a tag back to a layout id, through the
 * nested table InnerLayoutIdLookup. Static initializers fill both tables, and nothing in the code
 * writes to them afterwards.
 */
package com.pelvefen.music;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.databinding.AboutActivityBinding;
import com.pelvefen.music.databinding.ActivityHomeBinding;
import com.pelvefen.music.databinding.AddSongsToPlaylistDialogBinding;
import com.pelvefen.music.databinding.AlbumCoverGradientItemBinding;
import com.pelvefen.music.databinding.AlbumDetailActivityBinding;
import com.pelvefen.music.databinding.AlbumDetailArtistItemBinding;
import com.pelvefen.music.databinding.AlbumDetailLandscapeActivityBinding;
import com.pelvefen.music.databinding.AlbumGridItemBinding;
import com.pelvefen.music.databinding.AlbumListItemBinding;
import com.pelvefen.music.databinding.AlbumTagEditorActivityBinding;
import com.pelvefen.music.databinding.AlbumTagEditorLandscapeActivityBinding;
import com.pelvefen.music.databinding.AlbumTagEditorSecondaryActivityBinding;
import com.pelvefen.music.databinding.ArtistDetailActivityBinding;
import com.pelvefen.music.databinding.ArtistItemBinding;
import com.pelvefen.music.databinding.ArtistListItemBinding;
import com.pelvefen.music.databinding.BandsLayoutBinding;
import com.pelvefen.music.databinding.BlacklistDialogBinding;
import com.pelvefen.music.databinding.BottomNavBinding;
import com.pelvefen.music.databinding.BottomSheetOptionsActivityBinding;
import com.pelvefen.music.databinding.CardSupportItemBinding;
import com.pelvefen.music.databinding.Contributor2LayoutBinding;
import com.pelvefen.music.databinding.ContributorLayoutBinding;
import com.pelvefen.music.databinding.ContributorLinksLayoutBinding;
import com.pelvefen.music.databinding.CreatePlaylistDialogBinding;
import com.pelvefen.music.databinding.CrollerLayoutBinding;
import com.pelvefen.music.databinding.DeletePlaylistDialogBinding2;
import com.pelvefen.music.databinding.DialogBinding;
import com.pelvefen.music.databinding.DialogBinding2;
import com.pelvefen.music.databinding.DialogBinding3;
import com.pelvefen.music.databinding.DonateActivityBinding;
import com.pelvefen.music.databinding.DonateLandscapeActivityBinding;
import com.pelvefen.music.databinding.DonateLayoutBinding;
import com.pelvefen.music.databinding.DonateViewBinding;
import com.pelvefen.music.databinding.DrawerItemBinding;
import com.pelvefen.music.databinding.DrawerMenuBinding;
import com.pelvefen.music.databinding.DuplicateSongDialogBinding;
import com.pelvefen.music.databinding.EditLyricsSecondaryActivityBinding;
import com.pelvefen.music.databinding.EditLyricsSecondaryLandscapeActivityBinding;
import com.pelvefen.music.databinding.EditTagsDialogBinding;
import com.pelvefen.music.databinding.EmptyStateLandscapeLayoutBinding;
import com.pelvefen.music.databinding.EmptyStateLayoutBinding;
import com.pelvefen.music.databinding.EqualizerBinding;
import com.pelvefen.music.databinding.EqualizerBinding2;
import com.pelvefen.music.databinding.ExpandableTextItemBinding;
import com.pelvefen.music.databinding.ExternalPlaylistDialogBinding2;
import com.pelvefen.music.databinding.FavoriteHomeItemBinding;
import com.pelvefen.music.databinding.FavoriteItemBinding;
import com.pelvefen.music.databinding.FileItemBinding;
import com.pelvefen.music.databinding.FolderActivityBinding;
import com.pelvefen.music.databinding.FragmentAboutBinding;
import com.pelvefen.music.databinding.HorizontalScrollSelectorLayoutBinding;
import com.pelvefen.music.databinding.ImportingPlaylistDialogBinding;
import com.pelvefen.music.databinding.LibraryBaseFragmentBinding;
import com.pelvefen.music.databinding.LinksLayoutBinding;
import com.pelvefen.music.databinding.ListActivityBinding;
import com.pelvefen.music.databinding.ListSectionBinding;
import com.pelvefen.music.databinding.ListWithTitleBindingImpl;
import com.pelvefen.music.databinding.LyricsLayoutBinding;
import com.pelvefen.music.databinding.MainActivityBinding2;
import com.pelvefen.music.databinding.MainActivityBindingImpl;
import com.pelvefen.music.databinding.MainContentBindingImpl;
import com.pelvefen.music.databinding.MiniPlayerFragmentBinding;
import com.pelvefen.music.databinding.NoLyricsFoundLayoutBinding;
import com.pelvefen.music.databinding.PlaybackProgressBinding;
import com.pelvefen.music.databinding.PlayerBottomControlsFragmentBinding;
import com.pelvefen.music.databinding.PlayerControlsFragmentBinding;
import com.pelvefen.music.databinding.PlayerControlsWithVolumeFragmentBinding;
import com.pelvefen.music.databinding.PlayerFragmentBinding;
import com.pelvefen.music.databinding.PlayerGradientFragmentBinding;
import com.pelvefen.music.databinding.PlayerGradientLandscapeFragmentBinding;
import com.pelvefen.music.databinding.PlayerLandscapeFragmentBinding;
import com.pelvefen.music.databinding.PlayerSheetFragmentBinding;
import com.pelvefen.music.databinding.PlayerSheetIncludeBinding;
import com.pelvefen.music.databinding.PlaylistDetailLandscapeActivityBinding;
import com.pelvefen.music.databinding.PlaylistDetailTitleItemBinding;
import com.pelvefen.music.databinding.PlaylistFragmentBinding;
import com.pelvefen.music.databinding.PlaylistGridItemBinding;
import com.pelvefen.music.databinding.PlaylistImageItemBinding;
import com.pelvefen.music.databinding.PlaylistInfoBindingImpl;
import com.pelvefen.music.databinding.PlaylistTrackItemBinding;
import com.pelvefen.music.databinding.PreferenceLayoutBinding;
import com.pelvefen.music.databinding.QueueCurrentSongItemBinding;
import com.pelvefen.music.databinding.QueueSecondaryActivityBinding;
import com.pelvefen.music.databinding.QueueSecondaryLandscapeActivityBinding;
import com.pelvefen.music.databinding.QueueSongItemBinding;
import com.pelvefen.music.databinding.RecentAlbumsHomeItemBinding;
import com.pelvefen.music.databinding.RecentArtistHomeItemBinding;
import com.pelvefen.music.databinding.RecentSongsHomeItemBinding;
import com.pelvefen.music.databinding.RenamePlaylistDialogBinding;
import com.pelvefen.music.databinding.ReplayGainPreampDialogBinding;
import com.pelvefen.music.databinding.ScanningFilesLayoutBinding;
import com.pelvefen.music.databinding.SearchBinding;
import com.pelvefen.music.databinding.SearchChipLayoutBinding;
import com.pelvefen.music.databinding.SearchSectionHeaderItemBinding;
import com.pelvefen.music.databinding.SecondaryContextualToolbarLayoutBinding;
import com.pelvefen.music.databinding.SettingsActivityBinding;
import com.pelvefen.music.databinding.ShareSongDialogBinding;
import com.pelvefen.music.databinding.ShortcutsRowBinding;
import com.pelvefen.music.databinding.SingleChoiceDialogBinding;
import com.pelvefen.music.databinding.SleepTimerSettingsDialogBinding;
import com.pelvefen.music.databinding.SliderPreferenceLayoutBinding;
import com.pelvefen.music.databinding.SongDetailsBindingImpl;
import com.pelvefen.music.databinding.SongDetailsDialogBinding2;
import com.pelvefen.music.databinding.SortControlsBindingImpl;
import com.pelvefen.music.databinding.SquareCoverBinding;
import com.pelvefen.music.databinding.ToolbarBinding;
import com.pelvefen.music.databinding.TrackItemBinding2;
import com.pelvefen.music.databinding.VolumeFragmentBinding;
import com.pelvefen.music.databinding.WebSearchSaveBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Each layout id is first turned
 * into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag then picks among
 * that layout's resource variants, "layout/..." for the default and "layout-land/..." for
 * landscape. The matching binding is constructed directly, with no reflection.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 98 with no gaps. 0 is never used, because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads a 0 as "not a layout of this
   * table". An id's value also decides which group method builds its binding (see getDataBinder),
   * so renumbering a constant can move it into the other group.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Two root variants of one layout share this internal id. createFirstGroupBinding tells them
   * apart by the default or landscape tag. InnerLayoutIdLookup maps both of those tags back to the
   * same R.layout.a3 key, so a round trip through getLayoutId and getDataBinder ends in this one
   * case.
   */
  private static final int LAYOUT_ACTIVITYALBUMDETAIL = 2;

  /**
   * Separate from LAYOUT_ACTIVITYALBUMTAGEDITOR2 below, even though the two names differ only by a
   * trailing 2. Each has its own R.layout key, tag and case. Swapping the two values in the static
   * block would send each layout's root to the other layout's case, where its tag matches nothing
   * and the case throws.
   */
  private static final int LAYOUT_ACTIVITYALBUMTAGEDITOR = 3;

  private static final int LAYOUT_ACTIVITYALBUMTAGEDITOR2 = 4;

  private static final int LAYOUT_ACTIVITYARTISTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYBOTTOMSHEETOPTIONS = 6;

  private static final int LAYOUT_ACTIVITYDONATE = 7;

  private static final int LAYOUT_ACTIVITYEDITLYRICS2 = 8;

  private static final int LAYOUT_ACTIVITYEQUALIZER = 9;

  private static final int LAYOUT_ACTIVITYFOLDER = 10;

  private static final int LAYOUT_ACTIVITYLIST = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPLAYLISTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYQUEUE = 14;

  private static final int LAYOUT_ACTIVITYQUEUE2 = 15;

  private static final int LAYOUT_ACTIVITYSETTINGS = 16;

  private static final int LAYOUT_BOTTOMNAV = 17;

  private static final int LAYOUT_BOTTOMSHEETMENUHEADER = 18;

  private static final int LAYOUT_DIALOGADDSONGSTOPLAYLIST = 19;

  private static final int LAYOUT_DIALOGBLACKLIST = 20;

  private static final int LAYOUT_DIALOGCREATEPLAYLIST = 21;

  private static final int LAYOUT_DIALOGDELETEPLAYLIST = 22;

  private static final int LAYOUT_DIALOGDELETESONGS = 23;

  private static final int LAYOUT_DIALOGDUPLICATESONG = 24;

  private static final int LAYOUT_DIALOGEDITTAGS = 25;

  private static final int LAYOUT_DIALOGEXTERNALPLAYLIST = 26;

  private static final int LAYOUT_DIALOGIMPORTINGPLAYLIST = 27;

  private static final int LAYOUT_DIALOGRENAMEPLAYLIST = 28;

  private static final int LAYOUT_DIALOGREPLAYGAINPREAMP = 29;

  private static final int LAYOUT_DIALOGSHARESONG = 30;

  private static final int LAYOUT_DIALOGSIMPLEYESNO = 31;

  private static final int LAYOUT_DIALOGSINGLECHOICE = 32;

  private static final int LAYOUT_DIALOGSLEEPTIMERSETTINGS = 33;

  private static final int LAYOUT_DIALOGSLEEPTIMERSTATUS = 34;

  private static final int LAYOUT_DIALOGSONGDETAILS = 35;

  private static final int LAYOUT_DONATEVIEW = 36;

  private static final int LAYOUT_FRAGMENTDRAWER = 37;

  private static final int LAYOUT_FRAGMENTLIBRARYBASE = 38;

  private static final int LAYOUT_FRAGMENTMINIPLAYER = 39;

  private static final int LAYOUT_FRAGMENTPLAYER = 40;

  private static final int LAYOUT_FRAGMENTPLAYERBOTTOMCONTROLS = 41;

  private static final int LAYOUT_FRAGMENTPLAYERCONTROLS = 42;

  private static final int LAYOUT_FRAGMENTPLAYERCONTROLSWITHVOLUME = 43;

  private static final int LAYOUT_FRAGMENTPLAYERGRADIENT = 44;

  private static final int LAYOUT_FRAGMENTPLAYERSEEKBAR = 45;

  private static final int LAYOUT_FRAGMENTPLAYERSHEET = 46;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 47;

  private static final int LAYOUT_FRAGMENTSEARCH = 48;

  /**
   * Ids 1 through 49 and LAYOUT_HOMEFAVORITEITEM below make up the 50 cases of
   * createFirstGroupBinding. Inserting a new constant anywhere before 50 would push
   * LAYOUT_HOMEFAVORITEITEM to 51, and its case would then have to move to the second group
   * method.
   */
  private static final int LAYOUT_FRAGMENTVOLUME = 49;

  /**
   * Last id of the first group: (50 - 1) / 50 = 0, so its case must stay in
   * createFirstGroupBinding.
   */
  private static final int LAYOUT_HOMEFAVORITEITEM = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, so this and every later case must be in
   * createSecondGroupBinding.
   */
  private static final int LAYOUT_HOMELISTITEM = 51;

  private static final int LAYOUT_HOMERECENTALBUMSITEM = 52;

  private static final int LAYOUT_HOMERECENTARTISTITEM = 53;

  private static final int LAYOUT_HOMERECENTSONGSITEM = 54;

  private static final int LAYOUT_INCLUDELYRICSEDITBAR = 55;

  private static final int LAYOUT_INCLUDEPLAYERSHEET = 56;

  private static final int LAYOUT_ITEMALBUMCOVER = 57;

  private static final int LAYOUT_ITEMALBUMCOVERGRADIENT = 58;

  private static final int LAYOUT_ITEMALBUMDETAILARTIST = 59;

  private static final int LAYOUT_ITEMALBUMGRID = 60;

  private static final int LAYOUT_ITEMALBUMLIST = 61;

  private static final int LAYOUT_ITEMARTIST = 62;

  private static final int LAYOUT_ITEMARTISTLIST = 63;

  private static final int LAYOUT_ITEMCARDSUPPORT = 64;

  private static final int LAYOUT_ITEMDRAWER = 65;

  private static final int LAYOUT_ITEMEXPANDABLETEXT = 66;

  private static final int LAYOUT_ITEMFILE = 67;

  private static final int LAYOUT_ITEMMOREALBUMS = 68;

  private static final int LAYOUT_ITEMPLAYLIST = 69;

  private static final int LAYOUT_ITEMPLAYLISTDETAILTITLE = 70;

  private static final int LAYOUT_ITEMPLAYLISTGRID = 71;

  private static final int LAYOUT_ITEMPLAYLISTIMAGE = 72;

  private static final int LAYOUT_ITEMPLAYLISTTRACK = 73;

  private static final int LAYOUT_ITEMQUEUECURRENTSONG = 74;

  private static final int LAYOUT_ITEMQUEUESONG = 75;

  private static final int LAYOUT_ITEMSEARCHSECTIONHEADER = 76;

  private static final int LAYOUT_ITEMSORTHEADER = 77;

  private static final int LAYOUT_ITEMSUPPORT = 78;

  private static final int LAYOUT_ITEMTRACK = 79;

  private static final int LAYOUT_LAYOUTCONTRIBUTOR = 80;

  private static final int LAYOUT_LAYOUTCONTRIBUTOR2 = 81;

  private static final int LAYOUT_LAYOUTBANDS = 82;

  private static final int LAYOUT_LAYOUTCONTEXTUALTOOLBAR = 83;

  private static final int LAYOUT_LAYOUTCONTEXTUALTOOLBAR2 = 84;

  private static final int LAYOUT_LAYOUTCROLLER = 85;

  private static final int LAYOUT_LAYOUTDONATE = 86;

  private static final int LAYOUT_LAYOUTDRAWERHEADER = 87;

  /**
   * Handled in two places, createSecondGroupBinding and the View[] getDataBinder. Both switches
   * use the constant by name, so renumbering it needs no edit in either one. Its entry in the
   * static block, however, uses a literal key rather than an R.layout field.
   */
  private static final int LAYOUT_LAYOUTEMPTYSTATE = 88;

  private static final int LAYOUT_LAYOUTHORIZONTALSCROLLSELECTOR = 89;

  private static final int LAYOUT_LAYOUTLINKS = 90;

  private static final int LAYOUT_LAYOUTLINKSCONTRIBUTOR = 91;

  private static final int LAYOUT_LAYOUTLYRICS = 92;

  private static final int LAYOUT_LAYOUTNOLYRICSFOUND = 93;

  /**
   * The other id that both getDataBinder overloads handle. Unlike LAYOUT_LAYOUTEMPTYSTATE it has a
   * single variant, so each path accepts only the default tag and throws on a landscape one.
   */
  private static final int LAYOUT_LAYOUTPREFERENCE = 94;

  private static final int LAYOUT_LAYOUTPREFERENCEWITHSLIDER = 95;

  private static final int LAYOUT_LAYOUTSCANNINGFILES = 96;

  private static final int LAYOUT_SEARCHCHIPLAYOUT = 97;

  /**
   * Highest internal id. Ids up to 100 still map to group 0 or 1. An id of 101 would give (101 -
   * 1) / 50 = 2, which has no case in getDataBinder.
   */
  private static final int LAYOUT_SHORTCUTSROW = 98;

  /**
   * Keys are layout resource ids and values are the internal ids above. The initial capacity of 98
   * equals the number of entries put below; adding entries only makes the array grow. put on a key
   * already present replaces the value, so each layout id must appear once or the later line wins.
   * One entry uses a literal int key instead of an R.layout field. That value does not follow
   * changes to the resource ids, so it must be kept equal to the layout's id by hand.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

  static {
    // The static block runs once when the class loads, so the table is full before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a2, LAYOUT_ACTIVITYABOUT);
    // Example: a request with the R.layout.a3 key reads 2 here. That gives group (2 - 1) / 50 = 0,
    // and the LAYOUT_ACTIVITYALBUMDETAIL case then picks between the two album detail bindings by
    // tag. Lookups go by key, so the order of these puts has no effect on any result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a3, LAYOUT_ACTIVITYALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4, LAYOUT_ACTIVITYALBUMTAGEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a5, LAYOUT_ACTIVITYALBUMTAGEDITOR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a6, LAYOUT_ACTIVITYARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a7, LAYOUT_ACTIVITYBOTTOMSHEETOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a8, LAYOUT_ACTIVITYDONATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a9, LAYOUT_ACTIVITYEDITLYRICS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa, LAYOUT_ACTIVITYFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ab, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad, LAYOUT_ACTIVITYPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ae, LAYOUT_ACTIVITYQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, LAYOUT_ACTIVITYQUEUE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ag, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ah, LAYOUT_BOTTOMNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aj, LAYOUT_BOTTOMSHEETMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b9, LAYOUT_DIALOGADDSONGSTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b_, LAYOUT_DIALOGBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ba, LAYOUT_DIALOGCREATEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bb, LAYOUT_DIALOGDELETEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bc, LAYOUT_DIALOGDELETESONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bd, LAYOUT_DIALOGDUPLICATESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.be, LAYOUT_DIALOGEDITTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf, LAYOUT_DIALOGEXTERNALPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bg, LAYOUT_DIALOGIMPORTINGPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bh, LAYOUT_DIALOGRENAMEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bi, LAYOUT_DIALOGREPLAYGAINPREAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bj, LAYOUT_DIALOGSHARESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk, LAYOUT_DIALOGSIMPLEYESNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bl, LAYOUT_DIALOGSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm, LAYOUT_DIALOGSLEEPTIMERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bn, LAYOUT_DIALOGSLEEPTIMERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bo, LAYOUT_DIALOGSONGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp, LAYOUT_DONATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.br, LAYOUT_FRAGMENTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs, LAYOUT_FRAGMENTLIBRARYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt, LAYOUT_FRAGMENTMINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bu, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bv, LAYOUT_FRAGMENTPLAYERBOTTOMCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bw, LAYOUT_FRAGMENTPLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bx, LAYOUT_FRAGMENTPLAYERCONTROLSWITHVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.by, LAYOUT_FRAGMENTPLAYERGRADIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bz, LAYOUT_FRAGMENTPLAYERSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c0, LAYOUT_FRAGMENTPLAYERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c1, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c2, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c3, LAYOUT_FRAGMENTVOLUME);
    // This entry and the next straddle the group split. Value 50 still goes to
    // createFirstGroupBinding, and value 51 goes to createSecondGroupBinding. The value stored
    // here decides the group, not the key and not the position of the line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c5, LAYOUT_HOMEFAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c6, LAYOUT_HOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c7, LAYOUT_HOMERECENTALBUMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c8, LAYOUT_HOMERECENTARTISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c9, LAYOUT_HOMERECENTSONGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ca, LAYOUT_INCLUDELYRICSEDITBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cb, LAYOUT_INCLUDEPLAYERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc, LAYOUT_ITEMALBUMCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd, LAYOUT_ITEMALBUMCOVERGRADIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ce, LAYOUT_ITEMALBUMDETAILARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cf, LAYOUT_ITEMALBUMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cg, LAYOUT_ITEMALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ch, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ck, LAYOUT_ITEMARTISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cm, LAYOUT_ITEMCARDSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cp, LAYOUT_ITEMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs, LAYOUT_ITEMEXPANDABLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cv, LAYOUT_ITEMMOREALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cw, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cx, LAYOUT_ITEMPLAYLISTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cy, LAYOUT_ITEMPLAYLISTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cz, LAYOUT_ITEMPLAYLISTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d0, LAYOUT_ITEMPLAYLISTTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d2, LAYOUT_ITEMQUEUECURRENTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d5, LAYOUT_ITEMQUEUESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d7, LAYOUT_ITEMSEARCHSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.da, LAYOUT_ITEMSORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db, LAYOUT_ITEMSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dd, LAYOUT_ITEMTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.de, LAYOUT_LAYOUTCONTRIBUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df, LAYOUT_LAYOUTCONTRIBUTOR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dh, LAYOUT_LAYOUTBANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dj, LAYOUT_LAYOUTCONTEXTUALTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dk, LAYOUT_LAYOUTCONTEXTUALTOOLBAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl, LAYOUT_LAYOUTCROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm, LAYOUT_LAYOUTDONATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dn, LAYOUT_LAYOUTDRAWERHEADER);
    // layout_empty_state
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558562, LAYOUT_LAYOUTEMPTYSTATE);
    // R.layout fields resume after the single literal key above. That literal must equal the one
    // given for both empty-state tags in InnerLayoutIdLookup. Otherwise getLayoutId would return
    // an id that this table does not hold, and getDataBinder would return null for those roots.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dq, LAYOUT_LAYOUTHORIZONTALSCROLLSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dr, LAYOUT_LAYOUTLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds, LAYOUT_LAYOUTLINKSCONTRIBUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dt, LAYOUT_LAYOUTLYRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.du, LAYOUT_LAYOUTNOLYRICSFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e0, LAYOUT_LAYOUTPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e1, LAYOUT_LAYOUTPREFERENCEWITHSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e2, LAYOUT_LAYOUTSCANNINGFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g_, LAYOUT_SEARCHCHIPLAYOUT);
    // Last entry, value 98. A layout added after it would take 99, which still lands in group (99
    // - 1) / 50 = 1, so its case would belong in createSecondGroupBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd, LAYOUT_SHORTCUTSROW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag strings of
   * its layout and throws IllegalArgumentException with the received tag otherwise. The method
   * returns null only for an id outside its range, and getDataBinder never passes one.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The case labels are the named constants. Java rejects two case labels with the same constant
    // value in one switch, so a numbering clash among the constants of this group shows up as a
    // compile error, not as a wrong binding at run time.
    switch(internalId) {
      // Trace: the R.layout.a2 key gives internal id 1, group 0 and this case. The tag
      // "layout/activity_about_0" builds AboutActivityBinding. Any other tag throws, including a
      // landscape tag, because this case has no landscape test.
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is on the left and the test is plain equals, so a tag that is not an equal
        // String never matches. Such a tag ends in the exception below, where string concatenation
        // prints it.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutActivityBinding(bindingComponent, view);
        }
        // The message names the layout and appends the received tag. A root whose tag belongs to
        // another layout, such as "layout/fragment_player_0" arriving with the R.layout.a2 key, is
        // reported here with that other tag. Matching goes by tag string alone and never by the
        // view's type.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUMDETAIL: {
        if ("layout/activity_album_detail_0".equals(tag)) {
          return new AlbumDetailActivityBinding(bindingComponent, view);
        }
        // Two tags are accepted here because the default and landscape variants of one layout
        // share a single layout id and internal id. Only the root tag tells them apart, and each
        // variant has its own binding class.
        if ("layout-land/activity_album_detail_0".equals(tag)) {
          return new AlbumDetailLandscapeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
      }
      // Both tags accepted below are also keys in InnerLayoutIdLookup, each mapping to
      // R.layout.a4. getLayoutId followed by getDataBinder on the same root therefore lands back
      // in this case, whichever variant was inflated.
      case  LAYOUT_ACTIVITYALBUMTAGEDITOR: {
        if ("layout/activity_album_tag_editor_0".equals(tag)) {
          return new AlbumTagEditorActivityBinding(bindingComponent, view);
        }
        if ("layout-land/activity_album_tag_editor_0".equals(tag)) {
          return new AlbumTagEditorLandscapeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_tag_editor is invalid. Received: " + tag);
      }
      // The layout name already ends in _2, so its tag carries _2 followed by the same _0 suffix
      // that every tag in this mapper has. A tag without the final _0 matches nothing. This case
      // has no landscape test.
      case  LAYOUT_ACTIVITYALBUMTAGEDITOR2: {
        if ("layout/activity_album_tag_editor_2_0".equals(tag)) {
          return new AlbumTagEditorSecondaryActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_tag_editor_2 is invalid. Received: " + tag);
      }
      // Each of the two variants returns a different class. Code that receives the binding from
      // this case must check or know the orientation before casting, because the declared return
      // type is only ViewDataBinding.
      case  LAYOUT_ACTIVITYARTISTDETAIL: {
        if ("layout/activity_artist_detail_0".equals(tag)) {
          return new ArtistDetailActivityBinding(bindingComponent, view);
        }
        if ("layout-land/activity_artist_detail_0".equals(tag)) {
          return new ActivityHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOTTOMSHEETOPTIONS: {
        if ("layout/activity_bottom_sheet_options_0".equals(tag)) {
          return new BottomSheetOptionsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_sheet_options is invalid. Received: " + tag);
      }
      // Works like id 5 above: two exact tags, two binding classes, and the default tag tested
      // first. A cast to the default binding class fails for a root inflated from the landscape
      // variant.
      case  LAYOUT_ACTIVITYDONATE: {
        if ("layout/activity_donate_0".equals(tag)) {
          return new DonateActivityBinding(bindingComponent, view);
        }
        if ("layout-land/activity_donate_0".equals(tag)) {
          return new DonateLandscapeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITLYRICS2: {
        if ("layout/activity_edit_lyrics_2_0".equals(tag)) {
          return new EditLyricsSecondaryActivityBinding(bindingComponent, view);
        }
        if ("layout-land/activity_edit_lyrics_2_0".equals(tag)) {
          return new EditLyricsSecondaryLandscapeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_lyrics_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUALIZER: {
        // Here the landscape tag is tested first, as in a few other cases. Each test is an exact
        // match against a different string, so swapping the two checks changes nothing.
        if ("layout-land/activity_equalizer_0".equals(tag)) {
          return new EqualizerBinding(bindingComponent, view);
        }
        if ("layout/activity_equalizer_0".equals(tag)) {
          return new EqualizerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLDER: {
        if ("layout/activity_folder_0".equals(tag)) {
          return new FolderActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIST: {
        if ("layout/activity_list_0".equals(tag)) {
          return new ListActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
      }
      // Only the default variant is accepted for this layout. A landscape tag here ends in the
      // exception, not in a fallback to the default binding.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYLISTDETAIL: {
        if ("layout-land/activity_playlist_detail_0".equals(tag)) {
          return new PlaylistDetailLandscapeActivityBinding(bindingComponent, view);
        }
        if ("layout/activity_playlist_detail_0".equals(tag)) {
          return new MainContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_playlist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUEUE: {
        if ("layout/activity_queue_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUEUE2: {
        if ("layout-land/activity_queue_2_0".equals(tag)) {
          return new QueueSecondaryLandscapeActivityBinding(bindingComponent, view);
        }
        if ("layout/activity_queue_2_0".equals(tag)) {
          return new QueueSecondaryActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_queue_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAV: {
        if ("layout/bottom_nav_0".equals(tag)) {
          return new BottomNavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav is invalid. Received: " + tag);
      }
      // This case accepts only the default tag of bottom_sheet_menu_header. A root tagged for any
      // other layout throws here, even when the binding class built for that other layout is the
      // same one.
      case  LAYOUT_BOTTOMSHEETMENUHEADER: {
        if ("layout/bottom_sheet_menu_header_0".equals(tag)) {
          return new FavoriteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_menu_header is invalid. Received: " + tag);
      }
      // Cases for ids 19 to 35, this one through LAYOUT_DIALOGSONGDETAILS, each accept exactly one
      // default tag and have no landscape test. A root inflated for any of these layouts must
      // carry its "layout/..._0" tag, or the case throws.
      case  LAYOUT_DIALOGADDSONGSTOPLAYLIST: {
        if ("layout/dialog_add_songs_to_playlist_0".equals(tag)) {
          return new AddSongsToPlaylistDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_songs_to_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLACKLIST: {
        if ("layout/dialog_blacklist_0".equals(tag)) {
          return new BlacklistDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blacklist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEPLAYLIST: {
        if ("layout/dialog_create_playlist_0".equals(tag)) {
          return new CreatePlaylistDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEPLAYLIST: {
        if ("layout/dialog_delete_playlist_0".equals(tag)) {
          return new DeletePlaylistDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETESONGS: {
        if ("layout/dialog_delete_songs_0".equals(tag)) {
          return new DialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_songs is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDUPLICATESONG: {
        if ("layout/dialog_duplicate_song_0".equals(tag)) {
          return new DuplicateSongDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_duplicate_song is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITTAGS: {
        if ("layout/dialog_edit_tags_0".equals(tag)) {
          return new EditTagsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXTERNALPLAYLIST: {
        if ("layout/dialog_external_playlist_0".equals(tag)) {
          return new ExternalPlaylistDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_external_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPORTINGPLAYLIST: {
        if ("layout/dialog_importing_playlist_0".equals(tag)) {
          return new ImportingPlaylistDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_importing_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENAMEPLAYLIST: {
        if ("layout/dialog_rename_playlist_0".equals(tag)) {
          return new RenamePlaylistDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename_playlist is invalid. Received: " + tag);
      }
      // The tag writes replaygain as one lower-case word. String.equals is case-sensitive, so any
      // other spelling or capitalisation ends in the exception below.
      case  LAYOUT_DIALOGREPLAYGAINPREAMP: {
        if ("layout/dialog_replaygain_preamp_0".equals(tag)) {
          return new ReplayGainPreampDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_replaygain_preamp is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARESONG: {
        if ("layout/dialog_share_song_0".equals(tag)) {
          return new ShareSongDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_song is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLEYESNO: {
        if ("layout/dialog_simple_yes_no_0".equals(tag)) {
          return new DialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple_yes_no is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSINGLECHOICE: {
        if ("layout/dialog_single_choice_0".equals(tag)) {
          return new SingleChoiceDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSLEEPTIMERSETTINGS: {
        if ("layout/dialog_sleep_timer_settings_0".equals(tag)) {
          return new SleepTimerSettingsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sleep_timer_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSLEEPTIMERSTATUS: {
        if ("layout/dialog_sleep_timer_status_0".equals(tag)) {
          return new DialogBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sleep_timer_status is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSONGDETAILS: {
        if ("layout/dialog_song_details_0".equals(tag)) {
          return new SongDetailsDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_song_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DONATEVIEW: {
        if ("layout/donate_view_0".equals(tag)) {
          return new DonateViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for donate_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWER: {
        if ("layout/fragment_drawer_0".equals(tag)) {
          return new DrawerMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYBASE: {
        if ("layout/fragment_library_base_0".equals(tag)) {
          return new LibraryBaseFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINIPLAYER: {
        if ("layout/fragment_mini_player_0".equals(tag)) {
          return new MiniPlayerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mini_player is invalid. Received: " + tag);
      }
      // Id 40 has two variants, and both of its tags map back to R.layout.bu in
      // InnerLayoutIdLookup. A landscape root gets PlayerLandscapeFragmentBinding and a default
      // root gets PlayerFragmentBinding. These are two different classes behind the same return
      // type.
      case  LAYOUT_FRAGMENTPLAYER: {
        if ("layout-land/fragment_player_0".equals(tag)) {
          return new PlayerLandscapeFragmentBinding(bindingComponent, view);
        }
        if ("layout/fragment_player_0".equals(tag)) {
          return new PlayerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      // Ids 41 to 43 each accept one default tag. The landscape variants that ids 40 and 44 have
      // do not extend to these layouts, so a landscape tag here throws.
      case  LAYOUT_FRAGMENTPLAYERBOTTOMCONTROLS: {
        if ("layout/fragment_player_bottom_controls_0".equals(tag)) {
          return new PlayerBottomControlsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_bottom_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERCONTROLS: {
        if ("layout/fragment_player_controls_0".equals(tag)) {
          return new PlayerControlsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERCONTROLSWITHVOLUME: {
        if ("layout/fragment_player_controls_with_volume_0".equals(tag)) {
          return new PlayerControlsWithVolumeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_controls_with_volume is invalid. Received: " + tag);
      }
      // Id 44 follows the same landscape-first pattern as id 40. Adding a third variant would need
      // another exact test here and another InnerLayoutIdLookup key for the same R.layout.by
      // value.
      case  LAYOUT_FRAGMENTPLAYERGRADIENT: {
        if ("layout-land/fragment_player_gradient_0".equals(tag)) {
          return new PlayerGradientLandscapeFragmentBinding(bindingComponent, view);
        }
        if ("layout/fragment_player_gradient_0".equals(tag)) {
          return new PlayerGradientFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_gradient is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERSEEKBAR: {
        if ("layout/fragment_player_seekbar_0".equals(tag)) {
          return new PlaybackProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERSHEET: {
        if ("layout/fragment_player_sheet_0".equals(tag)) {
          return new PlayerSheetFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYLIST: {
        if ("layout/fragment_playlist_0".equals(tag)) {
          return new PlaylistFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOLUME: {
        if ("layout/fragment_volume_0".equals(tag)) {
          return new VolumeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
      }
      // Id 50 is the highest value this method handles, since (50 - 1) / 50 = 0. If the constant
      // became 51 without its case moving, getDataBinder would send it to
      // createSecondGroupBinding. There it would match no case, and null would come back instead
      // of a binding or an error.
      case  LAYOUT_HOMEFAVORITEITEM: {
        if ("layout/home_favorite_item_0".equals(tag)) {
          return new FavoriteHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_favorite_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, meaning outside 1 to 50. Every matching case
    // either returns or throws.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 98, with the same rule per case as the first group:
   * an exact tag match returns a binding, and anything else throws IllegalArgumentException.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Only constants 51 to 98 belong in this switch. A case with a smaller constant would compile
    // but never run, because getDataBinder sends ids 1 to 50 to createFirstGroupBinding.
    switch(internalId) {
      // Trace: the R.layout.c6 key gives internal id 51, and (51 - 1) / 50 = 1 selects this method
      // and this case. The tag "layout/home_list_item_0" then returns ListSectionBinding.
      case  LAYOUT_HOMELISTITEM: {
        if ("layout/home_list_item_0".equals(tag)) {
          return new ListSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_list_item is invalid. Received: " + tag);
      }
      // Of the 48 cases in this method, LAYOUT_LAYOUTEMPTYSTATE is the only one that accepts a
      // landscape tag. Every other case, from here to the end, accepts one default tag and throws
      // on anything else.
      case  LAYOUT_HOMERECENTALBUMSITEM: {
        if ("layout/home_recent_albums_item_0".equals(tag)) {
          return new RecentAlbumsHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_recent_albums_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECENTARTISTITEM: {
        if ("layout/home_recent_artist_item_0".equals(tag)) {
          return new RecentArtistHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_recent_artist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECENTSONGSITEM: {
        if ("layout/home_recent_songs_item_0".equals(tag)) {
          return new RecentSongsHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_recent_songs_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELYRICSEDITBAR: {
        if ("layout/include_lyrics_edit_bar_0".equals(tag)) {
          return new WebSearchSaveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_lyrics_edit_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPLAYERSHEET: {
        if ("layout/include_player_sheet_0".equals(tag)) {
          return new PlayerSheetIncludeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_player_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMCOVER: {
        if ("layout/item_album_cover_0".equals(tag)) {
          return new SquareCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_album_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMCOVERGRADIENT: {
        if ("layout/item_album_cover_gradient_0".equals(tag)) {
          return new AlbumCoverGradientItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_album_cover_gradient is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMDETAILARTIST: {
        if ("layout/item_album_detail_artist_0".equals(tag)) {
          return new AlbumDetailArtistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_album_detail_artist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMGRID: {
        if ("layout/item_album_grid_0".equals(tag)) {
          return new AlbumGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_album_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMLIST: {
        if ("layout/item_album_list_0".equals(tag)) {
          return new AlbumListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_album_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTIST: {
        if ("layout/item_artist_0".equals(tag)) {
          return new ArtistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTISTLIST: {
        if ("layout/item_artist_list_0".equals(tag)) {
          return new ArtistListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_artist_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDSUPPORT: {
        if ("layout/item_card_support_0".equals(tag)) {
          return new CardSupportItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWER: {
        if ("layout/item_drawer_0".equals(tag)) {
          return new DrawerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLETEXT: {
        if ("layout/item_expandable_text_0".equals(tag)) {
          return new ExpandableTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILE: {
        if ("layout/item_file_0".equals(tag)) {
          return new FileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREALBUMS: {
        if ("layout/item_more_albums_0".equals(tag)) {
          return new ListWithTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_more_albums is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLIST: {
        if ("layout/item_playlist_0".equals(tag)) {
          return new PlaylistInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLISTDETAILTITLE: {
        if ("layout/item_playlist_detail_title_0".equals(tag)) {
          return new PlaylistDetailTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_detail_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLISTGRID: {
        if ("layout/item_playlist_grid_0".equals(tag)) {
          return new PlaylistGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLISTIMAGE: {
        if ("layout/item_playlist_image_0".equals(tag)) {
          return new PlaylistImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYLISTTRACK: {
        if ("layout/item_playlist_track_0".equals(tag)) {
          return new PlaylistTrackItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_track is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUEUECURRENTSONG: {
        if ("layout/item_queue_current_song_0".equals(tag)) {
          return new QueueCurrentSongItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_queue_current_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUEUESONG: {
        if ("layout/item_queue_song_0".equals(tag)) {
          return new QueueSongItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_queue_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSECTIONHEADER: {
        if ("layout/item_search_section_header_0".equals(tag)) {
          return new SearchSectionHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSORTHEADER: {
        if ("layout/item_sort_header_0".equals(tag)) {
          return new SortControlsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sort_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPORT: {
        if ("layout/item_support_0".equals(tag)) {
          return new FragmentAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRACK: {
        if ("layout/item_track_0".equals(tag)) {
          return new TrackItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_track is invalid. Received: " + tag);
      }
      // Cases are found by constant value, not by their order in the source. LAYOUT_LAYOUTBANDS
      // (82) follows LAYOUT_LAYOUTCONTRIBUTOR2 (81), and it would behave the same if it were
      // placed anywhere else in this switch.
      case  LAYOUT_LAYOUTCONTRIBUTOR: {
        if ("layout/layout_contributor_0".equals(tag)) {
          return new ContributorLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contributor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTRIBUTOR2: {
        if ("layout/layout_contributor2_0".equals(tag)) {
          return new Contributor2LayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contributor2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANDS: {
        if ("layout/layout_bands_0".equals(tag)) {
          return new BandsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bands is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTEXTUALTOOLBAR: {
        if ("layout/layout_contextual_toolbar_0".equals(tag)) {
          return new ToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contextual_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTEXTUALTOOLBAR2: {
        if ("layout/layout_contextual_toolbar_2_0".equals(tag)) {
          return new SecondaryContextualToolbarLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contextual_toolbar_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCROLLER: {
        if ("layout/layout_croller_0".equals(tag)) {
          return new CrollerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_croller is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDONATE: {
        if ("layout/layout_donate_0".equals(tag)) {
          return new DonateLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_donate is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAWERHEADER: {
        if ("layout/layout_drawer_header_0".equals(tag)) {
          return new SongDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
      }
      // This layout is also handled by the View[] overload of getDataBinder. Both paths must
      // accept the same tags and build the same classes.
      case  LAYOUT_LAYOUTEMPTYSTATE: {
        if ("layout-land/layout_empty_state_0".equals(tag)) {
          // The binding classes of this layout take an array of root views, so the single view is
          // wrapped in a one-element array. The View[] overload passes the caller's full array to
          // the same classes instead.
          return new EmptyStateLandscapeLayoutBinding(bindingComponent, new View[]{view});
        }
        if ("layout/layout_empty_state_0".equals(tag)) {
          return new EmptyStateLayoutBinding(bindingComponent, new View[]{view});
        }
        // Only non-null tags get here, because getDataBinder throws on a missing tag before
        // calling this method. The message therefore always shows an actual tag value, never the
        // text null.
        throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHORIZONTALSCROLLSELECTOR: {
        if ("layout/layout_horizontal_scroll_selector_0".equals(tag)) {
          return new HorizontalScrollSelectorLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_horizontal_scroll_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINKS: {
        if ("layout/layout_links_0".equals(tag)) {
          return new LinksLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_links is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINKSCONTRIBUTOR: {
        if ("layout/layout_links_contributor_0".equals(tag)) {
          return new ContributorLinksLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_links_contributor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLYRICS: {
        if ("layout/layout_lyrics_0".equals(tag)) {
          return new LyricsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lyrics is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOLYRICSFOUND: {
        if ("layout/layout_no_lyrics_found_0".equals(tag)) {
          return new NoLyricsFoundLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_lyrics_found is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREFERENCE: {
        if ("layout/layout_preference_0".equals(tag)) {
          // Wrapped in a one-element array because this binding's constructor takes View[]. The
          // View[] overload builds the same class from the full array.
          return new PreferenceLayoutBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preference is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREFERENCEWITHSLIDER: {
        if ("layout/layout_preference_with_slider_0".equals(tag)) {
          return new SliderPreferenceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_preference_with_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCANNINGFILES: {
        if ("layout/layout_scanning_files_0".equals(tag)) {
          return new ScanningFilesLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_scanning_files is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCHIPLAYOUT: {
        if ("layout/search_chip_layout_0".equals(tag)) {
          return new SearchChipLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_chip_layout is invalid. Received: " + tag);
      }
      // Id 98 is the highest internal id and the last case. Ids above 98 never reach this switch,
      // because the static block stores none.
      case  LAYOUT_SHORTCUTSROW: {
        if ("layout/shortcuts_row_0".equals(tag)) {
          return new ShortcutsRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shortcuts_row is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51 to 98, which getDataBinder never passes.
    return null;
  }

  /**
   * Single-root lookup. Returns null for a layout id not in the table. Throws if the view has no
   * tag, or if the tag matches no variant of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and no internal id is 0. An unknown layout id
    // therefore skips the block below and returns null instead of throwing, which leaves that
    // layout to the mappers listed in collectDependencies.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is true exactly for the values 1 to 98 that the static block stores. get can
    // return only one of those or its default of 0.
    if(internalId > 0) {
        // The view is dereferenced only after the layout id is found. A null view with an unknown
        // layout id therefore returns null, while a null view with a known id throws
        // NullPointerException here.
        Object tag = view.getTag();
        // The tag is the only way to tell a layout's variants apart, so a view without one cannot
        // be bound. The check comes before the group is chosen, so this message is the same for
        // every layout.
        if(tag == null) {
            // A plain RuntimeException, not the IllegalArgumentException thrown for a bad tag. A
            // caller that catches only IllegalArgumentException will not catch a missing tag.
            throw new RuntimeException("view must have a tag");
        }
        // layouts are split into groups of 50
        int groupInternalId = (internalId - 1) / 50;
        // Worked numbers: internal id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51
        // gives 50 / 50 = 1, and id 98 gives 97 / 50 = 1. Only groups 0 and 1 have a case, so an
        // id of 101 or more would fall out of this switch and return null without an error. Adding
        // such ids needs a third group method and a case here.
        switch(groupInternalId) {
          case 0: {
            // Internal ids 1 to 50, from LAYOUT_ACTIVITYABOUT through LAYOUT_HOMEFAVORITEITEM.
            return createFirstGroupBinding(bindingComponent, view, internalId, tag);
          }
          case 1: {
            // Internal ids 51 to 98, from LAYOUT_HOMELISTITEM through LAYOUT_SHORTCUTSROW.
            return createSecondGroupBinding(bindingComponent, view, internalId, tag);
          }
        }
    }
    // Null for a layout id missing from the table. A known id with a bad tag throws inside the
    // group methods instead.
    return null;
  }

  /**
   * Multi-root lookup, for layouts whose binding takes several root views. Only the two layouts
   * whose bindings take View[] are handled. Any other layout id, known or not, returns null here
   * rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null at once, since there is no first root to read a tag from.
    if(views == null || views.length == 0) {
        return null;
    }
    // The same lookup as the single-root overload. 0 again means a layout id outside this table.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // Only the first root's tag selects the variant, and views[0] must be non-null. The
        // remaining roots go to the binding constructor unchecked.
        Object tag = views[0].getTag();
        if(tag == null) {
            // Same exception type and text as the single-root overload, so both entry points
            // report a missing tag the same way.
            throw new RuntimeException("view must have a tag");
        }
        // No group split is needed because only two cases exist. An id that passed the lookup but
        // is neither of these two falls through to the null return below.
        switch(internalId) {
          // Id 88 reaches this case only through the literal key in the static block. The chosen
          // class receives the whole views array. A landscape-tagged first root therefore yields
          // EmptyStateLandscapeLayoutBinding built over every root that was passed, not only the
          // first.
          case  LAYOUT_LAYOUTEMPTYSTATE: {
            // These tags and classes must match the LAYOUT_LAYOUTEMPTYSTATE case in
            // createSecondGroupBinding, so that either overload binds a given root the same way.
            if ("layout-land/layout_empty_state_0".equals(tag)) {
              return new EmptyStateLandscapeLayoutBinding(bindingComponent, views);
            }
            if ("layout/layout_empty_state_0".equals(tag)) {
              return new EmptyStateLayoutBinding(bindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPREFERENCE: {
            // Must match the LAYOUT_LAYOUTPREFERENCE case in createSecondGroupBinding, which
            // builds the same class from a one-element array.
            if ("layout/layout_preference_0".equals(tag)) {
              return new PreferenceLayoutBinding(bindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for layout_preference is invalid. Received: " + tag);
          }
        }
    }
    // Example: the R.layout.bu key yields internal id 40, which has no case in this switch. A
    // request for the player fragment with an array of roots returns null here, even though the
    // single-root overload would build a binding for it.
    return null;
  }

  /**
   * The layout id for a root view's tag, for DataBindingUtil.bind(View). 0 for a tag not in this
   * table, which leaves it to the mappers listed in collectDependencies.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as an unknown tag. Callers
    // can't tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/activity_donate_0" and "layout/activity_donate_0" both return
    // R.layout.a8, because both tags are keys for that one value. getDataBinder later reads the
    // tag again to tell the variants apart.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is checked before it is unboxed. Unboxing a null Integer to int would throw
    // NullPointerException for every tag missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only the name of id 0 ("_all", every property at once) is known here; any other id returns
   * null, as for an id this mapper does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // One comparison, so the result is "_all" for exactly one input value and null for every
    // other.
    return localId == BR._all ? "_all" : null;
  }

  /**
   * Lists the mappers to consult alongside this one. The base adapters mapper is the only entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below. Adding more dependencies only makes
    // the list grow.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. Nothing is cached here, so every call returns a
    // fresh list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Root tags accepted by the group methods above, each with its layout id from the table above.
  private static class InnerLayoutIdLookup {
    /**
     * 109 is the number of puts below: one default tag for each of the 98 layouts, plus 11
     * landscape tags for the layouts that have two variants. The nested class is initialized on
     * first use, and the code here uses it only in getLayoutId, so getDataBinder calls alone never
     * build this map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Every key here must equal, character for character, a tag tested in the group methods. A
      // tag listed here but not there would give a layout id whose bind then throws
      // IllegalArgumentException.
      sKeys.put("layout/activity_about_0", R.layout.a2);
      sKeys.put("layout/activity_album_detail_0", R.layout.a3);
      // A second key for the same value. Two tags mapping to one layout id is how this table
      // records the two variants of one layout.
      sKeys.put("layout-land/activity_album_detail_0", R.layout.a3);
      sKeys.put("layout/activity_album_tag_editor_0", R.layout.a4);
      sKeys.put("layout-land/activity_album_tag_editor_0", R.layout.a4);
      sKeys.put("layout/activity_album_tag_editor_2_0", R.layout.a5);
      sKeys.put("layout/activity_artist_detail_0", R.layout.a6);
      sKeys.put("layout-land/activity_artist_detail_0", R.layout.a6);
      sKeys.put("layout/activity_bottom_sheet_options_0", R.layout.a7);
      sKeys.put("layout/activity_donate_0", R.layout.a8);
      sKeys.put("layout-land/activity_donate_0", R.layout.a8);
      sKeys.put("layout/activity_edit_lyrics_2_0", R.layout.a9);
      sKeys.put("layout-land/activity_edit_lyrics_2_0", R.layout.a9);
      // The order of puts does not matter for a HashMap. Listing the landscape tag first here
      // mirrors the equalizer case but changes no lookup result.
      sKeys.put("layout-land/activity_equalizer_0", R.layout.a_);
      sKeys.put("layout/activity_equalizer_0", R.layout.a_);
      sKeys.put("layout/activity_folder_0", R.layout.aa);
      sKeys.put("layout/activity_list_0", R.layout.ab);
      sKeys.put("layout/activity_main_0", R.layout.ac);
      sKeys.put("layout-land/activity_playlist_detail_0", R.layout.ad);
      sKeys.put("layout/activity_playlist_detail_0", R.layout.ad);
      sKeys.put("layout/activity_queue_0", R.layout.ae);
      sKeys.put("layout-land/activity_queue_2_0", R.layout.af);
      sKeys.put("layout/activity_queue_2_0", R.layout.af);
      sKeys.put("layout/activity_settings_0", R.layout.ag);
      sKeys.put("layout/bottom_nav_0", R.layout.ah);
      sKeys.put("layout/bottom_sheet_menu_header_0", R.layout.aj);
      sKeys.put("layout/dialog_add_songs_to_playlist_0", R.layout.b9);
      sKeys.put("layout/dialog_blacklist_0", R.layout.b_);
      sKeys.put("layout/dialog_create_playlist_0", R.layout.ba);
      sKeys.put("layout/dialog_delete_playlist_0", R.layout.bb);
      sKeys.put("layout/dialog_delete_songs_0", R.layout.bc);
      sKeys.put("layout/dialog_duplicate_song_0", R.layout.bd);
      sKeys.put("layout/dialog_edit_tags_0", R.layout.be);
      sKeys.put("layout/dialog_external_playlist_0", R.layout.bf);
      sKeys.put("layout/dialog_importing_playlist_0", R.layout.bg);
      sKeys.put("layout/dialog_rename_playlist_0", R.layout.bh);
      sKeys.put("layout/dialog_replaygain_preamp_0", R.layout.bi);
      sKeys.put("layout/dialog_share_song_0", R.layout.bj);
      sKeys.put("layout/dialog_simple_yes_no_0", R.layout.bk);
      sKeys.put("layout/dialog_single_choice_0", R.layout.bl);
      sKeys.put("layout/dialog_sleep_timer_settings_0", R.layout.bm);
      sKeys.put("layout/dialog_sleep_timer_status_0", R.layout.bn);
      sKeys.put("layout/dialog_song_details_0", R.layout.bo);
      sKeys.put("layout/donate_view_0", R.layout.bp);
      sKeys.put("layout/fragment_drawer_0", R.layout.br);
      sKeys.put("layout/fragment_library_base_0", R.layout.bs);
      sKeys.put("layout/fragment_mini_player_0", R.layout.bt);
      sKeys.put("layout-land/fragment_player_0", R.layout.bu);
      sKeys.put("layout/fragment_player_0", R.layout.bu);
      sKeys.put("layout/fragment_player_bottom_controls_0", R.layout.bv);
      sKeys.put("layout/fragment_player_controls_0", R.layout.bw);
      sKeys.put("layout/fragment_player_controls_with_volume_0", R.layout.bx);
      sKeys.put("layout-land/fragment_player_gradient_0", R.layout.by);
      sKeys.put("layout/fragment_player_gradient_0", R.layout.by);
      sKeys.put("layout/fragment_player_seekbar_0", R.layout.bz);
      sKeys.put("layout/fragment_player_sheet_0", R.layout.c0);
      sKeys.put("layout/fragment_playlist_0", R.layout.c1);
      sKeys.put("layout/fragment_search_0", R.layout.c2);
      sKeys.put("layout/fragment_volume_0", R.layout.c3);
      sKeys.put("layout/home_favorite_item_0", R.layout.c5);
      // Unlike INTERNAL_LAYOUT_ID_LOOKUP, this table holds R.layout values, not internal ids. The
      // group split of getDataBinder plays no part here, and entries on either side of it look
      // alike.
      sKeys.put("layout/home_list_item_0", R.layout.c6);
      sKeys.put("layout/home_recent_albums_item_0", R.layout.c7);
      sKeys.put("layout/home_recent_artist_item_0", R.layout.c8);
      sKeys.put("layout/home_recent_songs_item_0", R.layout.c9);
      sKeys.put("layout/include_lyrics_edit_bar_0", R.layout.ca);
      sKeys.put("layout/include_player_sheet_0", R.layout.cb);
      sKeys.put("layout/item_album_cover_0", R.layout.cc);
      sKeys.put("layout/item_album_cover_gradient_0", R.layout.cd);
      sKeys.put("layout/item_album_detail_artist_0", R.layout.ce);
      sKeys.put("layout/item_album_grid_0", R.layout.cf);
      sKeys.put("layout/item_album_list_0", R.layout.cg);
      sKeys.put("layout/item_artist_0", R.layout.ch);
      sKeys.put("layout/item_artist_list_0", R.layout.ck);
      sKeys.put("layout/item_card_support_0", R.layout.cm);
      sKeys.put("layout/item_drawer_0", R.layout.cp);
      sKeys.put("layout/item_expandable_text_0", R.layout.cs);
      sKeys.put("layout/item_file_0", R.layout.ct);
      sKeys.put("layout/item_more_albums_0", R.layout.cv);
      sKeys.put("layout/item_playlist_0", R.layout.cw);
      sKeys.put("layout/item_playlist_detail_title_0", R.layout.cx);
      sKeys.put("layout/item_playlist_grid_0", R.layout.cy);
      sKeys.put("layout/item_playlist_image_0", R.layout.cz);
      sKeys.put("layout/item_playlist_track_0", R.layout.d0);
      sKeys.put("layout/item_queue_current_song_0", R.layout.d2);
      sKeys.put("layout/item_queue_song_0", R.layout.d5);
      sKeys.put("layout/item_search_section_header_0", R.layout.d7);
      sKeys.put("layout/item_sort_header_0", R.layout.da);
      sKeys.put("layout/item_support_0", R.layout.db);
      sKeys.put("layout/item_track_0", R.layout.dd);
      sKeys.put("layout/layout_contributor_0", R.layout.de);
      sKeys.put("layout/layout_contributor2_0", R.layout.df);
      sKeys.put("layout/layout_bands_0", R.layout.dh);
      sKeys.put("layout/layout_contextual_toolbar_0", R.layout.dj);
      sKeys.put("layout/layout_contextual_toolbar_2_0", R.layout.dk);
      sKeys.put("layout/layout_croller_0", R.layout.dl);
      sKeys.put("layout/layout_donate_0", R.layout.dm);
      sKeys.put("layout/layout_drawer_header_0", R.layout.dn);
      // Same literal as in the static block above, and the two must stay equal. If they differ,
      // getLayoutId returns an id that INTERNAL_LAYOUT_ID_LOOKUP does not hold, and getDataBinder
      // then returns null for empty-state roots.
      sKeys.put("layout-land/layout_empty_state_0", 2131558562);
      sKeys.put("layout/layout_empty_state_0", 2131558562);
      sKeys.put("layout/layout_horizontal_scroll_selector_0", R.layout.dq);
      sKeys.put("layout/layout_links_0", R.layout.dr);
      sKeys.put("layout/layout_links_contributor_0", R.layout.ds);
      sKeys.put("layout/layout_lyrics_0", R.layout.dt);
      sKeys.put("layout/layout_no_lyrics_found_0", R.layout.du);
      // Single variant, so R.layout.e0 has only one key here. The layout it belongs to can also be
      // bound through the View[] overload of getDataBinder, and both paths accept this same tag.
      sKeys.put("layout/layout_preference_0", R.layout.e0);
      sKeys.put("layout/layout_preference_with_slider_0", R.layout.e1);
      sKeys.put("layout/layout_scanning_files_0", R.layout.e2);
      sKeys.put("layout/search_chip_layout_0", R.layout.g_);
      // Last of the 109 keys. A new layout needs its tags added here, its key in the static block
      // and a case in a group method. If any of these is missing, the three lookups no longer
      // agree.
      sKeys.put("layout/shortcuts_row_0", R.layout.gd);
    }
  }
}
