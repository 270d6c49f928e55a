package ua.fenrivia.ui.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.credit.CreditListItem
import ua.fenrivia.data.pojo.products.Variants
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.databinding.CreditTermItemBinding
import ua.fenrivia.databinding.FragmentCreditTermBinding
import ua.fenrivia.statistic.StatisticsTool

/** The credit offers for the product card's variant: args "productPhoto" and "currentVariat" (the variant as JSON). */
class CreditTermFragment : BaseFragmentVM() {

    @Inject
    lateinit var statisticsTool: StatisticsTool

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var zolotoRepository: ZolotoRepository

    override fun layoutId() = R.layout.fragment_credit_term

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        val binding = DataBindingUtil.bind<FragmentCreditTermBinding>(view)!!
        val variant = Gson().fromJson(arguments?.getString("currentVariat"), Variants::class.java)
        binding.variants = variant
        Glide.with(this).load(arguments?.getString("productPhoto")).placeholder(R.drawable.placeholder_banners)
            .into(binding.ivProductPhoto)
        binding.backClickArea.setOnClickListener { activity?.onBackPressed() }
        showProgress()
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { zolotoRepository.getCreditList(variant.id) }
            hideProgress()
            result.either(::handleFailureData) { binding.rvCreditTerms.adapter = CreditTermsAdapter(it) }
        }
    }

    private class CreditTermsAdapter(private val items: List<CreditListItem>) :
        RecyclerView.Adapter<CreditTermsAdapter.Holder>() {

        class Holder(val binding: CreditTermItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.credit_term_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.item = items[position]
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }
}
