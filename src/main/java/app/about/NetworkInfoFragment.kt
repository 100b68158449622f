/*
 * Shows the device's current connection details on a themed screen. onCreateView inflates the
 * layout under a custom theme, colours the system bars, stores the TextView fields, loads a banner
 * ad and, on API 33 or later, may ask for notification permission. onActivityCreated runs after
 * onCreateView in the fragment lifecycle and fills those fields from ConnectivityManager, the
 * network interfaces and WifiManager, so the fields must already be set when it reads them.
 */
package app.about

import ads.LoadAdmobAds
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.BaseHomeFragment
import utils.NetworkUtils
import com.softwareupdate.appupdates.updatephone.R
import java.net.NetworkInterface
import java.util.Collections

class NetworkInfoFragment : BaseHomeFragment() {

    /**
     * Set in onCreateView from the inflated layout and null before that; every write uses a safe
     * call, so a missing view is skipped.
     */
    private var connectionStatus: TextView? = null
    private var dataType: TextView? = null
    private var networkType: TextView? = null
    private var ipAddress: TextView? = null
    private var macAddress: TextView? = null
    private var ssid: TextView? = null
    private var linkSpeed: TextView? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val connManager = homeActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null active network means there is no connection, yet the type branches below still
        // run either way.
        val activeNetwork = connManager.activeNetworkInfo
        if (activeNetwork != null)
        {
            connectionStatus?.text = getString(R.string.connect)

            // The local String declared next shadows this field, so the TextView is kept in ip
            // first.
            val ip = ipAddress
            // first non-loopback IPv4 address of any interface
            var ipAddress: String? = null
            try {
                loop@ for (intf in Collections.list(NetworkInterface.getNetworkInterfaces()))
                {
                    for (addr in Collections.list(intf.inetAddresses))
                    {
                        if (!addr.isLoopbackAddress)
                        {
                            val sAddr = addr.hostAddress
                            if (sAddr.indexOf(':') < 0) {
                                ipAddress = sAddr
                                break@loop
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {

            }
            // No match, or an exception while listing interfaces, leaves the string null, which is
            // shown as empty text.
            ip?.text = ipAddress ?: ""
        }
        else
        {
            connectionStatus?.text = getString(R.string.disconnect)

            // Here ipAddress is the field again, since the local String exists only inside the if
            // block.
            ipAddress?.text = getString(R.string.unavailable)
        }

        // The result is compared with localized string resources, so a branch matches only on
        // exactly that text; anything else falls to the last branch.
        if (NetworkUtils.getNetworkType(homeActivity) == getString(R.string.wifi))
        {
            val wimanager = homeActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wimanager.connectionInfo

            dataType?.text = getString(R.string.wifi)

            networkType?.text = getString(R.string.wifi)

            ssid?.text = wifiInfo.ssid

            macAddress?.text = NetworkUtils.getMacAddress("wlan0")

            // The link speed is in Mbps and is joined with the unit text; for example, 72 becomes
            // "72" followed by R.string.mbps.
            linkSpeed?.text = wifiInfo.linkSpeed.toString() + getString(R.string.mbps)
        }
        else if (NetworkUtils.getNetworkType(homeActivity) == getString(R.string.network))
        {
            dataType?.text = getString(R.string.network)

            networkType?.text = getString(R.string.network)

            ssid?.text = getString(R.string.unavailable)

            macAddress?.text = NetworkUtils.getMacAddress("eth0")

            linkSpeed?.text = getString(R.string.unavailable)
        }
        else
        {
            // In this case ssid, macAddress and linkSpeed are not written and keep their layout
            // text.
            dataType?.text = getString(R.string.unavailable)

            networkType?.text = getString(R.string.unavailable)
        }
    }

    override fun onCreateView(
        mInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Cloning the inflater with this wrapper applies NetworkTheme to this layout only, not to
        // the activity.
        val contextThemeWrapper =
            ContextThemeWrapper(activity, R.style.NetworkTheme)

        // clone the inflater using the ContextThemeWrapper
        val inflater = mInflater.cloneInContext(contextThemeWrapper)

        // inflate the layout using the cloned inflater, not default inflater
        val view = inflater.inflate(R.layout.fragment_network, container, false)

        val mSDKVersion = Build.VERSION.SDK_INT

        // The flag is needed for the bar colours below to take effect; activity!! throws if the
        // fragment is not attached.
        val window: Window = activity!!.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.dark_sky_blue)
        window.navigationBarColor = resources.getColor(R.color.dark_sky_blue)


        connectionStatus = view.findViewById<View>(R.id.tv_connection_status) as TextView?
        dataType = view.findViewById<View>(R.id.tv_data_type) as TextView?
        networkType = view.findViewById<View>(R.id.tv_network_type) as TextView?
        ipAddress = view.findViewById<View>(R.id.tv_ip_address) as TextView?
        macAddress = view.findViewById<View>(R.id.tv_mac_address) as TextView?
        ssid = view.findViewById<View>(R.id.tv_ssid) as TextView?
        linkSpeed = view.findViewById<View>(R.id.tv_link_speed) as TextView?

        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), view.findViewById<FrameLayout>(R.id.adView1)!!)

        // The request is made only when the permission is not granted, and the permission result
        // arrives with request code 1000.
        if (mSDKVersion >= 33) {
            try
            {
                if (ContextCompat.checkSelfPermission(requireContext(),
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                    !=
                    PackageManager.PERMISSION_GRANTED
                )
                {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1000
                    )
                }
            }
            catch (e: java.lang.Exception)
            {
                e.printStackTrace()
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The override does nothing, so visibility hints passed in are not acted on.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean)
    {
    }
}
