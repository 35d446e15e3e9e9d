/*
 * Every query goes through executeWhenReady, which runs it at once on a live connection or queues
 * it and starts one connection. The setup result then runs or drops the whole queue on the UI
 * thread. Answers reach their listeners on the UI thread, and purchases arrive through
 * onPurchasesUpdated, which acknowledges finished ones before passing them on.
 */
package com.mellarix.gif.maker.new_contents.general

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.mellarix.gif.maker.R

/**
 * Play Billing for the one in-app product. Connects on the first request, and again on a request
 * after a failed setup or a lost connection; requests wait for the connection and are dropped if
 * setup fails. A manager without a listener serves one query and closes its connection after the
 * answer.
 */
class BillingManager(private val activity: Activity, private val billingUpdateListener: BillingUpdateListener?) :
    PurchasesUpdatedListener {

    interface BillingUpdateListener {
        fun onBillingClientSetupFinished()
        /**
         * purchases is null when the product's details could not be found before a purchase flow.
         */
        fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?)
        fun onConsumeFinished(token: String?, result: Int)
    }

    /** When true, a failed setup tells the user that billing is unavailable. */
    var notifyIfSetupFailed = true

    /**
     * Invoked after a failed setup, before the optional toast.
     */
    private var billingSetupFailedListener: (() -> Unit)? = null
    /**
     * Requests waiting for a connection; cleared after every setup result, so each one runs at
     * most once.
     */
    private val pendingRequests = ArrayList<Runnable>()
    /**
     * True from a successful setup until a disconnect.
     */
    private var isReady = false
    /**
     * Keeps a second request from starting another connection while one is pending.
     */
    private var isConnecting = false
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private fun startConnection() {
        isConnecting = true
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The flags and the queue are only touched on the UI thread here.
                activity.runOnUiThread {
                    isConnecting = false
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        isReady = true
                        billingUpdateListener?.onBillingClientSetupFinished()
                        // In the order queued; isReady is already true, so a request that queues
                        // another runs it at once.
                        pendingRequests.forEach { it.run() }
                    } else {
                        // A one-shot manager closes its connection on failure as well.
                        endIfOneShot()
                        billingSetupFailedListener?.invoke()
                        if (notifyIfSetupFailed) activity.toast(activity.getString(R.string.billing_unavailable_message))
                    }
                    // Success ran the queue and failure drops it, so it is emptied either way.
                    pendingRequests.clear()
                }
            }

            override fun onBillingServiceDisconnected() {
                // The next request then sees isReady false and isConnecting false and reconnects.
                isReady = false
            }
        })
    }

    fun setBillingSetupFailedListener(listener: () -> Unit) {
        billingSetupFailedListener = listener
    }

    /**
     * Example: two calls before setup both queue, but only the first starts a connection.
     */
    private fun executeWhenReady(request: Runnable) {
        if (isReady) {
            request.run()
        } else {
            pendingRequests.add(request)
            if (!isConnecting) startConnection()
        }
    }

    /**
     * A manager with a listener keeps its connection for later purchase updates.
     */
    private fun endIfOneShot() {
        if (billingUpdateListener == null) billingClient.endConnection()
    }

    fun initiatePurchaseFlow(skuId: String, oldSkus: ArrayList<String>?, billingType: String) {
        executeWhenReady {
            val params = SkuDetailsParams.newBuilder().setSkusList(listOf(skuId)).setType(billingType).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                val details = skuDetailsList?.firstOrNull { it.sku == skuId }
                activity.runOnUiThread {
                    if (details != null) {
                        // The result of the flow arrives in onPurchasesUpdated, not here.
                        billingClient.launchBillingFlow(
                            activity, BillingFlowParams.newBuilder().setSkuDetails(details).build()
                        )
                    } else {
                        billingUpdateListener?.onPurchasesUpdated(billingResult.responseCode, null)
                    }
                }
            }
        }
    }

    fun querySkuDetailsAsync(skuList: List<String>, listener: SkuDetailsResponseListener) {
        executeWhenReady {
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                activity.runOnUiThread {
                    listener.onSkuDetailsResponse(billingResult, skuDetailsList)
                    // Closed only after the listener has the answer.
                    endIfOneShot()
                }
            }
        }
    }

    fun queryPurchaseHistory(listener: PurchaseHistoryResponseListener) {
        executeWhenReady {
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { billingResult, records ->
                activity.runOnUiThread {
                    listener.onPurchaseHistoryResponse(billingResult, records)
                    endIfOneShot()
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Play refunds a purchase that is not acknowledged within three days.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }?.forEach {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { }
        }
        // The original list is passed on, pending purchases included.
        activity.runOnUiThread { billingUpdateListener?.onPurchasesUpdated(billingResult.responseCode, purchases) }
    }
}
