package ua.fenrivia.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.databinding.LabelListItemBinding

/**
 * Shows product labels. The list is used as given, so changes to it need a matching notify call.
 */
class LabelsAdapter(private val items: ArrayList<ProductListeningItem.Label>) : RecyclerView.Adapter<LabelsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<LabelListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.label_list_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(private val binding: LabelListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductListeningItem.Label) {
            binding.label = when (item.type) {
                LabelType.SALE -> CompoundLabelModel(
                        main = CompoundLabelTypeModel(
                                text = item.sku?.discount_percentage.let { it?.substring(0, it.length.minus(3)) }?.let { "$it%" }
                                        ?: "",
                                textColorRes = R.color.dark_coral,
                                backRes = R.drawable.discount_round_background
                        )
                )
                LabelType.NEW -> CompoundLabelModel(
                        main = CompoundLabelTypeModel(
                                text = itemView.resources.getString(R.string.new_label_text),
                                textColorRes = R.color.white,
                                backRes = R.drawable.new_round_background
                        )
                )
                LabelType.ACCESSIBILITY -> CompoundLabelModel(
                        main = CompoundLabelTypeModel(
                                text = item.text,
                                textColorRes = R.color.white,
                                backRes = R.drawable.solid_white_coral_two_stroke_btn
                        )
                )
                LabelType.GIFT -> CompoundLabelModel(
                        main = CompoundLabelTypeModel(
                                text = item.text, textColorRes = R.color.dark_coral,
                                backRes = R.drawable.gift_round_background
                        )
                )
                LabelType.RECOMMENDED -> {
                    // RECOMMENDED is the only label with two parts, a left and a right text on
                    // different backgrounds.
                    CompoundLabelModel(
                            CompoundLabelTypeModel(
                                    text = itemView.resources.getString(R.string.recommended_label_left_text),
                                    textColorRes = R.color.white,
                                    backRes = R.drawable.new_round_background
                            ),
                            CompoundLabelTypeModel(
                                    text = itemView.resources.getString(R.string.recommended_label_right_text),
                                    textColorRes = R.color.black,
                                    backRes = R.drawable.solid_white_round_background
                            ),
                            true
                    )
                }
                else -> CompoundLabelModel(main = CompoundLabelTypeModel("", 0, 0))
            }
            // Applies the binding now rather than on the next frame, so a recycled holder never
            // shows the previous label.
            binding.executePendingBindings()
        }
    }
}
