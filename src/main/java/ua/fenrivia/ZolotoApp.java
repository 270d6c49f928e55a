/*
 * Application entry point whose onCreate starts Firebase, builds the PelvenoImpl instance, wraps a
 * Dagger application component in an Injector and starts Koin view models, in that order;
 * onTerminate stops Koin.
 */
package ua.fenrivia;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.pelveno.core.PelvenoImpl;

import org.koin.core.context.GlobalContext;

import ua.fenrivia.di.components.DaggerApplicationComponent;
import ua.fenrivia.di.koin.ViewModelsModuleKt;
import ua.fenrivia.di.modules.ApplicationModule;

public class ZolotoApp extends Application {

    private PelvenoImpl pelvenoInstance;
    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Created first: StatisticsTool reads it in its constructor.
        pelvenoInstance = new PelvenoImpl(this);
        // The Dagger graph receives this Application through ApplicationModule, and screens reach
        // it through getInjector().
        injector = new Injector(DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build());
        // Koin starts last, after the Dagger graph exists.
        ViewModelsModuleKt.startViewModelsKoin(this);
    }

    @Override
    public void onTerminate() {
        GlobalContext.INSTANCE.stopKoin();
        super.onTerminate();
    }

    public Injector getInjector() {
        return injector;
    }

    public PelvenoImpl getPelvenoInstance() {
        return pelvenoInstance;
    }
}
