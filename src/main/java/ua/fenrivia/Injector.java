package ua.fenrivia;

import ua.fenrivia.di.components.ApplicationComponent;

/**
 * Holds the application's dependency graph for the screens that inject themselves.
 */
public class Injector {

    private final ApplicationComponent applicationComponent;

    public Injector(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
