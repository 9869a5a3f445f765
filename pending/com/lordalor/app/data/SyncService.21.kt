package com.lordalor.app.data

import kotlinx.serialization.Serializable

class SyncService {

    @Serializable
    private data class SharePageInsert(val kind: String, val payload: Map<String, String>)

    @Serializable
    private data class SharePageRow(val id: String)

    @Serializable
    private data class SharePageList(val items: List<SharePageItem>)

    sealed class SyncError : Exception() {
        object NotConfigured : SyncError()
        /** A delete was rejected or failed; [retryable] tells whether it may be tried again. */
        data class DeleteFailed(val reason: String, val retryable: Boolean) : SyncError()
        data class JoinFailed(val reason: String) : SyncError()
    }

    /**
     * Latest-snapshot cache keyed by table name, tagged with the owning user
     * and the generation it was installed for.
     */
    object SnapshotStore {
        @Volatile private var tables: Map<String, String> = emptyMap()
        @Volatile var ownerUserID: String? = null
            private set
        @Volatile var generation: Int = -1
            private set

        // Maps a domain to its table; unlisted domains swap '-' for '_'.
        private fun tableFor(domain: String): String = when (domain) {
            "events" -> "couple_events"
            "quiz-answers" -> "quiz_answers"
            "period-records" -> "period_records"
            "time-capsules" -> "time_capsules"
            "savings-goals" -> "savings_goals"
            "savings-records" -> "savings_records"
            else -> domain.replace('-', '_')
        }

        /**
         * Replaces the whole map rather than merging into it. Keys must be table names, not
         * domains, because dataFor maps the domain before looking it up.
         */
        fun install(next: Map<String, String>, ownerUserID: String?, generation: Int) {
            tables = next
            this.ownerUserID = ownerUserID
            this.generation = generation
        }

        /**
         * The domain "quiz-answers" reads the key "quiz_answers", and the unlisted "foo-bar" reads
         * "foo_bar". Returns null when no snapshot holds that table.
         */
        fun dataFor(domain: String): String? = tables[tableFor(domain)]

        fun clear() {
            tables = emptyMap()
            ownerUserID = null
            // Resetting to -1 restores the initial value.
            generation = -1
        }
    }
}
