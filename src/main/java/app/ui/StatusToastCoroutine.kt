/*
 * Sets status to Busy, then runs a backup restore. The result is Failed if the restore returns
 * false, otherwise Restored for members and None for everyone else. It then shows that status's
 * label in a short toast.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.billing.purchase.BillingManager
import com.lordalor.app.data.CategoryRefresher

suspend fun statusToastCoroutine(context: Context, status: MutableState<RestoreStatus>) {
    status.value = RestoreStatus.Busy
    val okBackup = CategoryRefresher.restoreBackup()
    status.value = if (!okBackup) RestoreStatus.Failed else if (BillingManager.isMember()) RestoreStatus.Restored else RestoreStatus.None
    Toast.makeText(context, status.value.label, Toast.LENGTH_SHORT).show()
}
