// Stand-in alias for androidx.fragment.app.Fragment as the code names it (common.Fragment).
package common

typealias Fragment = androidx.fragment.app.Fragment
