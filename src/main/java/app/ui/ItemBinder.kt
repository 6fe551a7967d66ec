/*
 * Lets BaseListAdapter pass each list item to its view holder.
 */
package app.ui

interface ItemBinder<T> {
	fun bind(data: T)
}
