/*
 * Lists the driver categories of an order by integer code, which Gson reads and writes as string
 * names, and splits them into taxi and ride groups. The companion resolves codes and maps
 * categories to and from service types.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.ServiceCategory
import java.io.Serializable

enum class OrderDriverType(val value: Int) : Serializable {
    @SerializedName("0")
    Default(0),

    @SerializedName("1")
    Pro(1),

    @SerializedName("2")
    Flexi(2),

    @SerializedName("4")
    RideStandard(4),

    @SerializedName("5")
    RideFlexi(5);

    companion object {
        /**
         * Returns null for a null or unmatched code rather than throwing.
         */
        fun from(value: Int?) = values().firstOrNull { it.value == value }

        fun isRide(type: OrderDriverType) = listOf(RideStandard, RideFlexi).contains(type)

        fun isTaxi(type: OrderDriverType) = listOf(Default, Pro, Flexi).contains(type)

        fun toDriverServiceType(type: OrderDriverType, orderType: OrderType): ServiceCategory =
            if (isTaxi(type)) {
                ServiceCategory.Taxi
            } else {
                // Any type outside the taxi group gets RideComfort only for Vip orders and
                // RidePremium for every other order type.
                if (orderType === OrderType.Vip) ServiceCategory.RideComfort else ServiceCategory.RidePremium
            }

        /**
         * With no else branch, this when must name every DriverServiceType.
         */
        fun toOrderDriverType(serviceType: DriverServiceType, isFlexi: Boolean): OrderDriverType = when (serviceType) {
            DriverServiceType.Taxi -> if (isFlexi) Flexi else Default
            DriverServiceType.Ride -> if (isFlexi) RideFlexi else RideStandard
        }
    }
}
