package unnamed;

/** Hears how a web call ended. */
public interface ResultListener {
    void onFailure(CallbackCall call, Throwable throwable);
    void onResponse(CallbackCall call, ApiResponse response);
}
