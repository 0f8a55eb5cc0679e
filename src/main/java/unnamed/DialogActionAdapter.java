package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.App;
import com.pelvefen.music.R;
import com.pelvefen.music.dialogs.bottomsheet.changelog.ChangelogDialog;
import com.pelvefen.music.dialogs.homecategory.HomeCategoryDialog;
import com.pelvefen.music.dialogs.homerows.HomeRowsDialog;
import com.pelvefen.music.lyrics.widgets.AnimatedLyricsView;
import com.pelvefen.music.models.HomeItems;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is a bound one-argument function reference. kind picks the action, and receiver must be of
 * the type that action casts it to.
 */
public final class DialogActionAdapter extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public DialogActionAdapter(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Kinds 1 and 2 both forward to onLinkClick.
     */
    public DialogActionAdapter(ChangelogDialog changelogDialog, int i) {
        super(1, changelogDialog, ChangelogDialog.class, "onLinkClick", "onLinkClick$app_release(Landroid/net/Uri;)V", 0);
        this.kind = i;
    }

    /**
     * The throwable handler is always kind 9.
     */
    public DialogActionAdapter(ThrowableHandler throwableHandler) {
        super(1, throwableHandler, ThrowableHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = 9;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        // Every branch except 0, 10, 11, 12 and the default returns UnitResult.INSTANCE.
        switch (this.kind) {
            case 0:
                double doubleValue = ((Number) obj).doubleValue();
                // The numeric argument is widened to double before it reaches advanceFrame.
                return ((AnimatedLyricsView) this.receiver).advanceFrame(doubleValue);
            case 1:
                ((ChangelogDialog) this.receiver).handleDeepLink((Uri) obj);
                return UnitResult.INSTANCE;
            case 2:
                ((ChangelogDialog) this.receiver).handleDeepLink((Uri) obj);
                return UnitResult.INSTANCE;
            case 3:
                NavigationItem category = (NavigationItem) obj;
                HomeCategoryDialog homeCategoryFrag = (HomeCategoryDialog) this.receiver;
                PlaylistAdapter playlistAdapter = homeCategoryFrag.shownAdapter;
                // This is a lateinit check. It throws if shownAdapter has not been assigned yet.
                // The same pattern repeats before each adapter read below.
                if (playlistAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                    throw null;
                }
                // A category is only removed while more than one is shown, so the shown list never
                // becomes empty.
                if (CollectionUtilsKt.snapshot(playlistAdapter.items).size() > 1) {
                    PlaylistAdapter playlistAdapter2 = homeCategoryFrag.shownAdapter;
                    if (playlistAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList data = playlistAdapter2.items;
                    // The lookup uses equals. If the category is not found, neither list changes
                    // and the count is not updated.
                    int location = data.indexOf(category);
                    if (location != -1) {
                        data.remove(location);
                        playlistAdapter2.adapter.notifyItemRemoved(location, 1);
                        // Rows after the removed one shift up by one, so they are rebound with
                        // movePayload. For example, removing index 1 from 5 items leaves 4 and
                        // rebinds 3 rows from index 1.
                        playlistAdapter2.notifyItemRangeChanged(location, data.size() - location, PlaylistAdapter.movePayload);
                    }
                    // The category goes to the available list only if it actually left the shown
                    // list, which avoids duplicates.
                    if (location != -1) {
                        AvailableCategoryAdapter availableCategoryAdapter = homeCategoryFrag.availableAdapter;
                        if (availableCategoryAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList data2 = availableCategoryAdapter.items;
                        data2.add(category);
                        // The item was appended, so its position is the new size minus one.
                        int position = data2.size() - 1;
                        availableCategoryAdapter.adapter.notifyItemInserted(position, 1);
                        PlaylistAdapter playlistAdapter3 = homeCategoryFrag.shownAdapter;
                        if (playlistAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                            throw null;
                        }
                        // The count is read after the removal, so it reflects the reduced list.
                        homeCategoryFrag.updateCount(CollectionUtilsKt.snapshot(playlistAdapter3.items).size());
                        homeCategoryFrag.retag();
                    }
                } else {
                    // The last shown item cannot be removed: flash its row and tell the user.
                    PlaylistAdapter playlistAdapter4 = homeCategoryFrag.shownAdapter;
                    if (playlistAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    int index = playlistAdapter4.items.indexOf(category);
                    if (index != -1) {
                        BaseViewHolder holder = (BaseViewHolder) playlistAdapter4.recyclerView.findViewHolderForAdapterPosition(index);
                        CategoryViewHolder vh;
                        // If no CategoryViewHolder is returned for the row, the flash is skipped
                        // but the toast still shows.
                        if (holder instanceof CategoryViewHolder) {
                            vh = (CategoryViewHolder) holder;
                        } else {
                            vh = null;
                        }
                        if (vh != null) {
                            LinearLayout rootView = (LinearLayout) vh.binding.root;
                            Context context = rootView.getContext();
                            TypedValue typedValue = new TypedValue();
                            // Passing true resolves a theme reference, so data holds the final
                            // color.
                            context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
                            int highlightColor = typedValue.data;
                            Drawable background = rootView.getBackground();
                            ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                            int baseColor;
                            if (colorDrawable != null) {
                                baseColor = colorDrawable.getColor();
                            } else {
                                // A background that is not a ColorDrawable is animated from 0,
                                // which is fully transparent, and ends there too.
                                baseColor = 0;
                            }
                            // The color goes base, then highlight, then back to base over 600 ms,
                            // so the row ends at its starting color.
                            ValueAnimator flashAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), baseColor, highlightColor, baseColor);
                            flashAnimator.setDuration(600L);
                            flashAnimator.addUpdateListener(new BackgroundColorUpdater(rootView, 1));
                            flashAnimator.start();
                        }
                    }
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(homeCategoryFrag.requireContext(), R.string.zh, 0).show();
                }
                return UnitResult.INSTANCE;
            case 4:
                ((HomeCategoryDialog) this.receiver).showTabPaywall((NavigationItem) obj);
                return UnitResult.INSTANCE;
            case 5:
                NavigationItem category2 = (NavigationItem) obj;
                HomeCategoryDialog homeCategoryFrag2 = (HomeCategoryDialog) this.receiver;
                App instance2 = App.instance;
                boolean openCategory = false;
                // openCategory is true only for a premium category when the gate is off or not
                // locked. Otherwise the category is moved into the shown list.
                if (!ViewHelpers.isGateEnabled() || !PremiumGate.isLocked(ViewHelpers.gateSource())) {
                    openCategory = category2.isPremium();
                }
                if (openCategory) {
                    homeCategoryFrag2.showTabPaywall(category2);
                } else {
                    PlaylistAdapter playlistAdapter5 = homeCategoryFrag2.shownAdapter;
                    if (playlistAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    // At most 6 categories may be shown. At 6 or more, only a toast appears and
                    // nothing moves.
                    if (CollectionUtilsKt.snapshot(playlistAdapter5.items).size() >= 6) {
                        Toast.makeText(homeCategoryFrag2.requireContext(), R.string.zf, 0).show();
                    } else {
                        AvailableCategoryAdapter availableCategoryAdapter2 = homeCategoryFrag2.availableAdapter;
                        if (availableCategoryAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList data4 = availableCategoryAdapter2.items;
                        int location2 = data4.indexOf(category2);
                        if (location2 != -1) {
                            data4.remove(location2);
                            availableCategoryAdapter2.adapter.notifyItemRemoved(location2, 1);
                        }
                        // Appending happens only after a successful removal from the available
                        // list, so the category is never in both lists.
                        if (location2 != -1) {
                            PlaylistAdapter playlistAdapter6 = homeCategoryFrag2.shownAdapter;
                            if (playlistAdapter6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                                throw null;
                            }
                            ArrayList data5 = playlistAdapter6.items;
                            data5.add(category2);
                            int position2 = data5.size() - 1;
                            playlistAdapter6.adapter.notifyItemInserted(position2, 1);
                            PlaylistAdapter playlistAdapter7 = homeCategoryFrag2.shownAdapter;
                            if (playlistAdapter7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                                throw null;
                            }
                            homeCategoryFrag2.updateCount(CollectionUtilsKt.snapshot(playlistAdapter7.items).size());
                            homeCategoryFrag2.retag();
                        }
                    }
                }
                return UnitResult.INSTANCE;
            case 6:
                ((HomeCategoryDialog) this.receiver).showTabPaywall((NavigationItem) obj);
                return UnitResult.INSTANCE;
            case 7:
                HomeItems rowItem = (HomeItems) obj;
                HomeRowsDialog homeRowsFrag = (HomeRowsDialog) this.receiver;
                DeviceListAdapter deviceListAdapter = homeRowsFrag.shownAdapter;
                if (deviceListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                    throw null;
                }
                // This matches kind 3 for home rows. At least one row always stays shown, and only
                // the summary is refreshed, not a count.
                if (CollectionUtilsKt.snapshot(deviceListAdapter.items).size() > 1) {
                    DeviceListAdapter deviceListAdapter2 = homeRowsFrag.shownAdapter;
                    if (deviceListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList data6 = deviceListAdapter2.items;
                    int location3 = data6.indexOf(rowItem);
                    if (location3 != -1) {
                        data6.remove(location3);
                        deviceListAdapter2.adapter.notifyItemRemoved(location3, 1);
                        // Shifted rows are rebound with the SENTINEL payload, just as kind 3 uses
                        // movePayload.
                        deviceListAdapter2.notifyItemRangeChanged(location3, data6.size() - location3, DeviceListAdapter.SENTINEL);
                    }
                    if (location3 != -1) {
                        MultiTypeListAdapter multiTypeListAdapter = homeRowsFrag.availableAdapter;
                        if (multiTypeListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList data7 = multiTypeListAdapter.items;
                        data7.add(rowItem);
                        int position3 = data7.size() - 1;
                        multiTypeListAdapter.adapter.notifyItemInserted(position3, 1);
                        homeRowsFrag.updateEmptyState();
                    }
                } else {
                    // The last shown row cannot be removed: flash it and tell the user.
                    DeviceListAdapter deviceListAdapter3 = homeRowsFrag.shownAdapter;
                    if (deviceListAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    int index2 = deviceListAdapter3.items.indexOf(rowItem);
                    if (index2 != -1) {
                        BaseViewHolder holder2 = (BaseViewHolder) ((RecyclerView) deviceListAdapter3.recyclerView).findViewHolderForAdapterPosition(index2);
                        HomeItemViewHolder vh2;
                        // Without a HomeItemViewHolder there is no flash, but the toast below
                        // still shows.
                        if (holder2 instanceof HomeItemViewHolder) {
                            vh2 = (HomeItemViewHolder) holder2;
                        } else {
                            vh2 = null;
                        }
                        if (vh2 != null) {
                            LinearLayout linearLayout = (LinearLayout) vh2.binding.getRoot();
                            Context context2 = linearLayout.getContext();
                            TypedValue typedValue2 = new TypedValue();
                            context2.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue2, true);
                            int highlightColor2 = typedValue2.data;
                            Drawable background2 = linearLayout.getBackground();
                            ColorDrawable colorDrawable2 = background2 instanceof ColorDrawable ? (ColorDrawable) background2 : null;
                            int baseColor2;
                            if (colorDrawable2 != null) {
                                baseColor2 = colorDrawable2.getColor();
                            } else {
                                baseColor2 = 0;
                            }
                            ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), baseColor2, highlightColor2, baseColor2);
                            ofObject.setDuration(600L);
                            ofObject.addUpdateListener(new BackgroundColorUpdater(linearLayout, 0));
                            ofObject.start();
                        }
                    }
                    Toast.makeText(homeRowsFrag.requireContext(), R.string.in, 0).show();
                }
                return UnitResult.INSTANCE;
            case 8:
                HomeItems rowItem2 = (HomeItems) obj;
                HomeRowsDialog homeRowsFrag2 = (HomeRowsDialog) this.receiver;
                // Unlike kind 5, adding a row has no limit and no premium check.
                MultiTypeListAdapter multiTypeListAdapter2 = homeRowsFrag2.availableAdapter;
                if (multiTypeListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                    throw null;
                }
                ArrayList data9 = multiTypeListAdapter2.items;
                int location5 = data9.indexOf(rowItem2);
                if (location5 != -1) {
                    data9.remove(location5);
                    multiTypeListAdapter2.adapter.notifyItemRemoved(location5, 1);
                }
                // The row is appended to the shown list only if it was found in the available
                // list.
                if (location5 != -1) {
                    DeviceListAdapter deviceListAdapter4 = homeRowsFrag2.shownAdapter;
                    if (deviceListAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList data10 = deviceListAdapter4.items;
                    data10.add(rowItem2);
                    int position4 = data10.size() - 1;
                    deviceListAdapter4.adapter.notifyItemInserted(position4, 1);
                    homeRowsFrag2.updateEmptyState();
                }
                return UnitResult.INSTANCE;
            case 9:
                ((ThrowableHandler) this.receiver).invoke((Throwable) obj);
                return UnitResult.INSTANCE;
            case 10:
                // Kinds 10 and 11 behave identically.
                return ((StringSource) this.receiver).getLyrics((String) obj);
            case 11:
                return ((StringSource) this.receiver).getLyrics((String) obj);
            case 12:
                return SpeedPitchSheet.formatSpeed(((Number) obj).floatValue());
            default:
                // This uses two decimals, a × suffix and the default locale. For example, 1.5
                // becomes "1.50×", or "1,50×" in a comma-decimal locale.
                return String.format("%.2f×", Arrays.copyOf(new Object[]{((Number) obj).floatValue()}, 1));
        }
    }
}
