/*
 * Handles clicks in the sort dialog: it saves the state of the checkbox card's switch to the sort
 * option's setting and then dismisses the dialog. The constructor that was used picks the mode.
 * The (dialog, options) form flips the switch before saving, while the (options, dialog) form
 * saves the switch as it already stands.
 */
package unnamed;

import android.view.View;

import com.pelvefen.music.dialogs.bottomsheet.sort.SortDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SortDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SortDialog dialog;
    public final SortOptions holder;

    public SortDialogClickListener(SortDialog sortDialog, SortOptions sortOptions) {
        this.mode = 0;
        this.dialog = sortDialog;
        this.holder = sortOptions;
    }

    public SortDialogClickListener(SortOptions sortOptions, SortDialog sortDialog) {
        this.mode = 1;
        this.holder = sortOptions;
        this.dialog = sortDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortDialog sortDialog = this.dialog;
        SortOptions sortOptions = this.holder;
        switch (this.mode) {
            case 0:
                SortDialogBinding sortDialogBinding = (SortDialogBinding) sortDialog.getBinding();
                Intrinsics.checkNotNull(sortDialogBinding);
                // Inverts the current state, shows it on the switch, then saves the same value, so
                // the view and the setting agree before the dialog is dismissed.
                boolean checked = !sortDialogBinding.checkboxCardSwitch.isChecked();
                SortDialogBinding bindingToSet = (SortDialogBinding) sortDialog.getBinding();
                Intrinsics.checkNotNull(bindingToSet);
                bindingToSet.checkboxCardSwitch.setChecked(checked);
                sortOptions.getDetails().getSetting().updateValue(checked);
                sortDialog.dismiss();
                return;
            default:
                SortDialogBinding bindingToSave = (SortDialogBinding) sortDialog.getBinding();
                Intrinsics.checkNotNull(bindingToSave);
                // The switch already holds the user's choice here, so its state is saved
                // unchanged.
                sortOptions.getDetails().getSetting().updateValue(bindingToSave.checkboxCardSwitch.isChecked());
                sortDialog.dismiss();
                return;
        }
    }
}
