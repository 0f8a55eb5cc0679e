/*
 * Shows every NowPlayingTheme as a single-choice list in a dialog, keeps the row for the stored
 * theme checked, and saves the theme the user taps. onCreateDialog builds the binding, an empty
 * adapter and the click handler. onActivityCreated then loads the preferences, fills the adapter
 * and checks the current theme. It reads fields that onCreateDialog must already have set, or an
 * uninitialized-property exception is thrown. A preference observer re-runs the check whenever the
 * stored theme changes, and a tap writes the theme's storage key before dismissing.
 */
package com.pelvefen.music.ui.dialogs3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvefen.music.R;
import com.pelvefen.music.databinding.SingleChoiceDialogBinding;
import com.pelvefen.music.models.NowPlayingTheme;
import com.pelvefen.music.models.ThemeKt;
import com.pelvefen.music.preferences.MetadataPreferences;
import com.pelvefen.music.preferences.PreferencesStore;
import com.pelvefen.music.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ThemePickerDialogFragment extends BaseDialogFragment {
   /**
    * Shared entry point; its marker constructor is the only public way to build it, and its show
    * method is how callers open this dialog.
    */
   public static final ThemePickerDialogFragment.Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Assigned in onActivityCreated; the click handler and the selection logic read it and throw if
    * it is still unset.
    */
   private MetadataPreferences prefs;
   /**
    * Assigned in onCreateDialog; holds the subtitle and the choice ListView.
    */
   private SingleChoiceDialogBinding binding;
   /**
    * Created empty in onCreateDialog and filled in onActivityCreated, so its positions follow
    * NowPlayingTheme.values() order.
    */
   private ArrayAdapter<ThemePickerDialogFragment.ThemeItem> listAdapter;
   private HashMap viewCache;

   // Checks the list row that holds the given theme, or none if it is not listed.
   private final void selectTheme(NowPlayingTheme theme) {
      ArrayAdapter<ThemePickerDialogFragment.ThemeItem> adapter = this.listAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
      }

      // Walks positions 0 to count minus one, with index advancing in step with itemIndex, so a
      // match position equals the adapter position; if the wanted theme is the third constant, the
      // loop stops with position 2.
      Iterable range = (Iterable)RangesKt.until(0, adapter.getCount());
      int index = 0;
      Iterator iterator = range.iterator();

      int position;
      while(true) {
         if (!iterator.hasNext()) {
            // Reached when no row matches, including when the adapter is empty; -1 is then passed
            // to setItemChecked.
            position = -1;
            break;
         }

         int itemIndex = ((IntIterator)iterator).nextInt();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         adapter = this.listAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
         }

         ThemePickerDialogFragment.ThemeItem item = (ThemePickerDialogFragment.ThemeItem)adapter.getItem(itemIndex);
         boolean matches;
         // Enum constants are compared by identity; a null item never matches.
         if ((item != null ? item.getTheme() : null) == theme) {
            matches = true;
         } else {
            matches = false;
         }

         if (matches) {
            position = index;
            break;
         }

         ++index;
      }

      SingleChoiceDialogBinding dialogBinding = this.binding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // In single choice mode, checking this row unchecks any row checked before.
      dialogBinding.choice.setItemChecked(position, true);
   }

   // Accessors used by the listeners below.
   public static final ArrayAdapter access$getListAdapter$p(ThemePickerDialogFragment fragment) {
      ArrayAdapter<ThemePickerDialogFragment.ThemeItem> adapter = fragment.listAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
      }

      return adapter;
   }

   public static final MetadataPreferences access$getPrefs$p(ThemePickerDialogFragment fragment) {
      MetadataPreferences preferences = fragment.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      return preferences;
   }

   /**
    * Lets the observer in onActivityCreated reach the private selectTheme.
    */
   public static final void access$forwardThemeChange(ThemePickerDialogFragment fragment, NowPlayingTheme theme) {
      fragment.selectTheme(theme);
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Inflated with no parent; its root becomes the dialog's content through setView at the end
      // of this method.
      SingleChoiceDialogBinding dialogBinding = SingleChoiceDialogBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(dialogBinding, "SingleChoiceDialogBindin…utInflater.from(context))");
      this.binding = dialogBinding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      dialogBinding.subtitleText.setText(R.string.select_theme);
      // The adapter starts empty; rows are added later in onActivityCreated.
      this.listAdapter = new ArrayAdapter<>(this.requireContext(), R.layout.single_choice_item);
      dialogBinding = this.binding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      ListView choiceView = dialogBinding.choice;
      Intrinsics.checkNotNullExpressionValue(choiceView, "binding.choice");
      // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row shows as checked.
      choiceView.setChoiceMode(1);
      dialogBinding = this.binding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      choiceView = dialogBinding.choice;
      Intrinsics.checkNotNullExpressionValue(choiceView, "binding.choice");
      ArrayAdapter<ThemePickerDialogFragment.ThemeItem> adapter = this.listAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
      }

      choiceView.setAdapter(adapter);
      dialogBinding = this.binding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      choiceView = dialogBinding.choice;
      Intrinsics.checkNotNullExpressionValue(choiceView, "binding.choice");
      // A tap stores the chosen theme's storage key and closes the dialog; the dismiss happens
      // even when the row has no item.
      choiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ThemePickerDialogFragment.ThemeItem item = (ThemePickerDialogFragment.ThemeItem)ThemePickerDialogFragment.access$getListAdapter$p(ThemePickerDialogFragment.this).getItem(position);
            if (item != null) {
               NowPlayingTheme theme = item.getTheme();
               if (theme != null) {
                  ThemePickerDialogFragment.access$getPrefs$p(ThemePickerDialogFragment.this).setNowPlayingTheme(theme.getStorageKey());
               }
            }

            ThemePickerDialogFragment.this.dismiss();
         }
      });
      // The binding's root is set as the whole dialog content on the builder from
      // BaseDialogFragment.
      MaterialAlertDialogBuilder builder = this.createBaseBuilder();
      dialogBinding = this.binding;
      if (dialogBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      AlertDialog dialog = builder.setView(dialogBinding.getRoot()).create();
      Intrinsics.checkNotNullExpressionValue(dialog, "createBaseBuilder().setView(binding.root).create()");
      return (Dialog)dialog;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      PreferencesStore.Companion store = PreferencesStore.Companion;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // prefs must be set before anything below reads it, including the click handler installed
      // earlier.
      this.prefs = store.getInstance(context);
      ArrayAdapter<ThemePickerDialogFragment.ThemeItem> adapter = this.listAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
      }

      // Cleared first so running this method again replaces the rows instead of appending a second
      // set.
      adapter.clear();
      adapter = this.listAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
      }

      NowPlayingTheme[] themes = NowPlayingTheme.values();
      Collection<ThemePickerDialogFragment.ThemeItem> items = new ArrayList<>(themes.length);
      int count = themes.length;

      for(int i = 0; i < count; ++i) {
         NowPlayingTheme theme = themes[i];
         // The localized name comes from each theme's string resource; ThemeItem.toString returns
         // it, and ArrayAdapter shows toString text in each row.
         String title = this.getString(theme.getStringRes());
         Intrinsics.checkNotNullExpressionValue(title, "getString(theme.stringRes)");
         items.add(new ThemePickerDialogFragment.ThemeItem(theme, title));
      }

      adapter.addAll(items);
      MetadataPreferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      String storageKey = preferences.getNowPlayingTheme();
      // Throws if no theme key is stored, so the preference must already hold a value.
      Intrinsics.checkNotNull(storageKey);
      // Checks the stored theme's row at once, without waiting for an observer callback.
      this.selectTheme(ThemeKt.nowPlayingThemeFromStorageKey(storageKey));
      preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Bound to this fragment's lifecycle, so updates stop when it is destroyed; each new theme
      // value re-checks its row.
      preferences.observeNowPlayingTheme().observe(this, new Observer<NowPlayingTheme>() {
         @Override
         public final void onChanged(NowPlayingTheme theme) {
            ThemePickerDialogFragment.access$forwardThemeChange(ThemePickerDialogFragment.this, theme);
         }
      });
   }

   @Override
   public void onDestroyView() {
      // Empties the view cache once the base class has torn down the view.
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Opens a new dialog in the activity's support fragment manager under the tag SELECT_THEME;
       * a null activity fails the parameter check.
       */
      public final void show(AppCompatActivity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         (new ThemePickerDialogFragment()).show(activity.getSupportFragmentManager(), "SELECT_THEME");
      }
   }

   /**
    * Pairs a theme with its display title; the adapter shows the title through toString.
    */
   private static final class ThemeItem {
      private final NowPlayingTheme theme;
      private final String title;

      public ThemeItem(NowPlayingTheme theme, String title) {
         Intrinsics.checkNotNullParameter(theme, "theme");
         Intrinsics.checkNotNullParameter(title, "title");
         this.theme = theme;
         this.title = title;
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ThemePickerDialogFragment.ThemeItem) {
               ThemePickerDialogFragment.ThemeItem item = (ThemePickerDialogFragment.ThemeItem)other;
               // Two items are equal only when both theme and title match.
               if (Intrinsics.areEqual(this.theme, item.theme) && Intrinsics.areEqual(this.title, item.title)) {
                  return true;
               }
            }

            return false;
         }

         return true;
      }

      public final NowPlayingTheme getTheme() {
         return this.theme;
      }

      @Override
      public int hashCode() {
         NowPlayingTheme theme = this.theme;
         int titleHash = 0;
         int themeHash;
         if (theme != null) {
            themeHash = theme.hashCode();
         } else {
            themeHash = 0;
         }

         String title = this.title;
         if (title != null) {
            titleHash = title.hashCode();
         }

         // Combines the two hashes as 31 times the theme hash plus the title hash; the zero
         // fallbacks are not reached because the constructor rejects nulls.
         return themeHash * 31 + titleHash;
      }

      @Override
      public String toString() {
         return this.title;
      }
   }
}
