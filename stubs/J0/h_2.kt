// Stand-in for androidx.compose.ui.semantics.Role (boxed): a = value, r = the Role.
package J0

import androidx.compose.ui.semantics.Role

class h_2(@JvmField val a: Int) {
    val r: Role
        get() = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
            Role.DropdownList, Role.ValuePicker, Role.Carousel)[a]
}
