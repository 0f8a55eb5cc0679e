package unnamed;

import java.io.IOException;

/** What a failed write does to its edit (case 0: the editor is detached from its session). */
public final class EditFailureHandler {
    public final Editor editor;
    public final int kind;
    public final StateHolder holder;

    public EditFailureHandler(Editor editor, int kind, StateHolder holder) {
        this.editor = editor;
        this.kind = kind;
        this.holder = holder;
    }

    public void onException(IOException e) {
        switch (kind) {
            default:
                synchronized (editor) {
                    holder.detach();
                }
        }
    }
}
