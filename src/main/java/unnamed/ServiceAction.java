package unnamed;

/** An action run on the service's behalf (DispatchRunnable case 10). */
public interface ServiceAction {
    void invoke();
}
