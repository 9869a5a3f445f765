/*
 * Each invocation suspends on one AppStore.fetchAiConfig call and returns when that call
 * completes.
 */
package app.ui

import com.lordalor.app.data.AppStore

class PrefetchTask {
  suspend operator fun invoke(scope: g5.x_2) {
    AppStore.fetchAiConfig()
  }
}
