package unnamed;

/** Client whose connected service takes status calls. */
public abstract class StatusClient {
    public abstract Object getService();
}
