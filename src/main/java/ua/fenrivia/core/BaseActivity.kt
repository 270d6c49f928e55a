package ua.fenrivia.core

import android.os.Bundle

/**
 * An activity with its own layout: the content is set before initView() reads its views.
 */
abstract class BaseActivity : LogOutHandlingActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
    }
}
