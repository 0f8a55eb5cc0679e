package unnamed;

/** One product of a purchase, with the offer chosen for it. */
public final class ProductParams {
    public final ProductInfo query;
    public final String offerToken;

    public ProductParams(ProductInfo query, String offerToken) {
        this.query = query;
        this.offerToken = offerToken;
    }
}
