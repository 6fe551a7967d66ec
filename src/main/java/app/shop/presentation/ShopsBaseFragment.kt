/*
 * Shows shops on a map and in a list under a collapsing app bar, and registers entry geofences for
 * them; subclasses supply the presenter, the toolbar set-up, the view contract, the header choice
 * and what a selected shop does. onViewCreated reads the pixel sizes, attaches the presenter and
 * wires the list, map request, app bar, search bar and button. The map arrives later through
 * onMapReady, which also starts the presenter's flow through openFilters. Every method that
 * touches the map needs that callback first. The app bar cannot be dragged and moves only through
 * animateAppBarOffset, whose offsets come from where the search bar and list header sit on screen.
 */
package app.shop.presentation

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Shop
import app.ui.BaseFragment
import app.ui.ConfigStore
import app.util.ui.setGone
import app.util.ui.setVisible
import app.util.ui.showInfoDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.bgservices.GeofenceBroadcastReceiver
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.IOException
import playservices.PlayServices
import kotlin.math.max
import kotlin.math.min
import ui.shops.ShopListAdapter

/**
 * The presenter must be assigned before onViewCreated, because that method calls attachView on it
 * with the contract from createViewContract.
 */
abstract class ShopsBaseFragment<P : ShopsPresenter<V>, V: ShopsView> : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ShopsView {

    companion object {
        /**
         * Passed to requestPermissions in showNoLocationAccess and matched again in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION_PERMISSION = 1001
        /**
         * Matched in onActivityResult; only a RESULT_OK result with this code reloads near the
         * location.
         */
        private const val REQUEST_LOCATION_SETTINGS = 1
    }

    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var map: GoogleMap
    /**
     * Part of the list that stays visible under the map; it appears in the collapse, expand and
     * list-adjust offsets.
     */
    private var mapExpandListHeight: Int = 0
    /**
     * Zero when the subclass has no list header, so the header term drops out of every offset
     * formula.
     */
    private var shopsListHeaderHeight: Int = 0
    /**
     * Gap in pixels over which the search bar background fades; it is the divisor in
     * computeSearchBarAlpha.
     */
    private var searchBarFadingDistance: Int = 0
    /**
     * The marker currently drawn with the "on" icon; the next marker click resets it, and
     * clearMarkers sets it to null.
     */
    private var selectedMarker: Marker? = null
    /**
     * Holds every marker added by addShopMarkers so that clearMarkers can take them off the map.
     */
    private val markers = mutableListOf<Marker>()

    /**
     * Replaced by a new adapter on each showShopsOnMap call.
     */
    private var shopsAdapter: ShopListAdapter? = null

    lateinit var presenter: P
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var geofencingClient: GeofencingClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_shops, container, false)

    /**
     * attachView runs before the list, map and listeners are set up, so any view call the
     * presenter makes at once finds no adapter and no map yet.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        geofencingClient = PlayServices.geofencingClient(requireContext())

        mapExpandListHeight = resources.getDimensionPixelOffset(R.dimen.map_expand_list_height)
        // The header height only counts when the subclass reports a header, matching the header's
        // visibility in setupShopsList.
        shopsListHeaderHeight = if(hasShopsListHeader()) resources.getDimensionPixelOffset(R.dimen.shops_list_header_height) else 0
        searchBarFadingDistance = resources.getDimensionPixelOffset(R.dimen.shops_search_bar_distance_to_start_fading)
        fusedLocationClient = PlayServices.fusedLocationClient(requireActivity())
        presenter.attachView(createViewContract())

        setupShopsList()
        setupMap()
        setupAppBarListener()
        setupSearchBar()
        setupFab()

        // The view is looked up as the centered title toolbar but handed to the subclass as a
        // plain Toolbar.
        setupToolbar(requireView().findViewById<CenteredTitleToolbar>(ViewIds.toolbar))
    }

    protected abstract fun setupToolbar(toolbar : Toolbar)

    /**
     * The custom divider drawable is applied only if it resolves; otherwise the default divider of
     * the decoration remains. Tapping the search area raises the list.
     */
    private fun setupShopsList() {
        context?.let { context ->
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(context, R.drawable.divider_shops_list)?.let { dividerItemDecoration.setDrawable(it) }
            view?.findViewById<RecyclerView>(ViewIds.shopsList)?.addItemDecoration(dividerItemDecoration)
        }
        view?.findViewById<View>(ViewIds.searchArea)?.setOnClickListener {
            expandAppBarToList()
        }

        // The header view's visibility follows the same flag as shopsListHeaderHeight, so layout
        // and offsets agree.
        if(hasShopsListHeader()) requireView().findViewById<AppCompatTextView>(ViewIds.textShopsListHeader).setVisible() else requireView().findViewById<AppCompatTextView>(ViewIds.textShopsListHeader).setGone()
    }
    /**
     * The map is requested asynchronously with this fragment as the callback. The app bar behavior
     * is installed here because animateAppBarOffset needs it.
     */
    private fun setupMap() {
        PlayServices.getMapAsync(childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment, this)
        setupAppBarBehavior()
        setupAppBarHeight()
    }
    /**
     * Focusing or clicking the field both raise the list. Each edit sends the whole current text
     * to filterShops, including an empty string once the field is cleared.
     */
    private fun setupSearchBar() {
        requireView().findViewById<AppCompatEditText>(ViewIds.searchBar).setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus) expandAppBarToList()
        }
        requireView().findViewById<AppCompatEditText>(ViewIds.searchBar).setOnClickListener {
            expandAppBarToList()
        }
        requireView().findViewById<TextView>(ViewIds.searchBar).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.filterShops(requireView().findViewById<AppCompatEditText>(ViewIds.searchBar).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    /**
     * Called from onMapReady because the listener needs the map; a tap on the map brings the app
     * bar back down.
     */
    private fun setupMapClickListener() { map.setOnMapClickListener { collapseAppBar() } }
    private fun setupFab() { requireView().findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener { presenter.recenterMap() } }
    /**
     * Recomputes the background alpha from on-screen positions on every offset change;
     * verticalOffset itself is not used.
     */
    @SuppressLint("RestrictedApi")
    private fun setupAppBarListener() { requireView().findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> requireView().findViewById<View>(ViewIds.searchBarWhiteBackground).alpha = computeSearchBarAlpha(getSearchBarBottom(), getShopsHeaderTop(), searchBarFadingDistance) }) }
    /**
     * Posted so that the app bar has been measured; its layout height is then reduced by the
     * map-expand height.
     */
    private fun setupAppBarHeight() { view?.findViewById<View>(ViewIds.appBar)?.post { view?.findViewById<View>(ViewIds.appBar)?.layoutParams?.height = requireView().findViewById<AppBarLayout>(ViewIds.appBar).height - resources.getDimensionPixelSize(R.dimen.map_expand_list_height) } }
    /**
     * Animates from the offset that matches where the header is now back to 0. Example: layout
     * height 1200, header top 1050, expand height 150, header 60 gives a start of -(1200 - 1260) =
     * 60, ending at 0.
     */
    private fun collapseAppBar() { animateAppBarOffset(offset = -(requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams.height - (getShopsHeaderTop() + mapExpandListHeight + shopsListHeaderHeight)), finalOffset = 0) }
    /**
     * Starts at the offset of the header's current position and ends high enough to bring the list
     * up under the search bar. Example: height 1200, header top 900, search bottom 200, expand
     * 150, header 60: from -300 to -(1200 - 200 + 150 + 60) = -1210.
     */
    private fun expandAppBarToList() {
        val appBarHeight = requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams.height
        animateAppBarOffset(
            offset = -(appBarHeight - getShopsHeaderTop()),
            finalOffset = -(appBarHeight - getSearchBarBottom() + mapExpandListHeight + shopsListHeaderHeight)
        )
    }

    private fun adjustAppBarForList() {
        // Picks position min(2, itemCount) - 1: no items gives -1, one item gives 0, and two or
        // more give the second row.
        val firstVisibleItemPosition = Math.min(2, requireView().findViewById<RecyclerView>(ViewIds.shopsList).layoutManager?.itemCount ?: 0)-1
        val recyclerViewChild = requireView().findViewById<RecyclerView>(ViewIds.shopsList).layoutManager?.findViewByPosition(firstVisibleItemPosition)
        // With no view at that position the offset stays 0. Example: child bottom 400, expand
        // height 150, header 60 gives -(250 + 60) = -310.
        val offset = if(recyclerViewChild != null) - ((recyclerViewChild.bottom - mapExpandListHeight) + shopsListHeaderHeight) else 0
        animateAppBarOffset(offset = 0, finalOffset = offset)
    }

    /**
     * Dragging is disabled, so only the animations in this class move the app bar.
     */
    private fun setupAppBarBehavior() {
        (requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams as CoordinatorLayout.LayoutParams).setBehavior(
            AppBarLayout.Behavior().apply { setDragCallback(object : AppBarLayout.Behavior.DragCallback() { override fun canDrag(appBarLayout: AppBarLayout): Boolean = false }) }
        )
    }
    /**
     * Does nothing unless the behavior is an AppBarLayout.Behavior. Each frame sets the offset
     * directly and asks for a new layout, over 500 ms with deceleration. The animation jumps to
     * the given start value rather than starting from the bar's current offset.
     */
    private fun animateAppBarOffset(offset: Int, finalOffset: Int) {
        val layoutParams = (requireView().findViewById<AppBarLayout>(ViewIds.appBar).layoutParams as CoordinatorLayout.LayoutParams)
        val appBarBehavior = layoutParams.behavior
        if(appBarBehavior != null && appBarBehavior is AppBarLayout.Behavior) {
            val animator = ValueAnimator.ofInt().apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    (appBarBehavior as AppBarLayout.Behavior).setTopAndBottomOffset(valueAnimator.animatedValue as Int)
                    view?.findViewById<AppBarLayout>(ViewIds.appBar)?.requestLayout()
                }
            }
            animator.setIntValues(offset, finalOffset)
            animator.setDuration(500)
            animator.start()
        }
    }

    @SuppressLint("MissingPermission")
    private fun addGeofences(context: Context, geofencingRequest: GeofencingRequest, geofencePendingIntent: PendingIntent) {
        // Returns without registering when fine location is not granted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) { return }
        val geofence = geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
        if(geofence != null) {
            geofence.addOnSuccessListener { }
            geofence.addOnFailureListener { }
        }
    }

    /**
     * A PendingIntent with the same request code and an equal intent matches the earlier one, so
     * this clears the geofences registered by the last showShopList call.
     */
    private fun removeGeofences(geofencePendingIntent: PendingIntent) {
        geofencingClient.removeGeofences(geofencePendingIntent)
    }

    /**
     * The radius is read from the stored config once per call. Each shop's id becomes the request
     * id of a circular fence that reports only entry.
     */
    private fun buildGeofences(context: Context, shops: List<Shop>) : List<Geofence> {
        return mutableListOf<Geofence>().apply {
            val radius = ConfigStore.instance.loadConfig(context).geofencingRadius.toFloat()
            shops.forEach { shop ->
                val geofence = Geofence.Builder()
                    .setRequestId(shop.id)
                    .setCircularRegion(shop.latitude, shop.longitude, radius)
                    .setExpirationDuration(-1L)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build()
                add(geofence)
            }
        }
    }

    private fun buildGeofencingRequest(geofenceList: List<Geofence>): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        // INITIAL_TRIGGER_ENTER also fires at registration when the device is already inside a
        // fence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
        builder.addGeofences(geofenceList)
        return builder.build()
    }

    /**
     * A fixed request code of 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every
     * call, which removeGeofences relies on. From Android 12 a mutability flag is required, and
     * the mutable form lets the geofencing service add event data to the broadcast.
     */
    private fun createGeofencePendingIntent(context: Context) : PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, GeofenceBroadcastReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Runs once the map exists; openFilters is called only after the map is assigned and its
     * controls are hidden.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        this.map.setOnMarkerClickListener(this)
        setupMapClickListener()
        this.map.uiSettings.isZoomControlsEnabled = false
        this.map.uiSettings.isMyLocationButtonEnabled = false
        this.map.uiSettings.isMapToolbarEnabled = false
        this.map.uiSettings.isCompassEnabled = false
        presenter.openFilters()
    }
    override fun addShopMarkers(shops: List<Shop>) {
        // The old markers are cleared first so that repeated calls do not stack them. Each new
        // marker starts with the "off" icon and carries its Shop as tag for onMarkerClick.
        clearMarkers()
        shops.forEach {
            // The non-null assertion throws if the map returns no marker.
            val marker = map.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_off)).title(it.name))!!
            marker.setTag(it)
            markers.add(marker)
        }
    }
    /**
     * Swaps the icons between the old and new selection. Returning false keeps the map's default
     * click handling of the marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_off))
        selectedMarker = marker
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on))
        onShopSelected(marker.tag as Shop)
        return false
    }

    /**
     * Needs both fine and coarse location. It sends the last known position to the presenter, or
     * reloads the shops when there is no fix.
     */
    @SuppressLint("MissingPermission")
    override fun hideNoShops() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) return
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if(location != null) presenter.setLocation(location.latitude, location.longitude)
                else presenter.reloadShops()
            }
        }
    }
    /**
     * Returns early without both location permissions; otherwise it turns on the map's own
     * location layer, which needs onMapReady to have run.
     */
    @SuppressLint("MissingPermission")
    override fun hideFilterButton() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) return
            map.isMyLocationEnabled = true
        }
    }
    override fun hideMapLoading() { requireView().findViewById<FloatingActionButton>(ViewIds.fab).visibility = View.VISIBLE }
    // The layout has no map progress view: markers and list are replaced when the shops arrive.
    override fun showMapLoading() {}
    /**
     * The list and the empty message are always shown the other way round from each other, here
     * and in hideEmptyMessage.
     */
    override fun showEmptyMessage() { view?.findViewById<RecyclerView>(ViewIds.shopsList)?.setGone(); view?.findViewById<View>(ViewIds.emptyMessage)?.setVisible() }
    override fun hideEmptyMessage() { view?.findViewById<View>(ViewIds.emptyMessage)?.setGone(); view?.findViewById<RecyclerView>(ViewIds.shopsList)?.setVisible()}

    override fun showFilterChanged() {
        // Opened with startActivity, so no result comes back to onActivityResult.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    protected abstract fun onShopSelected(shop: Shop)

    protected abstract fun isSearchListMode(): Boolean
    protected abstract fun hasShopsListHeader() : Boolean

    /**
     * With fine location granted the presenter shows content at once; otherwise the answer arrives
     * in onRequestPermissionsResult.
     */
    override fun showNoLocationAccess() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) presenter.showContent()
            else requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
        }
    }

    override fun closeFilterMenu() {
        // Only the GPS provider is checked; when it is off the presenter's start is called instead
        // of the filter dialog.
        activity?.let { activity -> if((activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) presenter.showFilterDialog() else presenter.start() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_LOCATION_SETTINGS) { if(resultCode == Activity.RESULT_OK) presenter.reloadNearLocation() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the request is cancelled, counts as a denial and leads to
        // retryLoad.
        if(requestCode == REQUEST_LOCATION_PERMISSION) { if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) presenter.retryLoad() else presenter.showContent() }
    }

    override fun showLoading() {
        // The info dialog's accept button calls markFilterChanged on the presenter.
        requireActivity().showInfoDialog(
            R.drawable.ic_modal_ubicacion,
            description = getString(R.string.shops_location_enable_dialog_description),
            acceptId = R.string.shops_location_enable_dialog_accept,
            funClickAccept = { presenter.markFilterChanged() }
        )
    }
    override fun showRefreshing() { requireView().findViewById<FloatingActionButton>(ViewIds.fab).visibility = View.GONE }
    /**
     * Animates to the point at a fixed zoom of 13.5.
     */
    override fun centerMap(latitude: Double, longitude: Double) { map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 13.5f)) }
    /**
     * Geocodes the zip code with ", Spain" appended and takes only the first match. An IOException
     * is logged and leaves the list empty, so the camera stays where it is.
     */
    override fun showUserName(zipCode: String) {
        context?.let { context ->
            val geocoder = Geocoder(context)

            var addressList = emptyList<Address>()
            try { addressList = geocoder.getFromLocationName("$zipCode, Spain", 1) as List<Address> } catch (ex: IOException) { Log.e("SHOPS_FRAGMENT_BASE", ex.message ?: "getFromLocationName ERROR") }
            if(addressList.isNotEmpty()) { map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(addressList.first().latitude, addressList.first().longitude))) } }
    }

    override fun showShopsOnMap(shops: List<Shop>) {
        // A new adapter is built on each call. Distance clicks open the navigator's map for the
        // shop, and the adapter's distanceClickListener is pointed at onShopSelected.
        shopsAdapter = ShopListAdapter(listShops = shops, showIndicatorOnlyInFavShop = isSearchListMode(), onDistanceClicked = {
            navigator.openMap(context = requireContext(), latitude = it.latitude, longitude = it.longitude)
        }).apply { this.distanceClickListener = { onShopSelected(it) } }

        view?.findViewById<RecyclerView>(ViewIds.shopsList)?.adapter = shopsAdapter
    }

    override fun showShopList(shops: List<Shop>) {
        // Only the first 100 shops get fences, which matches the platform's limit of 100 geofences
        // per app. The old set is removed before the new request is added.
        context?.let { context ->
            val geofencingRequest = buildGeofencingRequest(buildGeofences(context, shops.take(100)))
            val geofencePendingIntent: PendingIntent = createGeofencePendingIntent(context)
            removeGeofences(geofencePendingIntent)
            addGeofences(context, geofencingRequest, geofencePendingIntent)
        }
    }

    override fun clearShopList() {
        // Waits until the next draw so the list rows are laid out before adjustAppBarForList reads
        // their positions.
        view?.findViewById<RecyclerView>(ViewIds.shopsList)?.doOnPreDraw {
            adjustAppBarForList()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    /**
     * Screen y of the bottom edge of the search bar background.
     */
    private fun getSearchBarBottom(): Int = IntArray(2).also { requireView().findViewById<View>(ViewIds.searchBarWhiteBackground).getLocationOnScreen(it) }.let { it[1] + requireView().findViewById<View>(ViewIds.searchBarWhiteBackground).height }
    /**
     * Screen y of the top edge of the list header.
     */
    private fun getShopsHeaderTop(): Int = IntArray(2).also { requireView().findViewById<AppCompatTextView>(ViewIds.textShopsListHeader).getLocationOnScreen(it) }.let { it[1] }
    /**
     * Alpha grows as the header nears the search bar. Example: fading distance 100, header top
     * 350, bar bottom 300 gives a gap of 50 and alpha 0.5; a gap of 100 or more gives 0, and no
     * gap gives 1.
     */
    private fun computeSearchBarAlpha(searchBarWhiteBackgroundBottomPosition: Int, shopsListHeaderTopPosition: Int, distanceToStartFading: Int): Float { return min(1f, max(0f, 1 - min(distanceToStartFading, max(0, shopsListHeaderTopPosition - searchBarWhiteBackgroundBottomPosition)).toFloat() / distanceToStartFading)) }
    /**
     * Drops the selection as well, so the next click has no old marker to reset.
     */
    override fun clearMarkers() { selectedMarker = null; markers.forEach { it.remove() }; markers.clear() }

    /**
     * Supplies the view passed to presenter.attachView in onViewCreated.
     */
    protected abstract fun createViewContract(): V
}
