/*
 * Loads and shows AdMob banner and interstitial ads through one shared loader. currentActivity,
 * where the interstitial path shows its dialog and ad, is only set by getInstance. An interstitial
 * is preloaded into interstitialAd. showInterstitialAd then either lets the caller's AdCompletion
 * run at once or, when an ad is loaded and the call counter passes 4, shows a progress dialog and
 * then the ad. InterstitialCallback clears the ad, hides the dialog and hands control back through
 * AdCompletion; a dismissal also resets the counter and starts the next load.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.softwareupdate.appupdates.updatephone.R
import com.telmelix.phoneinfo.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadAdmobAds(val context: Context) {

    var interstitialAd: InterstitialAd? = null
    var isLoading: Boolean = false
    /**
     * Calls since the last dismissed interstitial. Starting at 3 means the first call makes it 4
     * and skips, and the second makes it 5, which is above 4, so an ad can show.
     */
    var showCounter: Int = 3
    var progressDialog: Dialog? = null

    fun loadBannerAd(activity: Activity, adContainer: FrameLayout) {
        val adView = AdView(activity)
        adView.adUnitId = context.resources.getString(R.string.banner_ad_unit_id)
        adContainer.addView(adView)

        val adRequest = AdRequest.Builder().build()
        val customAdSize = getAdaptiveBannerAdSize(activity)

        // The size and unit ID are both set before loadAd, which the AdView needs before it can
        // request an ad.
        adView.setAdSize(customAdSize)
        adView.loadAd(adRequest)
        adView.adListener = BannerAdListener()
    }

    private fun getAdaptiveBannerAdSize(activity: Activity): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()

        display.getMetrics(outMetrics)
        val widthPx = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392.
        val adWidth = (widthPx / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    class BannerAdListener : AdListener() {
        override fun onAdOpened() {
            AppController.isAdShowing = true
        }

        override fun onAdClosed() {
            AppController.isAdShowing = false
        }
    }

    fun showInterstitialAd(callback: AdCompletion) {
        // The counter rises even when no ad is loaded, so a skipped call still brings the next
        // showing closer.
        showCounter += 1
        // With no ad ready, the caller goes on at once and a load is started; loadInterstitialAd
        // ignores this if a load is already running.
        if (interstitialAd == null) {
            callback.onComplete()
            loadInterstitialAd()
        } else {
            // After a dismissal resets the counter to 0, calls raise it to 1 through 4 and go on
            // without an ad; the fifth call makes it 5 and shows the ad.
            if (showCounter > 4) {
                val currentActivityValue = currentActivity
                if (currentActivityValue != null && !currentActivityValue.isFinishing) {
                    // A dialog already on screen is reused instead of stacking a second one over
                    // it.
                    if (progressDialog == null || progressDialog?.isShowing == false) {
                        progressDialog = Dialog(currentActivityValue).apply {
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            setContentView(R.layout.alert_dialog_progress)
                            setCancelable(true)
                            window!!.apply {
                                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                            show()
                        }
                    }
                }
                // Keep the progress dialog visible briefly before the ad is shown on the activity
                // that is current then
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    // The callback is attached right before showing, so a dismissal or failure
                    // runs this call's AdCompletion and not an earlier one.
                    interstitialAd?.fullScreenContentCallback = InterstitialCallback(this@LoadAdmobAds, callback)
                    interstitialAd?.show(currentActivity!!)
                }
            } else {
                callback.onComplete()
            }
        }
    }

    class InterstitialCallback(
        private val loader: LoadAdmobAds,
        private val callback: AdCompletion
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("LoadAdmobAds", "The ad was dismissed.")
            loader.dismissProgressDialog()
            // Clearing the ad lets loadInterstitialAd pass its null check. Resetting the counter
            // to 0 means four more calls go by without an ad.
            loader.interstitialAd = null
            loader.showCounter = 0
            AppController.isAdShowing = false
            callback.onComplete()
            // The next ad starts preloading only after the caller has been told to continue.
            loader.loadInterstitialAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("LoadAdmobAds", "The ad failed to show.")
            loader.dismissProgressDialog()
            // The ad is dropped and the caller continues; the counter keeps its current value.
            loader.interstitialAd = null
            AppController.isAdShowing = false
            callback.onComplete()
        }

        override fun onAdShowedFullScreenContent() {
            AppController.isAdShowing = true
            Log.d("LoadAdmobAds", "The ad was shown.")
        }
    }

    /**
     * Does nothing when no dialog was ever made or it is already hidden; the dialog object is kept
     * for reuse.
     */
    fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun loadInterstitialAd() {
        // Skips when a load is in flight or an ad is already waiting, so a loaded ad is not
        // replaced and requests do not pile up.
        if (!isLoading && interstitialAd == null) {
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                context.resources.getString(R.string.interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.i("LoadAdmobAds", loadAdError.message)
                        // isLoading is cleared on both outcomes, so the next call to
                        // loadInterstitialAd can try again.
                        isLoading = false
                        interstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@LoadAdmobAds.interstitialAd = interstitialAd
                        isLoading = false
                        Log.i("LoadAdmobAds", "onAdLoaded")
                    }
                })
        }
    }

    companion object {
        var instance: LoadAdmobAds? = null
        /**
         * This is the activity last passed to getInstance; the interstitial progress dialog and
         * the ad itself are shown on it.
         */
        var currentActivity: Activity? = null

        /**
         * Only the first call builds the instance, with the application as context, so no activity
         * is kept by it; every call sets currentActivity, where dialogs and ads are shown.
         */
        @JvmStatic
        fun getInstance(activity: Activity): LoadAdmobAds {
            if (instance == null) {
                instance = LoadAdmobAds(activity.applicationContext)
            }
            currentActivity = activity
            return instance!!
        }
    }
}
