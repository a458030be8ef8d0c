/*
 * Sends the user to a vendor's auto-start or power-manager settings screen so the app is allowed
 * to start and run in the background. The candidate screens come from
 * Constants.POWER_MANAGER_INTENTS and are tried in list order until one starts.
 * isNeededToShowOwnDialog decides whether startAutoStartIntent first shows a built-in AlertDialog
 * or launches right away. A caller can supply its own dialog through CustomDialogListener, which
 * calls back into onPositiveDialogButtonClick. isAutoStartEnabled reads an app op through
 * reflection, but only for brands that getAutoStartPermission lists.
 */
package com.utils.autostartservice

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.util.Log
import android.widget.Toast
import java.util.Locale

class AutoStartManager(val context: Context) {
    /**
     * Each brand constant is compared with Build.BRAND lowercased under Locale.ROOT, so the values
     * must stay lowercase.
     */
    private val BRAND_XIAOMI = "xiaomi"
    private val BRAND_XIAOMI_POCO = "poco"
    private val BRAND_XIAOMI_REDMI = "redmi"
    private val BRAND_LETV = "letv"
    private val BRAND_ASUS = "asus"
    private val BRAND_HONOR = "honor"
    private val BRAND_HUAWEI = "huawei"
    private val BRAND_OPPO = "oppo"
    private val BRAND_VIVO = "vivo"
    private val BRAND_NOKIA = "nokia"
    private val BRAND_REALME = "realme"
    private val BRAND_SAMSUNG = "samsung"
    private val BRAND_ONE_PLUS = "oneplus"

    /**
     * The manager keeps its own list holding the constant intents. Its order decides which
     * settings screen is tried first, because the launch loops stop at the first success.
     */
    private val managersList = arrayListOf<Intent>().apply { addAll(Constants.POWER_MANAGER_INTENTS) }
    /**
     * getFilteredList reads this list, and every check clears it first.
     */
    private val usedManagersList = arrayListOf<Intent>()

    private var autoStartManagerListener: AutoStartManagerListener? = null
    /**
     * True makes startAutoStartIntent show the built-in dialog. False makes it launch at once.
     */
    private var isNeededToShowOwnDialog = true

    private fun clearUsedList() {
        usedManagersList.clear()
    }

    fun checkAutoStartPermission() {
        clearUsedList()
        // The flag is reset here because startAutoStartIntent sets it to false after showing the
        // dialog. Without the reset, a repeat call would skip the dialog.
        isNeededToShowOwnDialog = true
        startAutoStartIntent(context)
    }

    fun checkAutoStartPermissionWithCustomDialog(customDialogListener: CustomDialogListener) {
        clearUsedList()
        // The custom dialog appears only when the check reports not enabled. For a brand outside
        // getAutoStartPermission, such as "vivo", the check returns true and nothing is shown.
        if (!isAutoStartEnabled()) {
            customDialogListener.showAutostartManagerDialog(this)
        }
    }

    fun onPositiveDialogButtonClick() {
        // Clearing the flag first makes startAutoStartIntent skip the built-in dialog and go
        // straight to launching.
        isNeededToShowOwnDialog = false
        startAutoStartIntent(context)
    }

    fun getFilteredList(): List<Intent> {
        // When the used list is empty, this returns managersList itself rather than a filtered
        // copy.
        return if (usedManagersList.isEmpty()) {
            managersList
        } else {
            managersList.filter { managerIntent ->
                usedManagersList.any {
                    // An intent is kept when at least one used intent differs from it in both
                    // package name and class name.
                    it.component?.packageName != managerIntent.component?.packageName
                            && it.component?.className != managerIntent.component?.className
                }
            }
        }
    }

    /**
     * Counts the intents that resolve to an activity. A result of 0 means none of the known
     * settings screens exists on this device.
     */
    fun callableCount() = managersList.filter { isCallable(it) }.size

    private fun startAutoStartIntent(context: Context) {
        if (!isNeededToShowOwnDialog) {
            // Only resolvable intents are tried. The first one that starts without throwing
            // triggers onSuccess, and the return exits the method. Each failure is logged before
            // the next intent is tried. If no intent is callable, nothing happens and the listener
            // is not called.
            managersList.filter { isCallable(it) }.forEach { intent ->
                try {
                    context.startActivity(intent)
                    autoStartManagerListener?.onSuccess()
                    return
                } catch (e: Exception) {
                    Log.w("AutoStartManager", "startAutoStartIntent: ${e.message}")
                }
            }
        } else {
            // show() returns at once, before the user taps anything. The click handler below runs
            // later.
            AlertDialog.Builder(context)
                .setTitle("${Build.MANUFACTURER} Protected Apps")
                .setMessage(
                    String.format(
                        "%s requires to be enabled in 'Protected Apps' to function properly.%n",
                        context.getString(R.string.app_name)
                    )
                )
                .setPositiveButton("Go to settings") { dialog, _ ->
                    dialog?.dismiss()
                    // Here return@setPositiveButton ends only the click lambda, after the first
                    // intent that starts.
                    managersList.filter { isCallable(it) }.forEach { intent ->
                        try {
                            context.startActivity(intent)
                            autoStartManagerListener?.onSuccess()
                            return@setPositiveButton
                        } catch (e: Exception) {
                            Log.w("AutoStartManager", "startAutoStartIntent: ${e.message}")
                        }
                    }
                }
                .setCancelable(true)
                .show()
            // The flag is set as soon as the dialog is shown, not when the button is clicked. A
            // later call without a reset therefore launches directly.
            isNeededToShowOwnDialog = false
        }
    }

    @SuppressLint("PrivateApi")
    fun isAutoStartEnabled(): Boolean {
        // Brands not listed in getAutoStartPermission are reported as enabled without any query.
        if (!getAutoStartPermission()) return true
        return try {
            // This op code is passed to checkOpNoThrow(op, uid, packageName) for this app's own
            // uid.
            val op = 10008
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow is hidden, so it is called through reflection
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val result =
                method.invoke(manager, op, Process.myUid(), context.packageName) as Int
            // Only MODE_ALLOWED counts as enabled. Any other mode returns false.
            AppOpsManager.MODE_ALLOWED == result
        } catch (e: Exception) {
            e.printStackTrace()
            // If reflection or the cast fails, oppo and realme report false so that a dialog gets
            // shown. Every other brand reports true.
            if (Build.BRAND.lowercase(Locale.ROOT) == BRAND_OPPO) {
                return false
            }
            if (Build.BRAND.lowercase(Locale.ROOT) == BRAND_REALME) {
                return false
            }
            true
        }
    }

    @SuppressLint("PrivateApi")
    fun isAutoStartEnabledText(): String {
        return try {
            val op = 10008
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val result =
                method.invoke(manager, op, Process.myUid(), context.packageName) as Int

            // Any code not listed below maps to "ELSE".
            return when (result) {
                AppOpsManager.MODE_ALLOWED -> "MODE_ALLOWED"
                AppOpsManager.MODE_IGNORED -> "MODE_IGNORED"
                AppOpsManager.MODE_ERRORED -> "MODE_ERRORED"
                AppOpsManager.MODE_DEFAULT -> "MODE_DEFAULT"
                AppOpsManager.MODE_FOREGROUND -> "MODE_FOREGROUND"
                else -> "ELSE"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure it toasts the brand. It returns "TRY TO SHOW DIALOG" for exactly the
            // brands that get false in isAutoStartEnabled.
            Toast.makeText(context, Build.BRAND.lowercase(Locale.ROOT), Toast.LENGTH_SHORT).show()
            if (Build.BRAND.lowercase(Locale.ROOT) == BRAND_OPPO) {
                return "TRY TO SHOW DIALOG"
            }
            if (Build.BRAND.lowercase(Locale.ROOT) == BRAND_REALME) {
                return "TRY TO SHOW DIALOG"
            }
            "NO DIALOG"
        }
    }

    /**
     * Returns true only when the lowercased brand is in this list. For example, "Redmi" becomes
     * "redmi" and returns true, while "huawei" and "vivo" fall to false.
     */
    fun getAutoStartPermission(): Boolean {
        return when (Build.BRAND.lowercase(Locale.ROOT)) {
            BRAND_ASUS -> true
            BRAND_XIAOMI, BRAND_XIAOMI_POCO, BRAND_XIAOMI_REDMI -> true
            BRAND_LETV -> true
            BRAND_HONOR -> true
            BRAND_OPPO -> true
            BRAND_NOKIA -> true
            BRAND_SAMSUNG -> true
            BRAND_ONE_PLUS -> true
            BRAND_REALME -> true
            else -> false
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which is how
     * startActivity resolves an implicit intent.
     */
    private fun isCallable(intent: Intent) = context.packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    ).size > 0

    /**
     * onSuccess is called right after startActivity returns for a settings screen.
     */
    interface AutoStartManagerListener {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    /**
     * The implementation shows its own dialog, and should call onPositiveDialogButtonClick when
     * the user accepts.
     */
    interface CustomDialogListener {
        fun showAutostartManagerDialog(manager: AutoStartManager)
    }
}
