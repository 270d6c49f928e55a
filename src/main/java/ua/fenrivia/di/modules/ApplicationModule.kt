package ua.fenrivia.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ua.fenrivia.statistic.StatisticsTool

/**
 * This is a Dagger module. We use this to pass in the context dependency to the
 * [DataModule].
 */
@Module
class ApplicationModule(private val mContext: Context) {

    @Provides
    fun provideContext(): Context = this.mContext

    @Provides
    @Singleton
    fun provideStatisticsTool(context: Context): StatisticsTool = StatisticsTool(context)
}
