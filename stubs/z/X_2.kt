// Stand-in for androidx.compose.foundation.layout.PaddingValues (minified z.X_2): the real interface.
package z

import androidx.compose.foundation.layout.PaddingValues

interface X_2 : PaddingValues
