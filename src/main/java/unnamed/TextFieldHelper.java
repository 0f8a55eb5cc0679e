package unnamed;

import android.widget.EditText;

/** Holds the text field a TypedHolder of type 24 works on; kind is the case the caller picked. */
public final class TextFieldHelper {
    public final EditText editText;
    public final int kind;

    public TextFieldHelper(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }
}
