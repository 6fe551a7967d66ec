package playservices

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi as BitmapDescriptorFactoryDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in (README, "Stand-ins") for the map that Google Play services draws behind the real
 * [GoogleMap] class: it draws nothing, keeps the markers (position, title, icon resource, tag)
 * and the camera position, and a run or test taps a marker or the map through [clickMarker] and
 * [clickMap], which report to the app's listeners. [current] is the map made last.
 * The delegates are the interfaces of play-services-maps 18.0.2; those with shortened names are
 * answered by the names that version gives them.
 */
class StandInMap {

    /** A marker on the map; [delegate] is what the real Marker class wraps. */
    inner class StandInMarker(options: MarkerOptions) : InvocationHandler {
        var position: LatLng = options.position
        val title: String? = options.title
        var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap(it) }
        var tag: Any? = null
        val delegate: Any = proxy(markerDelegateType, this)

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
            "zzx" -> { tag = ObjectWrapper.unwrap(args!![0] as IObjectWrapper); null }
            "zzh" -> wrap(tag)
            "zzs" -> { icon = ObjectWrapper.unwrap(args!![0] as IObjectWrapper); null }
            "zzn" -> { markers.remove(this); null }
            "zzi" -> position
            "zzl" -> title
            "zzj" -> "m${markers.indexOf(this)}"
            "zzg", "hashCode" -> System.identityHashCode(this)
            "zzC" -> args!![0] === delegate
            "equals" -> args!![0] === proxy
            else -> defaultValue(method)
        }
    }

    val markers = mutableListOf<StandInMarker>()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    var myLocationEnabled = false
    private var markerClickListener: Any? = null
    private var mapClickListener: Any? = null

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { _, method, args ->
        when (method.name) {
            "addMarker" -> StandInMarker(args!![0] as MarkerOptions).also { markers.add(it) }.delegate
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                @Suppress("UNCHECKED_CAST")
                val update = ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as (CameraPosition) -> CameraPosition
                cameraPosition = update(cameraPosition)
                null
            }
            "getCameraPosition" -> cameraPosition
            "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { _, uiMethod, _ -> defaultValue(uiMethod) }
            "setOnMarkerClickListener" -> { markerClickListener = args!![0]; null }
            "setOnMapClickListener" -> { mapClickListener = args!![0]; null }
            "setMyLocationEnabled" -> { myLocationEnabled = args!![0] as Boolean; null }
            "isMyLocationEnabled" -> myLocationEnabled
            else -> defaultValue(method)
        }
    })

    init {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, method, args ->
            ObjectWrapper.wrap(when (method.name) {
                "newLatLng" -> { camera: CameraPosition -> CameraPosition(args!![0] as LatLng, camera.zoom, camera.tilt, camera.bearing) }
                "newLatLngZoom" -> { camera: CameraPosition -> CameraPosition(args!![0] as LatLng, args[1] as Float, camera.tilt, camera.bearing) }
                "newCameraPosition" -> { _: CameraPosition -> args!![0] as CameraPosition }
                else -> { camera: CameraPosition -> camera }
            })
        })
        // A marker icon is kept as the resource id (or other source) it was made from.
        BitmapDescriptorFactory.zza(proxy(BitmapDescriptorFactoryDelegate::class.java) { _, _, args ->
            wrap(args?.firstOrNull())
        })
        current = this
    }

    /** A tap on the marker: the app's listener, then, unless it consumed the tap, the camera centres on it. */
    fun clickMarker(marker: StandInMarker) {
        val consumed = markerClickListener?.let { listener -> callback(listener).invoke(listener, marker.delegate) as Boolean } ?: false
        if (!consumed) cameraPosition = CameraPosition(marker.position, cameraPosition.zoom, 0f, 0f)
    }

    fun clickMap(point: LatLng) {
        mapClickListener?.let { listener -> callback(listener).invoke(listener, point) }
    }

    companion object {
        /** The map made last, for a run or test to look at. */
        var current: StandInMap? = null

        @Suppress("UNCHECKED_CAST")
        private val markerDelegateType = IGoogleMapDelegate::class.java.getMethod("addMarker", MarkerOptions::class.java).returnType as Class<Any>

        /** The one method of a listener interface that the real GoogleMap hands over. */
        private fun callback(listener: Any): Method =
            IGoogleMapDelegate::class.java.methods.first { it.parameterTypes.singleOrNull()?.isInstance(listener) == true && it.name.startsWith("setOn") }
                .parameterTypes[0].declaredMethods.single()

        private fun <T> proxy(type: Class<T>, handler: InvocationHandler): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))

        /** ObjectWrapper.wrap, which also wraps null (an untagged marker's tag). */
        private fun <T> wrap(value: T): IObjectWrapper = ObjectWrapper.wrap(value)

        private fun defaultValue(method: Method): Any? = when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    }
}
