/*
 * Gives a default show, hide and visibility check to any class that holds a waitingVisible
 * LiveData flag.
 */
package eu.velromex.client.widget.dialog

import androidx.lifecycle.MutableLiveData

interface WaitingDialogBehaviour {
    val waitingVisible: MutableLiveData<Boolean>

    fun showWaitingDialog() {
        waitingVisible.value = true
    }

    fun hideWaitingDialog() {
        waitingVisible.value = false
    }

    /**
     * A null value, meaning the flag was never set, counts as hidden.
     */
    fun isWaitingDialogVisible() = waitingVisible.value == true
}
