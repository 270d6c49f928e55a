package ua.fenrivia.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * A screen driven by a presenter: the views are bound, set up, and then the presenter is joined,
 * since its results come back through the views.
 */
abstract class BaseFragmentWithPresenter : Fragment() {

    private var unbinder: Unbinder? = null

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun providePresenter()
    abstract fun unbindPresenter()
    abstract fun showDialog(stringResId: Int)
    abstract fun showDialog(titleResId: Int, descriptionResId: Int)
    abstract fun showFullScreenNetworkDialog()
    abstract fun handleNetworkSessionExpiredError()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        initView()
        providePresenter()
    }

    override fun onDestroyView() {
        unbindPresenter()
        unbinder?.unbind()
        super.onDestroyView()
    }
}
