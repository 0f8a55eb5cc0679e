package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the app's lambda-shaped task classes (a Kotlin function object of the given arity, which
 * the subclasses pass as super(2)).
 */
public abstract class CoroutineBase extends Lambda<Object> {
    protected CoroutineBase(int arity) {
        super(arity);
    }

    /** Runs the task's action on value. */
    public abstract void execute(Object value);
}
