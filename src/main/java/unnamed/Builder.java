package unnamed;

/** The account a purchase is made for (StateHolder's purchase form). */
public final class Builder {
    public String accountId;
}
