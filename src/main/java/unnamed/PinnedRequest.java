package unnamed;

/** Which item to ask about in pinned_item: its kind and key. */
public final class PinnedRequest {
    public final String kind;
    public final String key;

    public PinnedRequest(String kind, String key) {
        this.kind = kind;
        this.key = key;
    }
}
