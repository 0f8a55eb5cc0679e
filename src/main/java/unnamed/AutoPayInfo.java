package unnamed;

/** An autopay offer: its token and balance threshold. */
public final class AutoPayInfo {
    public final String token;
    public final Object threshold;

    public AutoPayInfo(String token, Object threshold) {
        this.token = token;
        this.threshold = threshold;
    }
}
