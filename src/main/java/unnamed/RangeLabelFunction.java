/*
 * Provides callbacks for a min/max duration range in the library settings. Case 0 builds the range
 * label, and any other case saves both ends and then notifies through the settings provider. A
 * maximum at or past the last duration step means there is no upper limit, and a minimum of 0 or
 * less means there is no lower limit.
 */
package unnamed;

import java.util.Locale;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RangeLabelFunction implements Function2 {
   public final LibrarySettingsFragment owner;
   public final int caseId;

   public RangeLabelFunction(LibrarySettingsFragment owner, int caseId) {
      super();
      this.caseId = caseId;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int caseId = this.caseId;
      LibrarySettingsFragment owner = this.owner;
      Integer minValue = (Integer)first;
      boolean noMin = true;
      String label;
      boolean atMax;
      if(caseId == 0) {
         int minSec = minValue;
         int maxSec = (Integer)second;
         // The last step means "no upper limit"
         if(maxSec >= AppUtils2.Companion.getDurationSteps().length) {
            atMax = true;
         } else {
            atMax = false;
         }

         // A minimum of 0 or below counts as having no lower bound.
         if(minSec > 0) {
            noMin = false;
         }

         if(noMin && atMax) {
            label = owner.getString(NPFog.d(2132018947));
            // Locale.ROOT avoids locale-specific case rules such as the Turkish dotted I.
            label = label.toLowerCase(Locale.ROOT);
         } else if(noMin) {
            // For example, with no minimum and a bounded maximum the label is "≤" followed by the
            // formatted maximum, while with both bounds set it is "min–max".
            label = AppUtils2.Companion.formatTimerLabel(maxSec);
            label = "≤" + label;
         } else if(atMax) {
            label = AppUtils2.Companion.formatTimerLabel(minSec);
            label = "≥" + label;
         } else {
            String minStr = AppUtils2.Companion.formatTimerLabel(minSec);
            String maxStr = AppUtils2.Companion.formatTimerLabel(maxSec);
            label = minStr + "–" + maxStr;
         }

         return label;
      } else {
         int maxSec = (Integer)second;
         IntPreference minPref = AppServices.getSettings().rangeMinPref;
         KProperty property = AppSettings.delegatedProperties[32];
         // The minimum is stored unchanged, so 0 keeps meaning no lower bound when the label is
         // built again.
         minPref.write(minValue);
         AppSettings settings = AppServices.getSettings();
         // A maximum at the last step is stored as 0 (no limit)
         int storedMax = maxSec < AppUtils2.Companion.getDurationSteps().length ? maxSec : 0;
         settings.rangeMaxPref.write(storedMax);
         // The event is emitted only after both preferences are written. If the provider field was
         // never set, this throws instead.
         SettingsProvider notifier = owner.settingsProvider;
         if(notifier != null) {
            notifier.eventChannel.emit(Unit.INSTANCE);
            return Unit.INSTANCE;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("globalNotifier");
            throw null;
         }
      }
   }
}
