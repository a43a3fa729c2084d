/*
 * Maps the en and ro banner texts between the network DTO, the storage DAO and the domain model,
 * copying both fields in order.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.WelcomeBannerDto
import eu.velromex.library.storage.dao.WelcomeBannerDao
import java.io.Serializable

data class WelcomeBanner(val en: String, val ro: String) : Serializable

fun WelcomeBanner.toWelcomeBannerDao(): WelcomeBannerDao {
    return WelcomeBannerDao(this.en, this.ro)
}

fun WelcomeBannerDto.toWelcomeBanner(): WelcomeBanner {
    return WelcomeBanner(this.en, this.ro)
}

fun WelcomeBannerDto.toWelcomeBannerDao(): WelcomeBannerDao {
    return WelcomeBannerDao(this.en, this.ro)
}

/**
 * orEmpty turns a null en or ro into an empty string, so the model's fields stay non-null.
 */
fun WelcomeBannerDao.toWelcomeBanner(): WelcomeBanner {
    return WelcomeBanner(this.en.orEmpty(), this.ro.orEmpty())
}
