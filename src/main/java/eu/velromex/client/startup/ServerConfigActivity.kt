/*
 * Lets the user view and edit the client's server connection settings, then saves them and
 * restarts the process if they changed. onCreate gives each text field a dropdown of suggestions,
 * loads the stored config from the application, shows it and keeps it as a baseline. The save
 * button builds a new config from the fields. If it differs from the baseline, the button clears
 * the stored account, writes the config and triggers a restart. Either way it then returns
 * RESULT_OK and finishes. onSwitchToMqtt keeps the visible port field in step with the TCP/MQTT
 * switch.
 */
package eu.velromex.client.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jakewharton.processphoenix.ProcessPhoenix
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.client.ClientApplication
import eu.velromex.client.ClientServerConfig
import eu.velromex.client.adapter.NoFilterArrayAdapter
import eu.velromex.client.databinding.ActivityServerConfigBinding
import eu.velromex.library.utils.BaseFullScreenActivity

class ServerConfigActivity : BaseFullScreenActivity() {

    private lateinit var binding: ActivityServerConfigBinding
    /**
     * Set in onCreate before the save listener is attached, so the click handler can always read
     * it.
     */
    private lateinit var initialConfig: ClientServerConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServerConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.serverAddressTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf("host-a.example", "host-b.example")
            )
        )

        // the selected server's position also picks the matching payment and search URLs
        binding.serverAddressTextview.setOnItemClickListener { parent, view, position, id ->
            with (binding.paymentUrlTextview) {
                setText((adapter as NoFilterArrayAdapter).getItem(position))
            }
            with (binding.searchUrlTextview) {
                setText((adapter as NoFilterArrayAdapter).getItem(position))
            }
        }
        // Any touch opens the full suggestion list. Returning false lets the field still handle
        // the touch normally, so it can take focus and be typed into.
        binding.serverAddressTextview.setOnTouchListener { v, event ->
            binding.serverAddressTextview.showDropDown()
            binding.serverAddressTextview.performClick()
            false
        }
        binding.tcpMqttSwitch.setOnCheckedChangeListener { _, _ ->
            onSwitchToMqtt(binding.tcpMqttSwitch.isChecked)
        }
        binding.tcpPortTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf(2230, 2221, 2222).map { it.toString() }
            )
        )
        binding.tcpPortTextview.setOnTouchListener { v, event ->
            binding.tcpPortTextview.showDropDown()
            binding.tcpPortTextview.performClick()
            false
        }
        binding.mqttPortTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf(11883).map { it.toString() }
            )
        )
        binding.mqttPortTextview.setOnTouchListener { v, event ->
            binding.mqttPortTextview.showDropDown()
            binding.mqttPortTextview.performClick()
            false
        }
        binding.paymentUrlTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf(
                    "https://host-c.example:44334",
                    "https://host-d.example:44334"
                )
            )
        )
        binding.paymentUrlTextview.setOnTouchListener { v, event ->
            binding.paymentUrlTextview.showDropDown()
            binding.paymentUrlTextview.performClick()
            false
        }
        binding.searchUrlTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf(
                    "https://host-c.example:44331",
                    "https://host-d.example:44331"
                )
            )
        )
        binding.searchUrlTextview.setOnTouchListener { v, event ->
            binding.searchUrlTextview.showDropDown()
            binding.searchUrlTextview.performClick()
            false
        }

        // start reading client config
        val app = application as ClientApplication
        // The stored config fills every field below, so the screen opens showing the current
        // settings.
        val config = app.readServerConfig()
        with(binding) {
            serverAddressTextview.setText(config.serverAddress)
            tcpMqttSwitch.isChecked = config.mqttMode
            // Setting isChecked fires the change listener only when the value actually changes, so
            // this call makes sure the port fields match the switch even when it was already in
            // that state.
            onSwitchToMqtt(binding.tcpMqttSwitch.isChecked)
            tcpPortTextview.setText(config.tcpPort.toString())
            mqttPortTextview.setText(config.mqttPort.toString())
            engineeringModeSwitch.isChecked = config.engineeringMode
            paymentUrlTextview.setText(config.paymentUrl)
            fileLoggingSwitch.isChecked = config.useFileLogging
        }

        // keep a backup for later checks
        initialConfig = config

        with(binding) {
            searchUrlTextview.setText(config.searchApiUrl)
        }

        // A port field that does not parse as an integer, for example empty or "abc", falls back
        // to the baseline port instead of failing.
        binding.saveServerToPreferences.setOnClickListener { v ->
            val newConfig = ClientServerConfig(
                binding.serverAddressTextview.text.toString(),
                binding.tcpMqttSwitch.isChecked,
                binding.tcpPortTextview.text.toString().toIntOrNull() ?: initialConfig.tcpPort,
                binding.mqttPortTextview.text.toString().toIntOrNull() ?: initialConfig.mqttPort,
                binding.engineeringModeSwitch.isChecked,
                binding.paymentUrlTextview.text.toString(),
                binding.fileLoggingSwitch.isChecked,
                binding.searchUrlTextview.text.toString()
            )

            // restart app if the client configuration was changed
            with (application as ClientApplication) {
                // If nothing was edited, no restart happens and the screen just returns its
                // result.
                if (initialConfig != newConfig) {
                    // logout user
                    getSharedPreferences("gocabprefs", Context.MODE_PRIVATE).edit().remove("client_account").commit()

                    writeServerConfig(newConfig)
                    Toast.makeText(this, "Restarting app...", Toast.LENGTH_SHORT).show()
                    // Restarts the whole process so the new settings are read from the start.
                    ProcessPhoenix.triggerRebirth(this)
                }
            }

            // The launching intent's extras are passed back to the caller, together with flags
            // that start a fresh task.
            val intent = Intent().apply {
                putExtras(this@ServerConfigActivity.intent)
                flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Pads the root by the status and navigation bar insets so the form is not drawn under the
     * system bars.
     */
    override fun onApplyFullScreen() {
        super.onApplyFullScreen()
        setStatusBarAndNavigationColor(true, true)
        binding.root.applyInsetter {
            type(statusBars = true, navigationBars = true) { padding() }
        }
    }

    /**
     * super is never called, so the screen can only be left through the save button.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // disable back navigation
    }

    /**
     * Exactly one port field and its title are visible at a time: the TCP pair when mqttMode is
     * false, the MQTT pair when it is true.
     */
    private fun onSwitchToMqtt(mqttMode: Boolean) {
        binding.tcpMqttSwitch.text = if (mqttMode) "MQTT" else "TCP"
        binding.tcpPortTitle.visibility = if (!mqttMode) View.VISIBLE else View.GONE
        binding.tcpPortTextview.visibility = if (!mqttMode) View.VISIBLE else View.GONE
        binding.mqttPortTitle.visibility = if (mqttMode) View.VISIBLE else View.GONE
        binding.mqttPortTextview.visibility = if (!mqttMode) View.GONE else View.VISIBLE
    }
}
