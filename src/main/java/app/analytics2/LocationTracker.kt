/*
 * Keeps the best known device location in lastLocation, fed by two paths: listener callbacks after
 * startTracking registers for updates, and pulls of each enabled provider's last known fix. Every
 * candidate passes through isBetterLocation, so a newer fix can still be rejected for poor
 * accuracy. getLocation always pulls first, while getLatitude and getLongitude pull only when
 * nothing is cached and fall back to 0.0. Both pulling and tracking do nothing unless both
 * location permissions are granted, and stopTracking undoes startTracking.
 */
package app.analytics2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.by.butter.camera.ButterApplication
import app.permission.PermissionUtils
import timber.log.Timber

/**
 * 运营统计 - 经纬度跟踪
 */
@Suppress("DEPRECATION")
object LocationTracker : LocationListener {

    private val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Resolved once, when the object is first touched, from the application context.
     */
    private val locationManager =
            ButterApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // in milliseconds
    private const val minTimeMillis = 60 * 1000L
    // in meters
    private const val minDistanceMeters = 10F

    /**
     * Only replaced after a comparison with isBetterLocation, so it never moves to a clearly worse
     * fix.
     */
    var lastLocation: Location? = null
        private set

    override fun onLocationChanged(location: Location) {
        Timber.d("onLocationChanged" + location.toString())
        if (location.isBetterLocation(lastLocation)) {
            lastLocation = location
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        // do nothing
    }

    override fun onProviderEnabled(provider: String) {
        // do nothing
    }

    override fun onProviderDisabled(provider: String) {
        // do nothing
    }

    @SuppressLint("MissingPermission")
    private fun refreshLastKnownLocation() {
        // Passing true limits the list to enabled providers.
        val availableProviders = locationManager.getProviders(true)
        if (availableProviders != null) {
            // Without both permissions the cached location is left as it is.
            if (PermissionUtils.hasPermissions(ButterApplication.getInstance(), permissions)) {
                Timber.d("all permission granted, refreshing location...")
                val locations = availableProviders.map {
                    // This may be null for a provider with no fix; isBetterLocation then returns
                    // false unless nothing is cached yet, in which case null stays null.
                    locationManager.getLastKnownLocation(it)
                }
                // Each candidate is compared against the running best, so later providers compete
                // with any fix chosen earlier in this loop.
                locations.forEach { if (it.isBetterLocation(lastLocation)) lastLocation = it }
            }
        }
    }

    private fun getLocationOrRefresh(refresh: Boolean): Location? {
        if (lastLocation == null || refresh) {
            refreshLastKnownLocation()
        }
        return lastLocation
    }

    /**
     * 比较两个定位, 判断新的定位是否比当前最好的定位更好.
     * 更新得多的定位优先, 否则看精度和提供者.
     */
    private fun Location?.isBetterLocation(currentBestLocation: Location?): Boolean {
        // Checked before the receiver, so anything, even null, replaces an empty slot.
        if (currentBestLocation == null) {
            return true
        }
        if (this == null) {
            return false
        }
        // Example: a fix 90,000 ms newer exceeds the 60,000 ms window and wins outright; one
        // 90,000 ms older loses outright.
        val timeDelta = time - currentBestLocation.time
        val isSignificantlyNewer = timeDelta > minTimeMillis
        val isSignificantlyOlder = timeDelta < -minTimeMillis
        val isNewer = timeDelta > 0L
        if (isSignificantlyNewer) {
            return true
        }
        if (isSignificantlyOlder) {
            return false
        }
        // Accuracy is a radius, so lower is better; the difference is truncated, e.g. 10.4 against
        // 10.0 gives 0 and counts as equally accurate.
        val accuracyDelta = (accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200
        val isFromSameProvider = provider == currentBestLocation.provider
        if (isMoreAccurate) {
            return true
        }
        if (isNewer && !isLessAccurate) {
            return true
        }
        // Example: a fix 5 s newer from the same provider with accuracy 150 m worse still wins; at
        // 250 m worse it loses.
        if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true
        }
        return false
    }

    /**
     * 刷新后拿最新的定位信息.
     * Retrieves the location after refreshing it.
     */
    fun getLocation(): Location? {
        // Always pulls from providers first, unlike the coordinate getters.
        return getLocationOrRefresh(true)
    }

    /**
     * 拿纬度信息, 没有定位时为 0.
     * Retrieves the latitude, or 0 if no location is known.
     */
    fun getLatitude(): Double {
        // 0.0 is returned both when no location is known and for a real zero latitude.
        val latitude = getLocationOrRefresh(false)?.latitude ?: 0.0
        Timber.d("getting latitude: $latitude")
        return latitude
    }

    /**
     * 拿经度信息, 没有定位时为 0.
     * Retrieves the longitude, or 0 if no location is known.
     */
    fun getLongitude(): Double {
        val longitude = getLocationOrRefresh(false)?.longitude ?: 0.0
        Timber.d("getting longitude: $longitude")
        return longitude
    }

    /**
     * 开始跟踪自己的定位信息, 内部会检查定位信息的许可, 没有正确的许可, 则此方法无用.
     * Starts tracking the user's location. Will check the necessary permissions before tracking.
     */
    @SuppressLint("MissingPermission")
    fun startTracking() {
        val ctx = ButterApplication.getInstance()
        if (PermissionUtils.hasPermissions(ctx, permissions)) {
            Timber.d("all permissions granted, start tracking...")
            locationManager.getProviders(true)
                    ?.forEach {
                        // The same listener is registered for every enabled provider, with updates
                        // no more often than 60 s or 10 m.
                        locationManager.requestLocationUpdates(it, minTimeMillis, minDistanceMeters, this)
                    }
        } else {
            Timber.d("no permission to get location")
        }
    }

    /**
     * 停止跟踪用户的定位信息
     */
    fun stopTracking() {
        // Removes this listener's registrations for all providers at once.
        locationManager.removeUpdates(this)
    }

}
