/*
 * Declares the three consent values TC, PP and TC_AND_PP.
 */
package eu.velromex.library.repository.model.account

enum class ConsentType {
    TC, PP, TC_AND_PP
}
