/*
 * Starts twelve independent requests together in the receiving coroutine scope, then awaits them
 * in sequence and returns the results as an NTuple12. Each request runs in its own async child. A
 * failure inside a child is caught there and replaced by null, or by 0 for the two count requests,
 * so one failing request still lets the tuple be built from the rest.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 在当前作用域内并发启动 12 个互不依赖的请求，再按顺序逐个 await，
 * 把结果打包成 [NTuple12] 返回。
 *
 * 墙钟耗时约等于最慢的那个请求，而不是各请求耗时之和。
 */
suspend fun CoroutineScope.fetchParallel(
    requestID: String?,
): NTuple12<AndroidVersionInfo?, Int, kotlinx.serialization.json.JsonElement?, com.lordalor.app.data.PaymentOrdersResponse?, com.lordalor.app.data.SavingsGoalsResponse?, Int, com.lordalor.app.data.CardHoldersResponse?, com.lordalor.app.data.ReceiptsResponse?, com.lordalor.app.data.RepaymentsResponse?, com.lordalor.app.data.BudgetsResponse?, com.lordalor.app.data.TransactionsResponse?, com.lordalor.app.data.CardsResponse?> {
    // Catching inside each async keeps an exception from reaching the enclosing scope. Otherwise
    // it would cancel the sibling requests and make its await throw.
    val android_version_info = async {
        try { VersionApi.fetchAndroidVersionInfo(requestID) } catch (e: Exception) { null }
    }                                             // 任务 1：Android 版本信息
    val unread = async {
        // A failed request falls back to 0, so callers cannot tell a failed fetch from zero unread
        // messages.
        try { MessageApi.unreadCount(requestID) } catch (e: Exception) { 0 }
    }                                             // 任务 2：未读消息角标
    val recommendation = async {
        try { ReceiptApi.getMonthlyRecommendation(requestID) } catch (e: Exception) { null }
    }                                             // 任务 3：理财月报推荐
    val reconcile = async {
        try { ReceiptApi.getReconciliationTasks(requestID) } catch (e: Exception) { null }
    }                                             // 任务 4：待对账任务
    val due_soon = async {
        // This is the only request that takes no requestID; its look-ahead window is fixed at 7
        // days.
        try { ReceiptApi.getDueSoonRepayments(days = 7) } catch (e: Exception) { null }
    }                                             // 任务 5：信用卡即将到期还款
    val count = async {
        // Same 0 fallback as the unread count: an error reads as no overdue receipts.
        try { ReceiptApi.getOverdueReceiptCount(requestID) } catch (e: Exception) { 0 }
    }                                             // 任务 6：逾期收据计数
    val list = async {
        try { LedgerRemoteApi.listCardHolders(requestID) } catch (e: Exception) { null }
    }                                             // 任务 7
    val due = async {
        try { LedgerRemoteApi.listDueReceipts(requestID) } catch (e: Exception) { null }
    }                                             // 任务 8
    val repayments = async {
        try { LedgerRemoteApi.listCardRepayments(requestID) } catch (e: Exception) { null }
    }                                             // 任务 9
    val leftAmount = async {
         try { LedgerRemoteApi.listBudgets(requestID) } catch (e: Exception) { null }
    }                                             // 任务 10
    val computed = async {
         try { LedgerRemoteApi.listTransactions(requestID) } catch (e: Exception) { null }
    }                                             // 任务 11
    val goals = async {
         try { LedgerRemoteApi.listCards(requestID) } catch (e: Exception) { null }
    }                                             // 任务 12

    // 按顺序逐个 await，保留各自的类型以便调用方做 smart cast
    val a = android_version_info.await()
    // All twelve requests are already running, so this fixed order only decides tuple positions.
    // For example, if task 1 takes 300 ms and task 2 takes 100 ms, this await returns at once.
    val b = unread.await()
    val c = recommendation.await()
    val d = reconcile.await()
    val e = due_soon.await()
    val f = count.await()
    val g = list.await()
    val h = due.await()
    val i = repayments.await()
    val j = leftAmount.await()
    val k = computed.await()
    val l = goals.await()
    // Argument order must match the return type's parameters: positions 2 and 6 are Int, and the
    // rest are nullable.
    return NTuple12(a, b, c, d, e, f, g, h, i, j, k, l)
}
