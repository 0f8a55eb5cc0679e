package unnamed;

/** Lyrics download outcome carrying a message (the text the download produced). */
public final class DownloadFailure {
    public final String message;

    public DownloadFailure(String message) {
        this.message = message;
    }
}
