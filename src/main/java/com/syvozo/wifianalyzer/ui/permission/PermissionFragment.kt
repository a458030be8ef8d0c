package com.syvozo.wifianalyzer.ui.permission

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentPermissionBinding

/**
 * Permission fragment
 *
 * Fragment for getting permission
 *
 * @property binding Fragment binding object
 * @property listener Permission listener; none when the fragment manager restores the sheet
 * @constructor Create Permission fragment with listener
 */
class PermissionFragment(private val listener: PermissionListener? = null) : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentPermissionBinding
    private lateinit var viewModel: PermissionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created before onCreateView, so its style is set here.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * On create view
     *
     * Set ViewBinding object
     *
     * @param inflater Layout inflater
     * @param container Root layout view group
     * @param savedInstanceState Previous data state to be restored
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On view created
     *
     * Set up fragment view
     *
     * @param view View associated with the created view object
     * @param savedInstanceState Previous data state to be restored
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init view model
        viewModel = ViewModelProvider(this)[PermissionViewModel::class.java]


        binding.grantBtn.setOnClickListener {
            // The sheet is dismissed before the listener is notified, so provide() runs after the
            // close has been requested.
            this.dismiss()
            listener?.provide()
        }

    }

    /**
     * On create dialog
     *
     * Create bottomsheet with transparent background
     *
     * @param savedInstanceState Previous data state to be restored
     * @return Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container exists only once the dialog is shown, so its background is
        // changed in the show listener.
        dialog.setOnShowListener {
            // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds.
            makeTransparent(it as BottomSheetDialog)
        }

        return dialog
    }

    /**
     * Make transparent
     *
     * Make bottomsheet background transparent
     *
     * @param dialog Dialog
     */
    private fun makeTransparent(dialog: BottomSheetDialog) {

        // design_bottom_sheet is the Material frame that holds the content; clearing its default
        // background lets the layout's own background show. If it is not found, nothing changes.
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(
            android.R.color.transparent
        )
    }

    /**
     * Permission listener
     *
     * Listener interface for when user taps the grant button
     *
     * @constructor Create empty Permission listener
     */
    interface PermissionListener {
        /**
         * Called once per tap on the grant button, after dismiss has been called.
         */
        fun provide()
    }

}
