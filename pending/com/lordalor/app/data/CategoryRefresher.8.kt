package com.lordalor.app.data

import alarms.AlarmRegistry
import android.os.SystemClock
import android.util.Log
import java.time.OffsetDateTime

object CategoryRefresher {

    var accountId: String? = null
    var e2eSeed: String? = null

    @Volatile
    var syncGeneration = 0

    @Volatile
    var coupleLoadInFlight = false

    var lastSyncAt = 0L
    var lastCoupleLoadAt = 0L

    // 日程
    fun uploadSchedule(item: ScheduleEvent) {
        // Missing user or couple id means a silent no-op; nothing is queued.
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.ScheduleRow(
            item.id, uid, item.title,
            SyncService.toIsoInstant(item.date),
            item.category, item.note, coupleId,
            item.remindBefore,
        )
        launchSync("日程", null) { SyncService.upsertSchedule(row) }
        shutdownRealtime()
    }

    // 小事
    fun uploadBucketItem(item: BucketItem) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.CoupleEventRow(
            item.id, uid, item.title,
            item.emoji,
            item.isDone,
            item.doneDate?.let { SyncService.toIsoInstant(it.atStartOfDay()) },
            if (item.isDone) coupleId else null,
        )
        launchSync("小事", null) { SyncService.upsertCoupleEvent(row) }
    }

    // 经期记录
    fun uploadPeriodRecord(record: PeriodRecord) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.PeriodRecordRow(
            record.periodId,
            uid,
            SyncService.formatDate(record.startDate),
            record.duration,
            record.cycleLength,
            record.endDate?.let { SyncService.formatDate(it) },
            coupleId,
        )
        launchSync("经期", null) { SyncService.upsertPeriodRecord(row) }
        shutdownRealtime()
    }

    // 纪念日
    fun uploadAnniversary(item: Anniversary) {
        val uid = currentUserId() ?: return
        val row = SyncService.AnniversaryRow(
            item.id, uid, item.title,
            SyncService.formatDate(item.date),
        )
        launchSync("纪念日", null) { SyncService.upsertAnniversary(row) }
        shutdownRealtime()
    }

    // 今日问答
    fun uploadQuizAnswer(item: QuizAnswer) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.QuizAnswerRow(
            item.id, uid, coupleId,
            SyncService.formatDate(item.date),
            item.question, item.answer,
        )
        launchSync("答题", null) { SyncService.upsertQuizAnswer(row) }
    }

    // 时光胶囊
    fun uploadTimeCapsule(capsule: TimeCapsule) {
        val uid = currentUserId() ?: return
        val keys = accountId ?: return
        val ct = MessageCrypto.encryptDiary(capsule.content, e2eSeed ?: "", currentHomeId()) ?: return
        val row = SyncService.TimeCapsuleRow(
            capsule.id, uid, keys,
            ct,
            SyncService.formatDate(capsule.createdAt),
            SyncService.toIsoInstant(capsule.unlockDate),
        )
        launchSync("胶囊", null) { SyncService.upsertTimeCapsule(row) }
        shutdownRealtime()
    }

    // 存钱流水
    fun uploadSavingsRecord(record: SavingsRecord) {
        val uid = currentUserId() ?: return
        val row = SyncService.SavingsRecordRow(
            record.id, uid,
            goalId = record.goalID,
            amount = record.amount,
            date = SyncService.toIsoInstant(record.date),
        )
        launchSync("存入流水", null) { SyncService.upsertSavingsRecord(row) }
    }

    // 攒钱目标
    fun uploadSavingsGoal(goal: SavingsGoal) {
        val uid = currentUserId() ?: return
        val keys = accountId ?: return
        val row = SyncService.SavingsGoalRow(
            goal.id, uid, goal.title, goal.target, goal.saved, keys,
        )
        launchSync("攒钱目标", null) { SyncService.upsertSavingsGoal(row) }
    }

    // 日记（端到端加密）
    fun uploadDiary(entry: DiaryEntry) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val content = MessageCrypto.encryptDiary(entry.text, e2eSeed ?: "", currentHomeId()) ?: return  // 无密钥绝不明文上传
        val row = SyncService.DiaryRow(
            entry.id, uid, coupleId,
            entry.mood, content,
            SyncService.toIsoInstant(entry.date),
        )
        launchSync("日记", null) { SyncService.upsertDiary(row) }
    }

    // 照片：带同步代次快照上传对象并写行
    fun uploadPhoto(memory: PhotoMemory, data: ByteArray) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val objectPath = "$uid/${memory.fileName}"
        // v4 照片端到端加密：仅激活的情侣会话才加密
        val e2eKeyId = currentHomeId().takeIf { E2eKeyManager.isActiveCoupleSession() }
        // When encryption returns null the method returns and nothing is sent; no plaintext
        // fallback exists on this path.
        val payload = if (e2eKeyId != null) {
            // 加密失败则放弃上传，不降级明文；不加密时走 v=0
            MessageCrypto.encryptPhoto("", e2eKeyId, data)
                ?: run { Log.w("Zhaomu", "[同步] 照片 v4 加密失败，已放弃上传（避免明文落云）", null); return }
        } else data
        // The version must match the payload: 4 only for ciphertext, 0 for raw bytes. The row
        // records the payload size, not the size of data.
        val version = if (e2eKeyId != null) 4 else 0
        val row = SyncService.PhotoRow(
            memory.id, uid, coupleId, memory.caption,
            objectPath,
            SyncService.toIsoInstant(memory.date),
            payload.size,
            encryptionVersion = version,
        )
        // Snapshot the generation now, so the upload stays tied to the generation current when it
        // was queued, even if syncGeneration changes before it runs.
        val gen = syncGeneration
        launchSync("照片", null) { SyncService.upsertPhoto(row, gen, objectPath, payload) }
    }

    // 等待同步前置条件就绪后整体同步
    suspend fun resyncNow() {
        val coupleId = currentUserId() ?: return
        SyncGate.awaitReady()
        syncCouple(coupleId)
    }

    // 节流同步：未配对时每 30 秒最多加载一次，已配对时每 60 秒最多同步一次
    suspend fun syncIfDue() {
        val userId = accountId ?: return
        if (currentUserId() == null) {
            val now = SystemClock.elapsedRealtime()
            // Skips while a load is running or within 30 s, inclusive: last load at 10_000 ms, now
            // 40_000 ms, skipped; 40_001 ms, runs. elapsedRealtime ignores wall-clock changes.
            if (coupleLoadInFlight || now - lastCoupleLoadAt <= 30_000L) return
            lastCoupleLoadAt = now
            loadCouple(userId)
        } else {
            val now = SystemClock.elapsedRealtime()
            if (now - lastSyncAt < 60_000L) return
            // The time is stamped before syncing, so a failed sync, swallowed by runCatching,
            // still waits the full 60 s.
            lastSyncAt = now
            runCatching { syncCouple() }
        }
    }

    // 闹钟完成：本地记录完成者与时间，一次性闹钟随即关闭，再上报云端
    suspend fun finishAlarm(id: String): Boolean {
        // Read from the list before it is rewritten; a missing id counts as not once.
        val isOnce = AlarmStore.alarms().firstOrNull { it.id == id }?.repeat == "once"
        val now = OffsetDateTime.now().toString()
        val userId = accountId
        var changed = false
        val updated = AlarmStore.alarms().map {
            if (it.id == id) {
                changed = true
                // Keeps the earlier completedBy when accountId is null; completedAt is always
                // overwritten.
                it.copy(completedBy = userId ?: it.completedBy, completedAt = now)
            } else it
        }
        AlarmStore.setAlarms(updated)
        // Saves only when an alarm with this id existed.
        if (changed) AlarmStore.save()
        synchronized(AlarmRegistry.lock) {
            AlarmRegistry.release(id)
        }
        // The once-alarm is disabled locally and rescheduled before any network call. A failed
        // disable push is ignored so the completion push still runs.
        if (isOnce) {
            val index = AlarmStore.alarms().indexOfFirst { it.id == id }
            if (index >= 0 && AlarmStore.alarms()[index].enabled) {
                val list = AlarmStore.alarms().toMutableList()
                list[index] = AlarmStore.alarms()[index].copy(enabled = false)
                AlarmStore.setAlarms(list)
                AlarmStore.save()
                AlarmStore.rescheduleAll()
            }
            runCatching { SyncService.pushAlarmDisabled(id) }
        }
        // Returns false only when the completion push throws; the local changes above stay either
        // way.
        return try {
            SyncService.pushAlarmCompleted(id)
            true
        } catch (e: Exception) {
            false
        }
    }
}
