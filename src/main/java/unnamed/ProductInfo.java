package unnamed;

import java.util.ArrayList;
import org.json.JSONObject;

/** A product's details as a purchase sees them. */
public final class ProductInfo {
    public final JSONObject details;
    public final String id;
    public final String type;
    public final ArrayList offers;
    public final ArrayList autoPays;

    public ProductInfo(JSONObject details, String id, String type, ArrayList offers, ArrayList autoPays) {
        this.details = details;
        this.id = id;
        this.type = type;
        this.offers = offers;
        this.autoPays = autoPays;
    }
}
