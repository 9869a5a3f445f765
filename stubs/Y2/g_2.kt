// Stand-in for coil.decode.DecodeResult.
package Y2

typealias g_2 = coil.decode.DecodeResult
