package app.ui

/** Where a node sits on the photo-wall track: the first, a middle or the last item. */
enum class TrackNodePosition { START, MIDDLE, END }
