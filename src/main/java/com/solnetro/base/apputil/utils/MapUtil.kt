/*
 * Map helpers for both Google Play services maps and Huawei HMS maps: checking which service is
 * present, starting HMS maps, checking GPS, and placing titled markers before centering the
 * camera. Marker icons are either the default pin or an image from createUserBitmap, which draws
 * an image file as a circle near the top of a transparent 62x76 dp canvas; when that image cannot
 * be built, the code falls back to the default pin. Each setter jumps to zoom 14 on its target,
 * then animates to the same point. The Google bitmap setters add to what the map already shows,
 * while the rest clear it first.
 */
package com.solnetro.base.apputil.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.location.LocationManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory as GoogleCameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.MarkerOptions as HuaweiMarkerOptions
import com.solnetro.base.apputil.arch.Supplier
import timber.log.Timber
import kotlin.math.ceil

object MapUtil {


    /**
     * Returns null for a null path or on any Throwable, including running out of memory during
     * allocation; a path that decodes to nothing still returns the empty transparent canvas rather
     * than null.
     */
    @JvmStatic
    fun createUserBitmap(imagePath: String?): Bitmap? {
        imagePath ?: return null
        return try {
            // Both sizes go through dp, which rounds up; at density 2.0 the canvas is 124x152 px.
            val result = Bitmap.createBitmap(
                dp(62f).toInt(),
                dp(76f).toInt(),
                Bitmap.Config.ARGB_8888
            )
            result.eraseColor(Color.TRANSPARENT)

            val canvas = Canvas(result)
            val roundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val bitmapRect = RectF()
            canvas.save()

            var bitmap = BitmapFactory.decodeFile(imagePath)

            if (bitmap != null) {
                val shader: BitmapShader = BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                val matrix = Matrix()
                // Scale depends only on width, so the image width maps to 52 dp, the circle's
                // diameter; for example, density 2 and a 208 px wide image give 104 / 208 = 0.5. A
                // taller image is cut off by the circle, and a shorter one has its edge pixels
                // stretched by CLAMP.
                var scale = dp(52f) / bitmap.width.toFloat()
                matrix.postTranslate(dp(5f), dp(5f))
                matrix.postScale(scale, scale)
                roundPaint.setShader(shader)
                shader.setLocalMatrix(matrix)
                // The rect spans 5 to 57 dp on both axes, a 52 dp square; the 26 dp corner radius
                // is half its side, so the shape drawn is a full circle filled by the shader, and
                // the lower part of the 76 dp canvas stays transparent.
                bitmapRect[dp(5f), dp(5f), dp(57f)] =
                    dp(57f)
                canvas.drawRoundRect(bitmapRect, dp(26f), dp(26f), roundPaint)
            }
            canvas.restore()
            try {
                // This detaches the canvas from result; if it throws, the inner catch returns null
                // instead of the drawn bitmap.
                canvas.setBitmap(null)
                result
            } catch (e: Exception) {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    // Converts dp to pixels, rounding up
    private fun dp(value: Float): Float {
        // Zero short-circuits to 0; otherwise, for example, 5 dp at density 1.5 gives ceil(7.5) =
        // 8 px.
        return if (value != 0f) ceil(Supplier.getResources().displayMetrics.density * value) else 0f
    }

    @JvmStatic
    fun initHuaweiMap(context: Context?) {
        // Initialisation happens only when HMS reports itself available; a null context is passed
        // straight to that check.
        if (isHmsAvailable(context)) {
            MapsInitializer.initialize(context)
        }
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean {
        // A result code of 0 means the service is usable; any other code, such as missing or
        // outdated, gives false.
        return 0 == GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    @JvmStatic
    fun isHmsAvailable(context: Context?): Boolean {
        return 0 == HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
    }

    /**
     * Clearing the map means this marker replaces all earlier ones; with useUserBitmap set, a null
     * path or a failed drawing falls back to the default pin.
     */
    @JvmStatic
    fun setGoogleMap(
        googleMap: GoogleMap, title: String?, latLng: LatLng, useUserBitmap: Boolean = false,
        imagePath: String? = null,
    ) {
        googleMap.clear()

        Timber.d("profilePicPath $imagePath")
        googleMap.addMarker(MarkerOptions().position(latLng).title(title).apply {
            if (useUserBitmap) {
                val bitmap = createUserBitmap(imagePath)
                if (bitmap != null) {
                    this.icon(GoogleBitmapDescriptorFactory.fromBitmap(bitmap))
                } else {
                    this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
                }
            } else {
                this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
            }
        })
        // Jumping to zoom 14 first and then animating to the same point leaves the zoom at 14.
        googleMap.moveCamera(GoogleCameraUpdateFactory.newLatLngZoom(latLng, 14f))
        googleMap.animateCamera(GoogleCameraUpdateFactory.newLatLng(latLng))
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    /**
     * Adds one marker per entry without clearing the map, and only live-location entries try the
     * image icon; the camera then targets the first entry.
     */
    @JvmStatic
    fun setGoogleMapWithBitmap(
        googleMap: GoogleMap, liveLocationMarkerData: List<LiveLocationMarkerData>
    ) {
        for(i in liveLocationMarkerData) {
            googleMap.addMarker(MarkerOptions().position(i.latLng).title(i.title).apply {
                if (i.isLiveLocation) {
                    val bitmap = createUserBitmap(i.imagePath)
                    if (bitmap != null) {
                        this.icon(GoogleBitmapDescriptorFactory.fromBitmap(bitmap))
                    } else {
                        this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
                    }
                } else {
                    this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
                }
            })
        }
        // An empty list makes index 0 throw, and the empty catch then skips the camera move and
        // map type, leaving the view unchanged.
        try{
            googleMap.moveCamera(
                GoogleCameraUpdateFactory.newLatLngZoom(liveLocationMarkerData[0].latLng,
                14f))
            googleMap.animateCamera(GoogleCameraUpdateFactory.newLatLng(liveLocationMarkerData[0].latLng))
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        }catch (e:Exception){
        }
    }

    /**
     * Does not clear the map, so repeated calls pile up markers; the caller supplies a ready
     * bitmap, and useBitmap with a null bitmap still gets the default pin.
     */
    @JvmStatic
    fun setGoogleMapWithBitmap(
        googleMap: GoogleMap, title: String?, latLng: LatLng, useBitmap: Boolean = false,
        bitmap: Bitmap?= null
    ) {
        Timber.d("setGoogleMapWithBitmap: $title $latLng $useBitmap")
        googleMap.addMarker(MarkerOptions().position(latLng).title(title).apply {
            if (useBitmap) {
                if (bitmap != null) {
                    this.icon(GoogleBitmapDescriptorFactory.fromBitmap(bitmap))
                } else {
                    this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
                }
            } else {
                this.icon(GoogleBitmapDescriptorFactory.defaultMarker())
            }
        })
        googleMap.moveCamera(GoogleCameraUpdateFactory.newLatLngZoom(latLng, 14f))
        googleMap.animateCamera(GoogleCameraUpdateFactory.newLatLng(latLng))
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    /**
     * Draws the target with hue 0 (red) and the current position with hue 120 (green), but the
     * camera centres on the target only, and zoom controls are hidden.
     */
    @JvmStatic
    fun setHuaweiMap(
        huaweiMap: HuaweiMap,
        title: String?,
        latLng: com.huawei.hms.maps.model.LatLng,
        currentTitle: String?,
        latLngCurrent: com.huawei.hms.maps.model.LatLng
    ) {
        huaweiMap.clear()
        huaweiMap.addMarker(
            HuaweiMarkerOptions().position(latLng).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(0f))
        )
        huaweiMap.addMarker(
            HuaweiMarkerOptions().position(latLngCurrent)
                .title(currentTitle)
                .icon(BitmapDescriptorFactory.defaultMarker(120f))
        )
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        huaweiMap.mapType = HuaweiMap.MAP_TYPE_NORMAL
        huaweiMap.uiSettings.isZoomControlsEnabled = false
    }

    /**
     * Huawei counterpart of setGoogleMap with the same clearing, icon fallback and camera steps,
     * plus hidden zoom controls.
     */
    @JvmStatic
    fun setHuaweiMap(huaweiMap: HuaweiMap, title: String?, latLng: com.huawei.hms.maps.model.LatLng, useUserBitmap: Boolean = false, imagePath: String? = null) {
        huaweiMap.clear()
        huaweiMap.addMarker(HuaweiMarkerOptions().position(latLng).title(title).apply {
            if (useUserBitmap) {
                val bitmap = createUserBitmap(imagePath)
                if (bitmap != null) {
                    this.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                } else {
                    this.icon(BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                this.icon(BitmapDescriptorFactory.defaultMarker())
            }
        })
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        huaweiMap.mapType = HuaweiMap.MAP_TYPE_NORMAL
        huaweiMap.uiSettings.isZoomControlsEnabled = false
    }

    /**
     * Unlike the Google variant, this clears the map first, and it leaves the zoom control setting
     * untouched.
     */
    @JvmStatic
    fun setHuaweiMapWithBitmap(
        huaweiMap: HuaweiMap,
        title: String?,
        latLng: com.huawei.hms.maps.model.LatLng,
        useBitmap: Boolean = false,
        bitmap: Bitmap?= null
    ) {
        Timber.d("setHuaweiMapWithBitmap: $title $latLng $useBitmap")
        huaweiMap.clear()
        huaweiMap.addMarker(HuaweiMarkerOptions().position(latLng).title(title).apply {
            if (useBitmap) {
                if (bitmap != null) {
                    this.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                } else {
                    this.icon(BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                this.icon(BitmapDescriptorFactory.defaultMarker())
            }
        })
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        huaweiMap.mapType = HuaweiMap.MAP_TYPE_NORMAL
    }

    /**
     * One entry for the list form of setGoogleMapWithBitmap; imagePath is read only when
     * isLiveLocation is true.
     */
    data class LiveLocationMarkerData(
        val title: String,
        val latLng: LatLng,
        val isLiveLocation: Boolean = false,
        val imagePath: String? = null
    )
}
