package unnamed;

import java.io.IOException;

/** A retrofit call that turns a raw okhttp response into a retrofit response. */
public abstract class HttpCall implements retrofit2.Call {
    @Override
    public abstract retrofit2.Call clone();

    public abstract retrofit2.Response parseResponse(okhttp3.Response rawResponse) throws IOException;
}
