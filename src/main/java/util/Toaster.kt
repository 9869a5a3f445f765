package util

/** The name BindCodeCoroutine imports for the app's feedback sounds. */
typealias Toaster = app.util.Toaster
