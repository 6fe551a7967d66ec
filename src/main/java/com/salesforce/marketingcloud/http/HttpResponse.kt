package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * A class representing an http response.
 */
class HttpResponse(

    /**
     * Returns the status code of the response
     */
    val statusCode: Int,

    /**
     * Returns the body of the response if one exists
     */
    val body: String?,

    /**
     * Returns the message of the response
     */
    val message: String?,

    /**
     * Returns the start time in millis of the request
     */
    val startTimeMillis: Long,

    /**
     * Returns the end time in millis of the request
     */
    val endTimeMillis: Long,

    /**
     * Return the headers in the response
     */
    val headers: Map<String, List<String>>

) : Parcelable {

    /**
     * An convenience method to determine if this response was successful
     */
    val isSuccessful: Boolean
        get() = statusCode in 200..299

    /**
     * The total duration of the request
     */
    val durationMillis: Long
        get() = endTimeMillis - startTimeMillis

    /**
     * Defaults: status 0, null body and message, zero times. Headers left unset become an empty
     * map in build().
     */
    class Builder {
        private var statusCode: Int = 0
        private var body: String? = null
        private var message: String? = null
        private var startTimeMillis: Long = 0
        private var endTimeMillis: Long = 0
        private var headers: Map<String, List<String>>? = null

        fun setStatusCode(statusCode: Int): Builder {
            this.statusCode = statusCode
            return this
        }

        fun setEndTimeMillis(endTimeMillis: Long): Builder {
            this.endTimeMillis = endTimeMillis
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        fun setHeaders(headers: Map<String, List<String>>): Builder {
            this.headers = headers
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setStartTimeMillis(startTimeMillis: Long): Builder {
            this.startTimeMillis = startTimeMillis
            return this
        }

        fun build(): HttpResponse {
            return HttpResponse(
                statusCode,
                body,
                message,
                startTimeMillis,
                endTimeMillis,
                headers ?: emptyMap()
            )
        }
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are read back by position, so this write order must match createFromParcel field for
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusCode)
        out.writeString(body)
        out.writeString(message)
        out.writeLong(startTimeMillis)
        out.writeLong(endTimeMillis)
        // The entry count comes first so the reader knows how many key and list pairs follow.
        out.writeInt(headers.size)

        for ((key, value) in headers.entries) {
            out.writeString(key)
            out.writeStringList(value)
        }
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HttpResponse> = ResponseParcelCreator()

        /**
         * Factory method to create an empty response.
         *
         * @param message The message to attach to the response.
         * @param statusCode The statusCode to apply.
         *
         * @return The response
         */
        @JvmStatic
        fun createResponse(message: String, statusCode: Int): HttpResponse {
            // Start and end share one timestamp, so durationMillis is 0 for these responses.
            val now = System.currentTimeMillis()
            return builder()
                .setStatusCode(statusCode)
                .setMessage(message)
                .setStartTimeMillis(now)
                .setEndTimeMillis(now)
                .build()
        }
    }

    class ResponseParcelCreator : Parcelable.Creator<HttpResponse> {
        /**
         * Reads in exactly the order writeToParcel writes: status, body, message, start, end,
         * header count, then the pairs.
         */
        override fun createFromParcel(parcel: Parcel): HttpResponse = HttpResponse(
            statusCode = parcel.readInt(),
            body = parcel.readString(),
            message = parcel.readString(),
            startTimeMillis = parcel.readLong(),
            endTimeMillis = parcel.readLong(),
            headers = parcel.readInt().let { size ->
                LinkedHashMap<String?, List<String>?>(size).also { map ->
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.createStringArrayList()
                        map[key] = value
                    }
                }
            } as Map<String, List<String>>
        )

        override fun newArray(size: Int): Array<HttpResponse?> = arrayOfNulls(size)
    }
}
