/*
 * Describes a ticket with an id, a date, a total and an optional saved amount, and implements
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * the same order, with an int flag before saved that marks whether it is present.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Ticket(
    var id: String,
    var date: Date,
    var total: Double,
    var saved: Double?
) : DataModel(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copied to a local because the mutable property cannot be smart-cast after the null
        // check.
        val saved = this.saved
        with(out) {
            writeString(id)
            writeSerializable(date)
            writeDouble(total)
            // A flag of 0 means null and nothing follows. A flag of 1 means a double follows, so
            // saved 2.5 writes 1 and then 2.5.
            if (saved == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(saved)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Ticket> {

        override fun createFromParcel(parcel: Parcel): Ticket =
            with(parcel) {
                Ticket(
                    id = readString()!!,
                    date = readSerializable() as Date,
                    total = readDouble(),
                    saved = if (readInt() == 0) null else readDouble()
                )
            }

        override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
    }
}
