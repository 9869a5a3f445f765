package platform

typealias AppContext = app.AppContextHolder
