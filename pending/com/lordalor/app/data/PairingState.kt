package com.lordalor.app.data

import java.security.SecureRandom
import java.time.LocalDate
import kotlin.random.asKotlinRandom

class PairingState {
    val today: Couple = Couple(LocalDate.now())
    val ownerTemplate: List<Any> = emptyList()
    val partnerTemplate: List<Any> = emptyList()
    val sharedTemplate: List<Any> = emptyList()
    val draftTemplate: List<Any> = emptyList()
    val countdowns: Set<Exam> = emptySet()
    val pairingCode: String = generatePairingCode()
    val backupA: List<Any> = emptyList()
    val backupB: List<Any> = emptyList()
    val backupC: List<Any> = emptyList()
    val backupD: List<Any> = emptyList()
    val backupE: List<Any> = emptyList()
    val backupF: List<Any> = emptyList()
    val backupG: List<Any> = emptyList()
    val backupH: List<Any> = emptyList()

    companion object {
        // 配对码：「LY」+ 16 位字符，字母表不含易混淆的 I、O、0、1
        fun generatePairingCode(): String {
            val random = SecureRandom().asKotlinRandom()
            return "LY" + (0 until 16).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random(random) }.joinToString("")
        }
    }
}
