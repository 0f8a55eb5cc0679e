package unnamed;

/** Client whose connected service takes listener calls. */
public abstract class RemoteClient {
    public abstract Object getService();
}
