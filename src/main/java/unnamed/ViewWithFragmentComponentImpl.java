package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/** The view component, built by Hilt's ViewComponentManager for a view inside a fragment. */
public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;
    public final FragmentComponentImpl fragmentComponent;
    public final View view;

    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.fragmentComponent = fragmentComponent;
        this.view = view;
    }

    public static final class Builder implements ViewWithFragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final FragmentComponentImpl fragmentComponent;
        private View view;

        public Builder(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public Builder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(singletonComponent, fragmentComponent, view);
        }
    }
}
