/*
 * Adapts BaseOptionsAdapter to the more menu. Every option, whatever its position or type, uses
 * the item_option_more layout and the base class's OptionViewHolder. The option list and click
 * callback pass straight to the base class.
 */
package com.dalretix.casaametller.presentation.home.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.app.model.MoreOption
import com.dalretix.casaametller.app.ui.adapter.BaseOptionsAdapter

class MoreOptionsAdapter(list: List<MoreOption>, onOptionClick: (MoreOption) -> Unit) :
    BaseOptionsAdapter<MoreOption>(list, onOptionClick) {

    override fun getItemLayoutId(position: Int, obj: MoreOption): Int {
        return R.layout.item_option_more
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return BaseOptionsAdapter.OptionViewHolder.create(view)
    }

}
