/*
 * Maps FavouriteShop to and from JSON via the nested DTO: toJson copies the model into it before
 * Gson writes it, fromJson lets Gson fill one and builds the model, so JSON keys follow the DTO
 * field names.
 */
package serialization

import com.google.gson.Gson
import app.model2.FavouriteShop

class FavouriteShopJson {

    private val gson = Gson()

    fun toJson(favouriteShop: FavouriteShop): String {
        val favShopToSerialize = FavouriteShopDto.fromFavouriteShop(favouriteShop)
        return gson.toJson(favShopToSerialize)
    }

    fun fromJson(serializedFavouriteShop: String?): FavouriteShop? {
        // Null or empty input returns null without calling Gson; the safe call also covers Gson
        // yielding null, as for the text null.
        if (serializedFavouriteShop == null || serializedFavouriteShop.isEmpty()) return null
        return gson.fromJson(serializedFavouriteShop, FavouriteShopDto::class.java)?.toFavouriteShop()
    }

    class FavouriteShopDto(
            private val id: String,
            private val code: String,
            private val fullAddress: String?,
            private val phone: String?,
            private val image: String?) {

        fun toFavouriteShop(): FavouriteShop {
            return FavouriteShop(id, code, fullAddress, phone, image)
        }

        companion object {

            fun fromFavouriteShop(favouriteShop: FavouriteShop): FavouriteShopDto {
                return FavouriteShopDto(
                        favouriteShop.id, favouriteShop.code,
                        favouriteShop.fullAddress, favouriteShop.phone, favouriteShop.image
                )
            }
        }
    }
}
