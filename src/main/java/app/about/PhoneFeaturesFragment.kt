/*
 * Shows a screen that lists whether the device offers each of a fixed set of hardware and software
 * features, with each row reading available or not supported. onCreateView inflates the layout
 * under its own theme, tints the system bars, binds each row's TextView to a field and stores the
 * activity's PackageManager. onActivityCreated then asks that PackageManager about each feature
 * name and writes the answer into the matching row. updateHeader sets the header both after
 * creation and whenever the fragment is shown again after being hidden, and a banner ad is
 * requested into the layout's ad container while the view is built.
 */
package app.about

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.LoadAdmobAds
import app.ui.BaseHomeFragment
import com.softwareupdate.appupdates.updatephone.R
import android.content.pm.PackageManager

/**
 * homeActivity, used here for the connectivity service and the PackageManager, comes from
 * BaseHomeFragment.
 */
class PhoneFeaturesFragment : BaseHomeFragment() {
    /**
     * Header controls from this fragment's own layout. They stay null until onCreateView binds
     * them, and updateHeader skips them while they are null.
     */
    private var backButton: ImageView? = null
    private var menuButton: ImageView? = null

    private var titleText: TextView? = null
    private var wifiText: TextView? = null
    private var gpsText: TextView? = null
    private var bluetoothText: TextView? = null
    private var wifiDirectText: TextView? = null
    private var bluetoothLeText: TextView? = null
    private var microphoneText: TextView? = null
    private var consumerIrText: TextView? = null
    private var audioOutputText: TextView? = null
    private var nfcText: TextView? = null
    private var multitouchText: TextView? = null
    /**
     * Unlike the other row fields, these two are public, so code outside the class can read or
     * replace them. onActivityCreated writes into whatever view they hold at that moment.
     */
    var professionalAudioText: TextView? = null
    var audioLowLatencyText: TextView? = null

    private var hifiSensorText: TextView? = null
    private var gamepadText: TextView? = null
    private var cameraFlashText: TextView? = null
    private var cameraFrontText: TextView? = null
    private var printingText: TextView? = null

    private var cdmaText: TextView? = null
    private var appWidgetsText: TextView? = null
    private var gsmText: TextView? = null
    private var sipText: TextView? = null
    private var sipVoipText: TextView? = null
    private var fingerprintText: TextView? = null
    /**
     * This is null until onCreateView assigns it. onActivityCreated dereferences it with !!, so it
     * depends on the fragment lifecycle calling onCreateView first.
     */
    var packageManager: PackageManager? = null


    /**
     * Each feature row follows the same pattern: a hasSystemFeature lookup by feature name, then a
     * string resource chosen from the result. A row whose field is still null is skipped by the
     * safe call, with no error. updateHeader runs first, after onCreateView has bound the header
     * views.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        updateHeader()
        // The cast is unchecked, so a service of another type would throw ClassCastException here.
        val connectivityManager = homeActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This row reports whether the Wi-Fi network is available, unlike the other rows, which
        // read declared features. Without Wi-Fi hardware there is no network info, and the row
        // reads not supported.
        val mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        wifiText?.setText(if (mWifi?.isAvailable == true) "Available" else getString(R.string.not_supported))
        // Example: on a device that declares Wi-Fi Direct, hasSystemFeature returns true and the
        // row shows R.string.available. A name the system does not declare returns false, which
        // shows R.string.not_supported rather than raising an error.
        val hasSystemFeature = packageManager!!.hasSystemFeature("android.hardware.wifi.direct")
        wifiDirectText?.setText(getString(if (hasSystemFeature) R.string.available else R.string.not_supported))
        val hasSystemFeature2 = packageManager!!.hasSystemFeature("android.hardware.bluetooth")
        bluetoothText?.setText(getString(if (hasSystemFeature2) R.string.available else R.string.not_supported))
        val hasSystemFeature3 = packageManager!!.hasSystemFeature("android.hardware.bluetooth_le")
        bluetoothLeText?.setText(getString(if (hasSystemFeature3) R.string.available else R.string.not_supported))
        val hasSystemFeature4 = packageManager!!.hasSystemFeature("android.hardware.location.gps")
        gpsText?.setText(getString(if (hasSystemFeature4) R.string.available else R.string.not_supported))
        val hasSystemFeature5 = packageManager!!.hasSystemFeature("android.hardware.camera.flash")
        cameraFlashText?.setText(getString(if (hasSystemFeature5) R.string.available else R.string.not_supported))
        val hasSystemFeature6 = packageManager!!.hasSystemFeature("android.hardware.camera.front")
        cameraFrontText?.setText(getString(if (hasSystemFeature6) R.string.available else R.string.not_supported))
        val hasSystemFeature7 = packageManager!!.hasSystemFeature("android.hardware.microphone")
        microphoneText?.setText(getString(if (hasSystemFeature7) R.string.available else R.string.not_supported))
        val hasSystemFeature8 = packageManager!!.hasSystemFeature("android.hardware.nfc")
        nfcText?.setText(getString(if (hasSystemFeature8) R.string.available else R.string.not_supported))
        val hasSystemFeature9 = packageManager!!.hasSystemFeature("android.hardware.usb.host")
        // The two USB rows have no field, so their views are looked up in the fragment's view at
        // this point. If view were null, the safe calls would skip these rows silently.
        view?.findViewById<TextView>(R.id.tv_usb_host)?.setText(getString(if (hasSystemFeature9) R.string.available else R.string.not_supported))
        val hasSystemFeature10 = packageManager!!.hasSystemFeature("android.hardware.usb.accessory")
        view?.findViewById<TextView>(R.id.tv_usb_accessory)?.setText(getString(if (hasSystemFeature10) R.string.available else R.string.not_supported))
        val hasSystemFeature11 = packageManager!!.hasSystemFeature("android.hardware.touchscreen.multitouch")
        multitouchText?.setText(getString(if (hasSystemFeature11) R.string.available else R.string.not_supported))
        val hasSystemFeature12 = packageManager!!.hasSystemFeature("android.hardware.audio.low_latency")
        audioLowLatencyText?.setText(getString(if (hasSystemFeature12) R.string.available else R.string.not_supported))
        val hasSystemFeature13 = packageManager!!.hasSystemFeature("android.hardware.audio.output")
        audioOutputText?.setText(getString(if (hasSystemFeature13) R.string.available else R.string.not_supported))
        val hasSystemFeature14 = packageManager!!.hasSystemFeature("android.hardware.audio.pro")
        professionalAudioText?.setText(getString(if (hasSystemFeature14) R.string.available else R.string.not_supported))
        val hasSystemFeature15 = packageManager!!.hasSystemFeature("android.hardware.consumerir")
        consumerIrText?.setText(getString(if (hasSystemFeature15) R.string.available else R.string.not_supported))
        val hasSystemFeature16 = packageManager!!.hasSystemFeature("android.hardware.gamepad")
        gamepadText?.setText(getString(if (hasSystemFeature16) R.string.available else R.string.not_supported))
        val hasSystemFeature17 = packageManager!!.hasSystemFeature("android.hardware.sensor.hifi_sensors")
        hifiSensorText?.setText(getString(if (hasSystemFeature17) R.string.available else R.string.not_supported))
        val hasSystemFeature18 = packageManager!!.hasSystemFeature("android.software.print")
        printingText?.setText(getString(if (hasSystemFeature18) R.string.available else R.string.not_supported))
        val hasSystemFeature19 = packageManager!!.hasSystemFeature("android.hardware.telephony.cdma")
        cdmaText?.setText(getString(if (hasSystemFeature19) R.string.available else R.string.not_supported))
        val hasSystemFeature20 = packageManager!!.hasSystemFeature("android.hardware.telephony.gsm")
        gsmText?.setText(getString(if (hasSystemFeature20) R.string.available else R.string.not_supported))
        val hasSystemFeature21 = packageManager!!.hasSystemFeature("android.hardware.fingerprint")
        fingerprintText?.setText(getString(if (hasSystemFeature21) R.string.available else R.string.not_supported))
        val hasSystemFeature22 = packageManager!!.hasSystemFeature("android.software.app_widgets")
        appWidgetsText?.setText(getString(if (hasSystemFeature22) R.string.available else R.string.not_supported))
        val hasSystemFeature23 = packageManager!!.hasSystemFeature("android.software.sip")
        sipText?.setText(getString(if (hasSystemFeature23) R.string.available else R.string.not_supported))
        val hasSystemFeature24 = packageManager!!.hasSystemFeature("android.software.sip.voip")
        sipVoipText?.setText(getString(if (hasSystemFeature24) R.string.available else R.string.not_supported))

    }

    /**
     * Builds the view, binds the row and header fields, and stores the PackageManager that
     * onActivityCreated reads.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Wrapping the activity in FeaturesTheme makes the layout inflate with that theme,
        // whatever theme the activity itself uses. attachToRoot is false because the fragment
        // manager adds the returned view itself.
        val cloneInContext = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.FeaturesTheme))
        val inflate = cloneInContext.inflate(R.layout.fragment_phone_features, viewGroup, false)
        // activity!! throws if the fragment is not attached. The window belongs to the whole
        // activity, so the bar colors set here stay after this fragment is replaced unless other
        // code sets them again.
        val window: Window = activity!!.window
        // The status and navigation bar colors below only take effect with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Resources.getColor(int) resolves the color without the theme wrapper created above.
        window.statusBarColor = resources.getColor(R.color.dark_brown)
        window.navigationBarColor = resources.getColor(R.color.dark_brown)
        menuButton = inflate.findViewById(R.id.iv_menu)
        backButton = inflate.findViewById(R.id.iv_back)
        titleText = inflate.findViewById(R.id.tv_title)
        wifiText = inflate.findViewById(R.id.tv_wifi)
        wifiDirectText = inflate.findViewById(R.id.tv_wifi_direct)
        bluetoothText = inflate.findViewById(R.id.tv_bluetooth)
        bluetoothLeText = inflate.findViewById(R.id.tv_bluetooth_le)
        gpsText = inflate.findViewById(R.id.tv_gps)
        cameraFlashText = inflate.findViewById(R.id.tv_camera_flash)
        cameraFrontText = inflate.findViewById(R.id.tv_camera_front)
        microphoneText = inflate.findViewById(R.id.tv_microphone)
        nfcText = inflate.findViewById(R.id.tv_nfc)
        // Any rename of R.id.tv_usb_host or R.id.tv_usb_accessory must also be made in the lookups
        // in onActivityCreated, because no field holds these two views.
        inflate.findViewById<TextView>(R.id.tv_usb_host)
        inflate.findViewById<TextView>(R.id.tv_usb_accessory)
        multitouchText = inflate.findViewById(R.id.tv_multitouch)
        audioLowLatencyText = inflate.findViewById(R.id.tv_audio_low_latency)
        audioOutputText = inflate.findViewById(R.id.tv_audio_output)
        professionalAudioText = inflate.findViewById(R.id.tv_professional_audio)
        consumerIrText = inflate.findViewById(R.id.tv_consumer_ir)
        gamepadText = inflate.findViewById(R.id.tv_gamepad_support)
        hifiSensorText = inflate.findViewById(R.id.tv_hifi_sensor)
        printingText = inflate.findViewById(R.id.tv_printing)
        cdmaText = inflate.findViewById(R.id.tv_cdma)
        gsmText = inflate.findViewById(R.id.tv_gsm)
        fingerprintText = inflate.findViewById(R.id.tv_fingerprint)
        appWidgetsText = inflate.findViewById(R.id.tv_app_widgets)
        sipText = inflate.findViewById(R.id.tv_sip)
        sipVoipText = inflate.findViewById(R.id.tv_sip_based_voip)
        // The lookup is made here, not in onActivityCreated, and its result is shared through the
        // field.
        packageManager = homeActivity.packageManager
        // requireActivity throws IllegalStateException if the fragment is detached. The !! throws
        // if the layout has no adView1 container.
        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), inflate.findViewById<FrameLayout>(R.id.adView1)!!)
        return inflate
    }

    /**
     * Only the base behavior runs here. The view fields keep their references after this call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs when a fragment transaction hides or shows this fragment, not when it is first created.
     * The header is restored only when the fragment becomes visible while attached, and hiding it
     * changes nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && isAdded) {
            updateHeader()
        }
    }

    /**
     * Sets the header state this screen expects: menu visible, back gone, fixed title. Because
     * each call uses a safe call, calling it before the views are bound does nothing.
     */
    private fun updateHeader() {
        menuButton?.setVisibility(View.VISIBLE)
        backButton?.setVisibility(View.GONE)
        titleText?.setText("Features")
        // Replaces any listener already on the menu button with the shared
        // BlankClickListener.INSTANCE, so repeated calls still leave a single listener.
        menuButton?.setOnClickListener(BlankClickListener.INSTANCE)
    }

}
