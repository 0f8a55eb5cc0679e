package unnamed;

/** Told the result of a request it made (ColorResource's analytics case). */
public interface ColorSource extends com.google.android.gms.tasks.OnSuccessListener<Object> {
    @Override
    default void onSuccess(Object result) {
        onAnalyticsResult(result);
    }

    void onAnalyticsResult(Object result);
}
