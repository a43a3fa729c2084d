/*
 * Holds the string names under which values are kept in shared preferences, grouped by purpose,
 * plus a handle to the library's SharedPrefsStorage. The strings are the persisted keys
 * themselves, so renaming a value orphans data already stored under the old one. The storage
 * classes in this package pick their entries by these names, for example DriverAccount and
 * LoggingPrefs. storage is resolved from VelroMexLibrary on its first read and then cached, so the
 * library's storage must be ready by then; reading the const keys does not trigger it, since they
 * are inlined at compile time.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.di.VelroMexLibrary

@Suppress("MemberVisibilityCanBePrivate")
object SharedPrefsKey {
    // Storages
    val storage: SharedPrefsStorage by lazy { VelroMexLibrary.sharedPrefsStorage }
    /**
     * Holds the whole driver account JSON written by DriverAccountStorageImplementation.
     */
    const val DriverAccount = "driver_account"
    const val ClientAccount = "client_account"
    const val HotelAccount = "hotel_account"
    /**
     * Holds a single order, so each save overwrites the previous one.
     */
    const val OrderElement = "order"
    /**
     * Boolean entry that reads as false when absent in the driver account storage.
     */
    const val DriverLastHiredState = "driver_last_hired_state"
    const val FavoriteAddress = "favourite_address"
    /**
     * Shares its name with the LoggingPrefs model class, so code here writes
     * SharedPrefsKey.LoggingPrefs to pick the key.
     */
    const val LoggingPrefs = "settings_logs"

    // settings
    const val PREF_KEY_SERVER_ADDRESS: String = "server_address"
    const val PREF_KEY_LANG: String = "lang"
    const val PREF_KEY_FILE_LOGGING: String = "file_logging"
    const val PREF_KEY_ENGINEERING_MODE: String = "engineering_mode"
    const val PREF_KEY_FUSED_LOCATION_API: String = "fused_location_api"
    const val PREF_KEY_MAPS_API_URL: String = "maps_api_url"
    const val PREF_KEY_SEARCH_API_URL: String = "search_api_url"
    const val PREF_KEY_PAYMENT_URL: String = "payment_url"
    /**
     * Same string as PREF_KEY_PRIVACY_POLICY_CLIENT below, so both names read and write one entry.
     */
    const val PREF_KEY_PRIVACY_POLICY: String = "privacy_policy"

    // internal
    const val PREF_KEY_ORDER_POPUP_Y: String = "popup_alert_y"
    const val PREF_KEY_ORDER_POPUP_X: String = "popup_alert_x"
    /**
     * Unlike most keys here this string is camelCase; the exact spelling is what is stored, so it
     * must stay as is.
     */
    const val PREF_KEY_ADD_CARD: String = "addCard"
    const val PREF_KEY_RECENT_ADDRESS_SEARCH: String = "recent_address_search"
    const val PREF_KEY_DONT_SHOW_UPCOMING_DIALOG: String = "dont_show_upcoming_dialog"
    const val PREF_KEY_WAZE_DATA_SHARING = "waze_data_sharing"
    const val PREF_KEY_WELCOME_SCREEN: String = "welcome_screen"
    const val EquinoxTripMeta: String = "equinox_trip_meta"

    // invites/referrals
    const val PREF_KEY_REFERRAL_CODE: String = "referralCode"
    const val PREF_KEY_REFERRAL_ID: String = "referralId"
    const val PREF_KEY_LAST_REFERRAL_CAMPAIGN: String = "referralCampaignTs"
    const val PREF_KEY_DRIVER_INVITED_BY: String = "driverinvitedby"
    const val PREF_KEY_CLIENT_INVITED_BY: String = "clientinvitedby"

    // order
    const val PREF_KEY_CASHLESS_ORDER_COMPLETED: String = "cashless_order_completed"

    // registration
    const val PREF_KEY_REGISTERED: String = "registered"
    const val PREF_KEY_TERMS_AND_CONDITIONS_CLIENT: String = "terms_conds"
    const val PREF_KEY_TERMS_AND_CONDS_DEFAULT: String = "terms_conds_default"
    const val PREF_KEY_TERMS_AND_CONDS_FLEXI: String = "terms_conds_flexi"
    /**
     * Same stored entry as PREF_KEY_PRIVACY_POLICY.
     */
    const val PREF_KEY_PRIVACY_POLICY_CLIENT: String = "privacy_policy"

    // payments
    const val PREF_KEY_BUSINESS_PAGE_PRESENTED: String = "business_page_presented"

    // app settings
    const val PREF_KEY_DRIVER_THEME: String = "app_theme"
    const val PREF_KEY_DRIVER_THEME_SETTING: String = "app_theme_setting"
    const val PREF_KEY_DRAW_OVERLAY: String = "android.settings.action.MANAGE_OVERLAY_PERMISSION_v2"
    const val PREF_KEY_MQTT_PORT: String = "mqtt_port"
    const val PREF_KEY_MQTT_MODE: String = "mqtt_mode"
    const val PREF_KEY_TCP_PORT: String = "tcp_port"
    const val PREF_KEY_APP_REVIEW_LAST_SHOWN: String = "app_review_last_shown"
}
