/*
 * Runs the Google consent flow for ad requests. requestConsentInfo fetches consent info into
 * consentForm and tells the listener whether a form is available, and that availability is later
 * used as the GDPR answer. showConsentDialog reads consentForm, so it belongs after that request,
 * and it posts form work to the main thread. Both result handlers clear showingDialog. Every step
 * logs an analytics event from one shared bundle.
 */
package com.adsdk.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.adsdk.android.ads.config.Mediation
import com.adsdk.android.ads.gdpr.ConsentCheckResultListener
import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback
import com.adsdk.android.ads.util.AdSdkLog
import com.google.android.gms.internal.consent_sdk.zzbg
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.gms.internal.consent_sdk.zzct
import android.os.Handler
import android.os.Looper
import l6.zxa02
import l6.zxa07
import l6.zxa08
import l6.zxa09
import l6.zxa010

class GoogleConsentManager : ConsentController {
    private var consentForm: zxa07? = null
    /**
     * Keeps dialogs from overlapping; showConsentDialog sets it and both result handlers reset it
     * to false.
     */
    private var showingDialog = false

    /**
     * Reused by every event and never cleared, so a key written once rides along on all later
     * events, e.g. error_msg from a failure also appears in a later consent_dialog_dismissed.
     */
    private val eventBundle = Bundle().apply {
        putString("platform", "google")
    }

    override fun setShowingDialog(showingDialog: Boolean) {
        this.showingDialog = showingDialog
    }

    override fun requestConsentInfo(
        activity: Activity,
        consentCheckResultListener: ConsentCheckResultListener?
    ) {
        logInit(activity)
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = zxa09(zxa08().apply { hn01jk = false })
        // Replaced on each call; isSubjectToGdpr and showConsentDialog read whatever this last
        // stored.
        consentForm = zzc.zza(activity).zzb()
        consentForm?.requestConsentInfoUpdate(activity,
            params,
            { onConsentInfoUpdated(consentCheckResultListener, activity) },
            { onConsentInfoUpdateFailed(consentCheckResultListener, activity, it) })
    }

    fun onConsentInfoUpdated(
        consentCheckResultListener: ConsentCheckResultListener?,
        activity: Activity
    ) {
        // An available consent form counts as being subject to GDPR; a null consentForm gives
        // false.
        val isSubjectToGDPR = consentForm?.isConsentFormAvailable ?: false
        consentCheckResultListener?.onConsentCheckResult(isSubjectToGDPR)
        AdSdkLog.d(TAG, "Consent check result, isSubjectToGDPR:$isSubjectToGDPR")
        logInitFinished(activity, isSubjectToGDPR)
    }

    fun onConsentInfoUpdateFailed(
        consentCheckResultListener: ConsentCheckResultListener?,
        activity: Activity,
        formError: zxa010
    ) {
        // A failed update reports false, the same answer as a user outside GDPR, and logs
        // consent_error instead of consent_init_finish.
        consentCheckResultListener?.onConsentCheckResult(false)
        AdSdkLog.e(TAG, "Request consent error:${formError.hn02jk}")
        logError(activity, formError.hn02jk)
    }

    override fun isSubjectToGdpr(): Boolean {
        // Before requestConsentInfo has run, this answers false and logs a warning.
        return if (consentForm != null)
            consentForm?.isConsentFormAvailable ?: false
        else {
            AdSdkLog.w(TAG, "Checking gdpr subject before consent initialized")
            false
        }
    }

    override fun setMediation(mediation: Mediation) {
    }

    override fun showConsentDialog(
        activity: Activity,
        force: Boolean,
        callback: ConsentDialogDismissCallback?
    ): Boolean {
        // While a dialog is in progress, each call returns false at once and logs no
        // consent_show_dialog event.
        if (showingDialog) {
            return false
        }
        var willShowDialog = false
        // Forced mode posts the form request whatever consentForm holds, and the return value only
        // reflects availability at call time, so it can be false while the posted block still
        // runs.
        if (force) {
            Handler(Looper.getMainLooper()).post {
                // Set only when the posted block runs on the main thread, not when
                // showConsentDialog is called.
                showingDialog = true
                zzc.zza(activity).zzc().zze(activity) {
                    onRequestConsentFormResult(callback, activity, it)
                }
                // Scheduled right after the show call returns; onRequestConsentFormResult does not
                // schedule it again.
                DiscoveryPluginBridge.getInstance().scheduleCallbackRegistration()
            }
            willShowDialog = consentForm?.isConsentFormAvailable == true
        } else {
            // Unforced mode needs an available form and a status equal to 2; in every other case
            // nothing is posted and false is returned.
            willShowDialog =
                consentForm?.isConsentFormAvailable == true && consentForm?.consentStatus == 2
            if (willShowDialog) {
                // Set synchronously here, so a second call made before the post runs already
                // returns false.
                showingDialog = true
                Handler(Looper.getMainLooper()).post {
                    val dismissedListener = zxa02 { onShowConsentFormResult(callback, activity, it) }
                    // Ads can already be requested: report the result without loading a form
                    if (zzc.zza(activity).zzb().canRequestAds()) {
                        // A null error goes through onShowConsentFormResult as a plain dismissal,
                        // so the callback gets onDismiss(null).
                        dismissedListener.hn01jk(null)
                    } else {
                        val formLoader = zzc.zza(activity).zzc()
                        zzct.zza()
                        // The loader receives dismissedListener both wrapped and as a method
                        // reference.
                        formLoader.zzb(zzbg(activity, dismissedListener), dismissedListener::hn01jk)
                    }
                }
            }
        }
        logShowDialog(activity, force, willShowDialog)
        return willShowDialog
    }

    /**
     * Result handler for the unforced path: a null error gives onDismiss(null), otherwise the
     * error's text.
     */
    fun onShowConsentFormResult(
        callback: ConsentDialogDismissCallback?,
        activity: Activity,
        formError: zxa010?
    ) {
        consentForm?.run {
            AdSdkLog.d(TAG, "On consent result, status:$consentStatus")
        }
        if (formError == null) {
            callback?.onDismiss(null)
        } else {
            callback?.onDismiss("${formError.hn01jk}")
        }
        showingDialog = false
        logDialogDismissed(activity, consentForm?.consentStatus)
        DiscoveryPluginBridge.getInstance().scheduleCallbackRegistration()
    }

    /**
     * Result handler for the forced path; it behaves like onShowConsentFormResult but does not
     * schedule callback registration.
     */
    fun onRequestConsentFormResult(
        callback: ConsentDialogDismissCallback?,
        activity: Activity,
        formError: zxa010?
    ) {
        consentForm?.run {
            AdSdkLog.d(TAG, "On consent result, status:$consentStatus")
        }
        if (formError == null) {
            callback?.onDismiss(null)
        } else {
            callback?.onDismiss("${formError.hn01jk}")
        }
        showingDialog = false
        logDialogDismissed(activity, consentForm?.consentStatus)
    }

    private fun logError(context: Context, errorMsg: String?) {
        // A null message leaves any earlier error_msg in the bundle untouched.
        errorMsg?.run {
            eventBundle.putString("error_msg", this)
        }
        AnalyticsLogger.logEventWithParams(context, "consent_error", eventBundle)
    }

    private fun logDialogDismissed(context: Context, status: Int?) {
        // A null status keeps the previous google_consent_status value, if one was ever stored.
        status?.run {
            eventBundle.putInt("google_consent_status", this)
        }
        AnalyticsLogger.logEventWithParams(context, "consent_dialog_dismissed", eventBundle)
    }

    private fun logInit(context: Context) {
        AnalyticsLogger.logEventWithParams(context, "consent_init", eventBundle)
    }

    private fun logInitFinished(context: Context, subjectToGdpr: Boolean) {
        eventBundle.putBoolean("subject_to_gdpr", subjectToGdpr)
        AnalyticsLogger.logEventWithParams(context, "consent_init_finish", eventBundle)
    }

    private fun logShowDialog(context: Context, forceToShow: Boolean, willShow: Boolean) {
        eventBundle.putBoolean("force_to_show", forceToShow)
        eventBundle.putBoolean("will_show", willShow)
        AnalyticsLogger.logEventWithParams(context, "consent_show_dialog", eventBundle)
    }

    companion object {
        private const val TAG = "GoogleConsentManager"
    }
}
