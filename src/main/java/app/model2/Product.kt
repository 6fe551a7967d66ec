package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of the shopping list, or of a ticket read as a shopping list. Parcelable, so a
 * ticket's lines can go back to the shopping list in an activity result.
 */
data class Product(
    var state: RequestState,
    val productName: String,
    val fromPush: Boolean,
    var isChecked: Boolean = false
) : DataModel(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
        out.writeString(productName)
        out.writeInt(if (fromPush) 1 else 0)
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product = Product(
            RequestState.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readInt() == 1,
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
