/*
 * A single Function1 whose invoke dispatches on the kind field to one action against the bound
 * receiver held by FunctionReferenceImpl. The actions cover advancing a lyrics view frame, handing
 * a Uri to a changelog dialog, moving categories or rows between the shown and available lists of
 * two home dialogs, forwarding a throwable, fetching lyrics by string and formatting a playback
 * speed. The receiver's runtime type must match what its kind expects, or invoke fails with
 * ClassCastException. Moves between lists always follow the same order: remove from the source
 * list and notify its adapter, append to the target and notify, then refresh the dialog's count or
 * empty state.
 */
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

public final class DialogActionAdapter extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke; kinds 0 to 12 have explicit cases, and any other value falls
     * to the default, which formats a number.
     */
    public final int kind;

    /**
     * All metadata goes to FunctionReferenceImpl unchanged; the bound receiver stored there is
     * what invoke casts per kind.
     */
    public DialogActionAdapter(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Only kinds 1 and 2 cast the receiver to ChangelogDialog, so this constructor is usable with
     * those two kinds alone.
     */
    public DialogActionAdapter(ChangelogDialog changelogDialog, int kind) {
        super(1, changelogDialog, ChangelogDialog.class, "onLinkClick", "onLinkClick$app_release(Landroid/net/Uri;)V", 0);
        this.kind = kind;
    }

    /**
     * Kind is fixed at 9, the branch that forwards the argument to ThrowableHandler.invoke.
     */
    public DialogActionAdapter(ThrowableHandler throwableHandler) {
        super(1, throwableHandler, ThrowableHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = 9;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Accepting any Number lets boxed Float, Double or Integer arguments all work; the
                // result of advanceFrame is returned as the function's result.
                double doubleValue = ((Number) obj).doubleValue();
                return ((AnimatedLyricsView) this.receiver).advanceFrame(doubleValue);
            case 1:
                ((ChangelogDialog) this.receiver).handleDeepLink((Uri) obj);
                // Actions with no result return UnitResult.INSTANCE so the Function1 contract
                // still gets a non-null value.
                return UnitResult.INSTANCE;
            case 2:
                ((ChangelogDialog) this.receiver).handleDeepLink((Uri) obj);
                return UnitResult.INSTANCE;
            case 3:
                // Kind 3 moves a category from the shown list back to the available list.
                NavigationItem category = (NavigationItem) obj;
                HomeCategoryDialog homeCategoryFrag = (HomeCategoryDialog) this.receiver;
                PlaylistAdapter playlistAdapter = homeCategoryFrag.shownAdapter;
                if (playlistAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                    throw null;
                }
                // At least one category must stay shown: with 2 shown, one is moved leaving 1;
                // with 1 shown, the else branch flashes the row instead.
                if (CollectionUtilsKt.snapshot(playlistAdapter.items).size() > 1) {
                    PlaylistAdapter shownForRemoval = homeCategoryFrag.shownAdapter;
                    if (shownForRemoval == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList shownItems = shownForRemoval.items;
                    // indexOf matches by equals; -1 means the category is not shown, and then
                    // nothing is moved.
                    int location = shownItems.indexOf(category);
                    if (location != -1) {
                        shownItems.remove(location);
                        shownForRemoval.adapter.notifyItemRemoved(location, 1);
                        // Items after the removed one shifted up, so the remaining tail is rebound
                        // with movePayload; for 5 items and removal at index 1, 4 remain and the
                        // range is (1, 3).
                        shownForRemoval.notifyItemRangeChanged(location, shownItems.size() - location, PlaylistAdapter.movePayload);
                    }
                    // Appending is tied to a successful removal so a category is never added to
                    // the available list without leaving the shown one.
                    if (location != -1) {
                        AvailableCategoryAdapter availableCategoryAdapter = homeCategoryFrag.availableAdapter;
                        if (availableCategoryAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList availableItems = availableCategoryAdapter.items;
                        availableItems.add(category);
                        // The category was appended, so its adapter position is the last index.
                        int position = availableItems.size() - 1;
                        availableCategoryAdapter.adapter.notifyItemInserted(position, 1);
                        PlaylistAdapter shownForCount = homeCategoryFrag.shownAdapter;
                        if (shownForCount == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                            throw null;
                        }
                        // The count is taken from a fresh snapshot after the removal, so it
                        // reflects the new size.
                        homeCategoryFrag.updateCount(CollectionUtilsKt.snapshot(shownForCount.items).size());
                        homeCategoryFrag.retag();
                    }
                } else {
                    // The last shown item cannot be removed: flash its row and tell the user.
                    PlaylistAdapter shownForFlash = homeCategoryFrag.shownAdapter;
                    if (shownForFlash == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    int index = shownForFlash.items.indexOf(category);
                    if (index != -1) {
                        // findViewHolderForAdapterPosition returns null for a row that is not laid
                        // out, in which case there is no flash but the toast still appears.
                        BaseViewHolder holder = (BaseViewHolder) shownForFlash.recyclerView.findViewHolderForAdapterPosition(index);
                        CategoryViewHolder vh;
                        if (holder instanceof CategoryViewHolder) {
                            vh = (CategoryViewHolder) holder;
                        } else {
                            vh = null;
                        }
                        if (vh != null) {
                            LinearLayout rootView = vh.binding.root;
                            Context context = rootView.getContext();
                            TypedValue typedValue = new TypedValue();
                            // With resolveRefs true, typedValue.data holds the final highlight
                            // color value.
                            context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
                            int highlightColor = typedValue.data;
                            Drawable background = rootView.getBackground();
                            // Backgrounds that are not a plain ColorDrawable start from 0, a fully
                            // transparent color.
                            ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                            int baseColor;
                            if (colorDrawable != null) {
                                baseColor = colorDrawable.getColor();
                            } else {
                                baseColor = 0;
                            }
                            // The color runs from the base to the highlight and back to the base
                            // over 600 ms, and each evaluated frame goes to the
                            // BackgroundColorUpdater listener.
                            ValueAnimator flashAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), baseColor, highlightColor, baseColor);
                            flashAnimator.setDuration(600L);
                            flashAnimator.addUpdateListener(new BackgroundColorUpdater(rootView, 1));
                            flashAnimator.start();
                        }
                    }
                    // The toast is shown whether or not the flash could run.
                    Toast.makeText(homeCategoryFrag.requireContext(), R.string.zh, Toast.LENGTH_SHORT).show();
                }
                return UnitResult.INSTANCE;
            // Kinds 4 and 6 both only open the tab paywall for the given category.
            case 4:
                ((HomeCategoryDialog) this.receiver).showTabPaywall((NavigationItem) obj);
                return UnitResult.INSTANCE;
            case 5:
                // Kind 5 moves a category from the available list into the shown list, subject to
                // a paywall check and a size cap.
                NavigationItem addedCategory = (NavigationItem) obj;
                HomeCategoryDialog homeCategoryDialog = (HomeCategoryDialog) this.receiver;
                App app = App.instance;
                boolean openCategory = false;
                // The premium flag is consulted only when the gate is disabled or not locked;
                // otherwise openCategory stays false and the category takes the add path.
                if (!ViewHelpers.isGateEnabled() || !PremiumGate.isLocked(ViewHelpers.gateSource())) {
                    openCategory = addedCategory.isPremium();
                }
                if (openCategory) {
                    homeCategoryDialog.showTabPaywall(addedCategory);
                } else {
                    PlaylistAdapter shownForLimit = homeCategoryDialog.shownAdapter;
                    if (shownForLimit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    // At most 6 categories can be shown: with 5 shown the category becomes the
                    // sixth; with 6 or more, only a toast appears and no list changes.
                    if (CollectionUtilsKt.snapshot(shownForLimit.items).size() >= 6) {
                        Toast.makeText(homeCategoryDialog.requireContext(), R.string.zf, Toast.LENGTH_SHORT).show();
                    } else {
                        AvailableCategoryAdapter availableForRemoval = homeCategoryDialog.availableAdapter;
                        if (availableForRemoval == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList availableCategories = availableForRemoval.items;
                        int availableLocation = availableCategories.indexOf(addedCategory);
                        if (availableLocation != -1) {
                            availableCategories.remove(availableLocation);
                            availableForRemoval.adapter.notifyItemRemoved(availableLocation, 1);
                        }
                        // The category is added to the shown list only if it was actually found
                        // and removed from the available list, which avoids duplicates.
                        if (availableLocation != -1) {
                            PlaylistAdapter shownForInsert = homeCategoryDialog.shownAdapter;
                            if (shownForInsert == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                                throw null;
                            }
                            ArrayList shownCategories = shownForInsert.items;
                            shownCategories.add(addedCategory);
                            int insertedPosition = shownCategories.size() - 1;
                            shownForInsert.adapter.notifyItemInserted(insertedPosition, 1);
                            PlaylistAdapter shownForRecount = homeCategoryDialog.shownAdapter;
                            if (shownForRecount == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                                throw null;
                            }
                            // The count and tags are refreshed after the insert, from the updated
                            // shown list.
                            homeCategoryDialog.updateCount(CollectionUtilsKt.snapshot(shownForRecount.items).size());
                            homeCategoryDialog.retag();
                        }
                    }
                }
                return UnitResult.INSTANCE;
            case 6:
                ((HomeCategoryDialog) this.receiver).showTabPaywall((NavigationItem) obj);
                return UnitResult.INSTANCE;
            case 7:
                // Kind 7 mirrors kind 3 for home rows, using the SENTINEL payload and
                // updateEmptyState in place of the count refresh and retag.
                HomeItems rowItem = (HomeItems) obj;
                HomeRowsDialog homeRowsFrag = (HomeRowsDialog) this.receiver;
                DeviceListAdapter deviceListAdapter = homeRowsFrag.shownAdapter;
                if (deviceListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                    throw null;
                }
                // As with categories, the last shown row is kept: removal happens only while more
                // than one row is shown.
                if (CollectionUtilsKt.snapshot(deviceListAdapter.items).size() > 1) {
                    DeviceListAdapter shownRowsForRemoval = homeRowsFrag.shownAdapter;
                    if (shownRowsForRemoval == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList shownRowItems = shownRowsForRemoval.items;
                    int rowLocation = shownRowItems.indexOf(rowItem);
                    if (rowLocation != -1) {
                        shownRowItems.remove(rowLocation);
                        shownRowsForRemoval.adapter.notifyItemRemoved(rowLocation, 1);
                        // The rows after the removed one are rebound with
                        // DeviceListAdapter.SENTINEL because their positions shifted down by one.
                        shownRowsForRemoval.notifyItemRangeChanged(rowLocation, shownRowItems.size() - rowLocation, DeviceListAdapter.SENTINEL);
                    }
                    if (rowLocation != -1) {
                        MultiTypeListAdapter multiTypeListAdapter = homeRowsFrag.availableAdapter;
                        if (multiTypeListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                            throw null;
                        }
                        ArrayList availableRowItems = multiTypeListAdapter.items;
                        availableRowItems.add(rowItem);
                        int rowPosition = availableRowItems.size() - 1;
                        multiTypeListAdapter.adapter.notifyItemInserted(rowPosition, 1);
                        // Runs only after a row has been moved, so the dialog's empty state
                        // reflects both updated lists.
                        homeRowsFrag.updateEmptyState();
                    }
                } else {
                    // The last shown row cannot be removed: flash it and tell the user.
                    DeviceListAdapter shownRowsForFlash = homeRowsFrag.shownAdapter;
                    if (shownRowsForFlash == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    int rowIndex = shownRowsForFlash.items.indexOf(rowItem);
                    if (rowIndex != -1) {
                        // A null holder, meaning the row is not on screen, skips the flash but not
                        // the toast.
                        BaseViewHolder rowHolder = (BaseViewHolder) ((RecyclerView) shownRowsForFlash.recyclerView).findViewHolderForAdapterPosition(rowIndex);
                        HomeItemViewHolder rowViewHolder;
                        if (rowHolder instanceof HomeItemViewHolder) {
                            rowViewHolder = (HomeItemViewHolder) rowHolder;
                        } else {
                            rowViewHolder = null;
                        }
                        if (rowViewHolder != null) {
                            LinearLayout rowRoot = (LinearLayout) rowViewHolder.binding.getRoot();
                            Context rowContext = rowRoot.getContext();
                            TypedValue rowTypedValue = new TypedValue();
                            rowContext.getTheme().resolveAttribute(R.attr.colorControlHighlight, rowTypedValue, true);
                            int rowHighlightColor = rowTypedValue.data;
                            Drawable rowBackground = rowRoot.getBackground();
                            ColorDrawable rowColorDrawable = rowBackground instanceof ColorDrawable ? (ColorDrawable) rowBackground : null;
                            int rowBaseColor;
                            if (rowColorDrawable != null) {
                                rowBaseColor = rowColorDrawable.getColor();
                            } else {
                                rowBaseColor = 0;
                            }
                            // Same 600 ms base, highlight, base flash as for categories, but the
                            // updater is built with 0 rather than 1.
                            ValueAnimator rowFlashAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), rowBaseColor, rowHighlightColor, rowBaseColor);
                            rowFlashAnimator.setDuration(600L);
                            rowFlashAnimator.addUpdateListener(new BackgroundColorUpdater(rowRoot, 0));
                            rowFlashAnimator.start();
                        }
                    }
                    Toast.makeText(homeRowsFrag.requireContext(), R.string.in, Toast.LENGTH_SHORT).show();
                }
                return UnitResult.INSTANCE;
            case 8:
                // Kind 8 moves a row from the available list to the shown list; unlike kind 5 it
                // has no paywall check and no size cap.
                HomeItems addedRow = (HomeItems) obj;
                HomeRowsDialog homeRowsDialog = (HomeRowsDialog) this.receiver;
                MultiTypeListAdapter availableRows = homeRowsDialog.availableAdapter;
                if (availableRows == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("availableAdapter");
                    throw null;
                }
                ArrayList availableRowList = availableRows.items;
                int addedLocation = availableRowList.indexOf(addedRow);
                if (addedLocation != -1) {
                    availableRowList.remove(addedLocation);
                    availableRows.adapter.notifyItemRemoved(addedLocation, 1);
                }
                // The shown list changes only when the row was found in the available list, so a
                // missing row leaves both lists untouched.
                if (addedLocation != -1) {
                    DeviceListAdapter shownRowsForInsert = homeRowsDialog.shownAdapter;
                    if (shownRowsForInsert == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shownAdapter");
                        throw null;
                    }
                    ArrayList shownRowList = shownRowsForInsert.items;
                    shownRowList.add(addedRow);
                    int addedPosition = shownRowList.size() - 1;
                    shownRowsForInsert.adapter.notifyItemInserted(addedPosition, 1);
                    homeRowsDialog.updateEmptyState();
                }
                return UnitResult.INSTANCE;
            case 9:
                ((ThrowableHandler) this.receiver).invoke((Throwable) obj);
                return UnitResult.INSTANCE;
            // Kinds 10 and 11 behave the same: they look up lyrics for the string and return the
            // lookup's result.
            case 10:
                return ((StringSource) this.receiver).getLyrics((String) obj);
            case 11:
                return ((StringSource) this.receiver).getLyrics((String) obj);
            case 12:
                // Kind 12 formats a speed through SpeedPitchSheet.formatSpeed.
                return SpeedPitchSheet.formatSpeed(((Number) obj).floatValue());
            default:
                // Any other kind formats the number to two decimals with a × suffix, so 1.5f gives
                // "1.50×"; String.format uses the default locale, so the decimal separator can be
                // a comma.
                return String.format("%.2f×", Arrays.copyOf(new Object[]{((Number) obj).floatValue()}, 1));
        }
    }
}
