/*
 * Shows a shopping list split into pending and completed products, letting the user add, tick off,
 * move back and bulk-remove items, and import products from past tickets. The presenter fills the
 * screen through the view callbacks and saves both lists when the user goes back. The adapter
 * holds the same `pendingList` and `completedList` instances, so every change edits those lists in
 * place and is followed by an adapter notify call. A global-layout keyboard watcher and an
 * edit-mode flag on the adapter decide which action buttons are visible.
 */
package com.dalretix.casaametller.presentation.listpurchases

import analytics.PageVisit
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.listticket.ListTicketsActivity
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import javax.inject.Inject
import app.model2.Product
import app.model2.RequestState
import app.model2.Ticket
import app.ui.products.ProductAdapter
import app.ui.progress.LoadingIndicator
import app.util.ui.clearText
import app.util.ui.setGone as gone
import app.util.ui.setVisible as visible

class ListPurchasesActivity : HiltListPurchasesActivity(), ListPurchasesView {

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    @Inject
    lateinit var presenter: ListPurchasesPresenter

    /**
     * Created once in setupRecyclerView and given references to pendingList and completedList, so
     * those lists must never be reassigned, only mutated.
     */
    var productAdapter: ProductAdapter? = null
        private set

    private var editMenuItem: MenuItem? = null

    /**
     * Time of the last accepted pending-item click, used to ignore taps that arrive while the move
     * animation is still running.
     */
    private var lastClickTime: Long = 0L

    private val pendingList = arrayListOf<Product>()
    val completedList = arrayListOf<Product>()
    /**
     * Products ticked in edit mode; the remove button deletes exactly these and then empties it.
     */
    val selectedList = arrayListOf<Product>()

    /**
     * Replaced wholesale by showLastTickets and sent to the tickets screen; only a non-empty list
     * makes updateActionButtons show the tickets button.
     */
    private var ticketList = arrayListOf<Ticket>()

    /**
     * Matched in onActivityResult so only the tickets screen's result is applied.
     */
    private val requestCode = 1

    /**
     * Per-id view cache; only views that were found are stored, so a missing id is searched again
     * on each call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and keeps it for later calls
    private inline fun <reified T : View> viewAs(id: Int): T? {
        val view = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
        return view as T?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // The opened callback does nothing; closing the keyboard resets the buttons and clears the
        // input, which also hides the add-product bar.
        observeKeyboard(viewAs<ConstraintLayout>(ViewIds.rootLayout), {}) {
            updateActionButtons()
            viewAs<AppCompatEditText>(ViewIds.addProductEditText)!!.clearText()
        }
        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_purchases
    }

    override fun getTrackingEvent(): PageVisit? = null

    override fun onViewReady() {
        // The spinner shown here is dismissed in onDialogDismissed.
        spinnerLoading.show(this)
    }

    private fun setupViews() {
        updateActionButtons()
        setupRecyclerView()

        viewAs<CenteredTitleToolbar>(ViewIds.toolbar)?.apply {
            setTitle(R.string.more_option_list_purchases)
            setBackgroundColor(getColor(R.color.white))
            setNavigationIcon(R.drawable.ic_back)
            inflateMenu(R.menu.menu_list_purchases)
            setNavigationOnClickListener {
                onBackPressed()
            }
            setOnMenuItemClickListener { item ->
                editMenuItem = item
                if (item.itemId == R.id.edit_remove) {
                    toggleEditMode()
                    true
                } else {
                    false
                }
            }
        }

        viewAs<MaterialButton>(ViewIds.ticketsButton)?.apply {
            setOnClickListener {
                openTickets()
            }
        }

        viewAs<MaterialButton>(ViewIds.finishEditButton)?.apply {
            setOnClickListener {
                toggleEditMode()
            }
        }

        viewAs<MaterialButton>(ViewIds.addProductButton)?.apply {
            setOnClickListener {
                showAddProductBar()
                // Focus is requested before showSoftInput because the input method attaches to the
                // focused view.
                viewAs<AppCompatEditText>(ViewIds.addProductEditText)!!.requestFocus()
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(viewAs<AppCompatEditText>(ViewIds.addProductEditText), InputMethodManager.SHOW_IMPLICIT)
            }
        }

        viewAs<AppCompatEditText>(ViewIds.addProductEditText)?.apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = viewAs<AppCompatEditText>(ViewIds.addProductEditText)?.text.toString()
                    // Empty input is ignored; the new product goes to the end of the pending list.
                    if (text.isNotEmpty()) {
                        pendingList.add(Product(RequestState.PENDING, text, false))
                        updateItemCount(pendingList)
                        productAdapter?.notifyDataSetChanged()
                    }
                }
                // Returning false lets the default Done handling run, which hides the keyboard and
                // so triggers the close callback set up in onCreate.
                false
            }
        }

        viewAs<MaterialButton>(ViewIds.removeButton)?.apply {
            setOnClickListener {
                if (selectedList.isEmpty()) return@setOnClickListener

                // Selected products are split by state so each one is removed only from the list
                // it belongs to.
                val selectedPending = selectedList.filter { it.state == RequestState.PENDING }
                val selectedCompleted = selectedList.filter { it.state == RequestState.COMPLETED }

                pendingList.removeAll(selectedPending)
                completedList.removeAll(selectedCompleted)

                productAdapter?.notifyDataSetChanged()
                updateItemCount(pendingList)
                selectedList.clear()

                // With nothing left to edit, edit mode is left automatically, which also restores
                // the normal buttons.
                if (pendingList.isEmpty() && completedList.isEmpty()) {
                    toggleEditMode()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        if (productAdapter == null) {
            productAdapter = ProductAdapter(
                listPending = pendingList,
                listCompleted = completedList,
                onItemPendingClicked = { position, productSelected, listUpdate ->
                    val isAnimating =
                        (SystemClock.elapsedRealtime() - lastClickTime) < resources.getInteger(android.R.integer.config_longAnimTime)
                    if (!isAnimating && position < pendingList.size) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        listUpdate()
                        moveToCompleted(position, productSelected)
                    }
                },
                onItemCompletedClicked = { productSelected ->
                    pendingList.add(productSelected)
                    completedList.remove(productSelected)
                    updateItemCount(pendingList)
                    productAdapter?.notifyDataSetChanged()
                },
                onEditModeItemClicked = { item ->
                    if (item.isChecked) {
                        // The adapter has already set isChecked, so it decides whether the item
                        // joins or leaves the selection.
                        selectedList.add(item)
                    } else {
                        selectedList.remove(item)
                    }
                    productAdapter?.notifyDataSetChanged()
                }
            )
        }

        viewAs<RecyclerView>(ViewIds.productsRecyclerView)?.apply {
            // Runs on each call, but the same adapter instance is reused.
            layoutManager = LinearLayoutManager(this@ListPurchasesActivity, RecyclerView.VERTICAL, false)
            adapter = productAdapter
        }
    }

    /**
     * Restores normal mode: the remove and finish buttons and the input bar are hidden, and only
     * the add button is shown.
     */
    private fun updateActionButtons() {
        viewAs<MaterialButton>(ViewIds.removeButton)?.gone()
        viewAs<MaterialButton>(ViewIds.finishEditButton)?.gone()
        viewAs<MaterialButton>(ViewIds.addProductButton)?.visible()
        viewAs<ConstraintLayout>(ViewIds.addProductLayout)?.gone()

        if (ticketList.isNotEmpty()) {
            viewAs<MaterialButton>(ViewIds.ticketsButton)?.visible()
        }
    }

    private fun showSelectionButtons() {
        viewAs<MaterialButton>(ViewIds.removeButton)?.visible()
        viewAs<MaterialButton>(ViewIds.finishEditButton)?.visible()
        viewAs<MaterialButton>(ViewIds.ticketsButton)?.gone()
        viewAs<MaterialButton>(ViewIds.addProductButton)?.gone()
    }

    /**
     * The flag is flipped at the end, so each branch sees the mode being left. Entering edit mode
     * preselects every completed product, and leaving it unchecks everything and clears the
     * selection.
     */
    private fun toggleEditMode() {
        productAdapter?.let {
            if (it.isEditMode) {
                pendingList.forEach { product -> product.isChecked = false }
                completedList.forEach { product -> product.isChecked = false }
                selectedList.clear()

                val icEditProduct = ContextCompat.getDrawable(this, R.drawable.ic_edit_product)
                editMenuItem?.icon = icEditProduct
                updateActionButtons()
            } else {
                completedList.forEach { product ->
                    product.isChecked = true
                    selectedList.add(product)
                }

                val close = ContextCompat.getDrawable(this, R.drawable.ic_close)
                editMenuItem?.icon = close
                showSelectionButtons()
            }
            it.isEditMode = !it.isEditMode
        }
    }

    /**
     * Example: a pending list of 3 products puts "3" into the formatted to-buy string.
     */
    private fun updateItemCount(list: List<Product>) {
        viewAs<MaterialTextView>(ViewIds.toBuyCountText)?.text = String.format(
            getString(R.string.list_purchases_to_buy_list),
            list.size.toString()
        )
    }

    private fun showAddProductBar() {
        viewAs<MaterialButton>(ViewIds.ticketsButton)?.gone()
        viewAs<MaterialButton>(ViewIds.addProductButton)?.gone()
        viewAs<ConstraintLayout>(ViewIds.addProductLayout)?.visible()
    }

    private fun openTickets() {
        val intent = Intent(this, ListTicketsActivity::class.java)
        // The result comes back under a different key, "DETAIL_TICKET_LIST", which
        // onActivityResult reads.
        intent.putParcelableArrayListExtra("TICKET_LIST", ticketList)
        startActivityForResult(intent, requestCode)
    }

    /**
     * The parameters shadow the fields, so `this.` targets the adapter's lists. Copying into them
     * keeps the adapter's references valid, and the count is taken from the parameter, which has
     * the same size.
     */
    private fun setLists(pendingList: List<Product>, completedList: List<Product>) {
        updateItemCount(pendingList)
        this.pendingList.clear()
        this.pendingList.addAll(pendingList)
        this.completedList.clear()
        this.completedList.addAll(completedList)
        productAdapter?.notifyDataSetChanged()
    }

    private fun moveToCompleted(position: Int, item: Product) {
        // The position is in pending-list terms and was bounds-checked by the click handler before
        // this call.
        pendingList.removeAt(position)
        productAdapter?.notifyItemRemoved(position)
        productAdapter?.notifyItemRangeChanged(position, pendingList.size + 1)

        completedList.add(item)
        updateItemCount(pendingList)
        productAdapter?.notifyItemRangeInserted(
            pendingList.size + completedList.size,
            completedList.size + 1
        )
    }

    /**
     * Each call keeps its own open flag, so a callback fires only when the keyboard changes state.
     * Example: root height 2000 and visible bottom 1200 give 800 px, which is above 300 and counts
     * as open.
     */
    fun observeKeyboard(layoutView: ViewGroup?, onKeyboardOpened: () -> Unit, onKeyboardClosed: () -> Unit) {
        var isKeyboardOpened = false
        layoutView?.viewTreeObserver?.addOnGlobalLayoutListener {
            val rectangle = Rect()
            layoutView.getWindowVisibleDisplayFrame(rectangle)
            layoutView.rootView?.let { rootView ->
                val screenHeight = rootView.height
                val keypadHeight = screenHeight - rectangle.bottom

                // The keyboard counts as open when it covers more than 15% of the screen
                val isKeyboardVisible = keypadHeight > screenHeight * 0.15
                if (isKeyboardVisible && !isKeyboardOpened) {
                    onKeyboardOpened.invoke()
                    isKeyboardOpened = true
                } else if (!isKeyboardVisible && isKeyboardOpened) {
                    onKeyboardClosed.invoke()
                    isKeyboardOpened = false
                }
            }
        }
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Resets the buttons and shows the count of whatever is currently in pendingList.
     */
    override fun showEmptyPurchases() {
        updateActionButtons()
        updateItemCount(pendingList)
    }

    override fun showNoTickets() {
        viewAs<MaterialButton>(ViewIds.ticketsButton)?.gone()
    }

    override fun showPurchasesByStatus(pendingList: MutableList<Product>, completedList: MutableList<Product>) {
        setLists(pendingList, completedList)
    }

    override fun showLastTickets(ticketList: List<Ticket>) {
        // The cast requires the presenter to pass an ArrayList; any other List type throws
        // ClassCastException.
        this.ticketList = ticketList as ArrayList<Ticket>
        viewAs<MaterialButton>(ViewIds.ticketsButton)?.visible()
    }

    /**
     * Returned products are appended to pending; the adapter and count are refreshed whatever the
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode == this.requestCode) && (resultCode == Activity.RESULT_OK)) {
            val resultList: ArrayList<Product>? = data?.getParcelableArrayListExtra("DETAIL_TICKET_LIST")
            resultList?.let {
                pendingList.addAll(resultList)
            }
        }

        productAdapter?.notifyDataSetChanged()
        updateItemCount(pendingList)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has started finishing the activity, but both lists are
        // still in memory.
        presenter.savePurchases(pendingList, completedList)
    }

    /**
     * Returns the live list itself, so callers see and cause changes to the screen's data.
     */
    fun getPendingProducts(): ArrayList<Product> = pendingList

    companion object {
        /**
         * Builds the intent that opens this screen.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, ListPurchasesActivity::class.java)
    }
}
