package unnamed;

import android.app.Application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * The application's singleton component, written by hand in the form Hilt generates. App gets it
 * from its ApplicationComponentManager; the activity-retained and service components are built
 * from it through the entry points below. Each provider creates its binding once.
 */
public final class SingletonComponentImpl implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Application application;
    public final Provider<CrashHandler> crashHandlerProvider;
    public final Provider<SettingsProvider> globalNotifierProvider;
    public final Provider<ReportRepository> reportRepositoryProvider;
    public final Provider<Analytics> analyticsProvider;

    public SingletonComponentImpl(Application application) {
        this.application = application;
        crashHandlerProvider = single(0);
        globalNotifierProvider = single(1);
        reportRepositoryProvider = single(2);
        analyticsProvider = single(3);
    }

    /** A provider for the binding with this case id of ComponentFactory, created on first use. */
    @SuppressWarnings("unchecked")
    private <T> Provider<T> single(int caseId) {
        return DoubleCheck.provider((Provider<T>) (Provider<?>) new ComponentFactory(caseId, this));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentImpl.Builder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(this);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
