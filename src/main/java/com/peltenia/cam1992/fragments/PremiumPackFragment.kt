/*
 * Sells one in-app product through the Play Billing library and records a completed purchase as a
 * premium flag in app preferences. onCreate sets the product id and back handling, and
 * onViewCreated builds the billing client and starts its connection, with this fragment as both
 * purchase and setup listener. Once setup succeeds, queryProductDetails caches the matching
 * SkuDetails, which the upgrade button needs before doUpgrade can launch the purchase flow.
 * Outcomes arrive in onPurchasesUpdated, which acknowledges the purchase, marks premium, shows a
 * dialog and navigates to settings, while onDestroy ends the billing connection.
 */
package com.peltenia.cam1992.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.peltenia.cam1992.R
import com.peltenia.cam1992.activities.BaseActivity
import com.peltenia.cam1992.binding.UpgradeBinding
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.util.tag as className
import com.peltenia.cam1992.util.isNetworkAvailable
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.showToast

class PremiumPackFragment : Fragment(), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned in onCreate and compared with the sku of both fetched details and returned
     * purchases to pick out this product.
     */
    private var productId: String? = null
    private var billingClient: BillingClient? = null
    /**
     * Stays null until the asynchronous details query returns an entry for productId, so tapping
     * upgrade before then launches nothing.
     */
    private var skuDetails: SkuDetails? = null

    private var binding: UpgradeBinding? = null

    /**
     * Turns the loading indicator on only when a flow is launched; with no cached details it
     * switches it off and returns.
     */
    private fun doUpgrade() {
        Log.d(className, "doUpgrade: $skuDetails")
        if (isNotNull(skuDetails)) {
            (activity as BaseActivity).setLoading(true)
            Log.d(className, "launchBillingFlow")
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build()
            billingClient!!.launchBillingFlow(requireActivity(), flowParams)
        } else (activity as BaseActivity).setLoading(false)
    }

    /**
     * Purchases that are already acknowledged are skipped, and the acknowledgement result is only
     * logged.
     */
    private fun acknowledge(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient!!.acknowledgePurchase(params) { result ->
                Log.d(className, "acknowledgePurchase: ${result.responseCode}")
            }
        }
    }

    /**
     * Shared exit used by the close button, the back press and both purchase outcomes that grant
     * premium.
     */
    private fun navigateSettings() {
        val action = PremiumPackFragmentDirections.actionPremiumPackToSettings()
        NavigationUtils.navigateTo(requireActivity(), action)
    }

    /**
     * Requests details for the single productId as an in-app item, and only when the device
     * reports network access; otherwise a toast is shown and nothing is cached.
     */
    private fun queryProductDetails() {
        val skuDetailsParams =
            SkuDetailsParams.newBuilder().setSkusList(listOf(productId)).setType("inapp").build()

        if (requireContext().isNetworkAvailable()) {
            billingClient!!.querySkuDetailsAsync(skuDetailsParams) { _, list ->
                list!!.forEach {
                    Log.d(className, "skuDetails: ${it.title}")
                    // Only the entry whose sku equals productId is kept, and any other entries are
                    // only logged.
                    if (productId == it.sku) {
                        skuDetails = it
                    }
                }
            }
        } else requireContext().showToast(R.string.error_no_internet)
    }

    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this fragment to setListener and startConnection routes both purchase updates
        // and setup results to the callbacks below.
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases().setListener(this).build()
        billingClient!!.startConnection(this)

        // binding is assigned in onCreateView, which runs before onViewCreated, so it is set here.
        binding!!.upgradeButton.click {
            if (requireContext().isNetworkAvailable()) doUpgrade()
            else requireContext().showToast(R.string.error_no_internet)
        }

        binding!!.closeButton.click {
            navigateSettings()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val resultCode = billingResult.responseCode
        Log.d(className, "onPurchasesUpdated: $resultCode")
        (activity as BaseActivity).setLoading(false)
        when {
            // An OK code with a null purchase list matches neither branch, so nothing else
            // happens.
            resultCode == BillingClient.BillingResponseCode.OK && isNotNull(purchases) -> {
                purchases!!.forEach {
                    // Requires both this product and the PURCHASED state, so pending purchases are
                    // not acknowledged or granted.
                    if (productId == it.sku && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        acknowledge(it)
                        navigateSettings()
                        AppPrefs.getInstance()!!.setPremium(true)
                        val dialog = AlertDialog.Builder(requireContext())
                            .setPositiveButton(R.string.okay, DismissClickListener).create()
                        dialog.apply {
                            // Not cancelable, so only the okay button closes the dialog.
                            setCancelable(false)
                            setTitle(getString(R.string.congratulations))
                            setMessage(getString(R.string.upgraded_successfully_msg))
                            show()
                        }
                    }
                }
            }
            // An already-owned item grants premium and leaves without acknowledging it or showing
            // a dialog.
            resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                AppPrefs.getInstance()!!.setPremium(true)
                navigateSettings()
            }
        }

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(className, "onBillingSetupFinished")
        // Details are fetched only after a successful setup, and a failed setup leaves skuDetails
        // null.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) queryProductDetails()
    }

    /**
     * No reconnect is attempted here; the disconnect is only logged.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(className, "onBillingServiceDisconnected")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so back presses go to settings only
        // while it is active.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateSettings()
            }

        })
        productId = "cam1992_premium_pack"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_pack, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // Closes the client created in onViewCreated.
        billingClient!!.endConnection()
        super.onDestroy()
    }

    /**
     * Single stateless listener that dismisses whichever dialog it is attached to.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }

    }
}
