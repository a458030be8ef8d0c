package com.syvozo.wifianalyzer.ui.ping

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jraska.console.Console
import com.syvozo.wifianalyzer.MainActivity
import com.syvozo.wifianalyzer.databinding.FragmentPingBinding
import com.syvozo.wifianalyzer.utils.ViewUtils

class PingFragment : Fragment() {

    private lateinit var viewModel: PingViewModel

    private lateinit var binding: FragmentPingBinding

    companion object {
        fun newInstance() = PingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Turn off fullscreen mode on the main activity
        (activity as MainActivity).setFullscreen(false)

        // Initialize view binding
        binding = FragmentPingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the ViewModel and any ping it is running outlive view
        // re-creation such as rotation.
        viewModel = ViewModelProvider(this)[PingViewModel::class.java]

        // Use a light status bar
        ViewUtils().setLightStatusBar(requireActivity())

        // Get shared preferences
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
        // Any visit to this screen clears the activity-level first_run flag. If the fragment has
        // no activity, setup stops at the line above and no listeners are attached.
        with (sharedPref.edit()) {
            putBoolean("first_run", false)
            apply()
        }

        // Clear the ping console window whenever the fragment is opened
        Console.clear()

        // Write a welcome message to the ping console
        Console.writeLine("Welcome to the our Ping Tool!\n\nTest your network connectivity and response times instantly. Just enter the target host or IP address, and we'll provide real-time data. Let's start pinging!\n")

        // Set default value, hint & input type in the host text field
        binding.host.inputEditText.setText("www.google.com")
        binding.host.inputLayout.hint = "Host*"
        binding.host.inputEditText.inputType = InputType.TYPE_CLASS_TEXT

        // Add a text change listener on the host text field
        binding.host.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit clears the error set by the empty-host check. The default host is set
            // before this watcher is added, so it does not fire for that text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clear error on host input
                binding.host.inputLayout.error = ""

            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Set hints on the count, interval, timeout and ttl text fields
        binding.count.inputLayout.hint = "Count"
        binding.interval.inputLayout.hint = "Interval"
        binding.timeout.inputLayout.hint = "Timeout"
        binding.ttl.inputLayout.hint = "TTL"

        // Observe the 'isPingRunning' LiveData in the ViewModel
        viewModel.isPingRunning.observe(viewLifecycleOwner) { isRunning ->

            // Toggle the text inside the ping button
            binding.runPingBtn.text = if (isRunning) "Stop Ping" else "Run Ping"

            // Disable the input fields whenever the host is being pinged
            binding.host.inputEditText.isEnabled = !isRunning
            binding.count.inputEditText.isEnabled = !isRunning
            binding.interval.inputEditText.isEnabled = !isRunning
            binding.timeout.inputEditText.isEnabled = !isRunning
            binding.ttl.inputEditText.isEnabled = !isRunning
        }

        // Set a click listener on the ping button
        binding.runPingBtn.setOnClickListener {

            // isPingRunning turns true when a run is started here, before the Ping reports
            // onStarted.
            if (viewModel.isPingRunning.value == true) {

                // Call method to stop ping
                viewModel.stopPing()

            } else {

                // Check if the host input contains a value
                if (binding.host.inputEditText.text.toString().isEmpty()) {
                    binding.host.inputLayout.error = "This field is required"
                    return@setOnClickListener
                }

                // Get user inputs from the host, count, interval, timeout & ttl text fields
                val host = binding.host.inputEditText.text.toString()
                // Blank or non-numeric entries become null, which the ViewModel treats as unset.
                // For example, an empty count falls back to 10.
                val count = binding.count.inputEditText.text?.toString()?.toIntOrNull()
                val interval = binding.interval.inputEditText.text?.toString()?.toIntOrNull()
                val timeout = binding.timeout.inputEditText.text?.toString()?.toIntOrNull()
                val ttl = binding.ttl.inputEditText.text?.toString()?.toIntOrNull()

                // Call method with user's text field inputs
                viewModel.startPing(
                    host,
                    count,
                    interval,
                    timeout,
                    ttl
                ) { line ->

                    // Write line to ping console
                    Console.writeLine(line)

                }
            }
        }

        // Clear button clears ping console window
        binding.clearBtn.setOnClickListener {
            // Only clears the output. A running ping keeps writing to the console.
            Console.clear()
        }

        // Set a click listener on the back button
        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
