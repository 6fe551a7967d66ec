/*
 * Shows a shopping list in one RecyclerView: pending products, then a single completed-section
 * title row, then completed products, each kind with its own layout and holder. Positions map onto
 * the two lists through getItemViewType and the headerCount offset in onBindViewHolder. Taps on a
 * row's selector go to the callbacks. In edit mode a tap toggles the product's isChecked and
 * reports it through onEditModeItemClicked; otherwise it moves the product's state between pending
 * and completed. The isEditMode flag is shared by all holders, and changing it redraws every row.
 */
package app.ui.products

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Product
import app.model2.RequestState
import com.dalretix.casaametller.R

/**
 * onItemPendingClicked gets the row position, the product and a callback that strikes the title
 * through and marks the product completed; the caller chooses whether and when to run it.
 */
class ProductAdapter(
    private val listPending: List<Product>,
    private val listCompleted: List<Product>,
    val onItemPendingClicked: (Int, Product, () -> Unit) -> Unit,
    val onItemCompletedClicked: (Product) -> Unit,
    val onEditModeItemClicked: (Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; headerCount is the one title row between the two sections.
     */
    private val pendingViewType = 0
    private val titleViewType = 1
    private val completedViewType = 2
    private val headerCount = 1

    /**
     * Set from the parent in onCreateViewHolder, so it is assigned before any bind;
     * CompletedViewHolder reads it to load drawables.
     */
    private lateinit var context: Context

    var isEditMode = false
        set(value) {
            // Toggling the mode rebinds every row, because each holder reads isEditMode in bind to
            // pick its look and in its click handler to pick its action.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Always at least 1, for the title row, even when both lists are empty.
     */
    override fun getItemCount() =
        listPending.size + listCompleted.size + headerCount

    // Pending items first, then the completed section title, then completed items
    override fun getItemViewType(position: Int) = when {
        // Example: 3 pending and 2 completed give 6 rows; positions 0 to 2 are pending, 3 is the
        // title and 4 to 5 are completed.
        position in 0 until listPending.size -> pendingViewType
        position in listPending.size until listPending.size + headerCount -> titleViewType
        else -> completedViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            pendingViewType -> {
                val pendingItem = listPending[position]
                (holder as PendingViewHolder).bind(position, pendingItem)
            }
            titleViewType -> (holder as TitleViewHolder).updateEmptyState()
            else -> {
                // Subtracts the pending rows and the title row: with 3 pending, position 4 reads
                // listCompleted[0].
                val completedItem = listCompleted[position - listPending.size - headerCount]
                (holder as CompletedViewHolder).bind(completedItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each call overwrites the stored context with the parent's.
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            pendingViewType -> {
                val view = inflater.inflate(R.layout.item_product_pending, parent, false)
                PendingViewHolder(view)
            }
            titleViewType -> {
                val view = inflater.inflate(R.layout.item_product_completed_title, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_product_completed, parent, false)
                CompletedViewHolder(view)
            }
        }
    }

    inner class PendingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int, product: Product) {
            with(itemView) {
                val title = findViewById<TextView>(R.id.product_tv)
                title.text = product.productName
                // Clears any strike-through left on a reused view, since the click callback sets
                // it on this same TextView.
                title.paintFlags = title.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                when (product.state) {
                    RequestState.PENDING -> {
                        // Outside edit mode the selector always shows unselected; in edit mode it
                        // mirrors isChecked. Products in any other state leave the selector as it
                        // was.
                        val isSelected = if (isEditMode) product.isChecked else false
                        findViewById<AppCompatImageView>(ViewIds.pendingSelector)?.isSelected = isSelected
                    }
                    else -> {
                    }
                }
                // The listener captures the position passed to this bind, not a position looked up
                // at click time.
                findViewById<AppCompatImageView>(ViewIds.pendingSelector).apply {
                    setOnClickListener {
                        onPendingClick(position, product, title, it)
                    }
                }
            }
        }

        private fun onPendingClick(
            position: Int,
            pendingItems: Product,
            title: TextView,
            view: View
        ) {
            // In edit mode a tap only flips isChecked and reports the product; neither list
            // changes.
            if (isEditMode) {
                pendingItems.isChecked = !pendingItems.isChecked
                onEditModeItemClicked(pendingItems)
            } else {
                // The lambda strikes the title through and sets the state to COMPLETED only when
                // the caller invokes it.
                onItemPendingClicked(position, pendingItems) {
                    title.paintFlags = title.paintFlags or STRIKE_THRU_TEXT_FLAG
                    pendingItems.state = RequestState.COMPLETED
                }
            }
        }
    }

    inner class CompletedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(product: Product) {
            with(itemView) {
                // Every bind first restores the default look (grey check, half alpha,
                // struck-through title), so a reused row keeps nothing from its previous product.
                val selector = findViewById<ImageView>(R.id.selector_completed_iv)
                val title = findViewById<TextView>(R.id.product_tv)
                selector.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProductAdapter.context,
                        R.drawable.selector_check_image_grey
                    )
                )
                title.alpha = 0.5f
                title.paintFlags = title.paintFlags or STRIKE_THRU_TEXT_FLAG
                title.text = product.productName
                when (product.state) {
                    RequestState.COMPLETED -> {
                        // Edit mode shows the row as active again, with dark check, full alpha and
                        // no strike, and the selector reflects isChecked; outside edit mode the
                        // selector is always selected.
                        if (isEditMode) {
                            selector.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@ProductAdapter.context,
                                    R.drawable.selector_check_image_dark
                                )
                            )
                            title.alpha = 1F
                            title.paintFlags = title.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                            findViewById<AppCompatImageView>(ViewIds.completedSelector).apply {
                                isSelected = product.isChecked
                            }
                        } else {
                            findViewById<AppCompatImageView>(ViewIds.completedSelector).apply {
                                isSelected = true
                            }
                        }
                    }
                    else -> {
                    }
                }

                findViewById<AppCompatImageView>(ViewIds.completedSelector).apply {
                    setOnClickListener {
                        onEditModeClick(product, it)
                    }
                }
            }
        }

        private fun onEditModeClick(
            completedItems: Product,
            view: View
        ) {
            // Outside edit mode a tap sets the product back to PENDING before calling
            // onItemCompletedClicked; the adapter neither moves it between lists nor refreshes
            // rows here.
            if (isEditMode) {
                completedItems.isChecked = !completedItems.isChecked
                onEditModeItemClicked(completedItems)
            } else {
                completedItems.state = RequestState.PENDING
                onItemCompletedClicked(completedItems)
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun updateEmptyState() {
            // The safe call skips the update when the layout has no such view; the view is GONE
            // when listCompleted is empty.
            itemView.findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility =
                if (listCompleted.isEmpty()) GONE else VISIBLE
        }
    }
}
