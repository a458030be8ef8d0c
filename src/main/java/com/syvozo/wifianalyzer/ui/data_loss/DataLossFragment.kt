/*
 * Shows a bottom sheet that cannot be canceled, has a transparent container, and has a scan button
 * that closes it and forwards the request to the listener. onCreate sets the dialog style.
 * onCreateView inflates the binding and turns off canceling. onCreateDialog clears the container
 * background once the dialog is shown. onViewCreated wires the button.
 */
package com.syvozo.wifianalyzer.ui.data_loss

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
import com.syvozo.wifianalyzer.databinding.FragmentDataLossBinding

/**
 * Bottom sheet that closes only through its scan button. It hands the scan request back to the
 * listener passed in at construction; a sheet that the fragment manager restores has none.
 */
class DataLossFragment(val listener: DataLossListener? = null) : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentDataLossBinding
    private lateinit var viewModel: DataLossViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created before onCreateView, so its style is set here.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDataLossBinding.inflate(inflater, container, false)
        // Turning off cancelable blocks back-press and outside-tap dismissal, so the scan button
        // is the only way the sheet closes.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[DataLossViewModel::class.java]
        initOnClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container is looked up only once the dialog is shown, and its
        // background is cleared so only the inflated layout's own background shows.
        dialog.setOnShowListener { dia ->
            val bottomSheetDialog = dia as BottomSheetDialog
            makeTransparent(bottomSheetDialog)
        }
        return dialog
    }

    private fun initOnClickListeners() {
        binding.scanBtn.setOnClickListener {
            // The sheet is dismissed before the listener runs; with a null listener the click only
            // closes the sheet.
            this@DataLossFragment.dismiss()
            listener?.scan()
        }
    }

    private fun makeTransparent(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }

    interface DataLossListener {
        fun scan()
    }
}
