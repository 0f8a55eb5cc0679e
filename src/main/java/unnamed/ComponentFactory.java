package unnamed;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import javax.inject.Provider;

/**
 * The component's switching provider: one class with a switch over the case id. Case 27 supplies
 * the singleton component to App's ApplicationComponentManager (the owner is the App); the other
 * cases create one binding each of the singleton component (the owner is that component).
 */
public final class ComponentFactory implements ComponentSupplier, Provider<Object> {
    public final int caseId;
    public final Object owner;

    public ComponentFactory(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public Object get() {
        if (caseId == 27) {
            return new SingletonComponentImpl((Application) owner);
        }
        SingletonComponentImpl component = (SingletonComponentImpl) owner;
        Application app = component.application;
        switch (caseId) {
            case 0:
                return new CrashHandler(app);
            case 1:
                return new SettingsProvider();
            case 2:
                return new ReportRepository(app);
            case 3:
                return new Analytics();
            default:
                throw new AssertionError(caseId);
        }
    }
}
