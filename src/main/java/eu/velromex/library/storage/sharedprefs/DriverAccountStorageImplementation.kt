/*
 * Persists the driver account as one Gson JSON string under the DriverAccount key, plus a separate
 * boolean for the last hired state, both through the injected SharedPrefsStorage. readAccount is
 * the entry point for every account read: it decodes the stored JSON or, on first use, creates and
 * saves a default account. updateAccount builds on it as a read-merge-write cycle, and saveAccount
 * is the one place that serializes the account. removeAccount deletes only the account entry,
 * while resetSharedPrefs wipes everything the storage holds.
 */
package eu.velromex.library.storage.sharedprefs

import com.google.gson.Gson
import eu.velromex.library.repository.model.account.DriverServiceCategoryDao
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.FlexiCommission
import eu.velromex.library.repository.model.account.RideCostsDao
import eu.velromex.library.repository.model.commissions.RideCommissionDao
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.dao.DriverAccountDao
import eu.velromex.library.storage.dao.OrderDistanceRangeDao
import eu.velromex.library.storage.dao.TariffsDao
import eu.velromex.library.storage.dao.VehicleDao
import eu.velromex.library.storage.dao.WelcomeBannerDao

class DriverAccountStorageImplementation(private val sharedPrefsStorage: SharedPrefsStorage) : DriverAccountStorage {

    /**
     * Each call returns a newly built object, either decoded or default, so edits to it are lost
     * unless passed to saveAccount or made through updateAccount.
     */
    override fun readAccount(): DriverAccountDao {
        // The contains check means getString cannot return null in the decode branch.
        return if (sharedPrefsStorage.contains(SharedPrefsKey.DriverAccount)) {
            Gson().fromJson(sharedPrefsStorage.getString(SharedPrefsKey.DriverAccount), DriverAccountDao::class.java)
        } else {
            // Saving the default at once means the next call takes the decode branch instead of
            // building another default.
            DriverAccountDao().also { saveAccount(it) }
        }
    }

    override fun saveAccount(driverAccountDao: DriverAccountDao) {
        // A new Gson instance is built per call, and the whole account is rewritten, never patched
        // field by field.
        sharedPrefsStorage.putString(SharedPrefsKey.DriverAccount, Gson().toJson(driverAccountDao))
    }

    @Suppress(
        "LongParameterList",
        "ComplexMethod",
        "CyclomaticComplexMethod",
        "LongMethod"
    )
    /**
     * Merges only non-null arguments into the stored account: a null leaves that field as stored,
     * so this method cannot clear a field to null. For example, passing rating = 4.5f with every
     * other argument null reads the account, changes rating alone and writes the full JSON back.
     */
    override fun updateAccount(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        photoUrl: String?,
        rating: Float?,
        company: String?,
        sessionTimeout: Int?,
        pollInterval: Int?,
        userId: Long?,
        externalId: Long?,
        pubKey: String?,
        deviceSerial: Long?,
        password: String?,
        dispatch: String?,
        vehicle: VehicleDao?,
        tariff: TariffsDao?,
        welcomeBanner: WelcomeBannerDao?,
        maxReportedDeviation: Double?,
        minCardPaymentCharge: Double?,
        cancelReasons: List<String>?,
        flexiDriver: Boolean?,
        flexiCommissions: List<FlexiCommission>?,
        orderDistanceRange: OrderDistanceRangeDao?,
        identifier: String?,
        token: String?,
        mobileService: String?,
        serviceType: DriverServiceType?,
        termsCondsNewV: Boolean?,
        privacyPolicyNewV: Boolean?,
        type: OrderDriverType?,
        rideCosts: RideCostsDao?,
        rideCommissions: List<RideCommissionDao>?,
        upcomingOrdersEnabled: Boolean?,
        chatSuggestions: List<String>?,
        serviceCategories: List<DriverServiceCategoryDao>?
    ) {
        // Inside apply the parameters shadow the account's own properties, so each assignment
        // needs the this. prefix to reach the account, while the bare name is the argument.
        val account: DriverAccountDao = readAccount().apply {
            userId?.let { this.userId = it }
            externalId?.let { this.externalId = it }
            deviceSerial?.let { this.deviceSerial = it }
            firstName?.let { this.firstName = it }
            lastName?.let { this.lastName = it }
            email?.let { this.email = it }
            phone?.let { this.phone = it }
            photoUrl?.let { this.photoUrl = it }
            rating?.let { this.rating = it }
            company?.let { this.company = it }
            sessionTimeout?.let { this.sessionTimeout = it }
            pollInterval?.let { this.pollInterval = it }
            pubKey?.let { this.pubKey = it }
            password?.let { this.password = it }
            dispatch?.let { this.dispatch = it }
            vehicle?.let { this.vehicle = it }
            tariff?.let { this.tariff = it }
            welcomeBanner?.let { this.welcomeBanner = it }
            maxReportedDeviation?.let { this.maxReportedDeviation = it }
            minCardPaymentCharge?.let { this.minCardPaymentCharge = it }
            cancelReasons?.let { this.cancelReasons = it }
            flexiDriver?.let { this.flexiDriver = it }
            flexiCommissions?.let { this.flexiCommissions = it }
            orderDistanceRange?.let { this.orderDistanceRange = it }
            identifier?.let { this.identifier = it }
            token?.let { this.token = it }
            mobileService?.let { this.mobileService = it }
            serviceType?.let { this.serviceType = it }
            termsCondsNewV?.let { this.termsCondsNewV = it }
            privacyPolicyNewV?.let { this.privacyPolicyNewV = it }
            // type is stored as its value; passing null keeps the stored type
            // rather than clearing it.
            type?.let { this.type = it.value }
            rideCosts?.let { this.rideCosts = it }
            rideCommissions?.let { this.rideCommissions = it }
            upcomingOrdersEnabled?.let { this.upcomingOrdersEnabled = it }
            chatSuggestions?.let { this.chatSuggestions = it }
            serviceCategories?.let { this.serviceCategories = it }
        }

        // Only this save makes the merge persistent, since readAccount returned a detached object.
        saveAccount(account)
    }

    override fun removeAccount() {
        // Leaves the hired state and every other key untouched; the next readAccount recreates and
        // saves a default account.
        sharedPrefsStorage.remove(SharedPrefsKey.DriverAccount)
    }

    override fun resetSharedPrefs() {
        // Clears the whole underlying store, not just driver keys, so the account, the hired state
        // and anything else kept there are lost together.
        sharedPrefsStorage.clear()
    }

    override fun readLastHiredState(): Boolean {
        // A missing key reads as false, so an unset state and a stored false look the same to
        // callers.
        return sharedPrefsStorage.getBoolean(SharedPrefsKey.DriverLastHiredState) ?: false
    }

    override fun setLastHiredState(hired: Boolean) {
        sharedPrefsStorage.putBoolean(SharedPrefsKey.DriverLastHiredState, hired)
    }

    override fun clearLastHiredState() {
        // After this, readLastHiredState returns false again through its missing-key default.
        sharedPrefsStorage.remove(SharedPrefsKey.DriverLastHiredState)
    }
}
