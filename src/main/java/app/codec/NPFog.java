package app.codec;

/**
 * Resource-id masker that the callers go through. Ids pass as given: each literal id is pinned to
 * its value in res/values/public.xml, so there is nothing to decode.
 */
public class NPFog {
    public static int d(int id) {
        return id;
    }
}
