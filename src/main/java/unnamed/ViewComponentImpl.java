package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/** The view component, built by Hilt's ViewComponentManager for a view inside an activity. */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;
    public final View view;

    public ViewComponentImpl(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.view = view;
    }

    public static final class Builder implements ViewComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityComponentImpl activityComponent;
        private View view;

        public Builder(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(singletonComponent, activityComponent, view);
        }
    }
}
