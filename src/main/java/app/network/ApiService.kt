/*
 * Describes the app's HTTP API as a Retrofit interface, from which Retrofit builds an
 * implementation at runtime using the annotations. Each method maps to one endpoint path relative
 * to the Retrofit base URL and returns an unstarted Call<T>. No request goes out until the caller
 * runs execute or enqueue, and each Call runs only once. Bodies and response types pass through
 * the Retrofit instance's converter, so the request and response classes must match the server's
 * JSON shape.
 */
package app.network

import com.dalretix.casaametller.data.api.request.AddProductInfoRequest
import com.dalretix.casaametller.data.api.request.ChangePasswordRequest
import com.dalretix.casaametller.data.api.request.RegisterRequest
import com.dalretix.casaametller.data.api.request.ResetPasswordRequest
import com.dalretix.casaametller.data.api.request.SendNpsRequest
import com.dalretix.casaametller.data.api.request.SendPasswordRecoveryEmailRequest
import com.dalretix.casaametller.data.api.request.SettingsRequest
import com.dalretix.casaametller.data.api.request.UpdateCouponActiveStatusRequest
import com.dalretix.casaametller.data.api.request.UpdateProductInfoRequest
import com.dalretix.casaametller.data.api.request.UpdateProfileRequest
import com.dalretix.casaametller.data.api.request.UpdateShopRequest
import com.dalretix.casaametller.data.api.response.StatusBaseResponse
import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.dalretix.casaametller.data.api.response.config.ConfigResponse
import com.dalretix.casaametller.data.api.response.coupons.GetAvailableCouponsResponse
import com.dalretix.casaametller.data.api.response.coupons.GetRedeemedCouponsResponse
import com.dalretix.casaametller.data.api.response.homepage.GetHomepageResponse
import com.dalretix.casaametller.data.api.response.login.LoginResponse
import com.dalretix.casaametller.data.api.response.news.NewsApiModel
import com.dalretix.casaametller.data.api.response.nps.GetNeedNpsResponse
import com.dalretix.casaametller.data.api.response.nps.SendNpsResponse
import com.dalretix.casaametller.data.api.response.productOpinion.GetProductsToRateResponse
import com.dalretix.casaametller.data.api.response.productOpinion.GetStatusOpinionResponse
import com.dalretix.casaametller.data.api.response.productinfo.DeleteProductInfoResponse
import com.dalretix.casaametller.data.api.response.productinfo.ProductInfoApiModel
import com.dalretix.casaametller.data.api.response.profile.GetProfileResponse
import com.dalretix.casaametller.data.api.response.promotions.GetPromotionResponse
import com.dalretix.casaametller.data.api.response.promotions.GetPromotionsResponse
import com.dalretix.casaametller.data.api.response.purchasesList.GetShoppingListResponse
import com.dalretix.casaametller.data.api.response.purchasesList.PutShoppingListResponse
import com.dalretix.casaametller.data.api.response.shops.GetShopsResponse
import com.dalretix.casaametller.data.api.response.steps.ExchangeRewardResponse
import com.dalretix.casaametller.data.api.response.steps.RewardApiModel
import com.dalretix.casaametller.data.api.response.tickets.GetPurchasesInfoResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketJsonResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketsResponse
import com.dalretix.casaametller.data.api.response.tutorial.ItemTutorialApiModel
import com.dalretix.casaametller.data.api.response.user.ProvinceApiModel
import com.dalretix.casaametller.domain.model.ProductOpinion

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Call<Void> discards the response body, so the caller must judge success by the HTTP status
     * alone. The same holds for resetPassword, sendPasswordRecoveryEmail, changePassword,
     * deleteAccount and notifyUserInShopRadius.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v2/public/club")
    fun register(@Body request: RegisterRequest): Call<Void>

    /**
     * The opinionId value is URL-encoded into the path, and the domain model ProductOpinion is
     * serialized directly as the body rather than through a request class.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/opinions/{opinionId}")
    fun updateProductOpinion( @Path("opinionId") id: String, @Body opinion: ProductOpinion): Call<GetStatusOpinionResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/qr")
    fun updateProductInfo(@Body request: UpdateProductInfoRequest): Call<ProductInfoApiModel>

    /**
     * No body is sent; the credentials travel only in the Authorization header, whose full value
     * the caller must build before passing it in.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/public/login")
    fun login(@Header("Authorization") basicAuthHeader: String): Call<LoginResponse>

    /**
     * The body type is the same type that getShoppingList returns, so the list is read, edited and
     * sent back as a whole.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/shoppingList")
    fun putShoppingList( @Body totalShoppingListBody: GetShoppingListResponse): Call<PutShoppingListResponse>

    /**
     * Both query values are required Strings, giving a request such as
     * v1/public/home?deviceToken=...&os=... ; getTutorials sends the same pair.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/home")
    fun getHomepage(@Query("deviceToken") deviceToken: String, @Query("os") os: String) : Call<GetHomepageResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/tutorials")
    fun getTutorials(@Query("deviceToken") deviceToken: String, @Query("os") os: String): Call<List<ItemTutorialApiModel>>

    /**
     * updateProfileSettings, updateProfile and updateShop all PUT to v1/club and differ only in
     * body type. Here the response is parsed into GetProfileResponse, whereas updateProfile
     * expects Unit.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/club")
    fun updateProfileSettings(@Body profile: SettingsRequest): Call<GetProfileResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/club")
    fun updateProfile(@Body profile: UpdateProfileRequest): Call<Unit>

    /**
     * The Int id becomes a path segment, so 42 gives v1/ticket/42. The response is parsed as a
     * list, not a single object.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/ticket/{id}")
    fun getTicketJson(@Path("id") ticketId: Int): Call<List<GetTicketJsonResponse>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/coupon/redeemed")
    fun getRedeemedCoupons(): Call<GetRedeemedCouponsResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/qr")
    fun addProductInfo(@Body request: AddProductInfoRequest): Call<ProductInfoApiModel>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/nps")
    fun sendNps(@Body sendNps: SendNpsRequest): Call<SendNpsResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/public/resetPassword")
    fun resetPassword(@Body request: ResetPasswordRequest): Call<Void>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/public/sendEmailPassword")
    fun sendPasswordRecoveryEmail(@Body sendPasswordRecoveryEmailRequest: SendPasswordRecoveryEmailRequest): Call<Void>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/club/changePassword")
    fun changePassword( @Body request: ChangePasswordRequest): Call<Void>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/shoppingList")
    fun getShoppingList(): Call<GetShoppingListResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/qr")
    fun getProductInfos(): Call<List<ProductInfoApiModel>>

    @GET("v1/opinions")
    fun getProductsToRate( @Query("accept-language") currentLang: String): Call<List<GetProductsToRateResponse>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/need_nps")
    fun getNeedNps(): Call<GetNeedNpsResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/news")
    fun getNews(): Call<List<NewsApiModel>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/club")
    fun deleteAccount(): Call<Void>

    /**
     * Unlike logout, the id here goes in the query string, so id 7 gives DELETE v1/qr?id=7.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/qr")
    fun deleteProductInfo(@Query("id") id: Int): Call<DeleteProductInfoResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/provinces")
    fun getProvinces(): Call<List<ProvinceApiModel>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/promotion/search")
    fun getPromotions(): Call<GetPromotionsResponse>

    /**
     * The coupon id is a Long, while getPromotion and getShop take String ids and exchangeReward
     * takes an Int.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/coupon/{id}")
    fun getCoupon(@Path("id") id: Long): Call<CouponApiModel>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/club")
    fun getProfile(): Call<GetProfileResponse>

    /**
     * The path keeps its trailing slash, and Retrofit sends it exactly as written.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/ticketMetrics/")
    fun getPurchasesInfo(): Call<GetPurchasesInfoResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/promotion/{id}")
    fun getPromotion(@Path("id") id: String): Call<GetPromotionResponse>

    /**
     * The device token is URL-encoded into the path, so any reserved characters in the token are
     * escaped rather than splitting the path.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @DELETE("v1/club/logout/{deviceToken}")
    fun logout(@Path("deviceToken") deviceToken: String): Call<StatusBaseResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/shop/search")
    fun searchShops(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Call<GetShopsResponse>

    /**
     * Year and month are Strings placed verbatim into two path segments, so any padding or
     * formatting must be done by the caller.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/ticket/{year}/{month}")
    fun getTickets(@Path("year") year: String, @Path("month") month: String): Call<GetTicketsResponse>

    /**
     * This is a POST with no body; the reward id in the path is the only input.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/redeemProduct/{id}")
    fun exchangeReward(@Path("id") id: Int): Call<ExchangeRewardResponse>

    /**
     * The locator String is used as the path segment; the response type differs from the Int-keyed
     * getTicketJson above.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/ticketHTMLInJSON/{locator}")
    fun getTicket(@Path("locator") id: String): Call<GetTicketResponse>

    /**
     * The count is a path segment, so 5 gives v1/ticket/last/5, and the result shares
     * GetTicketsResponse with getTickets.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/ticket/last/{count}")
    fun getLastTickets(@Path("count") ticketsQuantity: Int): Call<GetTicketsResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/shop/{shopId}")
    fun getShop(@Path("shopId") shopId: String): Call<ShopApiModel>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/coupon/available")
    fun getAvailableCoupons(): Call<GetAvailableCouponsResponse>

    /**
     * This sends an UpdateShopRequest body to the same v1/club PUT used for profile edits, and it
     * expects the updated profile back.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("v1/club")
    fun updateShop(@Body shopCode: UpdateShopRequest): Call<GetProfileResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v1/coupon/active")
    fun updateCouponActiveStatus(@Body request: UpdateCouponActiveStatusRequest): Call<CouponApiModel>

    /**
     * Paging is passed as two required Ints, so page 2 with perPage 20 gives
     * v1/products?page=2&perPage=20.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/products")
    fun getRewards(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<List<RewardApiModel>>

    /**
     * Kotlin callers that omit os send os=android because of the parameter default. All three
     * values are query parameters on a GET, and the body is ignored.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/shop/geofencing")
    fun notifyUserInShopRadius(
        @Query("deviceToken") deviceToken: String,
        @Query("shopId") shopId: String,
        @Query("os") os: String = "android"
    ): Call<Void>

    /**
     * The platform segment is fixed in the path, so this method always requests the android
     * configuration.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v1/public/config/android")
    fun getConfig() : Call<ConfigResponse>

}
