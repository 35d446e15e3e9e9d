/*
 * Shows the premium store screen, picking the purchase or purchased layout from a flag stored
 * through SharedPrefsUtil and showing a price cached there. onCreate builds a BillingManager for
 * purchase flows and starts a price query whose result is saved and redisplayed; while the
 * activity is resumed, a connectivity receiver repeats that query when the network returns.
 * Purchases reported through onPurchasesUpdated and restores found by restorePurchase both set the
 * stored flag and switch the layout. The companion helpers accept any Activity and touch views
 * only when it is a StoreActivity.
 */
package com.mellarix.gif.maker.new_contents

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.CheckNetwork
import com.mellarix.gif.maker.Utils.Utility
import com.mellarix.gif.maker.new_contents.general.BillingManager
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil
import com.mellarix.gif.maker.new_contents.general.toast

class StoreActivity : BaseActivity(), BillingManager.BillingUpdateListener {

    private lateinit var billingManager: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)

        findViewById<TextView>(R.id.restore_purchase_btn).apply {
            // OR-ing the flag adds the underline while keeping the text's existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        findViewById<TextView>(R.id.terms_of_use_btn).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        findViewById<TextView>(R.id.privacy_policy_btn).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        billingManager = BillingManager(this, this)
        // The cached price is shown at once, then replaced if the query returns one.
        setPurchaseView()
        setPrice()
        loadAndSavePrice(this)
    }


    private var broadcastReceiver: BroadcastReceiver? = null

    private fun setPurchaseView() {
        val layoutForPurchasing = findViewById<View>(R.id.view_for_purchasing)
        val layoutForPurchased = findViewById<View>(R.id.view_for_purchased)
        // Only one of the two layouts is visible at a time; INVISIBLE keeps the hidden one's space
        // in the layout.
        val isPurchased = SharedPrefsUtil.isAppPurchased(this)
        if (isPurchased) {
            layoutForPurchasing.visibility = View.INVISIBLE
            layoutForPurchased.visibility = View.VISIBLE
        } else {
            layoutForPurchasing.visibility = View.VISIBLE
            layoutForPurchased.visibility = View.INVISIBLE
        }
    }

    private fun setPrice() {
        // Wrapped in runOnUiThread so the view update happens on the UI thread even when
        // loadAndSavePrice calls this from its billing query callback.
        runOnUiThread {
            findViewById<TextView>(R.id.price_text_view).text = SharedPrefsUtil.getAppPrice(this)
        }
    }

    fun clickEvent(v: View) {
        // Dispatches by view id; other ids are ignored. Both billing actions check connectivity
        // first and show an alert instead when offline.
        when (v.id) {
            R.id.cross_btn -> {
                finish()
            }
            R.id.purchase_btn -> {
                if (!CheckNetwork.isConnected(this)) {
                    Utility.showNoInternetAlert(this)
                } else {
                    billingManager.initiatePurchaseFlow(getString(R.string.purchase_premium_sku), null, BillingClient.SkuType.INAPP)
                }
            }
            R.id.restore_purchase_btn -> {
                if (!CheckNetwork.isConnected(this)) {
                    Utility.showNoInternetAlert(this)
                } else {
                    restorePurchase(this)
                }
            }
        }
    }

    override fun onBillingClientSetupFinished() {
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        // Success needs at least one purchase in the PURCHASED state and a response of OK or
        // ITEM_ALREADY_OWNED. For example, OK with only a pending purchase, or a null list, shows
        // the failure toast and leaves the stored flag unchanged.
        val hasCompletedPurchase = purchases != null && purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (!hasCompletedPurchase || (responseCode != BillingClient.BillingResponseCode.OK && responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)) {
            toast(getString(R.string.purchase_unsuccessful_message))
        } else {
            SharedPrefsUtil.setAppPurchased(this)
            setPurchaseView()
        }
    }

    override fun onConsumeFinished(token: String?, result: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed and removed in onPause, so price reloads happen only while
        // the screen is in front.
        registerInternetBroadCastReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterInternetBroadcastReceiver()
    }

    // Reloads the price once the network comes back
    private fun registerInternetBroadCastReceiver() {
        // Clearing any earlier receiver first keeps a single registration.
        unregisterInternetBroadcastReceiver()
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The initial sticky broadcast delivered on registration is skipped, so a reload
                // follows only an actual change to a connected state.
                if (!isInitialStickyBroadcast && !isOrderedBroadcast && CheckNetwork.isConnected(this@StoreActivity)) {
                    loadAndSavePrice(this@StoreActivity)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(broadcastReceiver, filter)
    }

    private fun unregisterInternetBroadcastReceiver() {
        if (broadcastReceiver != null) {
            // Any exception here is swallowed and the reference is cleared either way, so the next
            // registration starts fresh.
            try {
                unregisterReceiver(broadcastReceiver)
                broadcastReceiver!!.abortBroadcast()
            } catch (e: Exception) {
            }
            broadcastReceiver = null
        }
    }

    companion object {
        @JvmStatic
        fun loadAndSavePrice(activity: Activity) {
            // A separate manager with no update listener, used only for this query.
            val manager = BillingManager(activity, null)
            manager.notifyIfSetupFailed = false
            val skuList = ArrayList<String>()
            skuList.add(activity.getString(R.string.purchase_premium_sku))
            manager.querySkuDetailsAsync(skuList) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size > 0) {
                    for (details in skuDetailsList) {
                        // Only the premium SKU's price is stored; other returned entries are
                        // ignored.
                        if (details.sku == activity.getString(R.string.purchase_premium_sku)) {
                            val price = details.price
                            SharedPrefsUtil.saveAppPrice(activity, price)
                            if (activity is StoreActivity) activity.setPrice()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun restorePurchase(activity: Activity) {
            // The non-cancelable dialog stays until billing setup fails or the history query
            // answers.
            val dialog = ProgressDialog(activity)
            dialog.setMessage(activity.getString(R.string.purchase_restoring_message))
            dialog.setCancelable(false)
            dialog.show()
            val manager = BillingManager(activity, null)
            manager.setBillingSetupFailedListener { dialog.dismiss() }
            manager.queryPurchaseHistory { billingResult, purchasesList ->
                dialog.dismiss()
                // OK with any non-empty history marks the app purchased without checking which SKU
                // it holds; OK with an empty or null list reports no purchase, and any other code
                // reports failure.
                val message = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (purchasesList != null && purchasesList.size > 0) {
                        SharedPrefsUtil.setAppPurchased(activity)
                        if (activity is StoreActivity) activity.setPurchaseView()
                        activity.getString(R.string.purchase_restore_successful_message)
                    } else {
                        activity.getString(R.string.purchase_restore_no_purchase_message)
                    }
                } else {
                    activity.getString(R.string.purchase_restore_unsuccessful_message)
                }
                activity.toast(message)
            }
        }
    }
}
