// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (= MutableInteractionSource()).
package y

import androidx.compose.foundation.interaction.MutableInteractionSource

class k_2 : MutableInteractionSource by MutableInteractionSource()
