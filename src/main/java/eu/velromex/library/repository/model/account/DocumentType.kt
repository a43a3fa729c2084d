/*
 * Lists the kinds of document a user can scan or upload, each tied to a fixed string that is its
 * external form. Values come in either as that string or as a position in declaration order, and
 * go out through toString. Each entry maps to a title resource, a description resource and a pair
 * of integers giving its shape. The text methods resolve through an Android Context, so they need
 * one that reaches the app's resources, while the pair needs none.
 */
package eu.velromex.library.repository.model.account

import android.content.Context
import eu.velromex.library.R

/**
 * value is the string that from(String) matches and toString returns; keep each one distinct,
 * because from(String) takes the first match, so a later entry sharing a value could never be
 * reached through it.
 */
enum class DocumentType(val value: String) {
    /**
     * Fallback for strings that match no other value; it is also position 0 for from(Int), and no
     * text method maps it to anything but the empty resource.
     */
    Unknown(""),
    DriverPhoto("driverPhoto"),
    PersonalId("personalId"),
    DriverLicense("driverLicense"),
    CriminalRecord("criminalRecord"),
    EmployeeCertificate("employeeCertificate"),
    DriverCertification("driverCertification"),
    DriverCertificationBack("driverCertificationBack"),
    PassengerTransportCertificateFront("passengerTransportCertificateFront"),
    PassengerTransportCertificateBack("passengerTransportCertificateBack"),
    VelroMexBadge("velroMexBadge"),
    DispatchLicense("dispatchLicense"),
    DispatchLicenseBack("dispatchLicenseBack"),
    TransportLicense("transportLicense"),
    TransportLicenseBack("transportLicenseBack"),
    TaxiLicense("taxiLicense"),
    /**
     * The external string differs in case from the entry name, and from(String) compares exactly,
     * so "vehicleID" gives Unknown.
     */
    VehicleID("vehicleId"),
    VehicleInspection("vehicleInspection"),
    VehicleInsurance("vehicleInsurance"),
    PassengerAndBaggageInsurance("passengerAndBaggageInsurance"),
    AlternativeTransportAuthorization("alternativeTransportAuthorization"),
    VehiclePhoto("vehiclePhoto"),
    /**
     * The four side photos drop the word photo in their external strings: from("vehicleFront")
     * gives VehiclePhotoFront, while from("vehiclePhotoFront") gives Unknown.
     */
    VehiclePhotoFront("vehicleFront"),
    VehiclePhotoBack("vehicleBack"),
    VehiclePhotoLeft("vehicleLeft"),
    VehiclePhotoRight("vehicleRight"),
    AlternativeTransportLicense("alternativeTransportLicense"),
    BankStatement("bankStatement"),
    CompanyRegistrationCertificate("companyRegistrationCertificate"),
    TaxiBadge("taxiBadge");

    /**
     * Returns the external string rather than the entry name, so string templates write
     * vehicleFront for VehiclePhotoFront.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Scans entries in declaration order with exact, case-sensitive equality; a string that
         * matches no value, including an entry name such as "DriverPhoto", yields Unknown instead
         * of throwing.
         */
        fun from(value: String): DocumentType = entries.firstOrNull { it.value == value } ?: Unknown

        /**
         * Indexes entries by declaration position, so 0 gives Unknown and 1 gives DriverPhoto; a
         * negative or too-large number throws IndexOutOfBoundsException, and inserting or
         * reordering entries changes what every stored number means.
         */
        fun from(value: Int): DocumentType = entries[value]
    }

    /**
     * With shortText set, entries not listed, such as CriminalRecord, TaxiBadge and VelroMexBadge,
     * fall to the empty string resource; the long form covers them. Unknown, BankStatement,
     * CompanyRegistrationCertificate and AlternativeTransportLicense resolve to the empty resource
     * in both forms.
     */
    fun localizedText(context: Context, shortText: Boolean): String {
        // Both forms share resources for the certifications, the employee certificate, the
        // licenses and the plain vehicle photo; the driver photo, ID, driver license, vehicle ID,
        // inspection, both insurances and the four side photos switch to other resources in the
        // long form.
        if (shortText) {
            return context.getString(
                when (this) {
                    DriverPhoto -> R.string.scan_driver_photo
                    PersonalId -> R.string.scan_personal_id
                    DriverLicense -> R.string.scan_driver_license
                    DriverCertification -> R.string.scan_driver_certification_front
                    DriverCertificationBack -> R.string.scan_driver_certification_back
                    EmployeeCertificate -> R.string.scan_employee_certificate

                    TaxiLicense -> R.string.scan_vehicle_taxi_license
                    TransportLicense -> R.string.scan_vehicle_transport_license
                    TransportLicenseBack -> R.string.scan_vehicle_transport_license_back
                    DispatchLicense -> R.string.scan_vehicle_dispatch_license
                    DispatchLicenseBack -> R.string.scan_vehicle_dispatch_license_back
                    VehicleID -> R.string.scan_vehicle_id
                    VehicleInspection -> R.string.scan_vehicle_inspection
                    VehicleInsurance -> R.string.scan_vehicle_insurance
                    PassengerAndBaggageInsurance -> R.string.scan_vehicle_baggage_insurance
                    VehiclePhoto -> R.string.scan_vehicle_photo
                    VehiclePhotoFront -> R.string.scan_vehicle_photo_front
                    VehiclePhotoBack -> R.string.scan_vehicle_photo_back
                    VehiclePhotoLeft -> R.string.scan_vehicle_photo_left
                    VehiclePhotoRight -> R.string.scan_vehicle_photo_right

                    else -> R.string.empty
                }
            )
        }

        return context.getString(
            when (this) {
                DriverPhoto -> R.string.scan_rs_driver_photo
                PersonalId -> R.string.scan_rs_personal_id
                DriverLicense -> R.string.scan_rs_driver_license
                DriverCertification -> R.string.scan_driver_certification_front
                DriverCertificationBack -> R.string.scan_driver_certification_back
                EmployeeCertificate -> R.string.scan_employee_certificate

                TaxiLicense -> R.string.scan_vehicle_taxi_license
                TransportLicense -> R.string.scan_vehicle_transport_license
                TransportLicenseBack -> R.string.scan_vehicle_transport_license_back
                DispatchLicense -> R.string.scan_vehicle_dispatch_license
                DispatchLicenseBack -> R.string.scan_vehicle_dispatch_license_back
                VehicleID -> R.string.scan_rs_vehicle_registration
                VehicleInspection -> R.string.scan_rs_vehicle_inspection
                VehicleInsurance -> R.string.scan_rs_vehicle_insurance
                PassengerAndBaggageInsurance -> R.string.scan_rs_vehicle_baggage_insurance
                VehiclePhoto -> R.string.scan_vehicle_photo
                VehiclePhotoFront -> R.string.scan_rs_vehicle_photo_front
                VehiclePhotoBack -> R.string.scan_rs_vehicle_photo_back
                VehiclePhotoLeft -> R.string.scan_rs_vehicle_photo_left
                VehiclePhotoRight -> R.string.scan_rs_vehicle_photo_right

                TaxiBadge -> R.string.scan_vehicle_taxi_badge

                // The two passenger transport certificate sides and
                // AlternativeTransportAuthorization likewise have a title only in the long form.
                CriminalRecord -> R.string.scan_rs_criminal_record
                PassengerTransportCertificateFront -> R.string.scan_rs_passenger_transport_certificate_front
                PassengerTransportCertificateBack -> R.string.scan_rs_passenger_transport_certificate_back
                AlternativeTransportAuthorization -> R.string.scan_rs_alternative_transport_authorization
                VelroMexBadge -> R.string.scan_rs_velromex_badge

                else -> R.string.empty
            }
        )
    }

    /**
     * Has a single form and keys the same entries as the long title, so Unknown, BankStatement,
     * CompanyRegistrationCertificate and AlternativeTransportLicense resolve to the empty resource
     * here too.
     */
    fun localizedDescription(context: Context): String {
        return context.getString(
            when (this) {
                DriverPhoto -> R.string.scan_rs_driver_photo_desc
                PersonalId -> R.string.scan_rs_personal_id_desc
                DriverLicense -> R.string.scan_rs_driver_license_desc
                DriverCertification -> R.string.scan_driver_certification_front_desc
                DriverCertificationBack -> R.string.scan_driver_certification_back_desc
                EmployeeCertificate -> R.string.scan_employee_certificate_desc

                TaxiLicense -> R.string.scan_vehicle_taxi_license_desc
                TransportLicense -> R.string.scan_vehicle_transport_license_desc
                TransportLicenseBack -> R.string.scan_vehicle_transport_license_back_desc
                DispatchLicense -> R.string.scan_vehicle_dispatch_license_desc
                // DispatchLicenseBack maps to the same description resource as DispatchLicense, so
                // both show identical text, while TransportLicenseBack has its own.
                DispatchLicenseBack -> R.string.scan_vehicle_dispatch_license_desc
                VehicleID -> R.string.scan_rs_vehicle_registration_desc
                VehicleInspection -> R.string.scan_rs_vehicle_inspection_desc
                VehicleInsurance -> R.string.scan_rs_vehicle_insurance_desc
                PassengerAndBaggageInsurance -> R.string.scan_rs_vehicle_baggage_insurance_desc
                VehiclePhoto -> R.string.scan_rs_vehicle_photo_desc
                VehiclePhotoFront -> R.string.scan_rs_vehicle_photo_front_desc
                VehiclePhotoBack -> R.string.scan_rs_vehicle_photo_back_desc
                VehiclePhotoLeft -> R.string.scan_rs_vehicle_photo_left_desc
                VehiclePhotoRight -> R.string.scan_rs_vehicle_photo_right_desc

                TaxiBadge -> R.string.scan_vehicle_taxi_badge_desc

                CriminalRecord -> R.string.scan_rs_criminal_record_desc
                PassengerTransportCertificateFront -> R.string.scan_rs_passenger_transport_certificate_front_desc
                PassengerTransportCertificateBack -> R.string.scan_rs_passenger_transport_certificate_back_desc
                AlternativeTransportAuthorization -> R.string.scan_rs_alternative_transport_authorization_desc
                VelroMexBadge -> R.string.scan_rs_velromex_badge_desc

                else -> R.string.empty
            }
        )
    }

    /**
     * The when names every entry and has no else, so adding an entry fails to compile until it
     * gets a pair here; the text methods instead fall back to the empty resource without warning.
     */
    fun aspectRatio(): Pair<Int, Int> {
        return when (this) {
            Unknown -> 1 to 1

            DriverPhoto -> 6 to 7
            DriverLicense -> 38 to 25
            DriverCertification -> 35 to 25
            DriverCertificationBack -> 35 to 25
            // 7 to 5 is the same proportion as the 35 to 25 used elsewhere, since both come to
            // 1.4; compare shapes by dividing or cross-multiplying, because the pairs themselves
            // are not equal.
            PersonalId -> 7 to 5
            // In 31 to 45 the first number is the smaller, about 0.69, while 35 to 25 and 38 to 25
            // have it larger, at 1.4 and 1.52.
            CriminalRecord -> 31 to 45
            AlternativeTransportAuthorization -> 35 to 25
            PassengerTransportCertificateFront -> 35 to 25
            PassengerTransportCertificateBack -> 35 to 25
            VelroMexBadge -> 1 to 1
            EmployeeCertificate -> 31 to 45

            TransportLicense -> 35 to 25
            TransportLicenseBack -> 35 to 25
            DispatchLicense -> 31 to 45
            DispatchLicenseBack -> 31 to 45
            VehicleID -> 46 to 25
            TaxiLicense -> 35 to 25
            TaxiBadge -> 35 to 25
            VehicleInspection -> 31 to 45
            VehicleInsurance -> 31 to 45
            PassengerAndBaggageInsurance -> 31 to 45

            // The plain photo and its four sides are all 1 to 1, like Unknown and VelroMexBadge.
            VehiclePhoto -> 1 to 1
            VehiclePhotoFront -> 1 to 1
            VehiclePhotoBack -> 1 to 1
            VehiclePhotoLeft -> 1 to 1
            VehiclePhotoRight -> 1 to 1
            // This entry and the two below get a pair even though every text method resolves them
            // to the empty resource.
            AlternativeTransportLicense -> 35 to 25

            BankStatement -> 31 to 45

            CompanyRegistrationCertificate -> 35 to 25
        }
    }
}
