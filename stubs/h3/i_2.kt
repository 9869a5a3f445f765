// Stand-in for coil.request.ImageRequest.
package h3

typealias i_2 = coil.request.ImageRequest
