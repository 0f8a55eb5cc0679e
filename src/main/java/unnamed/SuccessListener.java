package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Hands a task's result to a function. */
public final class SuccessListener implements OnSuccessListener {
    private final Function1 block;

    public SuccessListener(Function1 block) {
        this.block = block;
    }

    @Override
    public void onSuccess(Object result) {
        block.invoke(result);
    }
}
