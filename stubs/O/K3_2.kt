// Stand-in for androidx.compose.material3.Typography (minified O.K3_2): the 15 styles; real is the Typography they make.
package O

import androidx.compose.material3.Typography
import L0.L

/**
 * Equality is identity here, unlike Typography, which compares its fifteen styles.
 */
class K3_2(displayLarge: L, displayMedium: L, displaySmall: L, headlineLarge: L, headlineMedium: L, headlineSmall: L,
           titleLarge: L, titleMedium: L, titleSmall: L, bodyLarge: L, bodyMedium: L, bodySmall: L, labelLarge: L,
           labelMedium: L, labelSmall: L) {
    @JvmField val real = Typography(displayLarge.a, displayMedium.a, displaySmall.a, headlineLarge.a, headlineMedium.a,
        headlineSmall.a, titleLarge.a, titleMedium.a, titleSmall.a, bodyLarge.a, bodyMedium.a, bodySmall.a, labelLarge.a,
        labelMedium.a, labelSmall.a)
}
