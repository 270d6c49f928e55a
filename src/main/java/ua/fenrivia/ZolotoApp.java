package ua.fenrivia;

import android.app.Application;

import com.pelveno.core.PelvenoImpl;

public class ZolotoApp extends Application {

    private PelvenoImpl pelvenoInstance;
    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first: StatisticsTool reads it in its constructor.
        pelvenoInstance = new PelvenoImpl(this);
    }

    public Injector getInjector() {
        return injector;
    }

    public PelvenoImpl getPelvenoInstance() {
        return pelvenoInstance;
    }
}
