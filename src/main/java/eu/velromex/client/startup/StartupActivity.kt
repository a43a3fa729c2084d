package eu.velromex.client.startup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.consents.ConsentsActivity
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.ConsentType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The launcher: sets the server up (non-production builds ask for it first), reads an invitation
 * link, logs the stored client in and opens the screen the login status asks for.
 */
class StartupActivity : AppCompatActivity() {

    private lateinit var viewModel: StartupViewModel
    private var loginResults: Disposable? = null

    private val serverConfig = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The config screen hands back the extras this screen was started with.
        result.data?.let { intent.putExtras(it) }
        (application as ClientApplication).initVelroMexLibrary()
        start()
    }

    private val consents = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) viewModel.clientLogin(consentsAccepted = true) else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BuildConfigHelper.isProduction()) {
            start()
        } else {
            serverConfig.launch(Intent(this, ServerConfigActivity::class.java).putExtras(intent))
        }
    }

    private fun start() {
        viewModel = ViewModelProvider(this)[StartupViewModel::class.java]
        loginResults = viewModel.loginResultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onLoginResult(it) }
        viewModel.checkInvitationLink(intent) { viewModel.clientLogin() }
    }

    private fun onLoginResult(result: Triple<LoginStatus, ClientModel?, Any?>) {
        when (result.first) {
            // The main screen's order start offers to pay the debt the login reports.
            LoginStatus.SUCCESS -> open(Intent(this, MainActivity::class.java).putExtras(intent).putExtra("extra.debt", result.second?.debt))
            LoginStatus.MISSING_CONSENT -> consents.launch(
                Intent(this, ConsentsActivity::class.java)
                    .putExtra("extra.consents.consent_type", result.third as ConsentType)
            )
            LoginStatus.NOT_REGISTERED,
            LoginStatus.MISSING_LOGIN_DETAILS -> open(Intent(this, AuthActivity::class.java))
            LoginStatus.MISSING_USER_INFO -> open(
                Intent(this, AuthActivity::class.java).putExtra(AuthActivity.EXTRA_COMPLETE_PROFILE, true)
            )
            LoginStatus.ACCOUNT_BANNED -> showEndDialog(R.string.account_banned_msg)
            LoginStatus.PENDING_APPROVAL -> showEndDialog(R.string.account_pending_msg)
            LoginStatus.OTHER -> DialogUtil.showOkCancelDialog(
                message = getString(R.string.communication_error),
                positiveActionText = getString(R.string.retry_btn_msg),
                callbackPositive = { viewModel.clientLogin() },
                callbackNegative = { finish() },
                fragmentManager = supportFragmentManager
            )
        }
    }

    private fun showEndDialog(message: Int) = DialogUtil.showInfoDialog(
        message = getString(message),
        callbackOk = { finish() },
        fragmentManager = supportFragmentManager
    )

    private fun open(next: Intent) {
        startActivity(next)
        finish()
    }

    override fun onDestroy() {
        loginResults?.dispose()
        super.onDestroy()
    }
}
