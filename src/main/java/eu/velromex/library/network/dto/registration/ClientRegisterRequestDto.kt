/*
 * A registration request carrying an SMS code, phone and user id, passing "clientRegister" to
 * BaseDto; os defaults to "Android".
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientRegisterRequestDto(
    var smsCode: Int,
    var phone: String,
    var userId: Long,
    var flavor: String,
    var os: String = "Android"

): BaseDto("clientRegister")
