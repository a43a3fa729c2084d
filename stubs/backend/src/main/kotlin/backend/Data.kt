// Stand-in for the taxi dispatch server that can't be had: the data it starts with (fake drivers and
// their fleets, a small address book for the search API, companies, regions, campaign texts).
package backend

data class Vehicle(
    val make: String, val model: String, val year: Int, val plateNumber: String, val carNumber: Int,
    val photos: List<String> = emptyList(), val wifi: Boolean = false, val ac: Boolean = true, val childSeatCount: Int = 0,
)

/** A fake driver: [driverType] 0..2 taxi (driverBids), 4 ride (driverBidsRide), 5 premium ride (driverBidsRidePremium). */
class Driver(
    val id: Long, val firstName: String, val lastName: String, val rating: Float, val vehicle: Vehicle,
    val driverType: Int, val company: Int, val initialTariff: Float, val distTariff: Float, val timeTariff: Float,
) {
    val phone = "+407210000%02d".format(id)
    val category get() = when (driverType) { 4 -> 1; 5 -> 2; else -> 0 }
}

object Data {
    val drivers = listOf(
        Driver(11, "Andrei", "Popescu", 4.9f, Vehicle("Dacia", "Logan", 2021, "B 101 TAX", 101), 0, 1, 2.99f, 2.99f, 0.5f),
        Driver(12, "Mihai", "Ionescu", 4.7f, Vehicle("Skoda", "Octavia", 2020, "B 102 TAX", 102, wifi = true), 1, 1, 2.99f, 2.79f, 0.5f),
        Driver(13, "Elena", "Dumitru", 4.8f, Vehicle("Toyota", "Corolla", 2022, "B 103 TAX", 103, childSeatCount = 1), 0, 2, 3.19f, 2.89f, 0.5f),
        Driver(14, "Vlad", "Stan", 4.6f, Vehicle("Volkswagen", "Passat", 2019, "B 104 TAX", 104), 2, 2, 2.79f, 2.69f, 0.45f),
        Driver(15, "Ioana", "Marin", 5.0f, Vehicle("Hyundai", "Ioniq", 2023, "B 105 TAX", 105, wifi = true), 0, 3, 3.49f, 3.19f, 0.55f),
        Driver(16, "Radu", "Georgescu", 4.5f, Vehicle("Dacia", "Logan", 2018, "B 106 TAX", 106), 0, 1, 2.59f, 2.49f, 0.4f),
        Driver(17, "Cristian", "Matei", 4.8f, Vehicle("Kia", "Niro", 2022, "B 207 RDE", 207), 4, 2, 3.5f, 2.5f, 0.4f),
        Driver(18, "Ana", "Constantin", 4.9f, Vehicle("Toyota", "Prius", 2021, "B 208 RDE", 208), 4, 3, 3.5f, 2.6f, 0.4f),
        Driver(19, "Florin", "Tudor", 4.7f, Vehicle("Renault", "Megane", 2020, "B 209 RDE", 209), 4, 3, 3.2f, 2.4f, 0.35f),
        Driver(20, "Dan", "Stoica", 4.9f, Vehicle("Mercedes-Benz", "E-Class", 2023, "B 310 PRM", 310, wifi = true), 5, 3, 5.0f, 4.0f, 0.8f),
        Driver(21, "Sorin", "Lungu", 5.0f, Vehicle("BMW", "5 Series", 2022, "B 311 PRM", 311, wifi = true), 5, 2, 5.5f, 4.2f, 0.8f),
        Driver(22, "Maria", "Rusu", 4.8f, Vehicle("Tesla", "Model 3", 2023, "B 312 PRM", 312, wifi = true), 5, 3, 5.0f, 3.9f, 0.75f),
    )

    /** Fleets the drivers belong to; the client's broadcast groups name them. */
    val fleets = listOf(
        mapOf("id" to 1, "name" to "Alfa Taxi SRL", "utr" to "30000001", "rideSharing" to false),
        mapOf("id" to 2, "name" to "Beta Cab SRL", "utr" to "30000002", "rideSharing" to false),
        mapOf("id" to 3, "name" to "Gamma Ride SRL", "utr" to "30000003", "rideSharing" to true),
    )
    val broadcastGroups = listOf(
        mapOf("name" to "cash", "group" to listOf(1, 2, 3)),
        mapOf("name" to "card", "group" to listOf(1, 2, 3)),
        mapOf("name" to "corporate", "group" to listOf(2, 3)),
    )

    data class Place(val street: String, val number: String?, val lat: Double, val lng: Double, val city: String)

    val places = listOf(
        Place("Piata Unirii", "1", 44.4268, 26.1025, "Bucuresti"),
        Place("Calea Victoriei", "12", 44.4355, 26.0973, "Bucuresti"),
        Place("Calea Victoriei", "120", 44.4466, 26.0888, "Bucuresti"),
        Place("Bulevardul Magheru", "28", 44.4455, 26.0979, "Bucuresti"),
        Place("Strada Lipscani", "55", 44.4316, 26.1006, "Bucuresti"),
        Place("Bulevardul Unirii", "20", 44.4262, 26.1117, "Bucuresti"),
        Place("Piata Victoriei", "1", 44.4522, 26.0862, "Bucuresti"),
        Place("Soseaua Kiseleff", "32", 44.4666, 26.0806, "Bucuresti"),
        Place("Bulevardul Iuliu Maniu", "7", 44.4346, 26.0155, "Bucuresti"),
        Place("Calea Vitan", "55", 44.4190, 26.1238, "Bucuresti"),
        Place("Piata Garii de Nord", "1", 44.4465, 26.0738, "Bucuresti"),
        Place("Calea Bucurestilor", "224E", 44.5711, 26.0850, "Otopeni"),
        Place("Piata Unirii", "1", 46.7694, 23.5899, "Cluj-Napoca"),
        Place("Strada Memorandumului", "28", 46.7699, 23.5865, "Cluj-Napoca"),
        Place("Strada Traian Vuia", "149", 46.7852, 23.6862, "Cluj-Napoca"),
        Place("Piata Victoriei", "2", 45.7537, 21.2257, "Timisoara"),
    )

    val countries = listOf("Romania", "Moldova", "Bulgaria", "Hungary", "Germany", "France", "Italy", "Spain", "United Kingdom")
    val cities = linkedMapOf(
        "Bucuresti" to listOf("Bucuresti"),
        "Ilfov" to listOf("Otopeni", "Voluntari", "Chiajna", "Popesti-Leordeni"),
        "Cluj" to listOf("Cluj-Napoca", "Turda", "Dej", "Floresti"),
        "Timis" to listOf("Timisoara", "Lugoj"),
        "Iasi" to listOf("Iasi", "Pascani"),
        "Constanta" to listOf("Constanta", "Mangalia"),
        "Brasov" to listOf("Brasov", "Fagaras"),
    )
    val banks = listOf("Banca Transilvania", "BCR", "BRD", "CEC Bank", "ING Bank", "Raiffeisen Bank", "UniCredit Bank")

    /** Companies known to the tax-id lookup before any client saves one (CompanyDto shape). */
    fun seedCompanies(): List<MutableMap<String, Any?>> = listOf(
        company("10000001", "Nord Consult SRL", "J40/1001/2015", "Bucuresti", "Bucuresti", "Strada Nordului 10"),
        company("10000002", "Sud Logistic SRL", "J12/2002/2018", "Cluj-Napoca", "Cluj", "Strada Sudului 4"),
        company("10000003", "Vest Software SRL", "J35/3003/2020", "Timisoara", "Timis", "Bulevardul Vestului 21"),
    )

    private fun company(utr: String, name: String, crn: String, city: String, county: String, street: String) = mutableMapOf<String, Any?>(
        "name" to name, "utr" to utr, "crn" to crn, "phone" to "+40210000${utr.takeLast(3)}",
        "email" to "office@${name.substringBefore(' ').lowercase()}.example", "bank" to mapOf("name" to banks[utr.last() - '0'], "iban" to "RO49AAAA1B31007593840${utr.takeLast(3)}"),
        "validated" to true, "vatEnabled" to true,
        "address" to mapOf("street" to street, "city" to city, "state" to county, "comment" to "", "postalCode" to "0${utr.takeLast(5)}"),
    )

    val cancelReasons = mapOf(
        "en" to listOf("Driver is late", "Changed my mind", "Wrong pickup address", "Found another ride"),
        "ro" to listOf("Soferul intarzie", "M-am razgandit", "Adresa de preluare gresita", "Am gasit alta cursa"),
    )
    val chatSuggestions = listOf("I'm on my way", "I'm at the pickup point", "Please wait a moment", "Thank you!")
    val driverReplies = listOf("Hello! I'm on my way.", "OK, noted.", "Understood, see you soon.", "No problem.")
    /** Offsets in minutes, as the client reads them (earliest and latest start of a transfer from now). */
    val transferOptions = mapOf(
        "minOffset" to 30, "maxOffset" to 30 * 1440, "minBaggages" to 0, "maxBaggages" to 4,
        "minPassengers" to 1, "maxPassengers" to 8, "minChildSeat" to 0, "maxChildSeat" to 2,
    )
}
