package unnamed;

import java.io.IOException;

/** Told the raw HTTP response of a call, or the I/O error that ended it. */
public interface RawResponseCallback {
    void handleResponse(okhttp3.Response rawResponse);

    void onFailure(IOException error);
}
