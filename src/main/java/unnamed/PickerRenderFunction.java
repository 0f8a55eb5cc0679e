/*
 * Each instance turns the values a flow emits into view updates on the receiver sheet. Header
 * state becomes a count line, a query string is written into the search field without waking its
 * watcher, and a chip value restyles every chip holder. Every branch needs the sheet's binding to
 * be present and fails the null check otherwise. Each branch finishes its work synchronously and
 * returns Unit.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvefen.music.R;

import java.util.ArrayList;

import app.codec.NPFog;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Serves three renderers of AutoEqPickerSheet, chosen by functionIndex: 0 header, 1 query,
 * anything else chip selection. Equality and hashing go through getFunctionDelegate() for that
 * index.
 */
public final class PickerRenderFunction implements FlowCollector, FunctionAdapter {
    public final int functionIndex;
    public final AutoEqPickerSheet receiver;

    public PickerRenderFunction(AutoEqPickerSheet view, int index) {
        this.functionIndex = index;
        this.receiver = view;
    }

    /**
     * The three branches are identical. The other object must be both a FlowCollector and a
     * FunctionAdapter whose delegate equals this one's; for these references that compares
     * receiver, owner, name and signature.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.functionIndex) {
            case 0:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 1:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            default:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter
                        ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }
    }

    /**
     * A new reference is built on every call, so equality cannot rely on identity. Arity 1 matches
     * the single parameter that each render method takes.
     */
    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.functionIndex) {
            case 0:
                return new FunctionReferenceImpl(1, this.receiver, AutoEqPickerSheet.class, "renderHeader",
                        "renderHeader(Lcom/example/music/fragments/equalizer/autoeq/picker/AutoEqPickerViewModel$HeaderState;)V", 0);
            case 1:
                return new FunctionReferenceImpl(1, this.receiver, AutoEqPickerSheet.class, "renderQuery", "renderQuery(Ljava/lang/String;)V", 0);
            default:
                return new FunctionReferenceImpl(1, this.receiver, AutoEqPickerSheet.class, "renderChipSelection",
                        "renderChipSelection(Lcom/example/music/fragments/equalizer/autoeq/picker/Filter;)V", 0);
        }
    }

    /**
     * Hashes the same freshly built reference that equals compares, so equal collectors always
     * hash alike.
     */
    @Override
    public final int hashCode() {
        switch (this.functionIndex) {
            case 0:
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AutoEqPickerSheet autoEqPickerSheet = this.receiver;
        switch (this.functionIndex) {
            case 0: {
                HeaderState headerState = (HeaderState) obj;
                Context context = autoEqPickerSheet.requireContext();
                Object binding = autoEqPickerSheet.getBinding();
                Intrinsics.checkNotNull(binding);
                TextView headerView = ((PickerBinding) binding).headerText;
                // The filtered flag only chooses between two string resources; both are formatted
                // with the same count.
                boolean filtered = headerState.filtered;
                int count = headerState.count;
                String text;
                if (filtered) {
                    text = context.getString(NPFog.d(R.string.a0d), count);
                } else {
                    text = context.getString(NPFog.d(R.string.a0c), count);
                }
                headerView.setText(text);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                Object binding = autoEqPickerSheet.getBinding();
                Intrinsics.checkNotNull(binding);
                EditText editText = ((PickerBinding) binding).searchInput;
                Editable editable = editText.getText();
                // A null Editable counts as empty text, so an empty query leaves such a field
                // untouched.
                String current = editable != null ? editable.toString() : null;
                if (current == null) {
                    current = "";
                }
                // The field is rewritten only when its text differs from the query. The watcher is
                // detached around setText so the programmatic write does not come back as user
                // input, and it is reattached afterwards.
                if (!current.equals(str)) {
                    TextWatcher watcher = autoEqPickerSheet.getSearchTextWatcher();
                    if (watcher != null) {
                        editText.removeTextChangedListener(watcher);
                    }
                    editText.setText(str);
                    // Puts the cursor at the end of the text, for example at offset 4 for "bass".
                    editText.setSelection(str.length());
                    if (watcher != null) {
                        editText.addTextChangedListener(watcher);
                    }
                }
                Object bindingAfter = autoEqPickerSheet.getBinding();
                Intrinsics.checkNotNull(bindingAfter);
                ((PickerBinding) bindingAfter).clearButton.setVisibility(str.length() > 0 ? 0 : 8);
                return Unit.INSTANCE;
            }
            default: {
                PickerChip chip = (PickerChip) obj;
                Context context = autoEqPickerSheet.requireContext();
                // Every holder is restyled, not just the old and new selections, so the result
                // does not depend on which chip was selected before.
                ArrayList holders = autoEqPickerSheet.getChipHolders();
                int size = holders.size();
                for (int index = 0; index < size; index++) {
                    AutoEqPickerSheet.ChipHolder chipHolder = (AutoEqPickerSheet.ChipHolder) holders.get(index);
                    boolean selected;
                    // The test is reference identity with the emitted chip: matching holders are
                    // styled as selected and all others as unselected.
                    if (chipHolder.getChipType() == chip) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    TextView textView = chipHolder.getBinding().getItemFilter();
                    textView.setBackgroundResource(selected ? R.drawable.h6 : R.drawable.h7);
                    int attr = selected ? R.attr.h_ : R.attr.hi;
                    TypedValue typedValue = new TypedValue();
                    // The resolved theme colour is used when the attribute exists; a theme that
                    // lacks it falls back to white text.
                    if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
                        textView.setTextColor(typedValue.data);
                    } else {
                        textView.setTextColor(context.getColor(android.R.color.white));
                    }
                    int weight;
                    // The selected chip gets weight 800 and the others 600. The typeface is built
                    // from the text view's own context.
                    if (selected) {
                        weight = 800;
                    } else {
                        weight = 600;
                    }
                    textView.setTypeface(BundleUtils.getTypeface(textView.getContext(), weight));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
