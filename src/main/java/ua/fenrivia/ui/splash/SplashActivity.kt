package ua.fenrivia.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

import javax.inject.Inject

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.di.scope.ActivityScope
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.MainActivity

/**
 * The launcher: after the splash it opens MainActivity with what it was started with (push data,
 * a deep link as "data_key", e.g. "//search/gold_ring" for fenrivia://search/gold_ring).
 */
class SplashActivity : AppCompatActivity(), SplashPresenter.SplashView {

    @Inject
    lateinit var presenter: SplashPresenter
    @Inject
    lateinit var statisticsTool: StatisticsTool

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        (application as ZolotoApp).injector?.applicationComponent?.plus(SplashModule())?.inject(this)
        presenter.bindView(this)
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
    }

    override fun openMain() {
        val main = Intent(this, MainActivity::class.java)
        intent.extras?.let { main.putExtras(it) }
        // Push data are strings; MainActivity reads this flag as a boolean.
        main.putExtra("is_rate_application", intent.extras?.get("is_rate_application")?.toString() == "true")
        intent.data?.let { main.putExtra("data_key", it.schemeSpecificPart) }
        startActivity(main)
        finish()
    }

    @ActivityScope
    @Subcomponent(modules = [SplashModule::class])
    interface SplashComponent {
        fun inject(activity: SplashActivity)
    }

    @Module
    class SplashModule {
        @Provides
        @ActivityScope
        fun provideSplashPresenter(): SplashPresenter = SplashPresenter()
    }
}
