/*
 * Hosts the signed-in app: one navigation graph inside a drawer layout, with the toolbar as action
 * bar. onCreate applies the saved language before anything inflates, then wires navigation, then
 * the drawer and its badge manager, then the view-model observers, which need that badge manager.
 * Server events, chat events and badge counts arrive as Rx streams on the main thread and become
 * snackbars or badges through one SnackbarManager. Those subscriptions live in compositeDisposable
 * until onDestroy. Notifications reach the activity three ways: the launching intent, onNewIntent
 * and a local broadcast, and all three go through showNotification.
 */
package eu.velromex.client.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.navigation.NavigationView
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.client.R
import eu.velromex.client.databinding.ActivityMainBinding
import eu.velromex.client.databinding.NavFooterBinding
import eu.velromex.client.databinding.NavHeaderBinding
import eu.velromex.client.main.order.start.OrderStartFragmentDirections
import eu.velromex.client.utils.Language
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.background.ForegroundService
import eu.velromex.client.utils.background.messaging.MessagingNotificationHelper
import eu.velromex.client.utils.getOrderChatSnackbarColors
import eu.velromex.client.utils.getSnackbarColors
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.dialog.WaitDialogFragment
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.toClientEvent
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.getDisplayMessage
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.utils.BaseFullScreenActivity
import eu.velromex.library.utils.DrawerNavigationBadgeManager
import eu.velromex.library.utils.NotificationsBadgeContainer
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SnackbarManager
import eu.velromex.library.utils.UiUtils.createTopNotificationSnackBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/**
 * The main screen: the drawer menu and its badges, the toolbar as action bar, the main navigation
 * graph (order start first) and what the whole signed-in app shares: server-event and chat
 * snackbars, the wait dialog, in-app notifications, calls and the trip's foreground service.
 */
class MainActivity : BaseFullScreenActivity() {

    /**
     * Set in onCreate; navigationView and toolbar read through it, so they must not be used
     * earlier.
     */
    lateinit var binding: ActivityMainBinding

    val navigationView: NavigationView
        get() = binding.navigationView

    val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Created on first access, which happens in setupDrawer during onCreate.
     */
    private val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        MainActivityStoreProvider(this),
        MainActivityFactoryProvider(this),
        MainActivityCreationExtrasProvider(null, this)
    )

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in setupDrawer; the badge subscription in listenForViewModel relies on it already
     * being set.
     */
    private lateinit var badgeManager: DrawerNavigationBadgeManager
    /**
     * One manager for all top snackbars; the tag lets the next-transfer snackbar be found and
     * dismissed by itself.
     */
    private val snackbarManager = SnackbarManager()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Non-null while a wait dialog is shown; this keeps a repeated visible signal from stacking a
     * second dialog.
     */
    private var waitingDialog: WaitDialogFragment? = null

    /**
     * In-app notifications broadcast by the messaging services while the app is in use.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showNotification(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language the user chose, when there is one, replaces the device's.
        SharedPrefsKey.storage.getString("lang")?.let { UiUtils.setLocale(this, Language.fromString(it)) }
        super.onCreate(savedInstanceState)
        // Static flag read through isRunning; onDestroy clears it.
        running = true
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The cast requires the fragment at nav_host_fragment to be a NavHostFragment. The
        // controller is needed before setupDrawer, which gives it to the badge manager.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Only the start destination is top level: there the toolbar icon opens the drawer, and on
        // every other screen it acts as Up.
        appBarConfiguration = AppBarConfiguration(setOf(navController.graph.startDestinationId), binding.drawerLayout, AppBarDefaultFallback)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Must run before listenForViewModel, whose badge subscription calls the lateinit
        // badgeManager.
        setupDrawer()
        listenForViewModel()

        // Back is tried in order: close an open drawer; else let a current fragment that
        // implements OnBackPressed handle it and return true; else pop the stack. When nothing can
        // be popped, for example on the start screen, the activity finishes.
        onBackPressedDispatcher.addCallback(this) {
            val current = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment
            when {
                binding.drawerLayout.isOpen -> binding.drawerLayout.close()
                current is OnBackPressed && current.onBackPressed() -> Unit
                !navController.popBackStack() -> finish()
            }
        }

        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver; it stays
        // registered until onDestroy.
        ContextCompat.registerReceiver(
            this, notificationReceiver, IntentFilter(MessagingNotificationHelper.NOTIFICATION_BROADCAST_RECEIVER),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The launching intent may itself carry a notification, when the app was opened by tapping
        // one.
        showNotification(intent)
        UiUtils.cancelCancelableNotifications(this)
    }

    /**
     * When the activity is already running, a tapped notification arrives here instead of through
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showNotification(intent)
    }

    override fun onApplyFullScreen() {
        binding.toolbar.applyInsetter(FullScreenInsetsBlock)
        binding.navigationView.applyInsetter(FullScreenInsetsBlock)
    }

    /**
     * At the top-level destination navigateUp opens the drawer; elsewhere it goes up. super runs
     * only when the controller handled neither.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    override fun onDestroy() {
        running = false
        // Ends every Rx subscription so no event reaches this destroyed instance.
        compositeDisposable.clear()
        unregisterReceiver(notificationReceiver)
        // Only when the activity is really closing, not when it is recreated, for example on
        // rotation.
        if (isFinishing) mainViewModel.userOffline()
        super.onDestroy()
    }

    private fun setupDrawer() {
        // Returning false leaves the tapped item unselected, so no entry stays highlighted in the
        // menu.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            // During a trip the side menu leads nowhere.
            if (mainViewModel.liveSideMenuActionsEnabled.value != false) {
                binding.drawerLayout.close()
                NavigationMenuItemAction(menuItem, this).invoke()
            }
            false
        }
        NavHeaderBinding.bind(binding.navigationView.getHeaderView(0)).run {
            // Null name parts are dropped, so a first name with no last name shows alone, with no
            // trailing space.
            mainViewModel.clientModel.run { clientNameTv.text = listOfNotNull(firstName, lastName).joinToString(" ") }
            clientProfileTv.setOnClickListener {
                // Same rule as the menu items: the profile stays closed only while the value is
                // explicitly false.
                if (mainViewModel.liveSideMenuActionsEnabled.value != false) OpenProfileAction(this@MainActivity).invoke()
            }
        }
        // The footer is inflated without attaching, then added with explicit params. Gravity
        // BOTTOM pins it to the bottom of the drawer, below the menu.
        NavFooterBinding.inflate(layoutInflater, binding.navigationView, false).run {
            menuItemFooterText.setText(R.string.become_driver)
            menuItemFooterText.setOnClickListener { OpenDriverRegistrationAction(this@MainActivity).invoke() }
            binding.navigationView.addView(root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            ))
        }

        // Section badges go on drawer entries. The menu badge goes on the first ImageButton among
        // the toolbar's children, the drawer icon; if there is none, null is passed.
        badgeManager = DrawerNavigationBadgeManager(
            this,
            navController,
            binding.navigationView,
            DrawerNavigationBadgeManager.SectionBadgeOptions(NavigationBadgeTargetView(this), NavigationBadgeDefaultOffset(this)),
            DrawerNavigationBadgeManager.MenuBadgeOptions(
                binding.toolbar.children.firstOrNull { it is ImageButton },
                NavigationBadgeAltOffset(this)
            )
        )
    }

    private fun listenForViewModel() {
        // Only a change of state acts: true with no dialog shows one, true with a dialog does
        // nothing, and false dismisses the dialog and forgets it.
        mainViewModel.waitingVisible.observe(this, FunctionObserverAdapter { visible: Boolean ->
            if (visible && waitingDialog == null) {
                waitingDialog = WaitDialogFragment.show(getString(R.string.please_wait), supportFragmentManager)
            } else if (!visible) {
                waitingDialog?.let { DismissWaitDialogAction(it).invoke() }
                waitingDialog = null
            }
        })

        mainViewModel.liveNextTransferStart.observe(this, FunctionObserverAdapter { event: ClientEvent.Order.NextOrderStart? ->
            snackbarManager.dismissByTag(TAG_NEXT_TRANSFER)
            event ?: return@FunctionObserverAdapter
            val message = NextOrderStart(event.offset, event.requestId, event.transferId).getDisplayMessage()
                ?: return@FunctionObserverAdapter
            val colors = event.getSnackbarColors(this)
            snackbarManager.show(
                createTopNotificationSnackBar(this, NextTransferSnackbarAnchor(this), message, colors.first, colors.second,
                    NestedServerEventClickAction(this, event)),
                TAG_NEXT_TRANSFER
            )
        })

        // Once campaigns are loaded, the referral screen opens when the view model says it should.
        mainViewModel.getActiveCampaigns {
            if (mainViewModel.shouldShowReferral()) ReferralNavigationAction(this).invoke()
        }

        // Transfer events show their localized message. Chat messages show only when tied to a
        // transfer, and every other event shows nothing. A tap hands the event to
        // ServerEventClickAction.
        compositeDisposable.add(mainViewModel.serverEvents.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            val message = when (event) {
                is ClientEvent.Transfer -> event.localizedMessage
                is ClientEvent.Chat.NextChatMessage -> event.message.takeIf { event.transferId != null }
                else -> null
            } ?: return@subscribe
            val colors = event.getSnackbarColors(this)
            snackbarManager.show(
                createTopNotificationSnackBar(this, TopNotificationSnackbarAnchor(this), message, colors.first, colors.second,
                    ServerEventClickAction(this, event))
            )
        }, { it.printStackTrace() }))

        // Only the event part of each pair is used.
        compositeDisposable.add(mainViewModel.mainEvents.observeOn(AndroidSchedulers.mainThread()).subscribe({ (event, _) ->
            // On the trip screen the chat opens by itself.
            if (event == MainEvents.NEW_ORDER_CHAT_MESSAGE && navController.currentDestination?.id != R.id.orderTripFragment) {
                val colors = getOrderChatSnackbarColors(this)
                snackbarManager.show(
                    createTopNotificationSnackBar(this, TopNotificationSnackbarAnchor(this), getString(R.string.new_chat_message),
                        colors.first, colors.second) {
                        // The flag is set before popping back, so the trip screen finds it when it
                        // resumes and opens the chat.
                        mainViewModel.openChatOnOrderResume.value = true
                        // Pops to the existing trip screen and keeps it, instead of opening a new
                        // one.
                        navController.popBackStack(R.id.orderTripFragment, false)
                    }
                )
            }
        }, { it.printStackTrace() }))

        // The map goes from badge key to count. The account and payment keys only switch their own
        // badges on or off.
        compositeDisposable.add(mainViewModel.notificationsBadgeContainer.allBadges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ badges ->
                if (badges.containsKey(NotificationsBadgeContainer.ACCOUNT_KEY))
                    badgeManager.addSectionBadge(R.id.clientProfileTv, UnitCountBadge)
                else badgeManager.removeSectionBadge(R.id.clientProfileTv)
                if (badges.containsKey(NotificationsBadgeContainer.PAYMENT_KEY))
                    badgeManager.addSectionBadge(R.id.nav_payment_methods, UnitCountBadgeAlt)
                else badgeManager.removeSectionBadge(R.id.nav_payment_methods)
                // Every other key is a transfer request with chat messages or a start to come.
                val transfersCount = Ref.IntRef().apply {
                    // Sums the counts of every remaining key. With the account key plus two
                    // transfer keys at 2 and 3, the profile badge shows and the transfers badge
                    // shows 5.
                    element = badges.filterKeys {
                        it != NotificationsBadgeContainer.ACCOUNT_KEY && it != NotificationsBadgeContainer.PAYMENT_KEY
                    }.values.sum()
                }
                // When the sum is zero, the transfers badge is removed instead of showing 0.
                if (transfersCount.element > 0) badgeManager.addSectionBadge(R.id.nav_my_transfers, TransfersCountBadge(transfersCount))
                else badgeManager.removeSectionBadge(R.id.nav_my_transfers)
            }, { it.printStackTrace() }))
    }

    /**
     * Shows the notification an intent carries, from a broadcast or from the system notification
     * that started this activity, and then drops it so it is shown once.
     */
    private fun showNotification(intent: Intent?) {
        // From API 33 the typed getter is used. Older versions use the untyped one with a safe
        // cast, so an extra of another type counts as absent and nothing is shown.
        val notification = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializableExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA, Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA) as? Notification
        } ?: return
        intent?.removeExtra(MessagingNotificationHelper.NOTIFICATION_INTENT_EXTRA)
        // A tapped transfer notification opens its transfer; any other is shown in a dialog.
        val event = notification.toClientEvent()
        // A transfer notification whose event cannot be built falls back to the dialog, as other
        // types do.
        if (event != null && notification.type in listOf(MessagingNotificationHelper.NOTIFICATION_TYPE_TRANSFER,
                MessagingNotificationHelper.NOTIFICATION_TYPE_TRANSFER_CHAT)) onClientEventClick(event, true)
        else DialogUtil.showNotificationDialog(notification, supportFragmentManager)
    }

    fun getSnackbarAnchor(): View = binding.contentMain.mainLayoutRoot

    /**
     * Opens the screen a server event is about: its transfer, or the transfer whose start or chat it
     * announces.
     */
    fun onClientEventClick(event: ClientEvent, fromNotification: Boolean) {
        // Only these three event types carry a transfer id; any other event, or a null id, does
        // nothing.
        val transferId = when (event) {
            is ClientEvent.Transfer -> event.transferId
            is ClientEvent.Order.NextOrderStart -> event.transferId
            is ClientEvent.Chat.NextChatMessage -> event.transferId
            else -> null
        } ?: return
        // Coming from a notification, the stack is first reduced to the start screen, so the
        // transfer opens directly above it.
        if (fromNotification) popBackStackToRoot()
        navController.navigate(OrderStartFragmentDirections.toTransferHostFragment(transferId, event))
    }

    fun goToTransfersListFragment() {
        navController.navigate(OrderStartFragmentDirections.toTransferHostFragment(-1))
    }

    fun goToPaymentMethodsBusiness() {
        navController.navigate(OrderStartFragmentDirections.toNavPaymentMethods(showBusinessTab = true))
    }

    fun popBackStackToRoot() {
        // inclusive false keeps the start destination itself on the stack.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    fun startServiceIntent() = eu.velromex.client.main.startServiceIntent(this)

    fun stopServiceIntent() = ForegroundService.stopServiceIntent(this)

    fun performCall(callInfo: CallInfoModel) {
        // ACTION_DIAL only opens the dialer with callerMask filled in as the number; the user
        // still places the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${callInfo.callerMask}")))
    }

    fun showCommunicationError() {
        // Red background, white text.
        snackbarManager.show(
            createTopNotificationSnackBar(this, TopNotificationSnackbarAnchor(this), getString(R.string.communication_error),
                ContextCompat.getColor(this, R.color.st_red), ContextCompat.getColor(this, R.color.white))
        )
    }

    /**
     * The caller chooses the colors and what a tap does; the text is always the new-chat-message
     * string.
     */
    fun showTransferChatNotificationSnackbar(colors: Pair<Int, Int>, onClick: () -> Unit) {
        snackbarManager.show(
            createTopNotificationSnackBar(this, TopNotificationSnackbarAnchor(this), getString(R.string.new_chat_message),
                colors.first, colors.second, onClick)
        )
    }

    companion object {
        private const val TAG_NEXT_TRANSFER = "next_transfer"

        /**
         * Kept in the companion, so isRunning can answer without an instance.
         */
        private var running = false

        fun isRunning(): Boolean = running
    }
}
