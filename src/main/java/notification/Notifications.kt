package notification

typealias Notifications = app.push.PushNotifications
