package app.menu

/** What the AI chat's stopped row (ProfileMenuLambda kind 0) hands its 重试 to: the chat's coroutine scope. */
typealias ProfileMenu = kotlinx.coroutines.CoroutineScope
