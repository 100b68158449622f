/*
 * Shows RAM, internal storage and, when a second external files directory exists, removable
 * storage usage, each as used, free and total text plus a donut percentage. onCreateView inflates
 * the layout under StorageTheme, tints the system bars, binds the views into nullable fields and
 * loads a banner ad. onActivityCreated, which the fragment lifecycle calls after onCreateView,
 * then reads the figures and writes them into those fields. Every byte count is shown through
 * formatSize. A failure while reading internal storage stops the method before either storage
 * section is filled.
 */
package app.about

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ads.LoadAdmobAds
import app.ui.BaseHomeFragment
import utils.NetworkUtils
import com.github.lzyzsd.circleprogress.DonutProgress
import com.softwareupdate.appupdates.updatephone.R
import java.text.DecimalFormat
import kotlin.math.pow

class StorageFragment : BaseHomeFragment() {

    /**
     * Views bound in onCreateView; they are nullable, so when an id lookup yields null the ?.
     * writes in onActivityCreated are simply skipped.
     */
    private var donut_ram_usage: DonutProgress? = null
    private var donut_internal_storage: DonutProgress? = null
    private var donut_external_storage: DonutProgress? = null

    private var tv_used_memory: TextView? = null
    private var tv_free_memory: TextView? = null
    private var tv_total_memory: TextView? = null

    private var tv_used_intmemory: TextView? = null
    private var tv_free_intmemory: TextView? = null
    private var tv_total_intmemory: TextView? = null

    private var tv_used_extmemory: TextView? = null
    private var tv_free_extmemory: TextView? = null
    private var tv_total_extmemory: TextView? = null
    
    private var ll_ext_memory: LinearLayout? = null

    /**
     * Has no fraction digits; it is used only to turn the external percentage into a whole-number
     * string before toFloat.
     */
    private val decimalFormat = DecimalFormat("#")

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Used RAM is derived as totalMem minus availMem. For example, 4,294,967,296 total minus
        // 1,610,612,736 available gives 2,684,354,560 used, which formatSize shows as 2.5 GB.
        val mi = ActivityManager.MemoryInfo()
        val activityManager = homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        val totalMemory = mi.totalMem

        val mi1 = ActivityManager.MemoryInfo()
        val activityManager1 = homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager1.getMemoryInfo(mi1)
        val freeMemory = mi1.availMem

        val usedMemory = totalMemory - freeMemory

        tv_used_memory?.text = getString(R.string.used_memory) + "\t" + formatSize(usedMemory)
        tv_free_memory?.text = getString(R.string.free) + "\t" + formatSize(freeMemory)
        tv_total_memory?.text = getString(R.string.total) + "\t" + formatSize(totalMemory)

        val d: Float = NetworkUtils.toPercent(usedMemory, totalMemory).toFloat()
        donut_ram_usage?.progress = d

        // These are declared outside the try so they are definitely assigned after it. The catch
        // returns, so the code below never runs with unset values.
        val iTotal: Long
        val iAvailable: Long
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            // StatFs counts blocks, so bytes are the block count times the block size. The free
            // figure uses availableBlocksLong, the blocks usable by apps, rather than
            // freeBlocksLong.
            iTotal = stat.blockCountLong * stat.blockSizeLong

            val stat1 = StatFs(Environment.getDataDirectory().path)
            iAvailable = stat1.availableBlocksLong * stat1.blockSizeLong
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here leaves both storage sections unfilled, while the RAM section has
            // already been written.
            return
        }

        val iUsed = iTotal - iAvailable

        try {

            tv_used_intmemory?.text = getString(R.string.used_memory) + "\t" + formatSize(iUsed)
            tv_free_intmemory?.text = getString(R.string.free) + "\t" + formatSize(iAvailable)
            tv_total_intmemory?.text = getString(R.string.total) + "\t" + formatSize(iTotal)

            val progress: Float = NetworkUtils.toPercent(iUsed, iTotal).toFloat()
            donut_internal_storage?.progress = progress

            // Holds one File per shared storage volume, with the primary volume first.
            val volume = ContextCompat.getExternalFilesDirs(homeActivity, null)

            // The external section is shown only when there is a second (removable) storage
            // volume; otherwise it is hidden.
            if (volume.size > 1) {

                // These stay 0 until the second volume is read below.
                var ext_iTotal: Long = 0
                var ext_iAvailable: Long = 0

                ll_ext_memory?.setVisibility(View.VISIBLE)

                // The second entry, when present, is the removable storage volume
                if (volume.size > 1) {
                    val stat = StatFs(volume[1].path)
                    ext_iTotal = stat.blockSizeLong * stat.blockCountLong
                }

                if (volume.size > 1) {
                    val stat = StatFs(volume[1].path)
                    ext_iAvailable = stat.blockSizeLong * stat.availableBlocksLong
                }

                val ext_iUsed = ext_iTotal - ext_iAvailable


                tv_used_extmemory?.text = getString(R.string.used_memory) + "\t" + formatSize(ext_iUsed)
                tv_free_extmemory?.text = getString(R.string.free) + "\t" + formatSize(ext_iAvailable)
                tv_total_extmemory?.text = getString(R.string.total) + "\t" + formatSize(ext_iTotal)

                // toPercent yields an Int here; decimalFormat turns it into a digit string such as
                // "42", which parses back to 42.0f.
                val ext_progress: Int = NetworkUtils.toPercent(ext_iUsed, ext_iTotal)
                donut_external_storage?.progress = decimalFormat.format(ext_progress).toFloat()

            } else {
                ll_ext_memory?.setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With the wrapper, the cloned inflater resolves the layout's theme attributes from
        // StorageTheme instead of the activity's theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.StorageTheme)
        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_storage, container, false)

        // activity!! throws if the fragment has no activity. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for statusBarColor and navigationBarColor to take effect.
        val window = activity!!.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.dark_red)
        window.navigationBarColor = resources.getColor(R.color.dark_red)

        donut_ram_usage = view.findViewById<View>(R.id.donut_ram_usage) as DonutProgress?
        donut_internal_storage = view.findViewById<View>(R.id.donut_internal_storage) as DonutProgress?
        donut_external_storage = view.findViewById<View>(R.id.donut_external_storage) as DonutProgress?

        tv_used_memory = view.findViewById<View>(R.id.tv_used_memory) as TextView?
        tv_free_memory = view.findViewById<View>(R.id.tv_free_memory) as TextView?
        tv_total_memory = view.findViewById<View>(R.id.tv_total_memory) as TextView?

        tv_used_intmemory = view.findViewById<View>(R.id.tv_used_intmemory) as TextView?
        tv_free_intmemory = view.findViewById<View>(R.id.tv_free_intmemory) as TextView?
        tv_total_intmemory = view.findViewById<View>(R.id.tv_total_intmemory) as TextView?

        tv_used_extmemory = view.findViewById<View>(R.id.tv_used_extmemory) as TextView?
        tv_free_extmemory = view.findViewById<View>(R.id.tv_free_extmemory) as TextView?
        tv_total_extmemory = view.findViewById<View>(R.id.tv_total_extmemory) as TextView?
        ll_ext_memory = view.findViewById<View>(R.id.ll_ext_memory) as LinearLayout?

        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), view.findViewById<FrameLayout>(R.id.adView1)!!)

        return view
    }

    /**
     * Picks the unit from the floor of log base 1024 of size. 500 gives group 0 and "500 B";
     * 1,572,864 gives about 2.06, so group 2, and 1572864 / 1024² = 1.5, shown as "1.5 MB". Zero
     * and negative sizes return a bare "0" with no unit. The pattern groups thousands and keeps at
     * most one fraction digit.
     */
    private fun formatSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        val formatter = DecimalFormat("#,##0.#")
        return formatter.format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    // Visibility changes are not handled by this screen
    override fun setUserVisibleHint(isUserVisibleHint: Boolean) {
    }

}
